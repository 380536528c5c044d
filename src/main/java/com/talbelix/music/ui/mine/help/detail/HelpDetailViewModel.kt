/*
 * Fetches one page of help records for the user if set, otherwise for the song, and posts it to
 * helpListLiveData. The activity sets and advances currentPage.
 */
package com.talbelix.music.ui.mine.help.detail

import androidx.lifecycle.MutableLiveData

import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.model.YJHelpDetail
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.base.repo.UserRepo

class HelpDetailViewModel : BaseViewModel() {
    var song: YjSong? = null
    var user: UserDetail? = null
    val helpListLiveData = MutableLiveData<List<YJHelpDetail>>()
    var currentPage = 1
    fun requestData() {
        // currentPage is read when the request is built and is never changed here. Only page 1
        // asks for the loading dialog.
        launch({
            val list=if (user == null) {
                SongRepo.getHelpList(song!!.id, currentPage)
            } else {
                UserRepo.getHelpList(user!!.id, currentPage)
            }
            helpListLiveData.value=list
        }, showDialog = currentPage==1)
    }
}
