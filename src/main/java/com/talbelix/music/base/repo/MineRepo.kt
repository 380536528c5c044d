/*
 * Wraps server requests for the signed-in user's own content as suspend functions on a stateless
 * singleton. Most methods build a Retrofit proxy from HttpClient.retrofit (MineApi, or CircleApi
 * for circle shares), await one call, and either return its data or throw ApiException carrying
 * the failed result. The two coin getters instead refresh the user detail through UserRepo, store
 * it in UserManager.currentUser and return one field. The two read-marking methods post
 * UnreadMessageChangeEvent on the default EventBus only after the server accepts the change.
 */
package com.talbelix.music.base.repo

import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.event.UnreadMessageChangeEvent
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.base.model.YjHelpItem
import com.talbelix.music.base.model.YjMessage
import com.talbelix.music.base.model.YjMyMusicData
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.base.model.YjStep
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CircleApi
import com.talbelix.music.net.api.MineApi

import org.greenrobot.eventbus.EventBus

/**
 * Holds no fields, so every call goes to the network and nothing is cached between calls.
 */
object MineRepo {

    suspend fun getMySongList(page: Int): List<YjSongList> {
        // A new proxy is created on each call rather than kept in a field.
        val mineApi = HttpClient.retrofit.create(MineApi::class.java)
        val apiResult = mineApi.getMySongList(page)
        if (!apiResult.isFail()) {
            // A successful result whose data is null goes to requireNotNull instead of becoming an
            // empty list.
            return requireNotNull(apiResult.data)
        } else {
            // The whole result is wrapped, so callers catching ApiException can inspect the
            // server's failure.
            throw ApiException(apiResult)
        }
    }


    suspend fun getAllHelpGoods(): List<YjHelpItem> {
        val mineApi = HttpClient.retrofit.create(MineApi::class.java)
        val apiResult = mineApi.getAllHelpGoods()
        if (!apiResult.isFail()) {
            return requireNotNull(apiResult.data)
        } else {
            throw ApiException(apiResult)
        }
    }

    suspend fun getMyMusicCoin(): Int {
        val userDetail = UserRepo.requestCurrentUserDetail()
        // Side effect: the shared current user is replaced before the coin value is returned, so
        // other readers of UserManager see the refreshed detail.
        UserManager.currentUser = userDetail
        return requireNotNull(userDetail.ye)
    }

    suspend fun getMyRefuelCoin(): Int {
        val userDetail = UserRepo.requestCurrentUserDetail()
        UserManager.currentUser = userDetail
        // Reads through the nested zTuser of the same freshly fetched detail, so each call costs
        // one user-detail request.
        return requireNotNull(userDetail.zTuser.jy)
    }

    suspend fun getMyMessages(readType: Int, page: Int): List<YjMessage> {
        val mineApi = HttpClient.retrofit.create(MineApi::class.java)
        val apiResult = mineApi.getMyMessages(readType, page)
        if (!apiResult.isFail()) {
            return requireNotNull(apiResult.data)
        } else {
            throw ApiException(apiResult)
        }
    }


    suspend fun readMessage(yjMessage: YjMessage) {
        // System messages are marked read with type 1, all others with 0
        val messageType = yjMessage.sysTitle?.trim() == "系统消息"
        val mineApi = HttpClient.retrofit.create(MineApi::class.java)
        val apiResult = mineApi.readMessage(yjMessage.id, if (messageType) 1 else 0)
        if (!apiResult.isFail()) {
            // Listeners are told only on success; on failure the exception is thrown and no event
            // is posted.
            EventBus.getDefault().post(UnreadMessageChangeEvent())
        } else {
            throw ApiException(apiResult)
        }
    }


    /**
     * Marks every message read in a single request and notifies the same listeners as readMessage.
     */
    suspend fun onKeyRead() {
        val mineApi = HttpClient.retrofit.create(MineApi::class.java)
        val apiResult = mineApi.onKeyRead()
        if (!apiResult.isFail()) {
            EventBus.getDefault().post(UnreadMessageChangeEvent())
        } else {
            throw ApiException(apiResult)
        }
    }


    suspend fun getMyMusicComment(page: Int): List<YjComment> {
        val mineApi = HttpClient.retrofit.create(MineApi::class.java)
        // The first argument picks the comment category, 1 through 5 across these five methods,
        // and page passes through unchanged; for example, getMyAlbumComment(2) sends
        // getMyComment(3, 2).
        val apiResult = mineApi.getMyComment(1, page)
        if (!apiResult.isFail()) {
            return requireNotNull(apiResult.data)
        } else {
            throw ApiException(apiResult)
        }
    }

    suspend fun getMySongListComment(page: Int): List<YjComment> {
        val mineApi = HttpClient.retrofit.create(MineApi::class.java)
        val apiResult = mineApi.getMyComment(2, page)
        if (!apiResult.isFail()) {
            return requireNotNull(apiResult.data)
        } else {
            throw ApiException(apiResult)
        }
    }

    suspend fun getMyAlbumComment(page: Int): List<YjComment> {
        val mineApi = HttpClient.retrofit.create(MineApi::class.java)
        val apiResult = mineApi.getMyComment(3, page)
        if (!apiResult.isFail()) {
            return requireNotNull(apiResult.data)
        } else {
            throw ApiException(apiResult)
        }
    }

    suspend fun getMyMvComment(page: Int): List<YjComment> {
        val mineApi = HttpClient.retrofit.create(MineApi::class.java)
        val apiResult = mineApi.getMyComment(4, page)
        if (!apiResult.isFail()) {
            return requireNotNull(apiResult.data)
        } else {
            throw ApiException(apiResult)
        }
    }

    suspend fun getMyCircleComment(page: Int): List<YjComment> {
        val mineApi = HttpClient.retrofit.create(MineApi::class.java)
        val apiResult = mineApi.getMyComment(5, page)
        if (!apiResult.isFail()) {
            return requireNotNull(apiResult.data)
        } else {
            throw ApiException(apiResult)
        }
    }

    suspend fun getMyCircleShare(page: Int): List<YjCircle> {
        // Despite the variable name, this proxy is CircleApi, and type 6 selects the circle list
        // returned here.
        val mineApi = HttpClient.retrofit.create(CircleApi::class.java)
        val apiResult = mineApi.getCircles(6, page)
        if (!apiResult.isFail()) {
            return requireNotNull(apiResult.data)
        } else {
            throw ApiException(apiResult)
        }
    }

    suspend fun getCurrentStep(): YjStep {
        val mineApi = HttpClient.retrofit.create(MineApi::class.java)
        val apiResult = mineApi.getCurrentStep()
        if (!apiResult.isFail()) {
            // Returns a single object rather than a page, with the same null check and failure
            // path as the list methods.
            return requireNotNull(apiResult.data)
        } else {
            throw ApiException(apiResult)
        }
    }

    suspend fun getMyMusicData(): YjMyMusicData {
        val mineApi = HttpClient.retrofit.create(MineApi::class.java)
        val apiResult = mineApi.getMyMusicData()
        if (!apiResult.isFail()) {
            return requireNotNull(apiResult.data)
        } else {
            throw ApiException(apiResult)
        }
    }

}
