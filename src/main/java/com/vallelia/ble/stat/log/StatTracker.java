/*
 * Lazily created, process-wide holder of the scan/connect state that ScanStatListener and
 * ConnectStatListener share. That state is the scanning and connecting flags plus the devices
 * found in the current scan. It builds one listener of each kind bound to itself, and
 * setCallBacksRegistered adds or removes both with CallbackManager. The listeners get no events
 * until that is called with true. The static accessors take the tracker explicitly, so the
 * listeners can read and change its private fields.
 */
package com.vallelia.ble.stat.log;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.CallbackManager;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.ScanCallBack;

import java.util.ArrayList;

public class StatTracker {
    private static StatTracker instance = null;

    /**
     * Scanning true means the last scan finished with no connect start since. Connecting true
     * means a scan started and no connect start has followed.
     */
    private boolean scanning = false;
    private boolean connecting = false;
    private ArrayList<BLEDevice> devices = new ArrayList<>();
    /**
     * Each listener is created once per tracker, so unregisterCallBacks removes the same instances
     * that registerCallBacks added.
     */
    private ScanCallBack.ICallBack scanCallBack = new ScanStatListener(this);
    private ConnectCallBack.ICallBack connectCallBack = new ConnectStatListener(this);

    private StatTracker() {
    }

    public static StatTracker getInstance() {
        if (instance == null) {
            instance = new StatTracker();
        }
        return instance;
    }

    public static ArrayList getDevices(StatTracker thisObj) {
        return thisObj.devices;
    }

    /**
     * Returns the value it was given, not the previous one. setConnecting does the same.
     */
    public static boolean setScanning(StatTracker thisObj, boolean scanning) {
        thisObj.scanning = scanning;
        return scanning;
    }

    private void unregisterCallBacks() {
        CallbackManager.getInstance().removeScanCallback(this.scanCallBack);
        CallbackManager.getInstance().removeConnectCallback(this.connectCallBack);
    }

    public static boolean isScanning(StatTracker thisObj) {
        return thisObj.scanning;
    }

    public static boolean setConnecting(StatTracker thisObj, boolean connecting) {
        thisObj.connecting = connecting;
        return connecting;
    }

    private void registerCallBacks() {
        CallbackManager.getInstance().addScanCallback(this.scanCallBack);
        CallbackManager.getInstance().addConnectCallback(this.connectCallBack);
    }

    public static boolean isConnecting(StatTracker thisObj) {
        return thisObj.connecting;
    }

    public void setCallBacksRegistered(boolean register) {
        if (register) {
            registerCallBacks();
        } else {
            unregisterCallBacks();
        }
    }
}
