/*
 * Saves song list rows into the SongList table as a Kotlin suspend call. The constructor builds
 * one INSERT OR REPLACE adapter that binds a YjSongList's nine fields, and addSongList runs it
 * inside a transaction on Room's transaction executor.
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

@SuppressWarnings("unchecked")
public final class SongListDao_Impl implements SongListDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<YjSongList> __insertionAdapterOfYjSongList;

  public SongListDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfYjSongList = new EntityInsertionAdapter<YjSongList>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 9 in bind follow this column order; on a unique key collision the old row
        // is replaced instead of failing.
        return "INSERT OR REPLACE INTO `SongList` (`id`,`gname`,`gimg`,`gsubmit`,`bfCount`,`uid`,`singerName`,`zan`,`comment`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YjSongList value) {
        // String fields are null-checked because bindString rejects null; bfCount, uid, zan and
        // comment are numeric and bound as longs.
        stmt.bindLong(1, value.getId());
        if (value.getGname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGname());
        }
        if (value.getGimg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGimg());
        }
        if (value.getGsubmit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGsubmit());
        }
        stmt.bindLong(5, value.getBfCount());
        stmt.bindLong(6, value.getUid());
        if (value.getSingerName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSingerName());
        }
        stmt.bindLong(8, value.getZan());
        stmt.bindLong(9, value.getComment());
      }
    };
  }

  @Override
  public Object addSongList(final YjSongList songList, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // If setTransactionSuccessful is never reached, endTransaction rolls the insert back, so
          // a failing insert leaves the table unchanged.
          __insertionAdapterOfYjSongList.insert(songList);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empty because every column is an int or a String and needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
