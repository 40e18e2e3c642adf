/*
 * Receives the result map of the week's activity overview task, logs it together with the week
 * range it covered, and posts it on the default EventBus inside an ActivitySupportEvent so
 * subscribers can refresh.
 */
package app.device.dial;

import com.hb.devices.event.ActivitySupportEvent;

import device.callback.ResultCallback;
import device.log.DeviceLogger;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class ActivityRefreshCallback implements ResultCallback<Map> {
    /**
     * Week boundaries as date strings from DateUtils2.timestampToDate; here they appear only in
     * the log line.
     */
    public final String weekStart;
    public final String weekToday;

    public ActivityRefreshCallback(ActivitySyncCallback activitySyncCallback, String weekStart, String weekToday) {
        this.weekStart = weekStart;
        this.weekToday = weekToday;
    }

    @Override
    public void onResult(Map result) {

        DeviceLogger.logObject("大补缺完成，weekStart : " + weekStart + ", weekToday: " + weekToday + " , 发送通知刷新UI---> ", result, false);

        ActivitySupportEvent activitySupportEvent = new ActivitySupportEvent();
        activitySupportEvent.result = result;
        EventBus.getDefault().post(activitySupportEvent);
    }
}
