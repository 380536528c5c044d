/*
 * Plays songs from Home and checks the mini player, the history kept in Room, the server's play
 * count, pause and resume, and the playlist popup's switch, remove and clear actions. plays reads
 * the count through the song API, and state reads the playback state from the main screen's player
 * view model.
 */
package com.talbelix.music.play

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.music.R
import com.talbelix.music.net.api.SongApi
import com.talbelix.music.room.RoomHelper
import com.talbelix.music.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import snow.player.PlaybackState

/** Playing from a list: the mini player, the playlist popup, play history and the play count. */
class PlayTest : PlayAppTest() {

    /**
     * Each call makes a fresh detail request, so the value is the server's current count.
     */
    private fun plays(id: Int) = api<SongApi, Int> { getSongDetail(id).data!!.zTmusic.bf }

    private fun state(main: MainActivity) = main.playerViewModel.playbackState.value

    @Test
    fun songFromAListPlaysInTheMiniPlayerAndIsCounted() {
        login() // only a logged-in user's plays are counted
        // The player service is created directly, before Home starts playing anything.
        Robolectric.buildService(YinjiuPlayerService::class.java).create()
        val main = openHome("夜航")
        playFromHome(main, "夜航")
        val bar = main.findViewById<View>(R.id.musicPlayView).findViewById<TextView>(R.id.tvTitle)
        waitFor("mini player") { bar.isShown && bar.text.toString() == "夜航-陈默" }

        // Play history goes into Room.
        waitFor("history") { runBlocking { RoomHelper.appDatabase.historyDao().selectHistoryBySongId(3) } != null }
        // Playing song 3 also stores it in Room's songs table.
        assertNotNull(runBlocking { RoomHelper.songsDao.getSongById(3) })

        // After 10 s of playing the song's play count goes up once.
        val before = plays(3)
        // 11 s passes the 10 s mark, and the extra 5 s confirms the count does not rise a second
        // time.
        advance(11_000)
        waitFor("play counted") { plays(3) == before + 1 }
        advance(5_000)
        assertEquals(before + 1, plays(3))

        // The same button pauses and then resumes playback.
        tap(main, R.id.btnMusicPlay)
        waitFor("paused") { state(main) == PlaybackState.PAUSED }
        tap(main, R.id.btnMusicPlay)
        waitFor("playing again") { state(main) == PlaybackState.PLAYING }
    }

    @Test
    fun playlistPopupSwitchesRemovesAndClears() {
        // This test runs logged out; play-all on the new songs list starts with its first song.
        val main = openHome("林小雨")
        tap(main, R.id.btnPlayNewSongsAll)
        waitFor("new songs playing") { playing(main) == "窗台" }
        val songs = playlist(main)
        tap(main.findViewById<View>(R.id.musicPlayView).findViewById(R.id.btnPlayList))
        val dialog = popup()
        val list = dialog.findViewById<RecyclerView>(R.id.rvPlayList)
        waitFor("rows") { list.adapter?.itemCount == songs.size }
        val count = dialog.findViewById<TextView>(R.id.tvCount)
        assertEquals("(${songs.size})", count.text.toString())

        // Row 2 is the third song, because songs keeps the order the popup shows.
        tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
        waitFor("third song playing") { playing(main) == songs[2] }

        // Deleting the first row updates the playlist and the count text at once, with no wait.
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.ivDel))
        assertEquals(songs.drop(1), playlist(main))
        assertEquals("(${songs.size - 1})", count.text.toString())

        tap(dialog.findViewById(R.id.ivDelAll))
        // Clearing needs a confirmation; afterwards the playlist is empty and the mini player
        // hides.
        click(popup(), "确定清空")
        assertEquals(emptyList<String>(), playlist(main))
        waitFor("mini player hidden") { !main.findViewById<View>(R.id.musicPlayView).isShown }
    }
}
