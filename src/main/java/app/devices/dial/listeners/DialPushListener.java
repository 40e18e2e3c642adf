/*
 * Tracks a dial push to the watch for the cover dial detail screen. Each callback reads the shared
 * UpgradeObserver.clockFace and acts only when its cloud item's skin_id equals the skin_id of the
 * activity's selected dial. In that case it changes the dial's status (and progress) and calls
 * refreshButtonState. The static NewDialActivity.tipsShown is set true by onStart and onProgress
 * and false by every other callback. NewDialBackHandler reads that flag to block leaving the dial
 * screen while a push is running.
 */
package app.devices.dial.listeners;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.letsfit.settings.devices.CoverDialDetailActivity;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.dial.cloud.listener.InstallFailDialogHelper;
import app.log.AppLogger;
import device.callback.ResultCallback;
import app.device.observer.UpgradeObserver;

/**
 * Listener for dial push operations (upgrades/installations).
 */
public class DialPushListener implements UpgradeListener {
    private final CoverDialDetailActivity activity;

    public DialPushListener(CoverDialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCanceled() {
        // A cancelled push returns a matching dial to status 1, the same value onFailed sets.
        NewDialActivity.tipsShown = false;
        ClockFaceItem clockFaceItem = UpgradeObserver.clockFace;
        if (clockFaceItem != null && clockFaceItem.clockCloudItem != null 
                && activity.selectedDial != null 
                && activity.selectedDial.skin_id.equals(clockFaceItem.clockCloudItem.skin_id)) {
            activity.selectedDial.status = 1;
            activity.refreshButtonState();
        }
    }

    @Override
    public void onProgress(int progressPercent) {
        NewDialActivity.tipsShown = true;
        ClockFaceItem clockFaceItem = UpgradeObserver.clockFace;
        if (clockFaceItem != null && clockFaceItem.clockCloudItem != null 
                && activity.selectedDial != null 
                && activity.selectedDial.skin_id.equals(clockFaceItem.clockCloudItem.skin_id)) {
            // onStart sets the same status 6 with progress 0, so a running push keeps this status
            // and only the percent changes.
            activity.selectedDial.status = 6;
            activity.selectedDial.progress = progressPercent;
            activity.refreshButtonState();
        }
    }

    @Override
    public void onFailed(int errorCode) {
        AppLogger.logTagInfo(activity.pageTag, "推送壁纸失败...", false);
        NewDialActivity.tipsShown = false;
        // Ends true only when the failed face matches the selected dial and the activity is
        // resumed; if it is not resumed, the flag is reset to false after the status update.
        boolean isMatchingDial = false;
        ClockFaceItem clockFaceInfo = UpgradeObserver.clockFace;
        if (clockFaceInfo == null || clockFaceInfo.clockCloudItem == null) {
            // No cloud item data
        } else if (activity.selectedDial != null 
                && activity.selectedDial.skin_id.equals(clockFaceInfo.clockCloudItem.skin_id)) {
            isMatchingDial = true;
            activity.selectedDial.status = 1;
            activity.refreshButtonState();
            if (!activity.resumed) {
                isMatchingDial = false;
            }
        }
        // When resumed, the failure dialog is shown even if no dial matched, with isMatchingDial
        // false; when not resumed, only a log line is written.
        if (activity.resumed) {
            InstallFailDialogHelper.handleInstallFailure(isMatchingDial, activity, new ResultCallback() {
                @Override
                public void onResult(Object isRetry) {
                    if ((Boolean) isRetry) {
                        // A confirmed retry pushes the same clock face again through DeviceFacade,
                        // reporting to the activity's upgradeListener.
                        DeviceFacade.updateClockDial(AppHelper.applyFaceToClockDial(clockFaceInfo), activity.upgradeListener);
                    }
                }
            });
            return;
        }
        AppLogger.logInfo("installFailCheck fail", false);
    }

    @Override
    public void onFileError() {
        AppLogger.logError("\u672c\u5730\u6ca1\u6709\u6587\u4ef6\uff0c\u65e0\u6cd5\u63a8\u9001\u58c1\u7eb8!", true);
        NewDialActivity.tipsShown = false;
        ClockFaceItem clockFaceItem = UpgradeObserver.clockFace;
        if (clockFaceItem == null || clockFaceItem.clockCloudItem == null 
                || activity.selectedDial == null 
                || !activity.selectedDial.skin_id.equals(clockFaceItem.clockCloudItem.skin_id)) {
        } else {
            // A missing local file sets a matching dial to status 0, not the status 1 used after a
            // cancel or failure.
            activity.selectedDial.status = 0;
            activity.refreshButtonState();
        }
    }

    @Override
    public void onSuccess() {
        NewDialActivity.tipsShown = false;
        ClockFaceItem clockFaceItem = UpgradeObserver.clockFace;
        if (clockFaceItem == null || clockFaceItem.clockCloudItem == null) {
        } else {
            // Any selected dial still at status 5 is first dropped to 1, and then the matching
            // dial is raised to 5. For example, a selected dial at 5 with a different skin_id ends
            // at 1, while a matching one ends at 5 with localVer copied from version.
            if (activity.selectedDial != null && activity.selectedDial.status == 5) {
                activity.selectedDial.status = 1;
            }
            if (activity.selectedDial != null && activity.selectedDial.skin_id.equals(clockFaceItem.clockCloudItem.skin_id)) {
                activity.selectedDial.status = 5;
                activity.selectedDial.localVer = activity.selectedDial.version;
            }
            // The buttons are refreshed whenever a cloud item is present, even if no dial matched.
            activity.refreshButtonState();
        }
    }

    @Override
    public void onStart() {
        NewDialActivity.tipsShown = true;
        ClockFaceItem clockFaceItem = UpgradeObserver.clockFace;
        if (clockFaceItem == null || clockFaceItem.clockCloudItem == null 
                || activity.selectedDial == null 
                || !activity.selectedDial.skin_id.equals(clockFaceItem.clockCloudItem.skin_id)) {
        } else {
            activity.selectedDial.status = 6;
            activity.selectedDial.progress = 0;
            activity.refreshButtonState();
        }
    }
}
