/*
 * Backs a screen where the user picks a song and a rank and spends music coins on it, with each
 * result published through LiveData. A song detail must be loaded into songLiveData and yjRank
 * must be set before makeCall, because both are force-unwrapped there. Song search is paged by
 * currentPage, which goes back to 1 whenever currentSearch changes.
 */
package com.talbelix.music.ui.home.makeCall

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toJsonObject
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjRank
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.SearchApi
import com.talbelix.music.net.api.SongApi
import com.talbelix.music.ui.home.HomeRepo

class MakeCallViewModel : BaseViewModel() {
    var yjRank: YjRank? = null
    var songLiveData = MutableLiveData<YjSongDetail>()
    /**
     * Throws if no detail is loaded or the detail has no zTmusic.
     */
    val song: YjSong
        get() = songLiveData.value?.zTmusic!!

    val callListLiveData = MutableLiveData<List<YjRank>>()

    fun requestCallList() {
        launch({
            // Keeps only ranks whose type is 0.
            callListLiveData.value = HomeRepo.getHomeRankList().filter { it.type == 0 }
        }, showToast = false, isSilent = true)
    }

    val makeCallResultLiveData = MutableLiveData<JSONObject>()
    fun makeCall(musicCoinCount: Int) {
        launch({
            val songId = requireNotNull(song.id) { "请选择要打榜的歌曲" }

            val api = HttpClient.retrofit.create(SongApi::class.java)
            // A null yjRank throws before the request is sent, and failed responses are rethrown
            // as ApiException for launch to handle.
            api.makeCall(songId, musicCoinCount, yjRank?.id!!).run {
                if (isFail()) throw ApiException(this)
                // The payload is turned into a string and parsed again as a JSONObject.
                makeCallResultLiveData.value = data.requireNotNull().toString().toJsonObject()
            }
        }, showToast = true, isSilent = true)
    }

    var currentPage = 1

    val searchSongsLiveData = MutableLiveData<List<YjSong>>()

    var currentSearch = ""
        set(value) {
            // Setting the same query again keeps the current page.
            if (field != value) {
                field = value
                currentPage = 1
            }
        }

    /**
     * Only the first page's request is passed as silent.
     */
    fun searchSongs() {
        launch({
            HttpClient.retrofit.create(SearchApi::class.java).searchSong(currentSearch, currentPage).run {
                if (isFail()) throw ApiException(this)
                searchSongsLiveData.value = data.requireNotNull()
            }
        }, isSilent = currentPage == 1)
    }

    fun requestSongDetail(songId: Int) {
        launch({
            songLiveData.value = SongRepo.getSongDetail(songId)
        }, isSilent = true)
    }

    fun requestRecommendSongs(onSuccess: (List<YjSong>) -> Unit) {
        launch({
            // apply hands the cached list to let, so the fresh list goes to onSuccess only if it
            // differs. For example, an empty cache and a fresh list [a] set dialogStatus and then
            // deliver [a].
            SongRepo.getRecommendSongsCacheByPlayCount().apply {
                if (isNotEmpty()) onSuccess(this)
                else dialogStatus.value = true
            }.let {
                val recommendSongs = SongRepo.getRecommendSongsByPlayCount()
                if (recommendSongs != it) onSuccess(recommendSongs)
            }
        }, isSilent = false)
    }
}
