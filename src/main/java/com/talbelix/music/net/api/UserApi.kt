package com.talbelix.music.net.api

import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.model.YjAddressBook
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.model.YjMakeKtvSong
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.model.YjRelationUser
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjUserInfo
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.result.LoginResult
import com.talbelix.music.net.result.Page2Result
import com.talbelix.music.net.result.PageResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 用户接口
 */
interface UserApi {

    /**
     * 获取验证码
     */
    @GET("user/verificationCode")
    suspend fun getVerificationCode(
        @Query("userPhone") userPhone: String,
        @Query("vType") vType: Int
    ): ApiResult<Any>

    /**
     * 验证手机号
     */
    @GET("user/verificationPhone")
    suspend fun verificationPhone(@Query("phone") phone: String): ApiResult<Int>

    /**
     * 注册
     */
    @POST("user/register")
    @FormUrlEncoded
    suspend fun register(
        @Field("userAccount") userAccount: String,
        @Field("userPassword") userPassword: String,
        @Field("code") code: String,
        @Field("recommendCode") recommendCode: String,
        @Field("wxOpenId") wxOpenId: String,
        @Field("unionid") unionId: String,
        @Field("wxNickName") wxNickName: String
    ): ApiResult<Any>

    /**
     * 密码登录
     */
    @POST("user/loginpwd")
    @FormUrlEncoded
    suspend fun loginPwd(@Field("userAccount") userAccount: String, @Field("userPassword") userPassword: String): LoginResult

    /**
     * 验证码登录
     */
    @POST("user/loginByCode")
    @FormUrlEncoded
    suspend fun loginByCode(@Field("userAccount") userAccount: String, @Field("code") code: String): LoginResult

    /**
     * 微信登录
     */
    @GET("appWx/wxLogin")
    suspend fun wxLogin(@Query("openId") openId: String, @Query("unionid") unionId: String): ApiResult<String>

    /**
     * 微信绑定
     */
    @GET("appWx/wxBind")
    suspend fun wxBind(
        @Query("openId") openId: String,
        @Query("unionid") unionId: String,
        @Query("nickName") nickName: String
    ): ApiResult<Any>

    /**
     * 查询微信登录是否绑定手机号
     */
    @GET("appWx/wxBindCheck")
    suspend fun checkWxBind(): ApiResult<Boolean>

    /**
     * 微信绑定手机号
     */
    @GET("appWx/wxBindByPhone")
    suspend fun wxBindPhone(
        @Query("openId") openId: String,
        @Query("unionid") unionId: String,
        @Query("nickName") nickName: String,
        @Query("phoneNum") phoneNum: String,
        @Query("code") code: String
    ): ApiResult<String>

    /**
     * 解绑微信
     */
    @GET("appWx/wxUnbindByPhone")
    suspend fun unbindWechat(
        @Query("phoneNum") phone: String,
        @Query("code") code: String
    ): ApiResult<Any>

    /**
     * 获取当前用户信息
     */
    @GET("user/queryUser?queryType=1")
    suspend fun myUserInfo(): ApiResult<YjUserInfo>

    /**
     * 获取用户详情
     */
    @GET("user/userDetail?queryType=1")
    suspend fun getUserDetail(@Query("id") id: Int): ApiResult<UserDetail>

    /**
     * 获取用户详情
     */
    @GET("user/userDetail?queryType=2")
    suspend fun getMyUserDetail(@Query("id") id: Int = 0): ApiResult<UserDetail>

    /**
     * 获取用户详情和资产
     */
    @GET("user/userDetail?queryType=2&isOwn=1")
    suspend fun getMyUserDetailOwn(@Query("id") id: Int = 0): ApiResult<UserDetail>

    /**
     * 获取关注列表
     */
    @GET("guanzhu/relationship")
    suspend fun getRelationShip(
        @Query("queryType") queryType: Int,
        @Query("personType") personType: Int,
        @Query("pageNum") pageNum: Int
    ): PageResult<YjRelationUser>

    /**
     * 获取关注列表
     */
    @GET("guanzhu/relationship")
    suspend fun getUserRelationShip(
        @Query("userId") userId: Int,
        @Query("queryType") queryType: Int,
        @Query("personType") personType: Int,
        @Query("pageNum") pageNum: Int
    ): PageResult<YjRelationUser>

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("guanzhu/doGuanzhuById")
    suspend fun followUser(@Field("userId") userId: Int): ApiResult<Any>

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("guanzhu/cancelGuanzhuById")
    suspend fun unfollowUser(@Field("userId") userId: Int): ApiResult<Any>

