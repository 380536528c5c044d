package com.talbelix.music.net.api

import com.talbelix.music.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit service for the musician certification flow. Business applicants call
 * applyBusinessMusicianStep1 then Step2; individuals call personalApplyMusicianStep1 then Step2.
 * applyMusicianStep3 takes no fields and submits whatever was stored by the earlier steps, so it
 * only makes sense after those steps have succeeded. Several Kotlin names differ from their wire
 * names: companySimpleName is sent as companyMinName and companyEmail as email, so the
 * annotations, not the parameter names, decide what the server receives. Image parameters such as
 * certPositive, certBack and yyzzUrl are plain strings, so files must already be uploaded and
 * passed here as URLs or identifiers. getCurrentStep in MineApi reports how far this flow has
 * progressed.
 */
interface MusicianApi {

    /*==================================音乐人==================================*/

    /**
     * 音乐人-申请企业认证信息1
     *
     * @param realName            真实姓名
     * @param certificatesType    证件类型
     * @param certPositive        证件照片正面
     * @param certBack            证件照反面
     * @param certNum             证件号
     * @param yyzzUrl             营业执照url
     */
    @FormUrlEncoded
    @POST("businessMusician/applyBusinessMusicianStep1")
    suspend fun applyBusinessMusicianStep1(
        @Field("realName") realName: String,
        @Field("certificatesType") certificatesType: Int,
        @Field("certPositive") certPositive: String,
        @Field("certBack") certBack: String,
        @Field("certNum") certNum: String,
        @Field("yyzzUrl") yyzzUrl: String
    ): ApiResult<Any>

    /**
     * 音乐人-申请企业认证信息2
     *
     * @param fName                 企业法人姓名
     * @param certNum               企业法人证件号
     * @param companyName           公司名称
     * @param phoneNum              电话
     * @param phoneNumCode          验证码
     * @param zzjgCode              组织机构代码
     * @param bankNum               银行账号
     * @param kaihuhang             开户银行
     * @param kaihuming             银行开户名
     * @param companySimpleName     公司简称
     * @param companyEmail          公司邮箱
     */
    @FormUrlEncoded
    @POST("businessMusician/applyBusinessMusicianStep2")
    suspend fun applyBusinessMusicianStep2(
        @Field("fName") fName: String,
        @Field("certNum") certNum: String,
        @Field("companyName") companyName: String,
        @Field("phoneNum") phoneNum: String,
        @Field("phoneNumCode") phoneNumCode: String,
        @Field("zzjgCode") zzjgCode: String,
        @Field("bankNum") bankNum: String,
        @Field("kaihuhang") kaihuhang: String,
        @Field("kaihuming") kaihuming: String,
        @Field("companyMinName") companySimpleName: String,
        @Field("email") companyEmail: String
    ): ApiResult<Any>

    /**
     * 音乐人-申请个人认证信息3（提交审核）
     *
     */
    @POST("musician/applyMusicianStep3")
    suspend fun applyMusicianStep3(): ApiResult<Any>

    /**
     * 个人申请音乐人认证信息第1步
     *
     * @param mType 认证类型
     * @param realName 真实姓名
     * @param certificatesType 证件类型
     * @param certPositive 证件正面url
     * @param certBack 证件反面url
     * @param certNum 证件号
     */
    @FormUrlEncoded
    @POST("musician/applyMusicianStep1")
    suspend fun personalApplyMusicianStep1(
        @Field("mType") mType: Int,
        @Field("realName") realName: String,
        @Field("certificatesType") certificatesType: Int,
        @Field("certPositive") certPositive: String,
        @Field("certBack") certBack: String,
        @Field("certNum") certNum: String
    ): ApiResult<Any>

    /**
     * 个人申请音乐人认证第二步
     *
     * @param applyType 申请类型
     * @param singerId 已有歌手的id
     * @param head 歌手头像
     * @param musicianType 音乐人类型
     * @param brief 歌手简介
     * @param phone 手机号
     * @param phoneCode 验证码
     * @param bankNo 银行卡
     * @param bankkaihuhang 开户行
     * @param bankkaihuxingming 银行开户名字
     * @param yname 姓名
     */
    @FormUrlEncoded
    @POST("musician/applyMusicianStep2")
    suspend fun personalApplyMusicianStep2(
        @Field("applyType") applyType: Int,
        @Field("singerId") singerId: Int,
        @Field("head") head: String,
        @Field("musicianType") musicianType: String,
        @Field("brief") brief: String,
        @Field("phone") phone: String,
        @Field("phoneCode") phoneCode: String,
        @Field("bankNo") bankNo: String,
        @Field("bankkaihuhang") bankkaihuhang: String,
        @Field("bankkaihuxingming") bankkaihuxingming: String,
        @Field("yname") yname: String
    ): ApiResult<Any>

    /**
     * All three id parameters are single strings, so callers pass any list of ids already joined
     * into one value; the response is untyped and left to the caller to interpret.
     */
    @FormUrlEncoded
    @POST("musician/getMusicHaveMe")
    suspend fun getMusicHaveMe(
        @Field("singerIds") singerIds: String,
        @Field("quIds") quIds: String,
        @Field("ciIds") ciIds: String
    ): ApiResult<Any>

}
