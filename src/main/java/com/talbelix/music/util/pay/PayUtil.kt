/*
 * Wraps two payment flows as suspending calls that return true on success and throw ApiException
 * otherwise. WeChat payment turns a callback interface into a coroutine result, and each of its
 * three callbacks resumes the continuation. Alipay payment runs the blocking PayTask on the IO
 * dispatcher. It reads the order string from the alipayJson field of the given JSON, and any
 * resultStatus other than 9000 counts as failure.
 */
package com.talbelix.music.util.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toJsonObject
import com.talbelix.base.net.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object PayUtil {

    /**
     * 微信支付
     */
    suspend fun wechatPay(wxPayParam: YjPayParam.WxInfo?):Boolean {
        requireNotNull(wxPayParam){"微信参数为空"}
        return suspendCancellableCoroutine { continuation ->
            WeChatPay.getInstance().pay(wxPayParam, object : WeChatPay.WxPayResultCallBack {
                override fun paySuccess() {
                    continuation.resume(true)
                }
                override fun payCancel() {
                    // Cancelling is thrown, not returned as false, so a normal return is always
                    // true.
                    continuation.resumeWithException(
                        ApiException(null, "支付取消")
                    )
                }
                override fun payFail(message: String?) {
                    continuation.resumeWithException(
                        ApiException(null, "支付失败！$message")
                    )
                }
            })
        }
    }


    /**
     * 支付宝支付
     */
    suspend fun aliPay(activity: Activity, alipayOrder: String):Boolean {
        return withContext(Dispatchers.IO){
            val alipay = PayTask(activity)
            val result = alipay.payV2(alipayOrder.toJsonObject().getString("alipayJson"), true)
            val status = result["resultStatus"]
            if (status != "9000") {
                // The code is the status parsed as an Int, or null if it doesn't parse, and memo
                // becomes the message.
                throw ApiException(status?.toIntOrNull(), result["memo"])
            }
            true
        }
    }
}
