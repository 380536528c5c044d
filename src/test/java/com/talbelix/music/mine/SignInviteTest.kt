package com.talbelix.music.mine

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
        waitFor("sign info") { sign.text == "点击签到" }
        sign.performClick()
        waitFor("signed") { sign.text == "今日已签到" }
        assertFalse(sign.isEnabled)
        assertEquals("已连续签到1天", popup().findViewById<TextView>(R.id.tvSignTitle).text.toString())
        val coins = if (LocalDate.now().dayOfWeek == DayOfWeek.SUNDAY) "220" else "205"
        waitFor("coins $coins on the Mine tab") { main.findViewById<TextView>(R.id.tvMusicCoin).text == coins }
    }

    @Test
    fun inviteCodeIsSharedAndTheInviteeListed() {
        login()
        val main = openMine("乐迷小王")
        tap(main.findViewById<TextView>(R.id.btnInvite))
        tap(popup().findViewById<android.view.View>(R.id.btnWechat))
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        waitFor("invitation code") { mine.viewModel.inviteInfoLiveData.value != null }
        val code = mine.viewModel.inviteInfoLiveData.value!!
        assertFalse(popupShowing())
        runBlocking {
            val api = HttpClient.retrofit.create(UserApi::class.java)
            api.getVerificationCode("13900000009", 1)
            assertEquals(200, api.register("13900000009", "12345678", Backend.smsCode("13900000009"), code, "", "", "").code)
        }
        tap(main.findViewById<TextView>(R.id.btnInvite))
        tap(popup().findViewById<android.view.View>(R.id.btnInviteList))
        val list = follow(main) as InviteListActivity
        waitFor("invitee row") { find(list, "邀请 用户0009 注册") != null }
        assertEquals(listOf(true, true), listOf(find(list, "邀请成功") != null, find(list, "+10音乐币") != null))
    }
}
