/*
 * Shows the payment confirmation step. The register type comes from the arguments that newInstance
 * sets and is stored in the view model. The pay button opens the success screen and finishes the
 * host activity.
 */
package com.talbelix.music.ui.mine.copyright.register

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.databinding.FragmentCopyrightRegisterPayBinding

/**
 * 版权登记-支付确认
 */
class CopyrightRegisterPayFragment : BaseVmFragment<CopyrightRegisterViewModel,FragmentCopyrightRegisterPayBinding>() {

    override fun initView() {
        super<BaseVmFragment>.initView()
        // The type is stored before registerTitle is read below. Missing arguments or a missing
        // key both fall back to 0.
        viewModel.registerType = arguments?.getInt("key_type",0)?:0
        vb.tvBuyType.text = viewModel.registerTitle
        vb.tvPay.clickAnim {
            CopyrightSubmitSuccessActivity.start(requireContext())
            requireActivity().finish()
        }
    }

    companion object{
        fun newInstance(type: Int) :CopyrightRegisterPayFragment{
            return CopyrightRegisterPayFragment().apply {
                arguments = bundleOf("key_type" to type)
            }
        }
    }
}
