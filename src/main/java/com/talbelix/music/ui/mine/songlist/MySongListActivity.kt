/*
 * Shows the user's song lists page by page. viewModel.currentPage is the shared cursor: init and
 * pull-to-refresh reset it to 1 and request, the load-more listener requests the next page, and
 * the observer advances it after each delivered page. It also decides whether a result replaces or
 * extends the adapter's list. EventBus events keep the list current: code 1 reloads from page 1
 * and code 2 removes one item by id.
 */
package com.talbelix.music.ui.mine.songlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.util.Event
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityMySonglistBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.view.common.adapter.SongListAdapter
import org.greenrobot.eventbus.Subscribe

/**
 * @Desc： 我的歌单列表
 */
class MySongListActivity : BaseMusicActivity<SongListViewModel, ActivityMySonglistBinding>() {

    override fun registerEventBus() = true

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        SongListAdapter().apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestMySongList()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        //点击创建歌单
        vb.topBar.setRightTitleClickListener {
            SongListAddActivity.start(this)
        }
        vb.recyclerView.adapter = adapter
        // LiveData replays its current value to a new observer, so the value held before the first
        // request is captured here and recognised below by identity.
        stalePage = viewModel.songListLiveData.value
        viewModel.apply {
            currentPage = 1
            requestMySongList()
        }
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestMySongList()
        }
    }

    override fun observe() {
        viewModel.run {
            // dialogStatus drives the pull-to-refresh spinner, so it also stops spinning when a
            // load-more or event-driven request finishes.
            dialogStatus.observe(this@MySongListActivity) {
                vb.refreshLayout.isRefreshing = it
            }
            songListLiveData.observe(this@MySongListActivity) {
                // The check uses ===, so only that exact list object is skipped, and only once; a
                // fresh page with equal contents is still shown.
                if (stalePage != null && it === stalePage) {
                    stalePage = null
                    return@observe
                }
                // Example: currentPage starts at 1, so the first page replaces the list and sets
                // the empty view, then currentPage becomes 2. The next load-more result is
                // appended and moves it to 3.
                if (currentPage == 1) {
                    adapter.setList(it)
                    adapter.setEmptyView(R.layout.layout_no_data)
                } else {
                    adapter.addData(it!!)
                }
                currentPage++
                if (it.isEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    /**
     * 新增或者编辑歌单，需要刷新列表
     */
    @Subscribe
    fun refreshList(event: Event<Int>) {
        // Both subscribers receive every Event<Int> and filter by code. Code 1 is sent by
        // SongListAddActivity after a create or an edit.
        if (event.code == 1) {
            viewModel.currentPage = 1
            viewModel.requestMySongList()
        }
    }

    @Subscribe
    fun onSongListDelete(event: Event<Int>) {
        if (event.code == 2) {
            // When no item has that id, indexOfFirst returns -1 and nothing is removed.
            val index = adapter.data.indexOfFirst { it.id == event.data }
            if (index >= 0) {
                adapter.removeAt(index)
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MySongListActivity::class.java))
        }
    }

}
