/*
 * A centered popup that shows the current user's uname as the phone number, requests a
 * verification code for it, and passes the phone and entered code to onVerify. show builds it
 * through XPopup with back press and outside taps disabled, so only the cancel button closes it.
 * onCreate binds the layout and wires three buttons. getCode runs the request in the popup's
 * lifecycleScope and, on success, starts a one-second countdown that keeps the get-code button
 * disabled until it reaches zero. Confirm does not dismiss the dialog itself.
 */
package com.talbelix.music.view.dialog

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.common.BaseActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.format
import com.talbelix.base.net.ApiException
import com.talbelix.base.util.focusAndShowKeyboardDelayed
import com.talbelix.base.util.LoadingUtils
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.databinding.DialogCancellationVerifyPhoneBinding
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class CancellationVerifyPhoneDialog(
    val activity: BaseActivity,
    val onVerify: (
        phone: String,
        code: String
    ) -> Unit
): CenterPopupView(activity) {

    /**
     * Holds the countdown subscription from the latest successful code request.
     */
    private var countDownTimer: Disposable? = null
    /**
     * Bound in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var vb: DialogCancellationVerifyPhoneBinding

    companion object {

        fun show(
            activity: BaseActivity,
            onVerify: (phone: String, code: String) -> Unit
        ) {
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    CancellationVerifyPhoneDialog(activity, onVerify)
                )
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cancellation_verify_phone
    }

    override fun onCreate() {
        super.onCreate()

        vb = DialogCancellationVerifyPhoneBinding.bind(popupImplView)

        vb.tvPhone.text = UserManager.currentUser?.uname

        vb.btnCancel.click {
            // Hides the soft keyboard before dismissing so it does not stay open over the
            // activity.
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                KeyboardUtils.hideSoftInput(this)
            }
            dismiss()
        }

        vb.btnGetCode.click {
            getCode()
        }

        vb.btnConfirm.click {
            // The blank check uses the raw text, but the value passed on is trimmed, so " 1234 "
            // arrives as "1234".
            if (vb.etCode.text.toString().isBlank()) {
                "请输入验证码".toast()
                return@click
            }
            val phone = vb.tvPhone.text.toString()
            onVerify(phone, vb.etCode.text.toString().trim())
        }
    }

    /**
     * 获取验证码
     */
    private fun getCode() {
        val phone = vb.tvPhone.text.toString()
        lifecycleScope.launch {
            runCatching {
                // The loading indicator is shown inside runCatching, and both the success and the
                // failure branch dismiss it.
                LoadingUtils.showLoading(activity)
                HttpClient.retrofit.create(UserApi::class.java).getVerificationCode(phone, 8).also {
                    // A response that reports failure is thrown as ApiException, so it reaches
                    // onFailure and its formatted message is shown.
                    if (it.isFail()) throw ApiException(it)
                }
            }.onSuccess {
                "验证码发送成功".toast()
                vb.btnGetCode.isEnabled = false
                vb.etCode.focusAndShowKeyboardDelayed()
                LoadingUtils.dismissLoading()
                val seconds = 60
                var disposable: Disposable? = null
                // With zero initial delay, t=0 fires at once and the label shows 60s. At t=59 it
                // shows 1s. At t=60, second is 0, so the button is re-enabled and the subscription
                // is disposed.
                Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            // interval calls onSubscribe during subscribe, so disposable is
                            // already set when the code after subscribe reads it.
                            disposable = d
                        }

                        override fun onNext(t: Long) {
                            val second = (seconds - t).toInt()
                            if (second <= 0) {
                                vb.btnGetCode.text = "重新获取"
                                vb.btnGetCode.isEnabled = true
                            }
                            else {
                                vb.btnGetCode.text = "倒计时${second}s"
                            }
                            if (seconds - t <= 0) disposable?.dispose()
                        }
                        override fun onError(e: Throwable) {
                            disposable?.dispose()
                        }
                        override fun onComplete() {
                            disposable?.dispose()
                        }
                    })
                activity.disposeOnDestroy(disposable)
                countDownTimer = disposable
            }.onFailure {
                it.format().toast()
                LoadingUtils.dismissLoading()
            }
        }
    }
}
