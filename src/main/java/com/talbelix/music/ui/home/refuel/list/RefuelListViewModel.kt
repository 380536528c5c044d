/*
 * Fetches pages of refuel songs and song details and publishes each result through LiveData for
 * the activity to show. It holds the page number and the search keyword but never advances the
 * page; the observing activity does that after each delivery.
 */
package com.talbelix.music.ui.home.refuel.list

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjRefuelSong
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi

class RefuelListViewModel: BaseViewModel() {

    val refuelListLiveData = MutableLiveData<List<YjRefuelSong>>()
    val songLiveData = MutableLiveData<YjSong>()
    var currentPage = 1

    /**
     * A new keyword restarts paging at 1, and assigning the same keyword changes nothing.
     */
    var currentSearch: String = ""
        set(value) {
            if (field != value) {
                field = value
                currentPage = 1
            }
        }

    fun request() {
        launch({
            val result = HttpClient.retrofit.create(MoneyApi::class.java)
                .getRefuelSongList(currentPage, currentSearch)
            // A failed result is thrown as an ApiException, so no list is published for that page.
            if (result.isFail()) {
                throw ApiException(result)
            }
            refuelListLiveData.value = result.data.requireNotNull()
        }, showLoading = false)
    }

    fun getSongDetail(songId: Int) {
        launch({
            songLiveData.value = SongRepo.getSongDetail(songId).zTmusic
        })
    }
}
