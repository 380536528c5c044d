/*
 * Drives the second step of a personal musician application: either a new application, or a claim
 * of an existing singer passed in through the fragment arguments. initView prefills and locks
 * fields in claim mode and wires clicks to the shared ApplyMusicianViewModel. observe reacts to
 * its LiveData to show the avatar, the singer type picker, the code countdown and the submit
 * outcome. The view model keeps the avatar URL and chosen type ids, which the submit button reads
 * at click time.
 */
package com.talbelix.music.ui.home.apply.step

import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.base.util.focusAndShowKeyboardDelayed
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.base.model.YjSearchMusician
import com.talbelix.music.databinding.FragmentApplyPersonalMusicianStep2Binding
import com.talbelix.music.ui.home.apply.ApplyMusicianSuccessActivity
import com.talbelix.music.ui.home.apply.viewModel.ApplyMusicianViewModel
import com.talbelix.music.util.selectPicture
import com.talbelix.music.view.dialog.MultipleChoiceDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ApplyPersonalMusicianStep2Fragment : BaseVmFragment<ApplyMusicianViewModel, FragmentApplyPersonalMusicianStep2Binding>() {
    /**
     * Countdown subscription from startTimer. It is disposed when the timer restarts, when the
     * count reaches zero and in onDestroy.
     */
    private var disposable: Disposable? = null

    companion object {
        /**
         * A null claim means a new application. The value is stored under the same key initView
         * reads back.
         */
        fun newInstance(singerClaim: YjSearchMusician? = null): ApplyPersonalMusicianStep2Fragment {
            val fragment = ApplyPersonalMusicianStep2Fragment()
            fragment.arguments = bundleOf("key_singer_claim" to singerClaim)
            return fragment
        }
    }

    override fun initView() {
        val singerClaim = arguments?.getParcelable<YjSearchMusician>("key_singer_claim")
        // Claim mode fills the name, avatar, type and description from the claimed singer and
        // locks them, so they reach the view model unchanged. The phone, code and bank fields stay
        // editable.
        if (singerClaim != null) {
            vb.etMusicianName.isEnabled = false
            vb.etMusicianName.setText(singerClaim.singerName)
            vb.clAvatar.isEnabled = false
            // Set through the LiveData so the avatar observer loads this image the same way as any
            // other avatar URL.
            viewModel.avatarLiveData.value = singerClaim.headImg
            viewModel.singerTypes = listOf(singerClaim.fid)
            vb.tvSingerType.setText(singerClaim.fname)
            vb.mcCategory.isEnabled = false
            vb.etMusicianDesc.setText(singerClaim.brief)
            vb.etMusicianDesc.isEnabled = false
        }
        // 1 = new application, 0 = claim of an existing singer
        val applyType = if (singerClaim == null) 1 else 0
        // Zero is sent as the singer id when nothing is claimed.
        val singerId = singerClaim?.singerId ?: 0
        vb.btnSubmit.setOnClickListener {
            // Read at click time so a later avatar or type choice is included. It can be null when
            // no avatar has been set.
            val avatarUrl = viewModel.avatarLiveData.value
            viewModel.personalApplyMusicianStep2(applyType,
                singerId,
                avatarUrl,
                vb.etMusicianName.text.toString(),
                viewModel.singerTypes,
                vb.etMusicianDesc.text.toString(),
                vb.etPhone.text.toString(),
                vb.etCode.text.toString(),
                vb.etBankCardId.text.toString(),
                vb.etBank.text.toString(),
                vb.etBankUserName.text.toString())
        }

        vb.clAvatar.click {
            requireActivity().selectPicture {
                val uri = Uri.parse(it.path)
                viewModel.uploadAvatar(uri)
            }
        }

        vb.mcCategory.click {
            viewModel.getSingerTypes_2()
        }

        vb.btnGetCode.click {
            val phone = vb.etPhone.text.toString()
            // A code is only requested for a phone the view model accepts. Otherwise a hint toast
            // is shown.
            if (viewModel.checkPhone(phone)) {
                viewModel.getVerificationCode(phone)
            } else {
                getString(R.string.hint_input_phone_wrong).toast()
            }
        }

        //隐私政策
        vb.tvPrivacy.clickAnim {
            WebViewActivity.start(requireContext(), "https://music-app.example/share/personageSinger", " ")
        }
    }

    private fun startTimer() {
        stopTimer()
        vb.btnGetCode.text = "60 s"
        // interval emits 0 at once, so the label switches from 60 s to 59 s immediately. Tick 59
        // gives a count of 0, which stops the timer and re-enables the button and phone field
        // about 59 seconds later.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val count = 59 - it
                if (count <= 0) {
                    stopTimer()
                    vb.btnGetCode.text = "重新获取"
                    vb.btnGetCode.isEnabled = true
                    vb.etPhone.isEnabled = true
                } else {
                    vb.btnGetCode.text = "$count s"
                }
            }
    }

    private fun stopTimer() {
        disposable?.dispose()
    }

    override fun observe() {
        super.observe()
        viewModel.avatarLiveData.observe(this) {
            vb.ivAvatar.loadImage(this, url = it, options = ImageOptions().apply {
                centerCrop = true
                error = R.drawable.holder_image_load_fail_square
            })
            vb.ivAvatar.visibility = View.VISIBLE
        }

        // Only a true result locks the phone field and code button and starts the countdown. A
        // false result changes nothing here.
        viewModel.verifyCodeStatusLiveData.observe(this) {
            if (it) {
                "验证码发送成功".toast()
                vb.btnGetCode.isEnabled = false
                vb.etPhone.isEnabled = false
                focusAndShowKeyboardDelayed(vb.etCode)
                startTimer()
            }
        }

        viewModel.singerTypesLiveData.observe(this) {
            val data = it.mapNotNull { it.fname }
            // The dialog returns the selected indices. These filter the full type list to build
            // the joined label and the ids kept in singerTypes for submit.
            MultipleChoiceDialog.show(requireContext(), title = "选择歌手类别", hint = "请选择", items = data, false) { items ->
                vb.tvSingerType.setText(it.map { it.fname }.filterIndexed { index, _ -> index in items }.joinToString("、"))
                viewModel.singerTypes = it.filterIndexed { index, _ -> index in items }.map { it.id }
            }
        }

        viewModel.submitResultLiveData.observe(this) {
            // On success the user info is refreshed before the success screen opens and the host
            // activity finishes. A failed result is not handled here.
            if (it.isSuccess()) {
                UserManager.refreshUseInfo()
                ApplyMusicianSuccessActivity.start(requireContext(), "您的个人信息已经提交，\n我们将尽快审核，请耐心等待～",
                    "审核状态可在“我的”中查看。\n审核结果会以短信和系统消息的形式发出；"
                )
                requireActivity().finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer updates this fragment's views after destruction.
        disposable?.dispose()
    }
}
