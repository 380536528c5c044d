/*
 * Fetches one page of a user's relationship list and sets each entry's follow flags before
 * publishing it. The fragment sets userId, type, userType and currentPage before it calls
 * requestData. Results arrive through userInfoListLiveData, and only page-1 requests pass isDialog
 * as true.
 */
package com.talbelix.music.ui.mine.userStarFollow

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjRelationUser
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi

class UserStarFollowViewModel : BaseViewModel() {
    var userId = 0
    var type = ""
    var userType = ""
    var currentPage = 1

    val userInfoListLiveData = MutableLiveData<List<YjRelationUser>>()
    fun requestData() {
        launch({
            // 1: users followed by this user, 2: this user's followers
            val type = if (this@UserStarFollowViewModel.type == "关注") 1 else 2
            // These locals shadow the string properties, so the properties are reached through the
            // qualified this; any userType other than "用户" maps to 2.
            val userType = if (this@UserStarFollowViewModel.userType == "用户") 1 else 2
            val response = HttpClient.retrofit.create(UserApi::class.java)
                .getUserRelationShip(userId, type, userType, currentPage)
            if (response.isFail()) {
                throw ApiException(response)
            }
            val result = response.data.requireNotNull()
            // On list 1 every entry gets meFollow true, and doubleGuanzhu gives followMe; list 2
            // does the reverse, with followMe true and meFollow taken from doubleGuanzhu.
            if (type == 1) {
                result.forEach {
                    it.meFollow = true
                    it.followMe = it.doubleGuanzhu
                    // Entries on the "用户" tab get ntype 0 whatever the server sent.
                    if (this@UserStarFollowViewModel.userType == "用户") {
                        it.ntype = 0
                    }
                }
            } else {
                result.forEach {
                    it.meFollow = it.doubleGuanzhu
                    it.followMe = true
                    if (this@UserStarFollowViewModel.userType == "用户") {
                        it.ntype = 0
                    }
                }
            }
            userInfoListLiveData.value = result
        }, isDialog = currentPage == 1)
    }
}
