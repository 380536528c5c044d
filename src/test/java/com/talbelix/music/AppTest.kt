package com.talbelix.music

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import backend.Backend
import com.alipay.sdk.app.PayTask
import com.download.library.DownloadImpl
import com.hyphenate.chat.EMChatManager
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.EaseIM
import com.ixuea.android.downloader.DownloadService
import com.talbelix.base.common.DApp
import com.talbelix.base.util.LoadingUtils
import com.talbelix.music.base.ActivityHelper
import com.talbelix.music.base.Const
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.net.HttpClient
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.room.RoomHelper
import com.talbelix.music.ui.login.LoginViewModel
import com.talbelix.music.util.DownloadUtils
import com.talbelix.music.util.pay.WeChatPay
import com.talbelix.music.wxapi.WeChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import java.lang.reflect.Field
import java.time.Duration
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import sun.misc.Unsafe

/** Base of the app's tests: the backend stand-in on loopback, the app created from the manifest by Robolectric. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        init {
            Backend.start()
        }

        /** RoomHelper's lazy values and their initializers, as they were before their first use. */
        private val initializers = HashMap<Any, Any>()
    }

    /** A test with its own @Config runs in another Robolectric sandbox, with its own copy of Backend (another server):
     *  the setting, global to the JVM, is pointed back at this sandbox's server before each test. */
    @Before
    fun resetBackend() {
        System.setProperty(Backend.SETTING, Backend.start())
        Backend.reset()
    }

    /** UserManager and the IM client are process-wide objects that outlive a test: every test starts logged out. */
    @Before
    fun resetLogin() {
        UserManager.logout()
        EMClient.getInstance().logout(true)
    }

    /** Whether the splash of this process has been shown: MainActivity starts SplashActivity on top only at the first
     *  start of a process. A new process has not shown it; tests that open the app past its start say so. */
    open val splashShown = false

    /**
     * What a new process of the app would start with: the tests share one JVM (one per @Config), and state that the
     * app keeps in statics would pass from a test to the next. Robolectric has just made this test's application
     * (BaseApp.onCreate set DApp.instance); what was made from an earlier test's application is made again from it.
     */
    @Before
    fun freshProcess() {
        Const.isSplashed = splashShown
        Const.themeType = -1
        Const.setDebugNet(-1)
        BaseMusicActivity.currentAddBfCountSongId = 0
        LoadingUtils.dismissLoading()
        (field(ActivityHelper::class.java, "activities").get(null) as MutableList<*>).clear()
        field(EventBus::class.java, "defaultInstance").set(null, null)
        // The old screens' Module, as APP.init makes it for this application.
        val app = DApp.instance as APP
        app.unregisterActivityLifecycleCallbacks(Module.getIns())
        field(Module::class.java, "mModule").set(null, null)
        Module.getIns().init(app)
        // Room's database, opened at its first use, in this application's data folder.
        val room = RoomHelper::class.java.declaredFields.filter { it.type == Lazy::class.java }.map { field(it).get(null) as Lazy<*> }
        room.filter { it.isInitialized() }.forEach { (it.value as? RoomDatabase)?.close() }
        for (lazy in room) {
            val init = field(lazy.javaClass, "initializer")
            init.get(lazy)?.let { initializers[lazy] = it } ?: initializers[lazy]?.let {
                init.set(lazy, it)
                field(lazy.javaClass, "_value").set(lazy, field(Class.forName("kotlin.UNINITIALIZED_VALUE"), "INSTANCE").get(null))
            }
        }
        // DownloadUtils' manager, made from this application as DownloadUtils' initializer makes it (a static final field).
        val manager = DownloadUtils::class.java.getDeclaredField("downloadManager")
        val unsafe = field(Unsafe::class.java, "theUnsafe").get(null) as Unsafe
        unsafe.putObject(unsafe.staticFieldBase(manager), unsafe.staticFieldOffset(manager), DownloadService.getDownloadManager(app))
        // Singletons made at their first use, from the application of that time, and the pay stand-ins' next answers.
        for ((cls, name) in listOf(WeChatPay::class.java to "mWxPay", WeChatPay::class.java to "mIwxapi", WeChat::class.java to "weChat",
            UMShareAPI::class.java to "instance", DownloadImpl::class.java to "instance", WXAPIFactory::class.java to "nextPayResult",
            PayTask::class.java to "nextResultStatus")) field(cls, name).set(null, null)
        // The IM stand-in's server and the client's listeners, kept in this process, and the chat kit's settings.
        val im = Class.forName("com.hyphenate.chat.IMServer")
        (field(im, "accounts").get(field(im, "INSTANCE").get(null)) as MutableMap<*, *>).clear()
        (field(EMClient::class.java, "connectionListeners").get(EMClient.getInstance()) as MutableList<*>).clear()
        (field(EMChatManager::class.java, "listeners").get(EMClient.getInstance().chatManager()) as MutableList<*>).clear()
        EaseIM.getInstance().run { userProvider = null; avatarOptions = null }
    }

    private fun field(cls: Class<*>, name: String) = field(cls.getDeclaredField(name))

    private fun field(f: Field) = f.apply { isAccessible = true }

    /** The activities this test launched. */
    private val started = mutableListOf<ActivityController<*>>()

    /** What a test started (requests, then the frames they post) ends before the next test's setup, not during it.
     *  Its activities are then destroyed, as Android would when the task goes (they leave EventBus and stop reloading
     *  on the next test's login), and its windows closed, so a late answer that touches a view lays out no frame. */
    @After
    fun settle() {
        val requests = (HttpClient.retrofit.callFactory() as OkHttpClient).dispatcher
        runCatching {
            waitFor("the app's requests", 5_000) { requests.runningCallsCount() == 0 }
            Thread.sleep(100)
            advance(1000)
            waitFor("the app's requests", 5_000) { requests.runningCallsCount() == 0 }
        }
        started.asReversed().forEach { runCatching { it.close() } }
        runCatching { advance(0) }
        windows().forEach { runCatching { WindowManagerGlobal.getInstance().removeView(it, true) } }
    }

    /**
     * Logs [phone] in through the app's own login code (LoginViewModel.loginWithPhonePassword, as PhoneLoginActivity does):
     * UserManager then holds the token and the user detail (also in Room), and the IM client is logged in.
     * Seeded users 13800000001..3, password 12345678.
     */
    fun login(phone: String = "13800000001", password: String = "12345678"): UserDetail {
        LoginViewModel().loginWithPhonePassword(phone, password)
        // The first login of the JVM loads Room, SQLite and the JSON and HTTP stacks: slow on a busy machine.
        waitFor("login of $phone", 60_000) { loggedIn(phone) }
        return UserManager.currentUser!!
    }

    /** The app's login of [phone] has ended: it holds that user's detail (not a user that an earlier login left behind)
     *  and, its last step, the IM client is logged in as that user. */
    fun loggedIn(phone: String) =
        UserManager.currentUser?.let { it.uname == phone && EMClient.getInstance().currentUser == it.id.toString() } == true

    /** Runs the main looper until [cond] holds: the app's network calls answer on other threads. The app's clock goes on
     *  as the test waits, a frame at a time, so what comes in is laid out (Robolectric draws frames 15 ms apart). */
    fun waitFor(what: String = "condition", timeoutMs: Long = 30_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what (last toast: ${lastToast()})")
            Thread.sleep(20)
            windows().forEach(::relayoutStalled)
            advance(16)
        }
    }

    /** Runs [open] while the server holds its answers, until the app has asked for something (a list, its first page);
     *  the answers then come in, and reach the screen only once the server can no longer be reached: what they make
     *  the app ask for next (the list's next page) fails as it would without a network. */
    fun <T> offlineAfterAnswer(open: () -> T): T {
        val requests = (HttpClient.retrofit.callFactory() as OkHttpClient).dispatcher
        val screen = synchronized(Backend::class.java) { open().also { waitFor("a request") { requests.runningCallsCount() > 0 } } }
        while (requests.runningCallsCount() > 0) Thread.sleep(10)
        System.setProperty(Backend.SETTING, "http://127.0.0.1:1/")
        return screen
    }

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { w -> w.viewRootNames.mapNotNull { w.getRootView(it) } }

    /** A RecyclerView sets aside the layout that a child asks for while it scrolls (a pager turning to a page whose list
     *  comes in meanwhile), and that child then waits for the next layout of the screen: it is asked for again. */
    private fun relayoutStalled(view: View) {
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (view is RecyclerView && child.isLayoutRequested && !view.isLayoutRequested) view.requestLayout()
            relayoutStalled(child)
        }
    }

    /** Lets [ms] of the main looper's clock pass (delayed posts run). */
    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T = start(cls, intent).get()

    /** Builds and sets up [cls] as Android starts it; it is destroyed after the test. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).also { started += it }.setup()

    /** Starts the activity that [from] asked for last, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun follow(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The shown view whose text is [text], under [root]. */
    fun find(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun find(activity: Activity, text: String): View? = find(activity.window.decorView, text)

    fun click(activity: Activity, text: String) {
        (find(activity, text) ?: throw AssertionError("no \"$text\" on ${activity.javaClass.simpleName}")).userTap()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks this view as a user's finger can: on the laid-out screen it must be shown and have a width and a height,
     *  or the tap is refused with the view's name. */
    fun View.userTap(): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        if (!isShown || width == 0 || height == 0) {
            val name = (if (id != View.NO_ID) runCatching { resources.getResourceEntryName(id) }.getOrNull() else null)
                ?: (this as? TextView)?.text?.let { "\"$it\"" } ?: javaClass.simpleName
            throw AssertionError("a user can't tap $name: " + if (isShown) "it is ${width}x$height" else "it is not shown")
        }
        return performClick()
    }
}
