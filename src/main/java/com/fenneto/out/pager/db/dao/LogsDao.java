/*
 * Adds one row per logged event to the log table and can clear the table, opening the database
 * through its own DBHelper.
 */
package com.fenneto.out.pager.db.dao;

import android.content.ContentValues;
import android.content.Context;

import com.fenneto.out.pager.db.DBHelper;

/**
 * Writes and empties the log table.
 */
public class LogsDao {
    private final DBHelper helper;

    public LogsDao(Context context) {
        helper = new DBHelper(context);
    }

    public void insert(String actionType, long addTime) {
        ContentValues values = new ContentValues();
        values.put("action_type", actionType);
        values.put("add_time", addTime);
        // getWritableDatabase opens, or on first use creates, pager.db; a null actionType is
        // stored as NULL.
        helper.getWritableDatabase().insert(DBHelper.TABLE_LOG, null, values);
    }

    public void deleteAll() {
        // A null where clause deletes every row.
        helper.getWritableDatabase().delete(DBHelper.TABLE_LOG, null, null);
    }
}
