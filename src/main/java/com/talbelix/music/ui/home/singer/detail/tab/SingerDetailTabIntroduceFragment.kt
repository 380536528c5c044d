/*
 * Shows a singer's name, type and introduction from a UserDetail.ZTyinyueren passed in the
 * arguments. No view model request is made.
 */
package com.talbelix.music.ui.home.singer.detail.tab

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.databinding.FragmentSingerDetailTabIntroduceBinding
import com.talbelix.music.ui.home.singer.detail.SingerDetailViewModel

class SingerDetailTabIntroduceFragment :
    BaseVmFragment<SingerDetailViewModel, FragmentSingerDetailTabIntroduceBinding>() {

    override fun baseInit() {
        // All reads are null-safe. With no arguments or a null object, each TextView gets null
        // text and shows nothing.
        val ztIyueren = arguments?.getParcelable<UserDetail.ZTyinyueren>("key_user_detail")
        vb.tvName.text = ztIyueren?.mname
        vb.tvType.text = ztIyueren?.fname
        vb.tvIntroduce.text = ztIyueren?.jianjie
    }

    companion object {
        fun newInstance(yinyueren: UserDetail.ZTyinyueren?): SingerDetailTabIntroduceFragment {
            return SingerDetailTabIntroduceFragment().apply {
                arguments = bundleOf("key_user_detail" to yinyueren)
            }
        }
    }
}
