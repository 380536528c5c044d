package com.talbelix.music

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README), not a test: with the backend stand-in on loopback, Robolectric creates the application
 * and launches the launcher activity from the manifest, then starts what it starts on top (the splash) as Android
 * would; on a fresh start the user agrees to the privacy terms, the splash runs out, and the home screen is saved as a
 * PNG to target/start.png (or -Dstart.png=FILE).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp : AppTest() {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val started = mutableListOf<ActivityController<Activity>>()
        // Each activity's started intent is launched in turn, up to 5, until one starts nothing
        // more.
        while (intent != null && started.size < 5) {
            println("[start] ${intent.component!!.className}")
            started += Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            // nextStartedActivity takes the intent off the queue, so each start is launched only
            // once.
            intent = shadowOf(app).nextStartedActivity
        }
        // A fresh start asks for consent first: the user agrees, the splash runs out and leaves the home screen.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { find(it.window!!.decorView, "同意")?.userTap() }
        val end = System.currentTimeMillis() + 3000
        // The clock is moved and real time passes together, since the network answers come on
        // other threads.
        while (System.currentTimeMillis() < end) { advance(100); Thread.sleep(50) } // the home tab's data arrives
        // Finishing activities are destroyed so the screen drawn below is the one left.
        started.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy() }
        advance(100)
        // (UiAutomation.takeScreenshot of a single window needs Java 21: the screen's window is drawn here instead)
        val root = started.last { !it.get().isFinishing }.get().window.decorView
        // The NATIVE graphics mode set on this class is what draws the view's real pixels into the
        // bitmap.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val out = File(System.getProperty("start.png", "target/start.png")).absoluteFile
        // The folder may not exist yet.
        out.parentFile.mkdirs()
        out.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] screen saved to $out")
    }
}
