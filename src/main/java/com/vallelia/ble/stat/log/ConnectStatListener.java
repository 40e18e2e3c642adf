/*
 * Connect-side half of the scan statistics. When a connection attempt starts after
 * ScanStatListener armed the connecting flag at scan start, it reports a scan success and clears
 * both flags it shares with StatTracker. Every other connection event is ignored.
 */
package com.vallelia.ble.stat.log;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;

public class ConnectStatListener implements ConnectCallBack.ICallBack {
    public final StatTracker tracker;

    public ConnectStatListener(StatTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onConnectBreak() {
    }

    @Override
    public void onConnectFailed() {
    }

    @Override
    public void onConnectStart() {
        // ScanStatListener.onStart sets connecting true and this block clears it, so a success is
        // reported at most once per scan start. Connect starts that follow without a new scan do
        // nothing.
        if (StatTracker.isConnecting(this.tracker)){
            StatReporter.reportScanSuccess();

            StatTracker.setConnecting(this.tracker, false);
            // The scan found the target, so the next scan start does not log it as not found.
            StatTracker.setScanning(this.tracker, false);
        }
    }

    @Override
    public void onConnectSuccess() {
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onDeviceInNotBindStatus() {
    }

    @Override
    public void onEncryptedFailed() {
    }

    @Override
    public void onInDfuMode(BLEDevice device) {
    }

    @Override
    public void onInitCompleted() {
    }

    @Override
    public void onRetry(int retryCount) {
    }
}
