package com.talbelix.music.home

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.RuntimeEnvironment
import com.google.android.material.tabs.TabLayout
import com.talbelix.music.AppTest
import com.talbelix.music.R
import com.talbelix.music.net.HttpClient
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Helpers of the home-browsing tests: list rows, tabs, popups and the player's playlist. A tall screen, so that the lists
 * below the headers of the generated layouts lay out all their rows.
 */
@Config(qualifiers = "w360dp-h2400dp")
abstract class HomeAppTest : AppTest() {
    override val splashShown = true

    /**
     * Runs before each test. Every media source reports a 200 000 ms length and no preparation
     * delay, so playback starts without waiting.
     */
    @Before
    fun mediaInfo() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }

    /** MainActivity from the manifest, on its first tab (Home, Recommend) once [text] shows. */
    fun openHome(text: String): MainActivity {
        // Launched as the manifest declares it.
        val main = launch(MainActivity::class.java)
        waitText(main, text)
        // Drops the activities MainActivity started while loading, so follow() takes the one the
        // test starts next.
        drainStarted(main)
        return main
    }

    /** Waits until [text] shows on [activity], scrolling its lists to it as a user would. */
    fun waitText(activity: Activity, text: String) =
        waitFor("\"$text\" on ${activity.javaClass.simpleName}") { find(activity, text) != null || scrollTo(activity.window.decorView, text) }

    private fun scrollTo(root: View, text: String): Boolean {
        // Skips the RecyclerView held by a ViewPager2, because scrolling it would turn pages.
        // Lists that are not shown are left alone.
        if (root is RecyclerView && root.parent !is ViewPager2 && root.isShown) {
            for (i in 0 until (root.adapter?.itemCount ?: 0)) {
                // Goes one position at a time, with 20 ms for layout, and stops at the first row
                // that holds the text. An empty or adapterless list is not scrolled.
                root.scrollToPosition(i)
                advance(20)
                if (find(root, text) != null) return true
            }
        }
        // Depth first, so lists nested in other views are reached too.
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) if (scrollTo(root.getChildAt(i), text)) return true
        return false
    }

    /** Forgets the activities started so far, so that follow() takes the next one. */
    fun drainStarted(activity: Activity) {
        // Each call takes one started activity off the queue. The loop ends when the queue is
        // empty.
        while (shadowOf(activity).nextStartedActivity != null) Unit
    }

    /** Clicks the view [id] (it must be shown) and lets the main looper run. */
    fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    fun tap(view: View) {
        // A hidden view fails here, named by its resource entry, rather than taking a click no
        // user could make.
        if (!view.isShown) throw AssertionError("${view.resources.getResourceEntryName(view.id)} is not shown")
        view.userTap()
        // 300 ms lets the work that the click posted run.
        advance(300)
    }

    /** The page that the ViewPager2 [pager] of [activity] shows now. */
    fun currentPage(activity: Activity, pager: Int = R.id.viewPager): View {
        val vp = activity.findViewById<ViewPager2>(pager)
        // A ViewPager2's first child is its own RecyclerView. The holder of the current item must
        // be laid out, or !! throws.
        return (vp.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(vp.currentItem)!!.itemView
    }

    /** The view [id] of [activity] that is shown (pages of a ViewPager2 may hold several). */
    fun visible(activity: Activity, id: Int): View = visible(activity.window.decorView, id) ?: throw AssertionError("no shown view ${activity.resources.getResourceEntryName(id)}")

    private fun visible(root: View, id: Int): View? {
        // Returns the first shown match in depth-first order.
        if (root.id == id && root.isShown) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) visible(root.getChildAt(i), id)?.let { return it }
        return null
    }

    fun click(root: View, text: String) = tap(find(root, text) ?: throw AssertionError("no \"$text\""))

    /** The list row that shows [text]. */
    fun row(root: View, text: String): View {
        var v: View = find(root, text) ?: throw AssertionError("no row \"$text\"")
        // Walks up to the direct child of the RecyclerView. Text outside any RecyclerView reaches
        // a parent that is not a View, and the cast throws.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    fun row(activity: Activity, text: String) = row(activity.window.decorView, text)

    /** The root view of the popup shown last (XPopup shows each in its own Dialog). */
    fun popup(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    /** Waits for a shown popup or dialog that holds the view [id], and returns that view. */
    fun inPopup(id: Int): View {
        var view: View? = null
        waitFor("popup with ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}") {
            // Newest dialog first, and only the showing ones, so a popup opened later wins over
            // older ones still up.
            view = ShadowDialog.getShownDialogs().reversed().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById<View>(id) }
            view != null
        }
        // Not null once the wait has returned.
        return view!!
    }

    /** The titles of the player's playlist, in order. */
    fun playlist(activity: BaseMusicActivity<*, *>): List<String> {
        var titles: List<String>? = null
        // The playlist comes back through a callback, so this waits for it.
        activity.playerViewModel.playerClient.getPlaylist { p -> titles = p.allMusicItem.map { it.title } }
        waitFor("playlist") { titles != null }
        return titles!!
    }

    /** Calls the backend through the app's own API interface [T], as the logged-in user. */
    inline fun <reified T, R> api(crossinline call: suspend T.() -> R): R = runBlocking { HttpClient.retrofit.create(T::class.java).call() }

    fun selectTab(activity: Activity, text: String, tabs: Int = R.id.tabLayout) {
        val layout = activity.findViewById<TabLayout>(tabs)
        // Looked up again on each call, because the tabs change as they load.
        fun tab() = (0 until layout.tabCount).map { layout.getTabAt(it)!! }.firstOrNull { tabText(it) == text }
        waitFor("tab $text") { tab() != null } // tabs from the backend come in late
        tab()!!.view.userTap()
        advance(1000) // the pager's smooth scroll
    }

    /**
     * Falls back to the custom view's text when a tab has no text of its own.
     */
    private fun tabText(tab: TabLayout.Tab): String? =
        tab.text?.toString() ?: (tab.customView as? android.widget.TextView)?.text?.toString()

    /**
     * Null while nothing is playing.
     */
    fun playing(activity: BaseMusicActivity<*, *>): String? = activity.playerViewModel.playerClient.playingMusicItem?.title
}
