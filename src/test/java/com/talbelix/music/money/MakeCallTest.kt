/*
 * Covers pushing a song up a call chart (打榜) with music coins. The song is reached either from the
 * chart tab's hot songs or from the Mine tab's song search; the input checks and the guest case
 * are tested too. callScreenFromTab opens the call screen for a named hot song and waits for its
 * chart rows. typeCoins enters an amount in the dialog. The main path confirms 10 coins, sees the
 * call screen finish and the success screen report rank 1, then opens the chart, where the song is
 * first.
 */
package com.talbelix.music.money

import android.view.View
import android.widget.EditText
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.ui.home.makeCall.MakeCallActivity
import com.talbelix.music.ui.home.makeCall.MakeCallSelectSongActivity
import com.talbelix.music.ui.home.makeCall.MakeCallSuccessActivity
import com.talbelix.music.ui.home.rank.RankDetailActivity
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Push a song up the call chart (打榜) with music coins. */
class MakeCallTest : MoneyTest() {

    /** Opens the call screen from tab 1's hot songs for [song], once its chart list shows. */
    private fun callScreenFromTab(song: String): MakeCallActivity {
        val main = launch(MainActivity::class.java)
        click(main, "打榜")
        waitFor("hot songs") { rows(main, R.id.rvRecommendSongs).isNotEmpty() }
        // The row is found by song title among the recommended rows, not by a fixed position.
        clickRow(main, R.id.rvRecommendSongs, rows(main, R.id.rvRecommendSongs).indexOfFirst { (it as YjSong).mname == song })
        val call = follow(main) as MakeCallActivity
        waitFor("charts") { rows(call, R.id.recyclerView).isNotEmpty() }
        return call
    }

    private fun typeCoins(dialog: View, count: String) {
        dialog.findViewById<EditText>(R.id.etMusicCoin).setText(count)
        advance(0)
    }

    @Test
    fun pushASongToTheTopOfTheCallChartFromTab1() {
        login()
        val call = callScreenFromTab("霓虹")
        assertEquals("霓虹", text(call, R.id.tvSongName))
        // Clicking with no index picks the first chart row. Ticking the agreement then meets both
        // conditions the screen checks before it opens the dialog.
        clickRow(call, R.id.recyclerView)
        click(call, R.id.chkAgree)
        click(call, R.id.btnMakeCall)
        val dialog = popup()
        // The dialog fills its balance and the chart's current support after it opens. Both must
        // show their starting values, 200 coins and 0 support, before an amount is typed.
        waitFor("balance and chart info in the dialog") { text(dialog, R.id.tvMusicCoin) == "200" && text(dialog, R.id.tvCallInfo) == "本期已获得0音乐币打榜支持" }
        assertEquals("打榜榜单：打榜榜", text(dialog, R.id.tvCallTitle))
        typeCoins(dialog, "10")
        click(dialog, R.id.btnConfirm)
        // Success is seen as the next started activity; the call screen finishes itself at the
        // same time.
        waitFor("success screen") { shadowOf(call).peekNextStartedActivity() != null }
        assertTrue(call.isFinishing)

        val success = follow(call) as MakeCallSuccessActivity
        assertEquals("当前榜单：打榜榜", text(success, R.id.tvCallTitle))
        // A song with 10 coins of support on a chart that had 0 is reported first.
        assertEquals("当前排名：第1名", text(success, R.id.tvRank))
        assertEquals(190, me().ye)

        click(success, R.id.tvCheckRank)
        val chart = follow(success) as RankDetailActivity
        waitFor("the chart") { rows(chart, R.id.recyclerView).isNotEmpty() }
        assertEquals("霓虹", (rows(chart, R.id.recyclerView)[0] as YjSong).mname)
    }

    @Test
    fun mineEntrySearchesASongAndSendsItToTheCallScreen() {
        login("13800000002")
        val main = launch(MainActivity::class.java)
        click(main, "我的")
        waitFor("Mine functions") { find(main, "我要打榜") != null }
        clickRow(main, "我要打榜")
        val select = follow(main) as MakeCallSelectSongActivity
        // A search action with the box empty is refused with a toast.
        select.findViewById<EditText>(R.id.etSearch).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索内容", lastToast())

        select.findViewById<EditText>(R.id.etSearch).setText("北纬")
        select.findViewById<EditText>(R.id.etSearch).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitFor("search result") { rows(select, R.id.recyclerView).isNotEmpty() }
        // The first search result is selected, and 下一步 carries it to the call screen, which loads
        // that song's details itself.
        clickRow(select, R.id.recyclerView)
        click(select, R.id.btnNext)
        val call = follow(select) as MakeCallActivity
        waitFor("song detail") { text(call, R.id.tvSongName) == "北纬" }
    }

    @Test
    fun theCallScreenAndDialogCheckChartAgreementAndCount() {
        login()
        val call = callScreenFromTab("夜航")
        // The screen checks in order: a chart must be chosen, then the rules agreed. Each missing
        // condition gives its own toast and no dialog opens.
        click(call, R.id.btnMakeCall)
        assertEquals("请选择榜单", lastToast())
        clickRow(call, R.id.recyclerView)
        click(call, R.id.btnMakeCall)
        assertEquals("请阅读并同意《示例应用打榜规则》", lastToast())
        click(call, R.id.chkAgree)
        click(call, R.id.btnMakeCall)
        val dialog = popup()
        waitFor("balance in the dialog") { text(dialog, R.id.tvMusicCoin) == "200" }

        // An empty amount is refused with a toast. 300 is above the 200 balance: it shows the
        // shortfall hint and 充值, and confirming is refused without finishing the screen, while
        // me() still reports 200.
        click(dialog, R.id.btnConfirm)
        assertEquals("请输入正确的数量", lastToast())
        typeCoins(dialog, "300")
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tvNoMusicCoinHint).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btnCharge).visibility)
        click(dialog, R.id.btnConfirm)
        waitFor("the refusal") { lastToast() == "音乐币不足" }
        assertFalse(call.isFinishing)
        assertEquals(200, me().ye)

        // 20 fits within the balance, so the hint hides again.
        typeCoins(dialog, "20")
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tvNoMusicCoinHint).visibility)
        typeCoins(dialog, "300") // 充值 shows only while the balance is short
        click(dialog, R.id.btnCharge)
        assertEquals("com.talbelix.music.ui.mine.charge.ChargeActivity", shadowOf(call).nextStartedActivity.component!!.className)
    }

    @Test
    fun aGuestIsSentToLogin() {
        // Without login, tapping a hot song shows 请先登录 and starts LoginActivity instead of the
        // call screen.
        val main = launch(MainActivity::class.java)
        click(main, "打榜")
        waitFor("hot songs") { find(main, "夜航") != null }
        clickRow(main, "夜航")
        assertEquals("请先登录", lastToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
