/*
 * Replaces stored health download rows for every date in the given batch, then refreshes the
 * health data flags for the device key; no callback is notified.
 */
package app.activity.sync;

import app.devices.health.db.activity.DailyActivityManager;
import com.hb.devices.po.activity.HbHealthDownLoad;
import app.action.ActionSource;
import app.action.ActionTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes download records by dates, then inserts new records,
 * and finally updates the healthy-data flags for the device key.
 */
public class DownloadDeleteTask implements ActionTask {

    public final ActivityDataManager manager;
    public final List loads;
    public final String deviceKey;

    public DownloadDeleteTask(ActivityDataManager manager, List loads, String deviceKey) {
        this.manager = manager;
        this.loads = loads;
        this.deviceKey = deviceKey;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        // Only this check uses getDeviceDb; the delete and insert go to the DB returned by
        // getDeviceDbForUser for deviceKey.
        if (manager.getDeviceDb() != null) {
            ArrayList<String> dateList = new ArrayList<>();
            HbHealthDownLoad[] hbHealthDownLoads = new HbHealthDownLoad[loads.size()];
            for (int i = 0; i < loads.size(); i++) {
                // The raw list must hold only HbHealthDownLoad elements, or this cast throws
                // before anything is deleted.
                hbHealthDownLoads[i] = (HbHealthDownLoad) loads.get(i);
                // These dates drive deleteByDates, so a re-synced day loses its old rows before
                // the new array is inserted, instead of keeping them beside the new ones.
                dateList.add(hbHealthDownLoads[i].date);
            }
            (manager.getDeviceDbForUser(deviceKey)).healthDownLoadDao().deleteByDates(dateList);
            (manager.getDeviceDbForUser(deviceKey)).healthDownLoadDao().insert(hbHealthDownLoads);

            // Flags are refreshed only after the rows have been replaced.
            DailyActivityManager.getInstance().updateHealthyDataFlags(
                    deviceKey);
        }
    }
}
