package com.talbelix.music.start

import android.content.Intent
import android.net.Uri
import com.talbelix.base.util.SpUtil
import com.talbelix.music.AppTest
import com.talbelix.music.base.Const
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.play.playView.MusicPlayActivity
import com.talbelix.music.ui.home.album.detail.AlbumDetailActivity
import com.talbelix.music.ui.home.musician.detail.MusicianDetailActivity
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.ui.home.singer.detail.SingerDetailActivity
import com.talbelix.music.ui.home.songlist.detail.SonglistDetailActivity
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.main.middle.MiddleActivity
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import snow.player.PlaybackState

/** yjyy:// links: MiddleActivity hands them to MainActivity, which opens what they name. */
class LinkTest : AppTest() {

    @Before
    fun consented() {
        SpUtil.put("privaryAgree", true)
        Const.isSplashed = true
    }

    /** Opens [link] as Android would: MiddleActivity, which passes it on to MainActivity and closes. */
    private fun middle(link: String): Intent {
        val middle = launch(MiddleActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // MiddleActivity only relays the link, so it is already finishing once it has been
        // launched.
        assertTrue(middle.isFinishing)
        val intent = shadowOf(middle).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return intent
    }

    @Test
    fun songLinkPlaysTheSongAndOpensThePlayer() {
        // Every media file reports a 200 s duration, so the player can prepare and reach PLAYING.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }
        val main = launch(MainActivity::class.java, middle("yjyy://app.open?id=1&type=1"))
        waitFor("player opened") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(MusicPlayActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The playing item must be the link's song id 1 and the state must be PLAYING, both at the
        // same time.
        waitFor("song playing") {
            main.playerViewModel.playingMusicItem.value?.musicId == "1" &&
                main.playerViewModel.playbackState.value == PlaybackState.PLAYING
        }
    }

    @Test
    fun otherLinksOpenTheirScreens() {
        // A single MainActivity controller receives every link through newIntent.
        val main = start(MainActivity::class.java)
        for ((type, screen) in listOf(2 to SonglistDetailActivity::class.java, 3 to AlbumDetailActivity::class.java,
            4 to MvDetailActivity::class.java, 5 to CircleDetailPagerActivity::class.java,
            6 to MusicianDetailActivity::class.java, 7 to SingerDetailActivity::class.java)) {
            main.newIntent(middle("yjyy://app.open?id=2&type=$type"))
            waitFor("type $type opens its screen") { shadowOf(main.get()).peekNextStartedActivity() != null }
            // Taking the start consumes it, so the next type sees only its own start.
            val opened = shadowOf(main.get()).nextStartedActivity
            assertEquals(screen.name, opened.component!!.className)
            val extras = opened.extras!!
            // A circle is passed as a parcelable list holding the single circle with id 2; the
            // other types only need some extra equal to 2, whatever its key.
            if (type == 5) assertEquals(2, extras.getParcelableArrayList("key_circles", YjCircle::class.java)!!.single().id)
            else assertTrue("type $type carries id 2", extras.keySet().any { extras.get(it) == 2 })
        }
        // Type 9 names no screen, so after 100 ms nothing has been started.
        main.newIntent(middle("yjyy://app.open?id=2&type=9"))
        advance(100)
        assertEquals(null, shadowOf(main.get()).nextStartedActivity)
    }
}
