/*
 * Receives a batch of trainings read for upload and builds a request holding each training's id,
 * its date in seconds, and its Base64-encoded data and detail. The request is posted through the
 * shared upload state's HTTP client with a TrainingUploadCallback. The batch count is recorded on
 * that state, and its training flag is cleared when there is nothing to send.
 */
package app.account;

import app.device6.StringUtils;
import app.account2.UserProfile;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device6.DateUtils2;
import com.hb.devices.bo.server.SyncTrainUpLoadBean;
import com.brirenia.common.net.request.HealthDataHttp;
import com.brirenia.common.net.request.RequestTrainingBean;
import com.brirenia.common.net.request.RequestTrainingListBean;
import device.callback.IndexedCallback;

import java.util.List;
import java.util.Objects;

public class TrainingUploader implements IndexedCallback<List<SyncTrainUpLoadBean>> {
    public final HealthDataUploader syncState;

    public TrainingUploader(HealthDataUploader syncCallback) {
        this.syncState = syncCallback;
    }

    @Override
    public void onIndexed(int count, List<SyncTrainUpLoadBean> trainings) {
        // When the upload is interrupted, the batch is dropped without touching any state.
        if (!this.syncState.interruptUpload) {
            this.syncState.trainingUploadCount = count;
            // A count of zero or less, or a null or empty list, ends the training step here.
            if (count <= 0 || CommonUtil.isEmptyList(trainings)) {
                this.syncState.isUploadTraining = false;
                return;
            }

            HealthDataUploader state = this.syncState;
            Objects.requireNonNull(state);
            RequestTrainingListBean request = new RequestTrainingListBean();
            if (trainings != null) {
                request.data = new RequestTrainingBean[trainings.size()];

                for (int i = 0; i < request.data.length; ++i) {
                    request.data[i] = new RequestTrainingBean();
                    request.data[i].tid = trainings.get(i).tId;
                    // The stored date is divided by 1000 using integer division, so 5000 gives 5
                    // and 5999 also gives 5.
                    request.data[i].date = (int) (StringUtils.toLong(trainings.get(i).date) / 1000);
                    request.data[i].data = AppUtils.base64EncodeBytesToString(trainings.get(i).data, false);
                    request.data[i].detail = AppUtils.base64EncodeBytesToString(trainings.get(i).detail, false);
                }
            }

            ResultCallback callback = new TrainingUploadCallback(this, trainings);
            Objects.requireNonNull(AccountManager.getInstance());
            // With no account info or no HTTP client, no request is sent and the callback never
            // fires.
            if (UserProfile.accountInfo != null) {
                HealthDataHttp healthDataHttp = state.healthDataHttp;
                if (healthDataHttp != null) {
                    healthDataHttp.addTraining(request, callback);
                }
            }
        }

    }
}
