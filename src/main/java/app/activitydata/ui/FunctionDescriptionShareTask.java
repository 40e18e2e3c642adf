/*
 * A click handler on the function description screen, throttled by its base class, that opens a
 * web page.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.FunctionDescriptionActivity;

import app.device6.ThrottledClickListener;
import app.common.CommonUtil;

/**
 * Opens the page at url under the function instructions title.
 */
public class FunctionDescriptionShareTask extends ThrottledClickListener {
    public final FunctionDescriptionActivity activity;

    public FunctionDescriptionShareTask(FunctionDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // activity.url is read at click time, so a value set after construction is the one used.
        CommonUtil.openUrl(this.activity,
                this.activity.url,
                this.activity.getString(R.string.function_instructions));
    }
}
