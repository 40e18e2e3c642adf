/*
 * Runs SleepDataManager.fillSleepInfoDays again with a stored manager, date range and callback.
 * querySleepInfoDays queues it after missing data was filled, so the callback receives a second,
 * refreshed result.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import device.callback.ResultCallback;

public class SleepQueryRunner implements ActionTask {
    public final SleepDataManager manager;
    public final String startDate;
    public final String endDate;
    public final ResultCallback callback;

    public SleepQueryRunner(SleepDataManager manager, String startDate, String endDate, ResultCallback callback) {
        this.manager = manager;
        this.startDate = startDate;
        this.endDate = endDate;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // The end date is passed as given; fillSleepInfoDays adds " 23:59:59" only when it has no
        // space.
        SleepDataManager.fillSleepInfoDays(manager, startDate, endDate, source, callback);
    }
}
