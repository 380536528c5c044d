/*
 * Exposes user-account operations as suspend functions that call UserApi or MoneyApi through a
 * newly created Retrofit proxy, throw ApiException when the response reports failure, and
 * otherwise return the unwrapped data. The two user-detail fetches also save the result to the
 * Room user-detail table before returning it. followUser is the one call that catches its own
 * failures: it shows a toast and returns success as a Boolean, and the top-level helpers run it in
 * a LifecycleOwner's lifecycleScope and pass that Boolean to an optional callback. Input checks in
 * updatePassword and validateCard run before any request or in place of one.
 */
package com.talbelix.music.base.repo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talbelix.base.ext.format
import com.talbelix.base.ext.notNull
import com.talbelix.base.ext.requireNotEmpty
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.base.net.IApi
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.model.YJHelpDetail
import com.talbelix.music.base.model.YjUserInfo
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.net.result.PageResult
import com.talbelix.music.room.RoomHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Without this JvmName, this function and the extension below would compile to the same static JVM
 * signature (LifecycleOwner, int, boolean, Function1) and clash.
 */
@JvmName("followUserOf")
fun followUser(owner: LifecycleOwner, userId: Int, follow: Boolean, onResult: ((Boolean) -> Unit)? = null) =
    owner.followUser(userId, follow, onResult)

fun LifecycleOwner.followUser(userId: Int, follow: Boolean, onResult: ((Boolean) -> Unit)? = null) {
    // The coroutine is cancelled when the owner's lifecycle is destroyed; followUser rethrows that
    // cancellation, so onResult is then never called.
    lifecycleScope.launch {
        val boo = UserRepo.followUser(userId, follow)
        onResult?.invoke(boo)
    }
}


object UserRepo {


    /**
     * 请求获取个人信息
     */
    suspend fun requestMyUserInfo(): YjUserInfo {
        val api = HttpClient.getRetrofit().create(UserApi::class.java)
        val response = api.myUserInfo()
        if (response.isFail()) {
            throw ApiException(response)
        }
        return response.data.requireNotNull()
    }


    /**
     * 请求获取当前用户详情
     */
    suspend fun requestCurrentUserDetail(): UserDetail {
        val api = HttpClient.getRetrofit().create(UserApi::class.java)
        val response = api.getMyUserDetail()
        if (response.isFail()) {
            throw ApiException(response)
        }
        val userDetail = response.data.requireNotNull()
        // The detail is stored locally before it is returned; if the DAO call throws, the caller
        // gets that exception even though the request succeeded.
        RoomHelper.getUserDetailDao().addUser(userDetail)
        return userDetail
    }


    /**
     * 修改隐私模式
     */
    suspend fun setPrivacy(allowCheck: Boolean) {
        val api = HttpClient.getRetrofit().create(UserApi::class.java)
        // The Boolean is sent as 1 for true and 0 for false.
        val response = api.setPrivacy(if (allowCheck) 1 else 0)
        if (response.isFail()) {
            throw ApiException(response)
        }
    }

    /**
     * 修改个人信息
     */
    suspend fun updateUserInfo(
        head: String,
        name: String,
        gender: String,
        area: String,
        birthday: String,
        sign: String
    ) {
        val api = HttpClient.getRetrofit().create(UserApi::class.java)
        val response =
            api.updateUserInfo(
                head.notNull,
                name.notNull,
                gender.notNull,
                area.notNull,
                birthday.notNull,
                sign.notNull,
            )
        if (response.isFail()) {
            throw ApiException(response)
        }
    }

