/*
 * Lets the user withdraw a balance to a bank account. Creation wires the top-bar and agreement
 * links, then loads withdrawal info from MoneyApi. Only once that load succeeds does refreshUi
 * attach the amount watcher and the withdraw buttons, so their reads of tixianInfo run after it is
 * set. The amount field shows a fee preview as it changes. Tapping pay checks the agreement box
 * and the amount, then opens a bank-info dialog whose callback runs doTixian, which checks
 * membership before submitting and closes the screen with RESULT_OK on success.
 */
package com.talbelix.music.ui.mine.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.*
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.UrlConst
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.base.model.YjTixianInfo
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.databinding.ActivityWithDrawBinding
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi
import com.talbelix.music.view.dialog.BankInfoDialog
import com.talbelix.music.view.dialog.BankInfoModifyDialog
import com.talbelix.music.view.dialog.Dialog
import com.talbelix.music.ui.mine.charge.ChargePayActivity
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Uses the base ViewModel unchanged; the only screen state is the loaded tixianInfo.
 */
class WithdrawActivity : BaseVmActivity<BaseViewModel, ActivityWithDrawBinding>() {

    /**
     * Null until initData succeeds; the !! reads below run only from listeners wired after that
     * point.
     */
    private var tixianInfo: YjTixianInfo? = null

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initData() {
        // Any throw inside runCatching, including a failed response rethrown as ApiException, goes
        // to onFailure and is toasted. In that case refreshUi never runs, so the amount watcher
        // and buttons stay unwired.
        lifecycleScope.launch {
            showLoading()
            val result = runCatching {
                val api = HttpClient.retrofit.create(MoneyApi::class.java)
                val res = api.getTixianInfo()
                if (res.isFail) {
                    throw ApiException(res)
                }
                return@runCatching res.data.requireNotNull()
            }
            result.onSuccess {
                dismissLoading()
                tixianInfo = it
                refreshUi()
            }
            result.onFailure {
                dismissLoading()
                it.format().toast()
            }
        }
    }

