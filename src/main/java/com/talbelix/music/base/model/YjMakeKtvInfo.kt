/*
 * Value holder with a non-null integer id and three nullable strings.
 */
package com.talbelix.music.base.model

data class YjMakeKtvInfo(
    val id: Int,
    val ktvfee: String?,
    val mname: String?,
    val nemail: String?,
)