    /**
     * 获取发布的歌曲
     */
    @GET("user/issueMusic?queryType=2&pageSize=20")
    suspend fun getMyPublishSongs(@Query("pageNum") pageNum: Int): ApiResult<List<YjSong>>

    /**
     * 获取发布的mv
     */
    @GET("user/issueMv?queryType=2&pageSize=20")
    suspend fun getMyPublishMvs(@Query("pageNum") pageNum: Int): ApiResult<List<YjMv>>

    /**
     * 获取发布的专辑
     */
    @GET("user/issueZhuanji?queryType=2&pageSize=20")
    suspend fun getMyPublishAlbums(@Query("pageNum") pageNum: Int, @Query("albumName") albumName: String = ""): ApiResult<List<YjAlbum>>

    /**
     * 获取发布的ktv音乐
     */
    @GET("user/worksMusic?status=1&isfufei=0&pageSize=20")
    suspend fun getWorksMusic(@Query("pageNum") page: Int, @Query("keyword") keyword: String = ""): Page2Result<YjMakeKtvSong>

    /**
     * 忘记密码
     */
    @POST("user/forget")
    @FormUrlEncoded
    suspend fun forgetPassword(
        @Field("userAccount") userAccount: String,
        @Field("userPassword") userPassword: String,
        @Field("code") code: String
    ): ApiResult<Any>

    /**
     * 修改密码
     */
    @POST("mineSetting/updatePassword")
    @FormUrlEncoded
    suspend fun updatePassword(
        @Field("originalPass") originalPass: String,
        @Field("newPass") newPass: String
    ): ApiResult<Any>

    /**
     * 更新资料
     */
    @POST("mineSetting/updatePersonal")
    @FormUrlEncoded
    suspend fun updateUserInfo(
        @Field("uimg") head: String,
        @Field("yname") name: String,
        @Field("xingbie") gender: String,
        @Field("diqu") area: String,
        @Field("shengri") birthday: String,
        @Field("gexing") sign: String
    ): ApiResult<Any>

    /**
     * 修改手机号
     */
    @POST("mineSetting/updateUserTel")
    @FormUrlEncoded
    suspend fun updateUserTel(
        @Field("oldTel") oldTel: String,
        @Field("newTel") newTel: String,
        @Field("oldSmsCode") oldSmsCode: String,
        @Field("newSmsCode") newSmsCode: String
    ): ApiResult<Any>

    /**
     * 获取通讯录列表
     */
    @GET("mailList/list")
    suspend fun getAddressBookList(): ApiResult<List<YjAddressBook>>

    /**
     * 设置隐私空间
     */
    @POST("mineSetting/privacy")
    @FormUrlEncoded
    suspend fun setPrivacy(@Field("privacy") privacy: Int): ApiResult<Any>

    /**
     * 设置头像
     */
    @POST("user/addUserImage")
    @FormUrlEncoded
    suspend fun addUserImage(@Field("photoImage") photoImage: String): ApiResult<Any>

    /**
     * 查询音乐人资料审核状态
     */
    @GET("yyrDetail/appDetail")
    suspend fun getMusicianMaterial(): ApiResult<String>

    /**
     * 退出登录
     */
    @GET("user/signOutLogin")
    suspend fun logout(): ApiResult<Any>

    /**
     * 注销账户
     */
    @POST("mineSetting/cancellation")
    @FormUrlEncoded
    suspend fun cancellationAccount(
        @Field("phoneNum") phone: String,
        @Field("code") code: String
    ): ApiResult<Any>

    /**
     * 生成邀请码
     */
    @GET("user/produceInvitationCode")
    suspend fun produceInvitationCode(): ApiResult<String>

    // 扫码登录相关接口

    /**
     * 扫码成功，取消登录
     */
    @GET("user/qrcodeCancel")
    suspend fun qrcodeCancel(@Query("qrcodeToken") qrcodeToken: String): ApiResult<Any>

    /**
     * 扫码成功，确认登录
     */
    @GET("user/qrcodeConfirm")
    suspend fun qrcodeConfirm(@Query("qrcodeToken") qrcodeToken: String): ApiResult<Any>

    /**
     * 扫码成功，只扫码
     */
    @GET("user/qrcodeScanned")
    suspend fun qrcodeScanned(@Query("qrcodeToken") qrcodeToken: String): ApiResult<Any>
}
