/*
 * Supplies the choose-song screen with recommended songs through a callback, and with paged search
 * results through searchSongsLiveData. The activity reads and increments currentPage after each
 * search response, while changing currentSearch resets it.
 */
package com.talbelix.music.ui.home.refuel.chooseSong

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.SearchApi

class RefuelChooseSongViewModel : BaseViewModel() {
    /**
     * 获取推荐歌曲(热门歌曲)
     */
    fun requestRecommendSongs(onSuccess: (List<YjSong>) -> Unit) {
        // A non-empty cache is delivered at once, and the loading dialog is shown only when
        // nothing is cached. The network list is delivered only if it is not equal to the cache,
        // so onSuccess runs once or twice.
        launch({
            //读取缓存
            val cache = SongRepo.getRecommendSongsCacheByPlayCount()
            if (cache.isNotEmpty()) {
                onSuccess(cache)
            } else {
                dialogStatus.value = true
            }
            //访问接口
            val songs = SongRepo.getRecommendSongsByPlayCount()
            if (songs != cache) {
                onSuccess(songs)
            }

        }, hideStatus = false)
    }

    val searchSongsLiveData = MutableLiveData<List<YjSong>>()
    var currentPage: Int = 1
    var currentSearch: String = ""
        set(value) {
            // Only a changed query resets paging, so the same value keeps the current page.
            if (field != value) {
                field = value
                currentPage = 1
            }
        }

    fun searchSongs() {
        launch({
            val result = HttpClient.createApi<SearchApi>().searchSong(currentSearch, currentPage)
            if (result.isFail()) {
                // A failed result is thrown, so searchSongsLiveData is not updated for that
                // request.
                throw ApiException(result)
            }
            searchSongsLiveData.value = result.data.requireNotNull()
        }, hideStatus = currentPage == 1)
    }
}
