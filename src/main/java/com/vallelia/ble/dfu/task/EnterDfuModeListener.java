/*
 * Turns the result of a request to enter DFU mode into actions on its EnterDfuModeTask. An error
 * is stored as the task's message text, logged, then followed by a retry. Success completes the
 * task.
 */
package com.vallelia.ble.dfu.task;

import com.vallelia.ble.callback.EnterDfuModeCallback;
import com.vallelia.ble.logs.LogTool;

/**
 * Receives enter dfu mode results.
 */
public class EnterDfuModeListener implements EnterDfuModeCallback.ICallBack {

    public final EnterDfuModeTask task;

    public EnterDfuModeListener(EnterDfuModeTask owner) {
        task = owner;
    }

    @Override
    public void onError(EnterDfuModeCallback.DfuError error) {
        EnterDfuModeTask.setErrorMessage(task, "" + error);
        LogTool.logError("IDO_BLE_DFU_NODIC", "[EnterDFUModeTask] error is " + error);
        EnterDfuModeTask.retry(task);
    }

    @Override
    public void onSuccess() {
        EnterDfuModeTask.complete(task);
    }
}
