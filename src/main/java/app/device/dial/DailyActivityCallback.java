/*
 * Takes a daily activity record, or a default start date when the record is null, and asks
 * DeviceHelper to fill missing data from that date up to today. It chains an ActivitySyncCallback
 * built on itself, so the held callback is notified once that sync finishes.
 */
package app.device.dial;

import com.hb.devices.po.activity.HbHealthDailyActivity;

import app.device6.DateUtils2;
import app.ble.scan.DeviceHelper;
import device.callback.ResultCallback;

import java.util.Date;

public class DailyActivityCallback implements ResultCallback<HbHealthDailyActivity> {
    public final ResultCallback callback;

    public DailyActivityCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(HbHealthDailyActivity data) {
        String dateTime;
        if (null != data) {
            dateTime = data.date;
        } else {
            dateTime = String.valueOf(DateUtils2.getDefaultStartDate().getTime());
        }
        String startDate = DateUtils2.timestampToDate(dateTime);
        String endDate = DateUtils2.timestampToDate(String.valueOf(new Date().getTime()));

        DeviceHelper.fillMissingData("大补缺---", startDate, endDate, new ActivitySyncCallback(this));
    }
}
