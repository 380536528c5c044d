/*
 * Covers singers from Home: the typed singer list with its follow button, a singer's page with its
 * tabs and fans, a private singer seen by a visitor, and a missing one. Follow state is checked
 * twice, once on the button label and once on the backend through UserApi. A label that changes
 * without a saved follow therefore fails the test.
 */
package com.talbelix.music.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.music.R
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.ui.home.singer.detail.SingerDetailActivity
import com.talbelix.music.ui.home.singer.list.SingerListActivity
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.mine.userStarFollow.UserStarFollowActivity
import com.talbelix.music.view.common.adapter.MVAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Singers by type (follow, unfollow), a singer's page with its tabs, and its fans and follows. */
class SingerTest : HomeAppTest() {

    @Test
    fun browseSingersByTypeAndFollowOne() {
        login()
        val main = openHome("林小雨")
        tap(main, R.id.btnHotSingersMore)
        val list = follow(main) as SingerListActivity
        waitText(list, "极光乐队")
        val button = row(list, "极光乐队").findViewById<TextView>(R.id.btnFollow)
        assertEquals("关注", button.text)
        tap(button)
        // The follow call is asynchronous, so the test waits on the label rather than reading it
        // at once.
        waitFor("followed") { button.text == "已关注" }
        assertTrue(api<UserApi, Boolean> { getUserDetail(5).data!!.guanzhuCheck })

        selectTab(list, "华语男歌手")
        waitText(list, "陈默")
        // Picking another singer type reloads the list, so the band of the first type must be
        // gone.
        assertNull(find(list, "极光乐队"))
    }

    @Test
    fun followNeedsLogin() {
        val list = launch(SingerListActivity::class.java)
        waitText(list, "极光乐队")
        tap(row(list, "极光乐队").findViewById<TextView>(R.id.btnFollow))
        assertEquals("请先登录", lastToast())
        // Without a login, the tap toasts and starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun singerPageShowsItsTabsFansAndUnfollows() {
        login()
        val main = openHome("林小雨")
        tap(row(main.findViewById<RecyclerView>(R.id.rvSinger), "林小雨").findViewById(R.id.ivCover))
        val page = follow(main) as SingerDetailActivity
        waitText(page, "雨后的街")
        assertNotNull(find(page, "窗台"))
        selectTab(page, "专辑")
        waitText(page, "雨季")
        selectTab(page, "MV")
        // its list's rows: an answer that comes in while the pager scrolls is laid out only at the next layout
        waitFor("its MV") { (currentPage(page).findViewById<RecyclerView>(R.id.recyclerView).adapter as MVAdapter).data.any { it.mname == "雨后的街" } }
        selectTab(page, "兔圈")
        // The circle tab only has to produce a non-empty list.
        waitFor("its circle") { (currentPage(page).findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }
        selectTab(page, "简介")
        waitText(page, "独立唱作人，偏爱民谣与城市流行。")

        // Fans of 林小雨: the seeded user 1.
        tap(page, R.id.tvStarCount)
        val fans = follow(page) as UserStarFollowActivity
        waitText(fans, "乐迷小王")

        val button = page.findViewById<TextView>(R.id.btnFollow)
        // The logged-in user is one of the fans just shown, so the button starts as followed and
        // the tap unfollows.
        assertEquals("已关注", button.text)
        tap(button)
        waitFor("unfollowed") { button.text == "关注" }
        // Id 2 is the same singer id that privateSingerHidesCounts launches the page with.
        assertFalse(api<UserApi, Boolean> { getUserDetail(2).data!!.guanzhuCheck })
    }

    @Test
    fun privateSingerHidesCounts() {
        login("13800000002")
        api<UserApi, Any?> { setPrivacy(0) }
        resetLogin() // seen by someone else (a visitor); no second login, which late answers of the first could undo
        val page = launch(SingerDetailActivity::class.java, Intent().putExtra("key_singer_id", 2))
        waitText(page, "林小雨")
        // A private singer's fan count is masked, and the privacy layout shows.
        assertEquals("****", page.findViewById<TextView>(R.id.tvStarCount).text)
        assertTrue(page.findViewById<View>(R.id.lNoPrivacy).isShown)
        tap(page, R.id.tvStarCount)
        // Tapping the masked count starts nothing, so the fans page stays closed.
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun missingSingerShowsTheAnswersMessage() {
        launch(SingerDetailActivity::class.java, Intent().putExtra("key_singer_id", 99))
        // The backend's message for id 99 reaches the user as a toast.
        waitFor("error toast") { lastToast() == "内容不存在或已删除" }
    }
}
