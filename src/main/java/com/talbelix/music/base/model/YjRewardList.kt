/*
 * Holds one reward record; its String fields may be null, while its Int fields cannot be.
 */
package com.talbelix.music.base.model

data class YjRewardList(
    val createTime: String?,
    val id: Int,
    val jn1: String?,
    val jn1Desc: Int,
    val jn1Id: Int,
    val jn1Status: Int,
    val jn1Time: String?,
    val userId: Int,
    val jzx: Int
)
