/*
 * Backs a search screen by fetching typed-ahead hints, running one search per chosen category and
 * loading recommended songs, and publishes each outcome through its own LiveData. Callers set
 * search, searchType and currentPage first, then call requestSearchResult, which reads all three
 * fields to pick the endpoint and the page. Every network call goes through BaseViewModel.launch.
 * Failed responses become ApiException inside the request block, so the error reaches launch.
 */
package com.talbelix.music.ui.home.search

import androidx.annotation.IntDef
import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjAddressBook
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.SearchApi

class SearchViewModel : BaseViewModel() {

    // 当前的搜索内容
    var search: String = ""

    /**
     * SearchType is kept only in source, so lint can flag an Int outside the seven TYPE_ constants
     * when it is assigned to searchType. At run time searchType is a plain Int and any value can
     * be stored.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        TYPE_COMPLEX,
        TYPE_SONG,
        TYPE_SINGER,
        TYPE_MV,
        TYPE_ALBUM,
        TYPE_SONGLIST,
        TYPE_USER
    )
    annotation class SearchType

    // 当前的搜索类型
    @SearchType
    var searchType = TYPE_SONG

    //  搜索提示词结果的数据事件
    //  @param String search提示词
    //  @param List<String> result 返回的搜索提示词结果列表
    val searchHintResult = MutableLiveData<SearchHint>()

    // 搜索歌曲结果
    val searchSongResultLiveData = MutableLiveData<List<YjSong>>()

    // 搜索歌手结果
    val searchSingerResultLiveData = MutableLiveData<List<YjAddressBook>>()

    // 搜索MV结果
    val searchMvResultLiveData = MutableLiveData<List<Any>>()

    // 搜索专辑结果
    val searchAlbumResultLiveData = MutableLiveData<List<YjAlbum>>()

    // 搜索歌单结果
    val searchSonglistResultLiveData = MutableLiveData<List<YjSongList>>()

    // 搜索用户结果
    val searchUserResultLiveData = MutableLiveData<List<YjAddressBook>>()

    // 综合搜索结果
    val complexSearchResultLiveData = MutableLiveData<ComplexSearchResult>()

    // 当前的页码
    var currentPage: Int = 1

    // 请求搜索提示列表
    fun queryHint(search: String) {
        // The parameter search shadows the property of the same name, so this method neither reads
        // nor changes the query that requestSearchResult uses. It runs without a loading dialog.
        launch({
            // Whitespace-only input such as "   " counts as empty and sends no request.
            if (search.trim().isEmpty()) {
                // 搜索内容为空时，返回空的搜索提示词数据，用于清空数据
                searchHintResult.value = SearchHint(search, emptyList<String>())
            } else {
                // 搜索内容非空时，请求搜索提示词结果
                val hintResponse = HttpClient.retrofit
                    .create(SearchApi::class.java)
                    .getSearchHint(search)
                // 请求失败时抛出异常
                if (hintResponse.isFail()) throw ApiException(hintResponse)
                // This local name shadows the LiveData property, which is why the next line needs
                // the this@SearchViewModel qualifier to reach it.
                val searchHintResult = hintResponse.data.requireNotNull()
                this@SearchViewModel.searchHintResult.value = SearchHint(search, searchHintResult)
            }
        }, needLoadingDialog = false)
    }

    // 请求搜索结果
    fun requestSearchResult() {
        // The query is read from the property at call time, and a blank one throws before any
        // request is made. A loading dialog is requested only when currentPage is 1, so later
        // pages load without one.
        launch(
            request = {
                // 还没有搜索内容，直接抛异常
                if (search.isBlank()) throw IllegalStateException("请输入搜索内容".toString())
                // 根据搜索时的类型请求不同的接口
                val api = HttpClient.retrofit.create(SearchApi::class.java)
                when (searchType) {
                    // Comprehensive search takes no page number, so currentPage has no effect for
                    // this type.
                    TYPE_COMPLEX -> {
                        // 综合搜索结果
                        val result = api.searchComprehensive(search)
                        // 请求失败时抛出异常
                        if (result.isFail()) throw ApiException(result)
                        complexSearchResultLiveData.value = result.data.requireNotNull()
                    }
                    // Each paged branch sends currentPage and replaces its LiveData value with
                    // that page alone. For example, page 2 of songs replaces page 1 rather than
                    // being appended to it. If searchType holds a value outside 0 to 6, no branch
                    // matches and nothing is published.
                    TYPE_SONG -> {
                        // 歌曲搜索结果
                        val result = api.searchSong(search, currentPage)
                        // 请求失败时抛出异常
                        if (result.isFail()) throw ApiException(result)
                        searchSongResultLiveData.value = result.data.requireNotNull()
                    }
                    TYPE_SINGER -> {
                        // 歌手搜索结果
                        val result = api.searchSinger(search, currentPage)
                        // 请求失败时抛出异常
                        if (result.isFail()) throw ApiException(result)
                        searchSingerResultLiveData.value = result.data.requireNotNull()
                    }
                    TYPE_MV -> {
                        // MV搜索结果
                        val result = api.searchMv(search, currentPage)
                        // 请求失败时抛出异常
                        if (result.isFail()) throw ApiException(result)
                        searchMvResultLiveData.value = result.data.requireNotNull()
                    }
                    TYPE_ALBUM -> {
                        // 专辑搜索结果
                        val result = api.searchAlbum(search, currentPage)
                        // 请求失败时抛出异常
                        if (result.isFail()) throw ApiException(result)
                        searchAlbumResultLiveData.value = result.data.requireNotNull()
                    }
                    TYPE_SONGLIST -> {
                        // 歌单搜索结果
                        val result = api.searchSonglist(search, currentPage)
                        // 请求失败时抛出异常
                        if (result.isFail()) throw ApiException(result)
                        searchSonglistResultLiveData.value = result.data.requireNotNull()
                    }
                    TYPE_USER -> {
                        // 用户搜索结果
                        val result = api.searchUser(search, currentPage)
                        // 请求失败时抛出异常
                        if (result.isFail()) throw ApiException(result)
                        searchUserResultLiveData.value = result.data.requireNotNull()
                    }
                }
            },
            needLoadingDialog = currentPage == 1
        )
    }

    // 请求推荐歌曲
    fun requestRecommendSongs(onSuccess: (List<YjSong>) -> Unit) {
        // onSuccess may run zero, one or two times. It runs first with the cached songs, then with
        // the network result only if that result differs from the cache by equals. A cache of [A,
        // B] and a network result of [A, B] give one call, while an empty cache and an empty
        // network result give none.
        launch(
            request = {
                // 缓存的播放频率排序歌曲列表
                val recommendSongsCacheByPlayCount = SongRepo.getRecommendSongsCacheByPlayCount()
                if (recommendSongsCacheByPlayCount.isNotEmpty()) {
                    // 有缓存直接显示，没有缓存显示转圈圈
                    onSuccess(recommendSongsCacheByPlayCount)
                } else {
                    // With nothing cached, dialogStatus is set to true here by hand, because
                    // launch is called with needLoadingDialog = false.
                    dialogStatus.value = true
                }
                // 网络获取最新的频率排序推荐歌曲
                val recommendSongs = SongRepo.getRecommendSongsByPlayCount()
                if (recommendSongs != recommendSongsCacheByPlayCount) {
                    // 结果与缓存不同时再回调
                    onSuccess(recommendSongs)
                }
            },
            needLoadingDialog = false
        )
    }

    /**
     * Pairs each hint list with the text it was requested for, and a blank query yields an empty
     * list.
     */
    data class SearchHint(val search: String, val result: List<String>)

    /**
     * Every list is nullable, so any category can be missing from a comprehensive result. MV
     * entries have no model type and are kept as Any.
     */
    data class ComplexSearchResult(
        val ztz: List<YjAlbum>?, // 专辑
        val tuser: List<YjAddressBook>?, // 用户
        val tmusic: List<YjSong>?, // 歌曲
        val gedan: List<YjSongList>?, // 歌单
        val mvvos: List<Any>? // mv
    )

    companion object {
        const val TYPE_COMPLEX = 0 // 综合
        const val TYPE_SONG = 1 // 歌曲
        const val TYPE_SINGER = 2 // 歌手
        const val TYPE_MV = 3 // Mv
        const val TYPE_ALBUM = 4 // 专辑
        const val TYPE_SONGLIST = 5 // 歌单
        const val TYPE_USER = 6 // 用户
    }
}
