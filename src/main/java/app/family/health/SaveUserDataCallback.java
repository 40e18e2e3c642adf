/*
 * After the member's fetched activity data is saved, logs the Boolean outcome and, unless the
 * screen has a refresh pending, reloads range data for the calendar's selected day, or for the
 * current time when no day is selected. The reload runs whether the save reported true or false.
 */
package app.family.health;

import app.log.AppLogger;
import device.callback.ResultCallback;

import java.util.Date;

public class SaveUserDataCallback implements ResultCallback {
    public final HealthActivityCallback parent;

    public SaveUserDataCallback(HealthActivityCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        Boolean aBoolean = (Boolean) result;
        AppLogger.logInfo("保存用户数据结果：" + aBoolean, false);
        if (!parent.activity.pendingRefresh) {
            Date date;
            date = new Date();
            if (parent.activity.healthBinding.wcAcvt.getSelectedCalendar() != null) {
                date = new Date(parent.activity.healthBinding.wcAcvt.getSelectedCalendar().getTimeInMillis());
            }
            parent.activity.loadRangeData(date);
        }
    }
}
