/*
 * Drives the account screens reached from settings through the UI, then checks the result on the
 * backend directly. Each test logs in, opens settings with the gear icon on the Mine tab, acts on
 * a row or popup, and waits for toasts or state. What the UI cannot prove, such as which password
 * or number now works, is checked by calling UserApi through HttpClient.retrofit inside
 * runBlocking. Verification codes are read from Backend.smsCode for the phone, so each code
 * request must succeed before its value is typed. The cancellation test replaces RxJava's
 * computation scheduler and must restore it in finally.
 */
package com.talbelix.music.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.setting.BindThirdActivity
import com.talbelix.music.ui.mine.setting.SettingActivity
import com.talbelix.music.ui.mine.setting.modify.ModifyNameActivity
import com.talbelix.music.ui.mine.setting.modify.ModifyUserInfoActivity
import com.talbelix.music.ui.mine.setting.password.ModifyPasswordActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

class AccountTest : MineAppTest() {

    /**
     * Opens the Mine tab for the expected nickname, taps the settings icon and casts the next
     * started screen to SettingActivity. A different screen fails the cast with ClassCastException
     * rather than an assertion.
     */
    private fun openSetting(name: String = "乐迷小王"): SettingActivity {
        val main = openMine(name)
        tap(main.findViewById<View>(R.id.ivSetting))
        return follow(main) as SettingActivity
    }

    /**
     * Asks the backend directly whether the phone and password pair is accepted. Only a response
     * code of exactly 200 counts as true, and a thrown error fails the calling test. The default
     * is the password the seeded account starts with, which changePassword also uses as the old
     * password.
     */
    private fun canLogIn(phone: String, password: String = "12345678") =
        runBlocking { HttpClient.retrofit.create(UserApi::class.java).loginPwd(phone, password).code == 200 }

    /**
     * Looks the id up in the popup that is current at each call. T is inferred from the call site,
     * so a wrong type fails with ClassCastException where the view is used.
     */
    private fun <T : View> inPopup(id: Int): T = popup().findViewById(id)

    @Test
    fun changePassword() {
        login()
        val setting = openSetting()
        clickRow(setting, "修改密码")
        val page = follow(setting) as ModifyPasswordActivity
        // Fills the three fields, presses save and waits for a toast. It then resets the recorded
        // toasts, so the next call's wait cannot be satisfied by this call's message; the text
        // captured before the reset is returned.
        fun submit(old: String, new1: String, new2: String): String? {
            page.findViewById<EditText>(R.id.etOld).setText(old)
            page.findViewById<EditText>(R.id.etNew1).setText(new1)
            page.findViewById<EditText>(R.id.etNew2).setText(new2)
            click(page, "保存")
            waitFor("answer") { lastToast() != null }
            return lastToast().also { org.robolectric.shadows.ShadowToast.reset() }
        }
        // The rules are checked one per call: an empty old password, a new password of 3
        // characters (outside 8–12), two new entries that differ, and a wrong old password. The
        // wrong old password only has to avoid the success text; its exact error is not pinned.
        assertEquals("请输入旧密码", submit("", "abcd1234", "abcd1234"))
        assertEquals("密码长度需要8-12位", submit("12345678", "abc", "abc"))
        assertEquals("两次密码输入不一致", submit("12345678", "abcd1234", "abcd1235"))
        assertTrue(submit("87654321", "abcd1234", "abcd1234") != "修改密码成功")
        assertEquals("修改密码成功", submit("12345678", "abcd1234", "abcd1234"))
        // Success closes the page. The backend then accepts the new password and rejects the
        // default one, proving the change reached the server.
        assertTrue(page.isFinishing)
        assertTrue(canLogIn("13800000001", "abcd1234"))
        assertFalse(canLogIn("13800000001"))
    }

