/*
 * Declares the Retrofit endpoints for the user's own data: the musician application step,
 * invitation records, music-coin classification and details, zhuli totals and lists, favorites,
 * comments, sign-in and messages. Retrofit builds the implementation, and each suspend function
 * sends one HTTP request and returns the parsed body. Results come in three shapes: ApiResult of a
 * model or list, PageResult returned directly, or ApiResult wrapping a PageResult. Callers must
 * unwrap each method according to its own return type. Every paged call passes its page as the
 * pageNum query parameter.
 */
package com.talbelix.music.net.api

import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.base.model.YjHelpItem
import com.talbelix.music.base.model.YjInviteList
import com.talbelix.music.base.model.YjMessage
import com.talbelix.music.base.model.YjMusicCoinClassify
import com.talbelix.music.base.model.YjMusicCoinDetail
import com.talbelix.music.base.model.YjMvInfo
import com.talbelix.music.base.model.YjMyMusicData
import com.talbelix.music.base.model.YjSignInfo
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.base.model.YjStep
import com.talbelix.music.base.model.YjZhuliDetail
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.result.PageResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MineApi {


    /**
     * 查询当前的申请成为音乐人进度
     */
    @GET("applyProcess/getCurrentStep")
    suspend fun getCurrentStep(): ApiResult<YjStep>

    /*＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝邀请好友＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝*/

    /**
     * 邀请好友记录
     *
     * @param page  页码
     */
    @GET("user/invitationRecord")
    suspend fun getInviteRecord(@Query("pageNum") page: Int): PageResult<YjInviteList>

    /*＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝我的信息＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝*/

    /**
     * 获取我的乐音币收支分类
     */
    @GET("yinyuebi/classify")
    suspend fun getMyMusicCoinClassify(): ApiResult<List<YjMusicCoinClassify>>

    /**
     * 查询我的音乐数据
     */
    @GET("music/getTotalData")
    suspend fun getMyMusicData(): ApiResult<YjMyMusicData>

    /**
     * 获取我创建的歌单列表
     */
    @GET("gedan/mineGedan")
    suspend fun getMySongList(@Query("pageNum") pageNum: Int): ApiResult<List<YjSongList>>

    /**
     * 查询助力总计
     */
    @GET("zhuli/totalZhuli")
    suspend fun getZhuliTotal(@Query("ztype") type: Int): ApiResult<Any>

    /**
     * 获取我的助力列表
     */
    @GET("zhuli/mineZhuli")
    suspend fun getMyZhuliList(
        @Query("ztype") type: Int,
        @Query("pageNum") page: Int
    ): PageResult<YjZhuliDetail>

    /**
     * 查询他人的助力详情列表
     *
     * @param type 助力类型
     * @param page 页码
     */
    @GET("zhuli/othersZhuli")
    suspend fun getOtherZhuliList(
        @Query("ztype") type: Int,
        @Query("pageNum") page: Int
    ): PageResult<YjZhuliDetail>

    /*＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝我的物品详细＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝*/

    /**
     * 助力商品物品列表查看
     */
    @GET("zhuli/queryAllGoods")
    suspend fun getAllHelpGoods(): ApiResult<List<YjHelpItem>>

    /**
     * 查询我的乐音币明细
     *
     * @param date  日期
     * @param type  明细分类
     * @param pageNum  页码
     */
    @GET("yinyuebi/detail")
    suspend fun getMyMusicCoinDetail(
        @Query("date") date: String,
        @Query("ytype") type: String,
        @Query("pageNum") pageNum: Int
    ): ApiResult<YjMusicCoinDetail>

    /**
     * 收藏过的歌单列表
     *
     * @param page  页码
     */
    @GET("likeOrHistory/queryAll?ntype=3&nstate=1&type=1")
    suspend fun getMyLikeSonglists(@Query("pageNum") page: Int): ApiResult<PageResult<YjSongList>>

    /**
     * 收藏过专辑列表
     *
     * @param page  页码
     */
    @GET("likeOrHistory/queryAll?ntype=2&nstate=1&type=1")
    suspend fun getMyLikeAlbums(@Query("pageNum") page: Int): ApiResult<PageResult<YjAlbum>>

    /**
     * 收藏过的mv列表
     *
     * @param page  页码
     */
    @GET("likeOrHistory/queryAll?ntype=4&nstate=1&type=1")
    suspend fun getMyLikeMvs(@Query("pageNum") page: Int): ApiResult<PageResult<YjMvInfo>>

    /**
     * 收藏过的贴圈列表
     *
     * @param page  页码
     */
    @GET("likeOrHistory/queryAll?ntype=5&nstate=1&type=1")
    suspend fun getMyLikeCircles(@Query("pageNum") page: Int): ApiResult<PageResult<YjCircle>>

    /**
     * 收藏过的单曲列表
     *
     * @param page  页码
     */
    @GET("likeOrHistory/queryAll?ntype=1&nstate=1&type=1")
    suspend fun getMyLikeSongs(@Query("pageNum") page: Int): ApiResult<PageResult<YjSong>>

    /*＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝ 评论＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝*/

    /**
     * 我的评论列表分页
     *
     * @param resourcesType 评论资源类型
     * @param pageNum 页码
     */
    @GET("comment/mine?pageSize=20")
    suspend fun getMyComment(
        @Query("resourcesType") resourcesType: Int,
        @Query("pageNum") pageNum: Int
    ): PageResult<YjComment>

    /*＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝ 签到＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝*/

    /**
     * 签到：
     */
    @POST("signIn/doSign")
    suspend fun doSign(): ApiResult<Any>

    /**
     * 签到信息
     */
    @GET("signIn/info")
    suspend fun getMySignInfo(): ApiResult<YjSignInfo>

    /**
     * 补签
     */
    @FormUrlEncoded
    @POST("signIn/supplementSignIn")
    suspend fun resign(@Field("day") day: String): ApiResult<Any>

    /*＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝ 信息＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝*/

    /**
     * 消息列表
     */
    @GET("msg/queryMsgApp")
    suspend fun getMyMessages(
        @Query("queryType") queryType: Int,
        @Query("pageNum") pageNum: Int
    ): ApiResult<List<YjMessage>>

    /**
     * 消息已读
     * @param id 消息id
     * @param system 是否系统消息
     */
    @FormUrlEncoded
    @POST("msg/submitRead")
    suspend fun readMessage(
        @Field("id") id: Int,
        @Field("systemCheck") system: Int
    ): ApiResult<Any>

    /**
     * 消息一键已读
     */
    @POST("msg/oneKeyRead")
    suspend fun onKeyRead(): ApiResult<Any>
}
