/*
 * Runs the lottery wheel reached from the Mine tab. rewardScreen is the shared entry: it waits
 * until one draw remains and the prize list has loaded. The draw test fixes the next result, steps
 * time until the result popup appears, and fills the delivery form field by field to see each
 * validation toast. It then checks the draw history and that a second draw is refused. The other
 * test follows the ticket purchase to the pay screen.
 */
package com.talbelix.music.money

import android.widget.EditText
import backend.Backend
import com.talbelix.music.R
import com.talbelix.music.base.model.YjRewardList
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.charge.ChargePayActivity
import com.talbelix.music.ui.mine.lottery.RewardActivity
import com.talbelix.music.ui.mine.lottery.RewardListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Random

/** The lottery: remaining draws, a draw on the wheel, its result, the receiving address; the draw history; buying a ticket. */
class LotteryTest : MoneyTest() {

    /** The stand-in draws from its own Random: seed 1995 makes the next draw the headset (a prize sent by post). */
    private fun nextDrawIsTheHeadset() =
        (Backend::class.java.getDeclaredField("random").apply { isAccessible = true }.get(null) as Random).setSeed(1995)

    private fun rewardScreen(): RewardActivity {
        val main = launch(MainActivity::class.java)
        click(main, "我的")
        waitFor("Mine functions") { find(main, "抽奖") != null }
        clickRow(main, "抽奖")
        val reward = follow(main) as RewardActivity
        // Both are awaited because the remaining-draw text and the prize list in the view model
        // are filled separately, and the draw must not start before either.
        waitFor("remaining draws and prizes") { text(reward, R.id.tvRemain) == "还剩1次抽奖机会" && reward.viewModel.rewardListLiveData.value != null }
        return reward
    }

    @Test
    fun drawTheHeadsetAndGiveTheAddress() {
        login()
        val reward = rewardScreen()
        // Seeded only after the screen has loaded, right before the tap that draws.
        nextDrawIsTheHeadset()
        click(reward, R.id.iv_go)
        // The wheel spins over time, so each poll advances the clock by 500 before looking for the
        // result popup.
        waitFor("the wheel stops") { advance(500); popupShowing() && text(popup(), R.id.tvContent) == "恭喜您！\n抽奖获得耳机" }
        // The count drops from one to zero only after the draw has finished.
        waitFor("remaining draws") { text(reward, R.id.tvRemain) == "还剩0次抽奖机会" }

        // The form is checked in order. With nothing filled it asks for the name; with name and
        // phone filled it asks for the address.
        click(popup(), R.id.btnRight)
        assertEquals("请输入收件人姓名", lastToast())
        popup().findViewById<EditText>(R.id.etName).setText("王乐")
        popup().findViewById<EditText>(R.id.etPhone).setText("13800000001")
        click(popup(), R.id.btnRight)
        assertEquals("请输入收件地址", lastToast())
        popup().findViewById<EditText>(R.id.etAddress).setText("北京市海淀区1号")
        click(popup(), R.id.btnRight)
        waitFor("address sent") { lastToast() == "提交成功" }

        val history = launch(RewardListActivity::class.java)
        waitFor("draw history") { rows(history, R.id.recyclerView).isNotEmpty() }
        // The newest history row carries the prize name in jn1.
        assertEquals("耳机", (rows(history, R.id.recyclerView)[0] as YjRewardList).jn1)
        waitFor("prize row") { find(history, "奖品：耳机") != null }

        // With no draws left, go is refused by toast on the same reward screen.
        click(reward, R.id.iv_go)
        waitFor("no draws left") { lastToast() == "抱歉~您可抽奖次数为0" }
    }

    @Test
    fun aTicketIsBoughtThroughThePayScreen() {
        login()
        val reward = rewardScreen()
        click(reward, R.id.ivBuyCount)
        // Buying a ticket costs 6 元, and the pay screen receives that amount and the 购买抽奖券 label.
        assertEquals("支付6元即可获得一张抽奖券", text(popup(), R.id.tvContent))
        click(popup(), R.id.btnRight)
        val pay = follow(reward) as ChargePayActivity
        assertEquals("购买抽奖券", text(pay, R.id.tvBuyInfo))
        assertEquals("6", text(pay, R.id.tvAmount))
    }
}
