/*
 * Checks the earnings and work-data web screens and the native detail screens they link to. The
 * web screens must load backend URLs that carry the current token. Links the page would follow are
 * passed straight to the WebView's client through openLink: a true result means the app handled
 * the link itself, and nextStartedActivity then tells which screen it opened. Tabbed detail
 * screens are walked with eachTab, and shownList reads the items of the page the ViewPager2
 * currently shows. Data is seeded beforehand on the test thread through SingerRepo.singerHelp and
 * SongApi.makeCall.
 */
package com.talbelix.music.money

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.google.android.material.tabs.TabLayout
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjExpenseDetail
import com.talbelix.music.base.model.YjMusicCoinDetail
import com.talbelix.music.base.repo.SingerRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.SongApi
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.data.MyMusicDataWebActivity
import com.talbelix.music.ui.mine.musicCoin.MyMusicCoinActivity
import com.talbelix.music.ui.mine.myEarnings.MyEarningsWebActivity
import com.talbelix.music.ui.mine.myEarnings.expense.ExpenseDetailActivity
import com.talbelix.music.ui.mine.myEarnings.income.IncomeDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Earnings and work data (web pages with the token), income and expense details, the music-coin bill. */
class EarningsTest : MoneyTest() {

    /**
     * Collects every WebView under root, depth first; a view that is neither a WebView nor a group
     * gives an empty list.
     */
    private fun webViews(root: View): List<WebView> =
        if (root is WebView) listOf(root) else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } } ?: emptyList()

    /** The page asks for a native screen: the link goes to the WebViewClient as a WebView would hand it. */
    private fun openLink(web: WebView, url: String): Boolean = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
        // Only the URL matters to the client here; the other answers describe a top-frame GET that
        // the user tapped, with no redirect.
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    /** Shows each tab of [activity] in turn; [rows] gives the list shown on a tab once it has loaded. */
    private fun eachTab(activity: android.app.Activity, check: (Int) -> Unit) {
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        for (i in 0 until tabs.tabCount) {
            // Tabs are tapped through userTap, so a tab that is not laid out and shown fails the
            // test; the 100 ms lets the pager settle before check gets the tab index.
            tabs.getTabAt(i)!!.view.userTap()
            advance(100)
            check(i)
        }
    }

    private fun shownList(activity: android.app.Activity): List<Any?> {
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // ViewPager2's first child is its internal RecyclerView. The current item's view holder
        // gives the shown page, and the non-null assertion fails if that page is not laid out yet.
        val page = (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        return rows(page, R.id.recyclerView)
    }

    @Test
    fun aSingerExpensePageThatFailsOffersARetry() {
        login()
        // A singer-help record is made before the screen opens, so the expense list has rows for
        // its first answer.
        runBlocking { SingerRepo.singerHelp(2, 2) }
        val expense = offlineAfterAnswer { launch(ExpenseDetailActivity::class.java) }
        waitFor("the retry footer") { find(expense, "load more failed") != null }
    }

    @Test
    fun anOtherIncomePageThatFailsOffersARetry() {
        login() // the seed's top-up of 200 coins
        val income = launch(IncomeDetailActivity::class.java)
        // The first tab holds no help income, so it shows the empty state; the fourth tab holds
        // the seeded top-up and is opened while the network is cut after its first answer.
        waitFor("no singer help income") { find(income, "暂无数据") != null }
        offlineAfterAnswer { income.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.view.userTap() }
        waitFor("the retry footer") { find(income, "load more failed") != null }
    }

    @Test
    fun earningsPagesCarryTheTokenAndOpenTheIncomeDetails() {
        login()
        runBlocking { SingerRepo.singerHelp(2, 2) }
        // User 2 is on the receiving side of the help that user 1 just made.
        switchTo("13800000002")
        val main = launch(MainActivity::class.java)
        click(main, "我的")
        waitFor("Mine functions") { find(main, "我的收益") != null }
        clickRow(main, "我的收益")
        val earnings = follow(main) as MyEarningsWebActivity
        advance(100)
        val income = webViews(earnings.window.decorView).first()
        // The income page loads with type 0 and the logged-in user's token.
        assertEquals("${Backend.start()}music.example/mobileRevenueAndExpenditure?type=0&token=${UserManager.token}", shadowOf(income).lastLoadedUrl)
        // A link to the same web page returns false, so the WebView loads it itself instead of the
        // app opening a screen.
        assertEquals(false, openLink(income, "${Backend.start()}music.example/mobileRevenueAndExpenditure?type=1"))

        // Links with the yjyy scheme are handled by the app, which starts native screens for them.
        assertTrue(openLink(income, "yjyy://income_detail"))
        val detail = follow(earnings) as IncomeDetailActivity
        // Only the first tab, which holds the help income, is waited on for rows; the other tabs
        // are just shown in turn.
        eachTab(detail) { tab -> if (tab == 0) waitFor("singer help income") { advance(50); shownList(detail).isNotEmpty() } }
        assertEquals(listOf("歌手助力", "歌曲助力", "流量收益", "其他"), (0 until 4).map { detail.findViewById<TabLayout>(R.id.tabLayout).getTabAt(it)!!.text })
        assertTrue(openLink(income, "yjyy://expense_detail"))
        // The expense link is checked only through the intent it starts; that screen is not
        // launched.
        assertEquals(ExpenseDetailActivity::class.java.name, shadowOf(earnings).nextStartedActivity.component!!.className)
    }

    @Test
    fun workDataPageAndTheExpenseDetails() {
        login("13800000002")
        val data = launch(MyMusicDataWebActivity::class.java)
        val web = webViews(data.window.decorView).first()
        assertEquals("${Backend.start()}creator-portal.example/musicianCreationCenter/workData/mobileWorks?token=${UserManager.token}", shadowOf(web).lastLoadedUrl)
        // The page's HTML is fetched again from the backend on the test thread, and its href
        // values must be exactly these three links, in this order.
        assertEquals(listOf("yjyy://income_detail", "yjyy://expense_detail", "yjyy://back"), Regex("href=\"([^\"]+)").findAll(URL(shadowOf(web).lastLoadedUrl).readText()).map { it.groupValues[1] }.toList())
        assertTrue(openLink(web, "yjyy://income_detail"))
        assertEquals(IncomeDetailActivity::class.java.name, shadowOf(data).nextStartedActivity.component!!.className)
        openLink(web, "yjyy://back")
        // The back link finishes the web screen.
        assertTrue(data.isFinishing)

        switchTo("13800000001")
        // User 1's expenses: the help appears on tab 0 and the call made through SongApi appears
        // on tab 2; tab 1 is only shown.
        runBlocking {
            SingerRepo.singerHelp(2, 2)
            HttpClient.retrofit.create(SongApi::class.java).makeCall(6, 5, 3)
        }
        val expense = launch(ExpenseDetailActivity::class.java)
        eachTab(expense) { tab ->
            if (tab == 0) waitFor("singer help expense") { advance(50); shownList(expense).isNotEmpty() }
            if (tab == 0) assertEquals("林小雨", (shownList(expense)[0] as YjExpenseDetail).musicName)
            if (tab == 2) waitFor("call expense") { advance(50); shownList(expense).isNotEmpty() }
            if (tab == 2) assertEquals("霓虹", (shownList(expense)[0] as YjExpenseDetail).ztmusic!!.mname)
        }
    }

    @Test
    fun musicCoinBillByMonthAndType() {
        login()
        runBlocking { SingerRepo.singerHelp(2, 2) }
        val bill = launch(MyMusicCoinActivity::class.java)
        // At least two rows: a month header and at least one entry.
        waitFor("bill") { rows(bill, R.id.recyclerView).size >= 2 }
        // 190 is the seeded 200-coin top-up less the 10 spent on the help, which the second row
        // shows as -10.
        assertEquals("190", text(bill, R.id.tvMusicCoinCount))
        val rows = rows(bill, R.id.recyclerView).map { it as YjMusicCoinDetail.CoinList }
        assertTrue(rows[0].isHeader)
        assertEquals("助力：林小雨" to "-10", rows[1].title to rows[1].ye)

        click(bill, R.id.tvSelectType)
        waitFor("bill types") { popupShowing() && find(popup(), "打榜") != null }
        clickRow(popup(), "打榜")
        // No call was made in this test, so filtering the bill by that type leaves the list empty
        // once the selector shows the chosen type.
        waitFor("no call entries") { text(bill, R.id.tvSelectType) == "打榜" && rows(bill, R.id.recyclerView).isEmpty() }
    }
}
