/*
 * Shows a payment summary and pays for it with Alipay or WeChat. The companion entry points pass
 * the order details as intent extras. When key_type is 1 to 4 (membership), the view model fetches
 * the fee and the memberFeeLiveData observer fills in the amount and order type. Otherwise the
 * amount and order type come straight from the extras. The pay button passes the checked pay type
 * to createOrderAndPay, and a pay result of 2 leads to chargeSuccess. For a KTV order (order type
 * 6), chargeSuccess then submits the song IDs and email, and a successful submit opens the main
 * screen.
 */
package com.talbelix.music.ui.mine.charge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.format
import com.talbelix.base.ext.notNull
import com.talbelix.base.ext.toast
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.PayType
import com.talbelix.music.databinding.ActivityChargePayBinding
import com.talbelix.music.ui.main.MainActivity
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch

class ChargePayActivity : BaseVmActivity<ChargeViewModel, ActivityChargePayBinding>() {
    companion object {

        /**
         * Sets no key_type, so init reads 0 and uses charge mode. quickChangeId is read back only
         * for orders that are not type 6.
         */
        fun start(context: Context, buyInfo: String, amount: String, orderType: Int, quickChangeId: Int = 0) {
            val intent = Intent(context, ChargePayActivity::class.java)
            intent.putExtra("key_buy_info", buyInfo)
            intent.putExtra("key_pay_amount", amount)
            intent.putExtra("key_order_type", orderType)
            intent.putExtra("key_quick_charge_id", quickChangeId)
            context.startActivity(intent)
        }

        /**
         * The order type is fixed at 6. The song IDs and email are read from the intent twice:
         * when paying and again after payment succeeds.
         */
        fun startMakeKtvOrder(context: Context, amount: String, songIds: String, email: String) {
            val intent = Intent(context, ChargePayActivity::class.java)
            intent.putExtra("key_buy_info", "制作KTV")
            intent.putExtra("key_pay_amount", amount)
            intent.putExtra("key_order_type", 6)
            intent.putExtra("key_song_ids", songIds)
            intent.putExtra("key_email", email)
            context.startActivity(intent)
        }

        /**
         * 开通个人认证
         */
        fun startPersonalMemberPay(context: Context) {
            // The membership entry points set only key_type (1 and 2 open, 3 and 4 renew). The
            // amount, buy info and order type are filled in later by the memberFeeLiveData
            // observer.
            val intent = Intent(context, ChargePayActivity::class.java)
            intent.putExtra("key_type", 1)
            context.startActivity(intent)
        }

        /**
         * 开通企业认证
         */
        fun startBusinessMemberPay(context: Context) {
            val intent = Intent(context, ChargePayActivity::class.java)
            intent.putExtra("key_type", 2)
            context.startActivity(intent)
        }

        /**
         * 续费个人认证
         */
        fun continuePersonalMemberPay(context: Context) {
            val intent = Intent(context, ChargePayActivity::class.java)
            intent.putExtra("key_type", 3)
            context.startActivity(intent)
        }

        /**
         * 续费企业认证
         */
        fun continueBusinessMemberPay(context: Context) {
            val intent = Intent(context, ChargePayActivity::class.java)
            intent.putExtra("key_type", 4)
            context.startActivity(intent)
        }

    }

