package com.talbelix.music.net.api

import com.talbelix.music.base.model.YjAddressBook
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.result.PageResult
import com.talbelix.music.ui.home.search.SearchViewModel
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service for search. Every typed search hits search/result and is selected only by the
 * fixed queryType in the path: 1 songs, 2 singers, 3 MVs, 4 albums, 5 song lists, 6 users. Only
 * the song search pins pageSize=20; the others use the server's default page size. Singer and user
 * results both map to YjAddressBook, and MV results stay untyped as Any. The search text goes in
 * the content query, which Retrofit URL-encodes.
 */
interface SearchApi {

    /*==================================搜索======================================*/


    /**
     * 搜索联想接口
     *
     * @param content 搜索字段
     */
    @GET("search/content")
    suspend fun getSearchHint(@Query("content") content: String): ApiResult<List<String>>

    /**
     * 综合搜索
     *
     * @param keyword 搜索字段
     */
    @GET("search/comprehensive")
    suspend fun searchComprehensive(@Query("keyword") keyword: String): ApiResult<SearchViewModel.ComplexSearchResult>

    /**
     * 单曲搜索接口
     *
     * @param search 搜索字段
     * @param pageNum 当前页
     */
    @GET("search/result?queryType=1&pageSize=20")
    suspend fun searchSong(
        @Query("content") search: String,
        @Query("pageNum") pageNum: Int
    ): PageResult<YjSong>

    /**
     * 歌单搜索接口
     *
     * @param search 搜索字段
     * @param pageNum 当前页
     */
    @GET("search/result?queryType=5")
    suspend fun searchSonglist(
        @Query("content") search: String,
        @Query("pageNum") pageNum: Int
    ): PageResult<YjSongList>

    /**
     * 歌手搜索接口
     *
     * @param search 搜索字段
     * @param pageNum 当前页
     */
    @GET("search/result?queryType=2")
    suspend fun searchSinger(
        @Query("content") search: String,
        @Query("pageNum") pageNum: Int
    ): PageResult<YjAddressBook>

    /**
     * 专辑搜索接口
     *
     * @param search 搜索字段
     * @param pageNum 当前页
     */
    @GET("search/result?queryType=4")
    suspend fun searchAlbum(
        @Query("content") search: String,
        @Query("pageNum") pageNum: Int
    ): PageResult<YjAlbum>

    /**
     * MV搜索接口
     *
     * @param search 搜索字段
     * @param pageNum 当前页
     */
    @GET("search/result?queryType=3")
    suspend fun searchMv(
        @Query("content") search: String,
        @Query("pageNum") pageNum: Int
    ): PageResult<Any>

    /**
     * 用户搜索接口
     *
     * @param search 搜索字段
     * @param pageNum 当前页
     */
    @GET("search/result?queryType=6")
    suspend fun searchUser(
        @Query("content") search: String,
        @Query("pageNum") pageNum: Int
    ): PageResult<YjAddressBook>

}
