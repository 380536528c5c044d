/*
 * Collects a company musician application form and hands its text to the shared view model, which
 * checks the phone, requests the code and submits. A true code-status value locks the phone field
 * and starts a countdown that unlocks it again. A successful submit result refreshes user info,
 * opens the success screen and closes the host activity.
 */
package com.talbelix.music.ui.home.apply.step

import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.toast
import com.talbelix.base.util.focusAndShowKeyboardDelayed
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.databinding.FragmentApplyCorMusicianStep2Binding
import com.talbelix.music.ui.home.apply.ApplyMusicianSuccessActivity
import com.talbelix.music.ui.home.apply.viewModel.ApplyCorMusicianViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ApplyCorMusicianStep2Fragment :
    BaseVmFragment<ApplyCorMusicianViewModel, FragmentApplyCorMusicianStep2Binding>() {

    companion object {
        fun newInstance(): ApplyCorMusicianStep2Fragment {
            return ApplyCorMusicianStep2Fragment()
        }
    }

    override fun initView() {
        // An invalid phone only shows a toast and sends no request.
        vb.btnGetCode.click {
            val phone = vb.etPhone.text.toString()
            if (viewModel.checkPhone(phone)) {
                viewModel.getVerificationCode(phone)
            } else {
                toast(getString(R.string.hint_input_phone_wrong))
            }
        }
        vb.tvPrivacy.clickAnim {
            WebViewActivity.start(requireContext(),
                "https://music-app.example/share/users",
                " ")
        }
        // All eleven fields go out as raw text in this fixed order, empty ones included, so any
        // checking is left to the view model.
        vb.btnSubmit.setOnClickListener {
            viewModel.businessApplyMusicianStep2(vb.etCompanyName.text.toString(),
                vb.etName.text.toString(),
                vb.etCardId.text.toString(),
                vb.etPhone.text.toString(),
                vb.etCode.text.toString(),
                vb.etZZJG.text.toString(),
                vb.etBankCardId.text.toString(),
                vb.etBank.text.toString(),
                vb.etBankName.text.toString(),
                vb.etCompanySimpleName.text.toString(),
                vb.etCompanyEmail.text.toString())
        }

    }

    /**
     * Holds the running countdown so that a restart or destroy can cancel it.
     */
    private var disposable: Disposable? = null

    // Counts down 60 seconds before the verification code can be requested again
    private fun startTimer() {
        // Cancels an earlier countdown so that two timers never write the button text at once.
        stopTimer()
        vb.btnGetCode.text = "60 s"
        // With zero delay the first tick is 0, so the label goes from 60 to 59 at once and then
        // down to 1 s; at tick 59 tempTime reaches 0, and the button and phone field are enabled
        // again.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                var tempTime = 59 - it
                if (tempTime <= 0) {
                    stopTimer()
                    vb.btnGetCode.text = "重新获取"
                    vb.btnGetCode.isEnabled = true
                    vb.etPhone.isEnabled = true
                } else {
                    vb.btnGetCode.text = "$tempTime s"
                }
            }
    }

    private fun stopTimer() {
        disposable?.dispose()
    }

    override fun observe() {
        super.observe()
        // Only a true value reacts; false leaves the button and phone field as they were.
        viewModel.verifyCodeStatusLiveData.observe(this) {
            if (it) {
                toast("验证码发送成功")
                vb.btnGetCode.isEnabled = false
                vb.etPhone.isEnabled = false
                vb.etCode.focusAndShowKeyboardDelayed()
                startTimer()
            }
        }
        viewModel.submitResultLiveData.observe(this) {
            if (it.isSuccess) {
                UserManager.refreshUseInfo()
                ApplyMusicianSuccessActivity.start(requireContext(),
                    "您的企业认证信息已经提交，\n我们将尽快审核，请耐心等待～",
                    "审核状态可在“我的”中查看。\n审核结果会以短信和系统消息的形式发出；")
                // Finishing the host activity keeps back navigation from returning to the
                // submitted form.
                requireActivity().finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
