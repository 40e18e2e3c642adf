/*
 * Timeout Runnable that HistoryDataSync posts on its Handler for one device MAC; if it runs before
 * being removed, it drops its own pending-map entry and requests END with 100, which
 * notifyHistoryState delivers only when the last state was START or SYNCING.
 */
package com.calrovia.ble.history;

import com.calrovia.ble.ReceiveDataCallback;
import com.calrovia.ble.bean.constant.DataSyncingState;

public class SyncTimeoutTask implements Runnable {
    public final HistoryDataSync owner;
    private ReceiveDataCallback callback;
    private String key;

    public SyncTimeoutTask(HistoryDataSync owner, String key, ReceiveDataCallback callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        SyncTimeoutTask task = (SyncTimeoutTask) HistoryDataSync.getPendingTasks(owner).get(key);
        if (task != null) {
            HistoryDataSync.getPendingTasks(owner).remove(key);
        }
        HistoryDataSync.dispatchHistoryState(owner, callback,key, DataSyncingState.END, 100);
    }
}
