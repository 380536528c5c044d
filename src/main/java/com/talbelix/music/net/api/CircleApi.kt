/*
 * Declares the Retrofit suspend calls for 兔圈 posts: publishing video or picture posts, then
 * fetching, deleting, listing and searching them. Both publish calls post to the same path and
 * differ only in the video size and duration fields they send. Lists come back as PageResult and
 * are paged by pageNum.
 */
package com.talbelix.music.net.api

import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.model.YjCircleMineInfo
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.result.PageResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 兔圈接口
 */
interface CircleApi {

    /**
     * 发布视频圈子，返回圈子id
     *
     * @param isDownload 1不允许下载 2允许下载
     */
    @FormUrlEncoded
    @POST("tuquan/submitTuquan")
    suspend fun submitVideoCircle(
        @Field("vurl") vurl: String,
        @Field("vcontext") content: String,
        @Field("ntype") ntype: Int,
        @Field("nvideoFirstPic") cover: String,
        @Field("nwidth") width: Int,
        @Field("nheight") height: Int,
        @Field("nduration") duration: String,
        @Field("isDownload") isDownload: Int,
    ): ApiResult<Int>

    /**
     * 发布图文圈子，图片地址以逗号分隔
     */
    @FormUrlEncoded
    @POST("tuquan/submitTuquan")
    suspend fun submitImageCircle(
        @Field("vurl") vurl: String,
        @Field("vcontext") content: String,
        @Field("ntype") ntype: Int,
        @Field("nvideoFirstPic") cover: String,
        @Field("isDownload") isDownload: Int,
    ): ApiResult<Int>

    /**
     * Returns a single post by id as an ApiResult, unlike the paged list calls.
     */
    @GET("tuquan/detail")
    suspend fun getCircleDetail(@Query("id") id: Int): ApiResult<YjCircle>

    /**
     * Sends the id as a form field, which Retrofit only allows on a FormUrlEncoded request.
     */
    @FormUrlEncoded
    @POST("tuquan/deleteTuquan")
    suspend fun deleteCircle(@Field("id") id: Int): ApiResult<Any>

    /**
     * 圈子列表
     *
     * @param queryType 1广场 2关注 3我的 5我赞过的 6我分享的
     */
    @GET("tuquan/queryTuquan?pageSize=20")
    suspend fun getCircles(
        @Query("queryType") queryType: Int,
        @Query("pageNum") page: Int
    ): PageResult<YjCircle>

    /**
     * 我的圈子信息
     */
    @GET("tuquan/mineInfo")
    suspend fun getMyCircleInfo(): ApiResult<YjCircleMineInfo>

    /**
     * The page size of 20 is fixed in the path; only content and pageNum vary from call to call.
     */
    @GET("tuquan/search?pageSize=20")
    suspend fun searchCircles(
        @Query("content") search: String,
        @Query("pageNum") page: Int
    ): PageResult<YjCircle>
}
