/*
 * Timeout callback for a connection attempt: when it fires it reports a false flag and resets the
 * tracker's timeout id to -1, so the next onConnectStart skips cancelling it.
 */
package com.vallelia.ble.bluetooth.connect2;

import com.vallelia.ble.common.TimeoutNotifier;
import com.vallelia.ble.event.stat.one.StatReporter;

public class ConnectTimeoutTask implements TimeoutNotifier.TimeoutCallback {

    public final ConnectionTracker tracker;

    public ConnectTimeoutTask(ConnectionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onTimeOut() {
        // 连接未在超时时间内完成：上报失败并清除超时id
        StatReporter.reportFlag(false);
        ConnectionTracker.setTimeoutId(tracker,-1);
    }
}
