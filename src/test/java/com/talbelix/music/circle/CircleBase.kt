package com.talbelix.music.circle

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.talbelix.music.AppTest
import com.talbelix.music.base.UserManager
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.toCircle.CircleFragment
import com.talbelix.music.ui.toCircle.CircleVideoPagerFragment
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Helpers of the circle tests: the circle tab from the start, its pages, and the backend's answers. */
abstract class CircleBase : AppTest() {
    override val splashShown = true

    /** The current API of the backend stand-in, as the logged-in user (GET, or POST of a form). */
    fun api(path: String, form: Map<String, Any>? = null): JSONObject {
        // The address is the talbelix.server property, the fixed host part, then the path, e.g.
        // "tuquan/detail?id=3".
        val c = URL(System.getProperty("talbelix.server") + "service.site.example/api/" + path).openConnection() as HttpURLConnection
        // A null or empty token sends no Authorization header, so the call goes out anonymous.
        UserManager.token?.takeIf { it.isNotEmpty() }?.let { c.setRequestProperty("Authorization", it) }
        if (form != null) {
            // With doOutput set, HttpURLConnection sends a POST. Only values are URL-encoded, keys
            // go as they are: mapOf("id" to 1, "type" to 7) gives "id=1&type=7".
            c.doOutput = true
            c.outputStream.write(form.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value.toString(), "UTF-8")}" }.toByteArray())
        }
        // The body is decoded as UTF-8; an HTTP error status throws from inputStream instead of
        // giving JSON.
        return JSON.parseObject(c.inputStream.readBytes().decodeToString())
    }

    /** The comment jump of my circles is a sticky Event, kept by EventBus past the test: none is left for the next one. */
    @After
    fun dropStickyEvents() = EventBus.getDefault().removeAllStickyEvents()

    /**
     * Null once the circle has no data, as after it is deleted.
     */
    fun circle(id: Int): JSONObject? = api("tuquan/detail?id=$id").getJSONObject("data")

    /** Lets the main looper's clock run so that frames lay the pagers out, until [cond] holds. */
    fun until(what: String, cond: () -> Boolean) = waitFor(what) { advance(50); cond() }

    fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    fun FragmentActivity.fragments(): List<Fragment> = supportFragmentManager.fragments.flatMap { it.tree() }

    /** The resumed circle page that shows circle [id]. */
    fun FragmentActivity.page(id: Int): CircleFragment<*> {
        var page: CircleFragment<*>? = null
        until("circle $id on screen") {
            // Only a resumed page counts, so a page that is created but not current is not taken.
            page = fragments().filterIsInstance<CircleFragment<*>>().firstOrNull { it.isResumed && it.yjCircle.id == id }
            page != null
        }
        return page!!
    }

    /** The resumed feed (square or follow) of the circle tab. */
    fun FragmentActivity.feed(): CircleVideoPagerFragment =
        fragments().filterIsInstance<CircleVideoPagerFragment>().first { it.isResumed }

    /** MainActivity from the launcher, on its circle tab (兔圈). */
    fun openCircleTab(): MainActivity {
        val main = launch(MainActivity::class.java)
        while (shadowOf(main).nextStartedActivity != null) Unit // the splash, shown once a process
        click(main, "兔圈")
        return main
    }

    fun View.tap(id: Int) {
        findViewById<View>(id).userTap()
        advance(50)
    }

    /**
     * Depth first, the view itself first.
     */
    fun View.views(): List<View> = listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()!!

    /** Taps the row of the shown dialog (popup) whose text is [text]. */
    fun clickInDialog(text: String) {
        until("\"$text\" in a dialog") { find(latestDialog().window!!.decorView, text) != null }
        // The matched text often has no listener of its own; the nearest ancestor with one takes
        // the tap. first throws if none has.
        generateSequence(find(latestDialog().window!!.decorView, text)) { it.parent as? View }.first { it.hasOnClickListeners() }.userTap()
        advance(50)
    }
}
