/*
 * Backs a recharge and payment screen: each public method starts a coroutine through the base
 * class's launch, calls a Retrofit API or CommonRepo, and posts the outcome to a LiveData the UI
 * observes. createOrderAndPay is the main path: it creates an order, passes the returned
 * parameters to WeChat or Alipay through PayUtil, then polls the order state and posts it. The
 * other methods separately load charge history, the member fee, a KTV-making submission and a
 * WeChat pay code for sharing.
 */
package com.talbelix.music.ui.mine.charge

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.requireNotNull
import com.talbelix.music.base.model.PayType
import com.talbelix.music.base.model.YjChargeRecord
import com.talbelix.music.base.repo.CommonRepo
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi
import com.talbelix.music.net.api.SongApi
import com.talbelix.music.util.pay.PayUtil
import com.talbelix.music.util.pay.YjPayParam
import kotlinx.coroutines.delay
import java.math.BigDecimal

class ChargeViewModel : BaseViewModel() {

    var type: Int = 0

    var orderType: Int = 0

    /*充值记录*/
    val chargeRecordListLiveData = MutableLiveData<List<YjChargeRecord>>()

    var amount: String = ""

    /*最终支付结果*/
    val payResultLiveData = MutableLiveData<Int>()

    /*查询会员费*/
    val memberFeeLiveData = MutableLiveData<BigDecimal>()

    /*提交KTV制作请求的结果*/
    val submitMakeKtvResultLiveData = MutableLiveData<ApiResult<*>>()

    /*分享访问支付的二维码*/
    val sharePayCodeLiveData = MutableLiveData<YjPayParam.WeiXinCodePayVo>()

    fun requestChargeList() {
        launch {
            // The list is posted only after checkSuccess and the non-null check on data pass.
            chargeRecordListLiveData.value = HttpClient.retrofit.create(MoneyApi::class.java).getChargeRecordList()
                .checkSuccess()
                .data
                .requireNotNull()
        }
    }

    fun createOrderAndPay(
        activity: Activity,
        payType: PayType,
        amount: String,
        orderType: Int,
        quickChargeId: Int,
        makeKtvSongIds: String = "",
        ktvEmail: String = ""
    ) {
        launch({
            // Order type 6 goes to the KTV-making endpoint with song ids and email; any other type
            // uses createOrder with quickChargeId, so the KTV arguments are ignored.
            val result = if (orderType == 6) {
                HttpClient.retrofit.create(MoneyApi::class.java)
                    .createMakeKtvOrder(payType.value, amount, orderType, makeKtvSongIds, ktvEmail)
            } else {
                HttpClient.retrofit.create(MoneyApi::class.java)
                    .createOrder(payType.value, amount, orderType, quickChargeId)
            }.checkSuccess().data.requireNotNull()
            val orderNo = result.orderInfo?.orderNo.requireNotNull {
                "生成订单失败！"
            }
            // Payment types other than WECHAT and ALIPAY give false, so the flow ends below
            // without polling or posting a result.
            val payResult: Boolean = when (payType) {
                PayType.WECHAT -> PayUtil.wechatPay(
                    result.wxInfo.requireNotNull {
                        "获取微信支付参数失败！"
                    }
                )
                PayType.ALIPAY -> PayUtil.aliPay(
                    activity, result.alipayInfo.requireNotNull {
                        "获取支付宝支付参数失败"
                    }
                )
                else -> false
            }
            if (!payResult){
                return@launch
            }
            /*循环查询订单是否已经支付*/
            progressLiveData.value = "正在查询订单状态"
            // Waits one second before the first state query.
            delay(1000)
            var state = -1
            //只查询10次
            for (i in 0 until 10) {
                val response = HttpClient.retrofit.create(MoneyApi::class.java).queryOrderState(orderNo)
                response.checkSuccess()
                state = response.data.requireNotNull().toInt()
                if (state == 2)
                    break
                // Runs after every query that is not state 2, so ten unpaid answers take about 1 +
                // 10 × 2 = 21 seconds of delays plus request time.
                delay(2000)
            }
            // Posts the last state seen, which after ten tries may be a value other than 2, so
            // observers must check for 2 themselves.
            if (state >= 0) {
                payResultLiveData.value = state
            }
        }, {
            // Errors from the coroutine reach this second lambda and are only logged.
            it.llloge()
        })
    }

    fun requestMemberFee(type: Int) {
        launch {
            // Types 1 and 3 query the personal fee and any other value the company fee; the
            // parameter shadows the type property, which is not read here.
            memberFeeLiveData.value = if (type == 1 || type == 3) {
                CommonRepo.queryPersonMemberFee()
            } else {
                CommonRepo.queryCompanyMemberFee()
            }
        }
    }

    fun submitMakeKtv(songIds: String, email: String) {
        launch {
            // Posts the whole checked ApiResult rather than its data.
            submitMakeKtvResultLiveData.value =
                HttpClient.retrofit.create(SongApi::class.java).makeKtv(songIds, email).checkSuccess()
        }
    }

    fun payShare(amount: String, rechargeId: Int) {
        launch {
            // Uses fixed payType 8 and orderType 7; data may be null here, and the safe call then
            // hands null to the message-bearing requireNotNull.
            val result = HttpClient.retrofit.create(MoneyApi::class.java)
                .createOrder(payType = 8, totalAmount = amount, orderType = 7, rechargeId = rechargeId)
                .checkSuccess()
                .data
            sharePayCodeLiveData.value = result?.weiXinCodePayVo.requireNotNull {
                "获取订单失败！"
            }
        }
    }
}
