/*
 * Stand-in for the FastBle library (com.clj.fastble), which no package registry serves: the data
 * that the connected device notifies.
 */
package com.clj.fastble.callback;

public interface BleNotifyCallback {
    void onCharacteristicChanged(byte[] data);
}
