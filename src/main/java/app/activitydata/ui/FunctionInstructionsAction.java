package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.FunctionDescriptionActivity;

import app.device6.ThrottledClickListener;
import app.common.CommonUtil;

/**
 * Opens the function instructions page, with activity.reference2Link as the URL and the
 * instructions string as the title.
 */
public class FunctionInstructionsAction extends ThrottledClickListener {
    private final FunctionDescriptionActivity activity;

    public FunctionInstructionsAction(FunctionDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        CommonUtil.openUrl(activity, activity.reference2Link, activity.getString(R.string.function_instructions));
    }
}
