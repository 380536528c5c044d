/*
 * Unlinking a WeChat account from the current user is done in this centered popup. The phone field
 * is filled from the current user and locked, a code is requested and the unbind is submitted
 * through the shared view model. When the view model reports a code was sent, the code button is
 * disabled, the code field gets focus and a countdown relabels the button until it re-enables. The
 * binding must be created in onCreate before observe runs, since the observer and timer write to
 * it.
 */
package com.talbelix.music.view.dialog

import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.common.BaseActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.base.util.focusAndShowKeyboardDelayed
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.databinding.DialogUnbindWechatBinding
import com.talbelix.music.ui.mine.setting.BindThirdViewModel

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class UnbindWechatDialog(
    val activity: BaseActivity,
    val viewModel: BindThirdViewModel
) : CenterPopupView(activity) {

    companion object {
        fun show(activity: BaseActivity, viewModel: BindThirdViewModel) {
            // With back press and outside touch disabled, the popup closes only through cancel or
            // the unbind callback, and it is destroyed on dismiss.
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(UnbindWechatDialog(activity, viewModel))
                .show()
        }
    }

    private lateinit var vb: DialogUnbindWechatBinding

    override fun onCreate() {
        super.onCreate()
        vb = DialogUnbindWechatBinding.bind(popupImplView)
        vb.etPhone.setText(UserManager.getCurrentUser()?.uname)
        vb.etPhone.isEnabled = false

        vb.btnCancel.click {
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                // The keyboard is hidden before dismissing, so it does not stay open over the
                // activity.
                KeyboardUtils.hideSoftInput(this@UnbindWechatDialog)
            }
            dismiss()
        }
        vb.btnGetCode.click {
            viewModel.unBindPhoneGetCode(vb.etPhone.text.toString())
        }

        vb.btnConfirm.click {
            val phone = vb.etPhone.text.toString()
            val code = vb.etCode.text.toString()
            // The callback refreshes the bind status and then closes the popup.
            viewModel.unBindWechat(phone, code) {
                viewModel.requestBindStatus()
                dismiss()
            }
        }
        observe()
    }

    private fun observe() {
        // The popup itself is the lifecycle owner for this observer, and only a true value reacts.
        viewModel.verifyCodeStatusLiveData.observe(this) {
            if (it) {
                toast("验证码发送成功")
                vb.btnGetCode.isEnabled = false
                focusAndShowKeyboardDelayed(vb.etCode)
                startTimer()
            }
        }
    }

    // 60-second countdown before the code can be requested again
    private fun startTimer() {
        var disposable: Disposable? = null
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(value: Long) {
                    // Interval emits 0 at once, so the label starts at 60s, value 59 shows 1s, and
                    // value 60 re-enables the button and disposes, giving 61 ticks.
                    val count = (60 - value).toInt()
                    if (count <= 0) {
                        vb.btnGetCode.text = "重新获取"
                        vb.btnGetCode.isEnabled = true
                    } else {
                        vb.btnGetCode.text = "倒计时${count}s"
                    }
                    if (60 - value <= 0) {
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
        // Interval calls onSubscribe during subscribe, so disposable is set here and the timer is
        // tied to the activity's destruction.
        activity.disposeOnDestroy(disposable)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_unbind_wechat
}
