/*
 * Handles a tapped link on the hourly detail screen. It logs the link, then opens the configured
 * exercise guideline URL with the function_instructions string as its title.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.HourlyActivityDetailActivity;

import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import app.ui.widget.UrlSpanHandler;
import app.util.AppUtils;

public class HourlyDetailClickCallback implements UrlSpanHandler.ClickCallback {

    public final HourlyActivityDetailActivity activity;

    public HourlyDetailClickCallback(HourlyActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String link) {
        // The link argument is only logged; it does not decide which page opens.
        AppUtils.setFlagConcat("点击涟源:", link, false);
        CommonUtil.openUrl(activity, UrlConfig.exerciseGuidelineUrl, activity.getString(R.string.function_instructions));
    }

}
