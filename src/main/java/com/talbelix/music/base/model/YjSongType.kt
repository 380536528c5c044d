package com.talbelix.music.base.model

/**
 * 歌曲类型数据模型
 *
 * 封装歌曲所属类型的详细信息
 *
 * @property id 歌曲类型ID
 * @property sname 歌曲类型名称
 */
data class YjSongType(
    /** 歌曲类型ID */
    val id: Int,
    /** 歌曲类型名称 */
    val sname: String
)
