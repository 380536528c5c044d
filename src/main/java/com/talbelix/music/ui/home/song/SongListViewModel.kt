/*
 * Loads the song categories and a paged list of songs for one category, and publishes each result
 * through LiveData. Callers set typeId and currentPage before calling requestSongs. Both requests
 * run through BaseViewModel's launch.
 */
package com.talbelix.music.ui.home.song

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongType
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.net.result.PageResult

class SongListViewModel: BaseViewModel() {
    var typeId: Int = 0
    var currentPage: Int = 1

    val songListLiveData = MutableLiveData<PageResult<YjSong>>()
    val songTypeListLiveData = MutableLiveData<List<YjSongType>>()

    fun requestSongTypes() {
        launch({
            val data = arrayListOf<YjSongType>()
            // A fixed entry with id 0 is added before the repository's types, so it always sits at
            // index 0 of the published list.
            data.add(YjSongType(0, "全部"))
            data.addAll(SongRepo.getSongTypes())
            songTypeListLiveData.value = data
        })
    }

    fun requestSongs() {
        launch({
            // isFirstPage is true only when currentPage is 1, for example on a first load.
            songListLiveData.value = SongRepo.getSongsByType(typeId, currentPage)
        }, showLoading = true, isFirstPage = currentPage == 1)
    }
}
