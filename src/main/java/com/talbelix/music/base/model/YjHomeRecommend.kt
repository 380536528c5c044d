/*
 * Immutable holder of seven typed lists, with generated equality, copy and destructuring.
 */
package com.talbelix.music.base.model

/**
 * All seven lists are non-nullable, so an empty list is the only way to say none.
 */
data class YjHomeRecommend(
    val zTbanners: List<YjBanner>,
    val newSongs: List<YjSong>,
    val hotSinger: List<YjSinger>,
    val recommendAlbum: List<YjAlbum>,
    val yinjiuGedan: List<YjSongList>,
    val yinjiuMusic: List<YjSong>,
    val mvSelected: List<YjMv>,
)
