/*
 * Parcelable song-list detail; songList derives the summary YjSongList from its own fields.
 */
package com.talbelix.music.base.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 歌单详情
 * @param mineGedanCheck 是否是我的歌单
 * @param zanCheck 是否已点赞
 * @param ntype 创建者会员类型
 */
@Parcelize
data class YjSongListDetail(
    val id: Int,
    val uid: Int,
    var zan: Int,
    val gname: String?,
    val gimg: String?,
    val gsubmit: String?,
    val userName: String?,
    val bfCount: Int,
    var comment: Int,
    val zTmusics: List<YjSong>,
    val createTime: String?,
    val mineGedanCheck: Boolean,
    var zanCheck: Boolean,
    val ntype: Int,
    val userLevel: String?,
    val ztuser: ZtUser?
) : Parcelable {

    /**
     * Built anew on each read, so it reflects the current zan and comment, but a returned copy
     * does not follow later changes.
     */
    val songList: YjSongList
        get() = YjSongList(id, gname, gimg, gsubmit, bfCount, uid, userName, zan, comment)

    @Parcelize
    data class ZtUser(val id: Int, val uimg: String?) : Parcelable
}
