package app.settings.account.listener;

import com.brirenia.letsfit.settings.account.activity.ForgetPasswordActivity;

import app.ui.widget.popup.callback.ConfirmCallback;
/**
 * Closes the forget-password screen when the dialog is confirmed.
 */
public class ForgetPasswordCloser implements ConfirmCallback {
    public final ForgetPasswordActivity.ResetCallback owner;

    public ForgetPasswordCloser(ForgetPasswordActivity.ResetCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.finish();
    }
}
