/*
 * Receives a sync task's outcome: success, failure, or progress percentage.
 */
package com.vallelia.ble.business.sync.task;

public interface SyncCallback {

    void onSuccess();

    void onFailed();

    void onProgress(int progress);
}