    @Test
    fun changePhoneInTwoSteps() {
        login()
        val setting = openSetting()
        clickRow(setting, "更换手机号")
        val phone = inPopup<EditText>(R.id.etPhone)
        val code = inPopup<EditText>(R.id.etCode)
        // The popup opens on the logged-in number, prefilled. Confirming without a code is refused
        // at once, so the toast is asserted without waiting.
        assertEquals("13800000001", phone.text.toString())
        tap(inPopup<View>(R.id.btnConfirm))
        assertEquals("请输入验证码", lastToast())
        tap(inPopup<View>(R.id.btnGetCode))
        // The code is read from Backend.smsCode only after the send succeeds, so the success toast
        // is awaited first.
        waitFor("code sent") { lastToast() == "验证码发送成功" }
        code.setText(Backend.smsCode("13800000001"))
        tap(inPopup<View>(R.id.btnConfirm))
        // A correct code for the current number moves the popup to its second step, retitled for
        // the new number. The test keeps using the same phone and code field references there.
        assertEquals("新手机号", inPopup<TextView>(R.id.tvNumberTitle).text.toString())
        // A 7-digit number is refused immediately, before any wait.
        phone.setText("1390000")
        tap(inPopup<View>(R.id.btnGetCode))
        assertEquals("请输入正确的手机号", lastToast())
        phone.setText("13900000077")
        tap(inPopup<View>(R.id.btnGetCode))
        waitFor("new code sent") { lastToast() == "验证码发送成功" }
        code.setText(Backend.smsCode("13900000077"))
        tap(inPopup<View>(R.id.btnConfirm))
        // Success is confirmed three ways: the toast, the popup closing, and the backend accepting
        // the new number with the default password while refusing the old one.
        waitFor("phone changed") { lastToast() == "更换手机号码成功" }
        waitFor("dialog closed") { !popupShowing() }
        assertTrue(canLogIn("13900000077"))
        assertFalse(canLogIn("13800000001"))
    }

