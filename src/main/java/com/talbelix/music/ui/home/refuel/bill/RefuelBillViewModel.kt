/*
 * Holds the refuel bill screen's state. requestList fetches one page of bills for currentYearMonth
 * and currentPage and publishes it to billListLiveData, while requestUserDetail loads the current
 * user's detail into userDetailLiveData. Callers set the month and page fields before calling
 * requestList.
 */
package com.talbelix.music.ui.home.refuel.bill

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.model.YjRefuelBill
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi
import kotlinx.coroutines.launch

class RefuelBillViewModel : BaseViewModel() {

    val billListLiveData = MutableLiveData<List<YjRefuelBill>>()

    val userDetailLiveData = MutableLiveData<UserDetail>()

    //当前请求的月份
    var currentYearMonth = ""

    //当前页
    var currentPage = 1

    /**
     * Reads currentYearMonth and currentPage at call time. A failed result is thrown as
     * ApiException instead of being posted, so billListLiveData only receives a successful page.
     * Each page replaces the previous value rather than being appended to it.
     */
    fun requestList() {
        launch {
            val api = HttpClient.create<MoneyApi>()
            val ret = api.getRefuelBillList(currentYearMonth, currentPage)
            if (ret.isFail) {
                throw ApiException(ret)
            }
            billListLiveData.value = ret.data.requireNotNull()
        }
    }

    fun requestUserDetail() {
        viewModelScope.launch {
            // runCatching swallows any failure from the repo, leaving userDetailLiveData at its
            // previous value.
            runCatching { UserRepo.requestCurrentUserDetail() }.onSuccess {
                userDetailLiveData.value = it
            }
        }
    }
}
