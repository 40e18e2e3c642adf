/*
 * Listener contract for Bluetooth on/off changes, connect results and disconnection, and for
 * starting connect-and-bind or switching devices. Calls that return a result take an
 * IntResultCallback.
 */
package app.device.connect;

import com.hb.devices.bo.HbBleDevice;

import device.callback.IntResultCallback;

public interface ConnectStateListener {
    void onBluetoothStateChanged(boolean enabled);

    void onConnectResult(IntResultCallback intResultCallback);

    void onDisconnected();

    void startConnAndBind(HbBleDevice hbBleDevice, IntResultCallback intResultCallback);

    void switchToDevice(HbBleDevice hbBleDevice, IntResultCallback intResultCallback);
}
