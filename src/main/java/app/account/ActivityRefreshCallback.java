/*
 * Once ActivityUploadMarker reports back, starts the next activity upload round on the
 * HealthDataUploader reached through the success callback's listener.
 */
package app.account;

import device.callback.ResultCallback;

public class ActivityRefreshCallback implements ResultCallback {

    public final ActivitySyncSuccess activitySync;

    public ActivityRefreshCallback(ActivitySyncSuccess activitySync) {
        this.activitySync = activitySync;
    }

    @Override
    public void onResult(Object o) {
        HealthDataUploader.uploadActivity(activitySync.syncer.syncer);
    }
}
