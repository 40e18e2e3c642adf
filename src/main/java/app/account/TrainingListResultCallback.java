/*
 * Handles the server's training list. Failures pass straight to the delegate. On success, each
 * item is converted through HealthDataUploader, and the converted items are written to local
 * storage by an asynchronous TrainDownloadInsertTask on SyncRepository. TrainingListCallback is
 * wrapped as that task's completion callback, so the follow-up work and the delegate notification
 * come after the insert.
 */
package app.account;

import app.activity.sync.SyncRepository;
import app.activity.sync.TrainDownloadInsertTask;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.device.dial.BooleanResultCallback;
import com.brirenia.common.net.response.HealthTrainingListResult;
import com.brirenia.common.net.response.HealthTrainingResult;

import java.util.ArrayList;
import java.util.List;

public class TrainingListResultCallback implements ResultCallback {
    public final HealthDataUploader helper;
    public final ResultCallback delegate;

    public TrainingListResultCallback(HealthDataUploader healthDataUploader, ResultCallback callback) {
        helper = healthDataUploader;
        delegate = callback;
    }

    @Override
    public void onFail(int errorCode) {
        if (delegate != null) {
            delegate.onFail(errorCode);
        }
    }

    @Override
    public void onSuccess(Object result) {
        HealthTrainingListResult listResult = (HealthTrainingListResult) result;
        HealthDataUploader helper = this.helper;
        List trainingInfos = new ArrayList<>();
        // A null result or null data gives an empty list, and the insert task is still started
        // with it; null entries are skipped.
        if (listResult != null && listResult.data != null) {
            for (HealthTrainingResult data : listResult.data) {
                if (data != null) {
                    Object info = helper.convertTrainingResult(data);
                    trainingInfos.add(info);
                }
            }
        }
        TrainingListCallback sync2 = new TrainingListCallback(this, listResult);
        BooleanResultCallback sync = new BooleanResultCallback(sync2);
        SyncRepository syncRepo = SyncRepository.getInstance();
        // Holds the shared repository instance's lock while the task is submitted.
        synchronized (syncRepo) {
            CommonUtil.runAsyncFlow(SyncRepository.class, new TrainDownloadInsertTask(syncRepo, trainingInfos, sync));
        }
    }
}
