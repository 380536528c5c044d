/*
 * Loads the user's song lists page by page and adds songs to chosen lists through the
 * repositories, running the work through BaseViewModel.launch. currentPage is kept here but
 * advanced by the observing fragment.
 */
package com.talbelix.music.view.dialog.addToSongList

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.base.repo.MineRepo
import com.talbelix.music.base.repo.SongRepo

class AddToSongListViewModel : BaseViewModel() {
    val mySongListLiveData = MutableLiveData<List<YjSongList>>()
    var currentPage = 1

    fun requestMySongList() {
        launch({
            mySongListLiveData.value = MineRepo.getMySongList(currentPage)
        }, reload = currentPage == 1)
    }

    fun addToSongList(songs: List<YjSong>, selectedIds: MutableList<Int>, onSuccess: () -> Unit) {
        launch({
            // One request per song, each with all selected ids; for example, 3 songs and 2 lists
            // make 3 calls.
            songs.forEach { song ->
                SongRepo.addToSongList(song.id, selectedIds)
            }
            onSuccess()
        })
    }
}
