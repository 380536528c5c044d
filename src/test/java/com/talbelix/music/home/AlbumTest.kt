/*
 * Robolectric tests of the album screens. A logged-in user goes from the home page to the album
 * list and into an album, then plays, likes and shares it, with likes checked against the server
 * through MineApi. The old album list and the login gate on liking are checked too.
 */
package com.talbelix.music.home

import android.content.Intent
import android.widget.TextView
import com.talbelix.music.R
import com.talbelix.music.album.AlbumActivity
import com.talbelix.music.net.api.MineApi
import com.talbelix.music.ui.home.album.detail.AlbumDetailActivity
import com.talbelix.music.ui.home.album.list.AlbumListActivity
import com.talbelix.music.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Albums: the list, an album's page (play all, like, share). */
class AlbumTest : HomeAppTest() {

    /**
     * Names on page 1 of the user's liked albums, with null names as empty strings.
     */
    private fun likedAlbums() = api<MineApi, List<String>> { getMyLikeAlbums(1).data!!.rows.map { it.zname.orEmpty() } }

    @Test
    fun albumListOpensAnAlbumThatPlaysLikesAndShares() {
        login()
        val main = openHome("林小雨")
        tap(main, R.id.btnAlbumMore)
        val list = follow(main) as AlbumListActivity
        waitText(list, "极光")
        tap(row(list, "雨季").findViewById(R.id.ivCover))
        val album = follow(list) as AlbumDetailActivity
        waitText(album, "窗台")
        assertEquals("关于雨天的五首歌。", album.findViewById<TextView>(R.id.tvDesc).text)

        tap(album, R.id.llPlayAll)
        waitFor("album playing") { playing(album) == "雨后的街" }
        // Play all queues the album's tracks in order; the first two are checked.
        assertEquals(listOf("雨后的街", "窗台"), playlist(album).take(2))

        tap(album, R.id.ivLike)
        waitFor("album liked") { likedAlbums() == listOf("雨季") }
        assertEquals("1", album.findViewById<TextView>(R.id.tvLikeCount).text)

        tap(album, R.id.ivShare)
        tap(inPopup(R.id.ivWechat))
        // Sharing is done when the latest dialog is no longer showing.
        waitFor("shared") { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun oldAlbumListEndsWithTheAllLoadedFooter() {
        val albums = launch(AlbumActivity::class.java)
        waitText(albums, "极光")
        waitText(albums, "全部加载完成")
    }

    @Test
    fun likeNeedsLogin() {
        // Opened straight with album id 1 and no login.
        val album = launch(AlbumDetailActivity::class.java, Intent().putExtra("key_album_id", 1))
        waitText(album, "窗台")
        tap(album, R.id.ivLike)
        assertEquals("请先登录", lastToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(album).nextStartedActivity.component!!.className)
    }
}
