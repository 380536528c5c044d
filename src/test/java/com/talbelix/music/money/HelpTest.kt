/*
 * Exercises helping (助力) a singer and a song with a gift paid in music coins, using MoneyTest's
 * helpers. giveGift is shared by both tests: it waits until the dialog lists the gift and a
 * numeric balance, picks the gift and confirms the prompt, and leaves the outcome popup to the
 * caller. After a successful help, each test opens the help detail from the same dialog. The
 * singer test then checks My Helps from both accounts; the song test spends the rest through
 * SongRepo until a gift is refused and routed to charging.
 */
package com.talbelix.music.money

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.talbelix.music.R
import com.talbelix.music.base.model.YJHelpDetail
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.ui.home.singer.detail.SingerDetailActivity
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.charge.ChargeActivity
import com.talbelix.music.ui.mine.help.MyHelpActivity
import com.talbelix.music.ui.mine.help.detail.HelpDetailActivity
import com.talbelix.music.view.dialog.HelpAddDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import com.talbelix.music.base.repo.SongRepo
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Help (助力) a singer or a song with a gift bought with music coins; help details; my helps. */
class HelpTest : MoneyTest() {

    /** Picks the gift [gift] in the open help dialog and confirms it. */
    private fun giveGift(helpDialog: android.view.View, gift: String) {
        // toIntOrNull is non-null only once the balance text holds a number, so the gift is never
        // picked before both the gift list and the balance have loaded.
        waitFor("gifts and balance") { find(helpDialog, gift) != null && text(helpDialog, R.id.tvMyMusicCoin)?.toIntOrNull() != null }
        clickRow(helpDialog, gift)
        assertEquals("确定助力一个$gift?", text(popup(), R.id.tvContent))
        click(popup(), R.id.btnRight)
    }

    @Test
    fun helpASingerThenSeeTheDetailAndBothSidesOfMyHelps() {
        login()
        val singer = launch(SingerDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SingerDetailActivity::class.java).putExtra("key_singer_id", 2))
        waitFor("singer detail") { find(singer, "林小雨") != null }
        click(singer, R.id.ivHelp)
        val helpDialog = popup()
        giveGift(helpDialog, "话筒")
        waitFor("success") { text(popup(), R.id.tvTitle) == "助力成功" }
        assertEquals(190, me().ye)
        click(popup(), R.id.btnRight)
        // After the success popup is closed, the help dialog's own balance text is polled until it
        // reads 190.
        waitFor("balance refreshed") { text(helpDialog, R.id.tvMyMusicCoin) == "190" }

        // The detail link lives in the help dialog, which stays open under the popups.
        click(helpDialog, R.id.tvHelpDetail)
        val detail = follow(singer) as HelpDetailActivity
        waitFor("help records") { rows(detail, R.id.recyclerView).isNotEmpty() }
        assertEquals("乐迷小王", (rows(detail, R.id.recyclerView)[0] as YJHelpDetail).yname)

        val mine = launch(MyHelpActivity::class.java)
        // My Helps totals 10 coins spent and one person helped, from the single 话筒 above.
        waitFor("my help totals") { text(mine, R.id.tvExpenseMusicCoin) == "10" }
        assertEquals("1", text(mine, R.id.tvHelpPerson))

        // switchTo changes to another account. Its My Helps must list 乐迷小王 among the helps
        // received.
        switchTo("13800000002")
        val others = launch(MyHelpActivity::class.java)
        waitFor("help I got") { find(others, "乐迷小王") != null }
    }

    @Test
    fun helpASongAndRunOutOfCoins() {
        login()
        val main = launch(MainActivity::class.java)
        click(main, "打榜")
        waitFor("hot songs") { rows(main, R.id.rvRecommendSongs).isNotEmpty() }
        val song = rows(main, R.id.rvRecommendSongs).map { it as YjSong }.first { it.mname == "夜航" }
        // The dialog is opened directly for the 夜航 row taken from the hot-song list, not by a tap
        // on that row.
        HelpAddDialog.show(main, song)
        advance(0)
        val helpDialog = popup()
        assertEquals("夜航", text(helpDialog, R.id.tvSongTitle))
        giveGift(helpDialog, "话筒")
        waitFor("success") { text(popup(), R.id.tvTitle) == "助力成功" }
        click(popup(), R.id.btnRight)
        assertEquals(190, me().ye)

        click(helpDialog, R.id.tvHelpDetail)
        val detail = follow(main) as HelpDetailActivity
        waitFor("song help records") { rows(detail, R.id.recyclerView).isNotEmpty() }

        // Nineteen further helps go through SongRepo outside the UI. After them, the next 话筒 given
        // through the dialog is expected to be refused.
        runBlocking { repeat(19) { SongRepo.songHelp(song.id, 2) } }
        giveGift(helpDialog, "话筒")
        waitFor("refusal") { text(popup(), R.id.tvTitle) == "助力失败" }
        assertEquals("您当前帐户上的音乐币不足，\n请充值后在继续助力吧！", text(popup(), R.id.tvContent))
        click(popup(), R.id.btnRight)
        // Confirming the refusal popup starts ChargeActivity from the main activity.
        assertEquals(ChargeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
