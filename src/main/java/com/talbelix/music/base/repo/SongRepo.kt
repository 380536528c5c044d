/*
 * Wraps song-related server calls, local Room tables and a preference cache in one singleton of
 * suspend functions. Most methods create a Retrofit service from HttpClient, call one endpoint and
 * throw ApiException when the result reports failure, leaving error handling to the caller. The
 * like, play-count, download-count and ad helpers and getSongLrc instead log or swallow failures.
 * The two recommendation lists are saved to SpUtil as JSON each time they are fetched, so the
 * cache getters can return the last copy without a request. Play history lives only in the local
 * database.
 */
package com.talbelix.music.base.repo

import android.net.Uri
import com.alibaba.fastjson.JSON
import com.talbelix.base.ext.format
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.base.util.SpUtil
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.event.LikeEvent
import com.talbelix.music.base.model.YJHelpDetail
import com.talbelix.music.base.model.YjHistory
import com.talbelix.music.base.model.YjHistoryRankDate
import com.talbelix.music.base.model.YjPublishSong
import com.talbelix.music.base.model.YjRankDetail
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongAd
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.base.model.YjSongType
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CommonApi
import com.talbelix.music.net.api.MoneyApi
import com.talbelix.music.net.api.SongApi
import com.talbelix.music.net.api.SongListApi
import com.talbelix.music.net.result.PageResult
import com.talbelix.music.room.RoomHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

object SongRepo {

    /**
     * Adds the song to each list with one request per list, in order. The first failed request
     * throws and stops the loop, and lists already added to stay added. An empty list makes no
     * request.
     */
    suspend fun addToSongList(songId: Int, songListIds: List<Int>) {
        songListIds.forEach {
            val result = HttpClient.retrofit.create(SongListApi::class.java).addToSongList(songId, it)
            if (result.isFail) throw ApiException(result)
        }
    }

    suspend fun removeToSongList(songId: Int, songListId: Int) {
        val result = HttpClient.retrofit.create(SongListApi::class.java).removeToSongList(songId, songListId)
        if (result.isFail) throw ApiException(result)
    }

    /**
     * A typeId of 0 selects the unfiltered endpoint. For example, typeId=0 and page=2 calls
     * getAllSongs(2), while typeId=5 and page=2 calls getSongsByType(5, 2).
     */
    suspend fun getSongsByType(typeId: Int, page: Int): PageResult<YjSong> {
        val result = HttpClient.retrofit.create(SongApi::class.java).let {
            if (typeId != 0) it.getSongsByType(typeId, page)
            else it.getAllSongs(page)
        }
        if (result.isFail) throw ApiException(result)
        return result.requireNotNull()
    }

    /**
     * Errors, including ApiException from a failed result, are logged rather than rethrown. A
     * LikeEvent with liked=true is posted only when the call succeeds, so listeners never see a
     * like the server refused.
     */
    suspend fun songLike(id: Int) {
        runCatching {
            val result = HttpClient.retrofit.create(CommonApi::class.java).likeOrHistory(id, 1, 1)
            if (result.isFail) throw ApiException(result)
            result
        }.onFailure { it.format().llloge("接口异常")}
            .onSuccess { EventBus.getDefault().post(LikeEvent.SongLikeEvent(id, true)) }
    }

    /**
     * Mirrors songLike. A successful call posts the same event type with false, and failures are
     * only logged.
     */
    suspend fun songCancelLike(id: Int) {
        runCatching {
            val result = HttpClient.retrofit.create(CommonApi::class.java).removeLikeOrHistory(id, 1, 1)
            if (result.isFail) throw ApiException(result)
            result
        }.onFailure { it.format().llloge("接口异常")}
            .onSuccess { EventBus.getDefault().post(LikeEvent.SongLikeEvent(id, false)) }
    }

    /**
     * Upserts the song into the local song table, then stamps its history row with the current
     * time. The song is saved before the history row is written.
     */
    suspend fun addHistory(song: YjSong) {
        // Keep the locally stored path and lyric edit of an already cached song
        val localSong = RoomHelper.songsDao.getSongById(song.id)
        val localPath = localSong?.localPath
        // The cached path is reused only when it is non-empty. The lyric edit is copied whenever a
        // cached row exists, even if it is empty.
        if (!localPath.isNullOrEmpty()) song.localPath = localPath
        if (localSong != null) song.geciEdit = localSong.geciEdit
        RoomHelper.songsDao.addSong(song)
        // An existing row is reused, so replaying a song updates one entry instead of adding
        // another. A new row starts with type 0, and its zero timestamp is overwritten on the next
        // line.
        val history = RoomHelper.appDatabase.historyDao().selectHistoryBySongId(song.id) ?: YjHistory(resourceId = song.id, type = 0, timestamp = 0L)
        history.timestamp = System.currentTimeMillis()
        RoomHelper.appDatabase.historyDao().addHistory(history)
    }

