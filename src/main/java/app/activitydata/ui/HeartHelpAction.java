/*
 * Throttled click handler for the all-day heart rate help entry: it logs an analytics event, then
 * opens the configured heart rate instructions page titled with the function instructions string.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.R;

import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;
import com.brirenia.letsfit.activitydata.activity.HeartAllDayActivity;

public class HeartHelpAction extends ThrottledClickListener {

    public final HeartAllDayActivity activity;

    public HeartHelpAction(HeartAllDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        AppHelper.logAnalyticsEvent("APP首页全天心率说明");
        CommonUtil.openUrl(activity, UrlConfig.heartRateUrl, activity.getString(R.string.function_instructions));
    }
}
