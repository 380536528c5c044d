/*
 * Collects a musician applicant's real name, certificate type and number, front and back card
 * photos and a business license photo, then submits them through the view model. Each picked photo
 * goes to uploadImage with a slot index, and the resulting URLs come back through LiveData that
 * the fragment observes to show the image. Submit reads those same LiveData values, so a photo
 * counts only once its upload has published a URL. Choosing a certificate type is a round trip: a
 * click requests the types, an observer shows the dialog, and the pick is stored in
 * currentCertificateLiveData.
 */
package com.talbelix.music.ui.home.apply.step

import android.net.Uri
import android.text.InputFilter
import android.view.View
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjCertificateType
import com.talbelix.music.databinding.FragmentApplyCorMusicianStep1Binding
import com.talbelix.music.ui.home.apply.ApplyMusicianSuccessActivity
import com.talbelix.music.ui.home.apply.viewModel.ApplyCorMusicianViewModel
import com.talbelix.music.util.selectPicture
import com.talbelix.music.view.dialog.BottomListDialog

class ApplyCorMusicianStep1Fragment : BaseVmFragment<ApplyCorMusicianViewModel, FragmentApplyCorMusicianStep1Binding>() {
    companion object {
        fun newInstance(): ApplyCorMusicianStep1Fragment {
            return ApplyCorMusicianStep1Fragment()
        }
    }


    override fun initView() {
        vb.mcCertificateType.click {
            // The result arrives asynchronously in certificateTypesLiveData, whose observer below
            // opens the picker dialog.
            viewModel.requestCertificateTypes()
        }

        vb.ivCardFront.clickAnim {
            requireActivity().selectPicture {
                // 持证人正面 0
                viewModel.uploadImage(0, Uri.parse(it.path))
            }
        }
        vb.ivCardBack.clickAnim {
            requireActivity().selectPicture {
                // 持证人反面 1
                viewModel.uploadImage(1, Uri.parse(it.path))
            }
        }
        vb.ivBusinessLicense.clickAnim {
            requireActivity().selectPicture {
                // 营业执照 2
                viewModel.uploadImage(2, Uri.parse(it.path))
            }
        }

        vb.tvSubmit.clickAnim {
            // Checks run in a fixed order, and the first failure shows its toast and returns, so
            // the user sees one message at a time.
            val realName = vb.etName.text.toString()
            if(realName.isNullOrBlank()){
                "请输入真实姓名".toast()
                return@clickAnim
            }
            // This stays null until a type is picked from the dialog, which sets it directly.
            val certificate : YjCertificateType? = viewModel.currentCertificateLiveData.value
            if(certificate == null){
                "请选择证件类型".toast()
                return@clickAnim
            }
            val cardNumber = vb.etCardNumber.text.toString()
            if(cardNumber.isNullOrBlank()){
                "请输入证件号码".toast()
                return@clickAnim
            }
            val cardBackUrl = viewModel.cardBackUrlLiveData.value
            val cardFrontUrl = viewModel.cardFrontUrlLiveData.value
            // Both sides must be present, and one shared message covers a missing front, a missing
            // back or both.
            if(cardBackUrl.isNullOrBlank() || cardFrontUrl.isNullOrBlank()){
                "请上传证件照片".toast()
                return@clickAnim
            }

            val businessUrl = viewModel.cardBusinessUrlLiveData.value
            if(businessUrl.isNullOrBlank()){
                "请上传营业执照".toast()
                return@clickAnim
            }

            // The !! cannot throw because of the null check above; only the card number is
            // trimmed, and the name is sent as typed.
            viewModel.businessApplyMusicianStep1(realName,certificate!!.id,cardFrontUrl,cardBackUrl,cardNumber.trim(),businessUrl)
        }
    }

    override fun observe() {
        super.observe()

        viewModel.cardFrontUrlLiveData.observe(this) {
            vb.ivCardFront.loadImage(this, url = it)
            // The hint appears after the first URL arrives and is never hidden again here.
            vb.tvFrontUploadAgainHint.visibility = View.VISIBLE
        }
        viewModel.cardBackUrlLiveData.observe(this) {
            vb.ivCardBack.loadImage(this, url = it)
            vb.tvBackUploadAgainHint.visibility = View.VISIBLE
        }

        viewModel.cardBusinessUrlLiveData.observe(this) {
            vb.ivBusinessLicense.loadImage(this, url = it)
            vb.tvBusinessUploadAgainHint.visibility = View.VISIBLE

        }

        viewModel.submitResultLiveData.observe(this) {
            // On failure nothing happens in this observer, so the form stays as filled.
            if (it.isSuccess()) {
                UserManager.refreshUseInfo()
                ApplyMusicianSuccessActivity.start(requireContext(),
                "您的个人认证信息已经提交，\n我们将尽快审核，请耐心等待～",
                    "审核状态可在“我的”中查看。\n审核结果会以短信和系统消息的形式发出；")
                requireActivity().finish()
            }

        }

        viewModel.certificateTypesLiveData.observe(this) { types ->
            val named = types.filter { it.value != null }
            BottomListDialog.show(
                context = requireContext(),
                title = "证件类型",
                types = named.mapNotNull { it.value },
                current = vb.etCertificateType.text.toString(),
                onItemClick = { i, select ->
                    viewModel.currentCertificateLiveData.value = named[i]
                    vb.etCertificateType.setText(select)
                }
            )
        }

        viewModel.currentCertificateLiveData.observe(this) {
            vb.etCertificateType.setText(it.value)

            // ID cards cap input at 18 characters; any other type removes all filters, so there is
            // no length cap.
            if (it.isIdCard()) {
                vb.etCardNumber.filters = arrayOf(InputFilter.LengthFilter(18))
            } else {
                vb.etCardNumber.filters = arrayOf()
            }
        }

    }
}
