/*
 * Shows a paged, searchable list of refuel songs and plays a song when its row is tapped. Each
 * list the view model publishes either replaces the rows when the view model's page counter is 1
 * or is appended to them, and then the activity advances that counter itself. The search box and
 * the load-more callback both call the same request, so the counter decides whether the results
 * replace or extend the list. Tapping a row fetches the song's details, and the song that comes
 * back is passed to playMusic.
 */
package com.talbelix.music.ui.home.refuel.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.talbelix.base.ext.loadImage
import com.talbelix.base.util.hideInputKeyboard
import com.talbelix.music.R
import com.talbelix.music.base.model.YjRefuelSong
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.ActivityRefuelListBinding
import com.talbelix.music.databinding.ItemRefuelListBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.play.playMusic

class RefuelListActivity : BaseMusicActivity<RefuelListViewModel, ActivityRefuelListBinding>() {

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, RefuelListActivity::class.java))
    }

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        // Each row shows the cover, title, singer, amount and four counts, and LoadMoreModule
        // gives the adapter its load-more footer.
        object : BaseQuickAdapter<YjRefuelSong, BaseDataBindingHolder<ItemRefuelListBinding>>(R.layout.item_refuel_list), LoadMoreModule {
            override fun convert(
                holder: BaseDataBindingHolder<ItemRefuelListBinding>,
                item: YjRefuelSong
            ) {
                holder.dataBinding?.run {
                    ivCover.loadImage(activity = this@RefuelListActivity, url = item.mimg)
                    tvSongTitle.text = item.mname
                    tvSingerName.text = "歌手名称：${item.singer}"
                    tvAmount.text = "${item.lmoney.toInt()}个"
                    tvSongPlayCount.text = item.bfcount.toString()
                    tvSongCommentCount.text = item.plcount.toString()
                    tvSongDownloadCount.text = item.xzcount.toString()
                    tvSongLikeCount.text = item.sccount.toString()
                }
            }
        }.apply {
            // The request asks for whatever page currentPage holds now, which the observer moved
            // forward after the last delivery.
            loadMoreModule.setOnLoadMoreListener {
                viewModel.request()
            }
            setOnItemClickListener { _, _, position ->
                viewModel.getSongDetail(getItem(position).mid)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initData() {
        // The old value is taken before the page is reset, so the observer can tell when LiveData
        // replays that same list to a new observer.
        stalePage = viewModel.refuelListLiveData.value
        viewModel.apply {
            currentPage = 1
            request()
        }
    }

    private fun initView() {
        vb.rvList.adapter = adapter
        vb.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideInputKeyboard(vb.etSearch)
                search()
            }
            // Returning false leaves the editor action unconsumed.
            false
        }
    }

    /**
     * 搜索歌曲
     */
    private fun search() {
        val keyword = vb.etSearch.text.toString().trim()
        // If the keyword has not changed, the page counter stays where it is, so searching the
        // same text again fetches the next page and appends it.
        viewModel.currentSearch = keyword
        viewModel.request()
    }

    override fun observe() {
        super.observe()
        viewModel.refuelListLiveData.observe(this) { list ->
            if (stalePage != null && list === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                adapter.setList(list)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(list)
            }
            // For example, page 1 arrives, replaces the rows and sets currentPage to 2; the next
            // load-more then fetches page 2 and appends it.
            viewModel.currentPage++

            if (list.isEmpty()) adapter.loadMoreModule.loadMoreEnd(true)
            else adapter.loadMoreModule.loadMoreComplete()
        }
        viewModel.songLiveData.observe(this) { song ->
            playMusic(song)
        }
    }
}
