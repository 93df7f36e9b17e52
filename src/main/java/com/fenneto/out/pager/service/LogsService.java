/*
 * Registers one not-exported receiver for both ACTION_COMMAND and ACTION_MESSAGE for as long as
 * the service lives. It stores each broadcast's "actionType" with the current time through
 * LogsDao. It offers no binding, so it runs only as a started service.
 */
package com.fenneto.out.pager.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.fenneto.out.pager.activity.BaseActivity;
import com.fenneto.out.pager.db.dao.LogsDao;

/**
 * Records every pager command and host reply broadcast, with its time, in the log table.
 */
public class LogsService extends Service {

    private LogsDao logsDao;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action type and time are kept, not the other extras; the insert runs on the
            // main thread, where the receiver is called.
            logsDao.insert(intent.getStringExtra("actionType"), System.currentTimeMillis());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // logsDao must exist before the receiver is registered, since the receiver uses it on the
        // first broadcast.
        logsDao = new LogsDao(this);
        IntentFilter filter = new IntentFilter(BaseActivity.ACTION_COMMAND);
        filter.addAction(BaseActivity.ACTION_MESSAGE);
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind.
        return null;
    }
}
