/*
 * Runs the song search screen: a numbered list of recommended songs, up to eight recent-search
 * chips kept in SpUtil as one "|"-joined string, and hint suggestions fetched while the user
 * types. Each keystroke while the box has focus cancels the previous hint job and starts a new one
 * that calls viewModel.queryHint after delayDo(500). The observed hint result is shown only if it
 * still matches the box text. The keyboard search action, a hint click and a history chip click
 * all go through search(), which records history, hides hints and opens SearchResultActivity.
 */
package com.talbelix.music.ui.home.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.toast
import com.talbelix.base.util.SpUtil
import com.talbelix.base.util.delayDo
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.ActivitySearchBinding
import com.talbelix.music.databinding.ItemSearchHistoryBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.play.playMusic
import com.talbelix.music.play.playView.MusicPlayActivity
import com.talbelix.music.view.dialog.Dialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchActivity : BaseMusicActivity<SearchViewModel, ActivitySearchBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    /**
     * Each row is numbered from its adapter position, padded to two digits. Tapping a row plays
     * that song and opens the player screen.
     */
    private val recommendSongAdapter by lazy {
        object : BaseQuickAdapter<YjSong, BaseViewHolder>(R.layout.item_search_recommend_song) {
            override fun convert(holder: BaseViewHolder, item: YjSong) {
                holder.setText(R.id.tvSongTitle, item.mname)
                holder.setText(R.id.tvSinger, item.displaySinger)
                // bindingAdapterPosition is 0-based. The first row shows "01" and the tenth shows
                // "10".
                val position = holder.bindingAdapterPosition + 1
                val number = if (position < 10) "0${position}" else "${position}"
                holder.setText(R.id.tvNumber, number)
            }
        }.apply {
            setOnItemClickListener { _, _, pos ->
                this@SearchActivity.playMusic(getItem(pos))
                MusicPlayActivity.start(this@SearchActivity)
            }
        }
    }
    /**
     * Focus is cleared before setText so the TextWatcher, which acts only while the box is
     * focused, starts no new hint query for the chosen text.
     */
    private val searchHintAdapter by lazy {
        SearchHintAdapter().apply {
            setOnItemClickListener { _, _, pos ->
                vb.etSearch.clearFocus()
                vb.etSearch.setText(getItem(pos))
                vb.rvSearchHint.visibility = View.GONE
                search()
            }
        }
    }
    /**
     * Holds the pending hint query so the next keystroke can cancel it.
     */
    private var searchHintJob: Job? = null

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    override fun getKeyboardMode() = 50

    private fun initView() {
        vb.rvRecommendSongs.adapter = recommendSongAdapter
        vb.rvSearchHint.adapter = searchHintAdapter
        vb.etSearch.setOnEditorActionListener { _, actionId, _ ->
            // 键盘 搜索按钮
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            // Returning false does not consume the action, so the editor's default handling still
            // runs after search().
            false
        }
        vb.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Programmatic setText after clearFocus, from hint or history clicks, skips this
                // block.
                if (vb.etSearch.hasFocus()) {
                    val input = s.toString().trim()
                    // The cancel runs before both branches, so clearing the box also drops any
                    // pending query for the earlier text.
                    searchHintJob?.cancel()
                    if (input.isEmpty()) {
                        searchHintAdapter.setList(emptyList())
                        vb.rvSearchHint.visibility = View.GONE
                    } else {
                        vb.rvSearchHint.visibility = View.VISIBLE
                        // 搜索
                        searchHintJob = lifecycleScope.launch {
                            delayDo(500)
                            viewModel.queryHint(input)
                        }
                    }
                }
            }

        })
        clickAnim(vb.ivDeleteHistory) {
            clearHistory()
        }
        clickAnim(vb.tvCancel) {
            finish()
        }
    }

    private fun clearHistory() {
        // Confirming removes both the shown chips and the stored key, so the next
        // setHistorySearchData shows nothing.
        Dialog.showConfirmCancel(this, "确定清空全部历史记录？") {
            vb.flHistory.removeAllViews()
            SpUtil.remove("sp_search_history")
        }
    }

    /**
     * Blank or whitespace-only input shows a toast and opens nothing.
     */
    private fun search() {
        // 搜索
        val input = vb.etSearch.text.toString().trim()
        if (input.isBlank()) {
            "请输入搜索内容".toast()
            return
        }
        addSearchHistory(input)
        searchHintAdapter.setList(emptyList())
        vb.rvSearchHint.visibility = View.GONE
        SearchResultActivity.start(this, input)
    }

    private fun initData() {
        // 推荐歌曲
        viewModel.requestRecommendSongs {
            recommendSongAdapter.setList(it)
            recommendSongAdapter.setEmptyView(R.layout.layout_no_data)
        }

        // 搜索历史
        setHistorySearchData()
    }

    /**
     * An empty stored value splits to a single "", which the blank filter drops, leaving no chips.
     */
    private fun setHistorySearchData() {
        val history = SpUtil.get("sp_search_history", "")
        val historyList = history.split("|")
        vb.flHistory.removeAllViews()
        historyList.filter { it.isNotBlank() }.take(8).forEach {
            val item = it.trim()
            val tvHistoryItemBinding =
                ItemSearchHistoryBinding.inflate(layoutInflater, vb.flHistory, false)
            tvHistoryItemBinding.tvText.text = item
            // Each chip captures its own trimmed item and searches it directly.
            tvHistoryItemBinding.root.setOnClickListener { _ ->
                vb.etSearch.clearFocus()
                vb.etSearch.setText(item)
                search()
            }
            vb.flHistory.addView(tvHistoryItemBinding.root)
        }
    }

    /**
     * Stripping "|" keeps an entry from being split into two on the next read. Example: stored
     * "b|a" with input "a" gives [b, a], then [b] after remove, then [a, b], saved as "a|b".
     */
    private fun addSearchHistory(input: String) {
        val fixInput = input.replace("|", "")
        val history = SpUtil.get("sp_search_history", "")
        val historyList = history.split("|").filter { it.isNotBlank() }.toMutableList()
        // Removing an existing copy first keeps each term once and moves a repeated term to the
        // front.
        historyList.remove(fixInput)
        historyList.add(0, fixInput)
        val result = historyList.take(8).joinToString("|")
        SpUtil.put("sp_search_history", result)
        // Rebuilds the chips so the new entry appears at once.
        setHistorySearchData()
    }

    override fun observe() {
        super.observe()
        viewModel.searchHintResult.observe(this) {
            // 异步回程后需比较输入框内容是否有改变
            if (vb.etSearch.text.toString().trim() == it.search) {
                // currentSearch is set before setList so the rows bound for this result highlight
                // the matching term.
                searchHintAdapter.currentSearch = it.search
                searchHintAdapter.setList(it.result)
            }
        }
    }
}
