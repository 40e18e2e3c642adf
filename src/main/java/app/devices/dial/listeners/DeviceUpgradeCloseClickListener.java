/*
 * Finishes the device-upgrade screen on click and changes no other state.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceUpgradeActivity;

/**
 * 设备升级
 */
public class DeviceUpgradeCloseClickListener implements View.OnClickListener {

    private final DeviceUpgradeActivity activity;

    public DeviceUpgradeCloseClickListener(DeviceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
