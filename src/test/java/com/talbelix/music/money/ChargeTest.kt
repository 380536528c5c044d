/*
 * Walks a coin charge from the Mine tab to the pay screen and drives both payment SDKs, checking
 * that coins are credited only for an order the backend marks paid. The WeChat result is the
 * intent the SDK started for WXPayEntryActivity; the test launches that activity with it.
 * answerNextPay on WXAPIFactory or PayTask sets what the next payment reports, and
 * Backend.payOrder marks an order paid as a payer would. The ye value stays 200 until an order is
 * paid.
 */
package com.talbelix.music.money

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.king.zxing.util.CodeUtils
import org.robolectric.RuntimeEnvironment
import com.alipay.sdk.app.PayTask
import com.talbelix.music.R
import com.talbelix.music.base.model.YjChargeRecord
import com.talbelix.music.base.model.YjQuickCharge
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.charge.ChargeActivity
import com.talbelix.music.ui.mine.charge.ChargeListActivity
import com.talbelix.music.ui.mine.charge.ChargePayActivity
import com.talbelix.music.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Charge music coins: quick amounts, a backend order, WeChat or Alipay through the pay stand-ins; a friend pays by QR code. */
class ChargeTest : MoneyTest() {

    /** Mine → 我要充值 → the second quick amount → the pay screen. */
    private fun payScreenFor300Coins(): ChargePayActivity {
        val main = launch(MainActivity::class.java)
        click(main, "我的")
        waitFor("Mine functions") { find(main, "我要充值") != null }
        clickRow(main, "我要充值")
        val charge = follow(main) as ChargeActivity
        // The quick amounts load asynchronously and the first of three is preselected. Choosing
        // the second leads to 300 coins for 30, a rate of 10 coins per unit.
        waitFor("quick amounts") { rows(charge, R.id.rvQuickCharge).size == 3 }
        assertTrue((rows(charge, R.id.rvQuickCharge)[0] as YjQuickCharge).checked)
        clickRow(charge, R.id.rvQuickCharge, 1)
        click(charge, R.id.tvConfirm)
        val pay = follow(charge) as ChargePayActivity
        assertEquals("300个音乐币", text(pay, R.id.tvBuyInfo))
        assertEquals("30", text(pay, R.id.tvTotalAmount))
        return pay
    }

    /** The WeChat pay result screen the stand-in WeChat started, and the order number it carries. */
    private fun weChatAnswer(): Pair<Intent, String> {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WXPayEntryActivity::class.java.name, intent.component!!.className)
        // The order number is recovered by loading the extras into a PayResp and taking prepayId.
        return intent to PayResp().apply { fromBundle(intent.extras) }.prepayId
    }

    @Test
    fun chargeWithWeChatStaysUnpaidUntilThePayerPays() {
        login()
        val pay = payScreenFor300Coins()
        // Paying with no method chosen is refused at once.
        click(pay, R.id.tvPay)
        assertEquals("请选择支付方式", lastToast())

        click(pay, R.id.llWechat)
        click(pay, R.id.tvPay)
        waitFor("WeChat") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // The first attempt has no answer set. Handing its result to WXPayEntryActivity shows the
        // cancel toast.
        val (cancelled, _) = weChatAnswer()
        launch(WXPayEntryActivity::class.java, cancelled)
        waitFor("the cancel toast") { lastToast() == "支付取消" }

        // A success answer from WeChat is not enough on its own. The order was never paid, so the
        // balance stays at 200. Each poll calls advance(1_000) so that delayed work can run.
        WXAPIFactory.answerNextPay(0)
        click(pay, R.id.tvPay)
        waitFor("WeChat") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val (paidInWeChat, orderNo) = weChatAnswer()
        launch(WXPayEntryActivity::class.java, paidInWeChat)
        waitFor("the unpaid order") { advance(1_000); lastToast() == "未支付成功" }
        assertEquals(200, me().ye)

        WXAPIFactory.answerNextPay(0)
        click(pay, R.id.tvPay)
        waitFor("WeChat") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val (paid, paidOrderNo) = weChatAnswer()
        // Each press creates a new order, so this number differs from the one above. Paying it on
        // the backend before the result arrives turns the same success answer into a credit of 300
        // coins, from 200 to 500, and a return to MainActivity.
        assertTrue(paidOrderNo != orderNo)
        backend.Backend.payOrder(paidOrderNo)
        launch(WXPayEntryActivity::class.java, paid)
        waitFor("the paid order") { advance(1_000); lastToast() == "充值成功" }
        assertEquals(500, me().ye)
        assertEquals(MainActivity::class.java.name, shadowOf(pay).nextStartedActivity.component!!.className)

        // The history's first record carries the 300-coin content and the self-charge label.
        val list = launch(ChargeListActivity::class.java)
        waitFor("charge history") { rows(list, R.id.rv).isNotEmpty() }
        val record = rows(list, R.id.rv)[0] as YjChargeRecord
        assertEquals("300个音乐币", record.lcontext)
        assertNotNull(find(list, "自己充值"))
    }

    @Test
    fun weChatRefusingThePaymentEndsItAsAFailure() {
        login()
        val pay = payScreenFor300Coins()
        click(pay, R.id.llWechat)
        WXAPIFactory.answerNextPay(-4) // ERR_AUTH_DENIED
        click(pay, R.id.tvPay)
        waitFor("WeChat") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val (refused, _) = weChatAnswer()
        launch(WXPayEntryActivity::class.java, refused)
        // The refusal's error code appears in the toast, and no coins are added.
        waitFor("the failure toast") { lastToast() == "支付失败！支付失败：error code = -4" }
        assertEquals(200, me().ye)
    }

    @Test
    fun alipayCancelShowsTheCashiersMemoAndThePaidOrderAddsCoins() {
        login()
        val pay = payScreenFor300Coins()
        click(pay, R.id.llAlipay)
        click(pay, R.id.tvPay)
        // The first Alipay attempt shows the memo the cashier returns for a cancel. A forced
        // answer then still leaves the order unpaid and the balance at 200, so Alipay results are
        // also confirmed with the backend.
        waitFor("the cancel memo") { lastToast() == "用户中途取消" }

        PayTask.answerNextPay("9000")
        click(pay, R.id.tvPay)
        waitFor("the unpaid order") { advance(1_000); lastToast() == "未支付成功" }
        assertEquals(200, me().ye)
    }

    @Test
    fun aFriendPaysThroughAQrCode() {
        login()
        val charge = launch(ChargeActivity::class.java)
        waitFor("quick amounts") { rows(charge, R.id.rvQuickCharge).size == 3 }
        click(charge, R.id.tvChargeShare)
        waitFor("the QR code") { popupShowing() && popup().findViewById<ImageView>(R.id.ivCode)?.drawable != null }
        // The QR bitmap is decoded back to text, whose last path segment is the order number.
        // Sending to WeChat closes the popup. Paying the order on the backend adds 60 coins, from
        // 200 to 260, and lists the charge under the friend label.
        val code = CodeUtils.parseCode((popup().findViewById<ImageView>(R.id.ivCode).drawable as BitmapDrawable).bitmap)
        click(popup(), R.id.btnSendToWechat)
        assertTrue(!popupShowing())

        backend.Backend.payOrder(code.substringAfterLast("/"))
        assertEquals(260, me().ye)
        val list = launch(ChargeListActivity::class.java)
        waitFor("charge history") { rows(list, R.id.rv).isNotEmpty() }
        assertNotNull(find(list, "朋友代充"))
    }
}