    suspend fun getSongDetail(id: Int): YjSongDetail {
        val result = HttpClient.retrofit.create(SongApi::class.java).getSongDetail(id)
        if (result.isFail) throw ApiException(result)
        return result.data.requireNotNull()
    }

    suspend fun getSongTypes(): List<YjSongType> {
        val result = HttpClient.retrofit.create(SongApi::class.java).getSongTypes()
        if (result.isFail) throw ApiException(result)
        return result.data ?: listOf()
    }

    /**
     * A cycleId of 0 picks the overload without a cycle argument. Any other value is sent to
     * select that cycle.
     */
    suspend fun getRankDetail(id: Int, page: Int, cycleId: Int = 0, isAll: Int = 0) : YjRankDetail {
        val api = HttpClient.retrofit.create(SongApi::class.java)
        val result = if (cycleId != 0) api.getRankDetail(id, cycleId, page, isAll) else api.getRankDetail(id, page, isAll)
        if (result.isFail) throw ApiException(result)
        return result.data.requireNotNull()
    }

    suspend fun getHistoryRankDateList(id: Int): List<YjHistoryRankDate> {
        val result = HttpClient.retrofit.create(SongApi::class.java).getHistoryRankDateList(id)
        if (result.isFail) throw ApiException(result)
        return result.data.requireNotNull()
    }

    suspend fun getMyPlayList(): List<YjSong> {
        val result = HttpClient.retrofit.create(SongApi::class.java).getMyPlayList()
        if (result.isFail) throw ApiException(result)
        return result.data.requireNotNull()
    }

    /**
     * Makes a second request after the add, so the caller receives the server's full playlist.
     */
    suspend fun addSongToPlayList(yjSong: YjSong): List<YjSong> {
        val result = HttpClient.retrofit.create(SongApi::class.java).addToPlayList(yjSong.id)
        if (result.isFail) throw ApiException(result)
        return getMyPlayList()
    }

    /**
     * Sends all ids in one request as a comma-joined string. For example, songs with ids 3, 8 and
     * 12 become "3,8,12". The playlist is then fetched again and returned.
     */
    suspend fun addSongsToPlayList(songs: List<YjSong>) : List<YjSong> {
        HttpClient.retrofit.create(SongApi::class.java).addToPlayList(songs.joinToString(",") { "${it.id}" })
        return getMyPlayList()
    }

    suspend fun removeSongFromPlaylist(yjSong: YjSong) {
        val result = HttpClient.retrofit.create(SongApi::class.java).removeFromPlayList(yjSong.id)
        if (result.isFail) throw ApiException(result)
    }

    suspend fun removeAllPlaylist() {
        val result = HttpClient.retrofit.create(SongApi::class.java).removeAllPlaylist()
        if (result.isFail) throw ApiException(result)
    }

    /**
     * Makes two sequential lookups on the retrofitMini client. The first searches by name and
     * takes the songmid of the first match. The second fetches the lyric for that id.
     */
    suspend fun getSongQQLrc(songName: String) : String {
        // 获取 QQ 音乐搜索
        val searchResult = HttpClient.retrofitMini.create(SongApi::class.java).getQQSongSearch(songName)
        val songId = searchResult?.data?.song?.list?.firstOrNull()?.songmid.requireNotNull()
        "获取到 QQ 中的歌曲， 歌曲 ID = $songId".lllog()
        // 获取 QQ 的歌词
        val lrcResult = HttpClient.retrofitMini.create(SongApi::class.java).searchQQLrc(songId)
        return lrcResult?.lyric.requireNotNull().also {
            "获取到 QQ 歌词：$it".lllog()
        }
    }

    /**
     * Runs on Dispatchers.IO because OkHttp's execute() blocks the thread. Any exception yields
     * null, as does a missing body.
     */
    suspend fun getSongLrc(songName: String, singer: String) : String? = withContext(Dispatchers.IO) {
        runCatching {
            val url = Uri.parse(HttpClient.served("http://203.0.113.10:8000/detail"))
                .buildUpon()
                .appendQueryParameter("singname", songName)
                .appendQueryParameter("singer", singer)
                .build()
                .toString()
            val request = Request.Builder().url(url).get().build()
            val response = OkHttpClient().newCall(request).execute()
            // Turns HTML line breaks in the response into newlines so the text can be split into
            // lyric lines.
            response.body?.string()?.replace("<br />", "\n")
        }.getOrNull()
    }

