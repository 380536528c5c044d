/*
 * Holds one immutable value record and its two nested record types; being data classes, all three
 * get value-based equals, hashCode, toString and copy.
 */
package com.talbelix.music.base.model

/**
 * Only ntype and paiming are non-null Ints; every other field, including the nested ztb, ztmusic
 * and zrank objects, may be null, so readers must check each one before use.
 */
data class YjExpenseDetail (val musicAlbmName: String?,val musicImg: String?,
                            val musicName: String?,val musicSingerName: String?,
                            val ntype: Int,val yinyuebi: String?,
                            val zhuliContent: String?,val zhuliContentImg: String?,
                            val zhuliTime: String?,val zhuliUser: String?,
                            val zhuliUserHead: String?,val zhuliUserYinyueren: String?,
                            val ztb: Ztb ?,val ztmusic: YjSong ?,
                            val  lmoney: String?,val paiming: Int,
                            val  ltime : String?,val zrank: Zrank?,
                            val  lname: String?){
    data class Ztb(val id: Int, val bname: String?)
    data class Zrank(val name: String?)
}
