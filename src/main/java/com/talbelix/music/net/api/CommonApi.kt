package com.talbelix.music.net.api

import com.talbelix.music.base.model.YjBanner
import com.talbelix.music.base.model.YjCertificateType
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.base.model.YjHomeMusician
import com.talbelix.music.base.model.YjHomeRecommend
import com.talbelix.music.base.model.YjVersion
import com.talbelix.music.net.ApiResult
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 通用接口：点赞/历史、计数、配置、首页、评论提交、上传
 */
interface CommonApi {

    /**
     * 点赞或记录历史
     *
     * @param id 资源id
     * @param type 资源类型 1歌曲 2专辑 3歌单 4MV 5圈子 6评论
     * @param pageType 1点赞 2历史
     */
    @FormUrlEncoded
    @POST("likeOrHistory/add")
    suspend fun likeOrHistory(
        @Field("id") id: Int,
        @Field("ntype") type: Int,
        @Field("type") pageType: Int
    ): ApiResult<Any>

    /**
     * 取消点赞或删除历史
     */
    @FormUrlEncoded
    @POST("likeOrHistory/remove")
    suspend fun removeLikeOrHistory(
        @Field("id") id: Int,
        @Field("ntype") type: Int,
        @Field("type") pageType: Int
    ): ApiResult<Any>

    /**
     * 增加播放量
     *
     * @param type 1歌曲 2MV 3圈子
     */
    @FormUrlEncoded
    @POST("count/addBf")
    suspend fun addBfCount(@Field("id") id: Int, @Field("type") type: Int): ApiResult<Any>

    /**
     * 增加分享量
     */
    @FormUrlEncoded
    @POST("count/addShare")
    suspend fun addShareCount(
        @Field("id") resourceId: Int,
        @Field("type") type: Int,
        @Field("fxType") fxType: Int
    ): ApiResult<Any>

    /**
     * 增加下载量
     *
     * @param type 1歌曲 2MV
     */
    @FormUrlEncoded
    @POST("count/addDownload")
    suspend fun addDownloadCount(@Field("id") id: Int, @Field("type") type: Int): ApiResult<Any>

    /**
     * 证件类型
     */
    @GET("commonType/certificateType")
    suspend fun getCertificateTypes(): ApiResult<List<YjCertificateType>>

    /**
     * 查询app配置
     */
    @GET("appConfig/query")
    suspend fun queryAppConfig(@Query("configKey") key: String): ApiResult<Any>

    /**
     * 最新版本
     */
    @GET("appVersion/latest?clientType=1")
    suspend fun getAppVersion(): ApiResult<YjVersion>

    /**
     * 首页推荐
     */
    @GET("index/recommend")
    suspend fun homeRecommend(): ApiResult<YjHomeRecommend>

    /**
     * 首页音乐人
     */
    @GET("index/musician")
    suspend fun homeMusician(): ApiResult<YjHomeMusician>

    /**
     * 排行榜页轮播图
     */
    @GET("index/banner?queryType=3&clientType=7")
    suspend fun getHomeRankingBanners(): ApiResult<List<YjBanner>>

    /**
     * 启动页图片
     */
    @GET("index/banner?queryType=4&clientType=7")
    suspend fun getStart(): ApiResult<List<YjBanner>>

    /**
     * 评论区广告
     */
    @GET("index/banner?queryType=5&clientType=7")
    suspend fun getCommentAds(): ApiResult<List<YjBanner>>

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("feedback/submit")
    suspend fun submitFeedback(@Field("content") content: String): ApiResult<Any>

    /**
     * 上传文件，返回 { "url": ... }
     */
    @Multipart
    @POST("oss/file/upload")
    suspend fun uploadFile(@Part file: MultipartBody.Part): Any

    /**
     * 发表评论
     *
     * @param resourcesType 资源类型
     */
    @FormUrlEncoded
    @POST("comment/add")
    suspend fun addComment(
        @Field("resourceId") resourceId: Int,
        @Field("resourcesType") resourcesType: Int,
        @Field("content") content: String
    ): ApiResult<YjComment?>

    /**
     * 回复评论
     */
    @FormUrlEncoded
    @POST("comment/add")
    suspend fun replyComment(
        @Field("resourceId") resourceId: Int,
        @Field("resourcesType") resourcesType: Int,
        @Field("content") content: String,
        @Field("pid") commentId: Int
    ): ApiResult<YjComment?>
}