    suspend fun songHelp(songId: Int, goodId: Int) {
        val result = HttpClient.retrofit.create(MoneyApi::class.java).doZhuli(songId, 1, goodId)
        if (result.isFail) throw ApiException(result)
    }

    suspend fun getHelpList(songId: Int, page: Int): List<YJHelpDetail> {
        val result = HttpClient.retrofit.create(MoneyApi::class.java).getHelpDetail(songId, 1, page)
        if (result.isFail) throw ApiException(result)
        return result.data.requireNotNull()
    }

    /**
     * The three publish queries below share one endpoint and differ only in the first argument: 1
     * here, 2 and 0 in the next two. The whole page result is returned, not only its data.
     */
    suspend fun getPublishPassedSongs(albumId: Int, page: Int): PageResult<YjPublishSong> {
        val result = HttpClient.retrofit.create(SongApi::class.java).queryPublishSongsByAlbumId(1, albumId, page)
        if (result.isFail) throw ApiException(result)
        return result
    }

    suspend fun getPublishRejectedSongs(albumId: Int, page: Int): PageResult<YjPublishSong> {
        val result = HttpClient.retrofit.create(SongApi::class.java).queryPublishSongsByAlbumId(2, albumId, page)
        if (result.isFail) throw ApiException(result)
        return result
    }

    suspend fun getPublishCheckingSongs(albumId: Int, page: Int): PageResult<YjPublishSong> {
        val result = HttpClient.retrofit.create(SongApi::class.java).queryPublishSongsByAlbumId(0, albumId, page)
        if (result.isFail) throw ApiException(result)
        return result
    }

    /**
     * Does nothing for signed-out users. For signed-in users, request errors and failed results
     * are swallowed, so playback never fails because of counting.
     */
    suspend fun addBfCount(songId: Int) {
        if (!UserManager.isLogin) {
            return
        }
        runCatching {
            val result = HttpClient.retrofit.create(CommonApi::class.java).addBfCount(songId, 1)
            if (result.isFail) throw ApiException(result)
        }
    }


    /**
     * The optional callback runs only when the request returns without throwing. Exceptions are
     * swallowed.
     */
    suspend fun addSongDownloadCount(songId: Int, onSuccess: (() -> Unit)? = null) {
        runCatching {
            HttpClient.retrofit.create(CommonApi::class.java).addDownloadCount(songId, 1)
        }.onSuccess { onSuccess?.invoke() }
    }

    /**
     * * 接口操作完成后会刷新推荐歌单数据并补充到缓存中
     */
    suspend fun getRecommendSongs() : List<YjSong> {
        // The stored JSON is what getRecommendSongsCache later parses, so the two must use the
        // same key.
        val result = HttpClient.retrofit.create(SongApi::class.java).getRecommendSongs()
        if (result.isFail) throw ApiException(result)
        val data = result.data.requireNotNull()
        SpUtil.put("recommendSongs", JSON.toJSONString(data))
        return data
    }
    /**
     * Returns an empty list instead of throwing when parsing fails or yields null.
     */
    fun getRecommendSongsCache() = runCatching { JSON.parseArray(SpUtil["recommendSongs", ""], YjSong::class.java) }.getOrNull() ?: listOf()

    /**
     * Reads the cache written by getRecommendSongsByPlayCount under its own key, with the same
     * empty-list fallback.
     */
    fun getRecommendSongsCacheByPlayCount() = runCatching { JSON.parseArray(SpUtil["recommendSongsByPlayCount", ""], YjSong::class.java) }.getOrNull() ?: listOf()

    suspend fun getRecommendSongsByPlayCount(): List<YjSong> {
        val result = HttpClient.retrofit.create(SongApi::class.java).getRecommendSongsByPlayCount()
        if (result.isFail) throw ApiException(result)
        val data = result.data.requireNotNull()
        SpUtil.put("recommendSongsByPlayCount", JSON.toJSONString(data))
        return data
    }

    /**
     * Any exception, failed result or null data gives an empty list, so callers can treat "no ads"
     * and "error" alike.
     */
    suspend fun getSongAdsBySongId(songId: Int): List<YjSongAd> {
        return runCatching {
            val result = HttpClient.retrofit.create(SongApi::class.java).getMusicAdsBySongId(songId)
            if (result.isFail) throw ApiException(result)
            result.data
        }.getOrNull() ?: listOf()
    }

}
