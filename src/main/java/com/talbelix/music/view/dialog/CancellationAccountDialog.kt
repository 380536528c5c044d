/*
 * Asks the user to confirm an account cancellation request, and the message mentions the balance
 * when it is above zero. The confirm button stays disabled through a five-second countdown, driven
 * by an Rx interval observed on the main thread. Touches outside the dialog and the back key do
 * not close it. Cancel dismisses the dialog, while confirm calls onCancellationClick and then
 * dismisses.
 */
package com.talbelix.music.view.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.common.BaseActivity
import com.talbelix.base.ext.click
import com.talbelix.music.R
import com.talbelix.music.databinding.DialogCancellationAccountBinding
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

/**
 * 账号注销申请
 */
class CancellationAccountDialog(
    val activity: BaseActivity,
    private val account: BigDecimal,
    private val onCancellationClick: () -> Unit
) : CenterPopupView(activity) {

    companion object {
        fun show(activity: BaseActivity, account: BigDecimal, onCancellationClick: () -> Unit) {
            XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(CancellationAccountDialog(activity, account, onCancellationClick))
                .show()
        }
    }

    private lateinit var vb: DialogCancellationAccountBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cancellation_account
    }

    override fun onCreate() {
        super.onCreate()
        vb = DialogCancellationAccountBinding.bind(popupImplView)
        // compareTo ignores scale, so 0.00 and negative balances both fall through to the plain
        // message.
        if (account.compareTo(BigDecimal.ZERO) > 0) {
            // Rounds to cents and then drops trailing zeros, so 12.50 becomes "12.5" and 100
            // becomes "100", because toPlainString avoids the 1E+2 form.
            val points = account.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
            val tips = "当前帐号余额${points}元，\n账号注销后余额将全部清零，\n请谨慎操作！"
            vb.tvContent.text = SpannableString(tips).apply {
                // Offset 6 is the length of the text before the amount, so the span covers exactly
                // points; for "12.5" it runs from 6 to 10.
                setSpan(ForegroundColorSpan(Color.parseColor("#0BC0A6")), 6, points.length + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            vb.tvContent.text = "账号注销后将无法恢复，\n请谨慎操作！"
        }
        var disposable: Disposable? = null
        val seconds = 5
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onError(e: Throwable) {
                    disposable?.dispose()
                }

                // interval emits 0 at once, so the button first shows 继续注销(5) and is disabled,
                // then counts down each second, and at t = 5 it becomes enabled with plain text
                // and the subscription is disposed.
                override fun onNext(t: Long) {
                    val convertValue = seconds - t
                    val time = convertValue.toInt()
                    vb.btnConfirm.isEnabled = time <= 0
                    vb.btnConfirm.text = if (time <= 0) "继续注销" else "继续注销($time)"
                    if (convertValue <= 0) {
                        disposable?.dispose()
                    }
                }

                override fun onComplete() {
                    disposable?.dispose()
                }
            })
        // disposable is already set at this point because onSubscribe runs synchronously inside
        // subscribe.
        activity.disposeOnDestroy(disposable)
        vb.btnCancel.click { dismiss() }
        vb.btnConfirm.click {
            onCancellationClick()
            dismiss()
        }
    }
}
