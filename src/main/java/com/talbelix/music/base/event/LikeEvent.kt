/*
 * Nests five data classes, one per kind of resource, each pairing that resource's id with a like
 * flag; generated equality compares both fields.
 */
package com.talbelix.music.base.event

class LikeEvent {
    data class SongLikeEvent(val songId: Int, val like: Boolean)

    data class AlbumLikeEvent(val albumId: Int, val like: Boolean)

    data class SongListLikeEvent(val songListId: Int, val like: Boolean)

    data class MvLikeEvent(val mvId: Int, val like: Boolean)

    data class CircleLikeEvent(val circleId: Int, val like: Boolean)
}
