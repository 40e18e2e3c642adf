/*
 * Stores one resting heart rate value through HealthDataSyncer, stamped with the time of the
 * callback's day in epoch milliseconds.
 */
package app.connect.bind;

import app.action.ActionSource;
import app.action.ActionTask;
import app.device6.DateUtils2;
import app.health.sync.store.HealthDataSyncer;

public class HeartRateQueryAction implements ActionTask {
    public final RestingHeartRateCallback callback;
    public final int heartRate;

    public HeartRateQueryAction(RestingHeartRateCallback callback, int heartRate) {
        this.callback = callback;
        this.heartRate = heartRate;
    }

    @Override
    public void doAction(ActionSource next) {
        // DateUtils2 parses the callback's day, and its millisecond time is passed as text
        // together with the value given to the constructor.
        HealthDataSyncer.getInstance().insertSilentHeartRate(true, String.valueOf(DateUtils2.parseDate(callback.date).getTime()), heartRate);
    }
}
