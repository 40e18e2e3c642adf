/*
 * On each edit of the feedback text, flags the form changed, enables the right button and
 * refreshes the character counter; the before and during callbacks do nothing.
 */
package app.settings.account.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;

public class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackSubmitActivity activity;

    public FeedbackTextWatcher(FeedbackSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.contentChanged = true;
        activity.rightButton.setEnabled(true);
        // The count comes from the content field's text, not the passed Editable; 42 characters
        // show as "42/500".
        activity.feedbackBinding.contentNum.setText(activity.feedbackBinding.contentDesc.getText().toString().length() + "/500");
    }

}
