/*
 * Extra-button callback that opens the main system settings screen, starting a
 * Settings.ACTION_SETTINGS intent from the host fragment's context.
 */
package app.healthcard;

import android.content.Intent;
import android.provider.Settings;

import app.ui.widget.popup.callback.ExtraClickCallback;

/**
 * 跳转到系统设置
 *
 */
public class OpenSettingsAction implements ExtraClickCallback {

    public final HealthCardFragment host;

    public OpenSettingsAction(HealthCardFragment activity) {
        host = activity;
    }

    @Override
    public void onClick() {
        Intent intentSetting = new Intent(Settings.ACTION_SETTINGS);
        host.getContext().startActivity(intentSetting);
    }
}
