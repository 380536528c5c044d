/*
 * Wraps song-list server calls in suspend functions that create a Retrofit service proxy on each
 * call, throw ApiException when the response reports failure, and otherwise return the response
 * data. The like and cancel-like calls handle their own errors instead: failures are only logged,
 * and only a successful call posts a LikeEvent on the default EventBus. addHistory makes no
 * request and writes only to the local Room database.
 */
package com.talbelix.music.base.repo

import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.format
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.event.LikeEvent
import com.talbelix.music.base.model.YjHistory
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.base.model.YjSongListDetail
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CommonApi
import com.talbelix.music.net.api.SongListApi
import com.talbelix.music.net.result.Page3Result
import com.talbelix.music.room.RoomHelper
import org.greenrobot.eventbus.EventBus
import retrofit2.create

object SongListRepo {

    suspend fun getSongLists(page: Int): List<YjSongList> {
        // isFail is checked before data is read, so a failed response never reaches the caller as
        // a value.
        val localContent = HttpClient.retrofit.create<SongListApi>().getSongLists(page)
        if (localContent.isFail()) {
            throw ApiException(localContent)
        }
        return localContent.data.requireNotNull()
    }

    suspend fun createSongList(cover: String, name: String, desc: String?): Int {
        // The API takes name before cover, the reverse of this function's parameter order, so keep
        // the arguments mapped by name when editing.
        val localContent = HttpClient.retrofit.create<SongListApi>().createSongList(name, cover, desc)
        if (localContent.isFail()) {
            throw ApiException(localContent)
        }
        return localContent.data.requireNotNull()
    }

    suspend fun editSongList(id: Int, cover: String, name: String, desc: String?): Int {
        // Same reordering as in createSongList, with the id passed first.
        val localContent = HttpClient.retrofit.create<SongListApi>().editSongList(id, name, cover, desc)
        if (localContent.isFail()) {
            throw ApiException(localContent)
        }
        return localContent.data.requireNotNull()
    }

    suspend fun getSongListDetail(id: Int, page: Int): Page3Result<YjSongListDetail> {
        val localContent = HttpClient.retrofit.create<SongListApi>().getSongListDetail(id, page)
        if (localContent.isFail()) {
            throw ApiException(localContent)
        }
        // The whole Page3Result is returned rather than its data, so callers get the full response
        // object.
        return localContent
    }

    suspend fun songListLike(id: Int) {
        // runCatching catches every throwable here, ApiException included, and nothing is
        // rethrown, so the caller cannot tell whether the like succeeded.
        runCatching {
            val localContent = HttpClient.retrofit.create<CommonApi>().likeOrHistory(id, 3, 1)
            if (localContent.isFail()) {
                throw ApiException(localContent)
            }
            localContent
        }.onFailure { it.format().llloge("接口异常") }
            .onSuccess {
                // Reached only when the block finished without throwing, so listeners never see a
                // like the server rejected.
                EventBus.getDefault().post(LikeEvent.SongListLikeEvent(id, true))
            }
    }

    suspend fun songListCancelLike(id: Int) {
        runCatching {
            val localContent = HttpClient.retrofit.create<CommonApi>().removeLikeOrHistory(id, 3, 1)
            if (localContent.isFail()) {
                throw ApiException(localContent)
            }
            localContent
        }.onFailure { it.format().llloge("接口异常") }
            .onSuccess {
                // Posts false so listeners show the list as no longer liked.
                EventBus.getDefault().post(LikeEvent.SongListLikeEvent(id, false))
            }
    }

    suspend fun addHistory(songList: YjSongList) {
        // The song list is saved first, then its history row.
        RoomHelper.getAppDatabase().songlistDao().addSongList(songList)
        // An existing history row for this list is reused; otherwise a new row is built with
        // timestamp 0, which is overwritten just below.
        RoomHelper.getAppDatabase().historyDao().let { dao ->
            val history = dao.selectHistoryBySongListId(songList.id) ?: YjHistory(
                resourceId = songList.id,
                type = 2,
                timestamp = 0L
            )
            // Both reused and new rows get the current time, so opening a list again refreshes its
            // timestamp.
            history.timestamp = System.currentTimeMillis()
            RoomHelper.getAppDatabase().historyDao().addHistory(history)
        }
    }

    suspend fun deleteSongList(id: Int) {
        // Nothing is returned; a failed response throws.
        val localContent = HttpClient.retrofit.create<SongListApi>().deleteSongList(id)
        if (localContent.isFail()) {
            throw ApiException(localContent)
        }
    }


}
