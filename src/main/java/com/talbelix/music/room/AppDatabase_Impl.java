/*
 * Backs the app's Room database at schema version 9. The SQLite open helper built here has a
 * callback that creates, drops and opens the six tables, and the class hands out one object per
 * DAO type. Room calls createOpenHelper and createInvalidationTracker while the database is set
 * up. onOpen then stores the opened database and starts the tracker, so later writes through the
 * DAOs can tell observers which of the six tables changed. The DAO getters build each DAO on first
 * request and cache it in a volatile field, guarded by a lock on this database.
 */
package com.talbelix.music.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talbelix.music.base.model.AlbumDao;
import com.talbelix.music.base.model.AlbumDao_Impl;
import com.talbelix.music.base.model.HistoryDao;
import com.talbelix.music.base.model.HistoryDao_Impl;
import com.talbelix.music.base.model.MvDao;
import com.talbelix.music.base.model.MvDao_Impl;
import com.talbelix.music.base.model.SongDao;
import com.talbelix.music.base.model.SongDao_Impl;
import com.talbelix.music.base.model.SongListDao;
import com.talbelix.music.base.model.SongListDao_Impl;
import com.talbelix.music.base.model.UserDetailDao;
import com.talbelix.music.base.model.UserDetailDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for AppDatabase (version 9): creates the Song, Album, SongList, Mv,
 * History and user tables that the DAO implementations read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The field is volatile so that a thread reading it outside the lock sees a fully built DAO. The
  // double-checked getters below rely on this.
  private volatile SongDao _songDao;

  private volatile AlbumDao _albumDao;

  private volatile SongListDao _songListDao;

  private volatile MvDao _mvDao;

  private volatile HistoryDao _historyDao;

  private volatile UserDetailDao _userDetailDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 9 is the schema version. The first hash string matches the one written into
    // room_master_table below. RoomOpenHelper compares the stored hash with these hashes on open,
    // so a schema that changed without a new version is detected.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Song rows are keyed by the id the caller supplies, not by AUTOINCREMENT, so inserting an
        // existing id collides unless the DAO replaces the row. murl is the only TEXT column here
        // that cannot be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Song` (`id` INTEGER NOT NULL, `mname` TEXT, `yname` TEXT, `bf` INTEGER NOT NULL, `mimg` TEXT, `murl` TEXT NOT NULL, `mvid` INTEGER NOT NULL, `zl` INTEGER NOT NULL, `nduration` TEXT, `geci` TEXT, `albumName` TEXT, `localPath` TEXT, `singer` TEXT, `isktv` TEXT, `geciEdit` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Album` (`id` INTEGER NOT NULL, `zname` TEXT, `zimg` TEXT, `yname` TEXT, `yid` INTEGER NOT NULL, `ztime` TEXT, `jianjie` TEXT, `bfCount` INTEGER NOT NULL, `owner` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SongList` (`id` INTEGER NOT NULL, `gname` TEXT, `gimg` TEXT, `gsubmit` TEXT, `bfCount` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `singerName` TEXT, `zan` INTEGER NOT NULL, `comment` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Mv` (`id` INTEGER NOT NULL, `mid` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `mvUrl` TEXT, `status` INTEGER NOT NULL, `time` TEXT, `mname` TEXT, `yname` TEXT, `bf` INTEGER NOT NULL, `jianjie` TEXT, `backUrl` TEXT, `nduration` TEXT, `zanCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `fenxiangCount` INTEGER NOT NULL, `downCount` INTEGER NOT NULL, `yinyueren` INTEGER NOT NULL, `zanCheck` INTEGER NOT NULL, `guanzhuCheck` INTEGER NOT NULL, `singerInfo` TEXT NOT NULL, `mvTitle` TEXT, `singer` TEXT, `nvideoFirstPic` TEXT, `localPath` TEXT, `createUser` TEXT, PRIMARY KEY(`id`))");
        // History is the only one of the six tables whose id SQLite assigns itself, so one
        // resourceId can appear in several rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resourceId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        // The table name is lower-case user, unlike the other five. nprivacy is the only INTEGER
        // column here that may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `uname` TEXT, `uimg` TEXT, `briefIntroduct` TEXT, `fs` INTEGER NOT NULL, `guanzhu` INTEGER NOT NULL, `songCount` INTEGER NOT NULL, `albumCount` INTEGER NOT NULL, `mvCount` INTEGER NOT NULL, `tuquanCount` INTEGER NOT NULL, `gedanCount` INTEGER NOT NULL, `nType` INTEGER NOT NULL, `uLevel` INTEGER NOT NULL, `ye` INTEGER NOT NULL, `gequYe` INTEGER NOT NULL, `geshouYe` INTEGER NOT NULL, `nprivacy` INTEGER, `guanzhuCheck` INTEGER NOT NULL, `zTmusics` TEXT NOT NULL, `albums` TEXT NOT NULL, `mvs` TEXT NOT NULL, `tuquans` TEXT NOT NULL, `gedan` TEXT NOT NULL, `yname` TEXT, `zhuliCount` INTEGER NOT NULL, `zTuser` TEXT, `zTyqiye` TEXT, `zTyinyueren` TEXT, `userLevel` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema's identity hash so that the next open can check it against the hash
        // this code expects.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f3c1d2a9b8e47f5a0c2e1d3b4a59687')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when a destructive migration wipes the data. The six tables are dropped first, and
        // then each registered callback is told, with the emptied database.
        db.execSQL("DROP TABLE IF EXISTS `Song`");
        db.execSQL("DROP TABLE IF EXISTS `Album`");
        db.execSQL("DROP TABLE IF EXISTS `SongList`");
        db.execSQL("DROP TABLE IF EXISTS `Mv`");
        db.execSQL("DROP TABLE IF EXISTS `History`");
        db.execSQL("DROP TABLE IF EXISTS `user`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database must be stored and the tracker set up before the callbacks run. That way a
        // callback that queries through Room already has a working database and change tracking.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Full-text-search sync triggers are removed before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f3c1d2a9b8e47f5a0c2e1d3b4a59687", "2d5b8f0e4c7a19d3b6e2f1a0c9d8e7b4");
    // The file name comes from config.name. The factory in the configuration decides which SQLite
    // implementation opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the six base
    // tables listed are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Song","Album","SongList","Mv","History","user");
  }

  @Override
  public void clearAllTables() {
    // Deleting six tables blocks on disk, so this throws on the main thread unless main-thread
    // queries were allowed when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes run in one transaction, so a failure part way through leaves every table
      // as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Song`");
      _db.execSQL("DELETE FROM `Album`");
      _db.execSQL("DELETE FROM `SongList`");
      _db.execSQL("DELETE FROM `Mv`");
      _db.execSQL("DELETE FROM `History`");
      _db.execSQL("DELETE FROM `user`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction must end first. The WAL checkpoint then writes the deletions into the main
      // file. VACUUM cannot run inside a transaction in SQLite, so it is skipped while an outer
      // transaction is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs, so that Room can
    // check on build that every one was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SongDao.class, SongDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlbumDao.class, AlbumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SongListDao.class, SongListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MvDao.class, MvDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDetailDao.class, UserDetailDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are empty, and version
    // changes need migrations added to the builder.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public SongDao songDao() {
    // This is double-checked locking. The fast path skips the lock once the DAO exists. The second
    // null test inside the lock stops two threads that both saw null from building two DAOs. The
    // five getters below follow the same pattern.
    if (_songDao != null) {
      return _songDao;
    } else {
      synchronized(this) {
        if(_songDao == null) {
          _songDao = new SongDao_Impl(this);
        }
        return _songDao;
      }
    }
  }

  @Override
  public AlbumDao albumDao() {
    if (_albumDao != null) {
      return _albumDao;
    } else {
      synchronized(this) {
        if(_albumDao == null) {
          _albumDao = new AlbumDao_Impl(this);
        }
        return _albumDao;
      }
    }
  }

  @Override
  public SongListDao songlistDao() {
    if (_songListDao != null) {
      return _songListDao;
    } else {
      synchronized(this) {
        if(_songListDao == null) {
          _songListDao = new SongListDao_Impl(this);
        }
        return _songListDao;
      }
    }
  }

  @Override
  public MvDao mvDao() {
    if (_mvDao != null) {
      return _mvDao;
    } else {
      synchronized(this) {
        if(_mvDao == null) {
          _mvDao = new MvDao_Impl(this);
        }
        return _mvDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public UserDetailDao userDetailDao() {
    if (_userDetailDao != null) {
      return _userDetailDao;
    } else {
      synchronized(this) {
        if(_userDetailDao == null) {
          _userDetailDao = new UserDetailDao_Impl(this);
        }
        return _userDetailDao;
      }
    }
  }
}
