/*
 * On click, restarts the upgrade download, then dismisses the screen's error dialog and sets that
 * field to null. errorDialog must be non-null when this runs.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceUpgradeActivity;

/**
 * 设备升级
 */
public class DeviceUpgradeDismissClickListener implements View.OnClickListener {

    private final DeviceUpgradeActivity activity;

    public DeviceUpgradeDismissClickListener(DeviceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDownload();
        activity.errorDialog.dismiss();
        activity.errorDialog = null;
    }
}
