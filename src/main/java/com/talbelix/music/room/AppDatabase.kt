/*
 * Declares the Room database with six entity tables at schema version 9 and one DAO getter per
 * entity group. Room generates the implementation, and RoomHelper builds the single instance
 * together with the migrations that bring older database files up to this version.
 */
package com.talbelix.music.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.talbelix.music.base.model.AlbumDao
import com.talbelix.music.base.model.HistoryDao
import com.talbelix.music.base.model.MvDao
import com.talbelix.music.base.model.SongDao
import com.talbelix.music.base.model.SongListDao
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.model.UserDetailDao
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.base.model.YjHistory
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongList

@Database(
    entities = [YjSong::class, YjAlbum::class, YjSongList::class, YjMv::class, YjHistory::class, UserDetail::class],
    version = 9, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun songDao(): SongDao

    abstract fun albumDao(): AlbumDao

    abstract fun songlistDao(): SongListDao

    abstract fun mvDao(): MvDao
    abstract fun historyDao():HistoryDao
    abstract fun userDetailDao():UserDetailDao

}
