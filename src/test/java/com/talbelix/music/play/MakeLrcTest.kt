package com.talbelix.music.play

import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.talbelix.music.R
import com.talbelix.music.play.makeLrc.MakeLrcActivity
import com.talbelix.music.room.RoomHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Making synced lyrics (MakeLrcActivity): write the lines, tap them to the music, preview, submit. */
class MakeLrcTest : PlayAppTest() {

    @Test
    fun ownerTapsLyricsToTheMusicAndSubmitsThem() {
        login("13800000002") // 林小雨, whose song 雨后的街 is
        val player = openPlayer("雨后的街")
        waitFor("detail") { player.viewModel.songDetailLiveData.value != null }
        tap(player, R.id.ivMore)
        press(popup(), "制作歌词")
        // The menu starts the maker asynchronously, so follow() must wait until the start is
        // recorded.
        waitFor("lyrics maker started") { shadowOf(player).peekNextStartedActivity() != null }
        val make = follow(player) as MakeLrcActivity
        // Gives the maker's first page and the lyrics offer time to show.
        advance(500)
        val pager = make.findViewById<ViewPager2>(R.id.viewPager)
        val next = make.findViewById<View>(R.id.tvRightTitle)

        // The song's own lyrics are offered first; without any text there is no next step.
        press(popup(), "取消")
        // With no text, the next step is refused and the pager stays on page 0.
        tap(next)
        assertEquals("歌词文本内容不能为空", lastToast())
        make.findViewById<EditText>(R.id.etContent).setText("积水里有一片天\n雨停了")
        tap(next)
        assertEquals(1, pager.currentItem)

        // Rhythm: a line takes the time of the music when it is tapped, only while the music plays.
        val page = make.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        tap(page.findViewById(R.id.ivTap))
        assertEquals("播放状态下，才能制作歌词", lastToast())
        val play = page.findViewById<View>(R.id.ivPlay)
        // The play button gets its listener only once the music is prepared.
        waitFor("music prepared") { play.hasOnClickListeners() }
        tap(play)
        // About a second of music passes before the first tap.
        advance(1_000)
        tap(page.findViewById(R.id.ivTap))
        advance(1_000)
        tap(page.findViewById(R.id.ivTap))
        val lrc = make.viewModel.currentLrcContentLiveData.value!!
        // Each line is stamped with the music's time at its tap: a second in, then a second later (the clock may run on).
        val t = Regex("\\[00:(\\d\\d)\\.(\\d\\d)]积水里有一片天\n\\[00:(\\d\\d)\\.(\\d\\d)]雨停了").matchEntire(lrc)?.groupValues
            ?.drop(1)?.map(String::toInt)?.chunked(2) { (s, cs) -> s * 100 + cs } ?: throw AssertionError(lrc)
        // Times are in centiseconds: [00:01.05] gives 1*100+5 = 105. So the first line is at least
        // 1 s in, and the second is at least 1 s after it.
        assertTrue(lrc, t[0] >= 100 && t[1] - t[0] >= 100)

        tap(next)
        assertEquals(2, pager.currentItem)
        tap(next)
        // Submitting is asynchronous; page 3 shows once it is done.
        waitFor("submitted") { pager.currentItem == 3 }
        // The lyrics are kept both in Room (geciEdit) and in the backend (geci), and each must
        // equal the tapped text.
        assertEquals(lrc, runBlocking { RoomHelper.songsDao.getSongById(1) }!!.geciEdit)
        assertEquals(lrc, rows("songs") { it.getIntValue("id") == 1 }.single().getString("geci"))
    }
}
