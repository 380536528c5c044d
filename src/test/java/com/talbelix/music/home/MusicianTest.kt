/*
 * Logs in, opens Home, switches to the musician tab and follows a featured musician, then goes
 * from the musician list to one musician's page. A second test cuts the network after the list's
 * first answer so that the retry footer shows.
 */
package com.talbelix.music.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.music.R
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.ui.home.musician.detail.MusicianDetailActivity
import com.talbelix.music.ui.home.musician.list.MusicianListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Musician tab of Home (treasure musicians, follow), the musician list and a musician's page. */
class MusicianTest : HomeAppTest() {

    @Test
    fun musicianTabFollowsAMusicianAndOpensTheListAndAPage() {
        login()
        val main = openHome("林小雨")
        tap(main, R.id.rbMusician)
        waitText(main, "DJ阿杰")
        val treasure = main.findViewById<RecyclerView>(R.id.rvTreasureMusician)
        val button = row(treasure, "DJ阿杰").findViewById<TextView>(R.id.btnFollow)
        assertEquals("关注", button.text)
        tap(button)
        waitFor("followed") { button.text == "已关注" }
        // The follow is checked through the server's detail of user 6, not only through the
        // button's changed text.
        assertTrue(api<UserApi, Boolean> { getUserDetail(6).data!!.guanzhuCheck })

        tap(main, R.id.btnMusicianMore)
        val list = follow(main) as MusicianListActivity
        waitText(list, "星河唱片")
        tap(row(list, "星河唱片"))
        val page = follow(list) as MusicianDetailActivity
        // The page's song list arriving shows that the page loaded its own data, beyond the name
        // taken from the list.
        waitText(page, "夜里开车") // its song list
        assertEquals("星河唱片", page.findViewById<TextView>(R.id.tvArtistName).text)
    }

    @Test
    fun aMusicianPageThatFailsOffersARetry() {
        login()
        val list = offlineAfterAnswer { launch(MusicianListActivity::class.java) }
        waitText(list, "load more failed")
    }
}
