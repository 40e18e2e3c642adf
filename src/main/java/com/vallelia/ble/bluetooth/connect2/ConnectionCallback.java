/*
 * Events a connection attempt reports: start, success, state changes, each failure kind and a log
 * flush, implemented by the automatic and manual trackers here.
 */
package com.vallelia.ble.bluetooth.connect2;

public interface ConnectionCallback {

    void onDeviceNotFound();

    void onConnectionStateChanged(int status, int newState);

    void onServiceDiscoveryFailed();

    void onGattError(int gattState,int operate);

    void onNormalNotifyFailed();

    void onHealthNotifyFailed();

    void flushLog();

    void onConnectStart();

    void onConnectSuccess();
}
