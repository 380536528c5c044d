package com.talbelix.music.play

import android.widget.TextView
import com.talbelix.music.R
import com.talbelix.music.home.HomeAppTest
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
class PlayTest : HomeAppTest() {

    private fun plays(id: Int) = api<SongApi, Int> { getSongDetail(id).data!!.zTmusic.bf }

    private fun state(main: MainActivity) = main.playerViewModel.playbackState.value

    @Test
    fun songFromAListPlaysInTheMiniPlayerAndIsCounted() {
        Robolectric.buildService(YinjiuPlayerService::class.java).create()
        val main = openHome("夜航")
        tap(row(main, "夜航"))
        org.robolectric.shadows.ShadowLog.stream = System.out
        runCatching { waitFor("playing") { state(main) == PlaybackState.PLAYING } }
        println("DBG playing=${playing(main)} state=${state(main)} err=${main.playerViewModel.errorMessage.value}")
        val bar = main.findViewById<TextView>(R.id.tvTitle)
        waitFor("mini player") { bar.isShown && bar.text == "夜航-陈默" }

        // Play history goes into Room.
        waitFor("history") { runBlocking { RoomHelper.appDatabase.historyDao().selectHistoryBySongId(3) } != null }
        assertNotNull(runBlocking { RoomHelper.songsDao.getSongById(3) })

        // After 10 s of playing the song's play count goes up once.
        val before = plays(3)
        advance(11_000)
        waitFor("play counted") { plays(3) == before + 1 }
        advance(5_000)
        assertEquals(before + 1, plays(3))

        tap(main, R.id.btnMusicPlay)
        waitFor("paused") { state(main) == PlaybackState.PAUSED }
        tap(main, R.id.btnMusicPlay)
        waitFor("playing again") { state(main) == PlaybackState.PLAYING }
    }
}
