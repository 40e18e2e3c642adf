/*
 * Scan-side half of the statistics. It keeps StatTracker's device list for the current scan and
 * uses the scanning flag to spot a scan that ended without any connection starting.
 */
package com.vallelia.ble.stat.log;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ScanCallBack;

import java.util.Collections;

public class ScanStatListener implements ScanCallBack.ICallBack {
    public final StatTracker tracker;

    public ScanStatListener(StatTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onFindDevice(BLEDevice device) {
        StatTracker.getDevices(this.tracker).add(device);
        // The whole list is re-sorted on every find, by BLEDevice's natural ordering.
        Collections.sort(StatTracker.getDevices(this.tracker));
    }

    @Override
    public void onScanFinished() {
        if (StatTracker.getDevices(this.tracker).size() == 0) {
            StatReporter.reportScanNoDevice();
        }

        // True here means a scan finished and no connect has started since. Example: two devices
        // are found, none is connected, and a rescan starts, so onStart reports no target.
        StatTracker.setScanning(this.tracker, true);
    }

    @Override
    public void onStart() {
        StatTracker.getDevices(this.tracker).clear();
        if (StatTracker.isScanning(this.tracker)) {
            StatReporter.reportScanNoTarget();
        }

        StatTracker.setScanning(this.tracker, false);
        // Arms ConnectStatListener so the next connect start counts as a scan success.
        StatTracker.setConnecting(this.tracker, true);
    }
}
