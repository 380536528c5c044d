package com.talbelix.music.musician

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import androidx.fragment.app.FragmentActivity
import com.talbelix.base.common.BaseVmFragment
import com.google.android.material.tabs.TabLayout
import com.hyphenate.chat.EMClient
import com.talbelix.music.AppTest
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import backend.Backend
import org.junit.After
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import javax.imageio.ImageIO

/**
 * Helpers of the musician tests: the backend as the logged-in user, popups, pickers and the screens each step starts.
 * A tall screen: the forms and album pages stack many rows above their lists.
 */
@Config(qualifiers = "w360dp-h2000dp")
abstract class MusicianBase : AppTest() {
    override val splashShown = true

    /** Lets the frames and posts a test left behind run while its application is still there. */
    @After
    fun drainLooper() = advance(1_000)

    val app get() = RuntimeEnvironment.getApplication()

    /** The current API of the backend stand-in, as the logged-in user (GET, or POST of a form). */
    fun api(path: String, form: Map<String, Any>? = null): JSONObject {
        // talbelix.server is the prefix the path is appended to; if it is unset, the URL starts
        // with "null" and fails to parse.
        val c = URL(System.getProperty("talbelix.server") + "service.site.example/api/" + path).openConnection() as HttpURLConnection
        // No header is sent when logged out or when the token is empty.
        UserManager.token?.takeIf { it.isNotEmpty() }?.let { c.setRequestProperty("Authorization", it) }
        if (form != null) {
            // doOutput turns the request into a POST; only the values are URL-encoded, and keys
            // are sent as written.
            c.doOutput = true
            c.outputStream.write(form.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value.toString(), "UTF-8")}" }.toByteArray())
        }
        // HttpURLConnection throws on an error status here, so a failing call fails the test
        // instead of returning JSON.
        return JSON.parseObject(c.inputStream.readBytes().decodeToString())
    }

    /**
     * Null while the user has no application in progress.
     */
    fun step(): String? = api("applyProcess/getCurrentStep").getJSONObject("data").getString("step")

    /** MainActivity from the launcher, switched to the Mine tab once its functions (and the profile [name]) show. */
    fun openMine(name: String? = null): MainActivity {
        val main = launch(MainActivity::class.java)
        click(main, "我的")
        // Tests click into rvFuncs, so its rows must exist as well as the name.
        waitFor("profile $name") { (name == null || find(main, name) != null) && main.view<RecyclerView>(R.id.rvFuncs).childCount > 0 }
        // Starts made while loading are dropped, so next() sees only what a later tap starts.
        drainStarted()
        return main
    }

    /** Logs [phone] in after logging out whoever is logged in. */
    fun switchTo(phone: String) {
        UserManager.logout()
        EMClient.getInstance().logout(true)
        login(phone)
    }

    /** Selects the tab of [activity]'s TabLayout whose (custom) title is [title]. */
    fun selectTab(activity: Activity, title: String) {
        val tabs = activity.view<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title || it.customView?.let { v -> find(v, title) } != null }.view.userTap()
        advance(50)
    }

    /** The row of list [listId] under [root] that shows [text], scrolled to. */
    fun row(root: View, listId: Int, text: String): View {
        val list = root.findViewById<RecyclerView>(listId)
        waitFor("row \"$text\"") {
            advance(20)
            // A RecyclerView holds views only for rows near the screen, so each position is
            // scrolled to until the text appears.
            find(list, text) != null || (0 until (list.adapter?.itemCount ?: 0)).any { list.scrollToPosition(it); advance(20); find(list, text) != null }
        }
        // Climbs from the matched text view to the direct child of the RecyclerView, which is the
        // row.
        return generateSequence(find(list, text)) { it.parent as? View }.first { it.parent is RecyclerView }
    }

    fun drainStarted() {
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** Waits until some screen asks for another one, then starts that one as Android would. */
    fun next(from: Activity): Activity {
        waitFor("a screen started from ${from.javaClass.simpleName}") { shadowOf(app).peekNextStartedActivity() != null }
        return follow(from)
    }

    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id) ?: throw AssertionError("no view ${resources.getResourceEntryName(id)}")

    fun tap(activity: Activity, id: Int) = tap(activity.view<View>(id))

    /** Clicks [view]; what was started before is forgotten, so that next() takes what this click starts. */
    fun tap(view: View) {
        drainStarted()
        view.userTap()
        advance(50)
    }

    fun type(activity: Activity, id: Int, text: String) = activity.view<EditText>(id).setText(text)

    fun text(activity: Activity, id: Int): String = activity.view<TextView>(id).text.toString()

    /** The root view of the shown dialog (popup) that holds [text] or the view [id], once it shows. */
    fun popup(text: String? = null, id: Int = 0): View {
        var root: View? = null
        waitFor("a popup with ${text ?: id}") {
            advance(20)
            // Closed dialogs are skipped, and the newest match wins when several show.
            root = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
                .lastOrNull { if (text != null) find(it, text) != null else it.findViewById<View>(id) != null }
            root != null
        }
        return root!!
    }

    fun clickInPopup(text: String) = clickIn(popup(text), text)

    fun tapInPopup(id: Int) = tap(popup(id = id).findViewById<View>(id))

    /** Taps the row (or button) of [root] whose text is [text]. */
    fun clickIn(root: View, text: String) {
        waitFor("\"$text\"") { advance(20); find(root, text) != null }
        // Climbs to the nearest clicker or row, since the text view itself often has no listener.
        generateSequence(find(root, text)) { it.parent as? View }.first { it.hasOnClickListeners() || it.parent is RecyclerView }.userTap()
        advance(50)
    }

    /** Answers the picker that [activity] opened for a result (gallery, document or another screen) with [data]. */
    fun answer(activity: Activity, data: Intent?, code: Int = Activity.RESULT_OK) {
        waitFor("a picker") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        // The recorded request intent carries the request code, so the result reaches the caller's
        // onActivityResult.
        shadowOf(activity).receiveResult(request.intent, code, data)
        drainStarted()
        advance(50)
    }

    /** Takes the screen [activity] opened for a result, lets [use] work on it, and hands its result back. */
    fun <T : Activity> answerWith(activity: Activity, use: (T) -> Unit): T {
        waitFor("a screen for a result") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val screen = launch(Class.forName(request.intent.component!!.className) as Class<T>, request.intent)
        use(screen)
        // use must make the screen finish; otherwise this wait fails.
        waitFor("${screen.javaClass.simpleName} finished") { screen.isFinishing }
        // The screen's own result code and intent are what the caller receives.
        shadowOf(activity).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        advance(50)
        return screen
    }

    /** The view model of the step (fragment) [activity] shows. */
    @Suppress("UNCHECKED_CAST")
    fun <VM> stepModel(activity: Activity): VM =
        ((activity as FragmentActivity).supportFragmentManager.fragments.first { it is BaseVmFragment<*, *> } as BaseVmFragment<*, *>).viewModel as VM

    private var picks = 0

    /** A PNG of [w] x [h] on the device, a new file each time (an upload of the last one may still be reading it). */
    fun image(w: Int = 8, h: Int = 8, name: String = "picked${++picks}-$w.png"): File =
        File(app.cacheDir, name).also { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", it) }

    /** Picks an image from the gallery in the picture dialog (拍照 / 从手机相册选择) the app has opened. */
    fun pickImage(activity: Activity, file: File = image()) {
        clickInPopup("从手机相册选择")
        answer(activity, Intent().setData(Uri.fromFile(file)))
    }

    /** A small file on the device, e.g. an audio file the document picker returns. */
    fun file(name: String, bytes: Int = 64): Uri = Uri.fromFile(File(app.cacheDir, name).also { it.writeBytes(ByteArray(bytes)) })

    /** WeChat answers paid, but only the provider's word (Backend.payOrder) makes the order paid. */
    fun payWithWeChat(pay: Activity, paidToast: String) {
        tap(pay, R.id.llWechat)
        drainStarted()
        WXAPIFactory.answerNextPay(0)
        tap(pay, R.id.tvPay)
        waitFor("WeChat") { shadowOf(app).peekNextStartedActivity() != null }
        val unpaid = shadowOf(app).nextStartedActivity
        launch(WXPayEntryActivity::class.java, unpaid)
        // The first order is never reported to the backend, so the app shows it as unpaid.
        waitFor("the unpaid order") { advance(1_000); lastToast() == "未支付成功" }

        WXAPIFactory.answerNextPay(0)
        tap(pay, R.id.tvPay)
        waitFor("WeChat") { shadowOf(app).peekNextStartedActivity() != null }
        val paid = shadowOf(app).nextStartedActivity
        // The prepay id in WeChat's start intent is marked paid before the entry screen asks for
        // the result.
        Backend.payOrder(PayResp().apply { fromBundle(paid.extras) }.prepayId)
        launch(WXPayEntryActivity::class.java, paid)
        waitFor("the paid order") { advance(1_000); lastToast() == paidToast }
    }
}
