/*
 * Fetches one page of musicians from SingerRepo inside launch and publishes it to
 * musicianListLiveData. currentPage picks the page, and the observing screen advances it.
 */
package com.talbelix.music.ui.home.musician.list

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjSinger
import com.talbelix.music.base.repo.SingerRepo

class MusicianListViewModel:BaseViewModel() {

    val musicianListLiveData: MutableLiveData<List<YjSinger>> = MutableLiveData()

    var currentPage= 1

    fun requestMusicianList(){
        launch({
            musicianListLiveData.value = SingerRepo.getMusicianList(currentPage)
        },isLoading = currentPage==1)
    }

}
