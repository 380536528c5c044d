/*
 * Keeps the keyword and page that the search screen sets, then fetches one page per searchCircles
 * call and publishes it through circleListLiveData; the screen's observer advances currentPage
 * after each result.
 */
package com.talbelix.music.ui.toCircle.search

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.repo.CircleRepo

/**
 * 圈子搜索 ViewModel，负责搜索关键词和分页数据。
 */
class CircleSearchViewModel : BaseViewModel() {

    val circleListLiveData = MutableLiveData<List<YjCircle>>()

    var currentPage = 1
    var currentSearch = ""

    /**
     * 按关键词搜索圈子列表。
     */
    fun searchCircles() {
        launch(
            {
                // A blank keyword publishes an empty list without a repository call, so the
                // observer still ends load-more.
                if (currentSearch.isBlank()) {
                    circleListLiveData.value = emptyList()
                    return@launch
                }
                val list = CircleRepo.searchCircles(currentSearch, currentPage)
                circleListLiveData.value = list
            },
            isLoadData = currentPage == 1
        )
    }

}
