/*
 * Reads the JSON list "historyList" from the file cache, shows it in a list with dividers and
 * reacts to each row's buttons. Both use and detail pass the room's child pagers under
 * "deviceList". Use returns that list to the caller, and detail opens RoomHistoryActivity with it.
 */
package com.fenneto.out.pager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenneto.out.pager.R;
import com.fenneto.out.pager.adapter.HistoryAdapter;
import com.fenneto.out.pager.model.RoomHistoryBean;
import com.fenneto.out.pager.view.RecyclerViewDivider;
import com.gw.util.android.json.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the rooms saved in mCache "historyList". 使用 returns result 20 with the room's
 * "deviceList"; a row opens the room in RoomHistoryActivity.
 */
public class HistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_history);
        super.onCreate(savedInstanceState);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // getAsString gives null when the key was never stored, and that value goes straight into
        // json2List.
        List<RoomHistoryBean> historyList = GsonUtils.json2List(mCache.getAsString("historyList"), RoomHistoryBean.class);
        RecyclerView historyRecyclerView = findViewById(R.id.rv_history);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        HistoryAdapter historyAdapter = new HistoryAdapter(this, historyList);
        historyRecyclerView.setAdapter(historyAdapter);
        // HORIZONTAL selects RecyclerViewDivider's row mode: a 1-pixel line under each row.
        historyRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.colorDivider)));
        historyAdapter.setOnDeviceClickListener(new HistoryAdapter.OnDeviceClickListener() {
            @Override
            public void onUse(RoomHistoryBean h, int position) {
                // Result code 20 tells the caller a room was chosen; finishing returns it at once.
                setResult(20, deviceListIntent(h));
                finish();
            }

            @Override
            public void onDelete(RoomHistoryBean h, int position) {
            }

            @Override
            public void onDetail(RoomHistoryBean h, int position) {
                // setClass turns the same extras intent into an explicit start of
                // RoomHistoryActivity.
                startActivity(deviceListIntent(h).setClass(HistoryActivity.this, RoomHistoryActivity.class));
            }
        });
    }

    private Intent deviceListIntent(RoomHistoryBean h) {
        // Copying into an ArrayList gives putExtra a Serializable list; ChildDeviceBean is itself
        // Serializable, so the elements travel too.
        return new Intent().putExtra("deviceList", new ArrayList<>(h.getDeviceList()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
