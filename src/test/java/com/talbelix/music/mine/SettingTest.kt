/*
 * Covers the settings page opened from the Mine tab: logout, the push toggle, cache size and
 * clearing, the version check, the pages its rows open, feedback and the privacy switch. Each test
 * logs in, opens the page, clicks rows by title and watches toasts, popups or started activities.
 * Server effects are then confirmed through UserApi, UserRepo or fetched pages. Row values are
 * read with infoOf.
 */
package com.talbelix.music.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import backend.Backend
import com.talbelix.music.R
import com.talbelix.music.base.Const
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.setting.FeedbackActivity
import com.talbelix.music.ui.mine.setting.PrivacySettingActivity
import com.talbelix.music.ui.mine.setting.SettingActivity
import com.talbelix.music.util.ACache
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

class SettingTest : MineAppTest() {

    private fun openSetting(): SettingActivity {
        val main = openMine("乐迷小王")
        tap(main.findViewById<View>(R.id.ivSetting))
        return follow(main) as SettingActivity
    }

    /**
     * Finds the view showing the title, then climbs its parents until reaching the one whose
     * parent is the RecyclerView, which is the whole row, and reads that row's tvInfo. A missing
     * title throws on !!. A title outside the list climbs past the root until the cast to View
     * fails.
     */
    private fun infoOf(setting: SettingActivity, title: String): String {
        var row = find(setting, title)!!
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        return row.findViewById<TextView>(R.id.tvInfo).text.toString()
    }

    @Test
    fun logOut() {
        login()
        // The token is kept so it can be restored after logout and replayed. A 401 for it proves
        // the logout invalidated it on the server, not only locally.
        val token = UserManager.token
        val setting = openSetting()
        tap(setting.findViewById<View>(R.id.btnLogout))
        click(popup(), "确定")
        waitFor("back to the main screen") { shadowOf(setting).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)
        assertFalse(UserManager.isLogin())
        // The replay waits until the latest dialog is no longer showing.
        waitFor("cache cleared") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true }
        UserManager.token = token
        assertEquals(401, runBlocking { HttpClient.retrofit.create(UserApi::class.java).myUserInfo().code })
    }

    @Test
    fun pushSwitchClearCacheAndVersion() {
        login()
        val setting = openSetting()
        // Each click flips Const.pushStatus and announces the new state. The first click turns it
        // off, so the pair of clicks leaves it on, as it started.
        clickRow(setting, "推送开关")
        assertEquals("已关闭通知推送", lastToast())
        assertFalse(Const.pushStatus)
        clickRow(setting, "推送开关")
        assertEquals("已开启通知推送", lastToast())
        assertTrue(Const.pushStatus)

        // A 4096-byte file in cacheDir makes the reported size non-zero. The adapter is refreshed
        // so the row's info is bound again before it is read.
        File(setting.cacheDir, "cached.bin").writeBytes(ByteArray(4096))
        setting.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter!!.notifyDataSetChanged()
        advance(0)
        assertTrue(infoOf(setting, "清空缓存") != "0 B")
        clickRow(setting, "清空缓存")
        click(popup(), "清除")
        waitFor("cache cleared") { lastToast() == "清理成功" }
        // After clearing, the row reads 0 B and the file itself is gone.
        assertEquals("0 B", infoOf(setting, "清空缓存"))
        assertFalse(File(setting.cacheDir, "cached.bin").exists())

        // The first check finds nothing newer than the shown version. Replacing the backend's
        // version config with a higher currentVersion makes the second check open an update popup
        // carrying its announcement.
        assertEquals("当前版本：3.3.6", infoOf(setting, "版本更新"))
        clickRow(setting, "版本更新")
        waitFor("no update") { lastToast() == "当前已经是最新版本" }
        Backend.config("version", """{"id":48,"currentVersion":"3.4.0","naddress":"http://127.0.0.1/app.apk","announcement":"修复了一些问题","isUpgrade":0,"ttime":"2026-12-01"}""")
        clickRow(setting, "版本更新")
        waitFor("update offered") { popupShowing() && find(popup(), "修复了一些问题") != null }
    }

    @Test
    fun homeIsCachedAgainAfterTheCacheIsCleared() {
        login()
        val setting = openSetting()
        // The test only requires that a freshly launched MainActivity writes cache_home_recommend
        // again after the cache is cleared.
        val cache = ACache.get(setting)
        waitFor("home cached") { cache.getAsString("cache_home_recommend") != null }
        clickRow(setting, "清空缓存")
        click(popup(), "清除")
        waitFor("cache cleared") { lastToast() == "清理成功" }
        launch(MainActivity::class.java)
        waitFor("home cached again") { cache.getAsString("cache_home_recommend") != null }
    }

    @Test
    fun agreementPages() {
        login()
        val setting = openSetting()
        // Each row must open WebViewActivity with key_url ending in its path. The URL mapped by
        // HttpClient.served is fetched, and its HTML title must equal the row title. The row is
        // passed as the assertion message so a failure names the row.
        for ((row, url) in listOf("用户协议" to "share/agreement", "隐私政策" to "share/privaci", "免责声明" to "share/mianzeshengming",
            "联系客服" to "policy/getUrl?tkey=contact")) {
            clickRow(setting, row)
            val page = shadowOf(setting).nextStartedActivity
            assertEquals(row, "com.talbelix.music.base.WebViewActivity", page.component!!.className)
            assertTrue(row, page.getStringExtra("key_url")!!.endsWith(url))
            assertTrue(row, URL(HttpClient.served(page.getStringExtra("key_url")!!)).readText().contains("<title>$row</title>"))
        }
    }

    @Test
    fun feedback() {
        login()
        val setting = openSetting()
        clickRow(setting, "意见反馈")
        val feedback = follow(setting) as FeedbackActivity
        // Empty content is refused at once. With text, the submit succeeds and the page closes.
        click(feedback, "提交")
        assertEquals("请输入反馈内容", lastToast())
        feedback.findViewById<EditText>(R.id.edContent).setText("希望能加歌词翻译")
        click(feedback, "提交")
        waitFor("submitted") { lastToast() == "提交成功!" }
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun privacySwitchIsSaved() {
        login()
        val setting = openSetting()
        clickRow(setting, "隐私设置")
        val privacy = follow(setting) as PrivacySettingActivity
        val sw = privacy.findViewById<SwitchCompat>(R.id.sw)
        // The switch stays hidden until the current setting arrives; each poll calls advance(300)
        // before checking. It starts checked.
        waitFor("current setting") { advance(300); sw.visibility == View.VISIBLE }
        assertTrue(sw.isChecked)
        sw.isPressed = true
        sw.userTap()
        // The change is confirmed on the server, where nprivacy must read 0. A new page instance
        // must then load the switch unchecked.
        waitFor("privacy saved") { runBlocking { UserRepo.requestCurrentUserDetail().nprivacy } == 0 }
        val again = launch(PrivacySettingActivity::class.java)
        val sw2 = again.findViewById<SwitchCompat>(R.id.sw)
        waitFor("saved setting") { advance(300); sw2.visibility == View.VISIBLE }
        assertFalse(sw2.isChecked)
    }
}
