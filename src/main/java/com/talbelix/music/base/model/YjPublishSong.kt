/*
 * Describes a published song as fastjson decodes it, with nullable strings and a nullable nested
 * list of BangList entries.
 */
package com.talbelix.music.base.model

import com.alibaba.fastjson.annotation.JSONField

data class YjPublishSong(
    @JSONField(name = "bangList")
    val bangList: List<BangList>?,
    @JSONField(name = "bf")
    val bf: Int,
    @JSONField(name = "dabangCount")
    val dabangCount: Int,
    @JSONField(name = "failReson")
    val failReson: String?,
    @JSONField(name = "id")
    val id: Int,
    @JSONField(name = "mimg")
    val mimg: String?,
    @JSONField(name = "mname")
    val mname: String?,
    @JSONField(name = "ncreateTime")
    val ncreateTime: String?,
    @JSONField(name = "singer")
    val singer: String?,
    val mvCheck: Boolean,
    val ktvCheck: Boolean,
    val mvLabel: Boolean
){
    /**
     * Each nested entry holds three nullable strings that are matched by property name.
     */
    data class BangList(
        val bangName: String?,
        val mingci: String?,
        val time: String?
    )
}
