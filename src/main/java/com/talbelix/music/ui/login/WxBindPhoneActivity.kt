/*
 * Lets a user who came in through WeChat attach a phone number: it requests a verification code,
 * validates the phone, code and WeChat openid, then calls LoginViewModel.wxBindPhone. The openid,
 * unionid and nickname arrive as intent extras from start. LiveData observers lock the inputs and
 * run a countdown once a code is sent, and open MainActivity after a successful bind.
 */
package com.talbelix.music.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.format
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.toast
import com.talbelix.base.util.focusAndShowKeyboardDelayed
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityWxBindPhoneBinding
import com.talbelix.music.ui.main.MainActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 微信登录后绑定手机号
 */
class WxBindPhoneActivity : BaseVmActivity<LoginViewModel, ActivityWxBindPhoneBinding>() {

    companion object {
        /**
         * The three values are stored under keys that the bind click reads back with getNotNull.
         */
        fun start(context: Context, wxOpenId: String, wxUnionId: String, nickName: String) {
            val intent = Intent(context, WxBindPhoneActivity::class.java)
            intent.putExtra("key_open_id", wxOpenId)
            intent.putExtra("key_union_id", wxUnionId)
            intent.putExtra("key_name", nickName)
            context.startActivity(intent)
        }
    }

    private var disposable: Disposable? = null

    override fun init(savedInstanceState: Bundle?) {
        vb.btnGetCode.click {
            val phone = vb.etPhone.text.toString()
            if (viewModel.checkPhone(phone)) {
                // The code request passes type 5; the registration screen passes 1 for its own
                // requests.
                viewModel.getVerificationCode(phone, 5)
            } else {
                toast(getString(R.string.hint_input_phone_wrong))
            }
        }

        vb.btnBind.click {
            val phone = vb.etPhone.text.toString()
            val code = vb.etCode.text.toString()
            val openId = intent.getStringExtra("key_open_id").getNotNull()
            val nickName = intent.getStringExtra("key_name").getNotNull()
            val unionId = intent.getStringExtra("key_union_id").getNotNull()
            
            // Checks run in order (phone, code, openId), and the first error() skips the rest; a
            // blank openId blocks binding, while a blank unionId or nickname is sent as is.
            runCatching {
                if (!viewModel.checkPhone(phone)) {
                    error("请输入正确的手机号")
                }
                if (code.isBlank()) {
                    error("请输入验证码")
                }
                if (openId.isBlank()) {
                    error("获取微信信息失败，请返回重试")
                }
            }.onSuccess {
                // The activity itself is passed as the first argument, along with the validated
                // phone and code.
                viewModel.wxBindPhone(this, phone, code, openId, unionId, nickName)
            }.onFailure {
                toast(it.format())
            }
        }
    }

    /**
     * Same countdown as the registration screen: previous timer disposed, "59 s" shown on the
     * first tick, and the button and phone field unlocked when t reaches 0.
     */
    private fun startTimer() {
        stopTimer()
        vb.btnGetCode.text = "60 s"
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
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

    private fun stopTimer() {
        disposable?.dispose()
    }

    override fun observe() {
        super.observe()

        viewModel.verifyCodeStatusLiveData.observe(this) {
            if (it) {
                toast("验证码发送成功")
                vb.btnGetCode.isEnabled = false
                vb.etPhone.isEnabled = false
                focusAndShowKeyboardDelayed(vb.etCode)
                startTimer()
            }
        }

        // False results are ignored; on true, a toast is shown and MainActivity is started.
        viewModel.wxBindPhoneLiveData.observe(this) {
            if (it) {
                toast("绑定成功")
                MainActivity.start(this)
            }
        }
    }

}
