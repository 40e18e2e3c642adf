/*
 * Inserts the given training download-status rows when the repository has a database, and reports
 * nothing back.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import com.hb.devices.po.training.HbTrainDownLoad;

public class TrainDownloadSaveTask implements ActionTask {
    public final SyncRepository holder;
    public final HbTrainDownLoad[] loads;

    public TrainDownloadSaveTask(SyncRepository holder, HbTrainDownLoad[] loads) {
        this.holder = holder;
        this.loads = loads;
    }

    @Override
    public void doAction(ActionSource holder) {
        // this.holder is the repository; the plain holder parameter is the ActionSource.
        if (this.holder.getDeviceDb() != null) {
            this.holder.getDeviceDb().trainDownLoadDao().insertAll(loads);
        }
    }
}
