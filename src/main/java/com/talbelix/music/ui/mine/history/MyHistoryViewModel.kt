/*
 * Reads one kind of play history from the Room history DAO and publishes it to the LiveData for
 * that kind, with type choosing which query runs.
 */
package com.talbelix.music.ui.mine.history

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.room.RoomHelper

class MyHistoryViewModel : BaseViewModel() {

    /**
     * Set this before loadData: 1 selects songs, 2 albums, 3 song lists and 4 MVs; the default 0
     * or any other value matches no branch, so nothing is published.
     */
    var type = 0

    val songsLiveData = MutableLiveData<List<YjSong>>()
    val albumsLiveData = MutableLiveData<List<YjAlbum>>()
    val songlistLiveData = MutableLiveData<List<YjSongList>>()
    val mvsLiveData = MutableLiveData<List<YjMv>>()


    /**
     * Runs inside BaseViewModel.launch with a loading indicator and no error toast; only the
     * LiveData matching type is assigned, and the others keep whatever they held.
     */
    fun loadData() {
        launch({
            when (type) {
                1 -> songsLiveData.value = RoomHelper.appDatabase.historyDao().selectHistorySongs()
                2 -> albumsLiveData.value = RoomHelper.appDatabase.historyDao().selectHistoryAlbums()
                3 -> songlistLiveData.value =
                    RoomHelper.appDatabase.historyDao().selectHistorySongLists()
                4 -> mvsLiveData.value = RoomHelper.appDatabase.historyDao().selectHistoryMvs()
            }
        }, showLoading = true, showErrorToast = false)
    }

}
