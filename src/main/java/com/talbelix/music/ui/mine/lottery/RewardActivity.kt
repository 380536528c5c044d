/*
 * Drives a lottery wheel screen. It loads the reward items into the wheel and refreshes the
 * remaining-draw count on each resume. When the go button is tapped, it checks the remaining count
 * through MoneyApi before asking the view model for a draw. The draw result carries a rule id,
 * which is matched against the loaded list to find the wheel position. When the spin animation
 * ends, the activity shows a dialog chosen by the reward's jzx value.
 */
package com.talbelix.music.ui.mine.lottery

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.format
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.music.R
import com.talbelix.music.base.model.YjRandomReward
import com.talbelix.music.databinding.ActivityRewardBinding
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi
import com.talbelix.music.view.dialog.Dialog
import com.talbelix.music.view.dialog.RewardAddressInfoDialog
import com.talbelix.music.ui.mine.charge.ChargePayActivity
import kotlinx.coroutines.launch

class RewardActivity : BaseVmActivity<RewardViewModel, ActivityRewardBinding>() {
    /**
     * Set to true when rotate starts and back to false in the animation-end listener, so
     * startRandom ignores taps while the wheel is turning.
     */
    private var isSpinning = false

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RewardActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.ivRules.clickAnim {
            val contentText = getString(R.string.reward_rules)
            Dialog.showConfirmCancel(this, "抽奖规则", contentText, true)
        }
        vb.ivBuyCount.clickAnim {
            // The confirm callback opens ChargePayActivity with the amount "6" and the type 3.
            Dialog.showConfirmCancel(this, "购买抽奖券", "支付6元即可获得一张抽奖券") {
                ChargePayActivity.start(this, "购买抽奖券", "6", 3)
            }
        }
        vb.topBar.setRightTitleClickListener {
            RewardListActivity.start(this)
        }
    }

    private fun initData() {
        viewModel.requestRewardList()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen, such as the payment screen,
        // re-fetches the displayed count.
        viewModel.getRewardRemainCount()
    }

    override fun observe() {
        super.observe()
        viewModel.rewardRemainCountLiveData.observe(this) {
            vb.tvRemain.text = "还剩${it}次抽奖机会"
        }
        viewModel.rewardListLiveData.observe(this) {
            vb.rotatePan.setItems(it)
            // The go button is wired only after a list arrives, so no draw can start before the
            // wheel has items.
            vb.ivGo.clickAnim {
                startRandom()
            }
        }
        viewModel.rewardRuleIdLiveData.observe(this) { result ->
            val rewardList = viewModel.rewardListLiveData.value ?: return@observe
            // If the list ids are [5, 8, 9] and ruleId is 8, the position is 1; an id that is not
            // in the list gives -1 and shows the failure toast.
            val position = rewardList.indexOfFirst { reward ->
                reward.id == result.ruleId
            }
            if (position < 0) {
                toast("获取抽奖结果失败")
                return@observe
            }
            isSpinning = true
            vb.luckpanLayout.rotate(position, 100);
            // The listener captures this result's position and logId, so the dialog describes the
            // draw that started this spin.
            vb.luckpanLayout.setAnimationEndListener {
                isSpinning = false
                val reward: YjRandomReward = rewardList[position]
                showRewardResult(reward, result.logId)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showRewardResult(reward: YjRandomReward, logId: Int) {
        // A jzx of 2 only shows a congratulation dialog; any value other than 0, 1 or 2 shows
        // nothing.
        when (reward.jzx) {
            //未中奖
            0 -> {
                Dialog.showConfirmCancel(this, "中奖提示", "很遗憾，您未中奖")
            }
            //需填写收货地址
            1 -> {
                RewardAddressInfoDialog.show(this, "恭喜您！\n抽奖获得${reward.jn1}") { dialog, userName, phone, address ->
                    viewModel.submitAddress(logId, reward, userName, phone, address) {
                        toast("提交成功")
                        dialog.dismiss()
                    }
                }
            }
            2 -> {
                Dialog.showConfirmCancel(this, "中奖提示", "恭喜您！\n抽奖获得${reward.jn1}")
            }
        }
    }

    fun startRandom() {
        if (isSpinning) return
        lifecycleScope.launch {
            runCatching {
                // The count is fetched directly instead of read from rewardRemainCountLiveData, so
                // the decision uses the server's current value; a failed result, null data or a
                // toInt error reaches onFailure as a toast.
                val result = HttpClient.retrofit.create(MoneyApi::class.java).getRewardRemainCount()
                if (result.isFail()) {
                    throw ApiException(result)
                }
                result.data.requireNotNull().toInt()
            }.onSuccess { remain ->
                if (remain > 0) {
                    viewModel.getRewardResult()
                } else {
                    toast("抱歉~您可抽奖次数为0")
                }
            }.onFailure {
                toast(it.format())
            }
        }
    }
}
