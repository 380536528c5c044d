/*
 * Robolectric tests that drive the song-list screens through taps and often also check the outcome
 * on the server through the API interfaces. Robolectric does not open screens that are started for
 * a result. The tests therefore take each recorded intent from the starting activity's shadow,
 * launch the target themselves and hand its result back by hand. Most tests log in first; the
 * rotation test runs without a login.
 */
package com.talbelix.music.home

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.talbelix.music.R
import com.talbelix.music.net.api.MineApi
import com.talbelix.music.net.api.SongListApi
import com.talbelix.music.ui.home.bulk.SongBulkOperationActivity
import com.talbelix.music.ui.home.song.SongListActivity
import com.talbelix.music.ui.home.songlist.detail.SonglistDetailActivity
import com.talbelix.music.ui.home.songlist.list.SonglistListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Song lists: the list, a list's page (play all, like), and one's own list (add songs by type, delete). */
class SonglistTest : HomeAppTest() {

    /**
     * Song names of list id from the first page of its detail, with missing names as empty
     * strings, so lists of plain strings can be compared.
     */
    private fun songsOf(id: Int) = api<SongListApi, List<String>> { getSongListDetail(id, 1).data.zTmusics.map { it.mname.orEmpty() } }

    /**
     * The play-all control is looked up inside the RecyclerView, where it is laid out as part of
     * the list.
     */
    private fun playAll(detail: Activity) = tap(detail.findViewById<RecyclerView>(R.id.recyclerView).findViewById<View>(R.id.llPlayAll))

    @Test
    fun songlistListOpensAListThatPlaysAndIsLiked() {
        login()
        val main = openHome("林小雨")
        tap(main, R.id.btnSongListMore)
        val list = follow(main) as SonglistListActivity
        waitText(list, "夜里开车")
        tap(row(list, "夜里开车").findViewById(R.id.ivCover))
        val detail = follow(list) as SonglistDetailActivity
        waitText(detail, "公路")
        assertEquals("摇滚与电子。", detail.findViewById<TextView>(R.id.tvDesc).text)
        assertFalse(detail.findViewById<View>(R.id.ivDelete).isShown) // not this user's list

        playAll(detail)
        waitFor("list playing") { playing(detail) == "夜航" }
        // Playback starts at the list's first song, and the queue follows the list's order.
        assertEquals(listOf("夜航", "公路", "霓虹"), playlist(detail).take(3))

        tap(detail, R.id.ivLike)
        // The like is checked on the server through the first page of the user's liked lists, not
        // only on screen.
        waitFor("list liked") { api<MineApi, List<String>> { getMyLikeSonglists(1).data!!.rows.map { it.gname.orEmpty() } }.contains("夜里开车") }
        assertEquals("1", detail.findViewById<TextView>(R.id.tvLikeCount).text)
    }

    @Test
    fun songlistListIsShownAgainAfterARotation() {
        val screen = start(SonglistListActivity::class.java)
        waitText(screen.get(), "夜里开车")
        val adapter = screen.get().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>
        // Waiting for End means all pages are in and no request is in flight before the recreate.
        waitFor("last page loaded") { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        screen.recreate()
        waitText(screen.get(), "夜里开车")
    }

    @Test
    fun aSonglistPageThatFailsOffersARetry() {
        login()
        val list = offlineAfterAnswer { launch(SonglistListActivity::class.java) }
        waitText(list, "load more failed")
    }

    @Test
    fun ownListGetsSongsByTypeAndIsDeleted() {
        login()
        val detail = launch(SonglistDetailActivity::class.java, android.content.Intent().putExtra("key_song_list_id", 3))
        waitText(detail, "夜航")

        // Add: SongListActivity (songs by type) -> bulk selection -> back to this list.
        tap(detail, R.id.btnAdd)
        // Robolectric records the request instead of opening the screen, so the test launches the
        // screen from the recorded intent.
        val pick = shadowOf(detail).nextStartedActivityForResult
        val types = launch(SongListActivity::class.java, pick.intent)
        selectTab(types, "民谣")
        waitText(types, "雨后的街")
        tap(visible(types, R.id.tvBulk))
        val bulkRequest = shadowOf(types).nextStartedActivityForResult
        val bulk = launch(SongBulkOperationActivity::class.java, bulkRequest.intent)
        tap(row(bulk, "雨后的街"))
        tap(bulk, R.id.tvFinish)
        // Results go back innermost first: the bulk screen's result goes to the type screen, which
        // then finishes, and the type screen's result goes to the detail.
        shadowOf(types).receiveResult(bulkRequest.intent, shadowOf(bulk).resultCode, shadowOf(bulk).resultIntent)
        assertTrue(types.isFinishing)
        shadowOf(detail).receiveResult(pick.intent, shadowOf(types).resultCode, shadowOf(types).resultIntent)
        waitFor("songs added") { lastToast() == "添加成功" }
        waitText(detail, "雨后的街")
        assertEquals(listOf("夜航", "雨后的街"), songsOf(3))

        tap(detail, R.id.ivDelete)
        click(popup(), "确定")
        waitFor("deleted") { lastToast() == "删除成功" }
        assertTrue(detail.isFinishing)
        // After the delete, the first page of the user's own lists is empty.
        assertEquals(emptyList<String>(), api<MineApi, List<String>> { getMySongList(1).data!!.map { it.gname.orEmpty() } })
    }
}
