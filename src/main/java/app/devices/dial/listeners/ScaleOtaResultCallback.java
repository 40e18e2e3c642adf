/*
 * Handles the result of a scale OTA check. It hides the wait dialog, updates the upgrade item with
 * the result and decides whether to show the upgrade dialog.
 */
package app.devices.dial.listeners;

import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.letsfit.settings.devices.ScaleDeviceInfoActivity;
import device.callback.ResultCallback;

/**
 * 体脂秤OTA升级结果回调
 */
public class ScaleOtaResultCallback implements ResultCallback {

    private final ScaleDeviceInfoActivity activity;

    private final boolean forceUpdate;

    public ScaleOtaResultCallback(ScaleDeviceInfoActivity activity, boolean forceUpdate) {
        this.activity = activity;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onResult(Object data) {
        // The raw result is cast to OTAUpdateResult; a null result is still passed to
        // updateUpgradeItem.
        OTAUpdateResult updateResult = (OTAUpdateResult) data;
        activity.hideWaitDialog();
        activity.updateUpgradeItem(updateResult);
        // With forceUpdate the dialog opens for any result, even null; otherwise only when flag
        // equals the string "1".
        if (forceUpdate) {
            ScaleDeviceInfoActivity.showUpgradeDialog(activity, updateResult);
        } else if (updateResult != null && "1".equals(updateResult.flag)) {
            ScaleDeviceInfoActivity.showUpgradeDialog(activity, updateResult);
        }
    }
}
