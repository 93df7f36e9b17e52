/*
 * A mutable holder for one advertising record in three parts: the length byte, the flag byte and
 * the payload; the array is stored as given, not copied.
 */
package com.gw.util.android.ble;

/**
 * One length/flag/payload record of BLE advertising data.
 */
public class BleDataBean {
    private byte length;
    private byte flag;
    private byte[] datas;

    public byte getLength() {
        return length;
    }

    public void setLength(byte length) {
        this.length = length;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public byte[] getDatas() {
        return datas;
    }

    public void setDatas(byte[] datas) {
        this.datas = datas;
    }
}
