/*
 * Shows one download state as two tabs, songs and MV. newInstance stores the state in the
 * arguments, and initView copies it into the view model, then builds one DownloadPagerFragment per
 * tab from that state and the tab index.
 */
package com.talbelix.music.ui.mine.download

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.databinding.FragmentDownloadBinding
import com.talbelix.music.util.Utils

class DownloadFragment : BaseVmFragment<DownloadViewModel, FragmentDownloadBinding>() {

    companion object {
        fun newInstance(state: Int): DownloadFragment {
            return DownloadFragment().apply {
                arguments = bundleOf("key_state" to state)
            }
        }
    }

    override fun initView() {
        // Falls back to 0 when the fragment was created without arguments.
        viewModel.state = arguments?.getInt("key_state") ?: 0
        with(Utils) {
            attachViewPagerTabLayout(
                vb.viewPager,
                vb.tabLayout,
                listOf("歌曲", "MV")
            ) {
                DownloadPagerFragment.newInstance(viewModel.state, it)
            }
        }
    }

}
