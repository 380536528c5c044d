/*
 * Shows a phone login screen with two modes, verification code and password, chosen through a
 * radio group whose listener restyles the tabs and calls checkTab to show the matching fields. The
 * login button first requires the agreement checkbox, then validates the inputs and hands them to
 * the view model. Results come back through LiveData watched in observe(): a sent code locks the
 * phone field and starts the countdown, and a successful login opens the main screen. The running
 * countdown is held in one shared subscription field.
 */
package com.talbelix.music.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isVisible
import com.blankj.utilcode.util.KeyboardUtils
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.ext.format
import com.talbelix.base.util.focusAndShowKeyboardDelayed
import com.talbelix.music.R
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.databinding.ActivityPhoneLoginBinding
import com.talbelix.music.ui.main.MainActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import android.widget.RadioButton

class PhoneLoginActivity : BaseVmActivity<LoginViewModel, ActivityPhoneLoginBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PhoneLoginActivity::class.java))
        }
    }

    /**
     * Holds the current countdown subscription so stopTimer can cancel it before a new one starts.
     */
    private var disposable: Disposable? = null

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // Highlight the selected tab and switch between code and password login
        vb.rgTab.setOnCheckedChangeListener { group, checkedId ->
            var index = -1
            // The selected index is the child's position in the group, so the code tab must be the
            // first child; every child is cast to RadioButton.
            group.children.forEachIndexed { i, view ->
                val rb = view as RadioButton
                if (checkedId == rb.id) {
                    rb.textSize = 25f
                    rb.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    index = i
                } else {
                    rb.textSize = 20f
                    rb.typeface = Typeface.SANS_SERIF
                }
            }
            // If no child matches, index stays -1 and checkTab shows the password layout.
            checkTab(index)
        }
        // Checking this button fires the listener above, which applies the initial styling and
        // field visibility.
        vb.rbPhoneLogin.isChecked = true

        vb.tvForgetPassword.clickAnim { ForgetPasswordActivity.start(this) }
        vb.btnToRegister.clickAnim { RegisterActivity.start(this) }
        vb.btnLogin.click {
            // When the keyboard is open, it is hidden and login runs 300 ms later, so the screen
            // can settle before any toast or navigation.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
                vb.root.postDelayed({ login() }, 300)
            } else {
                login()
            }
        }
        vb.btnGetCode.click {
            val phone = vb.etPhone.text.toString()
            if (viewModel.checkPhone(phone)) {
                viewModel.getVerificationCode(phone, 2)
            } else {
                getString(R.string.hint_input_phone_wrong).toast()
            }
        }

        vb.tvPrivacy.clickAnim {
            WebViewActivity.start(this, "https://app.example/share/privaci", "隐私政策")
        }
        vb.tvUserAgreement.clickAnim {
            WebViewActivity.start(this, "https://app.example/share/agreement", "用户协议")
        }
    }

    private fun login() {
        // Nothing is validated or sent until the agreement box is ticked.
        if (checkAgreement().not()) return
        val phone = vb.etPhone.text.toString()
        val password = vb.etPassword.text.toString()
        val code = vb.etCode.text.toString()

        // The first child is the code-login tab, matching index 0 in checkTab.
        if (vb.rgTab.checkedRadioButtonId == vb.rgTab[0].id) {
            // error() throws, so only the first failed check reaches onFailure and is shown as a
            // toast, and the request is skipped.
            runCatching {
                if (viewModel.checkPhone(phone).not()) error("请输入正确的手机号")
                if (code.isBlank()) error("请输入验证码")
            }.onSuccess {
                viewModel.loginWithPhoneCode(phone, code)
            }.onFailure {
                it.format().toast()
            }
        } else {
            runCatching {
                if (viewModel.checkPhone(phone).not()) error("请输入正确的手机号")
                if (password.isBlank()) error("请输入密码")
            }.onSuccess {
                viewModel.loginWithPhonePassword(phone, password)
            }.onFailure {
                it.format().toast()
            }
        }
    }

    private fun checkTab(index: Int) {
        if (index == 0) {
            vb.etPassword.isVisible = false
            vb.tvForgetPassword.isVisible = false
            vb.etCode.isVisible = true
            vb.btnGetCode.isVisible = true
        } else {
            vb.etPassword.isVisible = true
            vb.tvForgetPassword.isVisible = true
            vb.etCode.isVisible = false
            vb.btnGetCode.isVisible = false
        }
    }

    // Countdown on the code button before a new code can be requested
    private fun startTimer() {
        // Disposing the previous subscription keeps two intervals from updating the button at
        // once.
        stopTimer()
        vb.btnGetCode.text = "60 s"
        // The first tick fires at once, so the initial "60 s" is replaced almost immediately by
        // "59 s".
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Tick 0 shows 59 and tick 59 gives 0, which ends the countdown and re-enables the
                // button and the phone field, about 59 seconds after the start.
                val count = 59 - it
                if (count <= 0) {
                    stopTimer()
                    vb.btnGetCode.text = "重新获取"
                    vb.btnGetCode.isEnabled = true
                    vb.etPhone.isEnabled = true
                } else {
                    vb.btnGetCode.text = "$count s"
                }
            }.also { disposeOnDestroy(it) }
    }

    private fun stopTimer() {
        disposable?.dispose()
    }

    override fun observe() {
        super.observe()
        // Only a true value reacts; after a send, the button and phone field stay disabled until
        // the countdown finishes.
        viewModel.verifyCodeStatusLiveData.observe(this) {
            if (it) {
                "验证码发送成功".toast()
                vb.btnGetCode.isEnabled = false
                vb.etPhone.isEnabled = false
                vb.etCode.focusAndShowKeyboardDelayed()
                startTimer()
            }
        }
        // A failure with a null message shows nothing.
        viewModel.loginLiveData.observe(this) {
            if (it.isSuccess) {
                MainActivity.start(this)
            } else {
                it.msg?.toast()
            }
        }
    }

    /**
     * Returns false after showing a centered toast when the agreement box is unticked.
     */
    private fun checkAgreement(): Boolean {
        if (vb.chkAgreement.isChecked.not()) {
            "请先阅读并同意协议".toastCenter()
            return false
        }
        return true
    }
}
