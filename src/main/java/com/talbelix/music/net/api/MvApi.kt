/*
 * Declares the Retrofit endpoints for MVs: a paged recommended MV list, a form-encoded submission
 * of a new MV, and one MV's detail fetched by id. The list returns a PageResult directly, while
 * submit and detail wrap their data in ApiResult.
 */
package com.talbelix.music.net.api

import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.model.YjMvInfo
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.result.PageResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getMvs fixes recommend=1 in the path and Retrofit appends pageNum, so page 2 requests
 * more/mvMore?recommend=1&pageNum=2.
 */
interface MvApi {
    /*========================================MV=============================*/

    /**
     * 获取MV列表
     *
     * @param page 页数
     */
    @GET("more/mvMore?recommend=1")
    suspend fun getMvs(@Query("pageNum") page: Int): PageResult<YjMv>

    /**
     * 提交MV
     *
     * @param mId 音乐id
     * @param url 播放url
     * @param title 标题
     * @param nvideoFirstPic 视频首帧图片
     * @param duration 视频时长
     */
    @FormUrlEncoded
    @POST("mv/createMv")
    suspend fun submitMV(
        @Field("mid") mId: Int,
        @Field("mvurl") url: String,
        @Field("mvTitle") title: String,
        @Field("nvideoFirstPic") nvideoFirstPic: String,
        @Field("nduration") duration: String
    ): ApiResult<Any>

    /**
     * 获取mv详情
     */
    @GET("mv/getMVDetail")
    suspend fun getMvDetail(@Query("id") id: Int): ApiResult<YjMvInfo>
}
