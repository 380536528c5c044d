/*
 * Holds one song of a published album with its review status, MV flag, named chart ranks, upload
 * time and rejection reason.
 */
package com.talbelix.music.ui.mine.publish.detail

import com.talbelix.music.base.model.YjSong

data class PublishAlbumSong(
    val song: YjSong,
    val status: Int,
    val hasMv: Boolean,
    val ranks: List<Rank>,
    val uploadTime: String,
    val rejectReason: String
) {
    data class Rank(
        val name: String,
        val rank: Int
    )
}
