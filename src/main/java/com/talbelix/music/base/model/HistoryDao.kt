/*
 * Room DAO for the History table, where type marks each row's resource kind: 1 song, 2 album, 3
 * song list, 4 MV. addHistory replaces a row whose key conflicts, so saving the same key again
 * overwrites instead of failing. The list queries join History to the matching resource table on
 * resourceId and return at most 50 rows each; the single lookups give the first History row for a
 * resource id and kind.
 */
package com.talbelix.music.base.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addHistory(history: YjHistory)

    /**
     * The inner join drops history rows whose song is absent from Song, and rows map to YjSong,
     * not YjHistory.
     */
    @Query("SELECT * FROM History JOIN Song ON Song.id = History.resourceId WHERE type = 1 ORDER BY id DESC LIMIT 50")
    suspend fun selectHistorySongs(): List<YjSong>

    @Query("SELECT * FROM History JOIN Album ON Album.id = History.resourceId WHERE type = 2 ORDER BY id DESC LIMIT 50")
    suspend fun selectHistoryAlbums(): List<YjAlbum>

    @Query("SELECT * FROM History JOIN SongList ON SongList.id = History.resourceId WHERE type = 3 ORDER BY id DESC LIMIT 50")
    suspend fun selectHistorySongLists(): List<YjSongList>

    @Query("SELECT * FROM History JOIN Mv ON Mv.id = History.resourceId WHERE type = 4 ORDER BY id DESC LIMIT 50")
    suspend fun selectHistoryMvs(): List<YjMv>

    /**
     * Matches on resourceId, not on History.id. LIMIT 1 returns null when nothing matches.
     */
    @Query("SELECT * FROM History WHERE resourceId = :songId AND type = 1 LIMIT 1")
    suspend fun selectHistoryBySongId(songId: Int): YjHistory?

    @Query("SELECT * FROM History WHERE resourceId = :songListId AND type = 3 LIMIT 1")
    suspend fun selectHistoryBySongListId(songListId: Int): YjHistory?

    @Query("SELECT * FROM History WHERE resourceId = :albumId AND type = 2 LIMIT 1")
    suspend fun selectHistoryByAlbumId(albumId: Int): YjHistory?

    @Query("SELECT * FROM History WHERE resourceId = :mvId AND type = 4 LIMIT 1")
    suspend fun selectHistoryByMvId(mvId: Int): YjHistory?
}
