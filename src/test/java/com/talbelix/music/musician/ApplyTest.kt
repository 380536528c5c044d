/*
 * Drives the personal and company musician applications through their forms. Where only later
 * steps matter, it calls api(...) directly, then checks the progress blocks that Mine and Home
 * draw from the current step. step() returns that step's code: A2, B1, B2, or null when no
 * application is open. Backend.review settles a pending application or song so the next step
 * unlocks. Card and licence images are awaited in the step's view model after picking, because
 * they upload asynchronously. Both applications end with a WeChat fee payment that changes the
 * user's ntype.
 */
package com.talbelix.music.musician

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import backend.Backend
import com.talbelix.music.R
import com.talbelix.music.ui.home.apply.ApplyCorMusicianActivity
import com.talbelix.music.ui.home.apply.ApplyMusicianSuccessActivity
import com.talbelix.music.ui.home.apply.ApplyPersonMusicianActivity
import com.talbelix.music.ui.home.apply.ApplyPersonMusicianSearchActivity
import com.talbelix.music.ui.home.apply.ApplyPersonMusicianTypeActivity
import com.talbelix.music.ui.home.apply.viewModel.ApplyCorMusicianViewModel
import com.talbelix.music.ui.home.apply.viewModel.ApplyMusicianViewModel
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.charge.ChargePayActivity
import com.talbelix.music.ui.mine.publish.new_.PublishNewSongActivity
import com.talbelix.music.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Apply as a personal or company musician; the progress views of Mine and Home follow the application; the fee goes to the pay screen. */
class ApplyTest : MusicianBase() {

    private fun chooseIdCard(activity: Activity) {
        tap(activity, R.id.mcCertificateType)
        clickInPopup("身份证")
    }

    /**
     * Fills personal step 1 with a valid ID card and both card photos. It returns only once both
     * upload URLs are set in the step's view model, so a following submit sends them.
     */
    private fun personalStep1(activity: Activity) {
        type(activity, R.id.etName, "王小明")
        chooseIdCard(activity)
        type(activity, R.id.etCardNumber, "11010119900307123X")
        tap(activity, R.id.ivCardFront)
        pickImage(activity)
        tap(activity, R.id.ivCardBack)
        pickImage(activity)
        val model = stepModel<ApplyMusicianViewModel>(activity)
        waitFor("both card images") { model.cardFrontUrlLiveData.value != null && model.cardBackUrlLiveData.value != null }
    }

    /** The code, bank and phone part of the personal step 2 and of the company step 2. */
    private fun phoneAndCode(activity: Activity, phone: String) {
        type(activity, R.id.etPhone, phone)
        tap(activity, R.id.btnGetCode)
        waitFor("the code toast") { lastToast() == "验证码发送成功" }
        assertFalse(activity.view<View>(R.id.btnGetCode).isEnabled)
        // The code typed is whatever Backend.smsCode holds for this phone after the send toast, so
        // it matches the one just sent.
        type(activity, R.id.etCode, Backend.smsCode(phone))
        type(activity, R.id.etBankCardId, "6222020000000000")
        type(activity, R.id.etBank, "工商银行")
    }

    @Test
    fun personalApplicationClaimsAPerformerAndShowsUnderReview() {
        login()
        val main = openMine("乐迷小王")
        tap(main, R.id.ivApplyPersonMusician)
        // Mine opens the type picker, whose next screen is the step-1 form; next follows each
        // started activity.
        val form = next(next(main) as ApplyPersonMusicianTypeActivity) as ApplyPersonMusicianActivity
        personalStep1(form)
        tap(form, R.id.btnSubmit)

        val search = next(form) as ApplyPersonMusicianSearchActivity
        // Passing step 1 puts the application at B1 and opens the performer search.
        assertEquals("B1", step())
        type(search, R.id.etSearch, "陈默")
        tap(search, R.id.btnSearch)
        // The claim button is taken from the recycler row that shows 陈默.
        val claimButton = row(search.window.decorView, R.id.recyclerView, "陈默").findViewById<TextView>(R.id.btnClaim)
        assertEquals("认领", claimButton.text.toString())
        tap(claimButton)

        val claim = next(search) as ApplyPersonMusicianActivity
        waitFor("the claimed performer") { text(claim, R.id.etMusicianName) == "陈默" }
        // A claimed performer fixes the musician name, so its field is disabled.
        assertFalse(claim.view<EditText>(R.id.etMusicianName).isEnabled)
        phoneAndCode(claim, "13900000009")
        type(claim, R.id.etBankUserName, "王小明")
        tap(claim, R.id.btnSubmit)

        val success = next(claim) as ApplyMusicianSuccessActivity
        assertEquals("您的个人信息已经提交，\n我们将尽快审核，请耐心等待～", text(success, R.id.tvTitle))
        assertEquals("B2", step())
        // After step 2 the current step's zTy data carries the claimed performer's name.
        assertEquals("陈默", api("applyProcess/getCurrentStep").getJSONObject("data").getJSONObject("zTy").getString("nmane"))

        tap(success, R.id.btnCheckStatus)
        // MainActivity is singleTask: the one already open takes the intent
        val back = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // Hands the intent to the MainActivity already open. Mine then shows the personal progress
        // with the step-2 result icon and no action button.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back)
        waitFor("the progress") { main.findViewById<View>(R.id.viewPersonProgress)?.isShown == true }
        assertTrue(main.view<View>(R.id.ivStep2Result).isShown)
        assertFalse(main.view<View>(R.id.actionButton2).isShown)
    }

