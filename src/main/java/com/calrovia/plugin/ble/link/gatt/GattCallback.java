package com.calrovia.plugin.ble.link.gatt;

/**
 * Events of one device connection: its state, the data its handler reports, and its end after
 * every retry failed.
 */
public interface GattCallback {

    void onClientStateChanged(String deviceMac, ConnectState state, GattClient connection);

    void onClientData(String deviceMac, GattClient connection, Object data);

    void onClientClosed(String deviceMac, GattClient connection);
}
