/*
 * Shows a singer's albums as a paged list with pull-to-refresh and load-more. newInstance puts the
 * singer id in the arguments. initData copies it to the view model and requests the first page.
 * The observer uses the view model's currentPage to either replace or append the adapter rows,
 * then advances that counter. Refresh sets currentPage back to 1, so the next result replaces the
 * list.
 */
package com.talbelix.music.ui.home.singer.detail.tab

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentSingerDetailTabAlbumBinding
import com.talbelix.music.ui.home.singer.detail.SingerDetailViewModel
import com.talbelix.music.view.common.adapter.AlbumAdapter

class SingerDetailTabAlbumFragment :
    BaseVmFragment<SingerDetailViewModel, FragmentSingerDetailTabAlbumBinding>() {

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Built on first use. Load-more calls requestSingerAlbums without touching currentPage, so the
     * counter left by the observer decides whether the result is appended.
     */
    private val albumAdapter by lazy {
        val albumAdapter = AlbumAdapter()
        albumAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.requestSingerAlbums() }

        albumAdapter
    }

    override fun initView() {
        vb.recyclerView.adapter = albumAdapter
        vb.refreshLayout.setOnRefreshListener {
            viewModel.run {
                currentPage = 1
                requestSingerAlbums()
            }
        }
    }

    override fun initData() {
        viewModel.run {
            arguments?.let {
                singerId = it.getInt("key_singer_id")
                // Captured before the new request so the observer can tell the old value apart
                // from the fresh response. LiveData redelivers the old value when observation
                // starts, and the check is by identity.
                stalePage = albumListLiveData.value
                currentPage = 1
                requestSingerAlbums()
            }
        }
    }

    override fun observe() {
        viewModel.run {
            dialogStatus.observe(this@SingerDetailTabAlbumFragment) {
                vb.refreshLayout.isRefreshing = it
            }
            albumListLiveData.observe(this@SingerDetailTabAlbumFragment) {
                if (stalePage != null && it === stalePage) {
                    stalePage = null
                    return@observe
                }
                val albumList = it.data
                // Example: after init, currentPage is 1, so the first result replaces the list and
                // installs the empty view. The increment makes it 2, so the next load-more result
                // is appended.
                if (currentPage == 1) {
                    albumAdapter.setList(albumList)
                    albumAdapter.setEmptyView(R.layout.layout_no_data)
                } else {
                    albumAdapter.addData(albumList)
                }
                currentPage++
                if (albumList.isEmpty()) {
                    albumAdapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    albumAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    companion object {
        fun newInstance(singerId: Int): SingerDetailTabAlbumFragment {
            return SingerDetailTabAlbumFragment().apply {
                arguments = bundleOf("key_singer_id" to singerId)
            }
        }
    }
}
