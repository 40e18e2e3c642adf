package com.calrovia.plugin.ble.data.other;

import com.calrovia.plugin.ble.data.LSConnectState;

/**
 * What a device's worker posts to the sync controller's handler: the device address and either a
 * connection state or a data object.
 */
public class HandlerMessage {

    private String macAddress;
    private Object data;
    private LSConnectState connectState;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public LSConnectState getConnectState() {
        return connectState;
    }

    public void setConnectState(LSConnectState connectState) {
        this.connectState = connectState;
    }

    @Override
    public String toString() {
        return "HandlerMessage{macAddress='" + macAddress + "', connectState=" + connectState + ", data=" + data + '}';
    }
}
