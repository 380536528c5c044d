package com.talbelix.music.base.model

/**
 * Unlock threshold and amount are separate fields, ye being numeric and nmoney text.
 */
data class YjQuickCharge(
    val id: Int,
    val ye : Int,//阈值 （充值的数额累计达到该值时解锁）
    val nmoney: String,//充值的金额
    val nsort : Int,//排序
    var checked: Boolean = false
)
