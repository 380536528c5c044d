/*
 * Shows the user's shared circles as a paged list with pull-to-refresh and load-more, sending
 * every request through the view model. Its currentPage counter is the shared state: refresh
 * resets it to 1, and the result observer reads it to replace or append, then advances it.
 */
package com.talbelix.music.ui.toCircle.mine.share

import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.repeatOnResume
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentMineCircleShareBinding
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity
import com.talbelix.music.ui.toCircle.mine.MineCircleViewModel

class MineCircleShareFragment : BaseVmFragment<MineCircleViewModel, FragmentMineCircleShareBinding>() {

    companion object {
        fun newInstance() = MineCircleShareFragment()
    }

    private val adapter by lazy {
        MineCircleShareAdapter(this).apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestMyShares()
            }
            // Opens the detail pager with only the tapped item, so the start index is 0 in that
            // one-item list.
            setOnItemClickListener { adapter, view, position ->
                CircleDetailPagerActivity.start(requireContext(), listOf(getItem(position)), 0)
            }
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addDivider(15f, 15f)
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestMyShares()
        }
    }

    override fun initData() {
        repeatOnResume {
            // Requests only while no result has arrived yet, so returning to the screen does not
            // reload.
            if (viewModel.myShareCirclesLiveData.value == null) {
                viewModel.requestMyShares()
            }
        }
    }

    override fun observe() {
        super.observe()
        viewModel.errorLiveData.observe(this) {
            vb.refreshLayout.isRefreshing = false
            // A failed first page only stops the spinner, while a failed later page marks
            // load-more as failed.
            if (viewModel.currentPage > 1) adapter.loadMoreModule.loadMoreFail()
        }
        viewModel.myShareCirclesLiveData.observe(this) { list ->
            vb.refreshLayout.isRefreshing = false
            if (viewModel.currentPage == 1) {
                adapter.setList(list)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else adapter.addData(list)
            // Advanced after each delivered page. For example, once page 1 arrives, the next
            // load-more request runs with currentPage 2.
            viewModel.currentPage++
            if (list.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else
                adapter.loadMoreModule.loadMoreComplete()
        }
    }
}
