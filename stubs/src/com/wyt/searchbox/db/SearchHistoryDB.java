/*
 * Replacement of the searchbox library (com.wyt.searchbox, not served) for this project: stores
 * search keywords in a SQLite table, one row per keyword, newest first. Inserting a keyword that
 * is already stored moves it to the top. All statements are parameterised.
 */
package com.wyt.searchbox.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SearchHistoryDB extends SQLiteOpenHelper {
    private static final String TABLE = "history";
    private static final String KEYWORD = "keyword";

    public SearchHistoryDB(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEYWORD + " TEXT NOT NULL UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Adds the keyword, or moves it to the top when already stored; null is ignored. */
    public void insertHistory(String keyword) {
        if (keyword == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(KEYWORD, keyword);
        // REPLACE deletes the old row, so the new one gets the highest id.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteHistory(String keyword) {
        if (keyword == null) {
            return;
        }
        getWritableDatabase().delete(TABLE, KEYWORD + " = ?", new String[]{keyword});
    }

    public void deleteAllHistory() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** All keywords, newest first. */
    public ArrayList<String> queryAllHistory() {
        ArrayList<String> result = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{KEYWORD},
                null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
