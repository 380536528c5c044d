/*
 * Collects feedback text and submits it when the top bar's right title is tapped. A loading dialog
 * covers the request, which runs in lifecycleScope. On success the screen shows a toast and goes
 * back; on failure it shows the formatted error. start(context) opens the screen with a plain
 * explicit intent.
 */
package com.talbelix.music.ui.mine.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.format
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.music.databinding.ActivityFeedbackBinding
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CommonApi
import kotlinx.coroutines.launch

class FeedbackActivity : BaseVmActivity<BaseViewModel, ActivityFeedbackBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        vb.topBar.setRightTitleClickListener {
            val content = vb.edContent.text.toString()
            // Only an empty string is rejected; text made of spaces passes because isEmpty is used
            // rather than isBlank.
            if (content.isEmpty()) {
                toast("请输入反馈内容")
                return@setRightTitleClickListener
            }
            submitFeedback(content)
        }
    }

    private fun submitFeedback(content: String) {
        lifecycleScope.launch {
            showLoading("提交中")
            // runCatching turns both network exceptions and the ApiException from a failed result
            // into onFailure, so both branches must dismiss the loading dialog.
            runCatching<ApiResult<*>> {
                val api = HttpClient.retrofit.create(CommonApi::class.java)
                val res = api.submitFeedback(content)
                if (res.isFail()) throw ApiException(res)
                res
            }.onSuccess {
                dismissLoading()
                toast("提交成功!")
                // On success the screen closes, returning to the previous one.
                onBackPressed()
            }.onFailure {
                dismissLoading()
                toast(it.format())
            }
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
