/*
 * Fetches one training by uuid and delivers it, converted by the repository, to a ResultCallback
 * on the main thread. Unlike the other training queries, a missing database still produces a
 * callback.
 */
package app.activity.sync;

import com.hb.devices.po.training.HbHealthTraining;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import device.callback.ResultCallback;

public class TrainingQuery implements ActionTask {
    public final TrainingRepository manager;
    public final String trainingId;
    public final ResultCallback callback;

    public TrainingQuery(TrainingRepository mgr, String id, ResultCallback cb) {
        manager = mgr;
        trainingId = id;
        callback = cb;
    }

    @Override
    public void doAction(ActionSource source) {
        // With no database the record is null, as for an unknown id.
        HbHealthTraining trainingRecord = manager.getDeviceDb() == null ? null : manager.getDeviceDb().trainingDao().getByUuid(trainingId);
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) {
                    // The conversion happens here, on the main thread, not on the thread that read
                    // the record.
                    callback.onResult(manager.toHealthTrainBean(trainingRecord));
                }
            }
        });
    }
}
