/*
 * Supplies the chat UI with nicknames and avatars for IM user ids. It reads from an in-memory
 * cache first and otherwise falls back to UserRepo.getUserDetail. On the main thread a cache miss
 * returns null and starts one background fetch per id. That fetch caches its result and posts the
 * id to fetched. On any other thread the call waits for the fetch and returns the result directly.
 */
package com.talbelix.music.util

import com.hyphenate.easeui.domain.EaseUser
import com.hyphenate.easeui.provider.EaseUserProfileProvider
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.talbelix.music.base.repo.UserRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.ConcurrentHashMap

class ImUserProfileProvider : EaseUserProfileProvider {

    /**
     * Filled by both fetch paths in getUser, keyed by IM user id; nothing in this class removes
     * entries.
     */
    private val userInfoMap = ConcurrentHashMap<String, ImUserSimple>()

    /**
     * Ids with a main-thread fetch in flight; add returns false for a duplicate, so repeated calls
     * for one id launch only one coroutine at a time.
     */
    private val pendingIds = ConcurrentHashMap.newKeySet<String>()

    /**
     * SupervisorJob keeps one failed fetch from cancelling the other fetches in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun getUser(imUserId: String): EaseUser? {
        userInfoMap[imUserId]?.let {
            return EaseUser(imUserId).apply {
                nickname = it.nickName
                avatar = it.avatar
            }
        }

        // On the main thread the lookup runs in the background and fills the cache for later calls.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (pendingIds.add(imUserId)) {
                scope.launch {
                    kotlin.runCatching {
                        // toInt throws for a non-numeric id; runCatching turns that and any
                        // repository failure into null, so nothing is cached or posted.
                        UserRepo.getUserDetail(imUserId.toInt())
                    }.getOrNull()?.let {
                        userInfoMap[imUserId] = ImUserSimple(imUserId, it.yname, it.uimg)
                        // postValue is needed because this runs on an IO thread; an observer can
                        // call getUser again and now hit the cache.
                        fetched.postValue(imUserId)
                    }
                    // Runs after success or failure, so a later main-thread call for a failed id
                    // starts a new fetch.
                    pendingIds.remove(imUserId)
                }
            }
            return null
        }

        // 本地缓存没有时，在后台线程同步从服务端拉取用户信息，失败时返回 null
        val user = runBlocking {
            // Failures are handled as in the main-thread path, but this path does not post to
            // fetched.
            kotlin.runCatching {
                UserRepo.getUserDetail(imUserId.toInt())
            }.getOrNull()
        }
        return if (user != null) {
            EaseUser(imUserId).apply {
                nickname = user.yname
                avatar = user.uimg
                userInfoMap[imUserId] = ImUserSimple(
                    imUserId,
                    nickname,
                    avatar,
                )
            }
        } else null
    }


    companion object {
        /** The id of the last user whose profile a background lookup has cached. */
        val fetched = MutableLiveData<String>()
    }

    data class ImUserSimple(
        val id: String,
        val nickName: String?,
        val avatar: String?,
    )

}
