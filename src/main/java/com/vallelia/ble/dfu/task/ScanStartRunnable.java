/*
 * Wraps ScanTargetDfuDeviceTask.startScan for its owning task in a Runnable so the start can be
 * posted or scheduled.
 */
package com.vallelia.ble.dfu.task;

/**
 * Starts scanning for the target device.
 */
public class ScanStartRunnable implements Runnable {

    public final ScanTargetDfuDeviceTask scanTask;

    public ScanStartRunnable(ScanTargetDfuDeviceTask owner) {
        scanTask = owner;
    }

    @Override
    public void run() {
        ScanTargetDfuDeviceTask.startScan(scanTask);
    }
}
