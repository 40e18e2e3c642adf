/*
 * Receives the weekly report result for the share screen. It casts the result to
 * WeeklyReportTotalBean, logs it, stores it on the activity and then refreshes the views.
 */
package weekly.listener;

import com.hb.devices.bo.weeklyreport.WeeklyReportTotalBean;
import com.brirenia.weekly.activity.WeeklyShareActivity;

import app.ble.scan.DeviceHelper;
import device.callback.ResultCallback;

public class ShareDataCallback implements ResultCallback {

    public final WeeklyShareActivity activity;

    public ShareDataCallback(WeeklyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        // A result of any other type fails this cast with ClassCastException.
        WeeklyReportTotalBean two = (WeeklyReportTotalBean) o;
        DeviceHelper.logObject("周报获取数据", two,false);
        // The report is stored before updateViews, so the refresh reads the new data.
        activity.report = two;
        activity.updateViews();
    }
}
