/*
 * Holds a lyric response: three numeric codes plus nullable lyric and translation text.
 */
package com.talbelix.music.base.model

data class QQSongLrc(
    val code: Int,
    val lyric: String?,
    val retcode: Int,
    val subcode: Int,
    val trans: String?
)
