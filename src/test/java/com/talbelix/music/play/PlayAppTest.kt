package com.talbelix.music.play

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.alibaba.fastjson.JSONObject
import com.talbelix.music.R
import com.talbelix.music.home.HomeAppTest
import com.talbelix.music.play.playView.MusicPlayActivity
import com.talbelix.music.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Helpers of the play tests: taps on list items, the full player, and rows of the backend stand-in's data. */
abstract class PlayAppTest : HomeAppTest() {

    /** The view that takes a tap on [v]: itself or the nearest parent with a click listener. */
    fun clickable(v: View): View = if (v.hasOnClickListeners()) v else clickable(v.parent as View)

    /** Taps the row or button that shows [text] under [root]. */
    fun press(root: View, text: String) = tap(clickable(find(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")))

    /** The texts shown under [root] (for failure messages). */
    fun texts(root: View): List<String> = when {
        // A hidden view contributes no text, and neither does anything under it.
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity that [start] starts from a plain activity, started as Android would. */
    fun open(start: (Activity) -> Unit): Activity = launch(Activity::class.java).let { host -> start(host); follow(host) }

    /** Taps the song [title] in a list of Home (Recommend), then waits until it plays. */
    fun playFromHome(main: MainActivity, title: String) {
        // find fails with a null error if the title is not on Home.
        tap(clickable(find(main, title)!!))
        waitFor("$title playing") { playing(main) == title }
    }

    /** Home, the songs [titles] played from its lists (the first plays, the others follow it), then the full player opened from the mini player. */
    fun openPlayer(vararg titles: String): MusicPlayActivity {
        val main = openHome(titles[0])
        // Tapped in reverse, so titles[0] is tapped last and is the one playing.
        titles.reversed().forEach { playFromHome(main, it) }
        // Tapping the mini player's title opens the full player.
        tap(clickable(main.findViewById<View>(R.id.musicPlayView).findViewById(R.id.tvTitle)))
        // Gives the full player's pages time to lay out before the caller reads them.
        return (follow(main) as MusicPlayActivity).also { advance(500) }
    }

    /** The intent of the screen [from] started last, which must be [cls]. Not launched: under Robolectric a page left
     *  resumed below another (album, then singer page) relayouts both windows without end. */
    fun started(from: Activity, cls: Class<*>): Intent =
        shadowOf(from).nextStartedActivity!!.also { assertEquals(cls.name, it.component!!.className) }

    /** The rows of the backend stand-in's table [table] that match [p]. */
    @Suppress("UNCHECKED_CAST")
    fun rows(table: String, p: (JSONObject) -> Boolean = { true }): List<JSONObject> = synchronized(Backend::class.java) {
        // Reads Backend's private static db by reflection, holding the Backend class's monitor
        // while reading. A missing table gives an empty list, not an error.
        val db = Backend::class.java.getDeclaredField("db").apply { isAccessible = true }.get(null) as JSONObject
        (db.getJSONArray(table) ?: emptyList<Any>()).map { it as JSONObject }.filter(p)
    }
}
