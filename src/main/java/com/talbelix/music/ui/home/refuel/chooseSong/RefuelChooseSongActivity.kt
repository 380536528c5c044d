/*
 * Lets the user pick a song, from a recommended list or from search results, and then opens
 * SongDoRefuelActivity with that song's id. Setup wires up the search field, both lists and the
 * next button, then asks the view model for recommended songs. A search stores the query in the
 * view model and fetches a page. The observer on searchSongsLiveData hides the recommendations,
 * shows the results and advances currentPage. checkedSong is the one shared selection: result rows
 * compare against it for their checkbox, and it controls the next button, which, like tapping a
 * recommended song, opens the login screen instead when no user is logged in.
 */
package com.talbelix.music.ui.home.refuel.chooseSong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.ActivityRefuelChooseSongBinding
import com.talbelix.music.ui.home.refuel.doRefuel.SongDoRefuelActivity
import com.talbelix.music.ui.login.LoginActivity

class RefuelChooseSongActivity :
    BaseVmActivity<RefuelChooseSongViewModel, ActivityRefuelChooseSongBinding>() {

    private val adapter by lazy {
        object : BaseQuickAdapter<YjSong, BaseViewHolder>(R.layout.item_make_call_select_song), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: YjSong) {
                holder.getView<TextView>(R.id.tvSongTitle).text = item.mname
                holder.getView<ImageView>(R.id.ivCover).loadImage(context = context, img = item.mimg)
                holder.getView<TextView>(R.id.tvSinger).text = item.displaySinger
                // A full bind checks the box only for the row equal to checkedSong, so at most one
                // visible row is checked for a given selection.
                holder.getView<CheckBox>(R.id.chk).isChecked = item == checkedSong
            }

            /**
             * This runs when notifyItemChanged passes a payload, so only the checkbox is refreshed
             * and the title, cover and singer stay as bound.
             */
            override fun convert(holder: BaseViewHolder, item: YjSong, payloads: List<Any>) {
                holder.getView<CheckBox>(R.id.chk).isChecked = item == checkedSong
            }
        }.apply {
            //item点击时选定歌曲
            setOnItemClickListener { adapter, view, position ->
                val index = data.indexOf(checkedSong)
                // The old index is read before checkedSong changes, so both the previous row and
                // the tapped row can be redrawn with a payload. If nothing was selected before,
                // indexOf gives -1 and only the tapped row updates.
                checkedSong = getItem(position)
                if (index >= 0) {
                    adapter.notifyItemChanged(index, "")
                }
                adapter.notifyItemChanged(position, "")
            }
            // Load-more reuses the stored query and currentPage, which the observer has already
            // moved to the next page.
            loadMoreModule.setOnLoadMoreListener {
                viewModel.searchSongs()
            }
        }
    }

    private val recommendSongAdapter by lazy {
        object : BaseQuickAdapter<YjSong, BaseViewHolder>(R.layout.item_search_recommend_song) {
            override fun convert(holder: BaseViewHolder, item: YjSong) {
                holder.setText(R.id.tvSongTitle, item.mname)
                holder.setText(R.id.tvSinger, item.displaySinger)
                // Numbers are the 1-based position, zero-padded below 10: position 0 shows 01 and
                // position 9 shows 10.
                val i = holder.bindingAdapterPosition + 1
                holder.setText(R.id.tvNumber, if (i < 10) "0$i" else i.toString())
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                if (UserManager.isLogin()) {
                    SongDoRefuelActivity.start(this@RefuelChooseSongActivity, getItem(position).id)
                } else {
                    toastCenter("请先登录")
                    LoginActivity.start(this@RefuelChooseSongActivity)
                }
            }
        }
    }

    private var checkedSong: YjSong? = null
        set(value) {
            field = value
            // Every assignment also updates the next button, so it is enabled exactly while a song
            // is chosen.
            vb.btnNext.isEnabled = field != null
        }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RefuelChooseSongActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            // Returning false leaves the action unconsumed, so default editor handling still runs
            // after the search starts.
            false
        }

        vb.recyclerView.adapter = adapter

        vb.btnNext.clickAnim {
            if (UserManager.isLogin()) {
                // With no selection the tap does nothing.
                checkedSong?.run {
                    SongDoRefuelActivity.start(this@RefuelChooseSongActivity, this.id)
                }
            } else {
                toastCenter("请先登录")
                LoginActivity.start(this@RefuelChooseSongActivity)
            }
        }

        vb.rvRecommendSongs.adapter = recommendSongAdapter
    }

    private fun initData() {
        viewModel.requestRecommendSongs {
            recommendSongAdapter.setList(it)
        }
    }

    private fun search() {
        val searchStr = vb.etSearch.text.toString().trim()
        // Text is trimmed first, so input of only spaces gets a toast and sends no request.
        if (searchStr.isBlank()) {
            toast("请输入搜索内容")
        } else {
            // The page resets to 1 only when the text differs. Submitting the same text again
            // keeps the current page, so its response is appended instead of replacing the list.
            viewModel.currentSearch = searchStr
            viewModel.searchSongs()
        }
    }

    override fun observe() {
        super.observe()
        viewModel.searchSongsLiveData.observe(this) {
            vb.slRecommend.visibility = View.GONE
            vb.llSearchResult.visibility = View.VISIBLE
            // Page 1 replaces the list and sets the empty view, and later pages are appended. The
            // counter then advances, so after page 1 arrives currentPage is 2 for the next
            // load-more.
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            viewModel.currentPage++

            if (it.isEmpty()) {
                // An empty page ends paging with the end view hidden, and any other page lets
                // load-more fire again.
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}
