/*
 * Stores search texts in a private SQLite file with one table; each row holds a user id, the text
 * and the time it was searched. The constructor reads the current user's id once, so every later
 * insert, query and delete on this object is scoped to that user. addRecords and
 * deleteUsernameAllRecords call the single registered listener after writing, while
 * getRecordsByNumber only reads. closeDatabase closes the helper, and a later read or write opens
 * it again.
 */
package com.talbelix.music.search.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbelix.music.Module;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history of the signed-in user (or of nobody, when signed out), newest first, each
 * text once.
 */
public class RecordsDao {

    public interface NotifyDataChanged {
        void notifyDataChanged();
    }

    private static final String TABLE = "records";
    private final SQLiteOpenHelper helper;
    private final String username;
    private NotifyDataChanged notifyDataChanged;

    public RecordsDao(Context context) {
        // A null id becomes an empty string because the username column is NOT NULL.
        String id = Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId();
        username = id == null ? "" : id;
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "search_records.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT NOT NULL,"
                        + " keyword TEXT NOT NULL, time INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void setNotifyDataChanged(NotifyDataChanged notifyDataChanged) {
        this.notifyDataChanged = notifyDataChanged;
    }

    public void removeNotifyDataChanged() {
        notifyDataChanged = null;
    }

    public void addRecords(String keyword) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deleting the same text first keeps one row per text for this user. The new insert
        // carries the current time, so a repeated search moves to the top instead of appearing
        // twice. For example, with history [b, a], searching a again gives [a, b].
        db.delete(TABLE, "username = ? AND keyword = ?", new String[]{username, keyword});
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("keyword", keyword);
        values.put("time", System.currentTimeMillis());
        db.insert(TABLE, null, values);
        changed();
    }

    public List<String> getRecordsByNumber(int number) {
        List<String> records = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"keyword"}, "username = ?",
                new String[]{username}, null, null, "time DESC, id DESC", String.valueOf(number))) {
            while (cursor.moveToNext()) {
                records.add(cursor.getString(0));
            }
        }
        return records;
    }

    public void deleteUsernameAllRecords() {
        // Only this user's rows are removed; other users' history stays.
        helper.getWritableDatabase().delete(TABLE, "username = ?", new String[]{username});
        changed();
    }

    public void closeDatabase() {
        helper.close();
    }

    /**
     * Does nothing while no listener is registered, for example after removeNotifyDataChanged.
     */
    private void changed() {
        if (notifyDataChanged != null) {
            notifyDataChanged.notifyDataChanged();
        }
    }
}
