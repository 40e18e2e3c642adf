/*
 * Reacts to the encryption outcome for one connection. Both results are ignored while the
 * connection's state is 1. A failure is logged and then posted to the connection's handler as an
 * EncryptFailTask. A success marks encryption as passed and starts the fast-config sync directly
 * on the calling thread, with no handler post.
 */
package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.bluetooth.util.BluetoothConstants;
import com.vallelia.ble.logs.LogTool;

public class EncryptResultListener implements EncryptHelper.EncryptListener {
   public final BaseConnect connection;

    public EncryptResultListener(BaseConnect connection) {
        this.connection = connection;
    }

    @Override
    public void onFailed() {
        if (BaseConnect.getState(connection) == 1) {
            return;
        }
        LogTool.w(BluetoothConstants.TAG, "[BaseConnect] encrypted failed.");
        BaseConnect.getHandler(connection).post(new EncryptFailTask(this));
    }

    @Override
    public void onSuccess() {
        if (BaseConnect.getState(connection) == 1) {
            return;
        }
        BaseConnect.setEncryptPassed(connection, true);
        LogTool.d(BluetoothConstants.TAG, "[BaseConnect] to sync fast config.");
        connection.startSyncFastConfig(BaseConnect.getFastConfig(connection));
    }
}
