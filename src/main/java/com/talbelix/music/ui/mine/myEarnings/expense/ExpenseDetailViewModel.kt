/*
 * Fetches one page of expense details per request and publishes it to a single LiveData. The four
 * request methods differ only in the atype value they send to MoneyApi.getExpenseDetail. Each one
 * reads currentPage for the page number and throws ApiException inside the launched block when the
 * result reports failure. Otherwise it posts the data.
 */
package com.talbelix.music.ui.mine.myEarnings.expense

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjExpenseDetail
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi

class ExpenseDetailViewModel : BaseViewModel() {

    /**
     * All four request methods share this, so the response that completes last replaces the value,
     * whatever category it came from.
     */
    val expenseDetailListLiveData = MutableLiveData<List<YjExpenseDetail>>()

    /**
     * Nothing in this class changes it; callers reset it to 1 or advance it between requests.
     */
    var currentPage: Int = 1

    fun requestSingerExpenseDetail() {
        // isShowDialog is computed when launch is called, so only a first-page request
        // (currentPage == 1) asks for the dialog.
        launch(
            block = {
                val result = HttpClient.retrofit.create(MoneyApi::class.java)
                    .getExpenseDetail(atype = 1, cpage = currentPage)
                if (result.isFail()) throw ApiException(result)
                expenseDetailListLiveData.value = result.data.requireNotNull()
            },
            isShowDialog = currentPage == 1,
        )
    }

    fun requestSongExpenseDetail() {
        launch(
            block = {
                val result = HttpClient.retrofit.create(MoneyApi::class.java)
                    .getExpenseDetail(atype = 2, cpage = currentPage)
                if (result.isFail()) throw ApiException(result)
                expenseDetailListLiveData.value = result.data.requireNotNull()
            },
            isShowDialog = currentPage == 1,
        )
    }

    fun requestMakeCallExpenseDetail() {
        launch(
            block = {
                val result = HttpClient.retrofit.create(MoneyApi::class.java)
                    .getExpenseDetail(atype = 0, cpage = currentPage)
                if (result.isFail()) throw ApiException(result)
                expenseDetailListLiveData.value = result.data.requireNotNull()
            },
            isShowDialog = currentPage == 1,
        )
    }

    fun requestOtherExpenseDetail() {
        launch(
            block = {
                val result = HttpClient.retrofit.create(MoneyApi::class.java)
                    .getExpenseDetail(atype = 100, cpage = currentPage)
                if (result.isFail()) throw ApiException(result)
                expenseDetailListLiveData.value = result.data.requireNotNull()
            },
            isShowDialog = currentPage == 1,
        )
    }
}
