/*
 * Passes an ActivityCountTask result on to SyncAllDataManager. A count is applied and then
 * signalled as handled, but only while the manager is still active. A failure is forwarded without
 * that check.
 */
package com.vallelia.ble.business.sync;

import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.protocol.model.ActivityDataCount;

public class ActivityCountResultHandler implements ActivityCountTask.ActivityCountListener {

    public final SyncAllDataManager manager;

    public ActivityCountResultHandler(SyncAllDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCount(ActivityDataCount activityCount) {
        // If the manager is no longer active, the count is dropped and neither manager call runs.
        if (!SyncAllDataManager.isActive(manager)) {
            LogTool.w(SyncLogConstants.TAG, "[SyncAllDataManager] get activity count ok,but task is quit.");
            return;
        }
        SyncAllDataManager.handleActivityCount(manager, activityCount);
        SyncAllDataManager.onCountHandled(manager);
    }

    @Override
    public void onFailed() {
        SyncAllDataManager.onCountFailed(manager);
    }
}
