/*
 * Handles a tap on a link span in the exercise detail screen: it logs the tapped URL and opens the
 * exercise guideline page, titled with the function instructions string.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.ExerciseDetailActivity;

import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import app.ui.widget.UrlSpanHandler;
import app.util.AppUtils;

public class ExerciseLinkClickListener implements UrlSpanHandler.ClickCallback {

    public final ExerciseDetailActivity activity;

    public ExerciseLinkClickListener(ExerciseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String url) {
        // The tapped url is only logged; the page opened below is always
        // UrlConfig.exerciseGuidelineUrl, whichever link was tapped.
        AppUtils.setFlagConcat("点击涟源:",url,false);
        CommonUtil.openUrl(activity,UrlConfig.exerciseGuidelineUrl, activity.getString(R.string.function_instructions));
    }
}
