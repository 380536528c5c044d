/*
 * Fetches one page of invite records through MineApi for the current page number and publishes it
 * on inviteListLiveData. currentPage is set and advanced by InviteListActivity; nothing here
 * changes it.
 */
package com.talbelix.music.ui.mine.invite

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.music.base.model.YjInviteList
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MineApi
import com.talbelix.music.net.result.PageResult

class InviteListViewModel : BaseViewModel() {
    val inviteListLiveData = MutableLiveData<List<YjInviteList>>()

    var currentPage = 1

    fun requestInviteList() {
        // This is read before launching, so only a request for page 1 is cancelable.
        val isRefresh = currentPage == 1
        launch({
            val mineApi = HttpClient.retrofit.create(MineApi::class.java)
            // throwIfFail and requireNotNull stop the block before the LiveData is set, so
            // failures publish nothing.
            val result = mineApi.getInviteRecord(currentPage).throwIfFail()
            val data = result.data.requireNotNull()
            inviteListLiveData.value = data
        }, showLoading = true, canCancel = isRefresh)
    }
}
