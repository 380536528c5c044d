/*
 * Loads one page of income detail records from MoneyApi and publishes it through
 * incomeDetailListLiveData. The four request methods differ only in the type code passed to
 * getIncomeDetail, and all of them read the shared currentPage. A failed result is thrown as
 * ApiException, so the LiveData keeps its previous value. A successful page replaces the value
 * rather than adding to it.
 */
package com.talbelix.music.ui.mine.myEarnings.income

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjIncomeDetail
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi

class IncomeDetailViewModel : BaseViewModel() {
    /**
     * Page number sent with every request. It starts at 1 and nothing here advances it, so callers
     * must set it before requesting a later page.
     */
    var currentPage = 1
    val incomeDetailListLiveData = MutableLiveData<List<YjIncomeDetail>>()

    //请求歌手总酬金详情
    fun requestSingerIncomeDetail() {
        // loadSir is true only for the first page; for example, currentPage 3 passes false.
        launch(
            {
                val moneyApi = HttpClient.retrofit.create(MoneyApi::class.java)
                // Sends type code 1 with currentPage; the other methods send 2, 4 and 100.
                val result = moneyApi.getIncomeDetail(1,currentPage)
                if (result.isFail()) throw ApiException(result)
                incomeDetailListLiveData.value = result.data.requireNotNull()
            },
            loadSir = currentPage == 1,
        )
    }

    //请求制作人酬金详情
    fun requestSongIncomeDetail() {
        launch(
            {
                val moneyApi = HttpClient.retrofit.create(MoneyApi::class.java)
                val result = moneyApi.getIncomeDetail(2,currentPage)
                if (result.isFail()) throw ApiException(result)
                incomeDetailListLiveData.value = result.data.requireNotNull()
            },
            loadSir = currentPage == 1,
        )
    }

    //请求站内引流详情
    fun requestTrafficIncomeDetail() {
        launch(
            {
                val moneyApi = HttpClient.retrofit.create(MoneyApi::class.java)
                val result = moneyApi.getIncomeDetail(4,currentPage)
                if (result.isFail()) throw ApiException(result)
                incomeDetailListLiveData.value = result.data.requireNotNull()
            },
            loadSir = currentPage == 1,
        )
    }

    //请求其他详情
    fun requestOtherIncomeDetail() {
        launch(
            {
                val moneyApi = HttpClient.retrofit.create(MoneyApi::class.java)
                val result = moneyApi.getIncomeDetail(100,currentPage)
                if (result.isFail()) throw ApiException(result)
                incomeDetailListLiveData.value = result.data.requireNotNull()
            },
            loadSir = currentPage == 1,
        )
    }
}
