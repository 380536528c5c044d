/*
 * Checks the Mine tab for each account type: the coin count, the unread dot and what each grid
 * entry opens, for a normal user and for a musician. It also checks the progress bar of a musician
 * application in progress. openEach clicks the grid titles in the order of a string array and
 * records, for each one, either a popup or the short class name of the started activity. It
 * consumes each result so the next title starts clean.
 */
package com.talbelix.music.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.music.R
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MusicianApi
import com.talbelix.music.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MineFragmentTest : MineAppTest() {

    /** Clicks every entry of the grid, in the order of the titles array, and returns what each opened. */
    private fun openEach(main: MainActivity, titles: Int): Map<String, String> {
        val grid = main.findViewById<RecyclerView>(R.id.rvFuncs)
        return main.resources.getStringArray(titles).associateWith { title ->
            clickRow(grid, title)
            // A click may show a popup or start an activity, and either can come late, so both are
            // polled.
            waitFor("what $title opens") { popupShowing() || shadowOf(main).peekNextStartedActivity() != null }
            if (popupShowing()) {
                // Closing the popup keeps it from covering the grid for the next title.
                closePopup()
                "popup"
            } else {
                // Unlike peek, nextStartedActivity removes the intent, so the next title's check
                // sees only its own activity.
                shadowOf(main).nextStartedActivity.component!!.shortClassName.substringAfterLast('.')
            }
        }
    }

    @Test
    fun profileCoinsBadgeAndNormalGrid() {
        login()
        val main = openMine("乐迷小王")
        assertEquals("200", main.findViewById<TextView>(R.id.tvMusicCoin).text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.slApplyProgress).visibility)
        // the seeded welcome message is unread: the dot shows on "我的消息" only
        val grid = main.findViewById<RecyclerView>(R.id.rvFuncs)
        waitFor("unread dot on 我的消息") {
            var row = find(grid, "我的消息")!!
            // Climbs from the title's text view to the grid's direct child, which is the row that
            // holds vUnread.
            while (row.parent !== grid) row = row.parent as View
            row.findViewById<View>(R.id.vUnread).visibility == View.VISIBLE
        }
        // Map equality ignores order, so this checks which title opens what, not the order of the
        // grid.
        assertEquals(
            mapOf(
                "申请音久音乐人" to "ApplyPersonMusicianTypeActivity", "申请企业音乐人" to "ApplyCorMusicianActivity",
                "签到" to "popup", "邀请" to "popup", "关注" to "MyStarFollowActivity", "助力" to "MyHelpActivity",
                "历史播放" to "MyHistoryActivity", "我的下载" to "MyDownloadActivity", "我的喜欢" to "MyLikeActivity",
                "我的评论" to "MyCommentActivity", "我要充值" to "ChargeActivity", "音乐币" to "MyMusicCoinActivity",
                "我的消息" to "MyMessageActivity", "抽奖" to "RewardActivity",
            ),
            openEach(main, R.array.function_normal_titles)
        )
    }

    @Test
    fun musicianGrid() {
        login("13800000002")
        val main = openMine("林小雨")
        assertEquals("520", main.findViewById<TextView>(R.id.tvMusicCoin).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.slMusicianFunc).visibility)
        // A musician's Mine tab shows the musician panel and hides clSonglist.
        assertEquals(View.GONE, main.findViewById<View>(R.id.clSonglist).visibility)
        assertEquals(
            mapOf(
                "作品数据" to "MyMusicDataWebActivity", "音乐人资料" to "MusicianInformationActivity",
                "我要打榜" to "MakeCallSelectSongActivity", "我的发行" to "MyPublishActivity", "版权注册" to "CopyrightListActivity",
                "获取KTV" to "MakeKtvActivity", "粉丝" to "MyStarFollowActivity", "关注" to "MyStarFollowActivity",
                "助力" to "MyHelpActivity", "签到" to "popup", "邀请" to "popup", "历史播放" to "MyHistoryActivity",
                "我的下载" to "MyDownloadActivity", "我的喜欢" to "MyLikeActivity", "我的歌单" to "MySongListActivity",
                "我的评论" to "MyCommentActivity", "我的收益" to "MyEarningsWebActivity", "我要提现" to "WithdrawActivity",
                "我要充值" to "ChargeActivity", "音乐币" to "MyMusicCoinActivity", "我的消息" to "MyMessageActivity",
                "抽奖" to "RewardActivity",
            ),
            openEach(main, R.array.function_musician_titles)
        )
    }

    @Test
    fun applicationInProgressShowsProgressAndBlocksANewOne() {
        login()
        // Submits the first step of a personal musician application through the API before Mine
        // opens, so the profile loads with an application in progress.
        runBlocking {
            HttpClient.retrofit.create(MusicianApi::class.java)
                .personalApplyMusicianStep1(0, "王小明", 1, "a.png", "b.png", "11010519900307123X")
        }
        val main = openMine("乐迷小王")
        waitFor("musician progress") { main.findViewById<View>(R.id.slApplyProgress).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.viewPersonProgress).visibility)
        // Only the personal progress view shows, matching the personal application submitted
        // above.
        assertEquals(View.GONE, main.findViewById<View>(R.id.viewCompanyProgress).visibility)
        clickRow(main.findViewById<View>(R.id.rvFuncs), "申请音久音乐人")
        waitFor("in-progress notice") { popupShowing() && find(popup(), "您已在申请中，请去个人中心继续完善") != null }
        // The notice popup takes the place of the application page, so no activity is started.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }
}
