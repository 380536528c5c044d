/*
 * Shows a paged song list from MyPublishViewModel, with a SongHeaderView above the songs when the
 * first page has any. requestSongs serves the initial load, pull-to-refresh and load-more, and
 * currentPage tells the observer whether to replace or append. Each delivered page advances
 * currentPage, so the next load-more fetches the page after it.
 */
package com.talbelix.music.ui.mine.publish.list

import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentMyPublishSongBinding
import com.talbelix.music.view.common.SongHeaderView
import com.talbelix.music.view.common.adapter.SongAdapter

class MyPublishSongFragment : BaseVmFragment<MyPublishViewModel, FragmentMyPublishSongBinding>() {

    companion object {
        fun newInstance() = MyPublishSongFragment()
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Prefetching starts five items before the end of the list.
     */
    private val songAdapter: SongAdapter by lazy {
        SongAdapter().apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestSongs()
            }
            loadMoreModule.preLoadNumber = 5
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = songAdapter
        // Refresh goes back to page 1 so the result replaces the songs and header logic reruns.
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestSongs()
        }
    }

    override fun initData() {
        // The previous list is kept so that replaying it to the new observer is ignored.
        stalePage = viewModel.songListLiveData.value
        viewModel.apply {
            currentPage = 1
            requestSongs()
        }
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.songListLiveData.observe(this) {
            // A list is skipped only if it is the very same object captured in initData.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                songAdapter.setList(it)
                songAdapter.setEmptyView(R.layout.layout_no_data)
                // The header is added only when page 1 has songs. An empty first page shows only
                // the no-data layout.
                if (it.isNotEmpty()) {
                    songAdapter.setHeaderView(SongHeaderView(requireContext()))
                }
            } else {
                songAdapter.addData(it)
            }
            // For example, page 1 with 20 songs moves the counter to 2, and an empty page 2 moves
            // it to 3 and ends paging.
            viewModel.currentPage++
            if (it.isEmpty()) {
                songAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                songAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}