    /**
     * 修改密码
     */
    suspend fun updatePassword(
        originPass: String,
        newPass1: String,
        newPass2: String
    ) {
        // Checks run in this order and the first failing one throws, so an empty old password is
        // reported before any problem with the new one.
        originPass.requireNotEmpty { "请输入旧密码" }
        newPass1.requireNotEmpty { "请输入新密码" }
        newPass2.requireNotEmpty { "请输入确认密码" }
        // The range is inclusive: 8 and 12 characters pass, 7 and 13 throw IllegalStateException.
        // Only newPass1 is measured; newPass2 is covered by the equality check that follows.
        check(newPass1.length in 8..12) { "密码长度需要8-12位" }
        check(newPass1 == newPass2) { "两次密码输入不一致" }

        val api = HttpClient.getRetrofit().create(UserApi::class.java)
        // Reached only after every check passes; the server receives the new password once, as
        // newPass1.
        val response = api.updatePassword(originPass, newPass1)
        if (response.isFail()) {
            throw ApiException(response)
        }
    }


    /**
     * 关注或取消关注用户，失败时提示错误并返回 false
     */
    suspend fun followUser(userId: Int, follow: Boolean): Boolean {
        // Any throwable in this block, from building the proxy, the network call or an
        // ApiException, becomes a toast and a false result. Callers never see the exception,
        // except cancellation, which is rethrown so the coroutine stops.
        return runCatching {
            val api = HttpClient.getRetrofit().create(UserApi::class.java)
            // The follow flag chooses which endpoint is called; both results go through the same
            // failure check.
            val response = if (follow) {
                api.followUser(userId)
            } else {
                api.unfollowUser(userId)
            }
            if (response.isFail()) {
                throw ApiException(response)
            }
        }.onFailure {
            if (it is CancellationException) throw it
            it.format().toast()
        }.isSuccess
    }


    /**
     * 获取用户详情
     */
    suspend fun getUserDetail(uid: Int): UserDetail {
        val userApi = HttpClient.getRetrofit().create(UserApi::class.java)
        val userDetailResp = userApi.getUserDetail(uid)
        if (userDetailResp.isFail()) {
            throw ApiException(userDetailResp)
        }
        val userDetail = userDetailResp.data.requireNotNull()
        // Same local caching as requestCurrentUserDetail, here for any user id.
        RoomHelper.getUserDetailDao().addUser(userDetail)
        return userDetail
    }


    /**
     * 身份证验证
     */
    suspend fun validateCard(cardId: String, cardName: String) {
        // Only the length is checked, exactly 18 characters, not the content; require throws
        // IllegalArgumentException with the message shown. The function sends no request.
        require(cardId.length == 18) { "身份证格式错误" }
        require(cardName.isNotEmpty()) { "请输入真实姓名" }
    }


    /**
     * 获取助力明细列表
     */
    suspend fun getHelpList(singerId: Int, page: Int): List<YJHelpDetail> {
        val api = HttpClient.getRetrofit().create(MoneyApi::class.java)
        val response = api.getHelpDetail(singerId, 2, page)
        if (response.isFail()) {
            throw ApiException(response)
        }
        // Returns the list for the requested page; a failed response throws before this point.
        return response.data.requireNotNull()
    }

    /**
     * 修改用户绑定手机号
     */
    suspend fun updateUserTel(oldTel: String, newTel: String, smsCode: String) {
        val api = HttpClient.getRetrofit().create(UserApi::class.java)
        val response = api.updateUserTel(oldTel, newTel, smsCode, "")
        if (response.isFail()) {
            throw ApiException(response)
        }
    }

    /**
     * 生成用户邀请码
     */
    suspend fun produceInvitationCode(): String {
        val api = HttpClient.getRetrofit().create(UserApi::class.java)
        val response = api.produceInvitationCode()
        if (response.isFail()) {
            throw ApiException(response)
        }
        // The generated code comes back as the response data.
        return response.data.requireNotNull()
    }

    /**
     * 添加用户图片，空地址会被忽略，其余以逗号拼接
     */
    suspend fun addUserImage(list: List<String>) {
        val api = HttpClient.getRetrofit().create(UserApi::class.java)
        val response = api.addUserImage(
            list.filter { it.isNotEmpty() }.joinToString(",")
        )
        if (response.isFail()) {
            throw ApiException(response)
        }
    }

}
