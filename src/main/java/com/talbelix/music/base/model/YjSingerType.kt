/*
 * Holds a singer category: a numeric id plus a nullable name and image string.
 */
package com.talbelix.music.base.model

data class YjSingerType(val id: Int,
                        val fname: String?,
                        val fimg: String?)
