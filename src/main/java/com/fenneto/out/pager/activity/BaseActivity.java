/*
 * Base for the app's screens. onCreate binds the toolbar from the content view the subclass has
 * already set, shows the activity title in toolbar_title, opens the FileCache and registers a
 * not-exported receiver for ACTION_MESSAGE. That receiver forwards each broadcast to
 * messageReceiver. onDestroy undoes the registration and dismisses the waiting dialog, which is
 * created once and reused by the show, update and dismiss calls.
 */
package com.fenneto.out.pager.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.fenneto.out.pager.R;
import com.gw.util.android.cache.FileCache;

/**
 * A screen with the included toolbar as its action bar and the manifest label as its title. Its
 * subclasses set their content view before calling onCreate. Host replies arrive as
 * ACTION_MESSAGE broadcasts and go to messageReceiver when it is set.
 */
public class BaseActivity extends AppCompatActivity {

    /** The commands for the host, with the command in the "actionType" extra. */
    public static final String ACTION_COMMAND = "android.net.bt.pager.CommandMain";
    /** The host's replies and link events, with the event in the "actionType" extra. */
    public static final String ACTION_MESSAGE = "android.net.bt.pager.MessageMain";

    protected Toolbar toolbar;
    protected ActionBar actionBar;
    protected TextView titleView;
    protected FileCache mCache;
    /**
     * Set by a subclass to get ACTION_MESSAGE broadcasts; while it is null they are dropped.
     */
    protected MessageReceiver messageReceiver;
    /**
     * Created on the first showWaitingDialog and kept for the activity's life; null until then,
     * which the update and dismiss calls check.
     */
    private ProgressDialog waitingDialog;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (messageReceiver != null) {
                messageReceiver.onReceive(context, intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is found only because the subclass ran setContentView before super.onCreate;
        // otherwise these lookups come back empty.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The built-in title is hidden so that only titleView shows the label.
        actionBar.setDisplayShowTitleEnabled(false);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText(getTitle());
        mCache = new FileCache(this);
        // Not exported, so only broadcasts from inside the app reach it; the senders in this app
        // add setPackage to match.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(ACTION_MESSAGE),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so every subclass must have gone through
        // super.onCreate.
        unregisterReceiver(receiver);
        dismissWaitingDialog();
        super.onDestroy();
    }

    public void showWaitingDialog(String text) {
        if (waitingDialog == null) {
            waitingDialog = new ProgressDialog(this);
            // Not cancelable, so it stays up until dismissWaitingDialog runs, at the latest in
            // onDestroy.
            waitingDialog.setCancelable(false);
        }
        waitingDialog.setMessage(text);
        waitingDialog.show();
    }

    public void updateWaitingDialogText(String text) {
        if (waitingDialog != null) {
            waitingDialog.setMessage(text);
        }
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    public void showResultDialog(String message) {
        // Once the activity is finishing its window is going away, so the message is dropped
        // instead of shown.
        if (isFinishing()) {
            return;
        }
        // The button has a null listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", null).show();
    }

    /**
     * Gets the same context and intent that the activity's own receiver got.
     */
    public interface MessageReceiver {
        void onReceive(Context context, Intent intent);
    }
}
