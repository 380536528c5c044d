/*
 * Immutable holder of three lists (banners, singers, albums), with generated equality and copy.
 */
package com.talbelix.music.base.model

data class YjHomeMusician (
    val zTbanners: List<YjBanner>,
    val bangzangSinger: List<YjSinger>,
    val hotSingerAlbum: List<YjAlbum>
)
