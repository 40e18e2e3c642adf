/*
 * Timer listener that forwards a fired timeout to handleTimeout of the manager it was built with.
 */
package com.vallelia.ble.business.sync;

public class SyncAllTimeoutHandler implements TimeOutTaskManager.TimeoutListener {

    public final SyncAllDataManager manager;

    public SyncAllTimeoutHandler(SyncAllDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTimeOut() {
        SyncAllDataManager.handleTimeout(manager);
    }
}
