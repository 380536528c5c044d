/*
 * Room DAO that saves a song list, replacing any stored row whose key conflicts.
 */
package com.talbelix.music.base.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface SongListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addSongList(songList: YjSongList)
}
