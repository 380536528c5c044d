package com.talbelix.music.base.model

/**
 * Relation record for one user; most text fields are nullable, so callers must allow for absent
 * values. Only ntype, meFollow and followMe are mutable, and meFollow and followMe default to
 * false, so they can be left out when constructing and set later. As a data class, equals and
 * hashCode cover these mutable fields too, so changing them changes equality.
 */
data class YjRelationUser(
    val albumCount: Int,
    val choujiang: String?,
    // 创建人
    val createBy: String?,
    // 创建时间
    val createTime: String?,
    // 地区
    val diqu: String?,
    // 是否互相关注
    val doubleGuanzhu: Boolean,
    val fs: Int,
    // 个性签名
    val gexing: String?,
    // 是否关注
    val guanzhuCheck: Boolean,
    // 用户表主键
    val id: Int,
    val jf: String?,
    val leiji: String?,
    // 用户id
    val myId: Int,
    val ncreateTimeStr: String?,
    // 关注数
    val nguanzhu: String?,
    // 隐私设置
    val nprivacy: String?,
    // 上级推荐人
    val nrefereeid: String?,
    val nstartyearfee: String?,
    var ntype: Int,
    // 用户唯一码
    val nuniqueid: String?,
    val otherId: Int,
    val params: String?,
    // 个人介绍
    val remark: String?,
    val searchValue: String?,
    // 生日
    val shengri: String?,
    // 歌曲数
    val songsCount: Int,
    val status: String?,
    val statusStr: String?,
    // 头像
    val uimg: String?,
    // 用户名
    val uname: String?,
    // 更新人
    val updateBy: String?,
    // 更新时间
    val updateTime: String?,
    // 密码
    val upwd: String?,
    val userType: String?,
    // 证件类型
    val useridentity: String?,
    // 证件类型
    val useridentityStr: String?,
    // 微信头像
    val wxHead: String?,
    // 微信昵称
    val wxNickName: String?,
    // 微信 openId
    val wxOpenId: String?,
    // 性别
    val xingbie: String?,
    val ye: String?,
    // 姓名,显示名字
    val yname: String?,
    val zl: String?,
    // 我是否关注了他？
    var meFollow: Boolean = false,
    // 是否关注了我？
    var followMe: Boolean = false
)
