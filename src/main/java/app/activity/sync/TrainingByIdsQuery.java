/*
 * Looks up one training by the two ids through the DAO's getByDateAndMac and delivers it,
 * converted by the repository, to a ResultCallback on the main thread.
 */
package app.activity.sync;

import com.hb.devices.po.training.HbHealthTraining;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import device.callback.ResultCallback;

public class TrainingByIdsQuery implements ActionTask {
    public final TrainingRepository manager;
    public final String trainingId;
    public final String uuid;
    public final ResultCallback callback;

    public TrainingByIdsQuery(TrainingRepository mgr, String id, String id2, ResultCallback cb) {
        manager = mgr;
        trainingId = id;
        uuid = id2;
        callback = cb;
    }

    @Override
    public void doAction(ActionSource source) {
        // Without a database the callback is never called.
        if (manager.getDeviceDb() == null) {
            return;
        }
        HbHealthTraining trainingRecord = manager.getDeviceDb().trainingDao().getByDateAndMac(trainingId, uuid);
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) {
                    // The conversion runs inside the main-thread callback, and a missing record is
                    // passed to toHealthTrainBean as null.
                    callback.onResult(manager.toHealthTrainBean(trainingRecord));
                }
            }
        });
    }
}
