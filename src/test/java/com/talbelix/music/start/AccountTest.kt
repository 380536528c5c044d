/*
 * Runs the account flows from the login screen on to MainActivity: WeChat sign-in with a phone
 * bound or registered, registering with an invite code, resetting a password, and confirming or
 * cancelling a QR login scanned from the Mine tab. Each step types into fields, taps and lets 400
 * ms pass. opened then takes the activity the current screen started, checks its class and
 * launches it, so the chain of screens is followed one hop at a time. SMS codes are read back from
 * Backend, and results are checked on screen, by logging in again or by calling UserApi directly.
 */
package com.talbelix.music.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import backend.Backend
import com.king.zxing.CameraScan
import com.king.zxing.util.CodeUtils
import com.talbelix.base.util.SpUtil
import com.talbelix.music.AppTest
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.ui.login.ForgetPasswordActivity
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.login.PhoneLoginActivity
import com.talbelix.music.ui.login.RegisterActivity
import com.talbelix.music.ui.login.WxBindPhoneActivity
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.main.scan.ScanLoginActivity
import com.talbelix.music.view.ScanActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** WeChat sign-in, registering, a forgotten password and confirming a QR login. */
class AccountTest : AppTest() {
    override val splashShown = true

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    private fun tap(a: Activity, id: Int) {
        a.findViewById<View>(id).userTap()
        // Letting 400 ms of scheduler time pass runs the tap's posted work before the next step
        // looks at the screen.
        advance(400)
    }

    private fun agree(a: Activity) {
        // Sign-in and register refuse to go on until this box is checked, as the first register
        // check shows.
        a.findViewById<CheckBox>(R.id.chkAgreement).isChecked = true
    }

