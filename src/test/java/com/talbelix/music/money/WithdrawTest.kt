/*
 * Tests withdrawing earnings. The withdrawal screen is reached from the Mine tab, or launched
 * directly through withdrawScreen, which waits until the available-amount text has loaded. amount
 * types into the money box and advances once before the caller reads the fee line or the limit
 * toast. Submitting shows the bank details in a popup. An account whose membership has lapsed is
 * sent to the pay screen for renewal instead of being paid out.
 */
package com.talbelix.music.money

import android.widget.EditText
import com.talbelix.music.R
import com.talbelix.music.base.model.YjWithDrawRecord
import com.talbelix.music.base.repo.SingerRepo
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.charge.ChargePayActivity
import com.talbelix.music.ui.mine.withdraw.WithdrawActivity
import com.talbelix.music.ui.mine.withdraw.WithdrawListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Withdraw earnings: bank info, the 48 % fee, the membership rule; the withdrawal list. */
class WithdrawTest : MoneyTest() {

    private fun withdrawScreen(): WithdrawActivity {
        val withdraw = launch(WithdrawActivity::class.java)
        waitFor("withdraw info") { text(withdraw, R.id.tvAllMoney)?.startsWith("可提现金额") == true }
        return withdraw
    }

    private fun amount(withdraw: WithdrawActivity, value: String) {
        withdraw.findViewById<EditText>(R.id.etMoney).setText(value)
        advance(0)
    }

    @Test
    fun aMusicianWithdrawsToHisBankCard() {
        login("13800000002")
        val main = launch(MainActivity::class.java)
        click(main, "我的")
        waitFor("Mine functions") { find(main, "我要提现") != null }
        clickRow(main, "我要提现")
        val withdraw = follow(main) as WithdrawActivity
        // This account has 18 available. Typing 10 gives a 4.80 fee (10 × 48%) and 5.20 received
        // (10 − 4.80).
        waitFor("withdraw info") { text(withdraw, R.id.tvAllMoney) == "可提现金额18元" }
        amount(withdraw, "10")
        assertEquals("*额外扣除4.80元手续费（费率48%），实际到账5.20元", text(withdraw, R.id.tvInfo))
        click(withdraw, R.id.chkAgreement)
        click(withdraw, R.id.tvPay)
        // The popup shows the card already stored for this account. Confirming submits, and
        // closing the result popup finishes the withdrawal screen.
        assertEquals("银行卡号：6222000000000002", text(popup(), R.id.tvBankNo))
        click(popup(), R.id.btnConfirm)
        waitFor("submitted") { text(popup(), R.id.tvContent)?.startsWith("提现申请已经提交审核") == true }
        click(popup(), R.id.btnRight)
        assertEquals(true, withdraw.isFinishing)

        val list = launch(WithdrawListActivity::class.java)
        waitFor("withdrawals") { rows(list, R.id.recyclerView).isNotEmpty() }
        assertEquals("10", (rows(list, R.id.recyclerView)[0] as YjWithDrawRecord).tixianAmount)
        assertEquals(true, find(list, "待审核") != null)
    }

    @Test
    fun amountAgreementAndLimitAreChecked() {
        login("13800000002")
        val withdraw = withdrawScreen()
        click(withdraw, R.id.tvPay)
        // Submit checks the agreement first, then the amount.
        assertEquals("请先阅读并同意协议", lastToast())
        click(withdraw, R.id.chkAgreement)
        click(withdraw, R.id.tvPay)
        assertEquals("请输入提现金额", lastToast())
        amount(withdraw, "100")
        // 100 exceeds the 18 available: a toast appears and the box is set back to 18. 全部提现 then
        // takes all 18: a fee of 8.64 (18 × 0.48) and 9.36 received.
        assertEquals("超出最大提现金额", lastToast())
        assertEquals("18", text(withdraw, R.id.etMoney))
        click(withdraw, R.id.btnWithDrawAll)
        assertEquals("*额外扣除8.64元手续费（费率48%），实际到账9.36元", text(withdraw, R.id.tvInfo))
    }

    @Test
    fun withoutMembershipTheScreenOffersRenewal() {
        login("13800000002")
        // A help from the musician account to singer 1 gives the account switched to next 10
        // available to withdraw.
        runBlocking { SingerRepo.singerHelp(1, 3) }
        switchTo("13800000001")
        val withdraw = withdrawScreen()
        assertEquals("可提现金额10元", text(withdraw, R.id.tvAllMoney))
        amount(withdraw, "5")
        click(withdraw, R.id.chkAgreement)
        click(withdraw, R.id.tvPay)
        // This account's popup takes the card number, bank and holder name before confirming.
        popup().findViewById<EditText>(R.id.etBankNo).setText("6222000000000001")
        popup().findViewById<EditText>(R.id.etKaihuhang).setText("建设银行")
        popup().findViewById<EditText>(R.id.etKaihuming).setText("王乐")
        click(popup(), R.id.btnConfirm)
        waitFor("membership reminder") { text(popup(), R.id.tvContent)?.startsWith("当前您的会员身份已经到期") == true }
        click(popup(), R.id.btnRight)
        val pay = follow(withdraw) as ChargePayActivity
        // The renewal reaches the pay screen with key_type 3.
        assertEquals(3, pay.intent.getIntExtra("key_type", 0))
    }
}
