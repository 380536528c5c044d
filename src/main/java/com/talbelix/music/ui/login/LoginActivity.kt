/*
 * Entry screen offering WeChat login, phone login, registration and web pages for the privacy
 * policy and user agreement. Both login paths first require the agreement checkbox. start slides
 * the screen in from the bottom, and finish slides it back out. wxLoginResult drives what follows:
 * success opens MainActivity, and result code 300 opens WxBindPhoneActivity with values taken from
 * the result's Bundle.
 */
package com.talbelix.music.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.notNull
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.common.keyboardMode
import com.talbelix.music.R
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.databinding.ActivityLoginBinding
import com.talbelix.music.ui.main.MainActivity

class LoginActivity : BaseVmActivity<LoginViewModel, ActivityLoginBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
            // overridePendingTransition is only available on an Activity, so a non-Activity
            // context starts this screen without the slide-in.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.slide_bottom_in, R.anim.no_anim)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        vb.btnWechat.setOnClickListener { wechatLogin() }
        vb.btnOther.setOnClickListener { otherLogin() }
        vb.tvRegister.setOnClickListener { RegisterActivity.start(this) }
        vb.tvCancel.setOnClickListener { finish() }

        vb.tvPrivacy.clickAnim {
            WebViewActivity.start(this, "https://music-app.example/share/privaci", "隐私政策")
        }

        vb.tvUserAgreement.clickAnim {
            WebViewActivity.start(this, "https://music-app.example/share/agreement", "用户协议")
        }
    }

    private fun otherLogin() {
        if (!checkAgreement()) return

        PhoneLoginActivity.start(this)
    }

    /**
     * Guards both wechatLogin and otherLogin: an unchecked box shows a centered hint and stops the
     * action before any login call or navigation.
     */
    private fun checkAgreement(): Boolean {
        if (!vb.chkAgreement.isChecked) {
            "请先阅读并同意协议".toastCenter()
            return false
        }

        return true
    }

    private fun wechatLogin() {
        if (!checkAgreement()) return

        viewModel.wechatLogin(this)
    }

    /**
     * Every path that calls finish, including tvCancel, plays the slide-down exit that pairs with
     * the slide-in from start.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_bottom_out)
    }

    override fun initImmersionBar() {
        // Uses light status-bar text over this screen, a white navigation bar with dark icons, and
        // keyboard handling through keyboardMode.
        ImmersionBar.with(this, false)
            .keyboardEnable(true, keyboardMode)
            .statusBarDarkFont(false)
            .navigationBarColor(android.R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun observe() {
        super.observe()
        viewModel.wxLoginResult.observe(this) {
            // Any failure toasts its message; only code 300 navigates further, and other failures
            // leave the user on this screen.
            if (it.isSuccess) {
                MainActivity.start(this)
            } else {
                it.msg?.toast()

                // Code 300: the WeChat account still needs a bound phone number
                if (it.code == 300) {
                    it.data.apply {
                        // The cast throws ClassCastException when data is not a Bundle, since this
                        // branch assumes the view model stores one for code 300.
                        this as Bundle

                        WxBindPhoneActivity.start(this@LoginActivity,
                            getString("openId").notNull(),
                            getString("unionid").notNull(),
                            getString("name").notNull())
                    }
                }
            }
        }
    }
}
