/*
 * Handles the server's answer to a training upload. On success it collects the uploaded training
 * ids, hands them to an asynchronous marker task on the sync repository, and adds the batch size
 * to the uploader's success count. Failure is ignored.
 */
package app.account;

import app.activity.sync.SyncRepository;
import app.activity.sync.TrainingUploadMarker;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import com.hb.devices.bo.server.SyncTrainUpLoadBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrainingUploadCallback implements ResultCallback<String> {
    public final TrainingUploader uploader;
    public final List trainings;

    public TrainingUploadCallback(TrainingUploader trainingUploader, List list) {
        this.uploader = trainingUploader;
        this.trainings = list;
    }

    @Override
    public void onSuccess(String result) {
        // A null list skips everything, including the success count.
        if (this.trainings != null) {
            List ids = new ArrayList();
            Iterator iterator = this.trainings.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    SyncRepository syncRepository = SyncRepository.getInstance();
                    NotifyCallback notifyCallback = new NotifyCallback(this);
                    // With no ids, the notify callback is told true at once, and the marker task
                    // is still started after it.
                    if (CommonUtil.isEmptyList(ids)) {
                        notifyCallback.onResult(true);
                    }
                    CommonUtil.runAsyncFlow(SyncRepository.class, new TrainingUploadMarker(syncRepository, ids, notifyCallback));
                    HealthDataUploader syncState = this.uploader.syncState;
                    // The count grows by the size of the uploaded list, for example 3 for a batch
                    // of three trainings.
                    int size = this.trainings.size();
                    syncState.uploadSuccessCount += size;
                    break;
                }

                SyncTrainUpLoadBean bean = (SyncTrainUpLoadBean) iterator.next();
                ids.add(bean.tId);
            }
        }

    }

    @Override
    public void onFail(int errorCode) {
    }
}
