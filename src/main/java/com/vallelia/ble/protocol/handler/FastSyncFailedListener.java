/*
 * Responds to a failed BluetoothOperation by logging and calling BleConnectionManager.reconnect;
 * SyncConfigHandler installs it when a sync config response carries error 20.
 */
package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.bluetooth.BleConnectionManager;
import com.vallelia.ble.bluetooth.connect.BluetoothOperation;
import com.vallelia.ble.logs.LogTool;

public final class FastSyncFailedListener implements BluetoothOperation.OperationListener {

    @Override
    public void onFailed() {
        LogTool.d("IDO_CMD", "[SYNC_DATA] fast sync config failed, reconnect.");
        BleConnectionManager.reconnect();
    }
}
