/*
 * Loads album detail for the screen. A cached copy is shown at once; if there is none, the loading
 * dialog is raised instead. The album is then fetched from the network, saved to the cache and
 * published only when it differs from the cached copy.
 */
package com.talbelix.music.ui.home.album.detail

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjAlbumDetail
import com.talbelix.music.base.repo.AlbumRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.AlbumApi

class AlbumDetailViewModel : BaseViewModel() {

    val albumDetailLiveData = MutableLiveData<YjAlbumDetail>()


    fun requestAlbumDetail(id: Int) {
        launch {
            val cacheAlbum = AlbumRepo.getAlbumFromCache(id)
            if (cacheAlbum != null) {
                albumDetailLiveData.value = cacheAlbum
            } else {
                dialogStatus.value = true
            }

            val newAlbum = HttpClient.retrofit.create(AlbumApi::class.java)
                .getAlbumDetailInSinger(id)
                .let {
                    if (it.isFail()) throw ApiException(it)
                    it.data.requireNotNull()
                }
            // The cache is updated even when the fetched album equals the cached one.
            AlbumRepo.saveAlbumToCache(newAlbum)

            // This compares with YjAlbumDetail's equals; skipping an equal album avoids notifying
            // observers twice with the same data.
            if (cacheAlbum != newAlbum) {
                albumDetailLiveData.value = newAlbum
            }
        }
    }

}
