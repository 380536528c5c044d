/*
 * Fetches one page of withdrawal records per requestList call and publishes it through
 * withDrawListLiveData. currentPage is only read here, so the caller sets or advances it.
 */
package com.talbelix.music.ui.mine.withdraw

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjWithDrawRecord
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi

class WithdrawListViewModel : BaseViewModel() {

    val withDrawListLiveData = MutableLiveData<List<YjWithDrawRecord>>()

    var currentPage: Int = 1

    fun requestList() {
        // The loading dialog is only shown for the first page
        launch({
            val result = HttpClient.retrofit.create(MoneyApi::class.java)
                .getWithDrawRecords(currentPage)
            // A failed result is thrown as ApiException inside launch, so withDrawListLiveData
            // keeps its previous value.
            if (result.isFail()) throw ApiException(result)
            withDrawListLiveData.value = result.data.requireNotNull()
        }, dialogStatusIgnoreCancelled = currentPage == 1)
    }
}
