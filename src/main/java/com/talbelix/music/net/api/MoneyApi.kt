package com.talbelix.music.net.api

import com.talbelix.music.base.model.YJHelpDetail
import com.talbelix.music.base.model.YjChargeRecord
import com.talbelix.music.base.model.YjExpenseDetail
import com.talbelix.music.base.model.YjIncomeDetail
import com.talbelix.music.base.model.YjPrice
import com.talbelix.music.base.model.YjQuickCharge
import com.talbelix.music.base.model.YjRandomReward
import com.talbelix.music.base.model.YjRefuelBill
import com.talbelix.music.base.model.YjRefuelCharge
import com.talbelix.music.base.model.YjRefuelRules
import com.talbelix.music.base.model.YjRefuelSong
import com.talbelix.music.base.model.YjRewardList
import com.talbelix.music.base.model.YjTixianInfo
import com.talbelix.music.base.model.YjWithDrawRecord
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.result.PageResult
import com.talbelix.music.ui.mine.lottery.RewardViewModel
import com.talbelix.music.util.pay.YjPayParam
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for money flows: quick charge, payment orders, refuel (jiayou), withdrawal,
 * assists, income and expense details, and the lottery. Amounts such as totalAmount, nmoney and
 * tixianAmount are sent as strings, so callers format them before the call and this layer does no
 * numeric checks. createOrder and createMakeKtvOrder both post to pay/createOrder but send
 * different extra fields (rechargeId versus mids and ktvemail), so orderType must match the field
 * set supplied. Note that refuelSong maps orderValidTime onto the server field spelled
 * orderInvaidTime; the wire name must stay as written. getRefuelSongList defaults pageSize to 20
 * when callers omit it. getIncomeDetail and getExpenseDetail share one endpoint and are told apart
 * only by the fixed queryType 1 or 2 in the path. rewardSubmitResult is marked deprecated and kept
 * only for existing callers.
 */
interface MoneyApi {

    /*==================================充值==================================*/

    /**
     * 快充价格列表
     */
    @GET("recharge/rechargeList")
    suspend fun getQuickChargeList(): ApiResult<List<YjQuickCharge>>

    /**
     * 充值
     *
     * @param ye 充值参数 ye
     * @param nmoney 充值金额
     */
    @FormUrlEncoded
    @POST("recharge/doRecharge")
    suspend fun charge(
        @Field("ye") ye: Int,
        @Field("nmoney") nmoney: String
    ): ApiResult<Any>

    /**
     * 创建支付订单
     *
     * @param payType 支付方式
     * @param totalAmount 金额
     * @param orderType 订单类型
     * @param rechargeId 快充id
     */
    @FormUrlEncoded
    @POST("pay/createOrder")
    suspend fun createOrder(
        @Field("payType") payType: Int,
        @Field("totalAmount") totalAmount: String,
        @Field("orderType") orderType: Int,
        @Field("rechargeId") rechargeId: Int
    ): ApiResult<YjPayParam>

    /**
     * 查询订单中的支付状态
     *
     * @param orderNo 订单号
     */
    @GET("pay/queryOrderNum")
    suspend fun queryOrderState(@Query("orderNo") orderNo: String): ApiResult<Int>

    /*==================================加油==================================*/

    /**
     * 创建定制KTV订单
     *
     * @param payType 支付方式
     * @param totalAmount 金额
     * @param orderType 订单类型
     * @param mids 音乐id
     * @param ktvEmail 用户邮箱
     */
    @FormUrlEncoded
    @POST("pay/createOrder")
    suspend fun createMakeKtvOrder(
        @Field("payType") payType: Int,
        @Field("totalAmount") totalAmount: String,
        @Field("orderType") orderType: Int,
        @Field("mids") mids: String,
        @Field("ktvemail") ktvEmail: String
    ): ApiResult<YjPayParam>

    /**
     * 加油账单列表
     *
     * @param month 月份
     * @param page 页数
     */
    @GET("jyrecharge/rechargeRecord")
    suspend fun getRefuelBillList(
        @Query("month") month: String,
        @Query("pageNum") page: Int
    ): ApiResult<List<YjRefuelBill>>


    /**
     * 加油金额
     *
     * @param mid 音乐id
     * @param likeCount 收藏数量
     * @param likeRefuelCount 收藏金额
     * @param downloadCount 下载数量
     * @param downloadRefuelCount 下载金额
     * @param playCount 播放数量
     * @param playRefuelCount 播放金额
     * @param commentCount 评论数量
     * @param commentRefuelCount 评论金额
     * @param totalRefuelCount 总金额
     * @param orderValidTime 订单失效时间
     */
    @FormUrlEncoded
    @POST("jiayou/jiayou")
    suspend fun refuelSong(
        @Field("mid") mid: Int,
        @Field("sccount") likeCount: Int,
        @Field("scbicount") likeRefuelCount: Int,
        @Field("xzcount") downloadCount: Int,
        @Field("xzbicount") downloadRefuelCount: Int,
        @Field("bfcount") playCount: Int,
        @Field("bfbicount") playRefuelCount: Int,
        @Field("plcount") commentCount: Int,
        @Field("plbicount") commentRefuelCount: Int,
        @Field("lmoney") totalRefuelCount: Int,
        @Field("orderInvaidTime") orderValidTime: Int
    ): ApiResult<Any>

    /**
     * 加油规则列表
     */
    @GET("jyrecharge/orderRechargeList")
    suspend fun getRefuelRules(): ApiResult<YjRefuelRules>

