/*
 * Sets the feedback activity's changed flag and enables its right button after every edit, without
 * looking at the text, so even clearing the field enables the button.
 */
package app.settings.account.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;

/**
 * Marks the feedback form as changed when the contact (email) field is edited.
 */
public class ContactTextWatcher implements TextWatcher {
    public final FeedbackSubmitActivity activity;

    public ContactTextWatcher(FeedbackSubmitActivity activity) {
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
        // Writes straight into the activity's fields, so rightButton must already be set before
        // any text changes.
        activity.contentChanged = true;
        activity.rightButton.setEnabled(true);
    }
}
