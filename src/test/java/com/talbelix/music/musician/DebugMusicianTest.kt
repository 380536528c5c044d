package com.talbelix.music.musician

import com.talbelix.music.R
import com.talbelix.music.ui.mine.information.MusicianBusinessInformationActivity
import org.junit.Test

class DebugMusicianTest : MusicianBase() {
    @Test
    fun dbg() {
        login("13800000001")
        println("VCODE " + api("user/verificationCode?userPhone=13900000009&vType=4").toJSONString() + " " + backend.Backend.smsCode("13900000009"))
        switchTo("13800000003")
        println("QUERYUSER " + api("user/queryUser?queryType=1").toJSONString())
        val b = launch(MusicianBusinessInformationActivity::class.java)
        advance(2000)
        println("COMPANYNAME " + text(b, R.id.tvCompanyName) + " / " + lastToast())
    }
}
