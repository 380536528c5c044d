/*
 * Holds a user record and an optional nested Yqiye record as Kotlin data classes, with fastjson
 * annotations on the nested type's fields. Both are plain value holders with no logic, so
 * equality, hashing, copy and toString come from their constructor properties.
 */
package com.talbelix.music.base.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * Only id, userAccount, nstartyearfee, ntype and yqiye have no default and must always be passed.
 * The nullable strings default to "" but still accept an explicit null. The fields declared var
 * can be reassigned after construction.
 */
data class YjUserInfo(
    val id: Int,
    val userAccount: String,
    var userName: String? = "",
    var userHead: String? = "",
    val ye: Int = 0,
    val fs: Int = 0,
    val zl: Int = 0,
    val nguanzhu: Int = 0,
    val choujiang: Int = 0,
    val jf: Int = 0,
    var xingbie: String? = "",
    var shengri: String? = "",
    val status: Int = 0,
    var diqu: String? = "",
    val nuniqueid: String? = "",
    var gexing: String? = "",
    val nstartyearfee: String?,
    val ntype: Int,
    val yqiye: Yqiye?
) {
    data class Yqiye(
        val documentType: String?,
        @JSONField(name = "fname")
        val fname: String?,
        @JSONField(name = "fsfz")
        val fsfz: String?,
        @JSONField(name = "gname")
        val gname: String?,
        @JSONField(name = "id")
        val id: Int,
        @JSONField(name = "kaihuhang")
        val kaihuhang: String?,
        @JSONField(name = "kaihuming")
        val kaihuming: String?,
        @JSONField(name = "phone1")
        val phone1: String?,
        @JSONField(name = "qydaima")
        val qydaima: String?,
        @JSONField(name = "remark")
        val remark: Any?,
        @JSONField(name = "searchValue")
        val searchValue: Any?,
        @JSONField(name = "sfz1")
        val sfz1: String?,
        @JSONField(name = "sfz2")
        val sfz2: String?,
        @JSONField(name = "sh")
        val sh: Any?,
        @JSONField(name = "uid")
        val uid: Int?,
        val userPhone: String?,
        @JSONField(name = "yhcard")
        val yhcard: String?,
        @JSONField(name = "zhizhao")
        val zhizhao: String?,
        val mname: String?,
        val email: String?
    )
}
