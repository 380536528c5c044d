/*
 * Registers a new account from a phone number, password, verification code and optional invite
 * code, forwarding any WeChat openid, unionid and nickname received as intent extras to
 * LoginViewModel.register. Clicks validate input locally and call the view model, and results come
 * back through LiveData watched in observe(). A successful registration immediately starts a
 * phone/password login, and a successful login opens MainActivity. Once a code is sent, an RxJava
 * interval counts down on the code button and unlocks the phone field when it finishes.
 */
package com.talbelix.music.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.click
import com.talbelix.base.ext.format
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.focusAndShowKeyboardDelayed
import com.talbelix.music.R
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.databinding.ActivityRegisterBinding
import com.talbelix.music.ui.main.MainActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 手机号注册页面
 * 注册成功后会自动登录
 */
class RegisterActivity : BaseVmActivity<LoginViewModel, ActivityRegisterBinding>() {

    /**
     * start stores its four strings under fixed extra keys that init and the register click read
     * back; the empty defaults mean no prefilled phone and empty WeChat fields.
     */
    companion object {
        /**
         * 启动手机号注册页面
         * @param phone 手机号，如果不为空将自动填充并禁用修改
         * @param wxOpenId 微信openid
         * @param unionId 微信unionid
         * @param wxNickName 微信昵称
         */
        fun start(
            context: Context,
            phone: String = "",
            wxOpenId: String = "",
            unionId: String = "",
            wxNickName: String = ""
        ) {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra("key_wx_open_id", wxOpenId)
            intent.putExtra("key_union_id", unionId)
            intent.putExtra("key_phone", phone)
            intent.putExtra("key_wx_nick_name", wxNickName)
            context.startActivity(intent);
        }
    }

    /**
     * The current countdown subscription, kept so stopTimer can dispose a previous run before a
     * new one starts.
     */
    private var disposable: Disposable? = null

    override fun init(savedInstanceState: Bundle?) {
        // 如果有预填手机号，禁用编辑
        val phone = intent.getStringExtra("key_phone")
        // isNullOrBlank covers both a missing extra and the empty default from start, so only a
        // real value locks the field.
        if (!phone.isNullOrBlank()) {
            vb.etPhone.setText(phone)
            vb.etPhone.isEnabled = false
        }

        // 隐私政策链接
        vb.tvPrivacy.clickAnim {
            WebViewActivity.start(this, "https://app.example/share/privaci", "隐私政策")
        }
        
        // 用户协议链接
        vb.tvUserAgreement.clickAnim {
            WebViewActivity.start(this, "https://app.example/share/agreement", "用户协议")
        }

        vb.btnGetCode.click {
            val phone = vb.etPhone.text.toString()
            // A valid number only triggers the request; the button lock and countdown happen
            // later, in the verifyCodeStatusLiveData observer.
            if (viewModel.checkPhone(phone)) {
                viewModel.getVerificationCode(phone, 1)
            } else {
                toast(getString(R.string.hint_input_phone_wrong))
            }
        }

        vb.btnRegister.click {
            // The agreement check comes before field validation, so with the box unchecked only
            // the agreement toast appears.
            if (!checkAgreement()) return@click

            val phone = vb.etPhone.text.toString()
            val password = vb.etPassword.text.toString()
            val code = vb.etCode.text.toString()
            val inviteCode = vb.etInviteCode.text.toString()

            // Absent extras pass through getNotNull, so register always receives all seven
            // arguments, including when no WeChat data was passed.
            val openid = intent.getStringExtra("key_wx_open_id").getNotNull()
            val unionId = intent.getStringExtra("key_union_id").getNotNull()
            val wxNickName = intent.getStringExtra("key_wx_nick_name").getNotNull()

            // error() throws, so the first failing check ends the block and onFailure shows only
            // that message; any exception from checkPassword is caught and toasted the same way.
            // Register runs only when every check passes, and the invite code is not checked.
            runCatching {
                if (!viewModel.checkPhone(phone)) {
                    error("请输入正确的手机号")
                }
                viewModel.checkPassword(password)
                if (code.isBlank()) {
                    error("请输入验证码")
                }
            }.onFailure { toast(it.format()) }
                .onSuccess {
                    viewModel.register(phone, password, code, inviteCode, openid, unionId, wxNickName)
                }
        }

        vb.tvToLogin.click {
            PhoneLoginActivity.start(this)
        }
    }

    /**
     * Returns false after showing a centered toast when the agreement box is unchecked.
     */
    private fun checkAgreement(): Boolean {
        if (!vb.chkAgreement.isChecked) {
            toastCenter("请先阅读并同意协议")
            return false
        }
        return true
    }

    override fun observe() {
        super.observe()

        // 验证码发送成功
        viewModel.verifyCodeStatusLiveData.observe(this) {
            // False emissions are ignored; on true, the button and phone field are locked so the
            // entered code stays paired with the number it was sent to.
            if (it) {
                toast("验证码发送成功")
                vb.btnGetCode.isEnabled = false
                vb.etPhone.isEnabled = false
                focusAndShowKeyboardDelayed(vb.etCode)
                startTimer()
            }
        }

        // 注册结果
        viewModel.registerLiveData.observe(this) {
            // The message is shown whether registration succeeded or failed.
            it.msg?.let { msg -> toast(msg) }
            // Login reads the fields as they are now, not the values captured when register was
            // called.
            if (it.isSuccess()) {
                // 注册成功，自动登录
                viewModel.loginWithPhonePassword(vb.etPhone.text.toString(), vb.etPassword.text.toString())
            }
        }

        // 登录结果
        viewModel.loginLiveData.observe(this) {
            // Only success navigates; a failed login leaves this screen open.
            if (it.isSuccess()) {
                MainActivity.start(this)
            }
        }
    }

    /**
     * Stopping first keeps repeated sends from leaving two intervals writing to the button.
     */
    private fun startTimer() {
        stopTimer()
        vb.btnGetCode.text = "60 s"
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // interval emits 0 at once, so "60 s" is replaced by "59 s" immediately; at tick
                // 59, t is 0, the timer stops and the button resets, roughly 59 seconds after the
                // start.
                val t = 59 - it
                if (t <= 0) {
                    stopTimer()
                    vb.btnGetCode.text = "重新获取"
                    vb.btnGetCode.isEnabled = true
                    vb.etPhone.isEnabled = true
                } else {
                    vb.btnGetCode.text = "$t s"
                }
            }.apply {
                disposeOnDestroy(this)
            }
    }

    /**
     * Only disposes; the field keeps the old subscription, and calling dispose again on it has no
     * further effect.
     */
    private fun stopTimer() {
        disposable?.dispose()
    }
}
