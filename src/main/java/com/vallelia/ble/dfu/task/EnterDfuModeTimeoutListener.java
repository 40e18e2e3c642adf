/*
 * When the timeout notifier fires, logs the event and asks the owning EnterDfuModeTask to retry,
 * the same retry path an error reported to EnterDfuModeListener takes.
 */
package com.vallelia.ble.dfu.task;

import android.util.Log;

import com.vallelia.ble.common.TimeoutNotifier;

/**
 * Timeout callback; retries entering dfu mode.
 */
public class EnterDfuModeTimeoutListener implements TimeoutNotifier.TimeoutCallback {

    public final EnterDfuModeTask task;

    public EnterDfuModeTimeoutListener(EnterDfuModeTask owner) {
        task = owner;
    }

    @Override
    public void onTimeOut() {
        Log.e("IDO_BLE_DFU_NODIC", "[EnterDFUModeTask] onTimeOut, retry...");
        EnterDfuModeTask.retry(task);
    }
}
