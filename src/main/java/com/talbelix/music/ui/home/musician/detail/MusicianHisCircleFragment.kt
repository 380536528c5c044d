/*
 * Lists a musician's circles: it first shows the circles passed in through newInstance's
 * arguments, then replaces them with the tuquans emitted by the activity-scoped view model's flow.
 * Tapping an item opens the circle detail pager at that position.
 */
package com.talbelix.music.ui.home.musician.detail

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.repeatOnStart
import com.talbelix.music.R
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.databinding.FragmentMusicianHisCircleBinding
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity
import com.talbelix.music.view.common.adapter.CircleAdapter
import kotlinx.coroutines.flow.collectLatest

class MusicianHisCircleFragment :
    BaseVmFragment<MusicianDetailViewModel, FragmentMusicianHisCircleBinding>() {

    /**
     * Scoped to the hosting activity, so userId is whatever was set on that shared instance; this
     * fragment never sets it.
     */
    private val parentViewModel by viewModels<MusicianDetailViewModel>(ownerProducer = ::requireActivity)

    private val circleAdapter: CircleAdapter by lazy {
        CircleAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                CircleDetailPagerActivity.start(requireContext(), data, position)
            }
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = circleAdapter
    }

    override fun initData() {
        // Missing arguments fall back to an empty list, which leaves the no-data layout showing.
        val list = arguments?.getParcelableArrayList<YjCircle>("key_circles") ?: emptyList()
        circleAdapter.setList(list)
        circleAdapter.setEmptyView(R.layout.layout_no_data)

        repeatOnStart {
            parentViewModel.userDetailFlow.collectLatest {
                circleAdapter.setList(it.tuquans)
            }
        }
    }

    companion object {
        fun newInstance(circles: List<YjCircle>) = MusicianHisCircleFragment().apply {
            arguments = bundleOf(
                "key_circles" to circles
            )
        }
    }
}
