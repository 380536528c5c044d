/*
 * Stores and reads song rows in the Song table through a Room database, exposing each operation as
 * a Kotlin suspend call by taking a Continuation and handing a Callable to CoroutinesRoom.execute.
 * Writes go through an INSERT OR REPLACE adapter that maps every YjSong field to one of fifteen
 * columns, or through a reusable UPDATE statement for the local path. Both are built once in the
 * constructor and reused by every call. Reads run SELECT queries, look each column up by name and
 * rebuild YjSong objects field by field. Each write is wrapped in an explicit transaction, so a
 * failure leaves the table unchanged.
 */
package com.talbelix.music.base.model;

import android.database.Cursor;
import android.os.CancellationSignal;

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

@SuppressWarnings("unchecked")
public final class SongDao_Impl implements SongDao {
  /**
   * The database every query runs against; it also supplies the beginTransaction and
   * endTransaction calls used by the write methods.
   */
  private final RoomDatabase db;

  /**
   * Built once and reused for every insert; it takes its SQL from createQuery and binds one YjSong
   * per row.
   */
  private final EntityInsertionAdapter<YjSong> __insertionAdapterOfYjSong;

  /**
   * Holds one compiled UPDATE statement that callers must acquire before binding and release
   * afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalPath;

  /**
   * Both the insert adapter and the update statement are tied to __db here, so every DAO call
   * works on the same database instance.
   */
  public SongDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfYjSong = new EntityInsertionAdapter<YjSong>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list, so bind must use index 1 for id through
        // 15 for geciEdit; adding a column means changing both together. OR REPLACE makes an
        // insert that collides on a unique key delete the old row and store the new one instead of
        // failing.
        return "INSERT OR REPLACE INTO `Song` (`id`,`mname`,`yname`,`bf`,`mimg`,`murl`,`mvid`,`zl`,`nduration`,`geci`,`albumName`,`localPath`,`singer`,`isktv`,`geciEdit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YjSong value) {
        // Numeric fields are bound directly; every String field is checked first because Android's
        // bindString rejects null, so a null field is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getMname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMname());
        }
        if (value.getYname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getYname());
        }
        stmt.bindLong(4, value.getBf());
        if (value.getMimg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMimg());
        }
        if (value.getMurl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMurl());
        }
        stmt.bindLong(7, value.getMvid());
        stmt.bindLong(8, value.getZl());
        if (value.getNduration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNduration());
        }
        if (value.getGeci() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGeci());
        }
        if (value.getAlbumName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAlbumName());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocalPath());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSinger());
        }
        if (value.getIsktv() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIsktv());
        }
        if (value.getGeciEdit() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGeciEdit());
        }
      }
    };
    this.__preparedStmtOfUpdateLocalPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new path and parameter 2 the id; an id with no matching row updates
        // nothing and raises no error.
        final String _query = "UPDATE Song set localPath = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object addSongs(final List<YjSong> songs, final Continuation<? super Unit> continuation) {
    // Passing true asks CoroutinesRoom to run the Callable on the database's transaction executor,
    // and the calling coroutine suspends until the write finishes.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The whole list goes in within one transaction: if any row throws,
          // setTransactionSuccessful is skipped and endTransaction rolls back every row already
          // inserted by this call. An empty list inserts nothing.
          __insertionAdapterOfYjSong.insert(songs);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object addSong(final YjSong song, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Same commit rule as addSongs for a single row: if the success mark is never reached,
          // the finally block rolls the insert back.
          __insertionAdapterOfYjSong.insert(song);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateLocalPath(final int id, final String localPath,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Parameters are bound before the transaction opens. The statement is released only after
        // endTransaction in the finally block, so it goes back to the shared holder even when the
        // update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalPath.acquire();
        int _argIndex = 1;
        // A null localPath is bound as SQL NULL, which clears the stored path for that id.
        if (localPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, localPath);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, which is not used here; Unit
          // is returned whether that count is zero or one.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateLocalPath.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<YjSong>> continuation) {
    final String _sql = "SELECT * FROM Song";
    // The second argument is the number of bind parameters, zero here because the query has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<YjSong>>() {
      @Override
      public List<YjSong> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indices are looked up by column name once per call, so the order in which SELECT *
          // returns columns does not matter; a missing column throws instead of reading the wrong
          // field.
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
          // Sized from the row count up front; an empty table yields an empty list, never null.
          final List<YjSong> _result = new ArrayList<YjSong>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and returns
          // false after the last.
          while(_cursor.moveToNext()) {
            final YjSong _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpMname;
            // Each text column is tested with isNull and mapped to a Java null when the stored
            // value is SQL NULL; integer columns are read with getInt without that check.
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
            // Arguments follow the same field order as the insert's column list; two String fields
            // swapped here would still compile but end up in the wrong properties.
            _item = new YjSong(_tmpId,_tmpMname,_tmpYname,_tmpBf,_tmpMimg,_tmpMurl,_tmpMvid,_tmpZl,_tmpNduration,_tmpGeci,_tmpAlbumName,_tmpLocalPath,_tmpSinger,_tmpIsktv,_tmpGeciEdit);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query back to RoomSQLiteQuery's pool both happen
          // in finally, so neither leaks when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSongById(final int id, final Continuation<? super YjSong> continuation) {
    // limit 1 makes the cursor hold at most one row, so only the first match is ever mapped.
    final String _sql = "SELECT * FROM Song WHERE id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Example: getSongById(42) binds 42 to the single placeholder at index 1, giving WHERE id =
    // 42.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<YjSong>() {
      @Override
      public YjSong call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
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
          final YjSong _result;
          // moveToFirst is false when no row has this id; the method then returns null instead of
          // throwing, so callers must check for null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            _result = new YjSong(_tmpId,_tmpMname,_tmpYname,_tmpBf,_tmpMimg,_tmpMurl,_tmpMvid,_tmpZl,_tmpNduration,_tmpGeci,_tmpAlbumName,_tmpLocalPath,_tmpSinger,_tmpIsktv,_tmpGeciEdit);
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

  /**
   * Returns an empty list because every column here maps to an int or a String and needs no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
