/*
 * Holds eight integer totals decoded by fastjson, with each property bound through @JSONField to a
 * key of the same name.
 */
package com.talbelix.music.base.model

import com.alibaba.fastjson.annotation.JSONField

data class YjMyMusicData(
    @JSONField(name = "bfTotal")
    val bfTotal: Int,
    @JSONField(name = "fsTotal")
    val fsTotal: Int,
    @JSONField(name = "plTotal")
    val plTotal: Int,
    @JSONField(name = "scTotal")
    val scTotal: Int,
    @JSONField(name = "yeBf")
    val yeBf: Int,
    @JSONField(name = "yeFs")
    val yeFs: Int,
    @JSONField(name = "yePl")
    val yePl: Int,
    @JSONField(name = "yeSc")
    val yeSc: Int
)
