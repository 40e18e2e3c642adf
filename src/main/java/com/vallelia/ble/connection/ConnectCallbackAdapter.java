/*
 * Adapts connection lifecycle callbacks onto static methods of BluetoothSocket, passing the socket
 * given at construction. Only a break, a failure, DFU mode and success are acted on; the other
 * callbacks are empty.
 */
package com.vallelia.ble.connection;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;

public class ConnectCallbackAdapter implements ConnectCallBack.ICallBack {
    public final BluetoothSocket gattHandler;

    public ConnectCallbackAdapter(BluetoothSocket handler) {
        this.gattHandler = handler;
    }

    @Override
    public void onConnectBreak() {
        // A break is reported as lost only while isConnected returns true for the socket, whereas
        // onConnectFailed below calls onConnectLost without that check.
        if (BluetoothSocket.isConnected(gattHandler)) {
            BluetoothSocket.onConnectLost(gattHandler);
        }
    }

    @Override
    public void onInitCompleted() {

    }

    @Override
    public void onRetry(int retryTimes) {

    }

    @Override
    public void onConnectStart() {

    }

    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnectFailed() {
        BluetoothSocket.onConnectLost(gattHandler);
    }

    @Override
    public void onEncryptedFailed() {

    }

    @Override
    public void onInDfuMode(BLEDevice device) {
        BluetoothSocket.onDfuMode(gattHandler);
    }

    @Override
    public void onConnectSuccess() {
        BluetoothSocket.onConnectSuccess(gattHandler);
    }

    @Override
    public void onDeviceInNotBindStatus() {

    }
}
