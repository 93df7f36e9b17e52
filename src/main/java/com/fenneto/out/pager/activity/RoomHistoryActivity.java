/*
 * Shows one saved list of child devices, taken from the deviceList extra of the starting intent,
 * and closes itself when the host connection drops. The list is copied into deviceList before the
 * adapter is built, and the only reply handled is the disconnect.
 */
package com.fenneto.out.pager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenneto.out.pager.R;
import com.fenneto.out.pager.adapter.HistoryDeviceAdapter;
import com.fenneto.out.pager.model.ChildDeviceBean;
import com.fenneto.out.pager.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class RoomHistoryActivity extends BaseActivity implements BaseActivity.MessageReceiver {


    private TextView promptTextView;
    private RecyclerView deviceRecyclerView;
    private List<ChildDeviceBean> deviceList = new ArrayList<>();
    private HistoryDeviceAdapter deviceAdapter;

    private byte maxId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_room_hisotry);
        super.onCreate(savedInstanceState);
        promptTextView = findViewById(R.id.tv_prompt);
        // Sets this activity as the base class's message receiver so onReceive can close it on
        // disconnect.
        messageReceiver = this;

        // The screen must be started with extras, because getExtras() is not checked for null; a
        // missing deviceList extra just leaves the list empty.
        List<ChildDeviceBean> list = (List<ChildDeviceBean>) getIntent().getExtras().getSerializable("deviceList");
        if (list != null) {
            deviceList.addAll(list);
        }

            deviceRecyclerView = findViewById(R.id.rv_scan_device);
            deviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            deviceAdapter = new HistoryDeviceAdapter(this, deviceList);
            deviceRecyclerView.setAdapter(deviceAdapter);
            deviceRecyclerView.addItemDecoration(new RecyclerViewDivider(
                    this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.colorDivider)));


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("--RoomHistoryActivity--");
        String actionType = intent.getStringExtra("actionType");
        // Only the disconnect reply is handled and all other actionTypes are ignored, but the
        // actionType extra itself must be present.
        if(actionType.equals("command_common_disconnect")){
            this.finish();
        }
    }


}
