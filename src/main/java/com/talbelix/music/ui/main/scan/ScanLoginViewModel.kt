/*
 * Holds the QR token and sends the three QR login requests through UserApi. Each request runs
 * inside launch on a Retrofit service created for that call. qrToken must be assigned before any
 * of them.
 */
package com.talbelix.music.ui.main.scan

import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.net.ApiException
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi

class ScanLoginViewModel : BaseViewModel() {
    var qrToken: String = ""

    fun scan() {
        launch {
            HttpClient.retrofit.create(UserApi::class.java).apply {
                val result = qrcodeScanned(qrToken)
                // scan takes no callback, so a failed result is thrown as ApiException instead of
                // being returned.
                if (result.isFail) throw ApiException(result)
            }
        }
    }

    fun confirm(onResult: (ApiResult<*>) -> Unit) {
        launch {
            HttpClient.retrofit.create(UserApi::class.java).apply {
                val result = qrcodeConfirm(qrToken)
                // Both success and failure reach the caller, which checks isSuccess itself.
                onResult(result)
            }
        }
    }

    fun cancel(onResult: (ApiResult<*>) -> Unit) {
        launch {
            HttpClient.retrofit.create(UserApi::class.java).apply {
                val result = qrcodeCancel(qrToken)
                onResult(result)
            }
        }
    }
}
