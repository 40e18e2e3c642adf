/*
 * A Runnable that restarts a BleScanner's scan by calling stopScan and then startScan on it.
 */
package com.vallelia.ble.bluetooth.connect;

public class ScanResetTask implements Runnable {
    public final BleScanner scanner;

    public ScanResetTask(BleScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        BleScanner.stopScan(scanner);
        BleScanner.startScan(scanner);
    }
}