    @Test
    fun personalFormsShowTheirOwnMessages() {
        login()
        val form = launch(ApplyPersonMusicianActivity::class.java, Intent(app, ApplyPersonMusicianActivity::class.java).putExtra("key_step", 1))
        tap(form, R.id.btnSubmit)
        assertEquals("请输入真实姓名", lastToast())
        type(form, R.id.etName, "王小明")
        tap(form, R.id.btnSubmit)
        assertEquals("请选择证件类型", lastToast())
        chooseIdCard(form)
        tap(form, R.id.btnSubmit)
        assertEquals("请输入证件号码", lastToast())
        // an ID card number stops at 18 characters
        type(form, R.id.etCardNumber, "1101011990030712345")
        assertEquals(18, text(form, R.id.etCardNumber).length)
        tap(form, R.id.btnSubmit)
        assertEquals("请上传证件照片", lastToast())
        // A four-digit number passes the local checks but is rejected by the server as 身份证格式错误,
        // and no application step is created.
        type(form, R.id.etCardNumber, "1101")
        tap(form, R.id.ivCardFront)
        pickImage(form)
        tap(form, R.id.ivCardBack)
        pickImage(form)
        val model = stepModel<ApplyMusicianViewModel>(form)
        waitFor("both uploads") { model.cardFrontUrlLiveData.value != null && model.cardBackUrlLiveData.value != null }
        tap(form, R.id.btnSubmit)
        waitFor("the server's answer") { lastToast() == "身份证格式错误" }
        assertEquals(null, step())

        // a passport number is no ID card number, and passes
        tap(form, R.id.mcCertificateType)
        clickInPopup("护照")
        type(form, R.id.etCardNumber, "E12345678")
        tap(form, R.id.btnSubmit)
        assertTrue(next(form) is ApplyPersonMusicianSearchActivity)
        // Step 2 is opened directly with key_step 2. Each pair fills one more field, submits, and
        // expects the toast for the next missing field, so the order of the list matters.
        val step2 = launch(ApplyPersonMusicianActivity::class.java, Intent(app, ApplyPersonMusicianActivity::class.java).putExtra("key_step", 2))
        for ((fill, message) in listOf<Pair<() -> Unit, String>>(
            {} to "请输入音乐人名称",
            { type(step2, R.id.etMusicianName, "小明") } to "请上传音乐人头像",
            { tap(step2, R.id.clAvatar); pickImage(step2); waitFor("the avatar") { stepModel<ApplyMusicianViewModel>(step2).avatarLiveData.value != null } } to "请选择歌手类别",
            { tap(step2, R.id.mcCategory); clickInPopup("华语男歌手"); tapInPopup(R.id.btnConfirm) } to "请输入歌手个人简介",
            { type(step2, R.id.etMusicianDesc, "唱自己的歌") } to "请输入正确的手机号",
        )) {
            fill()
            tap(step2, R.id.btnSubmit)
            assertEquals(message, lastToast())
        }
        assertEquals("华语男歌手", text(step2, R.id.tvSingerType))
        // A seven-digit phone is refused locally when the code is requested, with the wrong-phone
        // hint string.
        type(step2, R.id.etPhone, "1390000")
        tap(step2, R.id.btnGetCode)
        assertEquals(step2.getString(R.string.hint_input_phone_wrong), lastToast())
        phoneAndCode(step2, "13900000009")
        // Overwriting the valid code with 0 passes the local checks. Once the holder name is
        // filled, the server answers 验证码错误 and the application stays at B1.
        type(step2, R.id.etCode, "0")
        tap(step2, R.id.btnSubmit)
        assertEquals("请输入开户姓名", lastToast())
        type(step2, R.id.etBankUserName, "王小明")
        tap(step2, R.id.btnSubmit)
        waitFor("the server's answer") { lastToast() == "验证码错误" }
        assertEquals("B1", step())
    }