    override fun init(savedInstanceState: Bundle?) {

        // Defaults to 0 when the extra is absent, which selects the charge branch below.
        viewModel.type = intent.getIntExtra("key_type", 0)

        if (viewModel.type == 1 ||
                viewModel.type == 2 ||
                viewModel.type == 3 ||
                viewModel.type == 4) {
            // 获取会员费用
            viewModel.requestMemberFee(viewModel.type)
        } else {
            // 充值
            viewModel.amount = intent.getStringExtra("key_pay_amount").notNull
            viewModel.orderType = intent.getIntExtra("key_order_type", 0)
            vb.tvBuyInfo.text = intent.getStringExtra("key_buy_info")
            // Rounds half-up to two places and then drops trailing zeros. For example, "12.345"
            // becomes 12.35 and shows as "12.35", while "10.00" shows as "10".
            val amountStr = BigDecimal(viewModel.amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
            vb.tvAmount.text = amountStr
            vb.tvTotalAmount.text = vb.tvAmount.text
        }

        // Each row checks its own box and unchecks the other, so at most one pay type is selected
        // through these taps.
        vb.llAlipay.click {
            vb.chkAlipay.isChecked = true
            vb.chkWechat.isChecked = false
        }

        vb.llWechat.click {
            vb.chkAlipay.isChecked = false
            vb.chkWechat.isChecked = true
        }

        vb.tvPay.clickAnim {
            val type = when {
                vb.chkAlipay.isChecked -> {
                    PayType.ALIPAY
                }
                vb.chkWechat.isChecked -> {
                    PayType.WECHAT
                }
                else -> {
                    PayType.NONE
                }
            }
            // With neither box checked, no order is created and the user is asked to choose.
            if (type == PayType.NONE) {
                toast("请选择支付方式")
                return@clickAnim
            }

            // A KTV order passes quick-charge ID 0 plus the song IDs and email. Other orders pass
            // the stored order type and the quick-charge ID, which is 0 when absent.
            if (viewModel.orderType == 6) {
                val songIds = intent.getStringExtra("key_song_ids").notNull
                val email = intent.getStringExtra("key_email").notNull
                viewModel.createOrderAndPay(this, type, viewModel.amount, 6, 0, songIds, email)
            } else {
                val quickChargeId = intent.getIntExtra("key_quick_charge_id", 0)
                viewModel.createOrderAndPay(this, type, viewModel.amount, viewModel.orderType, quickChargeId)
            }
        }

    }

    override fun observe() {
        super.observe()
        viewModel.memberFeeLiveData.observe(this) {
            val amountVal = it
            viewModel.amount = amountVal.toPlainString()
            // Opening (types 1 and 2) maps to order type 4 and renewal (types 3 and 4) to order
            // type 5. The order gets the unrounded fee, and only the displayed text is rounded.
            if (viewModel.type == 1 || viewModel.type == 2) {
                viewModel.orderType = 4
            } else {
                viewModel.orderType = 5
            }
            vb.tvBuyInfo.text = "认证"
            vb.tvAmount.text = amountVal.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
            vb.tvTotalAmount.text = amountVal.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        }

        viewModel.payResultLiveData.observe(this) {
            // Any result value outside 0 to 3 is ignored.
            when (it) {
                // 支付失败,无该订单
                0 -> toast("支付失败，无该订单")
                // 支付失败,该订单未支付
                1 -> toast("未支付成功")
                // 支付成功
                2 -> chargeSuccess()
                // 订单已关闭
                3 -> toast("订单已关闭")
            }
        }

        // Any message is shown whether or not the submit succeeds. Only a success opens the main
        // screen.
        viewModel.submitMakeKtvResultLiveData.observe(this) {
            it.msg?.let { it1 -> toast(it1) }
            if (it.isSuccess) {
                MainActivity.start(this)
            }
        }
    }

    private fun chargeSuccess() {
        // Membership type is checked before order type, so membership payments never reach the
        // order-type branches below.
        if (viewModel.type == 1 || viewModel.type == 2) {
            lifecycleScope.launch {
                showLoading()
                runCatching {
                    Result.success("")
                }.onSuccess {
                    dismissLoading()
                    toast("支付成功")
                    UserManager.refreshUseInfo()
                    MainActivity.start(this@ChargePayActivity)
                }.onFailure {
                    dismissLoading()
                    toast(it.format())
                }
            }
        } else if (viewModel.type == 3 || viewModel.type == 4) {
            toast("续费成功")
            UserManager.refreshUseInfo()
            MainActivity.start(this@ChargePayActivity)
        } else if (viewModel.orderType == 3 || viewModel.orderType == 9) {
            toast("支付成功")
            finish()
        } else if (viewModel.orderType == 6) {
            // A KTV payment is not finished here. The submit result arrives through
            // submitMakeKtvResultLiveData.
            val songIds = intent.getStringExtra("key_song_ids").notNull
            val email = intent.getStringExtra("key_email").notNull
            viewModel.submitMakeKtv(songIds, email)
        } else {
            toast("充值成功")
            UserManager.refreshUseInfo()
            MainActivity.start(this)
        }
    }

}

// 分转为元的显示文本
val Int.centDisplay: String
    get() = BigDecimal.valueOf(this.toLong()).divide(BigDecimal("100")).stripTrailingZeros().toPlainString()
