/*
 * Cheers a singer and then a song through their screens, reading the coin balance through the old
 * API after each. It then opens the song's cheer log, the singer's cheer log and the user's own
 * cheer log.
 */
package com.talbelix.music.old

import android.view.View
import com.talbelix.music.Module
import com.talbelix.music.R
import com.talbelix.music.homepage.CheerSingerActivity
import com.talbelix.music.list.MyCheersLogActivity
import com.talbelix.music.play.CheerSongActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Cheer (助力) a singer or a song with a gift bought with coins; the cheer logs. */
class CheerTest : OldTest() {

    /**
     * Reads user 1's balance with a fresh request on each call, and blockingGet waits for the
     * answer.
     */
    private fun coins() = Module.getIns().api.getUserInfo("1").blockingGet().date.ye

    @Test
    fun cheerASingerAndASongThenSeeTheLogs() {
        oldLogin()
        val singer = launch(CheerSingerActivity::class.java, intent(CheerSingerActivity::class.java)
            .putExtra(CheerSingerActivity.SINGER_ID, "2").putExtra(CheerSingerActivity.SINGER_NAME, "林小雨"))
        waitFor("gifts") { find(singer, "话筒") != null && text(singer, R.id.tv_singer_jianjie) == "共被助力：0音币" }
        clickRow(singer, "话筒")
        waitFor("cheered") { dialogText(R.id.tv_hint) == "助力成功" }
        assertEquals("共被助力：10音币", text(singer, R.id.tv_singer_jianjie))
        // The singer's total rises by 10, so a balance of 190 here means the balance started at
        // 200.
        assertEquals(190, coins())
        // Closes the success dialog through its right button; a loading dialog without that button
        // may have been shown after it.
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.tv_right) != null }.findViewById<View>(R.id.tv_right).userTap()

        val song = launch(CheerSongActivity::class.java, intent(CheerSongActivity::class.java)
            .putExtra(CheerSongActivity.MUSIC_ID, "3").putExtra(CheerSongActivity.MUSIC_NAME, "夜航"))
        // gift taps do nothing until the song's owner is known, which the screen does not show
        waitFor("gifts and the song's owner") { find(song, "跑车") != null && CheerSongActivity::class.java.getDeclaredField("yuid").apply { isAccessible = true }.get(song) != null }
        clickRow(song, "跑车")
        waitFor("cheered") { dialogText(R.id.tv_hint) == "助力成功" }
        // The song's gift costs 100, as its log line shows, so the balance goes from 190 to 90.
        assertEquals(90, coins())

        clickId(song, R.id.tv_cheers)
        val songLog = follow(song)
        waitFor("song's cheers") { find(songLog, "助力歌曲《夜航》") != null }
        // The !! fails the test if this log line is missing.
        find(songLog, "乐迷小王 刷跑车,助力100音币")!!

        // The singer screen is still alive, so its log can be opened after the song's.
        clickId(singer, R.id.tv_cheers)
        val singerLog = follow(singer)
        waitFor("singer's cheers") { find(singerLog, "乐迷小王 刷话筒,助力10音币") != null }

        val mine = launch(MyCheersLogActivity::class.java)
        waitFor("my cheers") { find(mine, "歌手助力") != null && find(mine, "助力歌曲《夜航》") != null }
    }
}
