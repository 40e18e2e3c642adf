/*
 * Tracks in one static flag whether the link counts as connected, and reports success through
 * ConnectCallBack. onConnectSuccess clears the flag; outside bind mode it sets it again at once.
 * In bind mode the flag stays false until onSyncConfigResponse receives error 0.
 */
package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.bluetooth.BleConnectionManager;
import com.vallelia.ble.bluetooth.util.BluetoothConstants;
import com.vallelia.ble.bluetooth.connect.BluetoothOperation;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.logs.LogTool;

public class SyncConfigHandler {
    private static boolean connected;

    public static void onSyncConfigResponse(int error) {
        LogTool.d("IDO_CMD", "[SYNC_DATA] fast sync config response, error = " + error);
        // Error 20 runs a BluetoothOperation whose failure listener reconnects. Any code other
        // than 0 and 20 is only logged and leaves connected unchanged.
        if (error == 20) {
            LogTool.e("IDO_CMD", "[SYNC_DATA] fast sync config failed, to disconnect.");
            new BluetoothOperation().execute(new FastSyncFailedListener());
        } else if (error == 0) {
            connected = true;
            LogTool.d(BluetoothConstants.TAG, "connect success.");
            ConnectCallBack.onConnectSuccess();
        }
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void onConnectSuccess() {
        connected = false;
        // Bind Mode
        if (BleConnectionManager.isBindMode()) { // Binding mode
            LogTool.d("[BIND_UNBIND] ", "[onConnectSuccess] setMode(SYS_MODE_SET_BIND)");
            ProtocolHandler.setMode(1);
        } else {
            LogTool.d(BluetoothConstants.TAG, "connect success.");
            connected = true;
            // Unbind Mode
            ConnectCallBack.onConnectSuccess();
            LogTool.d("[BIND_UNBIND] ", "[onConnectSuccess] setMode(SYS_MODE_SET_NOBIND)");
            ProtocolHandler.setMode(0);
        }
        // Sent in both bind and unbind mode, always after setMode has been called.
        ProtocolHandler.sendCommand(9216, 1);
    }
}
