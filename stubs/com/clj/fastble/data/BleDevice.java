/*
 * Stand-in for the FastBle library (com.clj.fastble), which no package registry serves: a found BLE
 * device, known by its advertised name.
 */
package com.clj.fastble.data;

public class BleDevice {
    private final String name;

    public BleDevice(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
