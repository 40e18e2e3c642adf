/*
 * Starts a training upload with the sync state held by the holder's uploader whenever a result
 * arrives, whatever Boolean value is reported.
 */
package app.account;

import device.callback.ResultCallback;

public class NotifyCallback implements ResultCallback {

    public final TrainingUploadCallback holder;

    public NotifyCallback(TrainingUploadCallback caller) {
        this.holder = caller;
    }

    @Override
    public void onResult(Object value) {
        Boolean result = (Boolean) value;

        HealthDataUploader.uploadTraining(holder.uploader.syncState);

    }


}
