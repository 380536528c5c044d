/*
 * Holds the state for one rank's detail screen: which rank, its history dates, the selected date
 * and the current page. Detail requests use the selected history date when one is set, and
 * otherwise the current list. Only first-page detail requests ask for the loading dialog.
 */
package com.talbelix.music.ui.home.rank

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjHistoryRankDate
import com.talbelix.music.base.model.YjRank
import com.talbelix.music.base.model.YjRankDetail
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.repo.SongRepo

class RankDetailViewModel : BaseViewModel() {

    var rank: YjRank? = null
    /**
     * Falls back to 0 when no rank has been set.
     */
    val rankId get() = rank?.id ?: 0
    val rankDetailLiveData = MutableLiveData<YjRankDetail>()
    val historyRankDateListLiveData = MutableLiveData<List<YjHistoryRankDate>>()
    val currentSelectHistoryDateLiveData = MutableLiveData<YjHistoryRankDate>()
    var currentPage = 1

    fun requestDates() {
        launch({
            // The date list is fetched only while the LiveData is empty, and later calls repost
            // the list already held.
            historyRankDateListLiveData.value = historyRankDateListLiveData.value
                ?: SongRepo.getHistoryRankDateList(rankId)
        }, showDialog = false)
    }

    fun requestRankDetail() {
        launch({
            // When a history date is selected, its id is passed to get that date's list.
            rankDetailLiveData.value = currentSelectHistoryDateLiveData.value?.let {
                SongRepo.getRankDetail(rankId, currentPage, it.id)
            } ?: SongRepo.getRankDetail(rankId, currentPage)
        }, showDialog = currentPage == 1)
    }

    fun getRankDetailAllSongs(onSuccess: (List<YjSong>) -> Unit) {
        launch({
            val detail = currentSelectHistoryDateLiveData.value?.let {
                // Passes 1 as the all flag, in both the dated and undated forms, to fetch every
                // song. A missing musicList reaches the callback as an empty list.
                SongRepo.getRankDetail(rankId, currentPage, it.id, 1)
            } ?: SongRepo.getRankDetail(rankId, currentPage, isAll = 1)
            onSuccess(detail.musicList ?: emptyList())
        })
    }
}
