/*
 * Copies an OTA update result into the upgrade activity's download fields, records the firmware
 * version in DeviceCache and then starts the download.
 */
package app.devices.dial.listeners;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.letsfit.settings.devices.DeviceUpgradeActivity;

import app.device6.StringUtils;
import device.callback.ResultCallback;

public class FirmwareUpgradeResultListener implements ResultCallback {
    private final DeviceUpgradeActivity activity;

    public FirmwareUpgradeResultListener(DeviceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        OTAUpdateResult updateResult = (OTAUpdateResult) result;
        activity.downloadUrl = updateResult.fileUrl;
        activity.downloadFileSize = StringUtils.parseLong(updateResult.fileSize);
        activity.fileMd5 = updateResult.md5;
        // The update is forced only when the flag parses to 1.
        activity.forceUpdate = StringUtils.parseInt(updateResult.flag) == 1;
        activity.currentVersion = StringUtils.parseInt(updateResult.fwVer);
        // The cached version is the parsed integer turned back into a string.
        DeviceCache.saveUpgradeFirmwareVersion(String.valueOf(activity.currentVersion));
        activity.startDownload();
    }
}
