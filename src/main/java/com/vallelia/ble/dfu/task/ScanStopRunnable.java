package com.vallelia.ble.dfu.task;

/**
 * Notifies the scan task that its scan timed out.
 */
public class ScanStopRunnable implements Runnable {

    public final ScanTargetDfuDeviceTask scanTask;

    public ScanStopRunnable(ScanTargetDfuDeviceTask owner) {
        scanTask = owner;
    }

    @Override
    public void run() {
        // Only reports the timeout; stopping the scan is left to the task.
        ScanTargetDfuDeviceTask.onScanTimeout(scanTask);
    }
}
