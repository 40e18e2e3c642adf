package app.settings.account.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brirenia.letsfit.settings.account.activity.ModifyMailActivity;

/**
 * Enables the change-email button only while the new address field holds text; the address is
 * checked when the button is pressed.
 */
public class EmailWatcher implements TextWatcher {
    public final ModifyMailActivity activity;

    public EmailWatcher(ModifyMailActivity activity) {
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
        activity.mailBinding.submitButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
