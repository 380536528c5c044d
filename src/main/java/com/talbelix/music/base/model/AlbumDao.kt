/*
 * Room DAO that saves an album, replacing any stored row whose key conflicts.
 */
package com.talbelix.music.base.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface AlbumDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addAlbum(album: YjAlbum)
}
