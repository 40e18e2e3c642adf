/*
 * Click handler that opens the weight detail screen's reference page through CommonUtil.openUrl,
 * titled with the function_instructions string.
 */
package app.activitydata.ui;

import android.view.View;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.WeightDetailActivity;
import app.common.CommonUtil;

public class WeightDetailInstructionsClick implements View.OnClickListener {
    public final WeightDetailActivity activity;

    public WeightDetailInstructionsClick(WeightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty referenceUrl makes the click do nothing. The field must be non-null, since
        // length() is called on it.
        if (activity.referenceUrl.length() > 0) {
            CommonUtil.openUrl(
                    activity,
                    activity.referenceUrl,
                    activity.getString(R.string.function_instructions));
        }
    }
}
