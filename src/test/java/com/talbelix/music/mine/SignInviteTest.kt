/*
 * Drives the Mine tab's daily sign-in dialog and its invite sheet through the UI, using the
 * MineAppTest helpers. Each test logs in and opens Mine for the named user. popup() is read again
 * after each action, because a new dialog can cover the old one. Two tests pin the backend day
 * with Backend.today before login, so the weekday labels and make-up slots are fixed. Two tests
 * register a fresh account through UserApi inside runBlocking: they request an SMS code, then read
 * it back with Backend.smsCode for register.
 */
package com.talbelix.music.mine

import android.view.View
import android.widget.TextView
import backend.Backend
import com.talbelix.music.R
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.ui.mine.MineFragment
import com.talbelix.music.ui.mine.invite.InviteListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.time.DayOfWeek
import java.time.LocalDate

class SignInviteTest : MineAppTest() {

    @Test
    fun signInToday() {
        login()
        val main = openMine("乐迷小王")
        tap(main.findViewById<TextView>(R.id.btnSign))
        val sign = popup().findViewById<TextView>(R.id.tvSign)
        waitFor("sign info") { popup().findViewById<TextView>(R.id.tvSignTitle).text.startsWith("已连续签到") } // the button reads 点击签到 before it
        sign.userTap()
        // The label turns to 今日已签到 only after the sign-in round trip, so wait for it before
        // checking that the button is disabled and that the streak reads one day.
        waitFor("signed") { sign.text == "今日已签到" }
        assertFalse(sign.isEnabled)
        assertEquals("已连续签到1天", popup().findViewById<TextView>(R.id.tvSignTitle).text.toString())
        // The expected figure comes from the device clock through LocalDate.now(), not from
        // Backend.today: 220 on a Sunday, 205 on any other day.
        val coins = if (LocalDate.now().dayOfWeek == DayOfWeek.SUNDAY) "220" else "205"
        // The Mine tab's coin text updates after the dialog does, so it is polled rather than
        // asserted once.
        waitFor("coins $coins on the Mine tab") { main.findViewById<TextView>(R.id.tvMusicCoin).text == coins }
    }

    @Test
    fun makeUpMissedDays() {
        // With the backend day fixed, tvDay3 reads 周三, the first two make-up icons show and the
        // third is gone.
        Backend.today("2026-12-16")
        login()
        val main = openMine("乐迷小王")
        tap(main.findViewById<TextView>(R.id.btnSign))
        val dialog = popup()
        waitFor("sign info") { dialog.findViewById<TextView>(R.id.tvDay3).text == "周三" }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(R.id.ivResign1, R.id.ivResign2, R.id.ivResign3)
            .map { dialog.findViewById<View>(it).visibility })
        assertEquals("+5", dialog.findViewById<TextView>(R.id.tvCoinCount1).text.toString())
        // Today is signed first. Each visible make-up icon is then tapped and confirmed in the
        // popup that opens over the dialog. The loop waits for that icon to hide before the next
        // one, so the streak ends at three days: today plus two made up.
        tap(dialog.findViewById(R.id.tvSign))
        for (resign in listOf(R.id.ivResign1, R.id.ivResign2)) {
            tap(dialog.findViewById(resign))
            click(popup(), "确定")
            waitFor("made up") { dialog.findViewById<View>(resign).visibility == View.GONE }
        }
        assertEquals("已连续签到3天", dialog.findViewById<TextView>(R.id.tvSignTitle).text.toString())
    }

    @Test
    fun makeUpWithoutCoinsShowsTheRefusal() {
        Backend.today("2026-12-16")
        // A freshly registered account is used, so the make-up below is refused with 音乐币不足 instead
        // of being paid.
        runBlocking {
            val api = HttpClient.retrofit.create(UserApi::class.java)
            api.getVerificationCode("13900000008", 1)
            api.register("13900000008", "12345678", Backend.smsCode("13900000008"), "", "", "", "")
        }
        login("13900000008")
        val main = openMine("用户0008")
        tap(main.findViewById<TextView>(R.id.btnSign))
        val dialog = popup()
        waitFor("sign info") { dialog.findViewById<View>(R.id.ivResign1).visibility == View.VISIBLE }
        tap(dialog.findViewById(R.id.ivResign1))
        click(popup(), "确定")
        // The refusal arrives as another popup over the sign dialog, hence the identity check
        // against dialog. The make-up icon staying visible shows that nothing was made up.
        waitFor("refusal") { popup() !== dialog && find(popup(), "音乐币不足") != null }
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ivResign1).visibility)
    }

    @Test
    fun inviteCodeIsSharedAndTheInviteeListed() {
        login()
        val main = openMine("乐迷小王")
        tap(main.findViewById<TextView>(R.id.btnInvite))
        tap(popup().findViewById<android.view.View>(R.id.btnWechat))
        // The invite code is read from MineFragment's view model, not from the screen. single()
        // throws if the activity holds no MineFragment or more than one.
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        waitFor("invitation code") { mine.viewModel.inviteInfoLiveData.value != null }
        val code = mine.viewModel.inviteInfoLiveData.value!!
        // Picking WeChat must also close the share sheet.
        assertFalse(popupShowing())
        runBlocking {
            val api = HttpClient.retrofit.create(UserApi::class.java)
            api.getVerificationCode("13900000009", 1)
            // Passing the code as register's fifth argument links the new account to the inviter.
            // The invite list must then show that account with 邀请成功 and +10音乐币.
            assertEquals(200, api.register("13900000009", "12345678", Backend.smsCode("13900000009"), code, "", "", "").code)
        }
        tap(main.findViewById<TextView>(R.id.btnInvite))
        tap(popup().findViewById<android.view.View>(R.id.btnInviteList))
        val list = follow(main) as InviteListActivity
        waitFor("invitee row") { find(list, "邀请 用户0009 注册") != null }
        assertEquals(listOf(true, true), listOf(find(list, "邀请成功") != null, find(list, "+10音乐币") != null))
    }
}
