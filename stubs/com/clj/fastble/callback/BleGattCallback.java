/*
 * Stand-in for the FastBle library (com.clj.fastble), which no package registry serves: the events
 * of one connection.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public interface BleGattCallback {
    void onConnectFail(BleDevice device);

    void onConnectSuccess(BleDevice device);

    void onDisConnected(BleDevice device);
}
