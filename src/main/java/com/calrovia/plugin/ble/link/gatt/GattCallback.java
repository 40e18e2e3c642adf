package com.calrovia.plugin.ble.link.gatt;

/**
 * Events of one device connection: its state, the data its handler reports, and its end after
 * every retry failed.
 */
public interface GattCallback {

    void onClientStateChanged(String deviceMac, ConnectState state, GattConnection2 connection);

    void onClientData(String deviceMac, GattConnection2 connection, Object data);

    void onClientClosed(String deviceMac, GattConnection2 connection);
}
