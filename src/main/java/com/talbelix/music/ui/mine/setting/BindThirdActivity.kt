/*
 * Shows whether WeChat is bound and makes the WeChat row either bind or unbind. init asks the
 * ViewModel for the status. Each status value sets the label and the row's click action. A
 * successful bind result asks for the status again, so the label and action refresh. A failed
 * result shows its message.
 */
package com.talbelix.music.ui.mine.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.toast
import com.talbelix.music.databinding.ActivityBindThirdBinding
import com.talbelix.music.view.dialog.UnbindWechatDialog

/**
 * des:绑定第三方登录
 */
class BindThirdActivity : BaseVmActivity<BindThirdViewModel, ActivityBindThirdBinding>() {
    override fun init(savedInstanceState: Bundle?) {
        viewModel.requestBindStatus()
    }

    override fun observe() {
        super.observe()
        // clickAnim is called again on every status value, so the row's action follows the latest
        // status.
        viewModel.bindStatusLiveData.observe(this) {
            if (it) {
                vb.tvBindStatus.text = "已绑定"
                vb.llWeChat.clickAnim {
                    unbindWechat()
                }
            } else {
                vb.tvBindStatus.text = "点击绑定"
                vb.llWeChat.clickAnim {
                    bindWechat()
                }
            }
        }
        // Only a non-null failure message is shown.
        viewModel.bindResultLiveData.observe(this) {
            if (it.isSuccess) {
                viewModel.requestBindStatus()
            } else {
                it.msg?.let { it1 -> toast(it1) }
            }
        }
    }

    /**
     * 取消微信绑定
     */
    private fun unbindWechat() {
        // The dialog gets this screen's ViewModel, not a separate one.
        UnbindWechatDialog.show(this, viewModel)
    }

    /**
     * 绑定微信
     */
    private fun bindWechat() {
        viewModel.wechatLogin(this)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    BindThirdActivity::class.java
                )
            )
        }
    }
}
