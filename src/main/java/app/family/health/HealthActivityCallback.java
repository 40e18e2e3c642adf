/*
 * Takes the server's activity list for a family member over a date range fixed at construction and
 * passes it to HealthSyncHelper.fillActivityList under the member's uid, with formatted end and
 * start times and a SaveUserDataCallback that follows up. A failure only logs the code.
 */
package app.family.health;

import app.callback2.ResultCallback;
import app.device6.DateUtils2;
import app.log.AppLogger;
import app.sync.device.HealthSyncHelper;
import app.util.AppUtils;
import com.brirenia.common.net.response.HealthActivityListResult;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberHealthDataActivity;

import java.util.Date;

public class HealthActivityCallback implements ResultCallback {
    public final FamilyMemberHealthDataActivity activity;
    public final Date startDate;
    public final Date endDate;

    public HealthActivityCallback(FamilyMemberHealthDataActivity activity, Date startDate, Date endDate) {

        this.activity = activity;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onSuccess(Object result) {
        HealthActivityListResult res = (HealthActivityListResult) result;
        long start = this.startDate.getTime();
        long todayStart = AppUtils.startOfDayMillis();
        // The millisecond values are turned into decimal strings first, because formatMillisString
        // takes a String.
        String endString = DateUtils2.formatMillisString("" + this.endDate.getTime());
        String startString = DateUtils2.formatMillisString("" + this.startDate.getTime());
        // a date after the start of today is replaced by the start of today
        String clampedStartString = start > todayStart
                ? DateUtils2.formatMillisString(String.valueOf(todayStart)) : startString;

        // For example a startDate later today or tomorrow has getTime() above todayStart, so the
        // formatted start of today is sent; a past start passes through unchanged. The end string
        // goes before the start string, and the second argument is empty.
        HealthSyncHelper.fillActivityList(new StringBuilder("").append(activity.member.uid).toString(),
                "",
                endString,
                clampedStartString,
                res,
                new SaveUserDataCallback(this));
        AppLogger.logInfo("获取用户数据：" + res, false);
    }

    @Override
    public void onFail(int code) {
        AppUtils.setFlagWithInt("获取活动数据报错：", code, false);
    }
}
