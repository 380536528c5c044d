/*
 * Drives the login screens by tapping and typing, then checks the results in UserManager, the chat
 * client, Room and toasts. startMain sets the consent and splash flags before starting
 * MainActivity. phoneLogin reaches the phone login screen by ticking the agreement and tapping the
 * other-login button. The tests cover password login, the input checks in their order, SMS code
 * login, refused codes, and a token the backend forgets mid-session.
 */
package com.talbelix.music.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import backend.Backend
import com.hyphenate.chat.EMClient
import com.talbelix.base.util.SpUtil
import com.talbelix.music.AppTest
import com.talbelix.music.R
import com.talbelix.music.base.Const
import com.talbelix.music.base.UserManager
import com.talbelix.music.room.RoomHelper
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.login.PhoneLoginActivity
import com.talbelix.music.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Logging in (password, SMS code) from the Mine tab, and a token the backend no longer knows. */
class LoginTest : AppTest() {

    private fun startMain(): ActivityController<MainActivity> {
        SpUtil.put("privaryAgree", true)
        Const.isSplashed = true
        return start(MainActivity::class.java)
    }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /**
     * advance(400) after each tap gives the click's work time to run before the next check.
     */
    private fun tap(a: Activity, id: Int) {
        a.findViewById<View>(id).userTap()
        advance(400)
    }

    /** Waits until [a] starts an activity and returns its intent. */
    private fun started(a: Activity): Intent {
        // It waits before taking the intent, so a later call sees only a newer start.
        waitFor("${a.javaClass.simpleName} starts a screen") { shadowOf(a).peekNextStartedActivity() != null }
        return shadowOf(a).nextStartedActivity
    }

    private fun phoneLogin(): PhoneLoginActivity {
        val login = launch(LoginActivity::class.java)
        login.findViewById<CheckBox>(R.id.chkAgreement).isChecked = true
        tap(login, R.id.btnOther)
        return follow(login) as PhoneLoginActivity
    }

    @Test
    fun passwordLoginFromMineShowsTheUser() {
        val main = startMain()
        click(main.get(), "我的")
        val login = follow(main.get()) as LoginActivity
        login.findViewById<CheckBox>(R.id.chkAgreement).isChecked = true
        tap(login, R.id.btnOther)
        val phone = follow(login) as PhoneLoginActivity
        // Switches to password mode; the SMS tests type a code without switching.
        tap(phone, R.id.rbAccountLogin)
        type(phone, R.id.etPhone, "13800000001")
        type(phone, R.id.etPassword, "12345678")
        phone.findViewById<CheckBox>(R.id.chkAgreement).isChecked = true
        tap(phone, R.id.btnLogin)

        // After login, the phone screen starts MainActivity again; the intent is then handed to
        // the running controller through newIntent.
        val back = started(phone)
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // The user detail and the chat login arrive after the login answer, so both are awaited.
        waitFor("user detail and IM login") { UserManager.currentUser != null && EMClient.getInstance().currentUser == "1" }
        assertTrue(UserManager.token!!.isNotEmpty())
        // The user's detail is also saved in Room under id 1.
        assertEquals("乐迷小王", runBlocking { RoomHelper.getUserDetailDao().getUserDetailById(1) }.yname)

        main.newIntent(back)
        click(main.get(), "我的")
        waitFor("Mine shows the user") { advance(20); find(main.get(), "乐迷小王") != null }
    }

    @Test
    fun passwordLoginChecksAgreementPhonePasswordAndTheBackendAnswer() {
        val phone = phoneLogin()
        tap(phone, R.id.rbAccountLogin)
        tap(phone, R.id.btnLogin)
        assertEquals("请先阅读并同意协议", lastToast())
        phone.findViewById<CheckBox>(R.id.chkAgreement).isChecked = true
        // Ten digits, one fewer than the valid number typed next.
        type(phone, R.id.etPhone, "2380000000")
        tap(phone, R.id.btnLogin)
        assertEquals("请输入正确的手机号", lastToast())
        type(phone, R.id.etPhone, "13800000001")
        tap(phone, R.id.btnLogin)
        assertEquals("请输入密码", lastToast())
        type(phone, R.id.etPassword, "87654321")
        tap(phone, R.id.btnLogin)
        // Only the last check goes to the backend, so only its answer is awaited.
        waitFor("wrong password answer") { lastToast() == "账号或密码错误" }
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun smsCodeLogin() {
        val phone = phoneLogin()
        phone.findViewById<CheckBox>(R.id.chkAgreement).isChecked = true
        type(phone, R.id.etPhone, "13800000002")
        tap(phone, R.id.btnLogin)
        assertEquals("请输入验证码", lastToast())
        tap(phone, R.id.btnGetCode)
        waitFor("code sent") { lastToast() == "验证码发送成功" }
        // The phone field is locked once a code has been sent.
        assertFalse(phone.findViewById<View>(R.id.etPhone).isEnabled)
        // This is the code the Backend object issued for this phone.
        type(phone, R.id.etCode, Backend.smsCode("13800000002"))
        tap(phone, R.id.btnLogin)

        assertEquals(MainActivity::class.java.name, started(phone).component!!.className)
        waitFor("user detail") { UserManager.currentUser?.yname == "林小雨" }
    }

    @Test
    fun smsCodeForAnUnknownPhoneOrAWrongCodeIsRefused() {
        val phone = phoneLogin()
        phone.findViewById<CheckBox>(R.id.chkAgreement).isChecked = true
        type(phone, R.id.etPhone, "13900000009")
        tap(phone, R.id.btnGetCode)
        waitFor("unknown phone answer") { lastToast() == "该手机号未注册" }
        // After a refused request, the get-code button stays usable.
        assertTrue(phone.findViewById<View>(R.id.btnGetCode).isEnabled)
        type(phone, R.id.etPhone, "13800000001")
        tap(phone, R.id.btnGetCode)
        waitFor("code sent") { lastToast() == "验证码发送成功" }
        // 000000 is used unless it happens to be the real code, in which case 111111 is used, so
        // the code typed is always wrong.
        type(phone, R.id.etCode, "000000".takeIf { it != Backend.smsCode("13800000001") } ?: "111111")
        tap(phone, R.id.btnLogin)
        waitFor("wrong code answer") { lastToast() == "验证码错误" }
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun expiredTokenSendsTheUserToLogIn() {
        login()
        val main = startMain()
        click(main.get(), "兔圈")
        // This happens after login and startMain, so the app still holds a token the backend no
        // longer accepts.
        Backend.reset() // the backend forgets every token
        waitFor("circle tab") { advance(20); main.get().findViewById<View>(R.id.rbFollow)?.isShown == true }
        tap(main.get(), R.id.rbFollow)
        val opened = mutableListOf<String?>()
        waitFor("login screen") {
            advance(20)
            // Every start so far is drained on each round, because the login screen may come after
            // other screens.
            generateSequence { shadowOf(main.get()).nextStartedActivity }.forEach { opened += it.component?.className }
            LoginActivity::class.java.name in opened
        }
        // Both the login flag and the current user are cleared.
        assertFalse(UserManager.isLogin())
        assertNull(UserManager.currentUser)
    }
}
