package app.ble.core.callback;

import android.bluetooth.BluetoothGatt;

/** Hears the connection states of the band's link. */
public interface BleListener {
    void onBLEConnecting(String deviceAddress);

    void onBLEConnected(BluetoothGatt gatt);

    void onBLEConnectTimeOut();

    void onBLEConnectFail(String deviceAddress);
}
