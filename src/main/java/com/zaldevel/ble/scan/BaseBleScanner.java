/*
 * Base for scanners: subclasses start and stop scans and keep the shared scanning flag up to date.
 */
package com.zaldevel.ble.scan;

/**
 * 扫描器
 */
public abstract class BaseBleScanner {
    protected boolean scanning;

    public boolean isScanning() {
        return scanning;
    }

    public abstract void onStartBleScan();

    public abstract void onStopBleScan();
}