    @Test
    fun cancelAccountAfterCountdownAndPhoneCode() {
        // The virtual clock lets the 5-second countdown be stepped instead of waited for. It must
        // be installed before the dialog starts its timer, and RxJavaPlugins.reset in finally
        // keeps the handler from leaking into other tests.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            login()
            val setting = openSetting()
            clickRow(setting, "注销账号")
            waitFor("warning") { popupShowing() && find(popup(), "账号注销后将无法恢复，\n请谨慎操作！") != null }
            val confirm = inPopup<TextView>(R.id.btnConfirm)
            // A zero step runs the tick due at time 0, so the label shows the full count of 5
            // while the button stays disabled. advance(0) follows every clock step so the
            // resulting UI work is processed before the assertions.
            clock.advanceTimeBy(0, TimeUnit.SECONDS)
            advance(0)
            assertEquals("继续注销(5)", confirm.text.toString())
            assertFalse(confirm.isEnabled)
            // After 5 virtual seconds the countdown is over and the button is enabled.
            clock.advanceTimeBy(5, TimeUnit.SECONDS)
            advance(0)
            assertTrue(confirm.isEnabled)
            confirm.userTap()
            // The warning is replaced by a phone check showing the logged-in number. It keeps the
            // same empty-code rule and the same code flow as the phone change.
            waitFor("phone check") { popupShowing() && popup().findViewById<View>(R.id.tvPhone) != null }
            assertEquals("13800000001", inPopup<TextView>(R.id.tvPhone).text.toString())
            tap(inPopup<View>(R.id.btnConfirm))
            assertEquals("请输入验证码", lastToast())
            tap(inPopup<View>(R.id.btnGetCode))
            waitFor("code sent") { lastToast() == "验证码发送成功" }
            inPopup<EditText>(R.id.etCode).setText(Backend.smsCode("13800000001"))
            tap(inPopup<View>(R.id.btnConfirm))
            // Cancellation logs the user out locally and restarts at MainActivity. The backend
            // then refuses the number with the default password.
            waitFor("account cancelled") { !UserManager.isLogin() }
            assertEquals(MainActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)
            assertFalse(canLogIn("13800000001"))
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun bindAndUnbindWechat() {
        login()
        val setting = openSetting()
        clickRow(setting, "第三方账号绑定")
        val bind = follow(setting) as BindThirdActivity
        val status = bind.findViewById<TextView>(R.id.tvBindStatus)
        // Binding starts from the unbound status. Tapping the WeChat row starts another screen,
        // which is followed without being inspected, and the status then turns to bound.
        waitFor("not bound") { status.text == "点击绑定" }
        tap(bind.findViewById<View>(R.id.llWeChat))
        follow(bind)
        waitFor("bound") { status.text == "已绑定" }
        // Tapping the bound row opens an unbind confirmation guarded by the same SMS step on the
        // logged-in number. The status returns to unbound only together with the success toast.
        tap(bind.findViewById<View>(R.id.llWeChat))
        tap(inPopup<View>(R.id.btnConfirm))
        waitFor("code rule") { lastToast() == "请输入验证码" }
        tap(inPopup<View>(R.id.btnGetCode))
        waitFor("code sent") { lastToast() == "验证码发送成功" }
        inPopup<EditText>(R.id.etCode).setText(Backend.smsCode("13800000001"))
        tap(inPopup<View>(R.id.btnConfirm))
        waitFor("unbound") { lastToast() == "解绑成功" && status.text == "点击绑定" }
    }

    @Test
    fun editProfile() {
        login()
        val main = openMine("乐迷小王")
        tap(main.findViewById<View>(R.id.ivHead))
        val edit = follow(main) as ModifyUserInfoActivity
        // The profile loads asynchronously, so the name is awaited first. The other four fields
        // are then compared in the order of the id list.
        waitFor("profile loaded") { edit.findViewById<TextView>(R.id.tvName).text == "乐迷小王" }
        assertEquals(listOf("男", "北京", "1998-06-01", "爱听歌"), listOf(R.id.tvGender, R.id.tvAddress, R.id.tvBirthday, R.id.etSign)
            .map { edit.findViewById<TextView>(it).text.toString() })

        tap(edit.findViewById<View>(R.id.mcName))
        // The name screen is started for a result, which Robolectric only records. The test
        // therefore launches it with the requested intent and hands its result code and intent
        // back to the profile page with receiveResult.
        val request = shadowOf(edit).nextStartedActivityForResult
        val name = launch(ModifyNameActivity::class.java, request.intent)
        // A name of only a space is refused as empty.
        name.findViewById<EditText>(R.id.etName).setText(" ")
        click(name, "保存")
        assertEquals("请输入昵称", lastToast())
        name.findViewById<EditText>(R.id.etName).setText("王小乐")
        click(name, "保存")
        shadowOf(edit).receiveResult(request.intent, shadowOf(name).resultCode, shadowOf(name).resultIntent)
        // advance(0) lets the returned result be applied before the name label is read.
        advance(0)
        assertEquals("王小乐", edit.findViewById<TextView>(R.id.tvName).text.toString())

        // Gender, avatar and an emptied signature are changed together. Saving waits until the
        // view model's head URL contains file/, so the later comparison with the server's userHead
        // sees the uploaded avatar.
        tap(edit.findViewById<View>(R.id.mcGender))
        clickRow(popup(), "女")
        tap(edit.findViewById<View>(R.id.mcHead))
        pickImage(edit)
        edit.findViewById<EditText>(R.id.etSign).setText("")
        waitFor("head uploaded") { edit.viewModel.headUrlLiveData.value?.contains("file/") == true }
        click(edit, "保存")
        // An empty signature blocks the save with a toast. The other edits stay in place for the
        // second save.
        waitFor("sign rule") { lastToast() == "请填写个性签名" }
        edit.findViewById<EditText>(R.id.etSign).setText("每天听歌")
        click(edit, "保存")
        waitFor("saved") { lastToast() == "保存成功" }
        assertTrue(edit.isFinishing)
        waitFor("Mine tab shows the new name") { find(main, "王小乐") != null }
        // The saved profile is read back from the server. The three fields are compared in list
        // order, and the avatar URL must equal the one the view model holds.
        val saved = runBlocking { HttpClient.retrofit.create(UserApi::class.java).myUserInfo().data!! }
        assertEquals(listOf("王小乐", "女", "每天听歌"), listOf(saved.userName, saved.xingbie, saved.gexing))
        assertEquals(edit.viewModel.headUrlLiveData.value, saved.userHead)
    }

    @Test
    fun musicianCannotRename() {
        // A second seeded account, marked by the expected toast as a musician, may not rename.
        // Tapping the name row only shows the toast and starts nothing for a result, so the
        // recorded intent is null.
        login("13800000002")
        val edit = launch(ModifyUserInfoActivity::class.java)
        waitFor("profile loaded") { edit.findViewById<TextView>(R.id.tvName).text == "林小雨" }
        tap(edit.findViewById<View>(R.id.mcName))
        assertEquals("为了保证音乐人的唯一性，您不能修改昵称信息", lastToast())
        assertEquals(null, shadowOf(edit).nextStartedActivityForResult)
    }
}
