/*
 * Settings screen that shows the app version and offers two entries: one opens the privacy policy,
 * and the other wipes local data after a confirmation and ends the app. Both entries pass through
 * the fast-click guard, and nothing is deleted until the dialog's positive button is pressed.
 */
package com.fenneto.out.pager.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenneto.out.pager.PagerApplication;
import com.fenneto.out.pager.R;
import com.fenneto.out.pager.db.dao.LogsDao;
import com.gw.util.android.android.ClickUtils;
import com.gw.util.android.android.ContextUitls;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private CardView privacyLayout;
    private CardView resetLayout;
    private TextView versionText;
    private LogsDao logsDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        super.onCreate(savedInstanceState);

        // The home arrow is handled in onOptionsItemSelected, which finishes this screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        privacyLayout = findViewById(R.id.view_privacy);
        resetLayout = findViewById(R.id.view_reset);
        versionText = findViewById(R.id.text_version);

        privacyLayout.setOnClickListener(this);
        resetLayout.setOnClickListener(this);

        // The version text comes from ContextUitls and is set once, when the screen is created.
        String versionName = ContextUitls.getVerName(this);
        versionText.setText(versionName);
        // Created once here and used only by the reset action.
        logsDao = new LogsDao(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        System.out.println(view);
        // A second tap judged too quick by ClickUtils is ignored, so the policy screen or the
        // dialog cannot open twice.
        if(ClickUtils.isFastClick()){
            return;
        }

         if (view == privacyLayout) {
            Intent intent = new Intent(this, PolicyActivity.class);
            startActivity(intent);
        } else if (view == resetLayout) {
            // Cancel only dismisses the dialog; all clearing happens in the positive button's
            // handler.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("点击'确定'将清空所有本地数据并退出APP")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Clears three stores in turn: the file SharedPreferences (commit
                            // writes at once), the base activity's mCache and every row through
                            // logsDao. Then it calls the application's onTerminate.
                            SharedPreferences preferences = getSharedPreferences("file", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.clear();
                            editor.commit();
                            mCache.clear();
                            logsDao.deleteAll();
                            ((PagerApplication)getApplication()).onTerminate();
                        }
                    }).create().show();
        }

    }


}
