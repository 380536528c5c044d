/*
 * Loads one page of the user's liked songs, albums, song lists, MVs or circles, chosen by type.
 * Callers set type (1–5) and currentPage, then call requestData, which picks the matching MineApi
 * endpoint. It throws ApiException when the response reports failure, unwraps the PageResult list,
 * drops null entries and publishes the list to the LiveData for that type. Each type writes only
 * its own LiveData, so an observer only needs to watch the one for its type.
 */
package com.talbelix.music.ui.mine.like

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.base.net.IApi
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.model.YjMvInfo
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MineApi
import com.talbelix.music.net.result.PageResult

class MyLikeViewModel : BaseViewModel() {
    /**
     * Starts at 0, which no branch handles, so it must be set to 1–5 before requestData is called.
     */
    var type = 0

    val songsLiveData = MutableLiveData<List<YjSong>>()
    val albumsLiveData = MutableLiveData<List<YjAlbum>>()
    val songlistLiveData = MutableLiveData<List<YjSongList>>()
    val mvsLiveData = MutableLiveData<List<YjMv>>()
    val circlesLiveData = MutableLiveData<List<YjCircle>>()

    /**
     * Sent as the page argument to every endpoint; the value 1 also turns on the progress
     * indicator.
     */
    var currentPage = 1

    /**
     * Each branch casts the IApi response to ApiResult with its own item type, and that cast is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun requestData() {
        // Any exception thrown in this block, including ApiException and the
        // IllegalArgumentException for an unknown type, is raised inside the block handed to
        // launch.
        launch({
            when (type) {
                1 -> {
                    val result: IApi<*> = HttpClient.retrofit
                        .create(MineApi::class.java)
                        .getMyLikeSongs(currentPage)
                    // Checked before the cast so that a failed response is never unwrapped.
                    if (result.isFail()) throw ApiException(result)
                    // pageResult is null when the envelope carries no data, and pageResult?.data
                    // is then null as well before it reaches requireNotNull.
                    val pageResult = (result as ApiResult<PageResult<YjSong?>>).data
                    // filterNotNull turns [a, null, b] into [a, b]; the new page replaces the
                    // previous value and is not appended to it.
                    songsLiveData.value = pageResult?.data.requireNotNull().filterNotNull()
                }
                2 -> {
                    val result: IApi<*> = HttpClient.retrofit
                        .create(MineApi::class.java)
                        .getMyLikeAlbums(currentPage)
                    if (result.isFail()) throw ApiException(result)
                    val pageResult = (result as ApiResult<PageResult<YjAlbum?>>).data
                    albumsLiveData.value = pageResult?.data.requireNotNull().filterNotNull()
                }
                3 -> {
                    val result: IApi<*> = HttpClient.retrofit
                        .create(MineApi::class.java)
                        .getMyLikeSonglists(currentPage)
                    if (result.isFail()) throw ApiException(result)
                    val pageResult = (result as ApiResult<PageResult<YjSongList?>>).data
                    songlistLiveData.value = pageResult?.data.requireNotNull().filterNotNull()
                }
                4 -> {
                    val result: IApi<*> = HttpClient.retrofit
                        .create(MineApi::class.java)
                        .getMyLikeMvs(currentPage)
                    if (result.isFail()) throw ApiException(result)
                    val pageResult = (result as ApiResult<PageResult<YjMvInfo?>>).data
                    // MV items arrive wrapped in YjMvInfo rather than as YjMv directly.
                    val list = pageResult?.data.requireNotNull().filterNotNull()

                    // Unwraps each entry so observers receive plain YjMv objects.
                    mvsLiveData.value = list.map { it.mvInfo }
                }
                5 -> {
                    val result: IApi<*> = HttpClient.retrofit
                        .create(MineApi::class.java)
                        .getMyLikeCircles(currentPage)
                    if (result.isFail()) throw ApiException(result)
                    val pageResult = (result as ApiResult<PageResult<YjCircle?>>).data
                    circlesLiveData.value = pageResult?.data.requireNotNull().filterNotNull()
                }
                else -> throw IllegalArgumentException("参数异常")
            }
        }, showProgress = currentPage == 1)
    }
}
