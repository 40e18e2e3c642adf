/*
 * Click listener that holds one OTA check result for the scale info screen. A click passes that
 * same result to startUpgrade, so the result is fixed when the listener is created.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.letsfit.settings.devices.ScaleDeviceInfoActivity;

/**
 * 体脂秤OTA升级点击回调
 */
public class ScaleOtaClickListener implements View.OnClickListener {

    private final ScaleDeviceInfoActivity activity;

    private final OTAUpdateResult result;

    public ScaleOtaClickListener(ScaleDeviceInfoActivity activity, OTAUpdateResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        activity.startUpgrade(result);
    }

}
