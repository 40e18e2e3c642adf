/*
 * After the records confirmed by WeightSyncSuccess are marked uploaded, follows the callback chain
 * back to the HealthDataUploader and starts the next weight upload round.
 */
package app.account;

import device.callback.ResultCallback;

public class WeightPushCallback implements ResultCallback {

    public final WeightSyncSuccess weightSync;

    public WeightPushCallback(WeightSyncSuccess weightSync) {
        this.weightSync = weightSync;
    }

    @Override
    public void onResult(Object o) {
        HealthDataUploader.uploadWeight(weightSync.syncer.syncer.syncer);
    }
}
