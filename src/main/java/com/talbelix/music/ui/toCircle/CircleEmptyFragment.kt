/*
 * Placeholder fragment that adds nothing to BaseVmFragment beyond its binding type and a factory.
 */
package com.talbelix.music.ui.toCircle

import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.databinding.FragmentCircleEmptyBinding

// 空页面
class CircleEmptyFragment : BaseVmFragment<BaseViewModel, FragmentCircleEmptyBinding>() {

    companion object {
        fun newInstance() = CircleEmptyFragment()
    }

}
