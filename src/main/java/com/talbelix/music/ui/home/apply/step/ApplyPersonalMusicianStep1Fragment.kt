/*
 * Runs the first step of a personal musician application. It collects a real name, a certificate
 * type, a card number and front and back card photos, checks them, and passes them to the view
 * model for submission. The view model holds the photo URLs, the certificate list and the chosen
 * certificate. The observers here redraw the screen from that state. After a successful
 * submission, the user info is refreshed, the current step is fetched, the next screen is opened
 * and the hosting activity is closed.
 */
package com.talbelix.music.ui.home.apply.step

import android.text.InputFilter
import android.view.View
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.music.base.UserManager
import com.talbelix.music.databinding.FragmentApplyPersonalMusicianStep1Binding
import com.talbelix.music.ui.home.apply.ApplyMusicianSuccessActivity
import com.talbelix.music.ui.home.apply.ApplyPersonMusicianActivity
import com.talbelix.music.ui.home.apply.ApplyPersonMusicianSearchActivity
import com.talbelix.music.ui.home.apply.viewModel.ApplyMusicianViewModel
import com.talbelix.music.util.selectPicture
import com.talbelix.music.view.dialog.BottomListDialog

class ApplyPersonalMusicianStep1Fragment :
    BaseVmFragment<ApplyMusicianViewModel, FragmentApplyPersonalMusicianStep1Binding>() {
    companion object {
        /**
         * The musician type is stored under "key_musician_type", and the submit handler reads it
         * back with a default of 1 when the arguments or the key are missing.
         */
        fun newInstance(musicianType: Int) =
            ApplyPersonalMusicianStep1Fragment().apply {
                arguments = bundleOf(
                    "key_musician_type" to musicianType
                )
            }
    }

    override fun initView() {
        vb.mcCertificateType.click {
            viewModel.requestCertificateTypes()
        }
        vb.ivCardFront.clickAnim {

            // The picked file path is turned into a URI. The true flag marks it as the front
            // image, and the back button passes false. The uploaded URL comes back through the
            // view model's URL LiveData.
            requireActivity().selectPicture {
                viewModel.uploadCardImage(true, it.path.toUri())
            }
        }

        vb.ivCardBack.clickAnim {

            requireActivity().selectPicture {
                viewModel.uploadCardImage(false, it.path.toUri())
            }
        }

        // The checks run in a fixed order: name, type, number, then both photos. The first failure
        // shows a toast and returns, so only one prompt appears per tap.
        vb.btnSubmit.clickAnim {
            val name = vb.etName.text?.toString()
            if (name.isNullOrBlank()) {
                toast("请输入真实姓名")
                return@clickAnim
            }
            // The type comes from view model state set by the dialog, not from the text field, so
            // text typed into that field is never submitted.
            val type = viewModel.currentCertificateLiveData.value
            if (type == null) {
                toast("请选择证件类型")
                return@clickAnim

            }
            val cardNumber = vb.etCardNumber.text?.toString()
            if (cardNumber.isNullOrBlank()) {
                toast("请输入证件号码")
                return@clickAnim
            }

            val cardBackUrl = viewModel.cardBackUrlLiveData.value
            val cardFrontUrl = viewModel.cardFrontUrlLiveData.value
            if (cardBackUrl.isNullOrBlank() || cardFrontUrl.isNullOrBlank()) {
                toast("请上传证件照片")
                return@clickAnim
            }

            // The name is passed as entered, while the card number is trimmed first.
            viewModel.personalApplyMusicianStep1(
                arguments?.getInt("key_musician_type", 1) ?: 1,
                name,
                type.id,
                cardFrontUrl,
                cardBackUrl,
                cardNumber.trim()
            )
        }
    }

    override fun observe() {
        super.observe()
        // Each emitted URL reloads the image and shows the re-upload hint, so the hint appears
        // only after the first upload.
        viewModel.cardFrontUrlLiveData.observe(this) {
            vb.ivCardFront.loadImage(this, url = it)
            vb.tvFrontUploadAgainHint.visibility = View.VISIBLE
        }

        viewModel.cardBackUrlLiveData.observe(this) {
            vb.ivCardBack.loadImage(this, url = it)
            vb.tvBackUploadAgainHint.visibility = View.VISIBLE
        }

        // Only a successful response triggers anything here; a failed one is ignored by this
        // observer.
        viewModel.submitResultLiveData.observe(this) { response ->
            if (response.isSuccess()){
                UserManager.refreshUseInfo()
                viewModel.getCurrentStep {
                    val step = it.step
                    val type = it.vType
                    // On step "B1", a vType of 1 opens the search screen and any other vType opens
                    // the application screen with 2; every other step shows the review screen.
                    if (step == "B1"){
                        if (type == 1) {
                            ApplyPersonMusicianSearchActivity.start(requireContext())
                        }else {
                            ApplyPersonMusicianActivity.start(requireContext(), 2)
                        }
                    }else { // 审核中
                        ApplyMusicianSuccessActivity.start(requireContext(),
                            "您的个人认证信息已经提交，\n我们将尽快审核，请耐心等待～",
                            "审核状态可在“我的”中查看。\n审核结果会以短信和系统消息的形式发出；")
                    }

                    // This runs inside the step callback, so the activity closes only once the
                    // step has arrived and the next screen has started.
                    requireActivity().finish()
                }
            }
        }

        // The selected entry is looked up by index in the list of entries that have a value, so
        // the index matches the displayed names.
        viewModel.certificateTypesLiveData.observe(this){
            val types = it.filter { it.value != null }
            BottomListDialog.show(
                requireContext(),
                "证件类型",
                it.mapNotNull { it.value },
                vb.etCertificateType.text.toString()
            ) { index, text ->
                viewModel.currentCertificateLiveData.value = types[index]
                vb.etCertificateType.setText(text)
            }
        }

        viewModel.currentCertificateLiveData.observe(this){
            vb.etCertificateType.setText(it.value)
            // For ID cards, the number is capped at 18 characters. Any other type gets an empty
            // filter array, which removes an earlier cap because assigning filters replaces the
            // whole set.
            val inputFilters = if (it.isIdCard()){
               arrayOf<InputFilter>(InputFilter.LengthFilter(18))
            }else{
                arrayOf<InputFilter>()
            }
            vb.etCardNumber.filters = inputFilters
        }
    }
}
