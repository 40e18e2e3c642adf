/*
 * Checks the password field again after each edit. It first clears agreed and refreshes the
 * button. If validatePassword fails, it shows the password error hint. If the password passes, it
 * hides the hint, sets agreed and refreshes the button again.
 */
package app.settings.account.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.AppUtils;
import com.brirenia.letsfit.settings.account.activity.UpgradeAccountActivity;

public class UpgradeAccountTextWatcher implements TextWatcher {

    public final UpgradeAccountActivity activity;

    public UpgradeAccountTextWatcher(UpgradeAccountActivity activity) {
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
        // Clearing agreed and refreshing before validation means a failing edit leaves the button
        // in its not-agreed state.
        activity.agreed = false;
        activity.updateButtonState();
        // The text is read from inputField rather than from s, so this watcher checks inputField's
        // contents whatever view it is attached to.
        String content = activity.binding.inputField.getText().toString();
        boolean isCorrect = AppUtils.validatePassword(activity, content, false);
        if (!isCorrect) {
            activity.binding.hintText.setVisibility(View.VISIBLE);
            activity.binding.hintText.setText(AppUtils.getPasswordError(activity, activity.binding.inputField.getText().toString()));
        } else {
            activity.binding.hintText.setVisibility(View.GONE);
            // agreed is set back to true only on a valid password, and the second refresh shows
            // that on the button.
            activity.agreed = true;
            activity.updateButtonState();
        }
    }
}
