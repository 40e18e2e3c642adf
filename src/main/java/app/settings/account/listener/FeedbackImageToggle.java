/*
 * On a throttled click, flips the upload-log check box's selected state rather than setting it,
 * and flags the feedback form as changed.
 */
package app.settings.account.listener;

import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;

import app.device6.ThrottledClickListener;

public class FeedbackImageToggle extends ThrottledClickListener {
    public final FeedbackSubmitActivity activity;

    public FeedbackImageToggle(FeedbackSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        activity.feedbackBinding.uploadLogCheck.setSelected(!activity.feedbackBinding.uploadLogCheck.isSelected());
        activity.contentChanged = true;
    }
}
