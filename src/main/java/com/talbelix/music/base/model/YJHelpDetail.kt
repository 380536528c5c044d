/*
 * Plain value record of nullable strings plus one integer, ntype, compared field by field.
 */
package com.talbelix.music.base.model

data class YJHelpDetail(
    val content: String?,
    val contentImg: String?,
    val yeCount: String?,
    val uimg: String?,
    val yname: String?,
    val ztime: String?,
    val ntype: Int
)
