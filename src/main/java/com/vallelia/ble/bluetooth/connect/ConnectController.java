/*
 * Declares the connection operations a caller uses: connecting with or without a timeout, writing
 * bytes, binding, disconnecting, and querying bound, connected and MAC state.
 */
package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.bluetooth.device.BLEDevice;

public interface ConnectController {
    void connect(BLEDevice bleDevice);

    void write(byte[] bytes);

    boolean isBound();

    boolean isConnected();

    void disconnect();

    void bind(String name, boolean b);

    void connectWithTimeout(BLEDevice bleDevice, long timeoutMillis);

    String getMac();
}
