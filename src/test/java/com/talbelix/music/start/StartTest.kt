/*
 * Tests a fresh start through SplashActivity and the in-app update. startSplash clears
 * Const.isSplashed so MainActivity sends the user to the splash screen, where the privacy dialog
 * opens. Its two links open WebViewActivity, refusing exits the app, and agreeing runs the setup
 * that waits on consent and caches the next splash image in MMKV for the following start. The
 * update tests set a version on the backend, follow the dialog to a DownloadManager request, then
 * send the system's completion broadcast: a successful download must start an install, and a
 * failed one nothing.
 */
package com.talbelix.music.start

import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.blankj.utilcode.util.AppUtils
import com.talbelix.base.util.SpUtil
import com.tencent.mmkv.MMKV
import com.umeng.socialize.PlatformConfig
import com.talbelix.music.AppTest
import com.talbelix.music.R
import com.talbelix.music.base.BaseApp
import com.talbelix.music.base.Const
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.base.model.YjBanner
import com.talbelix.music.net.HttpClient
import com.talbelix.music.ui.home.HomeRepo
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.main.SplashActivity
import com.talbelix.music.util.Utils
import com.talbelix.music.util.YjFileUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/** Fresh start (privacy dialog, cached splash image) and the app update. */
class StartTest : AppTest() {

    /** AppUtils.exitApp ends the process (System.exit), which would end the test run: here it only notes the exit. */
    @Implements(AppUtils::class)
    class ShadowAppUtils {
        companion object {
            /**
             * Set only by the replaced exitApp; the test resets it before tapping so the flag
             * reflects this tap alone.
             */
            var exited = false

            @Implementation
            @JvmStatic
            fun exitApp() {
                exited = true
            }
        }
    }

    private fun startSplash(): Pair<MainActivity, SplashActivity> {
        Const.isSplashed = false
        val main = launch(MainActivity::class.java)
        // follow gives the activity that main started, which must be the splash screen.
        return main to follow(main) as SplashActivity
    }

    private fun dialogText(text: String): View =
        find(ShadowDialog.getLatestDialog().window!!.decorView, text) ?: throw AssertionError("no \"$text\" in the dialog")

    @Test
    @Config(shadows = [ShadowAppUtils::class])
    fun privacyDialogLinksOpenTheAgreementsAndRefusingLeaves() {
        val (_, splash) = startSplash()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent)
        val text = content.text as Spanned
        // The spans are sorted by where they start, so their order matches the dialog text.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })

        // Each link is paired with the page path it must load, in the order the links appear.
        for ((link, page) in links.zip(listOf("agreement", "privaci"))) {
            link.onClick(content)
            val web = follow(splash) as WebViewActivity
            assertEquals(Backend.start() + "tunebox.example/share/$page",
                shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }

        ShadowAppUtils.exited = false
        dialogText("暂不使用").userTap()
        advance(100)
        assertTrue(ShadowAppUtils.exited)
        // Refusing must leave the privacy flag unset.
        assertFalse(BaseApp.privacyAgree)
    }

    @Test
    fun agreeingCachesTheNextSplashImageWhichTheNextStartShowsWithSkip() {
        // Clearing the WeChat id first means the id seen after agreeing can only come from the
        // setup that agreeing runs.
        PlatformConfig.setWeixin(null, null)
        val (_, splash) = startSplash()
        dialogText("同意").userTap()
        // Without a cached image the skip button stays hidden.
        assertFalse(splash.findViewById<View>(R.id.btnSkip).isShown) // no cached image yet: no skip
        assertTrue(SpUtil.get("privaryAgree", false))
        assertEquals("YOUR_WX_APP_ID", PlatformConfig.getWeixinId()) // the consent-gated init ran
        val cache = { MMKV.mmkvWithID("user").decodeParcelable("sp_splash_banner_cache", YjBanner::class.java) }
        // The next splash image is fetched and saved in the background, so its cache entry is
        // polled for.
        waitFor("splash image cached") { cache() != null }
        val cached = cache()!!
        assertEquals("启动页", cached.pname)
        assertTrue(File(cached.localPath!!).exists())
        // With 2000 ms of scheduler time passed, the splash must finish on its own.
        advance(2000)
        assertTrue(splash.isFinishing)

        val (_, next) = startSplash()
        val skip = next.findViewById<TextView>(R.id.btnSkip)
        // Each poll lets 20 ms pass, so the countdown label can appear.
        waitFor("skip button") { advance(20); skip.isShown && skip.text.startsWith("跳过") }
        assertNotNull(next.findViewById<android.widget.ImageView>(R.id.ivLaunch).drawable)
        skip.userTap()
        assertTrue(next.isFinishing)
    }

