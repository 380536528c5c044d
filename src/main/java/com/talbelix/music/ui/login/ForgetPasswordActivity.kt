/*
 * Resets a password by phone number. The get-code button checks the phone and asks the view model
 * for a verification code of type 3. When verifyCodeStatusLiveData reports success, the phone
 * field and button are locked and a countdown runs until it unlocks them again. The confirm button
 * checks every input and then calls forgetPassword. forgetPwdLiveData shows the server message
 * and, on success, opens PhoneLoginActivity.
 */
package com.talbelix.music.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.format
import com.talbelix.base.ext.toast
import com.talbelix.base.util.focusAndShowKeyboardDelayed
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityForgetPasswordBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ForgetPasswordActivity : BaseVmActivity<LoginViewModel, ActivityForgetPasswordBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ForgetPasswordActivity::class.java))
        }
    }

    /**
     * Holds the current countdown subscription, so stopTimer can end it early or before a new one
     * starts.
     */
    private var disposable: Disposable? = null

    override fun init(savedInstanceState: Bundle?) {
        vb.btnGetCode.click {
            val phone = vb.etPhone.text.toString()
            if (viewModel.checkPhone(phone))
                viewModel.getVerificationCode(phone, 3)
            else getString(R.string.hint_input_phone_wrong).toast()
        }

        vb.btnConfirm.click {
            val phone = vb.etPhone.text.toString()
            val code = vb.etCode.text.toString()
            val pwd = vb.etPassword.text.toString()
            val checkPwd = vb.etPassword2.text.toString()

            // The first failing check throws, which skips the rest of the checks; its exception is
            // formatted and toasted, and forgetPassword runs only when nothing threw. The result
            // of checkPassword is ignored, so it affects the outcome only if it throws.
            runCatching {
                check(viewModel.checkPhone(phone)) { "请输入正确的手机号" }
                check(code.isNotBlank()) { "请输入验证码" }
                viewModel.checkPassword(pwd)
                check(pwd == checkPwd) { "两次输入密码不一致" }
            }
                .onFailure { it.format().toast() }
                .onSuccess { viewModel.forgetPassword(phone, pwd, code) }
        }
    }

    private fun startTimer() {
        // Ends any countdown that is still running, so a second successful code request cannot
        // leave two intervals writing to the same button.
        stopTimer()

        vb.btnGetCode.text = "60 s"
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // interval emits 0 at once, so the first tick shows 59 right after the initial 60.
            // Tick 59 gives time 0, which stops the timer and unlocks the phone field and button.
            val time = 59 - it
            if (time <= 0) {
                stopTimer()
                vb.btnGetCode.text = "重新获取"
                vb.btnGetCode.isEnabled = true
                vb.etPhone.isEnabled = true
            } else vb.btnGetCode.text = "$time s"
        }

        disposeOnDestroy(disposable!!)
    }

    private fun stopTimer() {
        disposable?.dispose()
    }

    override fun observe() {
        super.observe()

        viewModel.verifyCodeStatusLiveData.observe(this) {
            // Only a true value changes the UI; false leaves the button enabled so the user can
            // retry.
            if (it) {
                "验证码发送成功".toast()

                vb.btnGetCode.isEnabled = false
                vb.etPhone.isEnabled = false
                vb.etCode.focusAndShowKeyboardDelayed()
                startTimer()
            }
        }
        viewModel.forgetPwdLiveData.observe(this) {
            it.msg?.toast()
            if (it.isSuccess) {
                PhoneLoginActivity.start(this)
            }
        }
    }
}
