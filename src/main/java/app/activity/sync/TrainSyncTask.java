/*
 * Runs the day-range heart-rate query, then asks DailyActivityRepository to fill missing data for
 * the same range. When that reports true, a SyncRetryAction runs asynchronously to repeat the
 * query with the same callback.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.common.CommonUtil;
import device.callback.ResultCallback;

public class TrainSyncTask implements ActionTask {
    public final HeartRateQuery source;
    public final String startTime;
    public final String endTime;
    public final ResultCallback callback;

    public TrainSyncTask(HeartRateQuery source, String startTime, String endTime, ResultCallback callback) {
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
    }

    public void doAction(ActionSource holder) {
        HeartRateQuery.queryDayRangeHeartRate(this.source, this.startTime, this.endTime, holder, this.callback);
        DailyActivityRepository.fillMissingData(this.source.getDeviceDb(), this.startTime, this.endTime, new ResultCallback() {
            public void onResult(Object obj) {
                // Only a true result starts the retry; false leaves the first query as the only
                // one this task runs.
                if (((Boolean) obj).booleanValue()) {
                    CommonUtil.runAsync(new SyncRetryAction(TrainSyncTask.this));
                }
            }
        });
    }
}
