/*
 * Loads one page of relation users from UserApi.getRelationShip, sets each user's meFollow and
 * followMe flags, and posts the list to userInfoListLiveData. Callers set type, userType and
 * currentPage before calling requestData. A failed response throws ApiException inside the launch
 * block, and the loading indicator is shown only for page 1.
 */
package com.talbelix.music.ui.mine.myStarFollow

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjRelationUser
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi

class MyStarFollowViewModel : BaseViewModel() {

    var type: String = ""
    var userType: String = ""
    var currentPage: Int = 1

    val userInfoListLiveData = MutableLiveData<List<YjRelationUser>>()

    fun requestData() {
        launch(
            block = {

                val queryType = if (type == "关注") 1 else 2
                val queryUserType = if (userType == "用户") 1 else 2

                val response = HttpClient.retrofit.create(UserApi::class.java)
                    .getRelationShip(queryType, queryUserType, currentPage)
                if (response.isFail()) {
                    throw ApiException(response)
                }
                val result = response.data.requireNotNull()

                if (queryType == 1) {
                    result.forEach {
                        it.meFollow = true //我是否关注对方
                        it.followMe = it.doubleGuanzhu //对方是否关注我
                        if (userType == "用户") {
                            it.ntype = 0
                        }
                    }
                } else {
                    result.forEach {
                        it.meFollow = it.doubleGuanzhu
                        it.followMe = true
                        if (userType == "用户") {
                            it.ntype = 0
                        }
                    }
                }

                userInfoListLiveData.value = result
            },
            loading = currentPage == 1
        )
    }
}
