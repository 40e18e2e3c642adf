package app.login.auth;

import app.ui.widget.popup.listener.CancelCallback;

public class CancelListener implements CancelCallback {
    public CancelListener(SettingsFragment fragment) {
    }

    @Override
    public void onCancel() {

    }
}
