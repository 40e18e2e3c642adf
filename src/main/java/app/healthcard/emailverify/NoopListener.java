/*
 * A confirm callback for the email notice popup that does nothing on confirm and keeps no
 * reference to the view it is given.
 */
package app.healthcard.emailverify;

import app.ui.widget.popup.callback.ConfirmCallback;
public class NoopListener implements ConfirmCallback {

    public NoopListener(EmailVerifyView view) {
        super();
    }

    @Override
    public void onConfirm() {
    }
}
