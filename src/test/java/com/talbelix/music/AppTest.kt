package com.talbelix.music

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.hyphenate.chat.EMClient
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.net.HttpClient
import com.talbelix.music.ui.login.LoginViewModel
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import okhttp3.OkHttpClient
import java.time.Duration

/** Base of the app's tests: the backend stand-in on loopback, the app created from the manifest by Robolectric. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        init {
            Backend.start()
        }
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
        waitFor("login of $phone", 60_000) { UserManager.currentUser != null && EMClient.getInstance().isLoggedInBefore }
        return UserManager.currentUser!!
    }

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

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()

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
        (find(activity, text) ?: throw AssertionError("no \"$text\" on ${activity.javaClass.simpleName}")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
