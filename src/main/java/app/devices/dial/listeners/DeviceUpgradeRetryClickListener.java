/*
 * Retries the upgrade on click by starting the download again, then dismisses the error dialog and
 * clears the field. errorDialog must be non-null at the time of the click.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceUpgradeActivity;

/**
 * 设备升级
 */
public class DeviceUpgradeRetryClickListener implements View.OnClickListener {

    private final DeviceUpgradeActivity activity;

    public DeviceUpgradeRetryClickListener(DeviceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDownload();
        activity.errorDialog.dismiss();
        activity.errorDialog = null;
    }

}
