/*
 * Tracks the push of a cloud dial to the watch that InstalledFragment.installCloudDial starts, and
 * reflects it on the matching item in the fragment's adapter. The callbacks carry no item, so each
 * reads the face from the static UpgradeObserver.clockFace and finds it with indexOfItem; a null
 * face, a face without clockCloudItem, a null adapter or index -1 leave the list untouched. Start
 * and progress keep NewDialActivity.tipsShown true and show state 6 with progress. Cancel, failure
 * and file error clear the flag and restore the item through AppHelper.updateDialState. Success
 * clears the flag and schedules a list reload.
 */
package app.dial.cloud.listener;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device.observer.UpgradeObserver;
import app.log.AppLogger;
import app.common.CommonUtil;
import device.callback.ResultCallback;

public class InstalledUpgradeListener implements UpgradeListener {
    public final InstalledFragment fragment;

    public InstalledUpgradeListener(InstalledFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCanceled() {
        NewDialActivity.tipsShown = false;
        ClockFaceItem clockFace = UpgradeObserver.clockFace;
        if (clockFace != null && clockFace.clockCloudItem != null) {
            int index = -1;
            if(this.fragment .adapter != null) {
                index = this.fragment .adapter.indexOfItem(clockFace);
                if (index != -1) {
                    AppHelper.updateDialState(((ClockFaceItem) this.fragment.adapter.getData().get(index)), true);
                    this.fragment .adapter.notifyItemChanged(index, 901);
                }
            }
        }
    }

    @Override
    public void onFailed(int errorCode) {
        AppLogger.logTagInfo("InstalledFragment", "推送壁纸失败...", false);
        NewDialActivity.tipsShown = false;
        ClockFaceItem clockFace = UpgradeObserver.clockFace;
        if (clockFace != null && clockFace.clockCloudItem != null) {
            int index = -1;
            if(this.fragment .adapter != null) {
                index = this.fragment .adapter.indexOfItem(clockFace);
                if (index != -1) {
                    AppHelper.updateDialState(((ClockFaceItem) this.fragment.adapter.getData().get(index)), true);
                    this.fragment .adapter.notifyItemChanged(index, 901);
                }
            }
        }
        // The retry dialog appears only when the fragment is resumed, its activity is on top and
        // errorCode is not 4304; otherwise the failure is only logged. E.g., code 4304 while
        // resumed just logs.
        if(this.fragment.resumed && this.fragment.getActivity() != null
                && CommonUtil.isActivityTop(this.fragment.getActivity(), this.fragment.getActivity().getClass()) && errorCode != 4304 ) {
            InstallFailDialogHelper.handleInstallFailure(true, this.fragment.getContext(), new ResultCallback() {
                @Override
                public void onResult(Object obj) {
                    // A true result rebuilds a ClockDialBean from the face captured at failure
                    // time and resends it through this same listener; false does nothing.
                    boolean isReInstall = (Boolean) obj;
                    if(isReInstall) {
                        DeviceFacade.updateClockDial(AppHelper.applyFaceToClockDial(clockFace), fragment.upgradeListener);
                    }
                }
            });
        }else {
            AppLogger.logInfo("installFailCheck fail", false);
        }
    }

    @Override
    public void onFileError() {
        AppLogger.logTagError("InstalledFragment", "本地没有文件，无法推送壁纸!", false);
        NewDialActivity.tipsShown = false;
        ClockFaceItem clockFace = UpgradeObserver.clockFace;
        if (clockFace != null && clockFace.clockCloudItem != null) {
            int index = -1;
            if(this.fragment .adapter != null) {
                index = this.fragment .adapter.indexOfItem(clockFace);
                if (index != -1) {
                    AppHelper.updateDialState(((ClockFaceItem) this.fragment.adapter.getData().get(index)), true);
                    this.fragment .adapter.notifyItemChanged(index, 901);
                }
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        NewDialActivity.tipsShown = true;
        int index = -1;
        ClockFaceItem clockFace = UpgradeObserver.clockFace;
         // Unlike the failure callbacks, start and progress return early here, so tipsShown is
         // already set even when no item is tracked.
         if(clockFace == null || clockFace.clockCloudItem == null) {
             return;
         }
        if(fragment.adapter != null) {
            index = fragment.adapter.indexOfItem(clockFace);
            if (index != -1) {
                // The list's own instance is updated, which may differ from the stored face after
                // a reload.
                clockFace = ((ClockFaceItem) fragment.adapter.getData().get(index));
                clockFace.setState(6);
                if(clockFace.clockCloudItem != null) {
                    clockFace.clockCloudItem.status = 6;
                    clockFace.clockCloudItem.progress = progress;
                }
                fragment.adapter.notifyItemChanged(index, 901);
            }
        }
    }

    @Override
    public void onStart() {
        NewDialActivity.tipsShown = true;
        int index = -1;
        ClockFaceItem clockFace = UpgradeObserver.clockFace;
        if(clockFace == null || clockFace.clockCloudItem == null) {
            return;
        }
        if(fragment.adapter != null) {
            index = fragment.adapter.indexOfItem(clockFace);
            if (index != -1) {
                clockFace = ((ClockFaceItem) fragment.adapter.getData().get(index));
                clockFace.setState(6);
                if(clockFace.clockCloudItem != null) {
                    clockFace.clockCloudItem.status = 6;
                    clockFace.clockCloudItem.progress = 0;
                }
                fragment.adapter.notifyItemChanged(index, 901);
            }
        }
    }

    @Override
    public void onSuccess() {
        NewDialActivity.tipsShown = false;
        // The reload runs 500 ms later through RefreshTask; item states then come from the
        // reloaded data rather than being updated here.
        InstalledFragment.scheduleRefresh(this.fragment);
    }
}