    /** Stands for the system's download provider: a finished download's content type, the one the server sent. */
    class Downloads : ContentProvider() {
        /**
         * The test sets this before the broadcast, so the provider answers with the server's real
         * content type.
         */
        companion object { var type: String? = null }
        override fun onCreate() = true
        override fun getType(uri: Uri) = type
        /**
         * The other operations are never needed here and return null or 0.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun newerVersionOnTheBackendOffersTheUpdateWhoseDownloadInstalls() {
        SpUtil.put("privaryAgree", true)
        var apk: String? = null // the release, uploaded as the app uploads files
        // The upload runs on its own thread and hands back the stored path for the version's
        // download address.
        thread { apk = runBlocking { YjFileUtil.upload(File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "yinjiu.apk").apply { writeBytes(ByteArray(64)) }) } }
        waitFor("the release uploaded") { apk != null }
        // Version 3.4.0 is newer than the app's own, so the update is offered with this
        // announcement.
        Backend.config("version", """{"id":48,"currentVersion":"3.4.0","naddress":"$apk",
            "announcement":"新增歌词制作","isUpgrade":0,"ttime":"2025-05-01"}""")
        // Marking the splash as done keeps MainActivity in front, where the version check runs.
        Const.isSplashed = true
        val main = launch(MainActivity::class.java)
        advance(2000)
        waitFor("update dialog") { ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView, "新增歌词制作") } != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnUpdate).userTap()
        assertEquals("正在后台下载更新...", lastToast())

        val app = ApplicationProvider.getApplicationContext<Context>()
        val dm = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Exactly one download must be queued, and its id is taken as the first of 0 or 1 that has
        // a request.
        assertEquals(1, dm.requestCount)
        val id = (0L..1L).first { dm.getRequest(it) != null }
        val request = shadowOf(dm.getRequest(id))
        // served maps the uploaded path to the URL the app downloads from.
        assertEquals(HttpClient.served(apk!!), request.uri.toString())

        // the system finishes the download and tells the app
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The content type is read from the server that serves the file.
        Downloads.type = URL(request.uri.toString()).openConnection().contentType
        // Downloads is registered under the "downloads" authority, which the install URI below
        // points at.
        Robolectric.setupContentProvider(Downloads::class.java, "downloads")
        // The apk extension is mapped to the package MIME type that the install intent must carry.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("apk", "application/vnd.android.package-archive")
        // setPackage keeps the broadcast within this app's receivers.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        advance(100)
        // A successful download must start a view intent on the downloaded package.
        val install = shadowOf(main.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://downloads/all_downloads/$id", install.data.toString())
    }

    @Test
    fun aFailedUpdateDownloadIsNotTakenAsDone() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // downloadBySystem queues the request and returns its id, which the broadcast then names.
        val id = Utils.downloadBySystem(app, "https://service.site.example/app/yinjiu.apk", "yinjiu.apk", "正在下载")
        shadowOf(shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(id)).status = DownloadManager.STATUS_FAILED
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        advance(100)
        // A failed download must neither start an install nor toast.
        assertNull(shadowOf(app as BaseApp).nextStartedActivity)
        assertNull(lastToast()) // not "下载完成，文件保存至Downloads目录"
    }

    @Test
    fun versionCheckComparesEachPartAsANumber() {
        // Sets the offered version and returns what HomeRepo reports as newer, or null when it is
        // not newer.
        fun offered(version: String) = Backend.config("version", """{"id":48,"currentVersion":"$version",
            "naddress":"https://service.site.example/app/yinjiu.apk","announcement":"","isUpgrade":0,"ttime":"2025-05-01"}""").let {
            runBlocking { HomeRepo.getYjAppNewVersion() }?.currentVersion
        }
        // Parts are compared as numbers: 3.3.10 beats 3.3.6 at the third part because 10 > 6,
        // though as text "10" sorts before "6". "4" wins at the first part even with no further
        // parts.
        assertEquals("3.3.10", offered("3.3.10"))
        assertEquals("4", offered("4"))
        // An older or equal version such as 3.3.6 or 3.2.9 is not offered.
        assertNull(offered("3.3.6"))
        assertNull(offered("3.2.9"))
    }
}
