/*
 * Stores the resting heart rate worked out by SleepHeartRateCallback. The callback's dateKey is
 * parsed to a date, and its epoch milliseconds are passed as a string to insertSilentHeartRate,
 * together with true and the minimum rate.
 */
package app.device.sync2;

import app.action.ActionSource;
import app.action.ActionTask;
import app.device6.DateUtils2;
import app.health.sync3.HealthDataInserter;

public class HeartRateQueryAction implements ActionTask {

    public final SleepHeartRateCallback owner;

    public final int  minHeartRate;

    public HeartRateQueryAction(SleepHeartRateCallback owner, int minHeartRate) {
        this.owner = owner;
        this.minHeartRate=minHeartRate;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        HealthDataInserter.getInstance().insertSilentHeartRate(true, String.valueOf(DateUtils2.parseDate(owner.dateKey).getTime()), minHeartRate);
    }

}
