/*
 * Loads the daily activity rows stored under one date key from the device database and passes them
 * to a callback on the main thread. The database read in doAction runs while holding the shared
 * DeviceInfoManager lock.
 */
package app.activity.sync;

import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbHealthDailyActivity;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import device.callback.ResultCallback;

import java.util.List;

public class ActivityListAction implements ActionTask {

    public final DeviceInfoManager deviceSource;
    public final String dateKey;
    public final ResultCallback<List<HbHealthDailyActivity>> callback;

    public ActivityListAction(DeviceInfoManager deviceSource, String dateKey, ResultCallback<List<HbHealthDailyActivity>> callback) {
        this.deviceSource = deviceSource;
        this.dateKey = dateKey;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // Other code that synchronizes on DeviceInfoManager.lock is kept out while the database
        // handle is fetched and the date query runs.
        synchronized (DeviceInfoManager.lock) {
            final DeviceDbHelp deviceDb = deviceSource.getDeviceDb();
            // Without a database the callback is never called, so a caller waiting on it gets no
            // answer.
            if (deviceDb != null) {
                final List<HbHealthDailyActivity> list = deviceDb.dailyActivityDao().getByDate(dateKey);
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        if (callback != null) {
                            callback.onResult(list);
                        }
                    }
                });
            }
        }
    }
}
