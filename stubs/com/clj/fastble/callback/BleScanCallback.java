/*
 * Stand-in for the FastBle library (com.clj.fastble), which no package registry serves: the end of
 * a scan, with the devices found.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public interface BleScanCallback {
    void onScanFinished(List<BleDevice> scanResultList);
}
