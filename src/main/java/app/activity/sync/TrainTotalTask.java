/*
 * Computes training totals for the given uuids and date range through the repository on the worker
 * thread, logs them, and delivers them to the callback on the main thread.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.log.AppLogger;
import com.hb.devices.bo.query.TrainTotalInfo;
import device.callback.ResultCallback;

import java.util.List;

public class TrainTotalTask implements ActionTask {

    public final TrainingRepository manager;
    public final List uuids;

    public final String endDate;

    public final String startDate;
    public final ResultCallback callback;

    /**
     * The constructor takes startDate before endDate, and queryTotals receives them in that same
     * order.
     */
    public TrainTotalTask(TrainingRepository manager, List uuids, String startDate, String endDate, ResultCallback callback) {
        this.manager = manager;
        this.uuids = uuids;
        this.startDate = startDate;
        this.endDate = endDate;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        TrainTotalInfo totals = manager.queryTotals(uuids, startDate, endDate);
        AppLogger.logJson("获取训练汇总信息---返回--->", totals, false);
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null)
                    callback.onResult(totals);
            }
        });
    }
}
