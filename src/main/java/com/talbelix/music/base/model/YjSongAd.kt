/*
 * Describes an advert attached to a song, read by fastjson with each JSON key bound to the
 * property of the same name. Several fields are typed Any?, so whatever JSON value arrives for
 * them is kept as is. equals and hashCode cover all fourteen fields, so two ads are equal only
 * when every field matches.
 */
package com.talbelix.music.base.model

import com.alibaba.fastjson.annotation.JSONField

/*歌曲广告*/
data class YjSongAd(@JSONField(name = "bfType") val bfType: Int,
                    @JSONField(name = "bimg") val bimg: String?,
                    @JSONField(name = "burl") val burl: String?,
                    @JSONField(name = "client") val client: Int,
                    @JSONField(name = "clientType") val clientType: String?,
                    @JSONField(name = "id") val id: Int,
                    @JSONField(name = "musicId") val musicId: String?,
                    @JSONField(name = "number") val number: Any?,
                    @JSONField(name = "pimg") val pimg: Any?,
                    @JSONField(name = "pname") val pname: Any?,
                    @JSONField(name = "shangjiaTime") val shangjiaTime: String?,
                    @JSONField(name = "status") val status: Int,
                    @JSONField(name = "tqShowCount") val tqShowCount: Any?,
                    @JSONField(name = "xiajiaTime") val xiajiaTime: String?) {

    /**
     * Any? fields compare through the runtime objects' own equals, so a number and a string
     * holding the same digits are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YjSongAd) return false

        if (bfType != other.bfType) return false
        if (bimg != other.bimg) return false
        if (burl != other.burl) return false
        if (client != other.client) return false
        if (clientType != other.clientType) return false
        if (id != other.id) return false
        if (musicId != other.musicId) return false
        if (number != other.number) return false
        if (pimg != other.pimg) return false
        if (pname != other.pname) return false
        if (shangjiaTime != other.shangjiaTime) return false
        if (status != other.status) return false
        if (tqShowCount != other.tqShowCount) return false
        if (xiajiaTime != other.xiajiaTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31, matching the fields equals
        // checks; a null adds 0, so bfType 1 with a null bimg gives 31*1+0 = 31 after the second
        // step.
        var result = bfType
        result = 31 * result + (bimg?.hashCode() ?: 0)
        result = 31 * result + (burl?.hashCode() ?: 0)
        result = 31 * result + client
        result = 31 * result + (clientType?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + (musicId?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (pimg?.hashCode() ?: 0)
        result = 31 * result + (pname?.hashCode() ?: 0)
        result = 31 * result + (shangjiaTime?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + (tqShowCount?.hashCode() ?: 0)
        result = 31 * result + (xiajiaTime?.hashCode() ?: 0)
        return result
    }


}
