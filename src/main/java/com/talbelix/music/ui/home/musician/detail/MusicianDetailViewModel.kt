/*
 * Fetches one musician's detail from UserRepo by userId, either into LiveData through
 * loadUserDetail or through a flow, so userId must be set before either is used.
 */
package com.talbelix.music.ui.home.musician.detail

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.repo.UserRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MusicianDetailViewModel : BaseViewModel() {
    var userId: Int = 0

    val userDetailLiveData = MutableLiveData<UserDetail>()

    // 用户详情数据流，供子Fragment（如圈子列表）共享收集
    val userDetailFlow: Flow<UserDetail> = flow {
        // This is a cold flow, so each collector triggers its own repository call and reads userId
        // at collection time.
        emit(UserRepo.getUserDetail(userId))
    }

    fun loadUserDetail() {
        launch({
            userDetailLiveData.value = UserRepo.getUserDetail(userId)
        }, needLoading = true, needToast = true)
    }

}
