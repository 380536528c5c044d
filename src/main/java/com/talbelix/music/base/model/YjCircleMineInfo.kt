/*
 * Maps a JSON object onto nine nullable String fields through fastjson, with each JSONField name
 * equal to its property name. equals and hashCode are written out by hand over all nine fields, so
 * two instances match only when every field matches, with null equal to null.
 */
package com.talbelix.music.base.model

import com.alibaba.fastjson.annotation.JSONField

data class YjCircleMineInfo(
    @JSONField(name = "bf")
    val bf: String?,
    @JSONField(name = "fx")
    val fx: String?,
    @JSONField(name = "gexing")
    val gexing: String?,
    @JSONField(name = "pl")
    val pl: String?,
    @JSONField(name = "uimg")
    val uimg: String?,
    @JSONField(name = "userLevel")
    val userLevel: String?,
    @JSONField(name = "xingbie")
    val xingbie: String?,
    @JSONField(name = "yname")
    val yname: String?,
    @JSONField(name = "zan")
    val zan: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A non-YjCircleMineInfo or null argument is unequal.
        if (other !is YjCircleMineInfo) return false

        if (bf != other.bf) return false
        if (fx != other.fx) return false
        if (gexing != other.gexing) return false
        if (pl != other.pl) return false
        if (uimg != other.uimg) return false
        if (userLevel != other.userLevel) return false
        if (xingbie != other.xingbie) return false
        if (yname != other.yname) return false
        if (zan != other.zan) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0, so
        // all fields null gives 0.
        var result = bf?.hashCode() ?: 0
        result = 31 * result + (fx?.hashCode() ?: 0)
        result = 31 * result + (gexing?.hashCode() ?: 0)
        result = 31 * result + (pl?.hashCode() ?: 0)
        result = 31 * result + (uimg?.hashCode() ?: 0)
        result = 31 * result + (userLevel?.hashCode() ?: 0)
        result = 31 * result + (xingbie?.hashCode() ?: 0)
        result = 31 * result + (yname?.hashCode() ?: 0)
        result = 31 * result + (zan?.hashCode() ?: 0)
        return result
    }
}
