/*
 * Holds one charge option that fastjson maps from the keys each @JSONField names, plus a local
 * checked flag that defaults to false.
 */
package com.talbelix.music.base.model

import com.alibaba.fastjson.annotation.JSONField

data class YjRefuelCharge(
    @JSONField(name = "id") val id: Int,
    @JSONField(name = "nmoney") val nmoney: String,
    @JSONField(name = "nsort") val nsort: Int,
    @JSONField(name = "nstate") val nstate: Int,
    @JSONField(name = "type") val type: Int,
    @JSONField(name = "ye") val ye: Int,
    var checked: Boolean = false
)
