package com.talbelix.music.ui.mine.copyright.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.databinding.ActivityCopyrightSubmitSuccessBinding
import com.talbelix.music.ui.main.MainActivity

class CopyrightSubmitSuccessActivity : BaseVmActivity<BaseViewModel, ActivityCopyrightSubmitSuccessBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CopyrightSubmitSuccessActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        clickAnim(vb.btnBackToMain) {
            // Only MainActivity is started here; this handler does not finish the current screen.
            MainActivity.start(this)
        }
        clickAnim(vb.btnCheck) {
            onBackPressed()
        }
    }

}
