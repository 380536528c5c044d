/*
 * A centered popup that walks the user through changing their phone number in two stages. In the
 * first stage, the current number is prefilled and locked, and a code is sent to it. In the second
 * stage, the user types a new number and gets its own code. The confirm button branches on
 * isOldNumberInput: the first stage only validates and stores the old values, and the second sends
 * all four values in one update request. getCode sends a code to whatever number is in the field
 * and starts a 60-second countdown, which countDownTimer keeps so the stage switch can cancel it.
 */
package com.talbelix.music.view.dialog

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.common.BaseActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.format
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.base.util.LoadingUtils
import com.talbelix.base.util.focusAndShowKeyboardDelayed
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.databinding.DialogChangePhoneBinding
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * 更换手机号弹窗
 *
 * @ClassName: ChangePhoneDialog
 */
class ChangePhoneDialog(val activity: BaseActivity) : CenterPopupView(activity) {
    lateinit var vb: DialogChangePhoneBinding
    /**
     * Flipped once by toInputNewNumber and never set back, so it decides which stage the confirm
     * button runs.
     */
    private var isOldNumberInput = true // true-输入原手机号 false-输入新手机号
    /**
     * The old number and code are kept here because the fields are cleared for the new number, and
     * the update request needs both pairs.
     */
    private var oldPhone = "" // 原手机号
    private var oldCode = "" // 原手机验证码
    private var newPhone = "" // 新手机号
    private var newCode = "" // 新手机号验证码

    override fun onCreate() {
        super.onCreate()
        vb = DialogChangePhoneBinding.bind(popupImplView)
        // The field is disabled, so the first stage validates and sends the user's uname
        // unchanged.
        vb.etPhone.setText(UserManager.currentUser?.uname)
        vb.etPhone.isEnabled = false
        vb.btnCancel.click {
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                KeyboardUtils.hideSoftInput(this)
            }
            dismiss()
        }
        vb.btnGetCode.click {// 获取验证码
            getCode()
        }
        vb.btnConfirm.click {
            if (isOldNumberInput) {
                toInputNewNumber()
            } else {
                confirmChangePhone()
            }
        }
    }

    /**
     * Applies the same check as the first stage: "13800000000" passes, while a 10-digit number or
     * one starting with 2 is rejected with a toast.
     */
    private fun confirmChangePhone() {
        newPhone = vb.etPhone.text.toString()
        if (newPhone.length != 11 || !newPhone.startsWith("1")) {
            toast("请输入正确的手机号")
            return
        }
        newCode = vb.etCode.text.toString()
        if (newCode.isEmpty()) {
            toast("请输入验证码")
            return
        }
        KeyboardUtils.hideSoftInput(this)
        lifecycleScope.launch {
            runCatching {
                LoadingUtils.showLoading(activity)
                val api = HttpClient.retrofit.create(UserApi::class.java)
                val result = api.updateUserTel(oldPhone, newPhone, oldCode, newCode)
                // A failed result becomes an ApiException so it lands in onFailure, whose toast
                // shows throwable.format(); loading is dismissed on both branches.
                if (result.isFail()) throw ApiException(result)
                result
            }.onSuccess {
                toast("更换手机号码成功")
                // Reloads the user so uname reflects the new number before the popup closes.
                UserManager.refreshUseInfo()
                LoadingUtils.dismissLoading()
                smartDismiss()
            }.onFailure { throwable ->
                toast(throwable.format())
                LoadingUtils.dismissLoading()
            }
        }
    }

    /**
     * Does no network call: the old code is only checked for being non-empty here and travels to
     * the server with the final update request.
     */
    private fun toInputNewNumber() {
        oldPhone = vb.etPhone.text.toString()
        if (oldPhone.length != 11 || !oldPhone.startsWith("1")) {
            toast("请输入正确的手机号")
            return
        }
        oldCode = vb.etCode.text.toString()
        if (oldCode.isEmpty()) {
            toast("请输入验证码")
            return
        }
        // Reuses the same two fields for the new number instead of switching layouts.
        vb.etPhone.isEnabled = true
        vb.tvNumberTitle.text = "新手机号"
        vb.etPhone.setText("")
        vb.etPhone.hint = "请输入新手机号"
        vb.btnConfirm.text = "确定"
        vb.etCode.setText("")
        isOldNumberInput = false
        // 重置倒计时，新手机号需重新获取验证码
        countDownTimer?.dispose()
        vb.btnGetCode.text = "获取验证码"
        vb.btnGetCode.isEnabled = true
        vb.etPhone.focusAndShowKeyboardDelayed()
    }

    /**
     * Reads the number from the field, so it is the locked old number in the first stage and the
     * typed new one in the second.
     */
    private fun getCode() {
        val phone = vb.etPhone.text.toString()
        if (phone.length != 11 || !phone.startsWith("1")) {
            toast("请输入正确的手机号")
            return
        }
        lifecycleScope.launch {
            runCatching {
                LoadingUtils.showLoading(activity)
                val api = HttpClient.retrofit.create(UserApi::class.java)
                val result = api.getVerificationCode(phone, 6)
                if (result.isFail()) throw ApiException(result)
                result
            }.onSuccess {
                toast("验证码发送成功")
                vb.btnGetCode.isEnabled = false
                vb.etCode.focusAndShowKeyboardDelayed()
                LoadingUtils.dismissLoading()
                //计时
                var disposable: Disposable? = null
                // interval emits 0 at once and then every second: t=0 shows 60s, t=59 shows 1s,
                // and t=60 gives s=0, which re-enables the button and ends the subscription.
                Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            // onSubscribe runs inside subscribe, so disposable is already set when
                            // the lines after subscribe read it.
                            disposable = d
                        }

                        override fun onNext(t: Long) {
                            val s = (60 - t).toInt()
                            if (s <= 0) {
                                vb.btnGetCode.text = "重新获取"
                                vb.btnGetCode.isEnabled = true
                            } else {
                                vb.btnGetCode.text = "倒计时${s}s"
                            }
                            if (60 - t <= 0) {
                                disposable?.dispose()
                            }
                        }

                        override fun onError(e: Throwable) {
                            disposable?.dispose()
                        }

                        override fun onComplete() {
                            disposable?.dispose()
                        }
                    })
                // Also tied to the activity, so the timer stops when the activity is destroyed
                // even if this popup never cancels it.
                activity.disposeOnDestroy(disposable)
                countDownTimer = disposable
            }.onFailure { throwable ->
                toast(throwable.format())
                LoadingUtils.dismissLoading()
            }
        }
    }

    companion object {
        fun show(activity: BaseActivity) {
            // Back and outside taps are disabled, so only cancel or a successful change closes it;
            // destroyOnDismiss makes each show start from a new instance.
            XPopup.Builder(activity).isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(ChangePhoneDialog(activity))
                .show()
        }
    }

    /**
     * Set after each successful code request and disposed when the second stage starts.
     */
    private var countDownTimer: Disposable? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_change_phone
    }

}
