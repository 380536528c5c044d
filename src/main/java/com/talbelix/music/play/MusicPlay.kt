/*
 * Starts playback by putting songs in front of the player's current playlist. The fragment
 * extensions forward to the host activity and do nothing if it is not a BaseMusicActivity. The
 * @JvmName functions give Java callers the same calls under one name.
 */
package com.talbelix.music.play

import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.base.model.YjSong

fun BaseVmFragment<*, *>.playMusic(song: YjSong) {
    (activity as? BaseMusicActivity<*, *>)?.playMusic(song)
}

fun BaseVmFragment<*, *>.playMusic(songList: List<YjSong>, position: Int) {
    (activity as? BaseMusicActivity<*, *>)?.playMusic(songList, position)
}

fun BaseVmFragment<*, *>.playMusic(songList: List<YjSong>, song: YjSong) {
    (activity as? BaseMusicActivity<*, *>)?.playMusic(songList, song)
}

@JvmName("playMusicOf")
fun playMusic(host: BaseVmFragment<*, *>, song: YjSong) = host.playMusic(song)

@JvmName("playMusicOf")
fun playMusic(host: BaseMusicActivity<*, *>, song: YjSong) = host.playMusic(song)

@JvmName("playMusicOf")
fun playMusic(host: BaseMusicActivity<*, *>, list: List<YjSong>, position: Int) = host.playMusic(list, position)

fun BaseMusicActivity<*, *>.playMusic(song: YjSong) {
    // Reads the playlist asynchronously and puts the song at index 0, so playback starts with it.
    playerViewModel.playerClient.getPlaylist {
        val allMusicItem = it.allMusicItem
        allMusicItem.add(0, MusicUtils.toMusicItem(song))
        playerViewModel.setPlaylist(
            MusicUtils.asMusicItemPlaylist(
                it.name, allMusicItem
            ), 0, true
        )

    }
}

fun BaseMusicActivity<*, *>.playMusic(songList: List<YjSong>, song: YjSong) {
    if (songList.isEmpty()) {
        playMusic(listOf(song), song)
        return
    }
    // indexOf compares by equality, and a song that is not in the list falls back to 0: with [a,
    // b, c], c gives 2 and d gives 0.
    val songIndex = songList.indexOf(song)
    playMusic(songList, if (songIndex < 0) 0 else songIndex)
}

fun BaseMusicActivity<*, *>.playMusic(songList: List<YjSong>, position: Int) {
    if (songList.isEmpty()) return
    playerViewModel.playerClient.getPlaylist {
        val allMusicItem = it.allMusicItem
        // The new songs go in front of the existing items, so a position in songList is also its
        // index in the merged list: [a, b, c] at position 2 ahead of [x, y] plays c.
        allMusicItem.addAll(0, songList.map { song ->
            MusicUtils.toMusicItem(song)
        })
        playerViewModel.setPlaylist(
            MusicUtils.asMusicItemPlaylist(
                it.name, allMusicItem
            ), position, true
        )
    }
}
