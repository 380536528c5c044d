/*
 * Shows one singer's songs as a paged list inside a tab, driven by the shared
 * SingerDetailViewModel. newInstance stores the singer id in the arguments, and initData copies it
 * into the view model, resets the page to 1 and requests songs. Each page that arrives either
 * replaces the list (page 1) or is appended to it, and then currentPage advances so the next
 * request fetches the following page. Pull-to-refresh resets to page 1, load-more requests
 * whatever page is current, and dialogStatus drives the refresh spinner.
 */
package com.talbelix.music.ui.home.singer.detail.tab

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentSingerDetailTabSongBinding
import com.talbelix.music.ui.home.singer.detail.SingerDetailViewModel
import com.talbelix.music.view.common.SongHeaderView
import com.talbelix.music.view.common.adapter.SongAdapter

class SingerDetailTabSongFragment : BaseVmFragment<SingerDetailViewModel, FragmentSingerDetailTabSongBinding>() {

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val songsAdapter: SongAdapter by lazy {
        val adapter = SongAdapter()
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.requestSingerSongs()
        }
        adapter
    }

    override fun initView() {
        vb.recyclerView.adapter = songsAdapter
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestSingerSongs()
        }
    }

    override fun initData() {
        arguments?.let {
            val singerId = it.getInt("key_singer_id")
            viewModel.singerId = singerId
            // A new observer receives the LiveData's current value. Without this snapshot, an
            // earlier result would be handled as a fresh response and would advance currentPage.
            stalePage = viewModel.songsListLiveData.value
            viewModel.apply {
                currentPage = 1
                requestSingerSongs()
            }
        }
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.songsListLiveData.observe(this) {
            // Identity (===) skips only that exact object, and only once, because clearing it lets
            // every later page through.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // For example, the page-1 response fills the list and sets the header count to total,
            // then currentPage becomes 2, so the next load-more response is appended.
            if (viewModel.currentPage == 1) {
                songsAdapter.setList(it.data)
                songsAdapter.setEmptyView(R.layout.layout_no_data)
                songsAdapter.setHeaderView(SongHeaderView(requireContext()).apply {
                    count = it.total
                })
            } else {
                songsAdapter.addData(it.data)
            }
            viewModel.currentPage++
            if (it.data.isEmpty()) {
                // An empty page is taken as the end of the data, so load-more stops here.
                songsAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                songsAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    companion object {
        /**
         * The key must match the one read in initData, and arguments are kept when the fragment is
         * recreated.
         */
        fun newInstance(singerId: Int): SingerDetailTabSongFragment {
            val fragment = SingerDetailTabSongFragment()
            val args = bundleOf("key_singer_id" to singerId)
            fragment.arguments = args
            return fragment
        }
    }
}
