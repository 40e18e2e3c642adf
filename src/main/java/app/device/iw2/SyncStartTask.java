/*
 * First sync step: sets progress 3, schedules SyncDelayTask 800 ms later, sends the command for
 * syncTypes[0] and marks that type as pending (false).
 */
package app.device.iw2;

import app.sync.DeviceSyncManager;

public class SyncStartTask implements Runnable {


    public final SyncManager manager;

    public SyncStartTask(SyncManager syncManagement) {
        this.manager = syncManagement;
    }

    @Override
    public void run() {
        manager.updateProgress(3);
        DeviceSyncManager.handler.postDelayed(new SyncDelayTask(manager), 800);
        // Every list startSync assigns begins with type 1, so this sends the step request first.
        manager.sendSyncCommand(SyncManager.syncTypes[0]);
        SyncManager.pendingResults.put(SyncManager.syncTypes[0], false);
    }
}
