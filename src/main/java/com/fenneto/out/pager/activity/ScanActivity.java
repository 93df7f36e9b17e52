/*
 * The app's main screen. Search runs a BLE scan and lists the hosts found, and a row's connect tap
 * starts connect. The GATT callbacks switch the screen between its connected and disconnected
 * panels. On success a CommandBridge starts and asks the host for its info; only when that answer
 * is in HostBean does showConnected close the wait dialog and show id, channel and version. The
 * bridge and connectedDevice are set in the success callback and cleared on disconnect or in
 * onDestroy.
 */
package com.fenneto.out.pager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.fenneto.out.pager.R;
import com.fenneto.out.pager.adapter.ScanDeviceAdapter;
import com.fenneto.out.pager.ble.CommandBridge;
import com.fenneto.out.pager.databinding.ActivityScanBinding;
import com.fenneto.out.pager.model.HostBean;
import com.fenneto.out.pager.view.RecyclerViewDivider;
import com.gw.util.android.android.ClickUtils;
import com.gw.util.android.android.ContextUitls;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches for pager hosts over BLE and connects to one. While connected, a CommandBridge carries
 * the other screens' commands to the host; a dropped link broadcasts command_common_disconnect.
 */
public class ScanActivity extends BaseActivity implements View.OnClickListener {

    private ActivityScanBinding binding;
    /**
     * The adapter holds this same list, so it is refilled in place and the adapter notified, never
     * replaced.
     */
    private final List<BleDevice> scanList = new ArrayList<>();
    private ScanDeviceAdapter scanDeviceAdapter;
    /**
     * Set when a connection succeeds and cleared in onDisConnected.
     */
    private BleDevice connectedDevice;
    /**
     * Exists only while the link is up; stop() must run before it is dropped so its receiver is
     * unregistered.
     */
    private CommandBridge commandBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = ActivityScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // setContentView comes before super.onCreate because BaseActivity finds the toolbar in the
        // content view.
        super.onCreate(savedInstanceState);

        String version = "版本：" + ContextUitls.getVerName(this);
        binding.tvAppVersion.setText(version);
        binding.tvAppVersion1.setText(version);
        binding.rvScanDevice.setLayoutManager(new LinearLayoutManager(this));
        scanDeviceAdapter = new ScanDeviceAdapter(this, scanList);
        binding.rvScanDevice.setAdapter(scanDeviceAdapter);
        binding.rvScanDevice.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.colorDivider)));
        scanDeviceAdapter.setOnDeviceClickListener(new ScanDeviceAdapter.OnDeviceClickListener() {
            @Override
            public void onConnect(BleDevice device) {
                connect(device);
            }

            @Override
            public void onDisConnect(BleDevice device) {
            }

            @Override
            public void onDetail(BleDevice device) {
            }
        });
        binding.btSearch.setOnClickListener(this);
        binding.btDisconnet.setOnClickListener(this);
        binding.viewRoom.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds this single item with no id, which onOptionsItemSelected relies on.
        menu.add("设置");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item opens SettingActivity, since the menu holds only the one added above.
        startActivity(new Intent(this, SettingActivity.class));
        return true;
    }

    @Override
    public void onClick(View view) {
        // A click within 500 ms of the last is dropped. The timestamp is shared by every caller of
        // ClickUtils, so a click on another screen also counts.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (view == binding.btSearch) {
            showWaitingDialog("搜索主机中...");
            // The callback gets the whole result list at once and it replaces the old one; for
            // example, 3 hosts set the prompt to "找到3个主机".
            BleManager.getInstance().scan(scanResultList -> {
                dismissWaitingDialog();
                scanList.clear();
                scanList.addAll(scanResultList);
                scanDeviceAdapter.notifyDataSetChanged();
                binding.tvHostPrompt.setText(scanList.isEmpty() ? "未找到主机" : "找到" + scanList.size() + "个主机");
            });
        } else if (view == binding.btDisconnet) {
            // Cleanup of the bridge and panels is left to the onDisConnected callback of the
            // connection.
            BleManager.getInstance().disconnect(connectedDevice);
        } else if (view == binding.viewRoom) {
            startActivity(new Intent(this, RoomActivity.class));
        }
    }

    private void connect(BleDevice device) {
        showWaitingDialog("连接主机中...");
        // The wait dialog from above stays up through a successful link until the host info
        // arrives in showConnected.
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onConnectFail(BleDevice device) {
                dismissWaitingDialog();
                showResultDialog("连接主机失败");
            }

            @Override
            public void onConnectSuccess(BleDevice device) {
                connectedDevice = device;
                // The bridge uses this activity as its context, so its command receiver lives with
                // this screen; showConnected is its host-info callback.
                commandBridge = new CommandBridge(ScanActivity.this, mCache, device, () -> showConnected());
                commandBridge.start();
            }

            @Override
            public void onDisConnected(BleDevice device) {
                // The bridge is stopped before being dropped so its ACTION_COMMAND receiver is
                // unregistered; resetting it to null keeps stop() from running twice.
                if (commandBridge != null) {
                    commandBridge.stop();
                    commandBridge = null;
                }
                connectedDevice = null;
                // Tells every open screen over ACTION_MESSAGE that the link is gone; setPackage
                // keeps the broadcast inside the app.
                sendBroadcast(new Intent(ACTION_MESSAGE).setPackage(getPackageName())
                        .putExtra("actionType", "command_common_disconnect"));
                binding.rlConnected.setVisibility(View.GONE);
                binding.rlDisconnect.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs from the bridge's notify callback after HostBean is filled, so the three getters return
     * the values just parsed.
     */
    private void showConnected() {
        dismissWaitingDialog();
        HostBean host = HostBean.getInstance();
        binding.tvId.setText("ID：" + host.getId());
        binding.tvChannel.setText("频道：" + host.getChannel());
        binding.tvVersion.setText("版本：" + host.getVersion());
        binding.rlDisconnect.setVisibility(View.GONE);
        binding.rlConnected.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The bridge's receiver goes with this screen; the link goes too.
        if (commandBridge != null) {
            // A live bridge means a live link. The bridge is stopped and nulled before the
            // disconnect, so a later onDisConnected finds it null and does not stop it again.
            commandBridge.stop();
            commandBridge = null;
            BleManager.getInstance().disconnect(connectedDevice);
        }
        super.onDestroy();
    }
}
