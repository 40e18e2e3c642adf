package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.common.CommonUtil;
import com.vallelia.ble.common.TimeoutNotifier;

/**
 * Receives timeout notifications for a ConnectManager and hands the work to the main thread as a
 * TimeoutTask built from this listener, so the task can reach both the manager and the stored
 * action.
 */
public class ConnectTimeoutListener implements TimeoutNotifier.TimeoutCallback {
    public final  ConnectManager gattManager;
    public final  Runnable timeoutAction;

    public ConnectTimeoutListener(ConnectManager gattManager, Runnable timeoutAction) {
        this.gattManager = gattManager;
        this.timeoutAction = timeoutAction;
    }

    @Override
    public void onTimeOut() {
        // A negative timeout id from the manager turns the notification into a no-op.
        if (ConnectManager.getTimeoutId(gattManager) < 0) {
            return;
        }
        CommonUtil.runOnMainThread(new TimeoutTask(this));
    }
}
