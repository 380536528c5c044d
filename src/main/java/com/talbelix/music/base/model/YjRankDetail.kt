/*
 * Holds rank detail data; songs come both as a paged result and as a nullable plain list.
 */
package com.talbelix.music.base.model

import com.talbelix.music.net.result.PageResult

data class YjRankDetail(
    val cover: String?,
    val bname: String?,
    val musics: PageResult<YjSong>,
    val bfCount: Int,
    val startTime: String?,
    val endTime: String?,
    val musicList: List<YjSong>?
)
