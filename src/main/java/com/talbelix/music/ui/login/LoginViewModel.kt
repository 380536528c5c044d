/*
 * Drives the login and registration screens. Each public action builds a UserApi call through
 * HttpClient inside the base class's launch block, throws ApiException when the response reports
 * failure, and otherwise publishes the outcome through one of the LiveData fields. Phone-code
 * login, phone-password login, WeChat login and the WeChat phone binding all store a token in
 * UserManager on success and then call requestUserInfo. requestUserInfo loads the user detail in
 * the background, broadcasts login events and signs in to the IM service. WeChat login has two
 * stages: the Umeng authorisation callback feeds requestWechatLogin, and a missing server token
 * sends the UI toward wxBindPhone.
 */
package com.talbelix.music.ui.login

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.hyphenate.EMCallBack
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.isNumber
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.notNull
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toJsonObject
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.net.ApiException
import com.talbelix.base.util.Event
import com.talbelix.base.util.EventBusUtil
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.event.LoginEvent
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.net.result.LoginResult
import com.talbelix.music.util.IMHelper
import com.talbelix.music.util.UmengUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class LoginViewModel : BaseViewModel() {
    /**
     * Only ever set to true, after the server accepts a code request; failed requests never post
     * here.
     */
    val verifyCodeStatusLiveData = MutableLiveData<Boolean>()
    val registerLiveData = MutableLiveData<ApiResult<Any>>()
    val loginLiveData = MutableLiveData<LoginResult>()
    /**
     * Holds either the server's own response or a locally built result with code 300 that carries
     * the WeChat profile for the bind-phone step.
     */
    val wxLoginResult = MutableLiveData<ApiResult<*>>()
    val forgetPwdLiveData = MutableLiveData<ApiResult<Any>>()
    val wxBindPhoneLiveData = MutableLiveData<Boolean>()

    fun register(userAccount: String, userPassword: String, code: String,
                 recommendCode: String, wxOpenId: String, unionId: String, wxNickName: String) {
        launch({
            val response = HttpClient.retrofit.create(UserApi::class.java)
                    .register(userAccount, userPassword, code, recommendCode, wxOpenId, unionId, wxNickName)
            // Throwing here skips the LiveData update, so registerLiveData only ever receives
            // responses that did not report failure.
            if (response.isFail) {
                throw ApiException(response)
            }
            registerLiveData.value = response
        })
    }

    fun getVerificationCode(userPhone: String, vType: Int) {
        launch({
            val response = HttpClient.retrofit.create(UserApi::class.java)
                    .getVerificationCode(userPhone, vType)
            if (response.isFail) {
                throw ApiException(response)
            }
            verifyCodeStatusLiveData.value = true
        }, showLoading = true, cancelable = true)
    }

    fun checkPhone(phone: String?): Boolean {
        // Returns true only for a non-empty, 11-character string that starts with "1" and passes
        // isNumber; null, or a 10-character string, returns false.
        return !(phone.isNullOrEmpty() || phone.length != 11 || !phone.startsWith("1") || !phone.isNumber())
    }

    /**
     * Validates by throwing: check(false) raises IllegalStateException carrying the message, so
     * callers must catch it, and a password that passes simply returns.
     */
    fun checkPassword(password: String) {
        when {
            password.isEmpty() -> {
                check(false) {
                    "请输入密码"
                }
            }
            // Accepts lengths 8 through 12: lengths 7 and 13 both fail, and 12 passes.
            8 > password.length || password.length >= 13 -> {
                check(false) {
                    "密码长度需要8-12位"
                }
            }
        }
    }

    fun loginWithPhoneCode(phone: String, code: String) {
        launch({
            val response: ApiResult<*> = HttpClient.retrofit.create(UserApi::class.java)
                    .loginByCode(phone, code)
            if (response.isFail) throw ApiException(response)
            // The cast expects loginByCode to return a LoginResult. The result is posted whether
            // or not isSuccess holds, but only a successful one stores the token and loads the
            // user.
            val result = response as LoginResult
            if (result.isSuccess) {
                UserManager.token = response.token
                requestUserInfo()
            }
            loginLiveData.value = result
        })
    }

    /**
     * Runs in GlobalScope on the IO dispatcher, so it is not cancelled with the ViewModel and may
     * finish after loginLiveData has already been posted.
     */
    private fun requestUserInfo() {
        GlobalScope.launch(Dispatchers.IO) {
            UserManager.currentUser = UserRepo.requestCurrentUserDetail()
            //发送全局登录事件
            EventBusUtil.sendEvent(Event(0, UserManager.currentUser))
            // A second notification goes to the default EventBus as a LoginEvent, so subscribers
            // of either bus learn of the login.
            EventBus.getDefault().post(LoginEvent())
            // The IM sign-in uses the current user's id as text, and its outcome is only logged,
            // never published to the UI.
            IMHelper.instance.login(UserManager.currentUser?.id.toString(), "Test", object : EMCallBack {
                override fun onSuccess() {
                    lllog("登录成功")
                }

                override fun onError(p0: Int, p1: String?) {
                    lllog("登录失败 $p1")
                }

                override fun onProgress(p0: Int, p1: String?) {
                }
            })
        }
    }

    fun loginWithPhonePassword(phone: String, password: String) {
        launch({
            val response = HttpClient.retrofit.create(UserApi::class.java)
                    .loginPwd(phone, password)
            if (response.isFail) throw ApiException(response)
            // Same flow as loginWithPhoneCode: the token is stored and the user loaded only on
            // isSuccess, while the result is posted either way.
            val result = response as LoginResult
            if (result.isSuccess) {
                UserManager.token = response.token
                requestUserInfo()
            }
            loginLiveData.value = result
        })
    }

    fun forgetPassword(phone: String, password: String, code: String) {
        launch({
            val response = HttpClient.retrofit.create(UserApi::class.java)
                    .forgetPassword(phone, password, code)
            if (response.isFail) throw ApiException(response)
            forgetPwdLiveData.value = response
        })
    }

    /**
     * Starts WeChat authorisation through UmengUtil. Only onComplete continues the login; errors
     * go to errorLiveData, and cancellation only shows a toast.
     */
    fun wechatLogin(activity: Activity) {
        UmengUtil.wechatLogin(activity, object : UmengUtil.LoginCallback {
            override fun onComplete(data: Map<String, String>?) {
                super.onComplete(data)
                // openid and access_token go through requireNotNull, while name and unionid go
                // through notNull.
                val openId = data?.get("openid").requireNotNull()
                val token = data?.get("access_token").requireNotNull()
                val nick = data?.get("name").notNull
                val unionId = data?.get("unionid").notNull
                requestWechatLogin(openId, unionId, token, nick)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                errorLiveData.value = t
            }

            override fun onCancel() {
                super.onCancel()
                toastCenter("取消授权")
            }

            override fun onStart() {
                super.onStart()
                lllog("start")
            }
        })
    }

    private fun requestWechatLogin(openId: String, unionId: String, token: String, nick: String) {
        launch({
            val response = HttpClient.retrofit.create(UserApi::class.java)
                    .wxLogin(openId, unionId)
            if (response.isFail) throw ApiException(response)
            // A response that is neither failed nor successful reaches the else branch and is
            // posted to wxLoginResult unchanged.
            if (response.isSuccess) {
                // The data field is parsed as a JSON string; null data gives a null token and
                // therefore takes the code 300 path.
                val data = (response.data as String?)?.toJsonObject()
                val userToken: String? = data?.getString("token")
                if (userToken.isNullOrBlank()) {
                    //没有token时回传微信信息（code 300），供后续绑定手机号
                    wxLoginResult.value = ApiResult<Any>(response.msg, 300, bundleOf("name" to nick,
                            "openId" to openId,
                            "unionid" to unionId
                    ))
                } else {
                    UserManager.token = userToken
                    requestUserInfo()
                    wxLoginResult.value = response
                }
            } else {
                wxLoginResult.value = response
            }
        })
    }

    /**
     * Branches on the value returned by verificationPhone. 0 opens RegisterActivity with the phone
     * and WeChat details, 1 binds the phone and logs in, and 2 fails with an ApiException. Any
     * other value does nothing and posts nothing.
     */
    fun wxBindPhone(context: Context, phone: String, code: String, openId: String, unionId: String, name: String) {
        launch({
            val verifyResult = HttpClient.retrofit.create(UserApi::class.java).verificationPhone(phone)
            if (verifyResult.isFail) throw ApiException(verifyResult)
            // The data must be non-null and convertible with toInt before any branch runs.
            when (verifyResult.data.requireNotNull().toInt()) {
                0 -> RegisterActivity.start(context, phone, openId, unionId, name)
                1 -> {
                    val wxResult = HttpClient.retrofit.create(UserApi::class.java)
                            .wxBindPhone(openId, unionId, name, phone, code)
                    if (wxResult.isFail) throw ApiException(wxResult)
                    // Here the token comes straight from the bind response's data; null data fails
                    // with the given message instead of storing a token.
                    UserManager.token = wxResult.data.requireNotNull { "获取用户信息失败" }
                    requestUserInfo()
                    wxBindPhoneLiveData.value = true
                }
                2 -> throw ApiException(msg = "当前手机已绑定微信")
            }
        })
    }


}
