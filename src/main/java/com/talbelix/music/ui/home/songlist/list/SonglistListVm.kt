/*
 * Holds the page counter and the latest fetched page; request() fetches currentPage from
 * SongListRepo and publishes it.
 */
package com.talbelix.music.ui.home.songlist.list

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.base.repo.SongListRepo

class SonglistListVm : BaseViewModel() {

    val songlistListLiveData = MutableLiveData<List<YjSongList>>()
    var currentPage = 1

    fun request() {
        // The dialog flag is computed from the page being requested: it is true only for page 1.
        val isRefresh = currentPage == 1
        launch({
            songlistListLiveData.value = SongListRepo.getSongLists(currentPage)
        }, showErrorToast = true, isShowDialog = isRefresh)
    }

}
