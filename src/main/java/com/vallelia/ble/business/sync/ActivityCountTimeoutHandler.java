/*
 * Handles the expiry of an ActivityCountTask's timer. It logs the timeout, cancels the task, then
 * reports failure to the listener given at start.
 */
package com.vallelia.ble.business.sync;

import com.vallelia.ble.logs.LogTool;

public class ActivityCountTimeoutHandler implements TimeOutTaskManager.TimeoutListener {
    public final ActivityCountTask task;
    public final ActivityCountTask.ActivityCountListener listener;

    public ActivityCountTimeoutHandler(ActivityCountTask task, ActivityCountTask.ActivityCountListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onTimeOut() {
        LogTool.w(SyncLogConstants.TAG, "[GetActivityCountTask] get activity count failed, timeout.");
        // Unregistering the callback before onFailed stops a late device reply from reaching it.
        ActivityCountTask.cancelTask(task);
        listener.onFailed();
    }
}
