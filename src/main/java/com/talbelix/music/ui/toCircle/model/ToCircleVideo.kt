package com.talbelix.music.ui.toCircle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 圈子视频或图集
 *
 */
@Parcelize
data class ToCircleVideo(
    /** 图集或视频 */
    val type: Int,
    /** 图集或视频封面图 */
    val cover: String?,
    /** 播放url */
    val videoUrl: String?,
    /** 文章标题 */
    val title: String,
    /** 九宫格图片组 */
    val imgs: List<String>?
) : Parcelable
