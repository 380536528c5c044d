/*
 * Loads a published album's detail and one page of its songs, filtered as passed, checking or
 * rejected, plus a single song's detail, into LiveData for a screen to observe. Every request
 * reads the shared albumId and currentPage, so set them first. All three song-list requests write
 * the same publishSongsLiveData, so whichever finishes last is what observers see.
 */
package com.talbelix.music.ui.mine.publish.detail

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjAlbumDetail
import com.talbelix.music.base.model.YjPublishSong
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.repo.AlbumRepo
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.net.result.PageResult

class MyPublishDetailViewModel : BaseViewModel() {

    var albumId = 0
    /**
     * The JVM name is changed because the var albumId already produces a setAlbumId(int) setter,
     * and the two would clash without it.
     */
    @JvmName("albumIdTo") fun setAlbumId(id: Int) { albumId = id }
    var currentPage = 1

    val albumLiveData: MutableLiveData<YjAlbumDetail> = MutableLiveData()
    val publishSongsLiveData: MutableLiveData<PageResult<YjPublishSong>> = MutableLiveData()

    fun requestAlbumDetail() {
        launch({
            albumLiveData.value = AlbumRepo.getAlbumDetail(albumId)
        })
    }

    fun requestPublishPassedSongs() {
        launch({
            publishSongsLiveData.value = SongRepo.getPublishPassedSongs(albumId, currentPage)
        })
    }

    fun requestPublishCheckingSongs() {
        launch({
            publishSongsLiveData.value = SongRepo.getPublishCheckingSongs(albumId, currentPage)
        })
    }

    fun requestPublishRejectedSongs() {
        launch({
            publishSongsLiveData.value = SongRepo.getPublishRejectedSongs(albumId, currentPage)
        })
    }

    val songDetailLiveData: MutableLiveData<YjSong> = MutableLiveData()

    fun getSongDetail(songId: Int) {
        launch({
            // Only the zTmusic part of the response is published, and this call passes showLoading
            // = false to launch.
            songDetailLiveData.value = SongRepo.getSongDetail(songId).zTmusic
        }, showLoading = false)
    }

}
