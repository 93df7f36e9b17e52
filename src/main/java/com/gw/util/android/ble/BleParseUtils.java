/*
 * Splits a BLE-style byte array of length-type-data records into a map keyed by type byte; each
 * length counts the type byte plus the data, so length 3 carries two data bytes.
 */
package com.gw.util.android.ble;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class BleParseUtils {
    public static Map<Byte, BleDataBean> getSpecificData(byte[] data) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            if (data.length <= 2) {
                return null;
            }

            Map<Byte, BleDataBean> map = null;

            // A tail of fewer than three bytes is ignored, and a repeated type replaces the
            // earlier entry.
            while (buffer.remaining() > 2) {
                if (map == null) {
                    map = new HashMap<>();
                }

                byte length = buffer.get();
                if (length == 0) {
                    return map;
                }
                byte AdFlag = buffer.get();

                byte[] bleData = new byte[length - 1];
                buffer.get(bleData, 0, length - 1);

                BleDataBean bleDataBean = new BleDataBean();
                bleDataBean.setFlag(AdFlag);
                bleDataBean.setDatas(bleData);
                bleDataBean.setLength(length);
                map.put(AdFlag, bleDataBean);
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