    @Test
    fun companyApplicationGoesThroughReviewToTheFee() {
        login()
        val main = openMine("乐迷小王")
        tap(main, R.id.ivApplyBussinessMusician)
        val step1 = next(main) as ApplyCorMusicianActivity
        type(step1, R.id.etName, "赵法人")
        chooseIdCard(step1)
        type(step1, R.id.etCardNumber, "11010119800101123X")
        val model = stepModel<ApplyCorMusicianViewModel>(step1)
        for (id in listOf(R.id.ivCardFront, R.id.ivCardBack)) {
            tap(step1, id)
            pickImage(step1)
        }
        waitFor("the card images") { model.cardFrontUrlLiveData.value != null && model.cardBackUrlLiveData.value != null }
        tap(step1, R.id.tvSubmit)
        // The licence is checked only after the card images. With all three set, step 1 opens the
        // success screen and the step becomes A2.
        assertEquals("请上传营业执照", lastToast())
        tap(step1, R.id.ivBusinessLicense)
        pickImage(step1)
        waitFor("the licence") { model.cardBusinessUrlLiveData.value != null }
        tap(step1, R.id.tvSubmit)
        assertTrue(next(step1) is ApplyMusicianSuccessActivity)
        assertEquals("A2", step())

        // Approving step 1 makes Mine show the company progress, with 去填写 on action button 2
        // opening step 2.
        Backend.review("apply", 1, true)
        val mine = openMine("乐迷小王")
        val progress = mine.view<View>(R.id.viewCompanyProgress)
        waitFor("the company progress") { progress.isShown }
        assertEquals("去填写", progress.findViewById<TextView>(R.id.actionButton2).text.toString())
        tap(progress.findViewById(R.id.actionButton2))
        val step2 = next(mine) as ApplyCorMusicianActivity
        tap(step2, R.id.btnSubmit)
        // Each submit reveals the next required field: company name, then phone, then organisation
        // code.
        assertEquals("请输入企业名称", lastToast())
        type(step2, R.id.etCompanyName, "星光文化有限公司")
        type(step2, R.id.etCompanySimpleName, "星光文化")
        type(step2, R.id.etName, "赵法人")
        type(step2, R.id.etCardId, "11010119800101123X")
        tap(step2, R.id.btnSubmit)
        assertEquals("请输入手机号", lastToast())
        phoneAndCode(step2, "13900000008")
        tap(step2, R.id.btnSubmit)
        assertEquals("请输入组织机构代码", lastToast())
        type(step2, R.id.etZZJG, "91110000MA01")
        type(step2, R.id.etBankName, "星光文化有限公司")
        type(step2, R.id.etCompanyEmail, "hr@xingguang.example")
        tap(step2, R.id.btnSubmit)
        val success = next(step2) as ApplyMusicianSuccessActivity
        assertEquals("您的企业认证信息已经提交，\n我们将尽快审核，请耐心等待～", text(success, R.id.tvTitle))
        assertEquals("B2", step())

        // A second approval unlocks the fee. Action button 3 of the company progress opens the pay
        // screen for 998 under 认证.
        Backend.review("apply", 1, true)
        val feeMine = openMine()
        val fee = feeMine.view<View>(R.id.viewCompanyProgress).findViewById<View>(R.id.actionButton3)
        waitFor("the fee button") { fee.isShown }
        tap(fee)
        val pay = next(feeMine) as ChargePayActivity
        waitFor("the fee") { text(pay, R.id.tvTotalAmount) == "998" }
        assertEquals("认证", text(pay, R.id.tvBuyInfo))
        payWithWeChat(pay, "支付成功")
        // After payment, the company path leaves ntype at 2 and no application step open.
        assertEquals(2, api("user/queryUser?queryType=1").getJSONObject("data").getIntValue("ntype"))
        assertEquals(null, step())
    }

