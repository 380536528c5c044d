/*
 * Loads the user's published albums, songs and MVs one page at a time and posts each page's list
 * to its own LiveData. Each request builds a UserApi from the shared Retrofit client, turns a
 * failed result into an ApiException and runs inside the base class's launch. The loading
 * indicator is requested only for page 1. The caller sets currentPage before each request, because
 * nothing here advances it.
 */
package com.talbelix.music.ui.mine.publish.list

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi

class MyPublishViewModel : BaseViewModel() {

    // 当前页码
    var currentPage = 1

    // 专辑数据
    val albumListLiveData = MutableLiveData<List<YjAlbum>>()

    // 歌曲数据
    val songListLiveData = MutableLiveData<List<YjSong>>()

    // MV数据
    val mvListLiveData = MutableLiveData<List<YjMv>>()

    // 获取专辑数据
    fun requestAlbums() {
        launch(
            req = {
                val result = HttpClient.retrofit.create(UserApi::class.java).getMyPublishAlbums(currentPage)
                if (result.isFail()) throw ApiException(result)
                albumListLiveData.value = result.data.requireNotNull()
            },
            isShow = currentPage == 1
        )
    }

    // 获取歌曲数据
    fun requestSongs() {
        launch(
            req = {
                val result = HttpClient.retrofit.create(UserApi::class.java).getMyPublishSongs(currentPage)
                if (result.isFail()) throw ApiException(result)
                songListLiveData.value = result.data.requireNotNull()
            },
            isShow = currentPage == 1
        )
    }

    // 获取MV数据
    fun requestMvs() {
        launch(
            req = {
                val result = HttpClient.retrofit.create(UserApi::class.java).getMyPublishMvs(currentPage)
                if (result.isFail()) throw ApiException(result)
                mvListLiveData.value = result.data.requireNotNull()
            },
            isShow = currentPage == 1
        )
    }
}
