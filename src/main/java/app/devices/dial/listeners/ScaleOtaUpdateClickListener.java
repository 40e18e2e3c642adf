/*
 * Click handler that keeps the OTA update result it was built with and passes it to the scale info
 * activity's startUpgrade on every click.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.letsfit.settings.devices.ScaleDeviceInfoActivity;

public class ScaleOtaUpdateClickListener implements View.OnClickListener {
    public final ScaleDeviceInfoActivity activity;
    public final OTAUpdateResult result;

    public ScaleOtaUpdateClickListener(ScaleDeviceInfoActivity activity, OTAUpdateResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        this.activity.startUpgrade(this.result);
    }
}
