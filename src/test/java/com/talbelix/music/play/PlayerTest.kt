/*
 * Tests the full player screen under Robolectric: its pager pages, the play-mode, seek and next
 * controls, and the song actions whose effects land in the test backend. The player is opened with
 * one or two song titles, and the first test checks that next reaches the second one. Most tests
 * wait for the view model's song detail before tapping, since the actions act on the loaded song.
 * Backend effects are checked through rows of a named table matched by a predicate, and opened
 * screens through the intents read by follow or started.
 */
package com.talbelix.music.play

import android.widget.SeekBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.talbelix.music.R
import com.talbelix.music.room.RoomHelper
import com.talbelix.music.ui.home.album.detail.AlbumDetailActivity
import com.talbelix.music.ui.home.comment.CommentActivity
import com.talbelix.music.ui.home.makeCall.MakeCallActivity
import com.talbelix.music.ui.home.musician.detail.MusicianDetailActivity
import com.talbelix.music.ui.home.singer.detail.SingerDetailActivity
import com.talbelix.music.ui.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import snow.player.PlayMode
import java.io.File

/** The full player (MusicPlayActivity): its pages, the playback controls and the song's actions. */
class PlayerTest : PlayAppTest() {

    @Test
    fun playerShowsTheSongAndControlsPlayback() {
        val player = openPlayer("夜航", "公路")
        waitText(player, "灯塔在远方") // the song page's lyrics
        assertEquals("陈默", player.findViewById<TextView>(R.id.tvSinger).text.toString())

        // Related: album, publisher and the song's singers.
        tap(player, R.id.rvRelated)
        // Tapping rvRelated moves the pager to index 2, and rbLrc brings it back to index 0.
        assertEquals(2, player.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        waitText(player, "专辑：《夜航》")
        assertTrue(find(player, "陈默") != null)
        tap(player, R.id.rbLrc)
        assertEquals(0, player.findViewById<ViewPager2>(R.id.viewPager).currentItem)

        // Play mode cycles list loop -> single loop.
        tap(player, R.id.btnPlayMode)
        assertEquals("单曲循环", lastToast())
        // After one tap the toast names the single-song loop, while the view model holds
        // PlayMode.LOOP.
        assertEquals(PlayMode.LOOP, player.playerViewModel.playMode.value)

        // Seek by the bar.
        val bar = player.findViewById<SeekBar>(R.id.seekbar)
        // The shadow exposes the bar's listener so a drag can be replayed: start, progress 30,
        // stop; 100 ms later the start label reads 00:30, so one progress step counts as one
        // second here.
        val listener = shadowOf(bar).onSeekBarChangeListener
        listener.onStartTrackingTouch(bar)
        bar.progress = 30
        listener.onStopTrackingTouch(bar)
        advance(100)
        assertEquals("00:30", player.findViewById<TextView>(R.id.tvTimeStart).text.toString())

        tap(player, R.id.btnNext)
        waitFor("next song") { playing(player) == "公路" }
    }

    @Test
    fun playerActionsReachTheBackend() {
        login()
        val player = openPlayer("夜航")
        waitFor("detail") { player.viewModel.songDetailLiveData.value != null }

        // User 1 likes this song already (2 likes): a tap takes the like back, the next gives it again.
        val liked = { rows("likes") { it.getIntValue("uid") == 1 && it.getIntValue("type") == 1 && it.getIntValue("rid") == 3 }.isNotEmpty() }
        val likes = player.findViewById<TextView>(R.id.tvLikeCount)
        assertEquals("2", likes.text.toString())
        tap(player, R.id.ivLike)
        waitFor("unliked") { !liked() }
        assertEquals("1", likes.text.toString())
        tap(player, R.id.ivLike)
        waitFor("liked") { liked() }
        assertEquals("2", likes.text.toString())

        tap(player, R.id.ivDownload)
        click(popup(), "确定")
        // The download is done once song 3's Room row points at a non-empty file.
        waitFor("downloaded") { runBlocking { RoomHelper.songsDao.getSongById(3) }?.localPath?.let { File(it).length() > 0 } == true }
        waitFor("download counted") { player.findViewById<TextView>(R.id.tvDownloadCount).text.toString() == "1" }

        tap(player, R.id.ivShare)
        tap(popup().findViewById(R.id.ivWechat))
        waitFor("share counted") { rows("counters") { it.getString("what") == "share" && it.getIntValue("rid") == 3 }.size == 1 }

        tap(player, R.id.ivComment)
        // Comment and make-call each open their screen with song 3 as the extra, read from the
        // intent follow returns.
        assertEquals(3, (follow(player) as CommentActivity).intent.getIntExtra("key_resource_id", 0))
        tap(player, R.id.tvMakeCall)
        assertEquals(3, (follow(player) as MakeCallActivity).intent.getIntExtra("key_song_id", 0))
        tap(player, R.id.ivHelp)
        // The screens opened above may still show their loading dialogs: the help dialog is found among the shown ones.
        val coins = inPopup(R.id.tvMyMusicCoin) as TextView
        // The coins reading 200 means the dialog's request for the user's coins has come back.
        waitFor("help dialog with my coins") { coins.text.toString() == "200" }
    }

    @Test
    fun playerMenuOpensTheAlbumAndTheSinger() {
        val player = openPlayer("北纬")
        waitFor("detail") { player.viewModel.songDetailLiveData.value?.id == 5 }
        // Called before the menu opens, so the started calls below read what the menu launched.
        drainStarted(player)
        tap(player, R.id.ivMore)
        val menu = popup()
        press(menu, "专辑：极光")
        // For song 5 the menu's album entry carries album id 3 and its singer entry singer id 5.
        assertEquals(3, started(player, AlbumDetailActivity::class.java).getIntExtra("key_album_id", 0))
        press(menu, "歌手：极光乐队")
        assertEquals(5, started(player, SingerDetailActivity::class.java).getIntExtra("key_singer_id", 0))
    }

    @Test
    fun playerMenuOpensTheShownPublisher() {
        // Giving song 5 uploader 5 makes the menu show a publisher entry, which must open the
        // musician page for user 3.
        rows("songs") { it.getIntValue("id") == 5 }.single().put("uid", 5) // uploaded by 极光乐队, of the company 星河唱片
        val player = openPlayer("北纬")
        waitFor("detail") { player.viewModel.songDetailLiveData.value?.id == 5 }
        drainStarted(player)
        tap(player, R.id.ivMore)
        press(popup(), "发行：星河唱片")
        assertEquals(3, started(player, MusicianDetailActivity::class.java).getIntExtra("key_user_id", 0))
    }

    @Test
    fun likeNeedsLogin() {
        val player = openPlayer("夜航")
        waitFor("detail") { player.viewModel.songDetailLiveData.value != null }
        tap(player, R.id.ivLike)
        assertEquals("请先登录", lastToast())
        assertTrue(follow(player) is LoginActivity)
        // Without a login the tap only routes to login, so the like count stays at 2.
        assertEquals("2", player.findViewById<TextView>(R.id.tvLikeCount).text.toString())
    }
}
