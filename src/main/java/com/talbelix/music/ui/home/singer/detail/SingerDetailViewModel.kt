/*
 * Holds a singer's profile and four paged lists (songs, albums, MVs, circle posts) for the singer
 * detail screen, each published through its own LiveData. Every request reads the shared singerId
 * and currentPage, so singerId must be set first and currentPage changed before asking for another
 * page. All four list requests share one page counter.
 */
package com.talbelix.music.ui.home.singer.detail

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.SingerApi
import com.talbelix.music.net.result.Page2Result
import com.talbelix.music.net.result.PageResult

class SingerDetailViewModel : BaseViewModel() {
    /**
     * Defaults to 0 and is sent as-is by every request, so it must be set before any load call.
     */
    var singerId: Int = 0

    // 歌手信息
    val singerDetailLiveData = MutableLiveData<UserDetail>()

    // 分页
    var currentPage: Int = 1

    // 歌曲列表
    val songsListLiveData = MutableLiveData<Page2Result<YjSong>>()

    // 专辑列表
    val albumListLiveData = MutableLiveData<Page2Result<YjAlbum>>()

    // mv 列表
    val mvListLiveData = MutableLiveData<Page2Result<YjMv>>()

    // 广场动态
    val circleListLiveData = MutableLiveData<PageResult<YjCircle>>()

    /**
     * 加载歌手信息
     */
    fun loadSingerDetail() {
        // Unlike the list requests, this passes showErrorToast = true and always shows loading,
        // whatever currentPage is.
        launch(
            {
                singerDetailLiveData.value = UserRepo.getUserDetail(singerId)
            }, showErrorToast = true, showLoading = true
        )
    }

    /**
     * 获取歌手专辑，首页时显示加载
     */
    fun requestSingerAlbums() {
        // showLoading is true only on page 1; with currentPage at 3, the request runs without
        // loading shown.
        launch(
            {
                // Assigning the value replaces the previous page, so the LiveData only ever holds
                // the latest page.
                albumListLiveData.value =
                    execute(HttpClient.retrofit.create(SingerApi::class.java).getPublishAlbumsByUserId(singerId, currentPage))
            },
            showLoading = currentPage == 1,
        )
    }

    /**
     * 获取歌手歌曲
     */
    fun requestSingerSongs() {
        launch(
            {
                songsListLiveData.value = execute(HttpClient.retrofit.create(SingerApi::class.java).getPublishSongsByUserId(singerId, currentPage))
            },
            showLoading = currentPage == 1,
        )
    }

    /**
     * 获取歌手 mv
     */
    fun requestSingerMvs() {
        launch(
            {
                mvListLiveData.value = execute(HttpClient.retrofit.create(SingerApi::class.java).getPublishMvsByUserId(singerId, currentPage))
            },
            showLoading = currentPage == 1,
        )
    }

    /**
     * 获取歌手动态
     */
    fun requestSingerCircles() {
        launch(
            {
                // Circles come back as PageResult rather than Page2Result, so their observer
                // handles a different page type.
                circleListLiveData.value = execute(HttpClient.retrofit.create(SingerApi::class.java).getUserCirclesByUserId(singerId, currentPage))
            },
            showLoading = currentPage == 1,
        )
    }
}
