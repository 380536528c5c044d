/*
 * Holds the singer type list and pages of singers for one type, loading each through SingerRepo
 * inside the base view model's launch and publishing results on LiveData. Callers set typeId and
 * currentPage before requesting a page.
 */
package com.talbelix.music.ui.home.singer.list

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjSinger
import com.talbelix.music.base.model.YjSingerType
import com.talbelix.music.base.repo.SingerRepo

class SingerListVm : BaseViewModel() {

    var typeId: Int = 0

    val singerListLiveData = MutableLiveData<List<YjSinger>>()
    var currentPage = 1

    fun requestSingerList() {
        launch({
            singerListLiveData.value = SingerRepo.getSingerList(typeId, currentPage)
        }, isShowLoading = currentPage == 1)
    }

    val singerTypeListLiveData = MutableLiveData<List<YjSingerType>>()

    fun requestSingerTypes() {
        launch({
            val list = mutableListOf<YjSingerType>()
            // A leading entry with id 0 is added ahead of the fetched types, matching typeId's
            // default of 0.
            list.add(YjSingerType(0, "全部", ""))
            list.addAll(SingerRepo.getSingerTypes())
            singerTypeListLiveData.value = list
        })
    }
}
