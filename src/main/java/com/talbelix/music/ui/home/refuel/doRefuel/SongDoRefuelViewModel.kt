/*
 * Loads a song's detail, the refuel rules, the user's refuel balance and the list of refuel
 * charges into LiveData for a screen, and submits a refuel order for a song. Each request is
 * independent, but getMaxValidDays only has a rules-based value after requestData has finished.
 * Most requests run in BaseViewModel's launch and turn a failed ApiResult into a thrown
 * ApiException, while the balance request uses viewModelScope and drops failures silently.
 */
package com.talbelix.music.ui.home.refuel.doRefuel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.base.net.IApi
import com.talbelix.music.base.model.YjRefuelCharge
import com.talbelix.music.base.model.YjRefuelRules
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.base.repo.MineRepo
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi
import kotlinx.coroutines.launch

class SongDoRefuelViewModel : BaseViewModel() {
    val songLiveData = MutableLiveData<YjSongDetail>()
    val refuelRulesLiveData = MutableLiveData<YjRefuelRules>()
    val myRefuelBalanceLiveData = MutableLiveData<Int>()
    val refuelChargeListLiveData = MutableLiveData<List<YjRefuelCharge>>()

    /**
     * A positive maxValidDays takes priority; otherwise the rules' orderValidTime is used, and 0
     * is returned before the rules have loaded. For example, with maxValidDays 0 and
     * orderValidTime 30 the result is 30.
     */
    fun getMaxValidDays(): Int {
        if (maxValidDays > 0) return maxValidDays
        return refuelRulesLiveData.value?.orderValidTime ?: 0
    }

    private var maxValidDays = 0

    fun requestData(songId: Int) {
        launch {
            // The song detail is awaited first, so if that call throws, the refuel rules are never
            // requested.
            songLiveData.value = SongRepo.getSongDetail(songId)
            val api = HttpClient.retrofit.create(MoneyApi::class.java)
            val result = api.getRefuelRules()
            // Throwing here leaves refuelRulesLiveData at its previous value.
            if (result.isFail()) {
                throw ApiException(result)
            }
            refuelRulesLiveData.value = result.data.requireNotNull()
        }
    }

    fun requestMyBalance() {
        viewModelScope.launch {
            // Failures are ignored; the balance is only updated on success
            runCatching {
                MineRepo.getMyRefuelCoin().toInt()
            }.onSuccess {
                myRefuelBalanceLiveData.value = it
            }
        }
    }

    fun requestRefuelChargeList() {
        launch {
            val api = HttpClient.retrofit.create(MoneyApi::class.java)
            val result = api.getRefuelChargeList()
            if (result.isFail()) {
                throw ApiException(result)
            }
            refuelChargeListLiveData.value = result.data.requireNotNull()
        }
    }

    fun doRefuelSong(
        mid: Int,
        likeCount: Int,
        likeRefuelCount: Int,
        downloadCount: Int,
        downloadRefuelCount: Int,
        playCount: Int,
        playRefuelCount: Int,
        commentCount: Int,
        commentRefuelCount: Int,
        totalRefuelCount: Int,
        orderValidTime: Int,
        onSuccess: () -> Unit,
    ) {
        launch {
            val api = HttpClient.retrofit.create(MoneyApi::class.java)
            // The arguments are positional, so their order must match the parameter order of
            // MoneyApi.refuelSong.
            val result = api.refuelSong(
                mid,
                likeCount,
                likeRefuelCount,
                downloadCount,
                downloadRefuelCount,
                playCount,
                playRefuelCount,
                commentCount,
                commentRefuelCount,
                totalRefuelCount,
                orderValidTime
            )
            if (result.isFail()) {
                throw ApiException(result)
            }
            // The callback runs only when the order result is not a failure.
            onSuccess()
        }
    }
}
