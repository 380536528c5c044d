/*
 * Declares the Retrofit endpoints about singers and musicians: adding a user, paging a user's
 * published albums, MVs and songs, searching musicians by name, and listing singer types, singers
 * and a user's circles.
 */
package com.talbelix.music.net.api

import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.model.YjSearchMusician
import com.talbelix.music.base.model.YjSinger
import com.talbelix.music.base.model.YjSingerType
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.result.Page2Result
import com.talbelix.music.net.result.PageResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SingerApi {
    /**
     * Sends four form fields, with cover going out as uimg and name as yname.
     */
    @FormUrlEncoded
    @POST("user/addUser")
    suspend fun addSinger(
        @Field("uimg") cover: String,
        @Field("yname") name: String,
        @Field("userType") userType: String,
        @Field("gexing") gexing: String
    ): ApiResult<Any>

    /**
     * The three issue calls fix queryType=1 and pageSize=20 and return Page2Result rather than
     * PageResult. With id 7 and pageNum 3, this requests
     * user/issueZhuanji?queryType=1&pageSize=20&id=7&pageNum=3.
     */
    @GET("user/issueZhuanji?queryType=1&pageSize=20")
    suspend fun getPublishAlbumsByUserId(@Query("id") id: Int, @Query("pageNum") pageNum: Int): Page2Result<YjAlbum>

    @GET("user/issueMv?queryType=1&pageSize=20")
    suspend fun getPublishMvsByUserId(@Query("id") id: Int, @Query("pageNum") pageNum: Int): Page2Result<YjMv>

    @GET("user/issueMusic?queryType=1&pageSize=20")
    suspend fun getPublishSongsByUserId(@Query("id") id: Int, @Query("pageNum") pageNum: Int): Page2Result<YjSong>

    @GET("musician/searchMusician")
    suspend fun searchMusician(@Query("musicianName") musicianName: String): ApiResult<List<YjSearchMusician>>


    /*================================================================================================*/

    @GET("commonType/singerType")
    suspend fun getSingerTypes(): ApiResult<List<YjSingerType>>

    /**
     * Shares its path with getSingerListAll, but adds typeId as a filter.
     */
    @GET("more/singerMore")
    suspend fun getSingerList(@Query("typeId") typeId: Int, @Query("pageNum") page: Int): PageResult<YjSinger>

    /**
     * Unlike the other lists here, the caller supplies the page size.
     */
    @GET("more/bangzangMore")
    suspend fun getMusicianList(@Query("pageNum") page: Int, @Query("pageSize") pageSize: Int): PageResult<YjSinger>

    @GET("more/singerMore")
    suspend fun getSingerListAll(@Query("pageNum") page: Int): PageResult<YjSinger>

    /**
     * The user whose circles are listed is sent as otherId.
     */
    @GET("tuquan/queryTuquan?queryType=4")
    suspend fun getUserCirclesByUserId(@Query("otherId") id: Int, @Query("pageNum") pageNum: Int): PageResult<YjCircle>
}
