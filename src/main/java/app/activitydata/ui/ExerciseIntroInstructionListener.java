/*
 * When the link span on the exercise intro screen is tapped, logs an analytics event, then opens
 * the exercise-details page under the function-instructions title.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.ExerciseFunctionIntroActivity;

import app.device.dial.AppHelper;
import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import app.ui.widget.UrlSpanHandler;

public class ExerciseIntroInstructionListener implements UrlSpanHandler.ClickCallback {
    public final ExerciseFunctionIntroActivity activity;

    public ExerciseIntroInstructionListener(ExerciseFunctionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String url) {
        AppHelper.logAnalyticsEvent("APP首页锻炼功能说明");
        // The tapped url is ignored; the target is always UrlConfig.exerciseDetailsUrl.
        CommonUtil.openUrl(this.activity, UrlConfig.exerciseDetailsUrl, this.activity.getString(R.string.function_instructions));
    }
}
