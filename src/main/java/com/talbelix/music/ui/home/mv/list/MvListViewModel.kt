/*
 * Loads pages of MVs from MvRepo into mvListLiveData for the page in currentPage. Only a
 * first-page request asks for the loading dialog, decided when request is called.
 */
package com.talbelix.music.ui.home.mv.list

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.repo.MvRepo

class MvListViewModel : BaseViewModel() {

    val mvListLiveData = MutableLiveData<List<YjMv>>()

    var currentPage = 1

    fun request() {
        launch({
            mvListLiveData.value = MvRepo.getMvs(currentPage)
        }, showErrorToast = true, showDialog = currentPage == 1)
    }
}
