/*
 * Holds one song record that fastjson maps from the keys named in each @JSONField; the counts are
 * Int, while lmoney and each bicount field are Double.
 */
package com.talbelix.music.base.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * mimg has no annotation, so it binds by its property name; only mimg, createTime, mname and
 * singer accept null.
 */
data class YjRefuelSong(
    @JSONField(name = "bfbicount") val bfbicount: Double,
    @JSONField(name = "bfcount") val bfcount: Int,
    @JSONField(name = "createTime") val createTime: String?,
    @JSONField(name = "id") val id: Int,
    @JSONField(name = "lmoney") val lmoney: Double,
    @JSONField(name = "mid") val mid: Int,
    @JSONField(name = "mname") val mname: String?,
    @JSONField(name = "plbicount") val plbicount: Double,
    @JSONField(name = "plcount") val plcount: Int,
    @JSONField(name = "scbicount") val scbicount: Double,
    @JSONField(name = "sccount") val sccount: Int,
    @JSONField(name = "singer") val singer: String?,
    @JSONField(name = "status") val status: Int,
    @JSONField(name = "uid") val uid: Int,
    @JSONField(name = "xzbicount") val xzbicount: Double,
    @JSONField(name = "xzcount") val xzcount: Int,
    val mimg: String?
)
