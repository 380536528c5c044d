/*
 * Holds the app-wide Room database and its DAOs as lazily created singletons, and builds schema
 * migrations from SQL scripts shipped in the assets. The first access to appDatabase opens
 * "yj_music.db" and registers one migration per version step up to 9. Each step runs the asset
 * script for its target version if one exists, so a step with no script completes without changes.
 */
package com.talbelix.music.room

import android.util.Log
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.talbelix.base.common.DApp
import com.talbelix.music.base.model.MvDao
import com.talbelix.music.base.model.SongDao
import com.talbelix.music.base.model.UserDetailDao
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import okhttp3.internal.closeQuietly

object RoomHelper {

    val appDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Room.databaseBuilder(
            DApp.instance,
            AppDatabase::class.java, "yj_music.db"
        ).addMigrations(*getMigrations("yj_music.db", 9)).allowMainThreadQueries()
            .build()
    }

    val songsDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        appDatabase.songDao()
    }
    val mvsDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        appDatabase.mvDao()
    }

    val userDetailDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        appDatabase.userDetailDao()
    }

    /**
     * The explicit JVM names avoid a signature clash with the getters Kotlin generates for the
     * properties, such as getAppDatabase.
     */
    @JvmName("appDatabaseOf") fun getAppDatabase() = appDatabase
    @JvmName("songsDaoOf") fun getSongsDao() = songsDao
    @JvmName("mvsDaoOf") fun getMvsDao() = mvsDao
    @JvmName("userDetailDaoOf") fun getUserDetailDao() = userDetailDao

    val writableDb: SupportSQLiteDatabase?
        get() = runCatching {
            appDatabase.openHelper.writableDatabase
        }.getOrNull()

    fun closeDb(db: SupportSQLiteDatabase?) {
        db?.closeQuietly()
    }

    /**
     *
     * @param version Int 当前的数据库版本
     * @return Array<Migration>
     */
    private fun getMigrations(dbName: String, version: Int): Array<Migration> {
        // Version 1 has no earlier version to migrate from.
        if (version < 2) {
            return emptyArray()
        }
        // Lists the folder named after the database file without its extension, here
        // migration/yj_music.
        val migrationFiles: Array<String>? =
            DApp.instance.assets.list("migration/${dbName.substringBefore(".")}")

        val sortList = migrationFiles?.sorted()

        val migrations: MutableList<Migration> = mutableListOf()
        // For version 9, this creates eight steps, 1→2 through 8→9, which Room chains for an older
        // file.
        for (migrationVersion in 2..version) {
            migrations.add(
                object : Migration(migrationVersion - 1, migrationVersion) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        // For example, the step 8→9 looks for migrations9.sql, which is read from
                        // migration/yj_music/migrations9.sql.
                        val fileName = "migrations${migrationVersion}.sql"

                        if (sortList != null && sortList.isNotEmpty()) {
                            if (sortList.contains(fileName)) {
                                executeSqlScript(
                                    database,
                                    "${dbName.substringBefore(".")}/$fileName"
                                )
                            }
                        }

                    }
                }
            )
        }
        return migrations.toTypedArray()

    }

    private fun executeSqlScript(db: SupportSQLiteDatabase, file: String) {
        try {
            val inputStream = DApp.instance.assets.open("migration/$file")
            val reader = BufferedReader(InputStreamReader(inputStream))
            val sqlStatement = StringBuffer()
            var line: String? = reader.readLine()
            // Lines are joined with a space until one ends in ";". The trailing ";" is then
            // dropped before execution, so "ALTER TABLE a" followed by "ADD b;" runs as "ALTER
            // TABLE a ADD b". Empty lines are skipped.
            while (line != null) {
                if (line.isNotEmpty()) {
                    if (line.endsWith(";")) {
                        sqlStatement.append(line)
                    } else {
                        sqlStatement.append("$line ")
                    }
                    if (line.endsWith(";")) {
                        try {
                            db.execSQL(sqlStatement.substring(0, sqlStatement.length - 1))
                        } catch (_: Exception) {
                        }
                        sqlStatement.delete(0, sqlStatement.length)
                    }
                }
                line = reader.readLine()
            }
            // Leftover text without ";" ends in the appended space, which substring removes, so
            // "DROP TABLE x" still runs.
            if (!sqlStatement.isBlank()) {
                try {
                    db.execSQL(sqlStatement.substring(0, sqlStatement.length - 1))
                } catch (_: Exception) {
                }
            }
        } catch (e: IOException) {
            Log.e("Failed to execute $file", e.toString())
        }
    }

}
