/*
 * Runs once the downloaded year of activity is stored: whatever Boolean is reported, it forces
 * trend analysis for the current user and posts an ActivityDataRefreshEvent.
 */
package app.trend.action;

import app.feedback.model.ActivityDataRefreshEvent;
import app.log.AppLogger;
import device.callback.ResultCallback;
import org.greenrobot.eventbus.EventBus;

public class YearActivityQueryDone implements ResultCallback<Boolean> {

    public YearActivityQueryDone(YearActivityListCallback callback) {
    }

    @Override
    public void onResult(Boolean t) {
        AppLogger.logInfo("查询一年概览---结束---", false);
        TrendAnalyzer.getInstance().analyzeCurrentUser(true);
        EventBus.getDefault().post(new ActivityDataRefreshEvent());
    }
}
