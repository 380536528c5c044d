/*
 * Loads one MV's details and publishes them through mvDetailLiveData, then records a history entry
 * and bumps the play count. The LiveData is set before those two calls, so the screen gets the
 * details even if either of them fails.
 */
package com.talbelix.music.ui.home.mv.detail

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.repo.MvRepo

class MvDetailViewModel : BaseViewModel() {
    val mvDetailLiveData = MutableLiveData<YjMv>()

    fun requestVideoDetail(id: Int) {
        launch {
            val mvDetail = MvRepo.getMvDetail(id)
            mvDetailLiveData.value = mvDetail
            //每看一次就加一次浏览记录
            MvRepo.mvAddToHistory(mvDetail)
            //增加播放次数
            MvRepo.addBfCount(id)
        }
    }
}
