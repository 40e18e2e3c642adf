/*
 * Cancel callback that does nothing when cancelled; the fragment passed in is not stored.
 */
package app.login.auth;

import app.ui.widget.popup.callback.CancelCallback;
public class CancelListener implements CancelCallback {
    public CancelListener(SettingsFragment fragment) {
    }

    @Override
    public void onCancel() {

    }
}