    /**
     * 加油金额列表
     */
    @GET("jyrecharge/rechargeList")
    suspend fun getRefuelChargeList(): ApiResult<List<YjRefuelCharge>>

    /**
     * 加油歌曲搜索
     *
     * @param page 当前页
     * @param search 搜索字段
     * @param pageSize 每页数量
     */
    @GET("jiayou/queryjiayouList")
    suspend fun getRefuelSongList(
        @Query("pageNum") page: Int,
        @Query("mname") search: String,
        @Query("pageSize") pageSize: Int = 20
    ): ApiResult<List<YjRefuelSong>>

    /*==================================提现==================================*/

    /**
     * 提现信息
     */
    @GET("tixian/search")
    suspend fun getTixianInfo(): ApiResult<YjTixianInfo>

    /**
     * 提现:
     *
     * @param tixianAmount 提现金额
     * @param bankNo 银行卡/支付宝帐号
     * @param kaihuhang 开户行
     * @param kaihuming 开户名
     */
    @FormUrlEncoded
    @POST("tixian/doTixian")
    suspend fun doTixian(
        @Field("tixianAmount") tixianAmount: String,
        @Field("cid") bankNo: String,
        @Field("kaihuhang") kaihuhang: String,
        @Field("kaihuming") kaihuming: String
    ): ApiResult<Any>

    /**
     * 已提现列表：
     *
     * @param page 页码
     */
    @GET("tixian/record")
    suspend fun getWithDrawRecords(@Query("pageNum") page: Int): PageResult<YjWithDrawRecord>

    /*==================================助力==================================*/

    /**
     * 提交助力信息：
     *
     * @param id 助力对象id
     * @param type 助力类型
     * @param goodsId 助力的物品id
     */
    @FormUrlEncoded
    @POST("zhuli/doZhuli")
    suspend fun doZhuli(@Field("id") id: Int, @Field("ztype") type: Int,@Field("goodsId") goodsId: Int): ApiResult<Any>

    /**
     * 助力记录列表
     *
     * @param id 助力对象id
     * @param type 助力类型
     * @param page 页码
     */
    @GET("zhuli/zhuliContentWithPage")
    suspend fun getHelpDetail(
        @Query("id") id: Int,
        @Query("ztype") type: Int,
        @Query("pageNum") page: Int
    ): PageResult<YJHelpDetail>

    /*==================================收支明细==================================*/

    /**
     * 获取我的乐音币收入明细
     *
     * @param detailType  明细分类
     * @param page  页码
     */
    @GET("yinyuebi/moneyDetail?queryType=1")
    suspend fun getIncomeDetail(
        @Query("detailType") detailType: Int,
        @Query("pageNum") page: Int
    ): PageResult<YjIncomeDetail>

    /**
     * 获取我的乐音币支出明细
     *
     * @param detailType  明细分类
     * @param page  页码
     */
    @GET("yinyuebi/moneyDetail?queryType=2")
    suspend fun getExpenseDetail(
        @Query("detailType") atype: Int,
        @Query("pageNum") cpage: Int
    ): PageResult<YjExpenseDetail>

    /*==================================充值记录==================================*/

    /**
     *  充值记录
     */
    @GET("recharge/rechargeRecord")
    suspend fun getChargeRecordList(): ApiResult<List<YjChargeRecord>>

    /*==================================奖品==================================*/

    /**
     * 抽奖获得奖品列表
     *
     * @param page 分页
     */
    @GET("choujiang/chouJiangHistory")
    suspend fun getChoujiangHistory(@Query("pageNum") page: Int): PageResult<YjRewardList>

    /*==================================详情==================================*/

    /**
     * 抽奖规则列表
     */
    @GET("choujiang/rules")
    suspend fun getRandomRewards(): ApiResult<List<YjRandomReward>>

    /*==================================抽奖==================================*/

    /**
     * 用户剩余抽次数
     */
    @GET("choujiang/surplus")
    suspend fun getRewardRemainCount(): ApiResult<Int>

    /**
     * 生成抽奖结果
     */
    @GET("choujiang/clickChouJiang")
    suspend fun getRewardResult(): ApiResult<RewardViewModel.ChoujiangResult>

    /**
     * 根据抽奖规则提交中奖记录
     */
    @Deprecated(message = "作废")
    @FormUrlEncoded
    @POST("choujiang/submitResult")
    suspend fun rewardSubmitResult(@Field("ruleId") ruleId: Int): ApiResult<Any>

    /**
     * 填写物流信息
     *
     * @param rewardId 中奖记录 ID
     * @param name 收件人姓名
     * @param phone 收件人电话
     * @param address 收件人地址
     */
    @FormUrlEncoded
    @POST("choujiang/inputReceivingInfo")
    suspend fun rewardInputReceivingInfo(
        @Field("logId") rewardId: Int,
        @Field("recipient") name: String,
        @Field("recipientPhone") phone: String,
        @Field("recipientAddress") address: String
    ): ApiResult<Any>

    /*==================================参数==================================*/

    /**
     *  参数查询价格
     *
     * @param productType 产品类型
     */
    @GET ("pay/queryAllPlatformProductFee")
    /**
     * productType is sent under the query name iosProduct, so the Kotlin parameter name and the
     * wire name differ; renaming the parameter does not change the request.
     */
    suspend fun queryPrice(
        @Query("iosProduct") productType: Int
    ): ApiResult<YjPrice>

}
