/*
 * Wraps album network calls, local play history and a key-value cache behind one object. The fetch
 * methods create the Retrofit API on each call, throw ApiException when the result reports
 * failure, and otherwise return the data through requireNotNull. The like and unlike calls catch
 * their own failures and log them. They post an AlbumLikeEvent on EventBus only after a successful
 * request, so callers never receive the exception.
 */
package com.talbelix.music.base.repo

import com.tencent.mmkv.MMKV
import com.talbelix.base.ext.format
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.base.util.SpUtil
import com.talbelix.music.base.event.LikeEvent
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.model.YjAlbumDetail
import com.talbelix.music.base.model.YjHistory
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.AlbumApi
import com.talbelix.music.net.api.CommonApi
import com.talbelix.music.room.RoomHelper
import org.greenrobot.eventbus.EventBus

object AlbumRepo {
    suspend fun getAlbums(page: Int): List<YjAlbum> {
        val api = HttpClient.retrofit.create(AlbumApi::class.java)
        val result = api.getAlbums(page)
        if (result.isFail()) throw ApiException(result)
        return result.data.requireNotNull()
    }

    suspend fun getAlbumDetail(id: Int): YjAlbumDetail {
        val api = HttpClient.retrofit.create(AlbumApi::class.java)
        val result = api.getAlbumDetail(id)
        if (result.isFail()) throw ApiException(result)
        return result.data.requireNotNull()
    }

    suspend fun albumLike(id: Int) {
        val result = runCatching {
            val api = HttpClient.retrofit.create(CommonApi::class.java)
            val response = api.likeOrHistory(id, 2, 1)
            if (response.isFail()) throw ApiException(response)
            response
        }.onFailure {
            it.format().llloge("接口异常")
        }
        // A failed request has already been logged by onFailure, so the method simply returns
        // without posting an event.
        if (result.isSuccess) {
            result.getOrNull().apply {
                EventBus.getDefault().post(LikeEvent.AlbumLikeEvent(id, true))
            }
        }
    }

    suspend fun albumCancelLike(id: Int) {
        val result = runCatching {
            val api = HttpClient.retrofit.create(CommonApi::class.java)
            val response = api.removeLikeOrHistory(id, 2, 1)
            if (response.isFail()) throw ApiException(response)
            response
        }.onFailure {
            it.format().llloge("接口异常")

        }
        // This mirrors albumLike, but the event carries false so that subscribers can clear the
        // liked state.
        if (result.isSuccess) {
            result.getOrNull().apply {
                EventBus.getDefault().post(LikeEvent.AlbumLikeEvent(id, false))
            }
        }

    }


    suspend fun addHistory(album: YjAlbum) {
        RoomHelper.appDatabase.albumDao().addAlbum(album)
        RoomHelper.appDatabase.historyDao().apply {
            // An existing history row for this album is reused, so repeated calls update one
            // entry. Otherwise a fresh YjHistory is built.
            val history = selectHistoryByAlbumId(album.id) ?: YjHistory(
                0, album.id, 1, 0
            )
            // The timestamp is reset to the current time on every call, including for rows that
            // already existed.
            history.timestamp = System.currentTimeMillis()
            addHistory(history)
        }
    }

    fun getAlbumFromCache(albumId: Int): YjAlbumDetail? {
        val key = "album$albumId"
        // Returns null when the "user" MMKV instance is unavailable or the key is absent. For
        // example, album 7 is looked up under "album7".
        return MMKV.mmkvWithID("user")?.run {
            if (!containsKey(key)) {
                null
            } else {
                decodeParcelable(key, YjAlbumDetail::class.java)
            }
        }

    }


    fun saveAlbumToCache(yjAlbumDetail: YjAlbumDetail) {
        // Builds the same "album<id>" key format that getAlbumFromCache reads, but writes the
        // value through SpUtil.
        val key = "album${yjAlbumDetail.id}"
        SpUtil.put(key, yjAlbumDetail)
    }
}
