/*
 * Loads the home ranking list and the ranking banners into two LiveData fields that the UI
 * observes. Each request runs its own block through the base view model's launch, and neither one
 * depends on the other.
 */
package com.talbelix.music.ui.home.tab.rank

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjBanner
import com.talbelix.music.base.model.YjRank
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CommonApi
import com.talbelix.music.ui.home.HomeRepo

class HomeRankViewModel : BaseViewModel() {

    val homeRanksLiveData = MutableLiveData<List<YjRank>>()
    val bannersLiveData = MutableLiveData<List<YjBanner>>()

    fun request() {
        // Unlike requestBanners, this call passes showLog and showDialog as true, while
        // requestBanners uses launch's defaults.
        launch({
            homeRanksLiveData.value = HomeRepo.getHomeRankList()
        }, showLog = true, showDialog = true)
    }

    fun requestBanners() {
        launch({
            val api = HttpClient.retrofit.create(CommonApi::class.java)
            // A failed response is thrown as an ApiException out of the block, so the assignment
            // below is skipped and bannersLiveData keeps its previous value.
            val result = api.getHomeRankingBanners().apply {
                if (this.isFail()) {
                    throw ApiException(this)
                }
            }
            bannersLiveData.value = result.data.requireNotNull()
        })
    }
}
