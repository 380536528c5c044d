/*
 * Shows a title and description passed in through start() and offers a button that opens
 * MainActivity with the value 3. The two texts are read from the intent once, in init.
 */
package com.talbelix.music.ui.home.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.databinding.ActivityApplyMusicianSuccessBinding
import com.talbelix.music.ui.main.MainActivity

class ApplyMusicianSuccessActivity :
    BaseVmActivity<BaseViewModel, ActivityApplyMusicianSuccessBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        // Both texts come straight from the extras that start() sets, with no defaults.
        vb.tvTitle.text = intent.getStringExtra(KEY_TITLE)
        vb.tvDesc.text = intent.getStringExtra(KEY_DESC)
        clickAnim(vb.btnCheckStatus) {
            // A new MainActivity is started with 3. This activity stays on the back stack.
            MainActivity.start(this, 3)
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_DESC = "desc"

        fun start(context: Context, title: String, desc: String) {
            val intent = Intent(context, ApplyMusicianSuccessActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_DESC, desc)
            context.startActivity(intent)
        }
    }
}
