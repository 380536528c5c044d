/*
 * Stores and reads the user's recent-activity history in a Room database: one History table
 * records that a resource was touched, with an integer type that picks the kind of resource (0
 * song, 1 album, 2 song list, 3 MV) and a timestamp. addHistory writes a row through a prepared
 * insertion adapter inside a transaction. For each type, one method joins History to that
 * resource's table and maps the rows into model objects, newest first, and another looks up the
 * single History row for a given resource id. Every method takes a coroutine Continuation and
 * hands its work to CoroutinesRoom.execute, so callers suspend while the query runs.
 */
package com.talbelix.music.base.model;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each public method returns Object because the Continuation parameter makes it a suspend
 * function. The value is either the result or a suspension marker, which the coroutine machinery
 * resolves for the caller.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
    // The one database every query and transaction in this class runs against. It is set once in
    // the constructor and shared by all methods.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by every addHistory call, so the INSERT text is set
    // up a single time rather than per insert.
    private final EntityInsertionAdapter<YjHistory> __insertionAdapterOfYjHistory;

    // Turns the stored singerInfo text column into the list that YjMv expects. It is used only
    // while mapping rows in selectHistoryMvs.
    private final ListConverter __listConverter = new ListConverter();

    // The insertion adapter must be built here, after __db is assigned, because its statements are
    // prepared against that database.
    public HistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfYjHistory = new EntityInsertionAdapter<YjHistory>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so a new, unsaved YjHistory (id 0) lets
                // the database assign the key, while a non-zero id targets an existing row. INSERT
                // OR REPLACE deletes any row that conflicts on a unique constraint and writes the
                // new one, so re-inserting with the same id overwrites the old timestamp instead
                // of failing.
                return "INSERT OR REPLACE INTO `History` (`id`,`resourceId`,`type`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, YjHistory value) {
                // Bind indexes are 1-based and must follow the column order in createQuery: id,
                // resourceId, type, timestamp. Swapping two lines would silently store values in
                // the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getResourceId());
                stmt.bindLong(3, value.getType());
                // timestamp is the only value that the ORDER BY in the select methods sorts on, so
                // the caller decides the display order by what it puts here.
                stmt.bindLong(4, value.getTimestamp());
            }
        };
    }

    // Records one history entry. For example, a YjHistory with id 0, resourceId 42, type 0 and the
    // current time adds song 42 as the newest song entry. Passing a history read back by
    // selectHistoryBySongId with a fresh timestamp replaces that row and moves the song to the
    // top.
    @Override
    public Object addHistory(final YjHistory history,
            final Continuation<? super Unit> continuation) {
        // The true flag asks Room to run this block as a transactional write. No
        // CancellationSignal is passed here, unlike the read methods.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // begin, set-successful and end must stay in this order. If insert throws,
                // setTransactionSuccessful is skipped, and endTransaction in the finally block
                // rolls the write back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfYjHistory.insert(history);
                    // Reached only after insert returns normally. This marks the transaction for
                    // commit when endTransaction runs.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both the success and failure paths, so the transaction is never left
                    // open. Without it, later writes on this database would block.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Returns up to 200 songs that have a type-0 history row, most recently recorded first. If
    // nothing matches, the result is an empty list, never null.
    @Override
    public Object selectHistorySongs(final Continuation<? super List<YjSong>> continuation) {
        // The type filter sits in the ON clause of an INNER JOIN, so only type-0 rows are paired
        // with Song ids. History rows whose resourceId has no Song row are dropped. A song with
        // two type-0 history rows would be listed twice, once per row.
        final String _sql = "SELECT A.* FROM Song A INNER JOIN History B ON A.id = B.resourceId AND B.type = 0 ORDER BY timestamp DESC LIMIT 200";
        // The second argument is the number of bind parameters, here 0. The pooled statement taken
        // here must be given back through release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passed to execute so that cancelling the calling coroutine can abort the running SQLite
        // query, rather than letting it finish unseen.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means this read is not wrapped in a transaction. The Callable runs on Room's
        // background executor, and its return value becomes the suspend result.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<YjSong>>() {
            @Override
            public List<YjSong> call() throws Exception {
                // The false argument is maybeCopy, so the cursor is read directly rather than
                // copied first. The null means only the cancellation signal created outside this
                // block is not attached to the query itself.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once, before the loop, so each row is read by
                    // index. getColumnIndexOrThrow throws if a column is missing from the Song
                    // table, which fails the whole call.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMname = CursorUtil.getColumnIndexOrThrow(_cursor, "mname");
                    final int _cursorIndexOfYname = CursorUtil.getColumnIndexOrThrow(_cursor, "yname");
                    final int _cursorIndexOfBf = CursorUtil.getColumnIndexOrThrow(_cursor, "bf");
                    final int _cursorIndexOfMimg = CursorUtil.getColumnIndexOrThrow(_cursor, "mimg");
                    final int _cursorIndexOfMurl = CursorUtil.getColumnIndexOrThrow(_cursor, "murl");
                    final int _cursorIndexOfMvid = CursorUtil.getColumnIndexOrThrow(_cursor, "mvid");
                    final int _cursorIndexOfZl = CursorUtil.getColumnIndexOrThrow(_cursor, "zl");
                    final int _cursorIndexOfNduration = CursorUtil.getColumnIndexOrThrow(_cursor, "nduration");
                    final int _cursorIndexOfGeci = CursorUtil.getColumnIndexOrThrow(_cursor, "geci");
                    final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "albumName");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
                    final int _cursorIndexOfIsktv = CursorUtil.getColumnIndexOrThrow(_cursor, "isktv");
                    final int _cursorIndexOfGeciEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "geciEdit");
                    // Pre-sizing with getCount makes the cursor count its rows up front, so the
                    // list does not grow while it fills. For example, 37 rows allocate room for 37
                    // items.
                    final List<YjSong> _result = new ArrayList<YjSong>(_cursor.getCount());
                    // moveToNext starts before the first row and returns false past the last, so
                    // every row is visited exactly once and an empty cursor skips the loop
                    // entirely.
                    while (_cursor.moveToNext()) {
                        final YjSong _item;
                        final int _tmpId;
                        // Integer columns are read with getInt and no null check; only text
                        // columns are guarded below.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpMname;
                        // Each text column is checked with isNull first, so a SQL NULL reaches
                        // YjSong as a Java null rather than through getString's result for a NULL
                        // cell.
                        if (_cursor.isNull(_cursorIndexOfMname)) {
                            _tmpMname = null;
                        } else {
                            _tmpMname = _cursor.getString(_cursorIndexOfMname);
                        }
                        final String _tmpYname;
                        if (_cursor.isNull(_cursorIndexOfYname)) {
                            _tmpYname = null;
                        } else {
                            _tmpYname = _cursor.getString(_cursorIndexOfYname);
                        }
                        final int _tmpBf;
                        // bf, mvid and zl are read as plain ints, the same way as id.
                        _tmpBf = _cursor.getInt(_cursorIndexOfBf);
                        final String _tmpMimg;
                        if (_cursor.isNull(_cursorIndexOfMimg)) {
                            _tmpMimg = null;
                        } else {
                            _tmpMimg = _cursor.getString(_cursorIndexOfMimg);
                        }
                        final String _tmpMurl;
                        if (_cursor.isNull(_cursorIndexOfMurl)) {
                            _tmpMurl = null;
                        } else {
                            _tmpMurl = _cursor.getString(_cursorIndexOfMurl);
                        }
                        final int _tmpMvid;
                        _tmpMvid = _cursor.getInt(_cursorIndexOfMvid);
                        final int _tmpZl;
                        _tmpZl = _cursor.getInt(_cursorIndexOfZl);
                        final String _tmpNduration;
                        if (_cursor.isNull(_cursorIndexOfNduration)) {
                            _tmpNduration = null;
                        } else {
                            _tmpNduration = _cursor.getString(_cursorIndexOfNduration);
                        }
                        final String _tmpGeci;
                        if (_cursor.isNull(_cursorIndexOfGeci)) {
                            _tmpGeci = null;
                        } else {
                            _tmpGeci = _cursor.getString(_cursorIndexOfGeci);
                        }
                        final String _tmpAlbumName;
                        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
                            _tmpAlbumName = null;
                        } else {
                            _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
                        }
                        final String _tmpLocalPath;
                        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                            _tmpLocalPath = null;
                        } else {
                            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        }
                        final String _tmpSinger;
                        if (_cursor.isNull(_cursorIndexOfSinger)) {
                            _tmpSinger = null;
                        } else {
                            _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
                        }
                        final String _tmpIsktv;
                        if (_cursor.isNull(_cursorIndexOfIsktv)) {
                            _tmpIsktv = null;
                        } else {
                            _tmpIsktv = _cursor.getString(_cursorIndexOfIsktv);
                        }
                        final String _tmpGeciEdit;
                        if (_cursor.isNull(_cursorIndexOfGeciEdit)) {
                            _tmpGeciEdit = null;
                        } else {
                            _tmpGeciEdit = _cursor.getString(_cursorIndexOfGeciEdit);
                        }
                        // Arguments must match YjSong's constructor parameter order exactly. Most
                        // of them are Strings, so a swap of two text fields would compile and
                        // still store values in the wrong properties.
                        _item = new YjSong(_tmpId,_tmpMname,_tmpYname,_tmpBf,_tmpMimg,_tmpMurl,_tmpMvid,_tmpZl,_tmpNduration,_tmpGeci,_tmpAlbumName,_tmpLocalPath,_tmpSinger,_tmpIsktv,_tmpGeciEdit);
                        _result.add(_item);
                    }
                    // Returned from inside try, so the finally block still closes the cursor
                    // before the list reaches the caller.
                    return _result;
                } finally {
                    // The cursor is closed first, then the pooled statement is released. Both run
                    // even if mapping throws, so neither the cursor nor the pooled query object
                    // leaks.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Finds the song-type history row for songId, or null when the song has never been recorded.
    // addHistory callers can use it to reuse the existing id and update the row instead of adding
    // another one.
    @Override
    public Object selectHistoryBySongId(final int songId,
            final Continuation<? super YjHistory> continuation) {
        // type = 0 is fixed in the SQL, so only song entries match even when an album, list or MV
        // shares the same numeric id.
        final String _sql = "SELECT * FROM History WHERE resourceId =? AND type = 0";
        // Acquired with room for one argument, which matches the single ? in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int songId is widened to long for bindLong. Index 1 refers to the first ? in the
        // query.
        _statement.bindLong(_argIndex, songId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<YjHistory>() {
            @Override
            public YjHistory call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final YjHistory _result;
                    // Only the first row is mapped. If several type-0 rows exist for the same
                    // resourceId, the others are ignored, and which one comes first is up to
                    // SQLite because the query has no ORDER BY.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpResourceId;
                        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final long _tmpTimestamp;
                        // timestamp is read with getLong, unlike the other three History columns,
                        // so time values beyond the int range stay whole.
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result = new YjHistory(_tmpId,_tmpResourceId,_tmpType,_tmpTimestamp);
                    } else {
                        // An empty cursor yields null, not an exception. Callers must therefore
                        // treat a null result as no history for this song.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Same pattern as selectHistorySongs for albums: type-1 rows joined to Album, at most 200,
    // newest timestamp first, and an empty list when none match.
    @Override
    public Object selectHistoryAlbums(final Continuation<? super List<YjAlbum>> continuation) {
        // Only the type value (1) and the joined table differ from the song query. Album rows
        // without a matching history row, and history rows without an album, are both left out by
        // the INNER JOIN.
        final String _sql = "SELECT A.* FROM Album A INNER JOIN History B ON A.id = B.resourceId AND B.type = 1 ORDER BY timestamp DESC LIMIT 200";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<YjAlbum>>() {
            @Override
            public List<YjAlbum> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfZname = CursorUtil.getColumnIndexOrThrow(_cursor, "zname");
                    final int _cursorIndexOfZimg = CursorUtil.getColumnIndexOrThrow(_cursor, "zimg");
                    final int _cursorIndexOfYname = CursorUtil.getColumnIndexOrThrow(_cursor, "yname");
                    final int _cursorIndexOfYid = CursorUtil.getColumnIndexOrThrow(_cursor, "yid");
                    final int _cursorIndexOfZtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ztime");
                    final int _cursorIndexOfJianjie = CursorUtil.getColumnIndexOrThrow(_cursor, "jianjie");
                    final int _cursorIndexOfBfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bfCount");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    // Sized from the cursor's row count, as in the other list queries.
                    final List<YjAlbum> _result = new ArrayList<YjAlbum>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final YjAlbum _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpZname;
                        if (_cursor.isNull(_cursorIndexOfZname)) {
                            _tmpZname = null;
                        } else {
                            _tmpZname = _cursor.getString(_cursorIndexOfZname);
                        }
                        final String _tmpZimg;
                        if (_cursor.isNull(_cursorIndexOfZimg)) {
                            _tmpZimg = null;
                        } else {
                            _tmpZimg = _cursor.getString(_cursorIndexOfZimg);
                        }
                        final String _tmpYname;
                        if (_cursor.isNull(_cursorIndexOfYname)) {
                            _tmpYname = null;
                        } else {
                            _tmpYname = _cursor.getString(_cursorIndexOfYname);
                        }
                        final int _tmpYid;
                        // yid is read as an int without a null check, while the text columns
                        // around it are null-checked.
                        _tmpYid = _cursor.getInt(_cursorIndexOfYid);
                        final String _tmpZtime;
                        if (_cursor.isNull(_cursorIndexOfZtime)) {
                            _tmpZtime = null;
                        } else {
                            _tmpZtime = _cursor.getString(_cursorIndexOfZtime);
                        }
                        final String _tmpJianjie;
                        if (_cursor.isNull(_cursorIndexOfJianjie)) {
                            _tmpJianjie = null;
                        } else {
                            _tmpJianjie = _cursor.getString(_cursorIndexOfJianjie);
                        }
                        final int _tmpBfCount;
                        _tmpBfCount = _cursor.getInt(_cursorIndexOfBfCount);
                        final String _tmpOwner;
                        if (_cursor.isNull(_cursorIndexOfOwner)) {
                            _tmpOwner = null;
                        } else {
                            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        }
                        // Argument order must follow YjAlbum's constructor. The string fields
                        // zname, zimg, yname, ztime and jianjie can be swapped without any compile
                        // error.
                        _item = new YjAlbum(_tmpId,_tmpZname,_tmpZimg,_tmpYname,_tmpYid,_tmpZtime,_tmpJianjie,_tmpBfCount,_tmpOwner);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Looks up the album-type history row (type 1) for albumId. It returns null when there is none
    // and only the first row when there are several, just as in selectHistoryBySongId.
    @Override
    public Object selectHistoryByAlbumId(final int albumId,
            final Continuation<? super YjHistory> continuation) {
        // The type literal is the only difference from the song lookup. It keeps album id 5 from
        // matching song 5's history.
        final String _sql = "SELECT * FROM History WHERE resourceId =? AND type = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, albumId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<YjHistory>() {
            @Override
            public YjHistory call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final YjHistory _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpResourceId;
                        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result = new YjHistory(_tmpId,_tmpResourceId,_tmpType,_tmpTimestamp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Lists up to 200 song lists with type-2 history rows, newest first, as an empty list when
    // there are none.
    @Override
    public Object selectHistorySongLists(final Continuation<? super List<YjSongList>> continuation) {
        // Joins SongList on resourceId with type 2 in the ON clause, so entries for deleted song
        // lists drop out of the result.
        final String _sql = "SELECT A.* FROM SongList A INNER JOIN History B ON A.id = B.resourceId AND B.type = 2 ORDER BY timestamp DESC LIMIT 200";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<YjSongList>>() {
            @Override
            public List<YjSongList> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfGname = CursorUtil.getColumnIndexOrThrow(_cursor, "gname");
                    final int _cursorIndexOfGimg = CursorUtil.getColumnIndexOrThrow(_cursor, "gimg");
                    final int _cursorIndexOfGsubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "gsubmit");
                    final int _cursorIndexOfBfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bfCount");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
                    final int _cursorIndexOfZan = CursorUtil.getColumnIndexOrThrow(_cursor, "zan");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
                    // Column indexes are resolved before this allocation, so a missing SongList
                    // column throws before any row is read.
                    final List<YjSongList> _result = new ArrayList<YjSongList>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final YjSongList _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpGname;
                        if (_cursor.isNull(_cursorIndexOfGname)) {
                            _tmpGname = null;
                        } else {
                            _tmpGname = _cursor.getString(_cursorIndexOfGname);
                        }
                        final String _tmpGimg;
                        if (_cursor.isNull(_cursorIndexOfGimg)) {
                            _tmpGimg = null;
                        } else {
                            _tmpGimg = _cursor.getString(_cursorIndexOfGimg);
                        }
                        final String _tmpGsubmit;
                        if (_cursor.isNull(_cursorIndexOfGsubmit)) {
                            _tmpGsubmit = null;
                        } else {
                            _tmpGsubmit = _cursor.getString(_cursorIndexOfGsubmit);
                        }
                        final int _tmpBfCount;
                        _tmpBfCount = _cursor.getInt(_cursorIndexOfBfCount);
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        final String _tmpSingerName;
                        if (_cursor.isNull(_cursorIndexOfSingerName)) {
                            _tmpSingerName = null;
                        } else {
                            _tmpSingerName = _cursor.getString(_cursorIndexOfSingerName);
                        }
                        final int _tmpZan;
                        _tmpZan = _cursor.getInt(_cursorIndexOfZan);
                        final int _tmpComment;
                        _tmpComment = _cursor.getInt(_cursorIndexOfComment);
                        // bfCount, uid, zan and comment are ints, and gname, gimg, gsubmit and
                        // singerName are Strings. The order here must match YjSongList's
                        // constructor.
                        _item = new YjSongList(_tmpId,_tmpGname,_tmpGimg,_tmpGsubmit,_tmpBfCount,_tmpUid,_tmpSingerName,_tmpZan,_tmpComment);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Returns the type-2 history row for songListId, or null when that song list has no history
    // yet.
    @Override
    public Object selectHistoryBySongListId(final int songListId,
            final Continuation<? super YjHistory> continuation) {
        // Bound and read the same way as the other by-id lookups. Only the type = 2 filter
        // differs.
        final String _sql = "SELECT * FROM History WHERE resourceId =? AND type = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, songListId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<YjHistory>() {
            @Override
            public YjHistory call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final YjHistory _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpResourceId;
                        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result = new YjHistory(_tmpId,_tmpResourceId,_tmpType,_tmpTimestamp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Lists up to 200 MVs with type-3 history rows, newest first. This is the only mapping that
    // needs __listConverter and turns integer columns into booleans.
    @Override
    public Object selectHistoryMvs(final Continuation<? super List<YjMv>> continuation) {
        // The Mv table is joined on resourceId with type 3, so only MV history rows count here.
        final String _sql = "SELECT A.* FROM Mv A INNER JOIN History B ON A.id = B.resourceId AND B.type = 3 ORDER BY timestamp DESC LIMIT 200";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<YjMv>>() {
            @Override
            public List<YjMv> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfMvUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mvUrl");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfMname = CursorUtil.getColumnIndexOrThrow(_cursor, "mname");
                    final int _cursorIndexOfYname = CursorUtil.getColumnIndexOrThrow(_cursor, "yname");
                    final int _cursorIndexOfBf = CursorUtil.getColumnIndexOrThrow(_cursor, "bf");
                    final int _cursorIndexOfJianjie = CursorUtil.getColumnIndexOrThrow(_cursor, "jianjie");
                    final int _cursorIndexOfBackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backUrl");
                    final int _cursorIndexOfNduration = CursorUtil.getColumnIndexOrThrow(_cursor, "nduration");
                    final int _cursorIndexOfZanCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zanCount");
                    final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
                    final int _cursorIndexOfFenxiangCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fenxiangCount");
                    final int _cursorIndexOfDownCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downCount");
                    final int _cursorIndexOfYinyueren = CursorUtil.getColumnIndexOrThrow(_cursor, "yinyueren");
                    final int _cursorIndexOfZanCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "zanCheck");
                    final int _cursorIndexOfGuanzhuCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "guanzhuCheck");
                    final int _cursorIndexOfSingerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "singerInfo");
                    final int _cursorIndexOfMvTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mvTitle");
                    final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
                    final int _cursorIndexOfNvideoFirstPic = CursorUtil.getColumnIndexOrThrow(_cursor, "nvideoFirstPic");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfCreateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "createUser");
                    // Twenty-five column indexes are resolved before the list is allocated. Each
                    // one must exist in Mv, or the call throws before mapping starts.
                    final List<YjMv> _result = new ArrayList<YjMv>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final YjMv _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpMid;
                        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        final String _tmpMvUrl;
                        if (_cursor.isNull(_cursorIndexOfMvUrl)) {
                            _tmpMvUrl = null;
                        } else {
                            _tmpMvUrl = _cursor.getString(_cursorIndexOfMvUrl);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final String _tmpMname;
                        if (_cursor.isNull(_cursorIndexOfMname)) {
                            _tmpMname = null;
                        } else {
                            _tmpMname = _cursor.getString(_cursorIndexOfMname);
                        }
                        final String _tmpYname;
                        if (_cursor.isNull(_cursorIndexOfYname)) {
                            _tmpYname = null;
                        } else {
                            _tmpYname = _cursor.getString(_cursorIndexOfYname);
                        }
                        final int _tmpBf;
                        _tmpBf = _cursor.getInt(_cursorIndexOfBf);
                        final String _tmpJianjie;
                        if (_cursor.isNull(_cursorIndexOfJianjie)) {
                            _tmpJianjie = null;
                        } else {
                            _tmpJianjie = _cursor.getString(_cursorIndexOfJianjie);
                        }
                        final String _tmpBackUrl;
                        if (_cursor.isNull(_cursorIndexOfBackUrl)) {
                            _tmpBackUrl = null;
                        } else {
                            _tmpBackUrl = _cursor.getString(_cursorIndexOfBackUrl);
                        }
                        final String _tmpNduration;
                        if (_cursor.isNull(_cursorIndexOfNduration)) {
                            _tmpNduration = null;
                        } else {
                            _tmpNduration = _cursor.getString(_cursorIndexOfNduration);
                        }
                        final int _tmpZanCount;
                        _tmpZanCount = _cursor.getInt(_cursorIndexOfZanCount);
                        final int _tmpCommentCount;
                        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                        final int _tmpFenxiangCount;
                        _tmpFenxiangCount = _cursor.getInt(_cursorIndexOfFenxiangCount);
                        final int _tmpDownCount;
                        _tmpDownCount = _cursor.getInt(_cursorIndexOfDownCount);
                        final boolean _tmpYinyueren;
                        final int _tmp;
                        // SQLite has no boolean type, so flags are stored as integers. Any
                        // non-zero value maps to true; for example, 1 or 2 give true and 0 gives
                        // false. The same rule is applied to zanCheck and guanzhuCheck below.
                        _tmp = _cursor.getInt(_cursorIndexOfYinyueren);
                        _tmpYinyueren = _tmp != 0;
                        final boolean _tmpZanCheck;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfZanCheck);
                        _tmpZanCheck = _tmp_1 != 0;
                        final boolean _tmpGuanzhuCheck;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfGuanzhuCheck);
                        _tmpGuanzhuCheck = _tmp_2 != 0;
                        final String _tmpSingerInfoString;
                        if (_cursor.isNull(_cursorIndexOfSingerInfo)) {
                            _tmpSingerInfoString = null;
                        } else {
                            _tmpSingerInfoString = _cursor.getString(_cursorIndexOfSingerInfo);
                        }
                        final List<YjMv.YjMvSingerInfo> _tmpSingerInfo;
                        // The raw singerInfo text, possibly null, is handed to the converter,
                        // which produces the List<YjMv.YjMvSingerInfo> passed to YjMv.
                        _tmpSingerInfo = __listConverter.stringToList(_tmpSingerInfoString);
                        final String _tmpMvTitle;
                        if (_cursor.isNull(_cursorIndexOfMvTitle)) {
                            _tmpMvTitle = null;
                        } else {
                            _tmpMvTitle = _cursor.getString(_cursorIndexOfMvTitle);
                        }
                        final String _tmpSinger;
                        if (_cursor.isNull(_cursorIndexOfSinger)) {
                            _tmpSinger = null;
                        } else {
                            _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
                        }
                        final String _tmpNvideoFirstPic;
                        if (_cursor.isNull(_cursorIndexOfNvideoFirstPic)) {
                            _tmpNvideoFirstPic = null;
                        } else {
                            _tmpNvideoFirstPic = _cursor.getString(_cursorIndexOfNvideoFirstPic);
                        }
                        final String _tmpLocalPath;
                        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                            _tmpLocalPath = null;
                        } else {
                            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        }
                        final String _tmpCreateUser;
                        if (_cursor.isNull(_cursorIndexOfCreateUser)) {
                            _tmpCreateUser = null;
                        } else {
                            _tmpCreateUser = _cursor.getString(_cursorIndexOfCreateUser);
                        }
                        // Argument order must match YjMv's constructor. The three booleans and the
                        // converted singer list sit between the count fields and the trailing
                        // strings.
                        _item = new YjMv(_tmpId,_tmpMid,_tmpUid,_tmpMvUrl,_tmpStatus,_tmpTime,_tmpMname,_tmpYname,_tmpBf,_tmpJianjie,_tmpBackUrl,_tmpNduration,_tmpZanCount,_tmpCommentCount,_tmpFenxiangCount,_tmpDownCount,_tmpYinyueren,_tmpZanCheck,_tmpGuanzhuCheck,_tmpSingerInfo,_tmpMvTitle,_tmpSinger,_tmpNvideoFirstPic,_tmpLocalPath,_tmpCreateUser);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Returns the MV-type history row for mvId, or null when the MV has no history. Like the other
    // lookups, it maps only the first matching row.
    @Override
    public Object selectHistoryByMvId(final int mvId,
            final Continuation<? super YjHistory> continuation) {
        // The type = 3 filter keeps MV ids apart from song, album and song-list ids that share the
        // same number.
        final String _sql = "SELECT * FROM History WHERE resourceId =? AND type = 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mvId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<YjHistory>() {
            @Override
            public YjHistory call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final YjHistory _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpResourceId;
                        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result = new YjHistory(_tmpId,_tmpResourceId,_tmpType,_tmpTimestamp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Returns an empty list, so no type converters are reported as needed by this DAO, even though
    // __listConverter is constructed and used directly above.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
