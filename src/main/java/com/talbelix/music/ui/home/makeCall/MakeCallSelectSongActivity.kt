/*
 * Lets the user pick a song to make a call with, starting from a recommended list and switching to
 * paged keyword search once results arrive. The search keyword goes into viewModel.currentSearch
 * before searchSongs runs. Results come back through searchSongsLiveData, and the load-more
 * listener calls searchSongs again for later pages. The observer replaces or appends rows
 * according to viewModel.currentPage and then advances it. checkedSong is shared with
 * MakeCallSelectSongAdapter, which reads it to tick check boxes. The Next button and taps on
 * recommended songs both require login before MakeCallActivity opens with the song id.
 */
package com.talbelix.music.ui.home.makeCall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.ActivityMakeCallSelectSongBinding
import com.talbelix.music.R
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.view.dialog.CallRulesDialog

/**
 * 选择歌曲
 *
 */
class MakeCallSelectSongActivity :
    BaseVmActivity<MakeCallViewModel, ActivityMakeCallSelectSongBinding>() {

    private val adapter by lazy {
        MakeCallSelectSongAdapter(this).apply {
            // Clicking a row moves the single selection. Both the old and the new row are
            // refreshed with a non-empty payload, so only the payload overload of convert runs and
            // just the check box is redrawn.
            setOnItemClickListener { adapter, view, position ->
                val preIndex = data.indexOf(checkedSong)
                checkedSong = getItem(position)
                if (preIndex >= 0) adapter.notifyItemChanged(preIndex, "")
                adapter.notifyItemChanged(position, "")
            }

            loadMoreModule.setOnLoadMoreListener {
                viewModel.searchSongs()
            }
        }
    }

    var checkedSong: YjSong? = null
        /**
         * The private setter lets the adapter read the selection but not change it. Next is
         * enabled exactly when a song is selected.
         */
        private set(value) {
            field = value
            vb.btnNext.isEnabled = value != null
        }

    private val recommendSongAdapter by lazy {
        RecommendSongAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                if (UserManager.isLogin()){
                    MakeCallActivity.start(this@MakeCallSelectSongActivity,getItem(position).id)
                }else{
                    toastCenter("请先登录")
                    LoginActivity.start(this@MakeCallSelectSongActivity)
                }
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        // Only the search action triggers a search. Returning false leaves the event unconsumed,
        // so the default editor handling still runs.
        vb.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            false
        }
        vb.recyclerView.adapter = adapter
        vb.topBar.setRightTitleClickListener {
            CallRulesDialog.show(this)
        }

        vb.rvRecommendSongs.adapter = recommendSongAdapter
        vb.btnNext.clickAnim {
            if (UserManager.isLogin()){
                // The null check does nothing if no song is selected, which matches the disabled
                // button.
                checkedSong?.let { MakeCallActivity.start(this,it.id) }
            }else{
                toastCenter("请先登录")
                LoginActivity.start(this)
            }
        }
    }

    private fun initData() {
        viewModel.requestRecommendSongs {
            recommendSongAdapter.setList(it)
        }
    }

    private fun search() {
        val keyword = vb.etSearch.text.toString().trim()
        // A blank keyword after trimming is rejected, and currentSearch keeps its previous value.
        if (keyword.isBlank()) {
            toast("请输入搜索内容")
            return
        }
        viewModel.currentSearch = keyword
        viewModel.searchSongs()

    }

    override fun observe() {
        super.observe()
        // The first result hides the recommendations for good and shows the search panel.
        viewModel.searchSongsLiveData.observe(this) {
            vb.slRecommend.visibility = View.GONE
            vb.llSearchResult.visibility = View.VISIBLE
            // Page 1 replaces the list and installs the empty view, and later pages append. For
            // example, 20 songs on page 1 fill the list and currentPage becomes 2. A later empty
            // result appends nothing, still increments the page, and ends paging with the
            // load-more footer hidden.
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            viewModel.currentPage++
            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MakeCallSelectSongActivity::class.java)
            context.startActivity(intent)
        }
    }

}
