/*
 * Covers old-version screens reached from MyActivity, and the old player held by Module. Screen
 * tests log in with oldLogin, launch the hub, tap by id or text and follow the activity each tap
 * started; dialogs are reached through ShadowDialog.getLatestDialog. Player tests first give
 * ShadowMediaPlayer a duration for the song URLs, so preparing them succeeds. They then drive the
 * player through Module.getIns().musicPlay and watch isPlaying. Phone events arrive as broadcasts,
 * read together with the shadowed TelephonyManager call state.
 */
package com.talbelix.music.old

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.telephony.TelephonyManager
import android.view.View
import backend.Backend
import com.alipay.sdk.app.PayTask
import com.talbelix.music.Module
import com.talbelix.music.R
import com.talbelix.music.album.AlbumDetailsActivity
import com.talbelix.music.album.AlbumDetailsActivity2
import com.talbelix.music.artist.PublicWorksActivity
import com.talbelix.music.choujiang.ChouJiangJLActivity
import com.talbelix.music.data.bean.Music
import com.talbelix.music.list.FictitiousMoneyActivity
import com.talbelix.music.list.MyCheersLogActivity
import com.talbelix.music.lrc.LrcCreateActivity
import com.talbelix.music.lrc.LrcMusicPlayHelp
import com.talbelix.music.my.MyActivity
import com.talbelix.music.other.ContaceUsActivity
import com.talbelix.music.pay.BuyActivity
import com.talbelix.music.play.MusicDataManager
import com.talbelix.music.play.SimpleMusicPlayCallback
import com.talbelix.music.rank.RankDetailListActivity
import com.talbelix.music.util.YJUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The old hub MyActivity and what it opens; the annual fee of a musician without VIP through BuyActivity (unpaid); a phone call pauses the old player;
 *  the old song lists hand a tapped song to the old player once; the old lyric maker's own player. */
class HubTest : OldTest() {

    @Test
    fun hubOpensVirtualMoneyCheersAndContactUs() {
        oldLogin()
        val hub = launch(MyActivity::class.java)
        waitFor("header") { find(hub, "乐迷小王") != null }
        clickId(hub, R.id.tv_head_fictitious_money)
        val money = follow(hub)
        assertTrue(money is FictitiousMoneyActivity)
        // The coin log shows the seeded top-up row and its amount.
        waitFor("coin log") { find(money, "充值") != null && find(money, "200") != null }
        clickId(hub, R.id.tv_cheer)
        // The cheers log is checked only through the intent the tap started.
        assertEquals(MyCheersLogActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
        // The second page is shown without animation; the wait below is needed because userTap
        // refuses a row that is not shown yet.
        hub.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp2_my_list).setCurrentItem(1, false)
        waitFor("second page") { hub.findViewById<android.view.View>(R.id.rl_info_class_lianxi)?.isShown == true }
        clickId(hub, R.id.rl_info_class_lianxi)
        val contact = follow(hub)
        assertTrue(contact is ContaceUsActivity)
    }

