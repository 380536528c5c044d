package com.talbelix.music.net.api

import com.talbelix.music.base.model.QQSongInfo
import com.talbelix.music.base.model.QQSongLrc
import com.talbelix.music.base.model.YjHistoryRankDate
import com.talbelix.music.base.model.YjMakeKtvInfo
import com.talbelix.music.base.model.YjPublishSong
import com.talbelix.music.base.model.YjRank
import com.talbelix.music.base.model.YjRankDetail
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongAd
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.base.model.YjSongType
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.result.PageResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 歌曲接口
 */
interface SongApi {

    /**
     * 获取我的播放列表
     */
    @GET("playlist/mineList")
    suspend fun getMyPlayList(): ApiResult<List<YjSong>>

    /**
     * 按播放量获取推荐音乐列表
     */
    @GET("index/playMaxMusic?pageNum=1&pageSize=20")
    suspend fun getRecommendSongsByPlayCount(): ApiResult<List<YjSong>>

    /**
     * 获取推荐音乐列表
     */
    @GET("index/recommendSongs")
    suspend fun getRecommendSongs(): ApiResult<List<YjSong>>

    /**
     * 添加歌曲到播放列表
     */
    @FormUrlEncoded
    @POST("playlist/addPlayList")
    suspend fun addToPlayList(@Field("mid") mid: Int): ApiResult<Any>

    /**
     * 批量添加歌曲到播放列表
     */
    @FormUrlEncoded
    @POST("playlist/addPlayListBatch")
    suspend fun addToPlayList(@Field("mids") mids: String): ApiResult<Any>

    /**
     * 从播放列表中移除歌曲
     */
    @FormUrlEncoded
    @POST("playlist/removePlayList")
    suspend fun removeFromPlayList(@Field("mid") mid: Int): ApiResult<Any>

    /**
     * 从播放列表中移除所有歌曲
     */
    @GET("playlist/removeAll")
    suspend fun removeAllPlaylist(): ApiResult<Any>

    /**
     * 获取歌曲分类列表
     */
    @GET("commonType/songsType")
    suspend fun getSongTypes(): ApiResult<List<YjSongType>>

    /**
     * 根据歌曲类型获取歌曲列表
     */
    @GET("more/songsMore?pageSize=20")
    suspend fun getSongsByType(@Query("typeId") typeId: Int, @Query("pageNum") pageNum: Int): PageResult<YjSong>

    /**
     * 获取歌曲列表
     */
    @GET("more/songsMore?pageSize=20")
    suspend fun getAllSongs(@Query("pageNum") pageNum: Int): PageResult<YjSong>

    /**
     * 根据音乐名查询音乐列表
     */
    @GET("music/queryMusic?queryType=5")
    suspend fun queryMusic(@Query("musicName") search: String): ApiResult<List<YjSong>>

    /**
     * 获取歌曲详情
     */
    @GET("music/detail")
    suspend fun getSongDetail(@Query("songId") id: Int): ApiResult<YjSongDetail>

    /**
     * 获取所有排行榜列表
     */
    @GET("index/rankingList")
    suspend fun getRankList(): ApiResult<List<YjRank>>

    /**
     * 获取排行榜详情
     */
    @GET("paihangbang/rankDetail?pageSize=20")
    suspend fun getRankDetail(
        @Query("id") id: Int,
        @Query("pageNum") pageNum: Int,
        @Query("isAll") isAll: Int
    ): ApiResult<YjRankDetail>

    /**
     * 根据周期获取排行榜详情
     */
    @GET("paihangbang/rankDetail?pageSize=20")
    suspend fun getRankDetail(
        @Query("id") id: Int,
        @Query("cycleId") cycleId: Int,
        @Query("pageNum") pageNum: Int,
        @Query("isAll") isAll: Int
    ): ApiResult<YjRankDetail>

    /**
     * 获取排行榜历史日期列表
     */
    @GET("paihangbang/rankDateList")
    suspend fun getHistoryRankDateList(@Query("id") id: Int): ApiResult<List<YjHistoryRankDate>>

    /**
     * 打榜
     */
    @FormUrlEncoded
    @POST("bangdan/dabang")
    suspend fun makeCall(
        @Field("songId") songId: Int,
        @Field("yinyuebi") yinyuebi: Int,
        @Field("bangdanId") bangdanId: Int
    ): ApiResult<Any>

    /**
     * 查询打榜详情
     */
    @GET("paihangbang/dabangDetail")
    suspend fun getDabangDetail(@Query("mid") songId: Int, @Query("bid") rankInt: Int): ApiResult<Any>

    /**
     * 根据音乐获取广告列表
     */
    @GET("index/banner?queryType=2&clientType=7")
    suspend fun getMusicAdsBySongId(@Query("musicId") musicId: Int): ApiResult<List<YjSongAd>>

    /**
     * 搜索QQ音乐的歌
     */
    @GET("https://c.y.qq.com/soso/fcgi-bin/client_search_cp?p=1&n=2&format=json")
    suspend fun getQQSongSearch(@Query("w") songName: String): QQSongInfo?

    /**
     * 搜索歌词
     */
    @GET("https://c.y.qq.com/lyric/fcgi-bin/fcg_query_lyric_new.fcg?format=json&nobase64=1")
    @Headers("Referer:https://y.qq.com/portal/player.html")
    suspend fun searchQQLrc(@Query("songmid") qqSongId: String): QQSongLrc?

    /**
     * 能否制作KTV
     */
    @GET("music/ktvDetail ")
    suspend fun getMusicKtvDetail(@Query("songId") songId: Int): ApiResult<YjMakeKtvInfo>

    /**
     * 申请制作KTV
     */
    @FormUrlEncoded
    @POST("music/makeKTV")
    suspend fun makeKtv(@Field("songId") songId: String, @Field("email") email: String): ApiResult<Any>

    /**
     * 创作新歌制作
     */
    @FormUrlEncoded
    @POST("musicianCreation/creationMusic")
    suspend fun createNewSong(
        @Field("singerIds") singerIds: String,
        @Field("ci") ci: String,
        @Field("qu") qu: String,
        @Field("coverUrl") coverUrl: String,
        @Field("stype") stype: String,
        @Field("surl") surl: String,
        @Field("accompanyUrl") accompanyUrl: String,
        @Field("ktvState") ktvState: Int,
        @Field("tengxunState") tengxunState: Int,
        @Field("lyric") lyric: String,
        @Field("albumId") albumId: Int,
        @Field("sname") songName: String,
        @Field("singers") singerNames: String,
        @Field("nduration") duration: String,
        @Field("ciIds") ciIds: String,
        @Field("quIds") quIds: String,
        @Field("copyrightImg") copyrightImg: String
    ): ApiResult<Any>

    /**
     * 投稿歌词
     */
    @FormUrlEncoded
    @POST("music/submitLyric")
    suspend fun submitLrc(@Field("songId") songId: Int, @Field("lyricUrl") lyricUrl: String): ApiResult<Any>

    /**
     * 根据专辑id获取已发布音乐
     */
    @GET("music/queryMusicByAlbumId")
    suspend fun queryPublishSongsByAlbumId(
        @Query("queryType") queryType: Int,
        @Query("zid") albumId: Int,
        @Query("pageNum") page: Int
    ): PageResult<YjPublishSong>
}
