/*
 * Confirms a finished song upload and lets the user either start another upload or go back to
 * MainActivity.
 */
package com.talbelix.music.ui.mine.publish.new_

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.databinding.ActivityPublishNewSongSuccessBinding
import com.talbelix.music.ui.main.MainActivity

class PublishNewSongSuccessActivity: BaseVmActivity<BaseViewModel, ActivityPublishNewSongSuccessBinding>() {
    override fun init(savedInstanceState: Bundle?) {
        vb.btnContinue.clickAnim { 
            // The flag is passed as false, so the next upload uses the ordinary album flow.
            PublishNewSongActivity.start(this, false)
        }
        vb.btnBackToMain.clickAnim {
            MainActivity.start(this)
        }
    }

    /**
     * Back does not finish this screen. It acts like the continue button and opens a fresh
     * PublishNewSongActivity.
     */
    override fun onBackPressed() {
        vb.btnContinue.performClick()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PublishNewSongSuccessActivity::class.java))
        }
    }
}
