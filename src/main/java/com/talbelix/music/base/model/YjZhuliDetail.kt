/*
 * Holds one zhuli entry as display fields: the music item with its artwork, the zhuli user and
 * head image, content, time, two yinyuebi values and ntype, which defaults to 0.
 */
package com.talbelix.music.base.model

data class YjZhuliDetail(
    val musicAlbmName: String?,
    val musicImg: String?,
    val musicName: String?,
    val musicSingerName: String?,
    val yinyuebi: String?,
    val zhuliContent: String?,
    val zhuliContentImg: String?,
    val zhuliTime: String?,
    val zhuliUser: String?,
    val zhuliUserHead: String?,
    val zhuliUserYinyueren: String?,
    val ntype: Int = 0, // 默认0 给谁加助力 : 0:给歌手， 2：给dj， 3：给唱片公司
    val yinyuebi2: String?
)
