/*
 * When the link span on the function description screen is tapped, logs an analytics event, then
 * opens the sleep-diary page under the function-instructions title.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.FunctionDescriptionActivity;

import app.device.dial.AppHelper;
import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import app.ui.widget.UrlSpanHandler;

public class FunctionDescriptionInstructionListener implements UrlSpanHandler.ClickCallback {

    public final FunctionDescriptionActivity activity;

    public FunctionDescriptionInstructionListener(FunctionDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String url) {
        AppHelper.logAnalyticsEvent("APP首页锻炼功能说明");
        // The tapped url is ignored; the target is always UrlConfig.sleepDiaryUrl.
        CommonUtil.openUrl(this.activity, UrlConfig.sleepDiaryUrl, this.activity.getString(R.string.function_instructions));
    }
}
