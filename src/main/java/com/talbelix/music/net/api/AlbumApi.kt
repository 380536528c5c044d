package com.talbelix.music.net.api

import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.model.YjAlbumDetail
import com.talbelix.music.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 专辑接口
 */
interface AlbumApi {

    /**
     * 专辑列表
     */
    @GET("more/zhuanjiMore?pageSize=20")
    suspend fun getAlbums(@Query("pageNum") page: Int): ApiResult<List<YjAlbum>>

    /**
     * 专辑详情
     */
    @GET("zhuanji/detail")
    suspend fun getAlbumDetail(@Query("id") id: Int): ApiResult<YjAlbumDetail>

    /**
     * 歌手主页中的专辑详情
     */
    @GET("zhuanji/detail?isSinger=1")
    suspend fun getAlbumDetailInSinger(@Query("id") id: Int): ApiResult<YjAlbumDetail>

    /**
     * 创建专辑，返回专辑id
     */
    @FormUrlEncoded
    @POST("zhuanji/createZhuanji")
    suspend fun createAlbum(
        @Field("zname") zname: String,
        @Field("zimg") zimg: String,
        @Field("ztime") ztime: String,
        @Field("jianjie") jianjie: String,
        @Field("yname") yname: String,
        @Field("ztype") ztype: Int,
        @Field("owner") owner: String
    ): ApiResult<Int>
}
