/*
 * Stand-in for the FastBle library (com.clj.fastble), which no package registry serves. There is no
 * radio here: a scan finds the stand-in pager host (standin.PagerHost), writes go to it and its
 * answers come back as notifications. Every callback is delivered on the main thread.
 */
package com.clj.fastble;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

import standin.PagerHost;

public class BleManager {
    private static final BleManager instance = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleDevice connectedDevice;
    private BleGattCallback gattCallback;
    private BleNotifyCallback notifyCallback;

    public static BleManager getInstance() {
        return instance;
    }

    /**
     * Unlike FastBle, whose scan listens for a set time and reports devices as it finds them, this
     * ends at once with at most the pager host.
     */
    public void scan(BleScanCallback callback) {
        List<BleDevice> found = new ArrayList<>();
        PagerHost host = PagerHost.get();
        if (host != null) {
            found.add(new BleDevice(host.getName()));
        }
        handler.post(() -> callback.onScanFinished(found));
    }

    /** Fails when the host that the device names is no longer in reach. */
    public void connect(BleDevice device, BleGattCallback callback) {
        handler.post(() -> {
            PagerHost host = PagerHost.get();
            if (host == null || !host.getName().equals(device.getName())) {
                callback.onConnectFail(device);
                return;
            }
            connectedDevice = device;
            gattCallback = callback;
            callback.onConnectSuccess(device);
        });
    }

    public void notify(BleDevice device, BleNotifyCallback callback) {
        if (device == connectedDevice) {
            notifyCallback = callback;
        }
    }

    /** The host's answer, if it gives one, comes to the notify callback. */
    public void write(BleDevice device, byte[] data) {
        handler.post(() -> {
            // Here a write to a device that isn't connected is dropped silently, while FastBle
            // reports it as a write failure.
            if (device != connectedDevice) {
                return;
            }
            byte[] answer = PagerHost.get().answer(data);
            if (answer != null && notifyCallback != null) {
                notifyCallback.onCharacteristicChanged(answer);
            }
        });
    }

    public void disconnect(BleDevice device) {
        handler.post(() -> {
            if (device != connectedDevice) {
                return;
            }
            BleGattCallback callback = gattCallback;
            connectedDevice = null;
            gattCallback = null;
            notifyCallback = null;
            callback.onDisConnected(device);
        });
    }
}
