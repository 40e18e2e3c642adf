/*
 * Throttled click handler for the hourly-activity day page that logs an analytics event and then
 * opens UrlConfig.keepActivityDetailsUrl in the fragment's activity, titled with the
 * function-instructions string.
 */
package app.activitydata.fragment;

import com.brirenia.letsfit.activitydata.R;

import app.device.dial.AppHelper;
import app.bootstrap.UrlConfig;
import app.device6.ThrottledClickListener;
import app.common.CommonUtil;

public class FunctionInstructionsAction extends ThrottledClickListener {
    public final HourlyActivityDayFragment fragment;

    public FunctionInstructionsAction(HourlyActivityDayFragment standingFragment) {
        this.fragment = standingFragment;
    }

    @Override
    public void onThrottledClick() {
        AppHelper.logAnalyticsEvent("APP首页保持活动功能说明");
        CommonUtil.openUrl(fragment.getActivity(), UrlConfig.keepActivityDetailsUrl, fragment.getString(R.string.function_instructions));
    }
}
