/*
 * Shows the page after an MV is published and offers two ways out. One button opens the main
 * screen through MainActivity.start, and the other behaves like a back press.
 */
package com.talbelix.music.ui.mine.publish.uploadMv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.databinding.ActivityPublishMvSuccessBinding
import com.talbelix.music.ui.main.MainActivity

/**
 * @description Mv发布成功页
 */
class PublishMvSuccessActivity : BaseVmActivity<BaseViewModel, ActivityPublishMvSuccessBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        vb.btnBackToMain.clickAnim {
            MainActivity.start(this)
        }
        vb.btnContinue.clickAnim {
            onBackPressed()
        }
    }

    companion object {
        /**
         * Puts no extras on the intent, so the page needs no input.
         */
        fun start(
            context: Context,
        ) {
            context.startActivity(Intent(context, PublishMvSuccessActivity::class.java))
        }
    }
}
