/*
 * Drives the follow screens against the local backend: each test logs a seeded user in, reaches a
 * fans or follows list through the app's own navigation or a direct launch, taps a row's button
 * and waits for that row to show the next button state. The row's state is read by looking up a
 * button id under the row's text, so a non-null result tells which of follow, followed or mutual
 * is shown. After each change, follows reads the relation back from the server, so the screen and
 * the stored data are checked separately.
 */
package com.talbelix.music.chat

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talbelix.music.R
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.ui.home.singer.detail.SingerDetailActivity
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.myStarFollow.MyStarFollowActivity
import com.talbelix.music.ui.mine.userStarFollow.UserStarFollowActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Follows and fans: MyStarFollowActivity from Mine, UserStarFollowActivity from a singer's page. */
class FollowTest : FriendAppTest() {

    /**
     * Asks the server directly, outside the UI, for uid's relation rows and looks for tid among
     * them; runBlocking makes the suspend call synchronous on the test thread. Only the rows of
     * this one answer are searched, with the three fixed arguments as given.
     */
    private fun follows(uid: Int, tid: Int) = runBlocking {
        HttpClient.retrofit.create(UserApi::class.java).getUserRelationShip(uid, 1, 0, 1).rows.any { it.id == tid }
    }

    @Test
    fun myFansUnfollowAndFollowBack() {
        // User 2's fans include user 1, who user 2 also follows, so the row starts on the mutual
        // button.
        login("13800000002")
        val fans = openMineEntry("林小雨", "粉丝") as MyStarFollowActivity
        waitText(fans, "乐迷小王")
        tap(button(fans, "乐迷小王", R.id.tvFollowEach)!!) // mutual: unfollow
        // Unfollowing a fan turns the row back to the plain follow button, and the server no
        // longer holds the relation from 2 to 1.
        waitFor("unfollowed") { button(fans, "乐迷小王", R.id.tvFollow) != null }
        assertFalse(follows(2, 1))
        advance(600) // the list reloads; the fan stays
        // Both conditions are needed: a row seen while the refresh is still running could belong
        // to the list from before the reload.
        waitFor("reloaded") { !fans.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing && find(fans, "乐迷小王") != null }
        tap(button(fans, "乐迷小王", R.id.tvFollow)!!) // follow back
        waitFor("mutual again") { button(fans, "乐迷小王", R.id.tvFollowEach) != null }
        assertTrue(follows(2, 1))
    }

    @Test
    fun myFollowsUnfollowDropsTheRow() {
        // The default user opens their follows and switches to the singers tab before reading
        // rows.
        login()
        val mine = openMineEntry("乐迷小王", "关注") as MyStarFollowActivity
        selectTab(mine, "歌手")
        waitText(mine, "陈默")
        // A followed singer who also follows back shows the mutual button; a one-way follow shows
        // tvFollowed.
        assertTrue(button(mine, "林小雨", R.id.tvFollowEach) != null)
        tap(button(mine, "陈默", R.id.tvFollowed)!!)
        waitFor("unfollowed") { button(mine, "陈默", R.id.tvFollow) != null }
        advance(600)
        // Unlike the fans list, the follows list drops an unfollowed row once it reloads.
        waitFor("row gone") { find(mine, "陈默") == null }
        assertFalse(follows(1, 4))
        waitFor("林小雨 stays") { find(mine, "林小雨") != null }
    }

    @Test
    fun aFansPageThatFailsOffersARetry() {
        login("13800000002")
        // The extra picks the fans list. The first page is answered, then the backend is pointed
        // at an unreachable address, so the next page fails and the list shows its retry footer.
        val fans = offlineAfterAnswer { launch(MyStarFollowActivity::class.java, Intent().putExtra("key_type", "粉丝")) }
        waitText(fans, "load more failed")
    }

    /** 林小雨's fans as [phone] sees them (home, hot singers, her page, the fans count). */
    private fun singersFans(phone: String): UserStarFollowActivity {
        login(phone)
        val main = launch(MainActivity::class.java)
        waitText(main, "林小雨")
        tap(row(main.findViewById<RecyclerView>(R.id.rvSinger), "林小雨").findViewById<View>(R.id.ivCover))
        val page = follow(main) as SingerDetailActivity
        // The fans count gets its click listener only once the singer's detail has loaded; tapping
        // earlier would start nothing, and follow would throw.
        waitFor("fans count") { page.findViewById<View>(R.id.tvStarCount).hasOnClickListeners() }
        tap(page.findViewById<View>(R.id.tvStarCount))
        return follow(page) as UserStarFollowActivity
    }

    @Test
    fun singersFansFollowAndUnfollow() {
        val fans = singersFans("13800000003")
        waitText(fans, "乐迷小王")
        tap(button(fans, "乐迷小王", R.id.tvFollow)!!)
        // A row of a fans list counts as following its page's owner: followed by me too, it shows as mutual.
        waitFor("followed") { button(fans, "乐迷小王", R.id.tvFollowEach) != null }
        // User 3 now follows user 1 on the server.
        assertTrue(follows(3, 1))
        tap(button(fans, "乐迷小王", R.id.tvFollowEach)!!)
        waitFor("unfollowed") { button(fans, "乐迷小王", R.id.tvFollow) != null }
        assertFalse(follows(3, 1))
    }

    @Test
    fun followingYourselfShowsTheServersMessage() {
        val fans = singersFans("13800000001")
        waitText(fans, "乐迷小王") // the user himself, among 林小雨's fans
        tap(button(fans, "乐迷小王", R.id.tvFollow)!!)
        // The server refuses the follow, and the app shows the server's own message as a toast;
        // the row must not turn mutual.
        waitFor("toast") { lastToast() == "不能关注自己" }
        assertNull(button(fans, "乐迷小王", R.id.tvFollowEach))
    }
}
