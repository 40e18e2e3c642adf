/*
 * Routes a throttled tap on the cancel control to activity.confirmExit(), which decides how the
 * feedback screen is left.
 */
package app.settings.account.listener;

import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;

import app.device6.ThrottledClickListener;

public class FeedbackCancelAction extends ThrottledClickListener {

    public final FeedbackSubmitActivity activity;

    public FeedbackCancelAction(FeedbackSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        activity.confirmExit();
    }
}
