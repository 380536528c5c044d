/*
 * Holds the circle feed for the chosen CircleListType and the actions on single circles. Each
 * action runs in BaseViewModel's launch and publishes its result to its own LiveData.
 */
package com.talbelix.music.ui.toCircle

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.CircleListType
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.repo.CircleRepo
import com.talbelix.music.base.repo.UserRepo

class ToCircleViewModel :BaseViewModel(){

    /**
     * Sent as the page number with every list request. It starts at 1 and is never changed here.
     */
    var currentPage = 1

    val circlesLiveData = MutableLiveData<List<YjCircle>>()
    val circleLiveData = MutableLiveData<YjCircle>()
    val deleteCircleResult = MutableLiveData<YjCircle>()

    lateinit var circle:YjCircle

    var circleListType = CircleListType.SQUARE

    fun requestCircles(){
        launch {
            // FOLLOW and MINE lists need a login. Throwing ends the block before the repository
            // call, so circlesLiveData is left unchanged.
            if (circleListType == CircleListType.FOLLOW || circleListType == CircleListType.MINE){
                if (!UserManager.isLogin()){
                    throw ApiException(code = 401, msg = "请先登录")
                }
            }
            val result = CircleRepo.getCircleList(circleListType.value,currentPage)
            circlesLiveData.setValue(result)
        }
    }

    fun followUser(yjCircle: YjCircle){
        launch {
            // Sends the opposite of the current follow flag. Only on success is the same object
            // flipped and published again.
            val result = UserRepo.followUser(yjCircle.uid,!yjCircle.guanzhuCheck)
            if (result){
                yjCircle.guanzhuCheck = !yjCircle.guanzhuCheck
                circleLiveData.setValue(yjCircle)
            }
        }
    }

    fun deleteCircle(yjCircle: YjCircle){
        launch {
            CircleRepo.deleteCircle(yjCircle.id)
            // Posted only after deleteCircle returns without throwing.
            deleteCircleResult.setValue(yjCircle)
        }
    }

}
