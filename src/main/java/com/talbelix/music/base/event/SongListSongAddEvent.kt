package com.talbelix.music.base.event

/**
 * 歌曲添加到歌单的事件
 */
class SongListSongAddEvent {
}
