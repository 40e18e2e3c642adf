/*
 * After the server accepts a batch from WeightListSyncCallback, calls
 * AccountManager.checkSubAccounts and marks the batch's ids uploaded through DeviceTaskSingleton.
 * A WeightPushCallback then starts the next round, and the batch size is added to
 * uploadWeightSuccessCount. The parsed result is unused, and a failure does nothing, which halts
 * the loop.
 */
package app.account;

import com.brirenia.common.net.response.WeightInfosAddResult;

import app.callback2.ResultCallback;
import app.health.weight.task.DeviceTaskSingleton;

import java.util.List;

public class WeightSyncSuccess implements ResultCallback {

    public final WeightListSyncCallback syncer;
    public final List weights;

    public WeightSyncSuccess(WeightListSyncCallback syncer, List weights) {
        this.syncer = syncer;
        this.weights = weights;
    }

    @Override
    public void onSuccess(Object o) {
        WeightInfosAddResult result = (WeightInfosAddResult) o;
        if (weights != null){
            AccountManager.getInstance().checkSubAccounts();
            DeviceTaskSingleton.getInstance().markUploaded(
                    HealthDataUploader.collectWeightIds(syncer.syncer.syncer, weights),
                    new WeightPushCallback(this));
            syncer.syncer.syncer.uploadWeightSuccessCount += weights.size();
        }
    }

    @Override
    public void onFail(int code) {

    }
}
