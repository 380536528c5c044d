/*
 * This screen is shown after a circle is published. start puts the circle id into the intent, and
 * init reads it back. The buttons either reopen the add-circle dialog, go back, or load the new
 * circle's detail and open the detail pager on it. After the dialog's callback or a successful
 * load, this screen finishes.
 */
package com.talbelix.music.ui.toCircle.publish

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.click
import com.talbelix.base.ext.format
import com.talbelix.base.ext.toast
import com.talbelix.base.common.keyboardMode
import com.talbelix.music.base.repo.CircleRepo
import com.talbelix.music.databinding.ActivityPublishSuccessBinding
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity
import com.talbelix.music.view.dialog.AddCircleDialog

import kotlinx.coroutines.launch

class PublishSuccessActivity : BaseVmActivity<BaseViewModel, ActivityPublishSuccessBinding>() {

    companion object {

        fun start(context: Context, circleId: Int) {
            val intent = Intent(context, PublishSuccessActivity::class.java)
            // The key must match the one read in init, or the id falls back to 0.
            intent.putExtra("key_circle_id", circleId)
            context.startActivity(intent)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .keyboardEnable(true, keyboardMode)
            .statusBarDarkFont(false)
            .navigationBarColor(android.R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun init(savedInstanceState: Bundle?) {
        // 0 is used when the extra is absent.
        val circleId = intent.getIntExtra("key_circle_id", 0)
        vb.btnAgain.clickAnim {
            // 再发一条
            AddCircleDialog.show(this) {
                // This runs from the dialog's callback, so the screen closes only after the dialog
                // reports back.
                finish()
            }
        }
        vb.ivLeft.click { onBackPressed() }
        vb.btnCheck.clickAnim {
            checkCircle(circleId)
        }
    }

    private fun checkCircle(circleId: Int) {
        // lifecycleScope ties the request to this activity's lifecycle.
        lifecycleScope.launch {
            showLoading()
            runCatching {
                // 获取圈子详情
                CircleRepo.getCircleDetail(circleId)
            }.onSuccess {
                dismissLoading()
                // The fetched detail is wrapped as a one-item list, so the only valid start index
                // is 0.
                CircleDetailPagerActivity.start(this@PublishSuccessActivity, listOf(it), 0)
                finish()
            }.onFailure {
                // On failure the error is shown and the screen stays open, so the user can tap
                // check again.
                it.format().toast()
                dismissLoading()
            }
        }
    }
}
