/*
 * Loads one page of the user's comments for a category chosen by type. The owner sets type and
 * currentPage, then calls requestCommentList. The result is posted to commentListLiveData for
 * observers, and page 1 counts as a refresh.
 */
package com.talbelix.music.ui.mine.comment

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.base.repo.MineRepo

class MyCommentViewModel : BaseViewModel() {
    var type = 0
    val commentListLiveData = MutableLiveData<List<YjComment>>()
    var currentPage = 1

    /**
     * Each type from 0 to 4 picks its own repo call; any other type runs the block but leaves the
     * LiveData unchanged. For example, currentPage 1 gives isClear true, while currentPage 3 gives
     * false.
     */
    fun requestCommentList() {
        val isRefresh = currentPage == 1
        launch({
            when (type) {
                0 -> commentListLiveData.value = MineRepo.getMyMusicComment(currentPage)
                1 -> commentListLiveData.value = MineRepo.getMyAlbumComment(currentPage)
                2 -> commentListLiveData.value = MineRepo.getMySongListComment(currentPage)
                3 -> commentListLiveData.value = MineRepo.getMyMvComment(currentPage)
                4 -> commentListLiveData.value = MineRepo.getMyCircleComment(currentPage)
            }
        }, showLoading = true, isClear = isRefresh)
    }
}
