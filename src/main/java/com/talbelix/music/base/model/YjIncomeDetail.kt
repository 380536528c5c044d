/*
 * Flat immutable record of one income entry. Most fields are nullable strings, so every reader
 * must handle null for them.
 */
package com.talbelix.music.base.model

/**
 * Only ntype, lmoney and mid are non-null Ints. The money and yinyuebi values stay strings, so any
 * arithmetic on them needs parsing first.
 */
data class YjIncomeDetail (
    val musicAlbmName: String?,
    val musicImg: String?,
    val musicName: String?,
    val musicSingerName: String?,
    val ntype: Int,
    val yinyuebi: String?,
    val zhuliContent: String?,
    val zhuliContentImg: String?,
    val zhuliTime: String?,
    val zhuliUser: String?,
    val zhuliUserHead: String?,
    val zhuliUserYinyueren: String?,
    val money: String?,
    val lname: String?,
    val ltime: String?,
    val lcontext: String?,
    val lmoney: Int,
    val mimg: String?,
    val songName: String?,
    val singerName: String?,
    val zname:String?,
    val createTime: String?,
    val mid: Int
)
