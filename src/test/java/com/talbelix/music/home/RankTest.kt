/*
 * Walks the Rank tab from Home. It switches to the charts, waits for the single chart banner,
 * opens the hot chart, plays all of it and checks the playlist order. It then opens the push-up
 * chart and picks an earlier week from its history popup. The week to pick is read from the
 * backend through SongApi, so the test follows whatever dates the server holds.
 */
package com.talbelix.music.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.music.R
import com.talbelix.music.net.api.SongApi
import com.talbelix.music.ui.home.rank.RankDetailActivity
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Charts: the Rank tab of Home (banners, charts) and a chart's page with its history dates. */
class RankTest : HomeAppTest() {

    @Test
    fun rankTabOpensAChartThatPlaysAndShowsAnEarlierWeek() {
        val main = openHome("林小雨")
        tap(main, R.id.rbRank)
        waitText(main, "热歌榜")
        val banner = visible(main, R.id.banner) as Banner<*, *>
        waitFor("the chart banner") { banner.realCount == 1 }
        tap(row(main, "热歌榜").findViewById(R.id.card))
        val chart = follow(main) as RankDetailActivity
        waitText(chart, "北纬")

        tap(chart.findViewById<RecyclerView>(R.id.recyclerView).findViewById<View>(R.id.llPlayAll))
        waitFor("chart playing") { playing(chart) == "夜航" }
        assertEquals(listOf("夜航", "北纬", "雨后的街", "窗台", "公路", "霓虹"), playlist(chart).take(6))

        // The hot chart (by plays) has no earlier weeks; the push-up chart has.
        assertFalse(chart.findViewById<View>(R.id.btnSelectHistory).isShown)
        // The chart pages are started from MainActivity, whose Rank tab still holds the rows, so
        // the second chart is also found and followed from main.
        tap(row(main, "打榜榜").findViewById(R.id.card))
        val calls = follow(main) as RankDetailActivity
        waitText(calls, "北纬")
        val lastWeek = api<SongApi, String> { getHistoryRankDateList(3).data!![1].formatTimeStr!! }
        tap(calls, R.id.btnSelectHistory)
        click(inPopup(R.id.recyclerView), lastWeek)
        val button = calls.findViewById<TextView>(R.id.btnSelectHistory)
        waitFor("last week chosen") { button.text == lastWeek }
        waitText(calls, "北纬")
    }
}
