/*
 * Room DAO for cached songs; getAll returns only rows flagged isDownload, and updateLocalPath
 * stores a new file path for one song by id.
 */
package com.talbelix.music.base.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SongDao {
    /**
     * IGNORE keeps an existing row with the same key as is, so re-adding a song keeps its saved
     * localPath.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addSong(song: YjSong)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addSongs(songs: List<YjSong>)

    @Query("SELECT * FROM Song WHERE isDownload = '1'")
    suspend fun getAll(): List<YjSong>

    @Query("SELECT * FROM Song WHERE id = :id")
    suspend fun getSongById(id: Int): YjSong?

    @Query("UPDATE Song SET localPath = :localPath WHERE id = :id")
    suspend fun updateLocalPath(id: Int, localPath: String)
}
