package com.talbelix.music.home

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.music.AppTest
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.ui.main.MainActivity
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** Helpers of the home-browsing tests: the home tabs, list rows, popups and the player's playlist. */
abstract class HomeAppTest : AppTest() {

    @Before
    fun mediaInfo() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }

    /** MainActivity from the manifest, on its first tab (Home, Recommend) once [text] shows. */
    fun openHome(text: String): MainActivity {
        val main = launch(MainActivity::class.java)
        waitText(main, text)
        drainStarted(main)
        return main
    }

    fun waitText(activity: Activity, text: String) = waitFor("\"$text\" on ${activity.javaClass.simpleName}") { find(activity, text) != null }

    /** Forgets the activities started so far, so that follow() takes the next one. */
    fun drainStarted(activity: Activity) {
        while (shadowOf(activity).nextStartedActivity != null) Unit
    }

    /** Clicks the view [id] (it must be shown) and lets the main looper run. */
    fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    fun tap(view: View) {
        if (!view.isShown) throw AssertionError("${view.resources.getResourceEntryName(view.id)} is not shown")
        view.performClick()
        advance(300)
    }

    fun click(root: View, text: String) = tap(find(root, text) ?: throw AssertionError("no \"$text\""))

    /** The list row that shows [text]. */
    fun row(root: View, text: String): View {
        var v: View = find(root, text) ?: throw AssertionError("no row \"$text\"")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    fun row(activity: Activity, text: String) = row(activity.window.decorView, text)

    /** The root view of the popup shown last (XPopup shows each in its own Dialog). */
    fun popup(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    /** The titles of the player's playlist, in order. */
    fun playlist(activity: BaseMusicActivity<*, *>): List<String> {
        var titles: List<String>? = null
        activity.playerViewModel.playerClient.getPlaylist { p -> titles = p.allMusicItem.map { it.title } }
        waitFor("playlist") { titles != null }
        return titles!!
    }

    fun playing(activity: BaseMusicActivity<*, *>): String? = activity.playerViewModel.playerClient.playingMusicItem?.title
}
