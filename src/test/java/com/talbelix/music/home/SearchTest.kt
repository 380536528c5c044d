/*
 * Drives search from Home's search icon through hints, hot songs, the stored history and each
 * result tab, then launches the result page and a search page with seeded history directly. type()
 * and searchFor() imitate the keyboard: text goes into etSearch, and the search key's editor
 * action starts SearchResultActivity, which follow() then takes from the search page.
 */
package com.talbelix.music.home

import android.content.Intent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.base.util.SpUtil
import com.talbelix.music.R
import com.talbelix.music.ui.home.search.SearchActivity
import com.talbelix.music.ui.home.search.SearchResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** Search: hints, hot songs, the local history, and the result tabs. */
class SearchTest : HomeAppTest() {

    private fun type(search: SearchActivity, text: String): EditText {
        val field = search.findViewById<EditText>(R.id.etSearch)
        field.requestFocus()
        field.setText(text)
        // Gives the looper time to react to the text change, which the hint list later waits on.
        advance(600)
        return field
    }

    private fun searchFor(search: SearchActivity, text: String): SearchResultActivity {
        type(search, text).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        advance(300)
        return follow(search) as SearchResultActivity
    }

    @Test
    fun searchShowsHintsHotSongsHistoryAndEachResultTab() {
        val main = openHome("林小雨")
        tap(main, R.id.ivSearch)
        val search = follow(main) as SearchActivity
        waitText(search, "01")
        assertNotNull(find(row(search.findViewById<RecyclerView>(R.id.rvRecommendSongs), "01"), "夜航"))

        type(search, "夜")
        waitFor("hint") { find(search.findViewById<RecyclerView>(R.id.rvSearchHint), "夜航") != null }

        val result = searchFor(search, "夜")
        // The query is already in shared preferences by the time the result page is followed; the
        // third test seeds two entries joined by a bar.
        assertEquals("夜", SpUtil.get("sp_search_history", ""))
        waitText(result, "夜航 Live") // comprehensive: its MV section
        for ((tab, text) in listOf("歌曲" to "夜航", "MV" to "夜航 Live", "专辑" to "夜航", "歌单" to "夜里开车")) {
            selectTab(result, tab)
            waitText(result, text)
        }

        // The history entry searches again.
        val history = search.findViewById<ViewGroup>(R.id.flHistory)
        assertNotNull(find(history, "夜"))
        // The only chip is the query stored above; tapping it starts a fresh result page with the
        // same text.
        tap(history.getChildAt(0))
        assertEquals("夜", (follow(search) as SearchResultActivity).findViewById<TextView>(R.id.tvSearch).text)
    }

    @Test
    fun singersAndUsersHaveTheirTabs() {
        val result = launch(SearchResultActivity::class.java, Intent().putExtra("key_search", "乐"))
        selectTab(result, "歌手")
        waitText(result, "极光乐队")
        selectTab(result, "用户")
        waitText(result, "乐迷小王")
    }

    @Test
    fun blankSearchIsRefusedAndHistoryIsCleared() {
        SpUtil.put("sp_search_history", "夜|雨")
        val search = launch(SearchActivity::class.java)
        waitText(search, "雨")
        // Two spaces count as blank, so the search is refused with a toast.
        type(search, "  ").onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索内容", lastToast())

        tap(search, R.id.ivDeleteHistory)
        click(popup(), "确定")
        // Clearing empties both the chip layout and the stored string.
        assertEquals(0, search.findViewById<ViewGroup>(R.id.flHistory).childCount)
        assertEquals("", SpUtil.get("sp_search_history", ""))
    }
}
