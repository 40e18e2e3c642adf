/*
 * Reacts to a disconnect timer firing by logging an error, letting BluetoothOperation apply its
 * timeout handling to the task, and then reporting the task complete to its listener.
 */
package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.bluetooth.util.BluetoothConstants;
import com.vallelia.ble.common.TimeoutNotifier;
import com.vallelia.ble.logs.LogTool;

public class DisconnectTimeoutCallback implements TimeoutNotifier.TimeoutCallback {

    public final BluetoothOperation disconnectTask;

    public DisconnectTimeoutCallback(BluetoothOperation disconnectTask) {
        this.disconnectTask = disconnectTask;
    }

    @Override
    public void onTimeOut() {
        LogTool.error(BluetoothConstants.TAG, "[DisconnectTask] onTimeOut");
        // handleTimeout runs before onComplete, so whatever the listener does on completion
        // follows the timeout handling.
        BluetoothOperation.handleTimeout(disconnectTask);
        BluetoothOperation.getListener(disconnectTask).onComplete();
    }
}
