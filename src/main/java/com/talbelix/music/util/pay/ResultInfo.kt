/*
 * Serializable holder pairing an app-pay response order with its signature and signature type.
 */
package com.talbelix.music.util.pay

import com.talbelix.music.util.pay.YjPayParam.OrderInfo
import java.io.Serializable

data class ResultInfo(
    var alipay_trade_app_pay_response: OrderInfo? = null,
    var sign: String? = null,
    var sign_type: String? = null
) : Serializable
