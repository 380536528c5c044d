/*
 * Checks a cold start as the manifest defines it. The launcher intent gives the activity class,
 * which must turn out to be MainActivity, and what it hands over to must be the splash. Tapping
 * "同意" in the latest dialog and letting 2000 ms pass must then set consent, finish the splash and
 * leave MainActivity on pager item 0 with the home button checked.
 */
package com.talbelix.music

import android.app.Activity
import android.app.Application
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.talbelix.music.base.BaseApp
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.main.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The start as Android does it, from the manifest: application, launcher, the splash's privacy dialog, the home tab. */
class LaunchTest : AppTest() {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun freshStartShowsThePrivacyDialogAndAgreeingLeavesMainOnItsHomeTab() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is BaseApp)
        // The class comes from the launcher intent rather than being named here, so a change of
        // launcher activity makes the cast on the next line fail.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = launch(Class.forName(intent.component!!.className) as Class<Activity>, intent) as MainActivity
        val splash = follow(main) as SplashActivity

        val agree = find(ShadowDialog.getLatestDialog().window!!.decorView, "同意")
            ?: throw AssertionError("no privacy dialog")
        agree.userTap()
        // The splash gets 2000 ms after consent to run out; if it needs longer, the isFinishing
        // check below fails.
        advance(2000)

        assertTrue(BaseApp.privacyAgree)
        assertTrue(splash.isFinishing)
        assertFalse(main.isFinishing)
        waitFor("the home pager") { main.findViewById<ViewPager2>(R.id.viewPager) != null }
        assertEquals(0, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertTrue(main.findViewById<RadioButton>(R.id.rbHome).isChecked)
    }
}
