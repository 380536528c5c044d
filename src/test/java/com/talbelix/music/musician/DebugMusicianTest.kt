package com.talbelix.music.musician

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.talbelix.music.R
import com.talbelix.music.ui.mine.copyright.register.CopyrightRegisterActivity
import com.talbelix.music.ui.mine.information.MusicianInformationActivity
import com.talbelix.music.ui.mine.information.MusicianBusinessInformationActivity
import com.talbelix.music.ui.mine.publish.detail.MyPublishAlbumDetailActivity
import com.talbelix.music.ui.home.apply.ApplyPersonMusicianActivity
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class DebugMusicianTest : MusicianBase() {
    fun dump(v: View, d: Int = 0): String {
        val name = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
        val t = (v as? android.widget.TextView)?.text?.toString()?.take(20) ?: ""
        var s = "  ".repeat(d) + v.javaClass.simpleName + " " + name + " " + v.width + "x" + v.height + " vis=" + v.visibility + " " + t + "\n"
        if (v is ViewGroup) for (i in 0 until v.childCount) s += dump(v.getChildAt(i), d + 1)
        return s
    }

    @Test
    fun dbg() {
        login("13800000002")
        println("ZHUANJI " + api("zhuanji/detail?id=1").toJSONString().take(600))
        val detail = launch(MyPublishAlbumDetailActivity::class.java, Intent(app, MyPublishAlbumDetailActivity::class.java).putExtra("key_album_id", 1))
        waitFor { advance(100); find(detail, "（2）") != null }
        advance(500)
        java.io.File("/tmp/dbg/detail.txt").writeText(dump(detail.window.decorView))
        val reg = launch(CopyrightRegisterActivity::class.java)
        advance(1000)
        java.io.File("/tmp/dbg/reg.txt").writeText(dump(reg.window.decorView))
        val info = launch(MusicianInformationActivity::class.java)
        advance(1000); waitFor { advance(100); text(info, R.id.tvName) == "林小雨" }
        tap(info, R.id.tvEditAlbums); advance(500)
        java.io.File("/tmp/dbg/info.txt").writeText(dump(info.window.decorView))
        val form = launch(ApplyPersonMusicianActivity::class.java, Intent(app, ApplyPersonMusicianActivity::class.java).putExtra("key_step", 1))
        tap(form, R.id.ivCardFront); advance(500)
        java.io.File("/tmp/dbg/dialogs.txt").writeText(ShadowDialog.getShownDialogs().joinToString("\n=====\n") { it.isShowing.toString() + "\n" + dump(it.window!!.decorView) })
        login("13800000003")
        println("QUERYUSER " + api("user/queryUser?queryType=1").toJSONString())
        val b = launch(MusicianBusinessInformationActivity::class.java)
        advance(2000)
        java.io.File("/tmp/dbg/biz.txt").writeText(dump(b.window.decorView))
    }
}
