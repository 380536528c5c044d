/*
 * Exercises the lists reached from the Mine grid: likes in every tab, creating and editing a song
 * list, a played list in the history, and comments that open their targets. Data a test needs is
 * first made through the API as the logged-in user. Activities started by a click are taken with
 * follow(). The song-list editor is instead launched from its recorded intent, and its result is
 * handed back by hand.
 */
package com.talbelix.music.mine

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.music.R
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CommonApi
import com.talbelix.music.ui.home.comment.CommentActivity
import com.talbelix.music.ui.home.songlist.detail.SonglistDetailActivity
import com.talbelix.music.ui.mine.comment.MyCommentActivity
import com.talbelix.music.ui.mine.history.MyHistoryActivity
import com.talbelix.music.ui.mine.like.MyLikeActivity
import com.talbelix.music.ui.mine.songlist.MySongListActivity
import com.talbelix.music.ui.mine.songlist.SongListAddActivity
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MyListsTest : MineAppTest() {

    /**
     * The circle tab is checked by row count, not by text. ViewPager2's FragmentStateAdapter tags
     * each page fragment "f" plus its item id, which by default is the position, so this tag finds
     * the current page.
     */
    private fun rowsOfCurrentTab(activity: Activity): Int {
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        val fragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!
        return fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount
    }

    @Test
    fun myLikesInEveryTab() {
        login()
        runBlocking {
            val api = HttpClient.retrofit.create(CommonApi::class.java)
            // Likes are added through CommonApi before MyLikeActivity opens, so its first load
            // already holds them.
            api.likeOrHistory(1, 2, 1)
            api.likeOrHistory(1, 4, 1)
            api.likeOrHistory(1, 5, 1)
        }
        val main = openMine("乐迷小王")
        clickRow(main.findViewById<View>(R.id.rvFuncs), "我的喜欢")
        val likes = follow(main) as MyLikeActivity
        waitFor("liked song") { find(likes, "夜航") != null }
        for ((tab, title) in listOf("专辑" to "雨季", "歌单" to "清晨的歌", "MV" to "雨后的街")) {
            selectTab(likes, tab)
            waitFor("liked $title") { find(likes, title) != null }
        }
        selectTab(likes, "兔圈")
        waitFor("liked circle") { rowsOfCurrentTab(likes) == 1 }
    }

    @Test
    fun createAndEditASongList() {
        login("13800000002")
        val main = openMine("林小雨")
        clickRow(main.findViewById<View>(R.id.rvFuncs), "我的歌单")
        val lists = follow(main) as MySongListActivity
        waitFor("own song list") { find(lists, "清晨的歌") != null }
        click(lists, "新建")
        val add = follow(lists) as SongListAddActivity
        // An empty form fails on the cover first, and the name rule shows only once a cover is
        // set, so the saves follow that order.
        click(add, "保存")
        waitFor("cover rule") { lastToast() == "请上传歌单封面" }
        tap(add.findViewById<View>(R.id.mcSelectCover))
        // pickImage answers the gallery request with a small PNG; the upload counts as done once
        // the view model's cover value is set.
        pickImage(add)
        waitFor("cover uploaded") { add.viewModel.songListCoverLiveData.value != null }
        click(add, "保存")
        waitFor("name rule") { lastToast() == "请输入歌单名称" }
        add.findViewById<EditText>(R.id.etName).setText("午后")
        click(add, "保存")
        waitFor("created") { add.isFinishing }
        // The song-list page reloads on its own after the editor finishes, with no tap from the
        // test.
        waitFor("list reloaded") { find(lists, "午后") != null }

        // Saving a new list also starts its detail page from the editor.
        val detail = follow(add) as SonglistDetailActivity
        waitFor("detail") { detail.findViewById<TextView>(R.id.tvTopBarTitle).text == "午后" }
        tap(detail.findViewById<View>(R.id.ivEdit))
        val request = shadowOf(detail).nextStartedActivityForResult
        // Started activities are not run automatically here. The editor is launched from the
        // recorded request, and its result code and intent are later handed to the detail page,
        // which then reloads its title.
        val edit = launch(SongListAddActivity::class.java, request.intent)
        assertEquals("午后", edit.findViewById<EditText>(R.id.etName).text.toString())
        edit.findViewById<EditText>(R.id.etName).setText("午后的歌")
        click(edit, "保存")
        waitFor("edited") { edit.isFinishing }
        shadowOf(detail).receiveResult(request.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        waitFor("detail reloaded") { detail.findViewById<TextView>(R.id.tvTopBarTitle).text == "午后的歌" }
    }

    @Test
    fun playedSongListShowsInHistory() {
        login()
        val main = openMine("乐迷小王")
        waitFor("own song list on the Mine tab") { find(main.findViewById<View>(R.id.rvSongList), "我的收藏") != null }
        tap(row(main.findViewById(R.id.rvSongList), "我的收藏").findViewById(R.id.ivCover))
        val detail = follow(main) as SonglistDetailActivity
        waitText(detail, "夜航")
        // Playing a song from the list is what records the list in the play history.
        clickRow(detail, "夜航")
        drainStarted(main)
        clickRow(main.findViewById<View>(R.id.rvFuncs), "历史播放")
        val history = follow(main) as MyHistoryActivity
        selectTab(history, "歌单")
        waitFor("song list in history") { find(history, "我的收藏") != null }
    }

    @Test
    fun myCommentsOpenWhatTheyWereOn() {
        login("13800000002")
        val main = openMine("林小雨")
        clickRow(main.findViewById<View>(R.id.rvFuncs), "我的评论")
        val comments = follow(main) as MyCommentActivity
        waitFor("song comment") { find(comments, "同感") != null }
        clickRow(comments, "同感")
        assertEquals(CommentActivity::class.java.name, shadowOf(comments).nextStartedActivity.component!!.className)
        selectTab(comments, "兔圈")
        waitFor("circle comment") { find(comments, "谢谢支持") != null }
        clickRow(comments, "谢谢支持")
        // Unlike the song comment checked right after its click, the circle comment opens its page
        // asynchronously.
        waitFor("circle opened") { shadowOf(comments).peekNextStartedActivity() != null }
        assertEquals(CircleDetailPagerActivity::class.java.name, shadowOf(comments).nextStartedActivity.component!!.className)
    }
}