    /** Waits until [a] starts an activity of class [cls] and starts it. */
    private fun <T : Activity> opened(a: Activity, cls: Class<T>): T {
        waitFor("${a.javaClass.simpleName} opens ${cls.simpleName}") { shadowOf(a).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent, so a later opened on the same screen waits for
        // the next start.
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return launch(cls, intent)
    }

    private fun sendCode(a: Activity, phone: String) {
        type(a, R.id.etPhone, phone)
        tap(a, R.id.btnGetCode)
        waitFor("code sent") { lastToast() == "验证码发送成功" }
        // The code the backend issued for this phone is typed in, as a user would copy it from the
        // SMS.
        type(a, R.id.etCode, Backend.smsCode(phone))
    }

    /** LoginActivity → the stand-in WeChat answers to WXEntryActivity → the app asks the backend's wxLogin. */
    private fun wechat(): LoginActivity {
        val login = launch(LoginActivity::class.java)
        agree(login)
        tap(login, R.id.btnWechat)
        // follow carries the WeChat answer through to the app's handling of it before the screen
        // is returned.
        follow(login)
        return login
    }

    @Test
    fun wechatSignInBindsTheAccountsPhoneAndThenSignsStraightIn() {
        val bind = opened(wechat(), WxBindPhoneActivity::class.java)
        sendCode(bind, "13800000001")
        tap(bind, R.id.btnBind)
        // A phone that already has an account is bound and leads straight to MainActivity.
        opened(bind, MainActivity::class.java)
        assertEquals("绑定成功", lastToast())
        waitFor("user detail") { loggedIn("13800000001") }

        // Signed out, the same WeChat account now signs in with no bind step, because its phone is
        // bound.
        resetLogin()
        opened(wechat(), MainActivity::class.java)
        waitFor("user detail") { loggedIn("13800000001") }
    }

    @Test
    fun wechatSignInWithAnUnknownPhoneRegistersIt() {
        val bind = opened(wechat(), WxBindPhoneActivity::class.java)
        // Binding with an empty phone field is refused before any request.
        tap(bind, R.id.btnBind)
        assertEquals("请输入正确的手机号", lastToast())
        sendCode(bind, "13900000007")
        tap(bind, R.id.btnBind)
        // An unknown phone is sent on to register, with the number filled in and the field locked.
        val register = opened(bind, RegisterActivity::class.java)
        assertEquals("13900000007", register.findViewById<EditText>(R.id.etPhone).text.toString())
        assertFalse(register.findViewById<View>(R.id.etPhone).isEnabled)
        type(register, R.id.etPassword, "abcd12345")
        type(register, R.id.etCode, Backend.smsCode("13900000007"))
        agree(register)
        tap(register, R.id.btnRegister)
        opened(register, MainActivity::class.java)
        waitFor("user detail") { loggedIn("13900000007") }
        // An account made this way gets a default nickname beginning with 微信用户.
        assertTrue(UserManager.currentUser!!.yname!!.startsWith("微信用户"))

        resetLogin()
        // The WeChat account is now linked, so the next sign-in lands on MainActivity directly.
        opened(wechat(), MainActivity::class.java)
    }

    @Test
    fun registerWithAnInviteCodeLogsInAndRewardsTheInviter() {
        login()
        // The code is produced for the account that login() signs in, which becomes the inviter.
        val invite = runBlocking { HttpClient.retrofit.create(UserApi::class.java).produceInvitationCode() }.data!!
        resetLogin()

        val login = launch(LoginActivity::class.java)
        tap(login, R.id.tvRegister)
        val register = opened(login, RegisterActivity::class.java)
        sendCode(register, "13900000001")
        type(register, R.id.etPassword, "abcd12345")
        type(register, R.id.etInviteCode, invite)
        agree(register)
        tap(register, R.id.btnRegister)
        opened(register, MainActivity::class.java)
        waitFor("user detail") { loggedIn("13900000001") }
        // An account registered without a nickname is named from its phone: 13900000001 gets
        // 用户0001.
        assertEquals("用户0001", UserManager.currentUser!!.yname)

        resetLogin()
        // login() returns the inviter's user, whose ye must be 210 once the invitee has
        // registered.
        assertEquals(210, login().ye)
    }

    @Test
    fun registerChecksAgreementPhonePasswordCodeAndAKnownPhone() {
        val register = launch(RegisterActivity::class.java)
        // The checks fire in a fixed order, each one only after the earlier ones pass: agreement,
        // phone, password length, code, then the backend's known-phone check.
        tap(register, R.id.btnRegister)
        assertEquals("请先阅读并同意协议", lastToast())
        agree(register)
        tap(register, R.id.btnRegister)
        assertEquals("请输入正确的手机号", lastToast())
        type(register, R.id.etPhone, "13900000001")
        // "abc" has 3 characters, below the minimum of 8.
        type(register, R.id.etPassword, "abc")
        tap(register, R.id.btnRegister)
        assertEquals("密码长度需要8-12位", lastToast())
        type(register, R.id.etPassword, "abcd12345")
        tap(register, R.id.btnRegister)
        assertEquals("请输入验证码", lastToast())
        type(register, R.id.etPhone, "13800000001")
        // This number already has an account, and only the backend knows that, so the answer is
        // awaited rather than read at once.
        tap(register, R.id.btnGetCode)
        waitFor("known phone answer") { lastToast() == "该手机号已注册" }
    }

    @Test
    fun forgottenPasswordIsReset() {
        val login = launch(LoginActivity::class.java)
        agree(login)
        tap(login, R.id.btnOther)
        val phone = opened(login, PhoneLoginActivity::class.java)
        // The forgot-password link is tapped after switching to account (password) login.
        tap(phone, R.id.rbAccountLogin)
        tap(phone, R.id.tvForgetPassword)
        val forget = opened(phone, ForgetPasswordActivity::class.java)
        sendCode(forget, "13800000001")
        type(forget, R.id.etPassword, "newpass99")
        // The second password differs in its last digit, so the first confirm is refused.
        type(forget, R.id.etPassword2, "newpass98")
        tap(forget, R.id.btnConfirm)
        assertEquals("两次输入密码不一致", lastToast())
        type(forget, R.id.etPassword2, "newpass99")
        tap(forget, R.id.btnConfirm)
        opened(forget, PhoneLoginActivity::class.java)

        // The new password signs phone 13800000001 in as user 1.
        assertEquals(1, login("13800000001", "newpass99").id)
    }

    /** From the Mine tab's scan icon, the scanner reads a QR code of [text]; returns the Mine screen's activity. */
    private fun scanFromMine(text: String): MainActivity {
        login()
        // The privacy agreement is recorded in advance so MainActivity can go straight to its
        // tabs.
        SpUtil.put("privaryAgree", true)
        val main = launch(MainActivity::class.java)
        click(main, "我的")
        // Each poll lets 20 ms pass so the tab switch can finish.
        waitFor("Mine") { advance(20); main.findViewById<View>(R.id.ivScan)?.isShown == true }
        tap(main, R.id.ivScan)

        // The camera permission is granted before the scanner screen opens.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        // The scanner is started for a result, and its intent is kept to hand the result back
        // below.
        val scanIntent = shadowOf(main).peekNextStartedActivityForResult().intent
        val scan = opened(main, ScanActivity::class.java)
        // The text is drawn as a black 300 px QR code and given to the scanner; within 100 ms the
        // scanner must have finished.
        CameraScan.showImage(CodeUtils.createQRCode(text, 300, Color.BLACK))
        advance(100)
        assertTrue(scan.isFinishing)
        // Robolectric does not deliver results between activities, so the scanner's result code
        // and intent are passed to main by hand.
        shadowOf(main).receiveResult(scanIntent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        return main
    }

    /**
     * A scanned link with a qrcodeToken parameter leads to ScanLoginActivity, which gets the
     * token.
     */
    private fun scanLogin() = scanned(opened(scanFromMine("https://site.example/qrlogin?qrcodeToken=qr-42"), ScanLoginActivity::class.java))

    /** The screen reports the scan as it opens, under its loading dialog: the buttons can be used once that is gone. */
    private fun scanned(a: ScanLoginActivity) = a.also { waitFor("scan reported") { a.viewModel.dialogStatus.value == false } }

    /**
     * Confirms the token again through the API and returns the backend's message, which shows
     * whether the token is still pending.
     */
    private fun confirmAgain(qr: String) = runBlocking { HttpClient.retrofit.create(UserApi::class.java).qrcodeConfirm(qr) }.msg

    @Test
    fun qrLoginScannedFromMineIsConfirmed() {
        val confirm = scanLogin()
        tap(confirm, R.id.btnConfirm)
        waitFor("confirmed") { confirm.isFinishing }
        assertEquals("操作成功", lastToast())
        // Once confirmed, the token is no longer pending, so a second confirm gets 请先扫码.
        assertEquals("请先扫码", confirmAgain("qr-42"))
    }

    @Test
    fun scannedLinkWithoutALoginTokenOpensInTheWebView() {
        val web = opened(scanFromMine("https://site.example/news?id=3"), WebViewActivity::class.java)
        assertEquals("https://site.example/news?id=3", web.intent.getStringExtra("key_url"))
    }

    @Test
    fun scannedWifiCodeIsIgnored() {
        val main = scanFromMine("WIFI:S:home;T:WPA;P:secret;;")
        advance(100)
        // A code that is not a link starts nothing.
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
    }

    @Test
    fun qrLoginIsCancelled() {
        login()
        // The token reaches the screen as the key_token extra.
        val confirm = scanned(launch(ScanLoginActivity::class.java, Intent().putExtra("key_token", "qr-7")))
        tap(confirm, R.id.btnCancel)
        waitFor("cancelled") { confirm.isFinishing }
        // Cancelling also ends the token, so a later confirm gets the same refusal.
        assertEquals("请先扫码", confirmAgain("qr-7"))
    }
}
