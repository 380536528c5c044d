/*
 * Keeps the signed-in user's token and profile in memory, backed by SpUtil storage, and routes
 * login-gated actions and user-detail screens. The token and currentUser getters load from storage
 * the first time they are read, and currentUser reads as null whenever the token is blank. Setting
 * currentUser to null removes the stored profile and clears the token, which is how logout works.
 * getUserDetail fetches through UserRepo, saves the result with Room, then reports a Result.
 */
package com.talbelix.music.base

import android.content.Context
import androidx.core.app.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.Event
import com.talbelix.base.util.EventBusUtil
import com.talbelix.base.util.LoadingUtils
import com.talbelix.base.util.SpUtil
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.room.RoomHelper
import com.talbelix.music.ui.home.musician.detail.MusicianDetailActivity
import com.talbelix.music.ui.home.singer.detail.SingerDetailActivity
import com.talbelix.music.ui.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserManager {

    private const val KEY_USER_TOKEN = "key_user_token"

    /**
     * The getter checks the token before anything else, so a saved profile is hidden once logged
     * out. The setter writes every change through to storage.
     */
    var currentUser: UserDetail? = null
        get() {
            //未登录，不返回用户信息
            if (token.isNullOrBlank()) return null

            if (field == null) {
                field = JSON.parseObject(SpUtil.get("sp_user_detail", ""), UserDetail::class.java)
            }

            return field
        }
        set(value) {
            field = value
            value?.let {
                SpUtil.put("sp_user_detail", JSON.toJSONString(it))
            } ?: run {
                SpUtil.remove("sp_user_detail")
                // Clearing the user also clears the token, so one assignment logs out fully.
                token = null
            }
        }

    /**
     * JvmName keeps these explicit functions from clashing with the property accessors' JVM names.
     */
    @JvmName("currentUserOf") fun getCurrentUser() = currentUser
    @JvmName("currentUserTo") fun setCurrentUser(user: UserDetail?) { currentUser = user }

    var token: String? = null
        get() {
            // The setter never stores null, so the field is null only before the first read. Later
            // reads come from memory.
            if (field == null) {
                field = SpUtil.get(KEY_USER_TOKEN, "")
            }
            return field
        }
        set(value) {
            // A cleared token is kept as "" (what storage reads back): a request thread's first read
            // must not load the old storage over a token being set at the same time.
            field = value ?: ""
            value?.let {
                SpUtil.put(KEY_USER_TOKEN, value)
            } ?: run {
                SpUtil.remove(KEY_USER_TOKEN)
            }
        }

    /**
     * 是否已登录
     */
    fun isLogin() = !token.isNullOrEmpty()
    @get:JvmName("isLoginValue") val isLogin get() = isLogin()


    /**
     * 登出清空
     */
    fun logout() {
        currentUser = null
    }

    /**
     * 判断登录
     */
    fun checkLogin(context: Context, invoke: () -> Unit) {
        // When not logged in, invoke is skipped, not deferred; the user is only sent to login.
        if (isLogin()) {
            invoke()
        } else {
            toastCenter("请先登录")
            LoginActivity.start(context)
        }
    }

    /**
     * 刷新userInfo
     */
    fun refreshUseInfo() {
        // Posts event type 0 with the current user, which is null when logged out.
        EventBusUtil.sendEvent(Event(0,
            currentUser))
    }

    /**
     * 类型为1..5且不为2时打开歌手详情，否则打开音乐人详情
     */
    fun toUserDetail(context: Context, uid: Int, nType: Int) {
        // For example, types 1, 3, 4 and 5 open the singer screen, while 2, 0 and 6 open the
        // musician screen.
        if (nType in 1..5 && nType != 2) {
            toSingerDetail(context, uid)
        } else {
            MusicianDetailActivity.start(context, uid)
        }
    }

    fun toSingerDetail(context: Context, uid: Int) {
        SingerDetailActivity.start(context, uid)
    }

    fun getUserDetail(
        activity: ComponentActivity,
        uid: Int,
        result: (rs: Result<UserDetail>) -> Unit,
    ) {
        LoadingUtils.showLoading(activity)
        activity.lifecycleScope.launch {
            runCatching {
                UserRepo.getUserDetail(uid)
            }.onFailure {
                LoadingUtils.dismissLoading()
                result(Result.failure(it))
            }.onSuccess {
                // The user is saved to Room on IO before the success callback runs.
                withContext(Dispatchers.IO) {
                    RoomHelper.userDetailDao.addUser(it)
                }
                // Loading is dismissed on both paths before the caller is told.
                LoadingUtils.dismissLoading()
                result(Result.success(it))
            }

        }
    }
}