    @Test
    fun hubSettingsLogOutThroughTheirOwnRow() {
        oldLogin()
        val hub = launch(MyActivity::class.java)
        hub.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp2_my_list).setCurrentItem(1, false)
        waitFor("second page") { hub.findViewById<View>(R.id.rl_info_class_setting)?.isShown == true }
        clickId(hub, R.id.rl_info_class_setting)
        val setting = follow(hub) as com.talbelix.music.main.SettingActivity
        assertTrue(find(setting, "清除缓存") != null && find(setting, "意见反馈") != null)
        click(setting, "退出登录")
        // The dialog's right-hand button confirms the logout, after which the settings screen
        // finishes and the old user state reports logged out.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_right).userTap()
        assertTrue(setting.isFinishing)
        assertFalse(Module.getIns().primaryUserAction.isLogin)
    }

    @Test
    fun versionCheckThatFailsSaysSoAndClosesItsDialog() {
        Backend.config("version", """{"id":48}""") // no current version to compare with
        oldLogin()
        val hub = launch(MyActivity::class.java)
        hub.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp2_my_list).setCurrentItem(1, false)
        waitFor("second page") { hub.findViewById<View>(R.id.rl_info_class_setting)?.isShown == true }
        clickId(hub, R.id.rl_info_class_setting)
        val setting = follow(hub)
        clickId(setting, R.id.kv_banben)
        // A failed version check shows a toast, and its progress dialog must already be closed.
        waitFor("the answer") { lastToast() == "获取新版本失败" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun messagesShortOfAPageEndWithTheEndFooter() {
        oldLogin() // one message
        val hub = launch(MyActivity::class.java)
        waitFor("first page") { hub.findViewById<View>(R.id.rl_info_class_message)?.isShown == true }
        clickId(hub, R.id.rl_info_class_message)
        val messages = follow(hub)
        // One message is fewer than a page, so the list ends with its end footer rather than
        // offering to load more.
        waitFor("the end of the list") { find(messages, "全部加载完成") != null }
    }

    @Test
    fun lotteryTabDrawsAndListsTheDrawInItsRecords() {
        oldLogin() // seeded with one draw
        val hub = launch(MyActivity::class.java)
        // The count of 1 comes from the seeded draw; the tabs are ready once it shows.
        waitFor("the tabs") { text(hub, R.id.tv_choujiang_count) == "1" }
        clickRow(hub, "抽奖")
        // The wheel's button gets its listener only after the prizes have loaded.
        waitFor("the wheel's prizes") { hub.findViewById<View>(R.id.iv_go)?.hasOnClickListeners() == true }
        clickId(hub, R.id.iv_go)
        // the wheel spins 5 s on the app's clock; the draw is made once the refreshed user has none left
        waitFor("the draw") { Module.getIns().primaryUserAction.getmPrimaryUser().choujiang == 0 }
        click(hub, "抽奖记录")
        val records = follow(hub) as ChouJiangJLActivity
        waitFor("the draw's record") { find(records, "抽奖") != null }
    }

    @Test
    fun annualFeeOrderStaysUnpaidWhenThePaymentIsCancelled() {
        oldLogin("13800000004") // reviewed, not VIP: the works screen asks for the fee first
        val works = launch(PublicWorksActivity::class.java)
        waitFor("the fee button") { find(works, "缴纳后发布歌曲") != null }
        click(works, "缴纳后发布歌曲")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).userTap()
        val buy = follow(works) as BuyActivity
        // The fee screen shows a price of 1.0.
        assertTrue(find(buy, "需支付：1.0元") != null)
        click(buy, "支付宝支付")
        waitFor("cashier answered") { lastToast() == "支付未完成" }
        assertFalse(buy.isFinishing)

        // With the next cashier answer set to 9000, the same tap ends with the screen finishing.
        PayTask.answerNextPay("9000")
        click(buy, "支付宝支付")
        waitFor("paid") { buy.isFinishing }
    }

    @Test
    fun aCallPausesThePlayer() {
        val song = Music().apply { id = "3"; mid = "3"; mname = "夜航"; murl = "media/audio/3.mp3" }
        // Registers the song's full URL with a duration of 180 s and no preparation delay, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(YJUtils.getCompleteURL(song.murl)), ShadowMediaPlayer.MediaInfo(180_000, 0))
        val play = Module.getIns().musicPlay
        val context = RuntimeEnvironment.getApplication()
        val tm = shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        play.setCurrentMusics(mutableListOf(song), song)
        waitFor("playing") { play.isPlaying }
        // An outgoing call broadcast alone pauses playback.
        context.sendBroadcast(Intent("android.intent.action.NEW_OUTGOING_CALL"))
        waitFor("paused for the outgoing call") { !play.isPlaying }

        // Playback resumes, and an off-hook state alone must leave it playing once the broadcast
        // has been handled.
        play.startOrPause()
        tm.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        advance(0)
        assertTrue(play.isPlaying)
        // A ringing call pauses playback again.
        tm.setCallState(TelephonyManager.CALL_STATE_RINGING)
        context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        waitFor("paused for the ringing call") { !play.isPlaying }
    }

    @Test
    fun downloadsMatchedAgainstAnEmptyPlaylistStillAnswer() {
        // An empty file named like a downloaded song sits in the download folder while the
        // player's list is empty.
        File(MusicDataManager.DOWNLOAD_PATH).apply { mkdirs() }.resolve("夜航-3.mp3").writeText("")
        Module.getIns().musicPlay.currentMusics = mutableListOf()
        var answered: List<Music>? = null
        MusicDataManager.updateMusicData(RuntimeEnvironment.getApplication()) { answered = it }
        // The callback must run, with an empty list, before updateMusicData returns, since nothing
        // waits between the call and the check.
        assertEquals(emptyList<Music>(), answered)
    }

    /** Taps [song] on [screen] and pauses it as it plays; logging out then makes the old player load its list again:
     *  whether the song plays again. */
    private fun playsAgainAtLogout(screen: Activity, song: String): Boolean {
        // Every data source gets a 200 s duration, so any song the screen hands over can be
        // prepared.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }
        val play = Module.getIns().musicPlay
        var inits = 0
        play.addMusicPlayCallback(object : SimpleMusicPlayCallback() { override fun onInitComplete() { inits++ } })
        // The first init of the player's list must be done before the tap, or the count of 2
        // awaited after logout would be off by one.
        waitFor("the player's list") { inits == 1 }
        waitFor("the songs") { find(screen, song) != null }
        clickRow(screen, song)
        waitFor("playing") { play.isPlaying }
        play.startOrPause()
        Module.getIns().primaryUserAction.quitLogin()
        waitFor("the player's list again") { inits == 2 }
        // The delay gives any restart posted by the reload time to run before isPlaying is read.
        advance(100)
        return play.isPlaying
    }

    @Test
    fun aSongTappedInAnAlbumIsNotPlayedAgainAtLogout() {
        val album = launch(AlbumDetailsActivity::class.java, intent(AlbumDetailsActivity::class.java).putExtra(AlbumDetailsActivity.INTENT_KEY_ALBUM_ID, "1"))
        // The album screen is opened straight from its intent with the album id as an extra.
        assertFalse(playsAgainAtLogout(album, "雨季")) // its rows show the album's name
    }

    @Test
    fun aSongTappedInAnAlbumsDetailIsNotPlayedAgainAtLogout() {
        val album = launch(AlbumDetailsActivity2::class.java, intent(AlbumDetailsActivity2::class.java).putExtra(AlbumDetailsActivity2.INTENT_KEY_ALBUM_ID, "1"))
        assertFalse(playsAgainAtLogout(album, "窗台"))
    }

    @Test
    fun aSongTappedInARankIsNotPlayedAgainAtLogout() {
        val rank = launch(RankDetailListActivity::class.java, intent(RankDetailListActivity::class.java).putExtra(RankDetailListActivity.RANK_ID, 1))
        assertFalse(playsAgainAtLogout(rank, "窗台"))
    }

    @Test
    fun leavingTheLyricMakerReleasesItsPlayerAndStopsItsRefresh() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }
        val song = Music().apply { id = "3"; mid = "3"; mname = "夜航"; murl = "media/audio/3.mp3" }
        // The controller is kept so the test can drive the screen's lifecycle itself.
        val maker = start(LrcCreateActivity::class.java, intent(LrcCreateActivity::class.java).putExtra(LrcCreateActivity.KEY_MUSIC, song))
        // The seek bar's max takes the song's 200 s duration once the player is prepared.
        waitFor("the song prepared") { v<android.widget.SeekBar>(maker.get(), R.id.seekbar).max == 200_000 }
        // The helper's MediaPlayer is read by reflection so its state can still be checked after
        // the screen is destroyed.
        val player = LrcMusicPlayHelp::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(maker.get().lrcMusicPlayHelp) as MediaPlayer
        val time = v<android.widget.TextView>(maker.get(), R.id.tv_time)
        maker.pause().stop().destroy()
        // The time text is cleared after destroy; if the refresh loop were still running, it would
        // write the text again.
        time.text = ""
        Thread.sleep(700) // the screen's refresh loop ticks every 50 ms, from 500 ms after the song is prepared
        advance(0)
        // The helper's player must have been released, which leaves it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        assertEquals("", time.text.toString())
    }
}
