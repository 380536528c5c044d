package com.talbelix.music.home

import com.talbelix.music.R
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The Recommend tab of Home: its sections from index/recommend, and the two play-all buttons. */
class HomeRecommendTest : HomeAppTest() {

    @Test
    fun recommendTabShowsItsSectionsAndPlaysAll() {
        val main = openHome("林小雨") // hot singers
        // realCount counts the banner's own items, not the copies the banner adds for looping.
        assertEquals(2, main.findViewById<Banner<*, *>>(R.id.banner).realCount)
        for (text in listOf("窗台", "雨季", "清晨的歌")) assertNotNull(text, find(main, text))
        // Several pages hold rvMv, so visible() picks the shown one.
        assertNotNull(find(visible(main, R.id.rvMv), "雨后的街"))

        // New songs, newest first, go to the front of the playlist.
        tap(main, R.id.btnPlayNewSongsAll)
        waitFor("new songs playing") { playing(main) == "窗台" }
        // Only the first six are checked, since the playlist may hold more.
        assertEquals(listOf("窗台", "雨后的街", "霓虹", "北纬", "公路", "夜航"), playlist(main).take(6))

        // Recommended songs (most played first) ask before replacing what plays.
        tap(main, R.id.btnRecommendSongsPlayAll)
        // The confirm popup must be accepted before the songs replace the playlist.
        click(popup(), "确定")
        waitFor("recommended songs playing") { playing(main) == "夜航" }
    }
}
