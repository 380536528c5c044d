/*
 * Stores YjAlbum records in the Album table through Room. The constructor builds one insertion
 * adapter whose bind method maps each album getter to a numbered placeholder of an INSERT OR
 * REPLACE statement. addAlbum runs that adapter inside a write transaction on Room's coroutine
 * executor. The database and adapter are fixed at construction and shared by every call.
 */
package com.talbelix.music.base.model;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AlbumDao_Impl implements AlbumDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<YjAlbum> insertionAdapter;

    public AlbumDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Placeholder indexes 1 to 9 must follow the column order in createQuery. Nullable strings
        // bind SQL NULL instead of being passed to bindString, while id, yid and bfCount always
        // bind as integers.
        this.insertionAdapter = new EntityInsertionAdapter<YjAlbum>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, YjAlbum yjAlbum) {
                supportSQLiteStatement.bindLong(1, yjAlbum.getId());
                if (yjAlbum.getZname() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, yjAlbum.getZname());
                }
                if (yjAlbum.getZimg() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, yjAlbum.getZimg());
                }
                if (yjAlbum.getYname() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, yjAlbum.getYname());
                }
                supportSQLiteStatement.bindLong(5, yjAlbum.getYid());
                if (yjAlbum.getZtime() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, yjAlbum.getZtime());
                }
                if (yjAlbum.getJianjie() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, yjAlbum.getJianjie());
                }
                supportSQLiteStatement.bindLong(8, yjAlbum.getBfCount());
                if (yjAlbum.getOwner() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, yjAlbum.getOwner());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means an album whose id matches a stored row overwrites that row
                // instead of raising a constraint error.
                return "INSERT OR REPLACE INTO `Album` (`id`,`zname`,`zimg`,`yname`,`yid`,`ztime`,`jianjie`,`bfCount`,`owner`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    /**
     * An empty list tells Room this DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object addAlbum(final YjAlbum album, Continuation<? super Unit> continuation) {
        // The true flag marks the work as transactional, and the continuation lets the suspending
        // caller resume once the Callable finishes. endTransaction in the finally block rolls back
        // unless setTransactionSuccessful was reached, so a failed insert leaves the table
        // unchanged.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AlbumDao_Impl.this.database.beginTransaction();
                try {
                    AlbumDao_Impl.this.insertionAdapter.insert(album);
                    AlbumDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AlbumDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
