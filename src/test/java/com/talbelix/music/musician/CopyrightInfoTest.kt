package com.talbelix.music.musician

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.music.R
import com.talbelix.music.ui.mine.copyright.list.CopyrightListActivity
import com.talbelix.music.ui.mine.copyright.register.CopyrightRegisterActivity
import com.talbelix.music.ui.mine.copyright.register.CopyrightRegisterAddAuthorActivity
import com.talbelix.music.ui.mine.copyright.register.CopyrightSelectSingerActivity
import com.talbelix.music.ui.mine.copyright.register.CopyrightSubmitSuccessActivity
import com.talbelix.music.ui.mine.information.MusicianBusinessInformationActivity
import com.talbelix.music.ui.mine.information.MusicianInformationActivity
import com.talbelix.music.view.TopBarWithShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Register a copyright (the screens work on the app's own sample data), and view and edit the musician material. */
class CopyrightInfoTest : MusicianBase() {

    /**
     * The register screen's bar has the id mainTitle, while the screens it opens for a result use
     * topBar, so the caller passes the id.
     */
    private fun rightTitle(activity: android.app.Activity, id: Int) = activity.view<TopBarWithShadow>(id).vb.tvRightTitle

    @Test
    fun copyrightIsRegisteredThroughOwnerFormAndPay() {
        login("13800000002")
        val main = openMine("林小雨")
        clickIn(main.view(R.id.rvFuncs), "版权注册")
        val list = next(main) as CopyrightListActivity
        assertEquals("歌曲版权注册", text(list, R.id.tvRegister))
        // Choosing the other tab changes the register label, and choosing back gives the song
        // variant, which the form title and the pay type later confirm.
        click(list, "词")
        assertEquals("词版权注册", text(list, R.id.tvRegister))
        click(list, "歌曲")
        tap(list, R.id.tvRegister)

        val register = next(list) as CopyrightRegisterActivity
        assertEquals("选择版权人", register.view<TopBarWithShadow>(R.id.mainTitle).vb.tvMainTitle.text.toString())
        // Each poll advances 100 ms so the owner list can load; only children holding a chk
        // CheckBox count as owner rows.
        waitFor("the owners") { advance(100); register.view<RecyclerView>(R.id.recyclerView).childCount > 2 }
        val owners = register.view<RecyclerView>(R.id.recyclerView)
        val first = (0 until owners.childCount).map { owners.getChildAt(it) }.first { it.findViewById<CheckBox>(R.id.chk) != null }
        tap(first)
        assertTrue(first.findViewById<CheckBox>(R.id.chk).isChecked)

        tap(register, R.id.tvAdd)
        // answerWith waits until the add screen finishes, so the block must end with a save that
        // closes it; a first save with no name shows a toast and leaves the screen open.
        answerWith<CopyrightRegisterAddAuthorActivity>(register) { add ->
            tap(rightTitle(add, R.id.topBar))
            assertEquals("请输入版权人姓名", lastToast())
            assertFalse(add.isFinishing)
            type(add, R.id.etName, "周作者")
            tap(rightTitle(add, R.id.topBar))
        }

        // The same right-title tap moves the register activity on by one step; here it goes from
        // the owners to the song form.
        tap(rightTitle(register, R.id.mainTitle))
        assertEquals("歌曲版权注册", register.view<TopBarWithShadow>(R.id.mainTitle).vb.tvMainTitle.text.toString())
        tap(register, R.id.mcYanchang)
        answerWith<CopyrightSelectSingerActivity>(register) { singers ->
            waitFor("the singers") { advance(100); singers.view<RecyclerView>(R.id.recyclerView).childCount > 2 }
            val rows = singers.view<RecyclerView>(R.id.recyclerView)
            tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<CheckBox>(R.id.chk) != null })
            tap(rightTitle(singers, R.id.topBar))
        }
        // The chosen singer block shows only after the picker's result has been handed back to the
        // register screen.
        waitFor("the chosen singer") { register.view<View>(R.id.llSelectedYanchang).isShown }

        tap(rightTitle(register, R.id.mainTitle))
        assertEquals("支付", register.view<TopBarWithShadow>(R.id.mainTitle).vb.tvMainTitle.text.toString())
        // On the pay step the right title is hidden, so there is no further step to reach through
        // it.
        assertFalse(rightTitle(register, R.id.mainTitle).isShown)
        assertEquals("歌曲版权注册", text(register, R.id.tvBuyType))
        tap(register, R.id.tvPay)
        assertTrue(next(register) is CopyrightSubmitSuccessActivity)
        assertTrue(register.isFinishing)
    }

    @Test
    fun musicianMaterialShowsAndItsPicturesAreEdited() {
        login("13800000002")
        val main = openMine("林小雨")
        clickIn(main.view(R.id.rvFuncs), "音乐人资料")
        val info = next(main) as MusicianInformationActivity
        waitFor("the material") { text(info, R.id.tvName) == "林小雨" }
        assertEquals("独立唱作人，偏爱民谣与城市流行。", text(info, R.id.tvBrief))

        val albums = info.view<RecyclerView>(R.id.rvAlbums)
        // An empty album list shows a tvNoDataInfo view inside the RecyclerView instead of picture
        // rows.
        waitFor("no pictures yet") { advance(20); albums.findViewById<View>(R.id.tvNoDataInfo) != null }
        tap(info, R.id.tvEditAlbums)
        assertEquals("完成", text(info, R.id.tvEditAlbums))
        // In edit mode the list holds one child, the add slot, which the next taps open.
        waitFor("the add slot") { advance(20); albums.childCount == 1 }
        tap(albums.getChildAt(0))
        // A 100 x 100 picture is rejected with the resolution toast and the list keeps one child;
        // 1080 x 2340 is accepted and the count grows to 2.
        pickImage(info, image(100, 100))
        waitFor("the size rule") { lastToast() == "请上传分辨率为2340*1080的图片" }
        tap(albums.getChildAt(0))
        pickImage(info, image(1080, 2340))
        waitFor("the new picture") { advance(20); albums.childCount == 2 }
        tap(info, R.id.tvEditAlbums)
        // A second tap on the edit button saves; the backend's user detail must then hold an
        // uploaded media path, and the JSON is the failure message.
        waitFor("saved") { lastToast() == "保存成功" }
        val saved = api("user/userDetail?id=2").toJSONString()
        assertTrue(saved, saved.contains("media/file/"))
    }

    @Test
    fun companyMaterial() {
        // A different account opens the business material screen from the same Mine function.
        login("13800000003")
        val main = openMine("星河唱片")
        clickIn(main.view(R.id.rvFuncs), "音乐人资料")
        val info = next(main) as MusicianBusinessInformationActivity
        waitFor("the company") { text(info, R.id.tvCompanyName) == "星河唱片有限公司" }
        assertEquals("13800000003", text(info, R.id.tvPhone))
    }
}
