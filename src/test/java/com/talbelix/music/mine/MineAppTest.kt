package com.talbelix.music.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.core.BasePopupView
import com.talbelix.music.AppTest
import com.talbelix.music.R
import com.talbelix.music.ui.main.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Helpers of the Mine-tab tests: open the Mine tab, reach popups and list rows. A tall screen, so that lists below a header show rows. */
@Config(qualifiers = "w360dp-h2400dp")
abstract class MineAppTest : AppTest() {
    override val splashShown = true
    /** Lets the frames and posts a test left behind run while its application is still there. */
    @org.junit.After
    fun drainLooper() = advance(1_000)

    /** MainActivity from the manifest, switched to the Mine tab once its profile shows. */
    fun openMine(name: String): MainActivity {
        val main = launch(MainActivity::class.java)
        click(main, "我的")
        waitFor("profile $name") { find(main, name) != null }
        // Starts made while the Mine tab loaded are dropped here, so the test's first follow()
        // returns a screen the test itself opened.
        drainStarted(main)
        return main
    }

    /** Forgets the activities started so far, so that follow() takes the next one. */
    fun drainStarted(activity: Activity) {
        // Each read of nextStartedActivity removes one entry, so the loop stops once the queue is
        // empty.
        while (shadowOf(activity).nextStartedActivity != null) Unit
    }

    /** The XPopup shown last that is still up (each shows in its own Dialog; the loading dialog is not one). */
    private fun latestPopup(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        // Dismissed dialogs stay in getShownDialogs(), so the isShowing check is needed.
        // lastOrNull picks the most recent dialog that is still up.
        it.isShowing && (it.window!!.decorView as ViewGroup).let { root -> hasPopup(root) }
    }

    /**
     * Depth-first search over the view tree for any popup view.
     */
    private fun hasPopup(v: View): Boolean = v is BasePopupView || v is ViewGroup && (0 until v.childCount).any { hasPopup(v.getChildAt(it)) }

    fun popup(): View = latestPopup()?.window?.decorView ?: throw AssertionError("no popup shown")

    fun popupShowing(): Boolean = latestPopup() != null

    fun closePopup() {
        latestPopup()?.dismiss()
        advance(0)
    }

    /** Clicks the list row that holds [text]. */
    fun clickRow(root: View, text: String) {
        advance(20) // a layout pass: a row of a list just refilled has no adapter position and ignores clicks
        row(root, text).userTap()
        advance(0)
    }

    /** Waits until [text] shows on [activity], scrolling its lists to it as a user would. */
    fun waitText(activity: Activity, text: String) =
        waitFor("\"$text\" on ${activity.javaClass.simpleName}") { find(activity, text) != null || scrollTo(activity.window.decorView, text) }

    private fun scrollTo(root: View, text: String): Boolean {
        // Only bound rows exist as views, and find() sees views only. So the list is scrolled one
        // position at a time, with a layout pass after each. Lists in hidden tabs are skipped.
        if (root is RecyclerView && root.isShown) for (i in 0 until (root.adapter?.itemCount ?: 0)) {
            root.scrollToPosition(i)
            advance(20)
            if (find(root, text) != null) return true
        }
        // Nested lists are reached by recursing into every child.
        return root is ViewGroup && (0 until root.childCount).any { scrollTo(root.getChildAt(it), text) }
    }

    /** The row of a list that holds [text]. */
    fun row(root: View, text: String): View {
        var v: View = find(root, text) ?: throw AssertionError("no row \"$text\"")
        // The text must lie inside a list. Otherwise the climb reaches a parent that is not a View
        // and the cast fails.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Picks a small image from the system gallery in the picture dialog the app has opened. */
    fun pickImage(activity: Activity) {
        clickRow(popup(), "从手机相册选择")
        val file = File(activity.cacheDir, "picked.png")
        // A real 8×8 PNG, so the returned Uri points at a file that decodes.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The gallery row opened a screen for result; that request is answered as if the gallery
        // returned the file.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        advance(0)
    }

    fun selectTab(activity: Activity, text: String) {
        // first() throws if no tab has exactly this text.
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == text }.view.userTap()
        advance(0)
    }

    fun clickRow(activity: Activity, text: String) = clickRow(activity.window.decorView, text)

    /** Clicks a view the user can see. */
    fun tap(view: View) {
        // isShown is false when the view or any ancestor is hidden.
        if (!view.isShown) throw AssertionError("${view.resources.getResourceEntryName(view.id)} is not shown")
        view.userTap()
        advance(0)
    }

    fun click(root: View, text: String) {
        (find(root, text) ?: throw AssertionError("no \"$text\"")).userTap()
        advance(0)
    }
}
