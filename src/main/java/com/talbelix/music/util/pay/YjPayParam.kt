/*
 * Holds a payment response read with fastjson: one object that carries the order and several
 * optional payment payloads, with each nested class matching one JSON sub-object.
 */
package com.talbelix.music.util.pay

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every payload field is nullable, so a response that carries only some payment methods still
 * binds, and callers must null-check before use. weiXinCodePayVo has no JSONField annotation, so
 * its key is the property name.
 */
data class YjPayParam(
    @JSONField(name = "alipayInfo")
    val alipayInfo: String?,
    @JSONField(name = "orderInfo")
    val orderInfo: OrderInfo?,
    @JSONField(name = "webVo")
    val webVo: String?,
    @JSONField(name = "wxInfo")
    val wxInfo: WxInfo?,
    val weiXinCodePayVo: WeiXinCodePayVo?
) {
    /**
     * Order record in which the numeric fields are non-nullable, unlike the text fields.
     */
    data class OrderInfo(
        @JSONField(name = "createBy")
        val createBy: String?,
        @JSONField(name = "createTime")
        val createTime: String?,
        @JSONField(name = "id")
        val id: Int,
        @JSONField(name = "orderAmount")
        val orderAmount: Double,
        @JSONField(name = "orderDesc")
        val orderDesc: String?,
        @JSONField(name = "orderNo")
        val orderNo: String?,
        @JSONField(name = "orderStatus")
        val orderStatus: Int,
        @JSONField(name = "orderTitle")
        val orderTitle: String?,
        @JSONField(name = "orderType")
        val orderType: Int,
        @JSONField(name = "payType")
        val payType: Int,
        @JSONField(name = "remark")
        val remark: String?,
        @JSONField(name = "thirdTradeNo")
        val thirdTradeNo: String?,
        @JSONField(name = "uid")
        val uid: Int,
        @JSONField(name = "uname")
        val uname: String?
    )

    /**
     * Each field binds to the JSON key given in its annotation, and zPackage is read from the key
     * "zPackage" exactly as written.
     */
    data class WxInfo(
        @JSONField(name = "appid")
        val appid: String?,
        @JSONField(name = "noncestr")
        val noncestr: String?,
        @JSONField(name = "partnerid")
        val partnerid: String?,
        @JSONField(name = "prepayid")
        val prepayid: String?,
        @JSONField(name = "sign")
        val sign: String?,
        @JSONField(name = "timestamp")
        val timestamp: String?,
        @JSONField(name = "zPackage")
        val zPackage: String?
    )

    /**
     * Unannotated, so codeUrl and sharePayText bind by property name.
     */
    data class WeiXinCodePayVo(
        val codeUrl: String?,
        val sharePayText: String?
    )
}
