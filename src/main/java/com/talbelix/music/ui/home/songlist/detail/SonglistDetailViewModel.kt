/*
 * Loads one song list's detail page by page, deletes that list, and fetches all of its songs at
 * once. Deletion reads the detail last stored in songListDetailLiveData, so the outcome depends on
 * whether requestSongListDetail has already delivered a value. Failures are thrown inside launch
 * rather than returned.
 */
package com.talbelix.music.ui.home.songlist.detail

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongListDetail
import com.talbelix.music.base.repo.SongListRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.SongListApi
import com.talbelix.music.net.result.Page3Result

class SonglistDetailViewModel : BaseViewModel() {
    var songlistId: Int = 0
    var currentPage: Int = 1
    val songListDetailLiveData = MutableLiveData<Page3Result<YjSongListDetail>>()

    fun requestSongListDetail() {
        launch({
            songListDetailLiveData.value = SongListRepo.getSongListDetail(songlistId, currentPage)
        }, isFirstPage = currentPage == 1)
    }

    fun refresh() {
        // Resetting to 1 makes the following request count as the first page.
        currentPage = 1
        requestSongListDetail()
    }

    fun deleteSongList(onDelete: (Int) -> Unit) {
        launch({
            // Only the user's own song lists may be deleted
            val cannotDelete = songListDetailLiveData.value?.data?.let {
                !it.mineGedanCheck
            } ?: false
            if (cannotDelete) {
                throw IllegalStateException("无法删除该歌单")
            } else {
                SongListRepo.deleteSongList(songlistId)
                // The callback runs only after the repository delete returns without throwing.
                onDelete(songlistId)
            }
        })
    }

    fun getSongListAllSongs(onSuccess: (List<YjSong>) -> Unit) {
        launch({
            val api = HttpClient.retrofit.create(SongListApi::class.java)
            val result = api.getSongListDetailAllSongs(songlistId)
            if (!result.isFail()) {
                onSuccess(result.data.zTmusics)
            } else {
                // On failure the result is wrapped in ApiException, and onSuccess is not called.
                throw ApiException(result)
            }
        })
    }
}
