/*
 * Runs when the records confirmed by WeightUploadSuccess have been marked, and restarts
 * uploadWeight on the uploader held by that callback's listener.
 */
package app.account;

import device.callback.ResultCallback;

public class WeightRefreshCallback implements ResultCallback {

    public final WeightUploadSuccess weightSync;

    public WeightRefreshCallback(WeightUploadSuccess weightSync) {
        this.weightSync = weightSync;
    }

    @Override
    public void onResult(Object o) {
        HealthDataUploader.uploadWeight(weightSync.syncer.syncer);
    }
}
