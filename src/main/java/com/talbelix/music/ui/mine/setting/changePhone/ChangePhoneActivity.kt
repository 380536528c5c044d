/*
 * Lets a user replace their phone number. The code button checks the old number and asks the view
 * model for a verification code. The top bar's right title submits the old number, the new number
 * and the code. The view model reports back through two LiveData fields observed here. A sent code
 * starts a countdown that locks the code button, and a finished update closes the screen.
 */
package com.talbelix.music.ui.mine.setting.changePhone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.base.util.focusAndShowKeyboardDelayed
import com.talbelix.music.databinding.ActivityChangePhoneBinding
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ChangePhoneActivity : BaseVmActivity<ChangePhoneViewModel, ActivityChangePhoneBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangePhoneActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        vb.btnGetCode.click {
            val phone = vb.etOld.text.toString()
            // Only a number that passes checkPhone sends a request; anything else shows a prompt
            // instead.
            if (viewModel.checkPhone(phone)) {
                viewModel.getVerificationCode(phone)
            } else {
                "请输入原手机号".toast()
            }
        }
        // This passes the raw text, empty strings included, because updateUserTel does all the
        // field checks.
        vb.topBar.setRightTitleClickListener {
            viewModel.updateUserTel(
                old = vb.etOld.text.toString(),
                new = vb.etNew.text.toString(),
                code = vb.etCode.text.toString()
            )
        }
    }

    override fun observe() {
        super.observe()
        viewModel.verifyCodeStatusLiveData.observe(this) {
            if (it) {
                "验证码发送成功".toast()
                vb.btnGetCode.isEnabled = false
                vb.etCode.focusAndShowKeyboardDelayed()
                startTimer()
            }
        }
        // The posted value is ignored, so any emission counts as success.
        viewModel.updateTelResultLiveData.observe(this) {
            "修改成功".toast()
            finish()
        }
    }

    // 60-second countdown before the code button is enabled again
    private fun startTimer() {
        // RxJava calls onSubscribe synchronously inside subscribe, so this is already set when
        // disposeOnDestroy runs.
        var disposable: Disposable? = null
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    // t starts at 0, so the label shows 60s at once and 1s at t=59. At t=60, i is
                    // 0, so the button is restored and the interval is disposed.
                    val i = (60 - t).toInt()
                    if (i <= 0) {
                        vb.btnGetCode.text = "重新获取"
                        vb.btnGetCode.isEnabled = true
                    } else {
                        vb.btnGetCode.text = "倒计时${i}s"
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
        disposeOnDestroy(disposable)
    }
}
