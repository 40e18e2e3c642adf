/*
 * Confirm callback that closes the forget password screen by finishing the activity it was given.
 */
package app.settings.account.listener;

import com.brirenia.letsfit.settings.account.activity.ForgetPasswordActivity;

import app.ui.widget.popup.callback.ConfirmCallback;
public class ForgetPasswordCloser implements ConfirmCallback {
    public final ForgetPasswordActivity owner;

    public ForgetPasswordCloser(ForgetPasswordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.finish();
    }
}
