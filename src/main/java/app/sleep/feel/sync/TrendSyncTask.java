/*
 * Trend statistics sync task: each login, startup or not, starts a trend analysis for the current
 * account's uid through TrendAnalyzer.
 */
package app.sleep.feel.sync;

import app.account2.UserProfile;
import app.trend.action.TrendAnalyzer;

/**
 * 趋势统计数据同步
 *
 */
public class TrendSyncTask extends SyncTask {
    @Override
    public String getPrefKey() {
        return "should_get_trend_view";
    }

    @Override
    public void onLoginSuccess(boolean isStartUp) {
        TrendAnalyzer.getInstance().startAnalysis(UserProfile.accountInfo.uid, false);
    }

    @Override
    public void uploadLocalData() {

    }

    @Override
    public void downloadServerData() {

    }

    @Override
    public void clearSyncCache() {

    }
}
