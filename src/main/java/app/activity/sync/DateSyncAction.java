/*
 * Marks each listed date as downloaded in the per-device health download table, then refreshes
 * that device's daily activity flags. A date with no row gets both download and upload flags set
 * to 1. A known date is rewritten by delete-then-insert, with the download flag set and its
 * previous upload flag kept.
 */
package app.activity.sync;

import app.devices.health.db.activity.DailyActivityManager;
import com.hb.devices.po.activity.HbHealthDownLoad;

import app.action.ActionSource;
import app.action.ActionTask;

import java.util.List;

/**
 * 日期列表同步数据 Action
 */
public class DateSyncAction implements ActionTask {

    private final ActivityDataManager owner;
    private final List dates;
    private final String deviceKey;

    public DateSyncAction(ActivityDataManager owner, List dates, String deviceKey) {
        this.owner = owner;
        this.dates = dates;
        this.deviceKey = deviceKey;
    }

    @Override
    public void doAction(ActionSource source) {
        // Without a device database no date is recorded, and the flag refresh at the end is
        // skipped too.
        if (owner.getDeviceDb() == null)
            return;
        
        // Elements of the raw list must be date strings; any other element type throws
        // ClassCastException at the cast below.
        for (int i = 0; i < dates.size(); i++) {
            String date = (String) dates.get(i);
            HbHealthDownLoad healthDownLoad2 = owner.getDeviceDb().healthDownLoadDao().getByDate(date);
            if (null == healthDownLoad2) {
                HbHealthDownLoad insetHealthDownLoad = new HbHealthDownLoad();
                insetHealthDownLoad.date = date;
                insetHealthDownLoad.isDownLoad = 1;
                insetHealthDownLoad.isUpLoad = 1;
                owner.getDeviceDbForUser(deviceKey).healthDownLoadDao().insert(insetHealthDownLoad);
            } else {
                HbHealthDownLoad insetHealthDownLoad = new HbHealthDownLoad();
                insetHealthDownLoad.date = date;
                insetHealthDownLoad.isDownLoad = 1;
                insetHealthDownLoad.isUpLoad = healthDownLoad2.isUpLoad;
                // The existence check reads from getDeviceDb(), while the delete and insert go to
                // the database returned for deviceKey.
                owner.getDeviceDbForUser(deviceKey).healthDownLoadDao().deleteByDate(date);
                owner.getDeviceDbForUser(deviceKey).healthDownLoadDao().insert(insetHealthDownLoad);
            }
        }
        
        DailyActivityManager.getInstance().updateHealthyDataFlags(deviceKey);
    }
}
