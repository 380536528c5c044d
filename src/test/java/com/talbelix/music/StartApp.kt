package com.talbelix.music

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.talbelix.music.base.Const
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README), not a test: with the backend stand-in on loopback, Robolectric creates the application
 * and launches the launcher activity from the manifest, then starts what it starts on top (the splash) as Android
 * would, and the screen is saved as a PNG to target/start.png (or -Dstart.png=FILE).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp : AppTest() {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun start() {
        Const.isSplashed = false // a new process
        val app = ApplicationProvider.getApplicationContext<Application>()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var started = 0
        while (intent != null && started++ < 5) {
            println("[start] ${intent.component!!.className}")
            launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            intent = shadowOf(app).nextStartedActivity
        }
        advance(100)
        val screen = InstrumentationRegistry.getInstrumentation().uiAutomation.takeScreenshot()
        val out = File(System.getProperty("start.png", "target/start.png")).absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] screen saved to $out")
    }
}
