/*
 * Reruns the day-range heart-rate query using the wrapped TrainSyncTask's source, time range and
 * callback, with the action source this task is given.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;

public class SyncRetryAction implements ActionTask {
    public final TrainSyncTask owner;

    public SyncRetryAction(TrainSyncTask owner) {
        this.owner = owner;
    }

    @Override
    public void doAction(ActionSource holder) {
        HeartRateQuery.queryDayRangeHeartRate(this.owner.source, this.owner.startTime, this.owner.endTime, holder, this.owner.callback);
    }
}
