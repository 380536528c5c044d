/*
 * Declares the third application step: a screen with no logic of its own, bound to a generic view
 * model and its layout binding.
 */
package com.talbelix.music.ui.home.apply.step

import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.databinding.FragmentApplyCorMusicianStep3Binding

class ApplyCorMusicianStep3Fragment :
    BaseVmFragment<BaseViewModel, FragmentApplyCorMusicianStep3Binding>() {

    companion object {
        fun newInstance(): ApplyCorMusicianStep3Fragment {
            return ApplyCorMusicianStep3Fragment()
        }
    }

}
