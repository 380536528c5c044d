/*
 * Declares the Retrofit suspend calls for comments: paged top-level comments, a reply list without
 * paging, deletion, report types, and reporting a comment.
 */
package com.talbelix.music.net.api

import com.talbelix.music.base.model.YjComment
import com.talbelix.music.base.model.YjReportType
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.result.PageResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 评论接口
 */
interface CommentApi {

    /**
     * 一级评论，ext 中带评论总数 commentCount
     */
    @GET("comment/list")
    suspend fun getParentComment(
        @Query("resourceId") resourceId: Int,
        @Query("resourcesType") resourcesType: Int,
        @Query("pageNum") page: Int,
        @Query("pageSize") pageSize: Int
    ): PageResult<YjComment>

    /**
     * 评论的回复
     */
    @GET("comment/sonList")
    suspend fun getSubComment(@Query("id") id: Int): ApiResult<List<YjComment>>

    /**
     * Deletes one comment by id, sent form-encoded.
     */
    @FormUrlEncoded
    @POST("comment/delete")
    suspend fun deleteComment(@Field("id") id: Int): ApiResult<Any>

    /**
     * 举报类型
     */
    @GET("commonType/reportType")
    suspend fun getReportTypeList(): ApiResult<List<YjReportType>>

    /**
     * Reports a comment with a report type id and free text, all sent as form fields.
     */
    @FormUrlEncoded
    @POST("comment/report")
    suspend fun submitReportComment(
        @Field("commentId") commentId: Int,
        @Field("typeId") typeId: Int,
        @Field("content") content: String
    ): ApiResult<Any>
}
