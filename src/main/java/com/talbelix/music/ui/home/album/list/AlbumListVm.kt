/*
 * Holds the album page counter and publishes each fetched page to albumListLiveData, for an
 * activity that reads and advances the counter.
 */
package com.talbelix.music.ui.home.album.list

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.repo.AlbumRepo

class AlbumListVm : BaseViewModel() {
    val albumListLiveData =
        MutableLiveData<List<YjAlbum>>()
    var currentPage = 1

    fun request() {
        // Only the first page shows the loading dialog.
        val isFirstPage = currentPage == 1
        launch(tryBlock = {
            albumListLiveData.value = AlbumRepo.getAlbums(currentPage)
        }, isShowDialog = isFirstPage)
    }
}
