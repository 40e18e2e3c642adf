/*
 * Click handler that dismisses the scale info activity's upgrade dialog; upgradeDialog must be
 * non-null when it is clicked.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.ScaleDeviceInfoActivity;

public class ScaleDeviceDismissClickListener implements View.OnClickListener {
    public final ScaleDeviceInfoActivity activity;

    public ScaleDeviceDismissClickListener(ScaleDeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.upgradeDialog.dismiss();
    }
}