    /** Step 2 of the personal application as the app sends it, with a fresh SMS code. */
    private fun step2ByApi() {
        // Requests a code first, then reads it back with Backend.smsCode, so each call sends step
        // 2 with a fresh code.
        api("user/verificationCode?userPhone=13900000009&vType=4")
        api("musician/applyMusicianStep2", mapOf("applyType" to 1, "singerId" to 0, "head" to "h", "musicianType" to "1", "brief" to "b", "phone" to "13900000009",
            "phoneCode" to Backend.smsCode("13900000009"), "bankNo" to "1", "bankkaihuhang" to "k", "bankkaihuxingming" to "m", "yname" to "小明"))
    }

    @Test
    fun personalProgressFollowsEachStepToTheFee() {
        login()
        // Step 1 is sent through the API, so the application sits at B1 without using the form.
        api("musician/applyMusicianStep1", mapOf("mType" to 1, "realName" to "王小明", "certificatesType" to 1, "certPositive" to "a", "certBack" to "b", "certNum" to "11010119900307123X"))
        // Home and Mine refuse a second application
        val home = launch(MainActivity::class.java)
        click(home, "音乐人")
        waitFor("the apply entries") { home.findViewById<View>(R.id.ivApplyIndividualMusician)?.isShown == true }
        tap(home, R.id.ivApplyIndividualMusician)
        popup("您已在申请中，请去个人中心继续完善")
        clickInPopup("确定")

        var mine = openMine("乐迷小王")
        // At B1 only action button 2 shows, and it reopens the performer search.
        waitFor("B1") { mine.view<View>(R.id.viewPersonProgress).isShown }
        assertEquals(listOf(true, false, false), listOf(R.id.actionButton2, R.id.actionButton3, R.id.actionButton4).map { mine.view<View>(it).isShown })
        tap(mine, R.id.ivApplyPersonMusician)
        popup("您已在申请中，请去个人中心继续完善")
        clickInPopup("确定")
        tap(mine, R.id.actionButton2)
        assertTrue(next(mine) is ApplyPersonMusicianSearchActivity)

        step2ByApi()
        // Passing false sends step 2 back. Mine shows the step-2 result with action button 2,
        // which restarts the form at key_step 1.
        Backend.review("apply", 1, false)
        mine = openMine()
        waitFor("B3") { mine.view<View>(R.id.ivStep2Result).isShown && mine.view<View>(R.id.actionButton2).isShown }
        tap(mine, R.id.actionButton2)
        assertEquals(1, next(mine).intent.getIntExtra("key_step", 0))

        step2ByApi()
        // After resubmitting, approval reaches C1. Its action button 3 opens song publishing with
        // key_is_apply_musician set.
        Backend.review("apply", 1, true)
        mine = openMine()
        waitFor("C1") { mine.view<View>(R.id.actionButton3).isShown }
        tap(mine, R.id.actionButton3)
        val publish = next(mine) as PublishNewSongActivity
        assertTrue(publish.intent.getBooleanExtra("key_is_apply_musician", false))

        // The first song is created and step 3 is sent through the API. Approving that song by the
        // id returned in data reaches D1, whose button opens the 298 fee.
        val song = api("musicianCreation/creationMusic", mapOf("sname" to "第一首", "surl" to "u", "singerIds" to "1", "albumId" to 0)).getIntValue("data")
        api("musician/applyMusicianStep3", mapOf<String, Any>())
        Backend.review("songs", song, true)
        mine = openMine()
        waitFor("D1") { mine.view<View>(R.id.actionButton4).isShown }
        tap(mine, R.id.actionButton4)
        val pay = next(mine) as ChargePayActivity
        waitFor("the fee") { text(pay, R.id.tvTotalAmount) == "298" }
        tap(pay, R.id.tvPay)
        // Paying without choosing a method is refused by toast. After the WeChat payment no step
        // remains, and ntype is 1, against 2 on the company path.
        assertEquals("请选择支付方式", lastToast())
        payWithWeChat(pay, "支付成功")
        assertEquals(null, step())
        assertEquals(1, api("user/queryUser?queryType=1").getJSONObject("data").getIntValue("ntype"))
    }
}
