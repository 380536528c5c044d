/*
 * Tests refuelling (加油) a song with refuel coins in SongDoRefuelActivity. The screen is reached
 * from the 音乐人 tab's song chooser, or launched directly through refuelScreen, which waits for the
 * play-count options and a balance text ending in 个. The main path spends 4 coins, returns to
 * MainActivity, and checks the refuel list and the two-row bill. The other tests check the
 * agreement, option and valid-day rules, and the zero-balance path to the pay screen; both run
 * with an h1600dp screen qualifier.
 */
package com.talbelix.music.money

import android.view.View
import com.talbelix.music.R
import com.talbelix.music.base.model.YjRefuelRules
import com.talbelix.music.base.model.YjRefuelSong
import com.talbelix.music.ui.home.refuel.bill.RefuelBillActivity
import com.talbelix.music.ui.home.refuel.bill.RefuelBillSection
import com.talbelix.music.ui.home.refuel.chooseSong.RefuelChooseSongActivity
import com.talbelix.music.ui.home.refuel.doRefuel.SongDoRefuelActivity
import com.talbelix.music.ui.home.refuel.list.RefuelListActivity
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.charge.ChargePayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Refuel (加油) a song with refuel coins; the refuel list and bill; buying refuel coins. */
class RefuelTest : MoneyTest() {

    /**
     * Only the 个 suffix is awaited, because the amount differs between the accounts these tests
     * log in as.
     */
    private fun refuelScreen(songId: Int = 3): SongDoRefuelActivity {
        val refuel = launch(SongDoRefuelActivity::class.java,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SongDoRefuelActivity::class.java).putExtra("key_song_id", songId))
        waitFor("rules and balance") { rows(refuel, R.id.rvPlayCount).isNotEmpty() && text(refuel, R.id.tvMyBalance)?.endsWith("个") == true }
        return refuel
    }

    @Test
    fun refuelAHotSongFromTheMusicianTab() {
        login()
        val main = launch(MainActivity::class.java)
        click(main, "音乐人")
        click(main, R.id.btnRefuelMore)
        val choose = follow(main) as RefuelChooseSongActivity
        waitFor("hot songs") { rows(choose, R.id.rvRecommendSongs).isNotEmpty() }
        clickRow(choose, "夜航")
        val refuel = follow(choose) as SongDoRefuelActivity
        waitFor("rules and balance") { rows(refuel, R.id.rvPlayCount).isNotEmpty() && text(refuel, R.id.tvMyBalance) == "50个" }
        assertEquals("夜航", text(refuel, R.id.tvSongName))
        // The options selected on opening price at 4油币. Confirming after the agreement submits
        // them and hands back to MainActivity.
        assertEquals("4油币", text(refuel, R.id.btnConfirm))
        click(refuel, R.id.chkAgree)
        click(refuel, R.id.btnConfirm)
        waitFor("submitted") { lastToast() == "加油提交成功!" }
        assertEquals(MainActivity::class.java.name, shadowOf(refuel).nextStartedActivity.component!!.className)
        assertEquals(46, me().zTuser.jy)

        val list = launch(RefuelListActivity::class.java)
        waitFor("refuel list") { rows(list, R.id.rvList).isNotEmpty() }
        val song = rows(list, R.id.rvList)[0] as YjRefuelSong
        // The first listed song pairs 夜航 with a count of 100, and the list also shows the 4个
        // spent.
        assertEquals("夜航" to 100, song.mname to song.bfcount)
        assertTrue(find(list, "4个") != null)

        val bill = launch(RefuelBillActivity::class.java)
        // Exactly two bill rows are awaited; the refuel entry is at index 1, with its bill named
        // 加油：夜航.
        waitFor("bill") { rows(bill, R.id.rvList).size == 2 }
        assertEquals("加油：夜航", (rows(bill, R.id.rvList)[1] as RefuelBillSection).bill!!.lname)
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun rulesAgreementAndValidDaysAreChecked() {
        login()
        val refuel = refuelScreen()
        click(refuel, R.id.btnConfirm)
        assertEquals("请阅读并同意音久音乐加油规则", lastToast())
        click(refuel, R.id.chkAgree)
        // Clicking the first row of every option list leaves nothing selected. The button falls
        // back to plain 加油, and confirming is refused with 请选择要加油的选项.
        for (list in listOf(R.id.rvPlayCount, R.id.rvCommentCount, R.id.rvDownloadCount, R.id.rvLikeCount)) clickRow(refuel, list)
        assertEquals("加油", text(refuel, R.id.btnConfirm))
        click(refuel, R.id.btnConfirm)
        assertEquals("请选择要加油的选项", lastToast())

        // Row 1 of the play-count list costs 8油币 and starts at 1 valid day, with minus disabled.
        // Ten presses of plus stop at 7 days, where plus is disabled in turn.
        clickRow(refuel, R.id.rvPlayCount, 1)
        assertEquals("8油币", text(refuel, R.id.btnConfirm))
        assertEquals("1天", text(refuel, R.id.tvValidDays))
        assertFalse(refuel.findViewById<View>(R.id.vMinus).isEnabled)
        repeat(10) { click(refuel, R.id.vAdd) }
        assertEquals("7天", text(refuel, R.id.tvValidDays))
        assertFalse(refuel.findViewById<View>(R.id.vAdd).isEnabled)
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun withoutRefuelCoinsTheButtonSaysSoAndCoinsAreBought() {
        login("13800000003")
        val refuel = refuelScreen()
        // An account with no refuel coins sees 余额不足 on a disabled confirm button, so 充值 is the
        // only way on.
        assertEquals("余额不足", text(refuel, R.id.btnConfirm))
        assertFalse(refuel.findViewById<View>(R.id.btnConfirm).isEnabled)

        click(refuel, R.id.tvCharge)
        waitFor("refuel charges") { popupShowing() && text(popup(), R.id.tvBalance) == "当前余额：0个" }
        // Row 1 of the charge list is the 50-coin package. The pay screen shows it as 50个加油币 for
        // 50.
        clickRow(popup(), R.id.rvChargeList, 1)
        click(popup(), R.id.btnConfirm)
        val pay = follow(refuel) as ChargePayActivity
        assertEquals("50个加油币", text(pay, R.id.tvBuyInfo))
        assertEquals("50", text(pay, R.id.tvAmount))
    }
}
