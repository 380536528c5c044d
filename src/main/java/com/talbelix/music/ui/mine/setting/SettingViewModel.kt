/*
 * Backs a settings screen with four independent actions: the update check, logout, account
 * cancellation and the available-money query. Each runs through BaseViewModel.launch and publishes
 * to its own LiveData. The three network calls create a Retrofit service from HttpClient and throw
 * ApiException when result.isFail(). Their LiveData is therefore set only for a successful result,
 * and a failure is passed as an exception to launch.
 */
package com.talbelix.music.ui.mine.setting

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toBigDecimal
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjVersion
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.ui.home.HomeRepo
import java.math.BigDecimal

class SettingViewModel : BaseViewModel() {

    val versionLiveData = MutableLiveData<YjVersion>()
    fun checkUpdate() {
        launch(
            {
                // The version comes from HomeRepo rather than a Retrofit call here, so no isFail
                // check is made in this method.
                versionLiveData.value = HomeRepo.getYjAppNewVersion()
            },
            showDialog = true,
            showDialogCancelable = true
        )
    }

    val logoutLiveData = MutableLiveData<ApiResult<Any>>()
    fun logout() {
        launch(
            {
                val api = HttpClient.retrofit.create(UserApi::class.java)
                val result = api.logout()
                if (result.isFail())
                    throw ApiException(result)
                // Observers get the whole ApiResult, and it is posted only after the isFail check
                // has passed.
                logoutLiveData.value = result
            }
        )
    }

    val cancellationAccountLiveData = MutableLiveData<ApiResult<Any>>()
    /**
     * The phone and code are passed to the API unchanged, with no checks in this method.
     */
    fun cancellationAccount(phone: String, code: String) {
        launch(
            {
                val api = HttpClient.retrofit.create(UserApi::class.java)
                val result = api.cancellationAccount(phone, code)
                if (result.isFail())
                    throw ApiException(result)
                cancellationAccountLiveData.value = result
            },
            showDialog = true
        )
    }

    val availableMoneyLiveData = MutableLiveData<BigDecimal>()
    fun getCancellationAccountAvailableMoney() {
        launch({
            val api = HttpClient.retrofit.create(MoneyApi::class.java)
            val result = api.getTixianInfo()
            if (result.isFail())
                throw ApiException(result)
            // Both result.data and tixianAmount may be null, so the amount goes through
            // requireNotNull before it is converted to BigDecimal.
            availableMoneyLiveData.value = result.data?.tixianAmount.requireNotNull().toBigDecimal()
        })
    }
}
