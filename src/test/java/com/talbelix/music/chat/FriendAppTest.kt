package com.talbelix.music.chat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.talbelix.music.AppTest
import com.talbelix.music.R
import com.talbelix.music.base.BaseApp
import com.talbelix.music.ui.friend.FriendFragment
import com.talbelix.music.ui.main.MainActivity
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Helpers of the follow and chat tests. A tall screen, so that the lists lay out all their rows. */
@Config(qualifiers = "w360dp-h2400dp")
abstract class FriendAppTest : AppTest() {
    override val splashShown = true

    /** The user agreed to the privacy terms at the first start: the IM kit is set up (BaseApp's consent-gated init). */
    @Before
    fun agreed() {
        BaseApp.privacyAgree = true
    }

    /** FriendFragment, which no route reaches, shown as MainActivity shows its tabs. Returns the fragment's view. */
    fun showFriends(main: MainActivity = launch(MainActivity::class.java)): View {
        val friends = FriendFragment.newInstance()
        // commitNow runs the transaction before returning, so requireView below already has a
        // view.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, friends).commitNow()
        // Lets the fragment's first loads and layout run before its view is handed back.
        advance(300)
        return friends.requireView()
    }

    /** MainActivity on the Mine tab, once the profile of [name] shows; then the entry [func] of its grid. */
    fun openMineEntry(name: String, func: String): Activity {
        val main = launch(MainActivity::class.java)
        click(main, "我的")
        waitFor("profile $name") { find(main, name) != null }
        // nextStartedActivity takes each started activity off Robolectric's queue; draining it
        // here leaves only the one the grid entry starts for follow below.
        while (shadowOf(main).nextStartedActivity != null) Unit
        tap(row(main.findViewById(R.id.rvFuncs), func))
        return follow(main)
    }

    fun waitText(root: View, text: String) = waitFor("\"$text\"") { find(root, text) != null }

    fun waitText(activity: Activity, text: String) = waitText(activity.window.decorView, text)

    /** Clicks a shown view after a layout pass (a row of a list just refilled has no adapter position yet). */
    fun tap(view: View) {
        advance(20)
        view.userTap()
        // Gives the click's work, and any screen it starts, time to run before the caller checks.
        advance(300)
    }

    fun tap(root: View, text: String) = tap(find(root, text) ?: throw AssertionError("no \"$text\""))

    /** The list row that shows [text]. */
    fun row(root: View, text: String): View {
        var v: View = find(root, text) ?: throw AssertionError("no row \"$text\"")
        // Climbs to the list's direct child. A text outside any RecyclerView climbs to the root,
        // whose parent is no View, and fails with a ClassCastException.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    fun row(activity: Activity, text: String) = row(activity.window.decorView, text)

    /** The shown button [id] of the row that shows [text]. */
    fun button(activity: Activity, text: String, id: Int): TextView? = row(activity, text).findViewById<TextView>(id).takeIf { it.isShown }

    fun selectTab(activity: Activity, text: String) {
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == text }.view.userTap()
        advance(300)
    }

    /** Types [text] into the chat's input and sends it. */
    fun send(chat: Activity, text: String) {
        input(chat.window.decorView)!!.setText(text)
        tap(chat.window.decorView, "发送")
    }

    private fun input(root: View): EditText? {
        // isShown also checks every ancestor, so inputs inside hidden containers are passed over.
        if (root is EditText && root.isShown) return root
        // Depth first in child order: the first shown EditText wins.
        if (root is ViewGroup) for (i in 0 until root.childCount) input(root.getChildAt(i))?.let { return it }
        return null
    }
}
