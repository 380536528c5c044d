package com.talbelix.music.start

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.talbelix.base.util.SpUtil
import com.talbelix.music.AppTest
import com.talbelix.music.R
import com.talbelix.music.base.Const
import com.talbelix.music.base.UserManager
import com.talbelix.music.ui.main.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class DebugTmpTest : AppTest() {
    @Test
    fun expiry() {
        ShadowLog.stream = System.out
        login()
        SpUtil.put("privaryAgree", true)
        Const.isSplashed = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        click(main.get(), "兔圈")
        Backend.reset()
        waitFor("circle tab") { advance(20); main.get().findViewById<View>(R.id.rbFollow)?.isShown == true }
        println("DBG follow shown; token=${UserManager.token}")
        main.get().findViewById<View>(R.id.rbFollow).performClick()
        for (i in 0 until 100) { advance(50); Thread.sleep(30) }
        println("DBG token=${UserManager.token} login=${UserManager.isLogin()}")
        val frags = main.get().supportFragmentManager.fragments
        println("DBG frags=" + frags.map { it.javaClass.simpleName + ":" + it.childFragmentManager.fragments.map { c -> c.javaClass.simpleName + "/" + c.arguments } })
        generateSequence { shadowOf(main.get()).nextStartedActivity }.forEach { println("DBG started " + it.component) }
        generateSequence { shadowOf(main.get().application).nextStartedActivity }.forEach { println("DBG app started " + it.component) }
    }
}
