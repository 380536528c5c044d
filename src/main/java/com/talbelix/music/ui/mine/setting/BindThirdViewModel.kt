/*
 * Links and unlinks a WeChat account for the current user. wechatLogin runs the UmengUtil
 * authorization, and its completion callback hands the returned ids, token and name to bindWechat,
 * which posts the server's reply to bindResultLiveData. requestBindStatus publishes the server's
 * bind flag. Unbinding takes two calls in order: unBindPhoneGetCode asks for a code for the phone,
 * then unBindWechat sends that phone and code. Failures other than authorization errors are thrown
 * as exceptions inside launch.
 */
package com.talbelix.music.ui.mine.setting

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.net.ApiException
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.util.UmengUtil

class BindThirdViewModel : BaseViewModel() {

    val bindStatusLiveData = MutableLiveData<Boolean>()
    val bindResultLiveData = MutableLiveData<ApiResult<Any>>()
    val verifyCodeStatusLiveData = MutableLiveData<Boolean>()

    fun wechatLogin(activity: Activity) {
        launch {
            UmengUtil.wechatLogin(activity, object : UmengUtil.LoginCallback {
                override fun onStart() {
                    super.onStart()
                    lllog("start")
                }

                override fun onComplete(data: Map<String, String>?) {
                    super.onComplete(data)
                    // openid and access_token go through requireNotNull, while name and unionid go
                    // through getNotNull; a null data map makes all four lookups null.
                    val openId = data?.get("openid").requireNotNull()
                    val accessToken = data?.get("access_token").requireNotNull()
                    val nickName = data?.get("name").getNotNull()
                    val unionId = data?.get("unionid").getNotNull()
                    bindWechat(openId, unionId, accessToken, nickName)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    // Authorization errors are posted straight to errorLiveData because they
                    // arrive in a callback, not as an exception thrown inside launch.
                    errorLiveData.value = t
                }

                override fun onCancel() {
                    super.onCancel()
                    toastCenter("取消授权")
                }
            })
        }
    }

    private fun bindWechat(openId: String, unionId: String, accessToken: String, nickName: String) {
        launch {
            val api = HttpClient.retrofit.create(UserApi::class.java)
            // accessToken is accepted but not sent; only openId, unionId and nickName reach
            // wxBind. The ApiResult is posted without an isFail check, so observers must check
            // success themselves.
            bindResultLiveData.value = api.wxBind(openId, unionId, nickName)
        }
    }

    fun requestBindStatus() {
        launch {
            val res = HttpClient.retrofit.create(UserApi::class.java).checkWxBind()
            // A failed result becomes an ApiException, so bindStatusLiveData changes only on
            // success.
            if (res.isFail()) throw ApiException(res)
            bindStatusLiveData.value = res.data.requireNotNull()
        }
    }

    fun unBindPhoneGetCode(phone: String) {
        launch {
            // Phone rule: exactly 11 characters starting with "1". For example, "13800000000"
            // passes and "23800000000" fails, and the failure throws before any request.
            require(phone.startsWith("1") && phone.length == 11) { "请输入正确的手机号码" }
            val api = HttpClient.retrofit.create(UserApi::class.java)
            val res = api.getVerificationCode(phone, 7)
            if (res.isFail()) throw ApiException(res)
            // Only true is ever posted here; a failed request throws before this line.
            verifyCodeStatusLiveData.value = true
        }
    }

    fun unBindWechat(phone: String, code: String, onSuccess: () -> Unit) {
        launch {
            require(phone.startsWith("1") && phone.length == 11) { "请输入正确的手机号码" }
            require(code.isNotBlank()) { "请输入验证码" }
            val api = HttpClient.retrofit.create(UserApi::class.java)
            val res = api.unbindWechat(phone, code)
            if (res.isFail()) throw ApiException(res)
            toast("解绑成功")
            // onSuccess runs only after the server reports success and the toast is shown.
            onSuccess.invoke()
        }
    }
}
