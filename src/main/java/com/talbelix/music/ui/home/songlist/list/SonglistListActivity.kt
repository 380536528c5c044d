/*
 * Shows a paged list of song lists with pull-to-refresh, load-more and a search shortcut, driving
 * SonglistListVm through its currentPage and request(). Each delivered page replaces the list when
 * currentPage is 1 and is appended otherwise. The observer, not the request, then increments
 * currentPage, so the view model's counter always names the next page to fetch. Errors on later
 * pages mark load-more as failed, and dialogStatus drives the refresh spinner. An EventBus event
 * with code 2 removes the song list whose id equals the event data.
 */
package com.talbelix.music.ui.home.songlist.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.util.Event
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivitySonglistListBinding
import com.talbelix.music.ui.home.search.SearchActivity
import com.talbelix.music.view.common.adapter.SongListAdapter
import org.greenrobot.eventbus.Subscribe

class SonglistListActivity : BaseVmActivity<SonglistListVm, ActivitySonglistListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SonglistListActivity::class.java))
        }
    }

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val songListAdapter: SongListAdapter by lazy {
        SongListAdapter().apply {
            loadMoreModule.apply {
                setOnLoadMoreListener { viewModel.request() }
                preLoadNumber = 10
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.recyclerView.adapter = songListAdapter //歌单列表
        vb.refreshLayout.setOnRefreshListener {
            viewModel.apply {
                // Resetting to page 1 makes the observer replace the list instead of appending to
                // it.
                currentPage = 1
                request()
            }
        }
        //搜索
        vb.ivSearch.clickAnim {
            SearchActivity.start(this)
        }
    }

    fun initData() {
        // LiveData hands its current value to a newly registered observer, so a page left from
        // earlier would otherwise be shown again and advance currentPage; capturing it lets the
        // observer skip that one delivery.
        stalePage = viewModel.songlistListLiveData.value
        viewModel.apply {
            currentPage = 1
            request()
        }
    }

    override fun observe() {
        viewModel.errorLiveData.observe(this) {
            // Only load-more failures reach the adapter; a failed first page leaves the list as it
            // was.
            if (viewModel.currentPage > 1) songListAdapter.loadMoreModule.loadMoreFail()
        }
        viewModel.songlistListLiveData.observe(this) {
            // Identity (===) rather than equality, so a freshly fetched page with equal content is
            // still displayed.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                songListAdapter.setList(it)
                songListAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                songListAdapter.addData(it)
            }
            // Example: after page 1 arrives, currentPage becomes 2, so the next load-more requests
            // page 2.
            viewModel.currentPage++
            if (it.isEmpty()) {
                // An empty page ends load-more.
                songListAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                songListAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
    }

    @Subscribe
    fun onSongListDelete(event: Event<Int>) {
        when (event.code) {
            2 -> {
                // If event.data is null, nothing matches, the index is -1 and nothing is removed.
                val index = songListAdapter.data.indexOfFirst {
                    event.data != null && it.id == event.data
                }
                if (index >= 0) {
                    songListAdapter.removeAt(index)
                }
            }
        }
    }

    override fun registerEventBus() = true
}
