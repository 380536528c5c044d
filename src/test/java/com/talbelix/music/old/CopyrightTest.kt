package com.talbelix.music.old

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.talbelix.music.R
import com.talbelix.music.banquan.AddBQInfo
import com.talbelix.music.banquan.RegisterMusicBQ
import com.talbelix.music.data.bean.BQUser
import com.talbelix.music.ui.view.NameView
import com.talbelix.music.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Copyright registration of a song through the old third-party service (banquan.*): the form, the files, the order paid only when WeChat says so. */
class CopyrightTest : OldTest() {

    @Test
    fun registerASongWorkThenPayOnlyAPaidOrderReturns() {
        oldLogin()
        // The form needs a BQUser extra; only its id is set.
        val form = launch(RegisterMusicBQ::class.java, intent(RegisterMusicBQ::class.java).putExtra("user", BQUser().apply { id = "1" }))
        waitFor("work kinds from the service") { find(form, "民谣") != null }
        // Commit is tried after each stage. With only an album name, the first lyric line is asked
        // for. After the lyric and a name in each of the three name lists, the work kind is asked
        // for. Once a kind from the service is picked, commit moves on to the file screen.
        type(form, R.id.et_album_name, "夜航")
        clickId(form, R.id.tv_commit)
        assertEquals("请输入首句歌词", lastToast())
        type(form, R.id.et_geci, "夜色里的航线")
        // getChildAt(0) relies on each list already holding one NameView row.
        for (list in listOf(R.id.ll_cang, R.id.ll_qu, R.id.ll_ci)) (v<LinearLayout>(form, list).getChildAt(0) as NameView).etZw.setText("林小雨")
        clickId(form, R.id.tv_commit)
        assertEquals("请选择作品种类", lastToast())
        click(form, "民谣")
        clickId(form, R.id.tv_commit)
        val files = follow(form)

        // the system file picker answers each of the three rows with a file
        for (row in listOf(R.id.iv_upload_music, R.id.iv_upload_music2, R.id.iv_upload_music3)) {
            clickId(files, row)
            val asked = shadowOf(files).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
            // Naming each file after its row id keeps the three files distinct. RESULT_OK with a
            // file Uri counts as a choice, and the third row's label confirms it.
            val f = File(RuntimeEnvironment.getApplication().cacheDir, "work$row.txt").apply { writeText("work $row") }
            shadowOf(files).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
        }
        assertEquals("已选择歌曲", text(files, R.id.tv_upload_music_filepath3))
        type(files, R.id.et_dizhi, "北京市朝阳区")
        clickId(files, R.id.tv_commit)
        // The send is confirmed only by a showing dialog that contains the pay prompt. Its confirm
        // button starts WXPayEntryActivity for a result.
        waitFor("sent to the service") { ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && find(d.window!!.decorView, "请支付，等待作品审核") != null } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).userTap()
        val pay = shadowOf(files).nextStartedActivityForResult
        assertEquals(WXPayEntryActivity::class.java.name, pay.intent.component!!.className)
        // WeChat answers unpaid unless the test says paid; only then does the cashier return RESULT_OK to the form's request 5
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val results = listOf(false, true).map { paid ->
            if (paid) WXAPIFactory.answerNextPay(0)
            // Pops every recorded intent, so the wait below sees only the one this cashier starts.
            while (app.nextStartedActivity != null) Unit
            // Each round launches a new cashier with the same request intent and gives it the
            // WeChat result it started. The collected result codes must be canceled, then OK.
            val cashier = launch(WXPayEntryActivity::class.java, pay.intent)
            waitFor("WeChat") { app.peekNextStartedActivity() != null }
            launch(WXPayEntryActivity::class.java, app.nextStartedActivity)
            assertTrue(cashier.isFinishing)
            shadowOf(cashier).resultCode
        }
        assertEquals(listOf(Activity.RESULT_CANCELED, Activity.RESULT_OK), results)
    }

    @Test
    fun holderFormWithoutAPictureAsksForOne() {
        oldLogin()
        val form = launch(AddBQInfo::class.java)
        type(form, R.id.et_album_name, "林小雨")
        clickId(form, R.id.kv_gender)
        // Gender and ID type both use a dialog whose first option has the id iv_man.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_man).userTap()
        clickId(form, R.id.kv_id_type)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_man).userTap()
        type(form, R.id.et_id_num, "110101199001011234")
        clickId(form, R.id.kv_address)
        // The address is picked through three successive alert dialogs, taking the first item each
        // time. advance(0) lets the next dialog appear.
        repeat(3) { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); advance(0) }
        type(form, R.id.et_lianxi_phone, "13800000001")
        type(form, R.id.et_email, "lin@mail.example")
        // Every other field is filled, so the only rule left is the missing picture.
        clickId(form, R.id.tv_commit)
        assertEquals("请选择图片", lastToast())
    }
}
