/*
 * Room DAO for cached MVs; getAll returns only rows flagged isDownload, and updateLocalPath
 * rewrites one MV's file path by id.
 */
package com.talbelix.music.base.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MvDao {
    /**
     * IGNORE leaves an existing row with the same key untouched, so its stored localPath survives
     * re-adding.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addMv(mv: YjMv)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addMvs(mvs: List<YjMv>)

    @Query("SELECT * FROM Mv WHERE isDownload = '1'")
    suspend fun getAll(): List<YjMv>

    @Query("SELECT * FROM Mv WHERE id = :id")
    suspend fun getMvById(id: Int): YjMv?

    @Query("UPDATE Mv SET localPath = :localPath WHERE id = :id")
    suspend fun updateLocalPath(id: Int, localPath: String)
}
