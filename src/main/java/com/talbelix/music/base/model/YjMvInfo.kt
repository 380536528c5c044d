/*
 * Immutable value holder pairing a required YjMv with a nullable userInfo string and a nullable
 * YjSong.
 */
package com.talbelix.music.base.model

data class YjMvInfo(
    val mvInfo : YjMv,
    val userInfo : String?,
    val musicInfo : YjSong?
)
