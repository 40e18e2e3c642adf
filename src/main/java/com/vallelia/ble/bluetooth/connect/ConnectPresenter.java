/*
 * Keeps one process-wide ConnectController built on BaseConnectPresenter and relays each
 * connection event to the inherited listener and, for most events, to a ManualConnectionTracker
 * held in strategy. Connecting is delegated to the base class's startConnect. The overrides add
 * logging and forwarding; for progress and device-connected events the base-class handling runs
 * first.
 */
package com.vallelia.ble.bluetooth.connect;

import app.util.AppUtils;
import com.vallelia.ble.bluetooth.util.BluetoothConstants;
import com.vallelia.ble.bluetooth.connect2.ConnectionCallback;
import com.vallelia.ble.bluetooth.connect2.ManualConnectionTracker;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.logs.LogTool;

public class ConnectPresenter extends BaseConnectPresenter{

    /**
     * Created lazily by getInstance; once set, later calls return it and ignore the config they
     * pass.
     */
    private static ConnectController instance;
    /**
     * Called from seven of the event overrides; disconnected, connect-failed, timeout and
     * connecting events go only to the listener.
     */
    private ConnectionCallback strategy = new ManualConnectionTracker();

    public static ConnectController getInstance(ConnectConfig config) {
        if (instance == null) {
            instance = new ConnectPresenter(config);
        }
        return instance;
    }

    private ConnectPresenter(ConnectConfig connectConfig) {
        super(connectConfig);
    }

    @Override
    public void onProgress(int current, int total) {
        // Base handling runs before the listener and the tracker see the same current and total
        // values.
        super.onProgress(current, total);
        listener.onProgress(current, total);
        strategy.onConnectionStateChanged(current,total);
    }

    @Override
    public void connect(BLEDevice bleDevice) {
        // bleDevice.toString() is called to build the log text, so a null device throws here
        // before startConnect is reached.
        LogTool.d(
                BluetoothConstants.TAG,
                AppUtils.newBuilderFromString("[DfuConnectPresenter] to connect device, bleDevice is ")
                        .append(bleDevice.toString()).toString());
        startConnect(bleDevice);
    }

    @Override
    public boolean isConnected() {
        return checkConnected();
    }

    @Override
    public void onStateChange(int newState, int status) {
        listener.onStateChange(newState,status);
        strategy.onGattError(newState,status);
    }

    @Override
    public void onDeviceConnected(BLEDevice bleDevice) {
        // Base-class handling runs first, then the tracker is told of success; the listener is not
        // called directly here.
        super.onDeviceConnected(bleDevice);
        strategy.onConnectSuccess();
    }

    @Override
    public void onDisconnected() {
        listener.onDisconnected();
    }

    @Override
    public void onConnectFailed() {
        listener.onConnectFailed();
    }

    @Override
    public void onTimeout() {
        listener.onTimeout();
    }

    @Override
    public void onConnectStart() {
        listener.onConnectStart();
        strategy.onConnectStart();
    }

    @Override
    public void onConnecting() {
        listener.onConnecting();
    }

    @Override
    public void onBindSuccess() {
        listener.onBindSuccess();
        strategy.onServiceDiscoveryFailed();
    }

    @Override
    public void onBindFailed() {
        listener.onBindFailed();
        strategy.onHealthNotifyFailed();
    }

    @Override
    public void onUnbind() {
        // An unbind reaches the listener as onBindFailed, the same call onBindFailed makes above.
        listener.onBindFailed();
        strategy.onNormalNotifyFailed();
    }

}
