package com.talbelix.music.net.api

import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.base.model.YjSongListDetail
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.result.Page3Result
import com.talbelix.music.net.result.PageResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 歌单接口
 */
interface SongListApi {

    /**
     * 创建歌单
     */
    @POST("gedan/submitGedan")
    @FormUrlEncoded
    suspend fun createSongList(
        @Field("gname") name: String,
        @Field("gimg") coverUrl: String,
        @Field("gsubmit") desc: String?
    ): ApiResult<Int>

    /**
     * 编辑歌单
     */
    @POST("gedan/editGedan")
    @FormUrlEncoded
    suspend fun editSongList(
        @Field("id") id: Int,
        @Field("gname") name: String,
        @Field("gimg") coverUrl: String,
        @Field("gsubmit") desc: String?
    ): ApiResult<Int>

    /**
     * 删除歌单
     */
    @POST("gedan/deleteGedan")
    @FormUrlEncoded
    suspend fun deleteSongList(@Field("id") id: Int): ApiResult<Any>

    /**
     * 添加歌曲到歌单
     */
    @POST("music/addTuGedan")
    @FormUrlEncoded
    suspend fun addToSongList(@Field("songId") songId: Int, @Field("gedanId") songlistId: Int): ApiResult<Any>

    /**
     * 从歌单移除歌曲
     */
    @POST("music/removeTuGedan")
    @FormUrlEncoded
    suspend fun removeToSongList(@Field("songId") songId: Int, @Field("gedanId") songlistId: Int): ApiResult<Any>

    /**
     * 获取所有歌单
     */
    @GET("more/gedanMore?recommend=1")
    suspend fun getSongLists(@Query("pageNum") page: Int): PageResult<YjSongList>

    /**
     * 获取歌单详情
     */
    @GET("gedan/gedanDetail")
    suspend fun getSongListDetail(
        @Query("id") id: Int,
        @Query("pageNum") page: Int
    ): Page3Result<YjSongListDetail>

    /**
     * 获取歌单所有歌曲
     */
    @GET("gedan/gedanDetail?isAll=1")
    suspend fun getSongListDetailAllSongs(@Query("id") id: Int): Page3Result<YjSongListDetail>
}
