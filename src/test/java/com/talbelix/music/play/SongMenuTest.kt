/*
 * Tests the song menus opened from Home's recommended songs and from an own song list, checking
 * the results in the backend's songlists rows. openMenu returns the menu only once its publisher
 * entry shows, so taps never reach a menu still being filled. Adding goes either through
 * AddToSongListDialogFragment, looked up in the fragment manager after a short advance, or through
 * AddToSongListDialog shown directly as an XPopup. Membership is read with songsOf, the songIds of
 * one list, and the menus that need an account are checked both with and without a login.
 */
package com.talbelix.music.play

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.R
import com.talbelix.music.ui.home.album.detail.AlbumDetailActivity
import com.talbelix.music.ui.home.singer.detail.SingerDetailActivity
import com.talbelix.music.ui.home.songlist.detail.SonglistDetailActivity
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.songlist.SongListAddActivity
import com.talbelix.music.view.dialog.AddToSongListDialog
import com.talbelix.music.view.dialog.addToSongList.AddToSongListDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The song menus of a list: SongMoreDialog (add to a song list or a new one, share, album, singer, help) and, in an own song list, MySongListSongMoreDialog (remove). */
class SongMenuTest : PlayAppTest() {

    /**
     * Returns the song ids of list [list]; single fails if no list or more than one list has that
     * id.
     */
    private fun songsOf(list: Int) = rows("songlists") { it.getIntValue("id") == list }.single().getJSONArray("songIds").toList()

    /** Opens the menu of [title] in Home's recommended songs. */
    private fun openMenu(main: MainActivity, title: String): View {
        val list = main.findViewById<RecyclerView>(R.id.rvSong)
        tap(row(list, title).findViewById(R.id.ivMore))
        // Returns the menu's root once the publisher entry shows, which the tests take as the menu
        // being filled.
        return popup().also { root -> waitFor("menu of $title") { find(root, "发行：星河唱片") != null } }
    }

    private fun addDialog(main: MainActivity): View {
        // The fragment is shown after 300 ms are advanced, and single requires exactly one such
        // fragment.
        advance(300)
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<AddToSongListDialogFragment>().single()
        return dialog.dialog!!.window!!.decorView
    }

    @Test
    fun songIsAddedToAListAndToANewList() {
        login()
        val main = openHome("北纬")
        press(openMenu(main, "北纬"), "添加到歌单")
        var dialog = addDialog(main)
        waitFor("my lists") { find(dialog, "我的收藏") != null }
        tap(dialog.findViewById(R.id.btnConfirm))
        // Confirming with nothing picked is refused by a toast and adds nothing.
        assertEquals("请选择要添加的歌单", lastToast())
        tap(row(dialog, "我的收藏"))
        tap(dialog.findViewById(R.id.btnConfirm))
        waitFor("added") { ShadowToast.showedToast("添加成功") } // the menu's own request, cancelled as it closes, may toast after it
        // List 3 already holds song 3, so adding song 5 leaves it as [3, 5].
        assertEquals(listOf(3, 5), songsOf(3))

        // Create a list from the dialog: it shows there when made.
        press(openMenu(main, "北纬"), "添加到歌单")
        dialog = addDialog(main)
        waitFor("my lists") { find(dialog, "我的收藏") != null } // loaded before the new list reloads them
        tap(dialog.findViewById(R.id.btnCreateNew))
        val add = follow(main) as SongListAddActivity
        // The cover goes straight into the view model, so no image picker runs; with a name set,
        // save can proceed.
        add.viewModel.songListCoverLiveData.value = "https://service.site.example/media/img/ffffff.png" // the picked cover
        add.findViewById<EditText>(R.id.etName).setText("路上")
        click(add, "保存")
        waitFor("created") { add.isFinishing }
        waitFor("new list in the dialog") { find(dialog, "路上") != null }
        // After creation the dialog's list holds two entries, the existing one and the new one.
        assertEquals(2, (dialog.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>).data.size)

        // Help closes the menu and opens the help dialog of the song, with my coins.
        press(openMenu(main, "北纬"), "歌曲助力")
        assertEquals("北纬", (inPopup(R.id.tvSongTitle) as TextView).text.toString())
        val coins = inPopup(R.id.tvMyMusicCoin) as TextView
        waitFor("my coins") { coins.text.toString() == "200" }
    }

    @Test
    fun popupAddsTheSongToTheChosenList() {
        login()
        val main = openHome("北纬")
        val song = (main.findViewById<RecyclerView>(R.id.rvSong).adapter as BaseQuickAdapter<*, *>).data.map { it as YjSong }.first { it.mname == "北纬" }
        // Built directly with the song and no menu, this popup must add the song the same way the
        // fragment does.
        val dialog = AddToSongListDialog(main, listOf(song))
        XPopup.Builder(main).asCustom(dialog).show()
        waitFor("my lists") { find(dialog, "我的收藏") != null }
        tap(row(dialog, "我的收藏"))
        tap(dialog.findViewById(R.id.btnConfirm))
        waitFor("added") { ShadowToast.showedToast("添加成功") }
        assertEquals(listOf(3, 5), songsOf(3))
    }

    @Test
    fun menuSharesAndOpensTheAlbumAndTheSinger() {
        val main = openHome("北纬")
        press(openMenu(main, "北纬"), "分享")
        tap(popup().findViewById(R.id.ivQQ))
        // The QQ share is counted for song 5 with fxType 3.
        waitFor("share counted") { rows("counters") { it.getString("what") == "share" && it.getIntValue("rid") == 5 && it.getIntValue("fxType") == 3 }.size == 1 }

        drainStarted(main)
        val menu = openMenu(main, "北纬")
        press(menu, "专辑：极光")
        assertEquals(3, started(main, AlbumDetailActivity::class.java).getIntExtra("key_album_id", 0))
        press(menu, "歌手：极光乐队")
        assertEquals(5, started(main, SingerDetailActivity::class.java).getIntExtra("key_singer_id", 0))


        // Adding to a song list needs a login.
        press(openMenu(main, "北纬"), "添加到歌单")
        assertEquals("请先登录", lastToast())
        assertTrue(follow(main) is LoginActivity)
    }

    @Test
    fun ownListMenuRemovesTheSong() {
        login()
        val detail = launch(SonglistDetailActivity::class.java, Intent().putExtra("key_song_list_id", 3))
        waitText(detail, "夜航")
        tap(row(detail, "夜航").findViewById(R.id.ivMore))
        // Removing song 3 from list 3 leaves the list empty, and the detail screen drops the row.
        press(popup(), "删除")
        waitFor("removed") { ShadowToast.showedToast("删除成功") }
        assertEquals(emptyList<Any>(), songsOf(3))
        waitFor("row gone") { find(detail, "夜航") == null }
    }
}
