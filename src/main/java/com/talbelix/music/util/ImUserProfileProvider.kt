package com.talbelix.music.util

import com.hyphenate.easeui.domain.EaseUser
import com.hyphenate.easeui.provider.EaseUserProfileProvider
import com.talbelix.music.base.repo.UserRepo
import kotlinx.coroutines.runBlocking

class ImUserProfileProvider : EaseUserProfileProvider {

    private val userInfoMap = mutableMapOf<String, ImUserSimple>()

    /**
     * Cache hits return a new EaseUser built from the stored nickname and avatar. Only successful
     * server lookups are cached, so an id that fails is fetched again on every call.
     */
    override fun getUser(imUserId: String): EaseUser? {
        userInfoMap[imUserId]?.let {
            return EaseUser(imUserId).apply {
                nickname = it.nickName
                avatar = it.avatar
            }
        }

        // 本地缓存没有时，同步从服务端拉取用户信息，失败时返回 null
        val user = runBlocking {
            kotlin.runCatching {
                // toInt throws for a non-numeric id; runCatching turns that, like a request
                // failure, into null.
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


    data class ImUserSimple(
        val id: String,
        val nickName: String?,
        val avatar: String?,
    )

}
