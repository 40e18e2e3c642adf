/*
 * Throttled click handler for the heart static screen's instructions link. It logs an analytics
 * event, then opens UrlConfig.heartRateUrl through CommonUtil.openUrl with the
 * function_instructions string as the title.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.HeartStaticActivity;
import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import app.device6.ThrottledClickListener;
import app.device.dial.AppHelper;

public class HeartStaticInstructionsTask extends ThrottledClickListener {
    public final HeartStaticActivity activity;

    public HeartStaticInstructionsTask(HeartStaticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // Logged on every accepted click, before the page opens.
        AppHelper.logAnalyticsEvent("APP\u9996\u9875\u9759\u606f\u5fc3\u7387\u8bf4\u660e");
        CommonUtil.openUrl(
                activity,
                UrlConfig.heartRateUrl,
                activity.getString(R.string.function_instructions));
    }
}