    private fun refreshUi() {
        if (tixianInfo == null) {
            "获取提现信息失败".toast()
            return
        }
        vb.tvAllMoney.text = "可提现金额${tixianInfo!!.tixianAmount.notNull}元"
        // Attached once, after the info loads; amounts above the available balance are clamped
        // back to it.
        vb.etMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // An empty or non-numeric field (as after the setText("") just below) shows no fee.
                val drawMoney = s.toString().toBigDecimalOrNull() ?: return
                if (drawMoney > tixianInfo!!.tixianAmount.notNull.toBigDecimal()) {
                    "超出最大提现金额".toast()
                    // Setting the maximum fires afterTextChanged again. That value is not greater
                    // than the maximum, so the else branch then shows its fee.
                    vb.etMoney.setText(tixianInfo!!.tixianAmount.notNull)
                    vb.etMoney.setSelection(vb.etMoney.text.toString().length)
                } else {
                    // With 100 entered, actual is 100 × (1 − rate) cut down to 52.00, and extraFee
                    // is 100 − 52.00 = 48.00. The rate shown is rate × 100 rounded half-up to
                    // 48.00, then stripped to 48.
                    val feeRate = BigDecimal(0.48)//手续费
                    //实到
                    val actual = drawMoney.multiply(BigDecimal.ONE.subtract(feeRate)).setScale(2, RoundingMode.DOWN)
                    //额外扣除
                    val extraFee = drawMoney.subtract(actual).setScale(2, RoundingMode.DOWN)
                    vb.tvInfo.text =
                        "*额外扣除${extraFee.toPlainString()}元手续费（费率${
                            feeRate.multiply(BigDecimal("100")).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
                        }%），实际到账${actual.toPlainString()}元"
                }
            }
        })
        // Clears any amount typed before the info loaded.
        vb.etMoney.setText("")
        // Fills in the available maximum, which the watcher then prices.
        vb.btnWithDrawAll.clickAnim {
            vb.etMoney.setText(tixianInfo!!.tixianAmount.notNull)
        }

        vb.tvPay.clickAnim {
            if (vb.chkAgreement.isChecked.not()) {
                "请先阅读并同意协议".toastCenter()
                return@clickAnim
            }
            // An empty field counts as zero and is refused by the check below.
            val drawMoney = vb.etMoney.text.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
            if (drawMoney <= BigDecimal.ZERO) {
                "请输入提现金额".toast()
                return@clickAnim
            }
            if (drawMoney > tixianInfo!!.tixianAmount.toString().toBigDecimal()) {
                "超出最大提现金额".toast()
                return@clickAnim
            }
            // With no card number on file, the editable dialog collects bank details; otherwise
            // the confirm dialog shows the stored ones. Either way the callback submits the amount
            // read at tap time.
            if (tixianInfo?.cid.isNullOrEmpty()) {
                BankInfoModifyDialog.show(
                    this@WithdrawActivity,
                    tixianInfo?.cid.notNull,
                    tixianInfo?.kaihuhang.notNull,
                    tixianInfo?.kaihuming.notNull, { bankNo, kaihuihang, kaihuming ->
                        doTixian(drawMoney, bankNo, kaihuihang, kaihuming)
                    })
            } else {
                BankInfoDialog.show(
                    this@WithdrawActivity,
                    tixianInfo?.cid.notNull,
                    tixianInfo?.kaihuhang.notNull,
                    tixianInfo?.kaihuming.notNull, { bankNo, kaihuihang, kaihuming ->
                        doTixian(drawMoney, bankNo, kaihuihang, kaihuming)

                    })
            }

        }
    }

    /**
     * Submits a withdrawal for the given amount and bank details.
     */
    private fun doTixian(
        drawMoney: BigDecimal,
        bankNo: String,
        kaihuihang: String,
        kaihuming: String,
    ) {
        lifecycleScope.launch {
            val result = runCatching {
                showLoading()
                // Fetched first so the renewal dialog can choose business (nType 2) or personal
                // renewal; a throw here goes to onFailure.
                val userDetailInfo = UserRepo.requestCurrentUserDetail()
                // A missing memberRemainingDays counts as -1, which is treated as expired. Because
                // runCatching is inline, return@launch leaves the coroutine, so neither onSuccess
                // nor onFailure runs; that is why loading is dismissed here.
                if ((tixianInfo?.memberRemainingDays ?: -1) < 0) {
                    dismissLoading()
                    Dialog.show(
                        this@WithdrawActivity,
                        "提醒",
                        "当前您的会员身份已经到期而未续费，若想使用提现功能请续费后再操作。",
                        "暂不续费",
                        "马上续费",
                    ) {
                        // Only a callback value of 1 opens renewal; any other value does nothing
                        // here.
                        if (it == 1) {
                            if (userDetailInfo.nType == 2) {
                                ChargePayActivity.continueBusinessMemberPay(this@WithdrawActivity)
                            } else {
                                ChargePayActivity.continuePersonalMemberPay(this@WithdrawActivity)
                            }
                        }
                    }
                    return@launch
                }
                val api = HttpClient.retrofit.create(MoneyApi::class.java)
                // The amount is sent as plain decimal text, without exponent notation.
                val res = api.doTixian(drawMoney.toPlainString(), bankNo, kaihuihang, kaihuming)
                if (res.isFail) {
                    throw ApiException(res)
                }
                return@runCatching res
            }
            result.onSuccess {
                dismissLoading()
                Dialog.show(
                    this@WithdrawActivity,
                    "提醒",
                    "提现申请已经提交审核，请耐心等待，审核消息会通过系统消息和短信的形式发出。",
                    "",
                    "知道了",
                ) {
                    // RESULT_OK reaches callers that used WithDrawActivityLauncher, though its
                    // parseResult discards it.
                    setResult(RESULT_OK)
                    finish()
                }
            }
            result.onFailure {
                dismissLoading()
                it.format().toast()
            }
        }
    }

    private fun initView() {
        vb.topBar.setRightTitleClickListener {
            WithdrawListActivity.start(this)
        }

        vb.tvAgreement.clickAnim {
            WebViewActivity.start(
                this@WithdrawActivity, UrlConst.URL_WITH_DRAW_AGREEMENT
            )
        }
    }

    /**
     * Takes no input. parseResult ignores the result code and data, so callers learn only that the
     * screen has closed.
     */
    class WithDrawActivityLauncher : ActivityResultContract<Unit, Unit>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, WithdrawActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?) {
        }

    }


    /**
     * start uses plain startActivity, so no result is delivered back to the caller.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WithdrawActivity::class.java))
        }
    }
}
