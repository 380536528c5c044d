/*
 * Saves and loads UserDetail records in the `user` table of a Room database, implementing
 * UserDetailDao. Writes go through an insertion adapter that binds each property to one of 29
 * placeholders, turning nested lists and objects into strings with the converter instances held as
 * fields. Reads run a single-row query and rebuild a UserDetail from the cursor, turning those
 * strings back through the same converters. Both public methods take a Continuation and hand a
 * Callable to CoroutinesRoom.execute, which runs the database work and resumes the caller with the
 * result. Because the converter fields serve both paths, each converter's string format must be
 * readable by its partner method.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDetailDao_Impl implements UserDetailDao {
  // Database handle behind every operation here: the insertion adapter is built on it, addUser
  // opens its transaction on it, and getUserDetailById queries through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so the SQL from createQuery only
  // has to be prepared for this adapter rather than rebuilt per call.
  private final EntityInsertionAdapter<UserDetail> __insertionAdapterOfUserDetail;

  // Each converter field below is used twice: in bind to turn a property into a column string, and
  // in getUserDetailById to turn that column back into the property, so the two directions always
  // share one instance.
  private final UserDetail.YjSongListConverter __yjSongListConverter = new UserDetail.YjSongListConverter();

  private final UserDetail.YjAlbumListListConverter __yjAlbumListListConverter = new UserDetail.YjAlbumListListConverter();

  private final UserDetail.YjMvListConverter __yjMvListConverter = new UserDetail.YjMvListConverter();

  private final UserDetail.YjCircleListConverter __yjCircleListConverter = new UserDetail.YjCircleListConverter();

  private final UserDetail.YjSongListListConverter __yjSongListListConverter = new UserDetail.YjSongListListConverter();

  // The last three converters handle single nested objects rather than lists, using
  // userToString/stringToUser style method pairs instead of listToString/stringToList.
  private final UserDetail.ZtUserConvertor __ztUserConvertor = new UserDetail.ZtUserConvertor();

  private final UserDetail.ZTyqiyeConvertor __zTyqiyeConvertor = new UserDetail.ZTyqiyeConvertor();

  private final UserDetail.ZTyinyuerenConvertor __zTyinyuerenConvertor = new UserDetail.ZTyinyuerenConvertor();

  public UserDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter that supplies the SQL and the per-entity binding; insert calls bind once
    // for each entity before executing the statement.
    this.__insertionAdapterOfUserDetail = new EntityInsertionAdapter<UserDetail>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes with an existing one on a unique or primary
        // key constraint is deleted and replaced instead of raising an error. The column order
        // here fixes the placeholder indexes used in bind, from 1 for id to 29 for userLevel.
        return "INSERT OR REPLACE INTO `user` (`id`,`uname`,`uimg`,`briefIntroduct`,`fs`,`guanzhu`,`songCount`,`albumCount`,`mvCount`,`tuquanCount`,`gedanCount`,`nType`,`uLevel`,`ye`,`gequYe`,`geshouYe`,`nprivacy`,`guanzhuCheck`,`zTmusics`,`albums`,`mvs`,`tuquans`,`gedan`,`yname`,`zhuliCount`,`zTuser`,`zTyqiye`,`zTyinyueren`,`userLevel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetail value) {
        // Placeholder indexes are 1-based and must follow the column list above; shifting one
        // column without the others would store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable strings are checked first so that bindString is never handed null; a null
        // property is stored as SQL NULL.
        if (value.getUname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUname());
        }
        if (value.getUimg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUimg());
        }
        if (value.getBriefIntroduct() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBriefIntroduct());
        }
        // The counts and page values from here to 16 are plain ints, so they are bound directly
        // and are never stored as NULL.
        stmt.bindLong(5, value.getFs());
        stmt.bindLong(6, value.getGuanzhu());
        stmt.bindLong(7, value.getSongCount());
        stmt.bindLong(8, value.getAlbumCount());
        stmt.bindLong(9, value.getMvCount());
        stmt.bindLong(10, value.getTuquanCount());
        stmt.bindLong(11, value.getGedanCount());
        stmt.bindLong(12, value.getNType());
        stmt.bindLong(13, value.getULevel());
        stmt.bindLong(14, value.getYe());
        stmt.bindLong(15, value.getGequYe());
        stmt.bindLong(16, value.getGeshouYe());
        // nprivacy is a boxed Integer, so null is kept as SQL NULL and any other value is unboxed
        // into a long.
        if (value.getNprivacy() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getNprivacy());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // read path turns any nonzero value back into true.
        _tmp = value.getGuanzhuCheck() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        final String _tmp_1;
        // The song list is stored as one string; if the converter returns null, the column gets
        // NULL and the read path passes that null back to stringToList.
        _tmp_1 = __yjSongListConverter.listToString(value.getZTmusics());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __yjAlbumListListConverter.listToString(value.getAlbums());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __yjMvListConverter.listToString(value.getMvs());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __yjCircleListConverter.listToString(value.getTuquans());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __yjSongListListConverter.listToString(value.getGedan());
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_5);
        }
        if (value.getYname() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getYname());
        }
        // zhuliCount is a plain int placed between yname and the three object columns, matching
        // its position in the column list.
        stmt.bindLong(25, value.getZhuliCount());
        final String _tmp_6;
        // The nested user object is flattened to a string; a null result from the converter is
        // stored as NULL, just as for the lists.
        _tmp_6 = __ztUserConvertor.userToString(value.getZTuser());
        if (_tmp_6 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __zTyqiyeConvertor.zTyqiyeToString(value.getZTyqiye());
        if (_tmp_7 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __zTyinyuerenConvertor.zTyinyuerenToString(value.getZTyinyueren());
        if (_tmp_8 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_8);
        }
        // userLevel is the last of the 29 placeholders, so the statement is fully bound once this
        // branch runs.
        if (value.getUserLevel() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUserLevel());
        }
      }
    };
  }

  // Inserts or replaces one user row. The true argument tells CoroutinesRoom that the block runs
  // in a transaction, and the Callable opens that transaction itself.
  @Override
  public Object addUser(final UserDetail userDetail,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally; if insert throws,
        // endTransaction in the finally block ends the transaction without marking it successful,
        // so the write is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserDetail.insert(userDetail);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspended caller receives once the insert has
          // committed.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Looks up one user by id and returns it, or null when no row has that id.
  @Override
  public Object getUserDetailById(final int id,
      final Continuation<? super UserDetail> continuation) {
    // limit 1 stops after the first match, so the cursor holds zero or one row.
    final String _sql = "SELECT * FROM user WHERE id = ? limit 1";
    // The query object comes from a shared pool sized for one bind argument and is handed back in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is index 1; the int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    // This signal is passed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a plain read that does not need a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserDetail>() {
      @Override
      public UserDetail call() throws Exception {
        // The cursor is opened inside the Callable, so the query runs where CoroutinesRoom
        // executes the block; it is closed in the finally block whether mapping succeeds or
        // throws.
        final Cursor _cursorIndexDbFile = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is resolved by name once before any row is read;
          // getColumnIndexOrThrow throws if a column is absent, so a table without one of these
          // columns fails here instead of returning a partly filled object.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "id");
          final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "uname");
          final int _cursorIndexOfUimg = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "uimg");
          final int _cursorIndexOfBriefIntroduct = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "briefIntroduct");
          final int _cursorIndexOfFs = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "fs");
          final int _cursorIndexOfGuanzhu = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "guanzhu");
          final int _cursorIndexOfSongCount = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "songCount");
          final int _cursorIndexOfAlbumCount = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "albumCount");
          final int _cursorIndexOfMvCount = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "mvCount");
          final int _cursorIndexOfTuquanCount = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "tuquanCount");
          final int _cursorIndexOfGedanCount = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "gedanCount");
          final int _cursorIndexOfNType = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "nType");
          final int _cursorIndexOfULevel = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "uLevel");
          final int _cursorIndexOfYe = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "ye");
          final int _cursorIndexOfGequYe = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "gequYe");
          final int _cursorIndexOfGeshouYe = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "geshouYe");
          final int _cursorIndexOfNprivacy = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "nprivacy");
          final int _cursorIndexOfGuanzhuCheck = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "guanzhuCheck");
          final int _cursorIndexOfZTmusics = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "zTmusics");
          final int _cursorIndexOfAlbums = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "albums");
          final int _cursorIndexOfMvs = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "mvs");
          final int _cursorIndexOfTuquans = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "tuquans");
          final int _cursorIndexOfGedan = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "gedan");
          final int _cursorIndexOfYname = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "yname");
          final int _cursorIndexOfZhuliCount = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "zhuliCount");
          final int _cursorIndexOfZTuser = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "zTuser");
          final int _cursorIndexOfZTyqiye = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "zTyqiye");
          final int _cursorIndexOfZTyinyueren = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "zTyinyueren");
          final int _cursorIndexOfUserLevel = CursorUtil.getColumnIndexOrThrow(_cursorIndexDbFile, "userLevel");
          final UserDetail _result;
          // moveToFirst returns false on an empty cursor, which sends control to the null result
          // below.
          if(_cursorIndexDbFile.moveToFirst()) {
            final int _tmpId;
            // The plain int columns are read without a NULL check because their properties are
            // primitive ints.
            _tmpId = _cursorIndexDbFile.getInt(_cursorIndexOfId);
            final String _tmpUname;
            if (_cursorIndexDbFile.isNull(_cursorIndexOfUname)) {
              _tmpUname = null;
            } else {
              _tmpUname = _cursorIndexDbFile.getString(_cursorIndexOfUname);
            }
            final String _tmpUimg;
            if (_cursorIndexDbFile.isNull(_cursorIndexOfUimg)) {
              _tmpUimg = null;
            } else {
              _tmpUimg = _cursorIndexDbFile.getString(_cursorIndexOfUimg);
            }
            final String _tmpBriefIntroduct;
            if (_cursorIndexDbFile.isNull(_cursorIndexOfBriefIntroduct)) {
              _tmpBriefIntroduct = null;
            } else {
              _tmpBriefIntroduct = _cursorIndexDbFile.getString(_cursorIndexOfBriefIntroduct);
            }
            final int _tmpFs;
            _tmpFs = _cursorIndexDbFile.getInt(_cursorIndexOfFs);
            final int _tmpGuanzhu;
            _tmpGuanzhu = _cursorIndexDbFile.getInt(_cursorIndexOfGuanzhu);
            final int _tmpSongCount;
            _tmpSongCount = _cursorIndexDbFile.getInt(_cursorIndexOfSongCount);
            final int _tmpAlbumCount;
            _tmpAlbumCount = _cursorIndexDbFile.getInt(_cursorIndexOfAlbumCount);
            final int _tmpMvCount;
            _tmpMvCount = _cursorIndexDbFile.getInt(_cursorIndexOfMvCount);
            final int _tmpTuquanCount;
            _tmpTuquanCount = _cursorIndexDbFile.getInt(_cursorIndexOfTuquanCount);
            final int _tmpGedanCount;
            _tmpGedanCount = _cursorIndexDbFile.getInt(_cursorIndexOfGedanCount);
            final int _tmpNType;
            _tmpNType = _cursorIndexDbFile.getInt(_cursorIndexOfNType);
            final int _tmpULevel;
            _tmpULevel = _cursorIndexDbFile.getInt(_cursorIndexOfULevel);
            final int _tmpYe;
            _tmpYe = _cursorIndexDbFile.getInt(_cursorIndexOfYe);
            final int _tmpGequYe;
            _tmpGequYe = _cursorIndexDbFile.getInt(_cursorIndexOfGequYe);
            final int _tmpGeshouYe;
            _tmpGeshouYe = _cursorIndexDbFile.getInt(_cursorIndexOfGeshouYe);
            final Integer _tmpNprivacy;
            // nprivacy is read into a boxed Integer so that a stored NULL comes back as null
            // rather than as a number.
            if (_cursorIndexDbFile.isNull(_cursorIndexOfNprivacy)) {
              _tmpNprivacy = null;
            } else {
              _tmpNprivacy = _cursorIndexDbFile.getInt(_cursorIndexOfNprivacy);
            }
            final boolean _tmpGuanzhuCheck;
            final int _tmp;
            _tmp = _cursorIndexDbFile.getInt(_cursorIndexOfGuanzhuCheck);
            // Any nonzero stored value counts as true, for example 1 gives true and 0 gives false,
            // which matches the 1 or 0 written in bind.
            _tmpGuanzhuCheck = _tmp != 0;
            final List<YjSong> _tmpZTmusics;
            final String _tmp_1;
            // A NULL column is passed to the converter as null instead of being skipped, so
            // stringToList decides what an absent list becomes.
            if (_cursorIndexDbFile.isNull(_cursorIndexOfZTmusics)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursorIndexDbFile.getString(_cursorIndexOfZTmusics);
            }
            _tmpZTmusics = __yjSongListConverter.stringToList(_tmp_1);
            final List<YjAlbum> _tmpAlbums;
            final String _tmp_2;
            if (_cursorIndexDbFile.isNull(_cursorIndexOfAlbums)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursorIndexDbFile.getString(_cursorIndexOfAlbums);
            }
            _tmpAlbums = __yjAlbumListListConverter.stringToList(_tmp_2);
            final List<YjMv> _tmpMvs;
            final String _tmp_3;
            if (_cursorIndexDbFile.isNull(_cursorIndexOfMvs)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursorIndexDbFile.getString(_cursorIndexOfMvs);
            }
            _tmpMvs = __yjMvListConverter.stringToList(_tmp_3);
            final List<YjCircle> _tmpTuquans;
            final String _tmp_4;
            if (_cursorIndexDbFile.isNull(_cursorIndexOfTuquans)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursorIndexDbFile.getString(_cursorIndexOfTuquans);
            }
            _tmpTuquans = __yjCircleListConverter.stringToList(_tmp_4);
            final List<YjSongList> _tmpGedan;
            final String _tmp_5;
            if (_cursorIndexDbFile.isNull(_cursorIndexOfGedan)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursorIndexDbFile.getString(_cursorIndexOfGedan);
            }
            _tmpGedan = __yjSongListListConverter.stringToList(_tmp_5);
            final String _tmpYname;
            if (_cursorIndexDbFile.isNull(_cursorIndexOfYname)) {
              _tmpYname = null;
            } else {
              _tmpYname = _cursorIndexDbFile.getString(_cursorIndexOfYname);
            }
            final int _tmpZhuliCount;
            _tmpZhuliCount = _cursorIndexDbFile.getInt(_cursorIndexOfZhuliCount);
            final UserDetail.ZtUser _tmpZTuser;
            final String _tmp_6;
            if (_cursorIndexDbFile.isNull(_cursorIndexOfZTuser)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursorIndexDbFile.getString(_cursorIndexOfZTuser);
            }
            // The three nested objects are rebuilt through the same converter instances that
            // flattened them in bind, so the stored format round-trips.
            _tmpZTuser = __ztUserConvertor.stringToUser(_tmp_6);
            final UserDetail.ZTyqiye _tmpZTyqiye;
            final String _tmp_7;
            if (_cursorIndexDbFile.isNull(_cursorIndexOfZTyqiye)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursorIndexDbFile.getString(_cursorIndexOfZTyqiye);
            }
            _tmpZTyqiye = __zTyqiyeConvertor.stringToZtyqiye(_tmp_7);
            final UserDetail.ZTyinyueren _tmpZTyinyueren;
            final String _tmp_8;
            if (_cursorIndexDbFile.isNull(_cursorIndexOfZTyinyueren)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursorIndexDbFile.getString(_cursorIndexOfZTyinyueren);
            }
            _tmpZTyinyueren = __zTyinyuerenConvertor.stringToZtyinyueren(_tmp_8);
            final String _tmpUserLevel;
            if (_cursorIndexDbFile.isNull(_cursorIndexOfUserLevel)) {
              _tmpUserLevel = null;
            } else {
              _tmpUserLevel = _cursorIndexDbFile.getString(_cursorIndexOfUserLevel);
            }
            // Constructor arguments follow the same order as the INSERT column list, id first and
            // userLevel last; reordering either side without the other would put values into the
            // wrong properties.
            _result = new UserDetail(_tmpId,_tmpUname,_tmpUimg,_tmpBriefIntroduct,_tmpFs,_tmpGuanzhu,_tmpSongCount,_tmpAlbumCount,_tmpMvCount,_tmpTuquanCount,_tmpGedanCount,_tmpNType,_tmpULevel,_tmpYe,_tmpGequYe,_tmpGeshouYe,_tmpNprivacy,_tmpGuanzhuCheck,_tmpZTmusics,_tmpAlbums,_tmpMvs,_tmpTuquans,_tmpGedan,_tmpYname,_tmpZhuliCount,_tmpZTuser,_tmpZTyqiye,_tmpZTyinyueren,_tmpUserLevel);
          } else {
            // No row for the id yields null rather than an exception, so callers must handle a
            // missing user.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query run even when mapping throws; since
          // the query is released here, this Callable can only be run once.
          _cursorIndexDbFile.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every converter this class needs is created here as a field, so
  // none has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
