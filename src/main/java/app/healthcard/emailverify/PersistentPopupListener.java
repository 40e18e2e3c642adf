/*
 * A popup callback whose onBackPressed returns true for every back press. EmailVerifyCallback uses
 * it for the email notice popup, and it keeps no reference to the view it is given.
 */
package app.healthcard.emailverify;

import app.ui.widget.popup.callback.BasePopupCallback;
public class PersistentPopupListener extends BasePopupCallback {

    public PersistentPopupListener(EmailVerifyView view) {
        super();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
