/*
 * Runs on the connection's handler after encryption fails, dropping the connection's timeout
 * callbacks before letting the connection handle the failure.
 */
package com.vallelia.ble.bluetooth.connect;

public class EncryptFailTask implements Runnable {
   public final EncryptResultListener encryptListener;

    public EncryptFailTask(EncryptResultListener encryptListener) {
        this.encryptListener = encryptListener;
    }

    @Override
    public void run() {
        BaseConnect.removeTimeoutCallbacks(encryptListener.connection);
        encryptListener.connection.handleEncryptFail();
    }
}
