/*
 * Stores and reads YjMv records in the Mv table through Room, and every public method hands its
 * SQL work to Room's coroutine executor and returns the suspend result through the continuation.
 * Writes go either through one shared insertion adapter, which does an INSERT OR REPLACE of all 25
 * columns, or through a reusable UPDATE statement for localPath, each wrapped in a transaction.
 * Reads run SELECT queries, find every column by name, and rebuild YjMv objects with the
 * constructor arguments in the same order the insert binds them. singerInfo is the only field
 * passed through listConverter, which turns it into a string on write and back into a list on
 * read.
 */
package com.talbelix.music.base.model;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MvDao_Impl implements MvDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<YjMv> insertionAdapter;

    /**
     * One converter instance is shared by the insert binding and both readers, so the string form
     * written for singerInfo is the same one parsed back.
     */
    private final ListConverter listConverter = new ListConverter();

    /**
     * Built once in the constructor. Each updateLocalPath call acquires it, binds new arguments
     * and releases it, so Room can reuse the compiled UPDATE instead of preparing it again.
     */
    private final SharedSQLiteStatement updateLocalPathStatement;

    public MvDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // bind fills placeholders 1 to 25 in the exact column order of createQuery below, and
        // shifting one index would write values into the wrong columns. Nullable strings become
        // SQL NULL, ints bind as longs, and the three booleans bind as 1 for true and 0 for false.
        this.insertionAdapter = new EntityInsertionAdapter<YjMv>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, YjMv yjMv) {
                supportSQLiteStatement.bindLong(1, yjMv.getId());
                supportSQLiteStatement.bindLong(2, yjMv.getMid());
                supportSQLiteStatement.bindLong(3, yjMv.getUid());
                if (yjMv.getMvUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, yjMv.getMvUrl());
                }
                supportSQLiteStatement.bindLong(5, yjMv.getStatus());
                if (yjMv.getTime() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, yjMv.getTime());
                }
                if (yjMv.getMname() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, yjMv.getMname());
                }
                if (yjMv.getYname() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, yjMv.getYname());
                }
                supportSQLiteStatement.bindLong(9, yjMv.getBf());
                if (yjMv.getJianjie() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, yjMv.getJianjie());
                }
                if (yjMv.getBackUrl() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, yjMv.getBackUrl());
                }
                if (yjMv.getNduration() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, yjMv.getNduration());
                }
                supportSQLiteStatement.bindLong(13, yjMv.getZanCount());
                supportSQLiteStatement.bindLong(14, yjMv.getCommentCount());
                supportSQLiteStatement.bindLong(15, yjMv.getFenxiangCount());
                supportSQLiteStatement.bindLong(16, yjMv.getDownCount());
                // Booleans are stored as 0/1
                supportSQLiteStatement.bindLong(17, yjMv.getYinyueren() ? 1 : 0);
                supportSQLiteStatement.bindLong(18, yjMv.getZanCheck() ? 1 : 0);
                supportSQLiteStatement.bindLong(19, yjMv.getGuanzhuCheck() ? 1 : 0);
                // singerInfo is the only field that is not a plain column value. The converter
                // serializes the list into one string, and a null result is stored as SQL NULL
                // instead of being passed to bindString.
                String singerInfo = MvDao_Impl.this.listConverter.listToString(yjMv.getSingerInfo());
                if (singerInfo == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, singerInfo);
                }
                if (yjMv.getMvTitle() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, yjMv.getMvTitle());
                }
                if (yjMv.getSinger() == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, yjMv.getSinger());
                }
                if (yjMv.getNvideoFirstPic() == null) {
                    supportSQLiteStatement.bindNull(23);
                } else {
                    supportSQLiteStatement.bindString(23, yjMv.getNvideoFirstPic());
                }
                if (yjMv.getLocalPath() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindString(24, yjMv.getLocalPath());
                }
                if (yjMv.getCreateUser() == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindString(25, yjMv.getCreateUser());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE lets addMv and addMvs act as upserts. A record whose id matches a
                // stored row replaces the whole row, including localPath, so writing a record
                // whose localPath is null clears the stored path.
                return "INSERT OR REPLACE INTO `Mv` (`id`,`mid`,`uid`,`mvUrl`,`status`,`time`,`mname`,`yname`,`bf`,`jianjie`,`backUrl`,`nduration`,`zanCount`,`commentCount`,`fenxiangCount`,`downCount`,`yinyueren`,`zanCheck`,`guanzhuCheck`,`singerInfo`,`mvTitle`,`singer`,`nvideoFirstPic`,`localPath`,`createUser`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The first placeholder takes the path and the second takes the id, matching the binding
        // order in updateLocalPath.
        this.updateLocalPathStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE Mv set localPath = ? WHERE id = ?";
            }
        };
    }

    /**
     * The empty list tells Room this DAO asks for no supplied type converters; listConverter is
     * created directly in the field instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object addMvs(final List<YjMv> mvs, Continuation<? super Unit> continuation) {
        // The whole list is inserted inside one transaction. If any insert throws, endTransaction
        // rolls back all of them. An empty list commits a transaction that changes nothing.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MvDao_Impl.this.database.beginTransaction();
                try {
                    // Inserting an Iterable runs the same compiled INSERT once for each element.
                    MvDao_Impl.this.insertionAdapter.insert(mvs);
                    MvDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MvDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object addMv(final YjMv mv, Continuation<? super Unit> continuation) {
        // Uses the same transactional pattern as addMvs for a single record. An existing row with
        // the same id is replaced.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MvDao_Impl.this.database.beginTransaction();
                try {
                    MvDao_Impl.this.insertionAdapter.insert(mv);
                    MvDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MvDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateLocalPath(final int id, final String localPath, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is shared, so this acquire must be paired with the release in the
                // finally block; without that release the shared statement stays marked as in use.
                SupportSQLiteStatement statement = MvDao_Impl.this.updateLocalPathStatement.acquire();
                String path = localPath;
                // A null localPath binds SQL NULL, which clears the stored path for that id.
                if (path == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, path);
                }
                statement.bindLong(2, id);
                // Arguments are bound before the transaction opens, and only the execution runs
                // inside it. If no row has the given id, the update changes zero rows and the call
                // still completes normally, because the returned count is ignored.
                MvDao_Impl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    MvDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MvDao_Impl.this.database.endTransaction();
                    // The statement is released after endTransaction, so it is handed back whether
                    // the update succeeded or threw.
                    MvDao_Impl.this.updateLocalPathStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<YjMv>> continuation) {
        // The query has no placeholders, hence the count of 0. It is acquired outside the Callable
        // and released in the Callable's finally block once the cursor has been read.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Mv", 0);
        // The false flag marks this as a read outside a transaction. The cancellation signal lets
        // Room abort the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<YjMv>>() {
            @Override
            public List<YjMv> call() throws Exception {
                // false asks for no cursor copy, and the null argument passes no cancellation
                // signal to the query itself.
                Cursor cursor = DBUtil.query(MvDao_Impl.this.database, statement, false, null);
                try {
                    // Columns are found by name rather than position, so the column order of
                    // SELECT * does not matter. A missing column throws before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "mvUrl");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "mname");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "yname");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "bf");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "jianjie");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "backUrl");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "nduration");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "zanCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "fenxiangCount");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "downCount");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "yinyueren");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "zanCheck");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "guanzhuCheck");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "singerInfo");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "mvTitle");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "singer");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "nvideoFirstPic");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "createUser");
                    // The list is sized from the row count so it does not have to grow while
                    // filling. An empty table gives an empty list, not null.
                    ArrayList<YjMv> mvList = new ArrayList<>(cursor.getCount());
                    // Rows are added in cursor order, so three stored records give a list of three
                    // YjMv objects in the order SQLite returned them.
                    while (cursor.moveToNext()) {
                        int mvId = cursor.getInt(columnIndexOrThrow);
                        int mid = cursor.getInt(columnIndexOrThrow2);
                        int uid = cursor.getInt(columnIndexOrThrow3);
                        // createUser starts as null and is set only when its column holds a value,
                        // which gives the same result as the isNull checks used for the other
                        // strings.
                        String createUser = null;
                        String mvUrl = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        int status = cursor.getInt(columnIndexOrThrow5);
                        String time = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                        String mname = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                        String yname = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                        int bf = cursor.getInt(columnIndexOrThrow9);
                        String jianjie = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                        String backUrl = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                        String nduration = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                        int zanCount = cursor.getInt(columnIndexOrThrow13);
                        int commentCount = cursor.getInt(columnIndexOrThrow14);
                        int fenxiangCount = cursor.getInt(columnIndexOrThrow15);
                        int downCount = cursor.getInt(columnIndexOrThrow16);
                        // zanCheck starts true and is cleared only when the stored value is 0. Any
                        // nonzero value, such as 1 or 2, reads back as true, which matches the !=
                        // 0 tests used for yinyueren and guanzhuCheck.
                        boolean zanCheck = true;
                        boolean yinyueren = cursor.getInt(columnIndexOrThrow17) != 0;
                        if (cursor.getInt(columnIndexOrThrow18) == 0) {
                            zanCheck = false;
                        }
                        boolean guanzhuCheck = cursor.getInt(columnIndexOrThrow19) != 0;
                        // A NULL singerInfo column reaches stringToList as null; the list that
                        // comes back is whatever ListConverter makes of null.
                        List<YjMv.YjMvSingerInfo> singerInfo = MvDao_Impl.this.listConverter.stringToList(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
                        String mvTitle = cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21);
                        String singer = cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22);
                        String nvideoFirstPic = cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23);
                        String localPath = cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24);
                        if (!cursor.isNull(columnIndexOrThrow25)) {
                            createUser = cursor.getString(columnIndexOrThrow25);
                        }
                        // The constructor arguments follow the insert column order, with mvId
                        // taken from the id column, so a record written by addMv reads back field
                        // for field.
                        mvList.add(new YjMv(mvId, mid, uid, mvUrl, status, time, mname, yname, bf, jianjie, backUrl, nduration, zanCount, commentCount, fenxiangCount, downCount, yinyueren, zanCheck, guanzhuCheck, singerInfo, mvTitle, singer, nvideoFirstPic, localPath, createUser));
                    }
                    return mvList;
                } finally {
                    // Closing the cursor and releasing the pooled query run even if reading a row
                    // throws, so neither stays held after a failure.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getMvById(final int id, Continuation<? super YjMv> continuation) {
        // The query has one placeholder, and limit 1 means at most one row comes back, so only the
        // first match is read.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Mv WHERE id = ? limit 1", 1);
        // The id is bound before the Callable is built, so the query is complete by the time Room
        // runs it on its executor.
        statement.bindLong(1, id);
        // Uses the same read setup as getAll: no transaction, plus a cancellation signal tied to
        // the calling coroutine.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<YjMv>() {
            @Override
            public YjMv call() throws Exception {
                YjMv mv;
                Cursor cursor = DBUtil.query(MvDao_Impl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "mvUrl");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "mname");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "yname");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "bf");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "jianjie");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "backUrl");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "nduration");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "zanCount");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "fenxiangCount");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "downCount");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "yinyueren");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "zanCheck");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "guanzhuCheck");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "singerInfo");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "mvTitle");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "singer");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "nvideoFirstPic");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "createUser");
                    // moveToFirst returns false when no row matches, so an unknown id produces
                    // null rather than an exception, and callers must handle a null result.
                    if (cursor.moveToFirst()) {
                        int mvId = cursor.getInt(columnIndexOrThrow);
                        int mid = cursor.getInt(columnIndexOrThrow2);
                        int uid = cursor.getInt(columnIndexOrThrow3);
                        String createUser = null;
                        String mvUrl = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        int status = cursor.getInt(columnIndexOrThrow5);
                        String time = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                        String mname = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                        String yname = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                        int bf = cursor.getInt(columnIndexOrThrow9);
                        String jianjie = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                        String backUrl = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                        String nduration = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                        int zanCount = cursor.getInt(columnIndexOrThrow13);
                        int commentCount = cursor.getInt(columnIndexOrThrow14);
                        int fenxiangCount = cursor.getInt(columnIndexOrThrow15);
                        int downCount = cursor.getInt(columnIndexOrThrow16);
                        // Here guanzhuCheck starts true and is cleared only when the stored value
                        // is 0, mirroring how getAll handles zanCheck. Any nonzero stored value
                        // reads as true.
                        boolean guanzhuCheck = true;
                        boolean yinyueren = cursor.getInt(columnIndexOrThrow17) != 0;
                        boolean zanCheck = cursor.getInt(columnIndexOrThrow18) != 0;
                        if (cursor.getInt(columnIndexOrThrow19) == 0) {
                            guanzhuCheck = false;
                        }
                        // The raw singerInfo string is read before conversion, and a NULL column
                        // hands null to stringToList.
                        String singerInfoJson = cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20);
                        List<YjMv.YjMvSingerInfo> singerInfo = MvDao_Impl.this.listConverter.stringToList(singerInfoJson);
                        String mvTitle = cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21);
                        String singer = cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22);
                        String nvideoFirstPic = cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23);
                        String localPath = cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24);
                        if (!cursor.isNull(columnIndexOrThrow25)) {
                            createUser = cursor.getString(columnIndexOrThrow25);
                        }
                        mv = new YjMv(mvId, mid, uid, mvUrl, status, time, mname, yname, bf, jianjie, backUrl, nduration, zanCount, commentCount, fenxiangCount, downCount, yinyueren, zanCheck, guanzhuCheck, singerInfo, mvTitle, singer, nvideoFirstPic, localPath, createUser);
                    } else {
                        mv = null;
                    }
                    return mv;
                } finally {
                    // The same cleanup as getAll runs when a row is found, when none is found, and
                    // when an exception is thrown.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
}
