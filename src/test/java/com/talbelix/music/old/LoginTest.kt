/*
 * Drives the old login screen under Robolectric against the in-process Backend. One test registers
 * a phone number, resets its password through the forgot-password flow and then logs in, expecting
 * the old password to be refused. The other checks that MyObserver routes a failure thrown in
 * success to error. sendCode serves both register and reset. The three launches must run in order,
 * because each one relies on the account state the previous launch left.
 */
package com.talbelix.music.old

import android.view.View
import backend.Backend
import io.reactivex.Single
import com.talbelix.music.Module
import com.talbelix.music.R
import com.talbelix.music.action.MyObserver
import com.talbelix.music.action.exception.ErrorHintException
import com.talbelix.music.login.LoginAndRegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Old login, register and find password (LoginAndRegisterActivity with LoginFG / FindPasswordFG). */
class LoginTest : OldTest() {

    /**
     * Types the phone number, asks for a code and returns the code straight from Backend, so no
     * message delivery is needed.
     */
    private fun sendCode(a: LoginAndRegisterActivity, phone: String): String {
        type(a, R.id.et_phone, phone)
        clickId(a, R.id.tv_get_code_wait)
        // the backend keeps the code before the screen has it: wait for the screen's countdown
        waitFor("sms code") { text(a, R.id.tv_get_code_wait).endsWith("s后重新获取") }
        return Backend.smsCode(phone)
    }

    @Test
    fun registerFindPasswordAndLogIn() {
        val a = launch(LoginAndRegisterActivity::class.java)
        clickId(a, R.id.tv_to_register)
        // Register shows a dialog first, and its agree button is tapped before the form is filled.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree).userTap()
        val code = sendCode(a, "13900000009")
        type(a, R.id.et_code, code)
        type(a, R.id.et_password, "abc12345")
        clickId(a, R.id.tv_commit)
        waitFor("registered and logged in") { a.isFinishing }
        assertEquals("13900000009", Module.getIns().primaryUserAction.getmPrimaryUser().uname)
        assertTrue(Module.getIns().primaryUserAction.isLogin)

        val b = launch(LoginAndRegisterActivity::class.java)
        clickId(b, R.id.tv_forget_password)
        val code2 = sendCode(b, "13900000009")
        type(b, R.id.et_code, code2)
        type(b, R.id.et_password, "newpass1")
        clickId(b, R.id.tv_commit)
        waitFor("password reset") { b.isFinishing }

        val c = launch(LoginAndRegisterActivity::class.java)
        type(c, R.id.et_phone, "13900000009")
        type(c, R.id.et_password, "abc12345")
        // The login form has its own agree box, which is set here directly rather than by a tap.
        v<android.widget.CheckBox>(c, R.id.cb_isAgree).isChecked = true
        clickId(c, R.id.tv_commit)
        // This first commit uses the password from before the reset, so this toast shows the reset
        // replaced it.
        waitFor("refusal") { lastToast() == "账号或密码错误" }
        type(c, R.id.et_password, "newpass1")
        clickId(c, R.id.tv_commit)
        waitFor("logged in") { c.isFinishing }
    }

    @Test
    fun aFailureInSuccessOfASingleReachesError() {
        var hint: ErrorHintException? = null
        // Single.just emits synchronously, so success runs and throws inside subscribe and the
        // assertion can follow at once.
        Single.just("13800000001").subscribe(object : MyObserver<String>() {
            override fun success(t: String) { throw IllegalStateException("no such row") }
            override fun error(e: ErrorHintException) { hint = e }
        })
        // An exception thrown from success must reach error as an ErrorHintException with the
        // UNKNOW_EXCEPTION code.
        assertEquals(ErrorHintException.UNKNOW_EXCEPTION, hint?.code)
    }
}
