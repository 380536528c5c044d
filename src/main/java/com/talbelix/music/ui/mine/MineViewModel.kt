package com.talbelix.music.ui.mine

import androidx.lifecycle.MutableLiveData

import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.base.model.YjStep
import com.talbelix.music.base.repo.MineRepo
import com.talbelix.music.base.repo.UserRepo

/**
 * Page 1 is the default.
 */
class MineViewModel : BaseViewModel() {

    val userInfoLiveData = MutableLiveData<UserDetail>()
    // 用户当前的步骤
    val currentStep = MutableLiveData<YjStep>()
    // 我的歌单
    var currentSongListPage = 1
    val mySongListLiveData = MutableLiveData<List<YjSongList>>()
    val hasUnreadMessageLiveData = MutableLiveData(false)
    val inviteInfoLiveData = MutableLiveData<String>()

    /**
     * Shows the cached user first unless forceOnline is set, then always refreshes from the server
     * into UserManager. When a cached value is already shown, it is replaced only if forceOnline
     * is set.
     */
    fun requestUserInfo(forceOnline: Boolean = false) {
        launch({
            val cacheUser = UserManager.getCurrentUser()
            if (cacheUser != null) {
                if (!forceOnline) {
                    userInfoLiveData.value = cacheUser
                }
            }
            val user = UserRepo.requestCurrentUserDetail()
            UserManager.setCurrentUser(user)
            if (userInfoLiveData.value == null || forceOnline) {
                userInfoLiveData.value = user
            }
            // 请求用户的当前步骤
            requestCurrentStep()
            // 请求我的歌单
            if (userInfoLiveData.value != null && userInfoLiveData.value!!.nType == 0) {
                requestSongList()
            }
            requestUnreadMessage()
        }, showLoading = true, showErrorToast = false)
    }

    /**
     * 请求是否有未读消息
     */
    fun requestUnreadMessage() {
        launch({
            // 有消息则表示有未读
            val myMessages = MineRepo.getMyMessages(readType = 2, page = 1)
            hasUnreadMessageLiveData.value = myMessages.isNotEmpty()
        }, showErrorToast = false)
    }

    /**
     * 用户当前进行的课程步骤
     */
    private fun requestCurrentStep() {
        launch({
            val step = MineRepo.getCurrentStep()
            currentStep.value = step
        }, showErrorToast = false)
    }

    /**
     * 请求我的歌单
     */
    fun requestSongList() {
        launch({
            // Replaces the list with the page in currentSongListPage rather than appending to it.
            val songList = MineRepo.getMySongList(page = currentSongListPage)
            mySongListLiveData.value = songList
        }, showErrorToast = false)
    }

    fun produceInvitationCode() {
        launch({
            inviteInfoLiveData.value = UserRepo.produceInvitationCode()
        })
    }
}
