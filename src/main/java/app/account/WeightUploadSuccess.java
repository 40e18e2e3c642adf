/*
 * Once the server accepts a batch sent by WeightSyncListener, calls checkSubAccounts and marks the
 * batch's ids uploaded through DeviceTaskSingleton. A WeightRefreshCallback then restarts
 * uploadWeight, and the batch size is added to uploadWeightSuccessCount. Failures are ignored, so
 * no further round starts after one.
 */
package app.account;

import com.brirenia.common.net.response.WeightInfosAddResult;

import app.callback2.ResultCallback;
import app.health.weight.task.DeviceTaskSingleton;

import java.util.List;

public class WeightUploadSuccess implements ResultCallback {

    public final WeightSyncListener syncer;
    public final List weights;

    public WeightUploadSuccess(WeightSyncListener syncer, List weights) {
        this.syncer = syncer;
        this.weights = weights;
    }

    @Override
    public void onSuccess(Object o) {
        WeightInfosAddResult result = (WeightInfosAddResult) o;
        if (weights != null){
            AccountManager.getInstance().checkSubAccounts();
            DeviceTaskSingleton.getInstance().markUploaded(
                    HealthDataUploader.collectWeightIds(syncer.syncer, weights),
                    new WeightRefreshCallback(this));
            syncer.syncer.uploadWeightSuccessCount += weights.size();
        }
    }

    @Override
    public void onFail(int code) {

    }
}
