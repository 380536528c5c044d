package com.talbelix.music.money

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.chat.EMClient
import com.talbelix.music.AppTest
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.repo.UserRepo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.shadows.ShadowDialog

/** Helpers of the music-coin and money tests: popups, list rows by position, the user as the backend now holds him. */
abstract class MoneyTest : AppTest() {
    override val splashShown = true

    /** Lets the frames and posts a test left behind run while its application is still there. */
    @After
    fun drainLooper() = advance(1_000)

    /** The dialog shown last, passing over the loading dialog (a ProgressBar) that a late request may show meanwhile. */
    private fun latest(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        (it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ViewGroup)?.getChildAt(0) !is ProgressBar
    }

    /** The root view of the popup shown last (XPopup shows each in its own Dialog). */
    fun popup(): View = latest()!!.window!!.decorView

    /**
     * False when no dialog has been shown.
     */
    fun popupShowing(): Boolean = latest()?.isShowing == true

    /**
     * Null when the view or text is absent, so polls can compare without throwing.
     */
    fun text(root: View, id: Int): String? = root.findViewById<TextView>(id)?.text?.toString()

    fun text(activity: Activity, id: Int): String? = text(activity.window.decorView, id)

    /** Logs [phone] in after logging out whoever is logged in. */
    fun switchTo(phone: String) {
        UserManager.logout()
        // The chat SDK session is ended too before the next user logs in.
        EMClient.getInstance().logout(true)
        login(phone)
    }

    fun click(root: View, id: Int) {
        root.findViewById<View>(id).userTap()
        // advance(0) runs the work the tap posted before the test checks the result.
        advance(0)
    }

    fun click(activity: Activity, id: Int) = click(activity.window.decorView, id)

    /** Clicks row [position] of the list [id] under [root] once it is laid out. */
    fun clickRow(root: View, id: Int, position: Int = 0) {
        val list = root.findViewById<RecyclerView>(id)
        // Rows off screen have no view holder, so the list is scrolled first and polled until the
        // row is bound.
        list.scrollToPosition(position)
        waitFor("row $position") { advance(20); list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.userTap()
        advance(0)
    }

    fun clickRow(activity: Activity, id: Int, position: Int = 0) = clickRow(activity.window.decorView, id, position)

    /** Clicks the list row that shows [text]. */
    fun clickRow(activity: Activity, text: String) = clickRow(activity.window.decorView, text)

    fun clickRow(root: View, text: String) {
        var v: View = find(root, text) ?: throw AssertionError("no row \"$text\"")
        // Climbs to the item view, the direct child of the RecyclerView, where the row click
        // listener sits. The text must lie inside a list row.
        while (v.parent !is RecyclerView) v = v.parent as View
        v.userTap()
        advance(0)
    }

    /** The items of the quick adapter of list [id]. */
    fun rows(root: View, id: Int): List<Any?> = (root.findViewById<RecyclerView>(id).adapter as BaseQuickAdapter<*, *>).data

    fun rows(activity: Activity, id: Int) = rows(activity.window.decorView, id)

    /** The logged-in user as the backend holds him now. */
    fun me(): UserDetail = runBlocking { UserRepo.requestCurrentUserDetail() }
}
