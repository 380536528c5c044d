/*
 * Models one entry of a multi-type comment list: either a comment that may carry one embedded item
 * (album, song list, track, MV or circle) or an ad banner slot, told apart by itemType. Equality
 * and hashing use only id. Nested content classes build detail or song models, filling fields they
 * lack with placeholders.
 */
package com.talbelix.music.base.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class YjComment(
    val albumContent: AlbumContent? = null,       //专辑
    val gedanContent: SongListContent? = null,    //歌单
    val id: Int = 0,
    val level: Int = 0,
    val musicContent: MusicContent? = null,       //音源
    val mvContent: MvContent? = null,             //MV
    val ntype: Int = 0,
    val pcontext: String? = null,
    val pid: Int = 0,
    val pname: String? = null,
    val pnum: String? = null,
    val ptime: String? = null,
    var sonSize: Int = 0,
    val tuquanContent: CircleContent? = null,     //圈子
    val uid: Int = 0,
    val uimg: String? = null,
    val uname: String? = null,
    val yid: Int = 0,
    val ipCity: String? = null,
    var zanCount: Int = 0,
    var zanCheck: Boolean = false,
    var isExpanded: Boolean = false,
    var canDelete: Boolean = false,
    val userLevel: String? = null,
    val adBanner: YjBanner? = null,
) : MultiItemEntity {
    /**
     * Declared outside the constructor, so data-class copy, toString and componentN ignore it; a
     * copied comment starts with an empty list.
     */
    var sonCommentList: MutableList<YjComment> = mutableListOf()

    /**
     * Every other field keeps its default, so banners have id 0 and compare equal to each other
     * and to any comment with id 0.
     */
    constructor(yjBanner: YjBanner) : this(adBanner = yjBanner)

    /**
     * 0 for a comment, 1 for a banner entry; the list adapter chooses the layout from this value.
     */
    override val itemType: Int
        get() {
            return if (adBanner == null) {
                0
            } else {
                1
            }
        }

    /**
     * Replaces the data-class equality, so entries with the same id are equal even when zanCount,
     * zanCheck or content differ; hashCode matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return id == (other as YjComment).id
    }

    override fun hashCode(): Int {
        return id
    }

    data class MusicContent(
        val id: Int,
        val sname: String?,
        val uname: String?,
        val duration: String?,
        val backUrl: String?,
        val albumName: String?,
    ) {
        fun toSong(): YjSong {
            // Only five content fields are passed on; the remaining arguments are 0 or empty
            // strings.
            return YjSong(id, sname, uname, 0, backUrl, "", 0, 0, "", "", albumName)
        }
    }

    data class AlbumContent(
        val id: Int,
        val aname: String?,
        val uname: String?,
        val createTime: String?,
        val backUrl: String?,
        val bfCount: Int,
    ) {
        fun toAlbumDetail(): YjAlbumDetail {
            // Fields not held by AlbumContent are passed as 0, "", false, null or emptyList().
            return YjAlbumDetail(
                id, aname, backUrl, uname, 0, 0, bfCount, "", "", null, 0, "", 0, 0,
                emptyList(), "", createTime, "", false, 0, null, null
            )
        }
    }

    data class MvContent(
        val id: Int,
        val name: String?,
        val uname: String?,
        val bfCount: Int,
        val backUrl: String?,
    )

    data class CircleContent(
        val id: Int,
        val tname: String?,
        val uname: String?,
        val backUrl: String?,
        val bfCount: Int,
        val createTime: String?,
    )

    data class SongListContent(
        val id: Int,
        val gname: String?,
        val uname: String?,
        val gCount: Int,
        val backUrl: String?,
    ) {
        fun toSongListDetail(): YjSongListDetail {
            return YjSongListDetail(
                id, 0, 0, gname, backUrl, "", uname, gCount, 0, emptyList(), "", false, false, 0, "", null
            )
        }
    }
}
