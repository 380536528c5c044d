/*
 * Loads the current user's circle data into LiveData for the UI to observe: published, liked,
 * commented and shared lists, plus a summary. Each request runs its repository call inside launch
 * and stores the result in its own LiveData.
 */
package com.talbelix.music.ui.toCircle.mine

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.model.YjCircleMineInfo
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.base.repo.CircleRepo
import com.talbelix.music.base.repo.MineRepo

class MineCircleViewModel : BaseViewModel() {
    /**
     * Page number shared by all four list requests, so callers set it before each request, and a
     * change made for one list also applies to the next request for any other.
     */
    var currentPage = 1
    val myPublishCirclesLiveData = MutableLiveData<List<YjCircle>>()
    fun requestMyPublishCircles() {
        // The loading indicator shows only on page 1, so later pages load without it.
        launch({
            // list type 3: circles published by the current user
            myPublishCirclesLiveData.value = CircleRepo.getCircleList(3, currentPage)
        }, isShowLoading = currentPage == 1)
    }
    val myLikeCirclesLiveData = MutableLiveData<List<YjCircle>>()
    fun requestMyLikeCircles() {
        launch({
            // list type 5: circles liked by the current user
            myLikeCirclesLiveData.value = CircleRepo.getCircleList(5, currentPage)
        }, isShowLoading = currentPage == 1)
    }

    val myCircleCommentsLiveData = MutableLiveData<List<YjComment>>()
    fun requestMyComments() {
        launch({
            myCircleCommentsLiveData.value = MineRepo.getMyCircleComment(currentPage)
        }, isShowLoading = currentPage == 1)
    }

    val myShareCirclesLiveData = MutableLiveData<List<YjCircle>>()
    fun requestMyShares() {
        launch({
            myShareCirclesLiveData.value = MineRepo.getMyCircleShare(currentPage)
        })
    }

    val circleMineInfoLiveData = MutableLiveData<YjCircleMineInfo>()
    fun requestMyCircleInfo() {
        launch({
            // A null result leaves the previous info in place rather than clearing it.
            CircleRepo.getMyCircleInfo()?.let {
                circleMineInfoLiveData.value = it
            }
        }, isShowLoading = false)
    }
}
