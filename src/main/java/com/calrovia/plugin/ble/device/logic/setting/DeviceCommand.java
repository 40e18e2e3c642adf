/*
 * A mutable holder that pairs a device message with the target MAC, the GattClient to send it
 * through, and an OnSettingListener. Each field stays null until its setter is called, and no
 * setter validates or normalizes its value.
 */
package com.calrovia.plugin.ble.device.logic.setting;

import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.data.LSDeviceMessage;
import com.calrovia.plugin.ble.link.gatt.GattClient;

public class DeviceCommand {
    private GattClient gattClient;
    private LSDeviceMessage message;
    private String deviceMac;
    private OnSettingListener listener;

    public GattClient getGattClient() {
        return gattClient;
    }

    public void setListener(OnSettingListener listener) {
        this.listener = listener;
    }


    public void setMessage(LSDeviceMessage message) {
        this.message = message;
    }

    public void setGattClient(GattClient gattClient) {
        this.gattClient = gattClient;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public LSDeviceMessage getMessage() {
        return message;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public OnSettingListener getListener() {
        return listener;
    }


    /**
     * This is meant for logging: with no message set it returns the literal text "null" instead of
     * throwing.
     */
    public String getMessageText() {
        return message != null ? message.toString() : "null";
    }


    /**
     * All four fields are included, each rendered by its own toString or as "null" when unset.
     */
    @Override
    public String toString() {
        return "IPushMessageCmd{" +
                "gattClient=" + gattClient +
                ", msg=" + message +
                ", deviceMac='" + deviceMac + '\'' +
                ", listener=" + listener +
                '}';
    }


}
