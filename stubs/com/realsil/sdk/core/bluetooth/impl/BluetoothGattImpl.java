/*
 * Stand-in for com.realsil.sdk.core.bluetooth.impl.BluetoothGattImpl (Realtek DFU SDK, not served):
 * GATT helpers.
 */
package com.realsil.sdk.core.bluetooth.impl;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.lang.reflect.Method;

public class BluetoothGattImpl {
    /** Clears the system's GATT cache of the connection (the hidden BluetoothGatt.refresh()). */
    public static boolean refresh(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }
        try {
            Method refresh = gatt.getClass().getMethod("refresh");
            Object result = refresh.invoke(gatt);
            return result instanceof Boolean && (Boolean) result;
        } catch (Exception e) {
            return false;
        }
    }

    /** The property flags as names, for the logs. */
    public static String parseProperty2(int property) {
        StringBuilder sb = new StringBuilder();
        if ((property & BluetoothGattCharacteristic.PROPERTY_BROADCAST) != 0) sb.append("BROADCAST|");
        if ((property & BluetoothGattCharacteristic.PROPERTY_READ) != 0) sb.append("READ|");
        if ((property & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) sb.append("WRITE_NO_RESPONSE|");
        if ((property & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) sb.append("WRITE|");
        if ((property & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) sb.append("NOTIFY|");
        if ((property & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) sb.append("INDICATE|");
        if ((property & BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE) != 0) sb.append("SIGNED_WRITE|");
        if ((property & BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS) != 0) sb.append("EXTENDED_PROPS|");
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
}
