/*
 * Shows a paged album list whose pages come from AlbumListVm through its albumListLiveData, with
 * pull-to-refresh and load-more both calling the view model's request(). The observer is the only
 * place that moves the page counter forward. Page 1 replaces the adapter's list and any later page
 * is appended, so every request reads the counter as the observer last left it. The refresh
 * spinner follows the view model's dialogStatus. A page the LiveData already held before this
 * activity started is skipped once, so an old list is not shown twice.
 */
package com.talbelix.music.ui.home.album.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityAlbumListBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.ui.home.search.SearchActivity
import com.talbelix.music.view.common.adapter.AlbumAdapter

class AlbumListActivity :
    BaseMusicActivity<AlbumListVm, ActivityAlbumListBinding>() {
    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Load-more asks for whatever page currentPage now holds. The observer has already advanced it
     * past the last delivered page. The adapter asks for more while 10 items are still unseen.
     */
    private val albumAdapter: AlbumAdapter by lazy {
        AlbumAdapter().apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.request()
            }
            loadMoreModule.preLoadNumber = 10
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.recyclerView.adapter = albumAdapter
        vb.refreshLayout.setOnRefreshListener {
            // Going back to page 1 makes the observer replace the list instead of appending to it.
            viewModel.currentPage = 1
            viewModel.request()
        }
        clickAnim(vb.ivSearch) {
            SearchActivity.start(this)
        }
    }

    fun initData() {
        // LiveData hands its current value to each new observer, so a list kept by a surviving
        // view model would arrive before the fresh request's result. That value is recorded here
        // so the observer can skip it.
        stalePage = viewModel.albumListLiveData.value
        viewModel.apply {
            currentPage = 1
            request()
        }
    }

    override fun observe() {
        viewModel.albumListLiveData.observe(this) {
            // The test compares identity, so a freshly fetched list that only equals the stale one
            // is still shown. A null marker skips nothing.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                albumAdapter.setList(it)
                albumAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                albumAdapter.addData(it)
            }
            // The page that came back is done, so the next request fetches the following one. For
            // example, after page 1 arrives the counter reads 2, and the next load-more asks for
            // page 2.
            viewModel.currentPage++
            if (it.isEmpty()) {
                // An empty page means there is nothing more to load, so load-more stops until a
                // refresh.
                albumAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                albumAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        viewModel.dialogStatus.observe(this) {
            // The view model turns its dialog on only for page 1, so only first-page loads spin
            // this indicator.
            vb.refreshLayout.isRefreshing = it
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AlbumListActivity::class.java))
        }
    }
}
