/*
 * Opens pager.db at schema version 1 and creates the log table on the first open; LogsDao uses it
 * through its own instance.
 */
package com.fenneto.out.pager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: one log table of pager commands and replies.
 */
public class DBHelper extends SQLiteOpenHelper {
    public static final String TABLE_LOG = "log";

    public DBHelper(Context context) {
        super(context, "pager.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns id; add_time gets the millisecond times that LogsService passes in.
        db.execSQL("CREATE TABLE " + TABLE_LOG
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, action_type TEXT, add_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
