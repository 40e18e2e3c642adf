/*
 * Receives push events for a dial being sent to the watch and mirrors them into the
 * downloaded-dial list. Each callback finds its row through the static UpgradeObserver.clockFace
 * and the adapter's indexOfItem, and skips a face without cloud data, a missing row or an unset
 * adapter. The callbacks set NewDialActivity.tipsShown on start and progress and clear it on
 * cancel, failure, file error and success; the click listeners read this flag to refuse new
 * transfers. A failure can offer a retry that pushes the same face again with the fragment's
 * upgradeListener.
 */
package app.dial.cloud.listener;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device.observer.UpgradeObserver;
import device.callback.ResultCallback;
import app.log.AppLogger;

/**
 * 表盘推送监听
 */
public class DialUpgradeListener implements UpgradeListener {
    public final DownloadedDialFragment fragment;

    public DialUpgradeListener(DownloadedDialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCanceled() {
        NewDialActivity.tipsShown = false;
        // The face comes from a shared static rather than a parameter, so it is whatever
        // UpgradeObserver holds for the current push.
        ClockFaceItem clockFace = UpgradeObserver.clockFace;
        if (null == clockFace || clockFace.clockCloudItem == null
                || null == fragment.adapter) {
            return;
        }
        int index = fragment.adapter.indexOfItem(clockFace);
        if (-1 != index) {
            ClockFaceItem faceItem = ((ClockFaceItem) fragment.adapter.getData().get(index));
            // Cancel, failure and file error all make the same updateDialState call with false,
            // then a partial refresh with payload 901.
            AppHelper.updateDialState(faceItem, false);
            fragment.adapter.notifyItemChanged(index, 901);
        }
    }

    @Override
    public void onFailed(int result) {
        AppLogger.logTagInfo("DownloadedFragment", "推送壁纸失败...", false);
        NewDialActivity.tipsShown = false;
        // The retry dialog is requested only when the row was found and the fragment is visible;
        // otherwise handleInstallFailure gets false.
        boolean isShowRetryConfirmDialog = false;
        final ClockFaceItem faceItem = UpgradeObserver.clockFace;
        if (faceItem != null && faceItem.clockCloudItem != null && null != fragment.adapter) {
            int index = fragment.adapter.indexOfItem(faceItem);
            if (-1 != index) {
                AppHelper.updateDialState((ClockFaceItem) fragment.adapter.getData().get(index), false);
                fragment.adapter.notifyItemChanged(index, 901);
                isShowRetryConfirmDialog = fragment.isVisible();
            }
        }

        // Nothing is shown when the fragment has no activity or its activity is not on top.
        if (null == fragment.getActivity() || !CommonUtil.isActivityTop(fragment.getActivity(), fragment.getActivity().getClass())) {
            AppLogger.logInfo("installFailCheck fail", false);
            return;
        }

        InstallFailDialogHelper.handleInstallFailure(isShowRetryConfirmDialog, fragment.getContext(), new ResultCallback() {
            @Override
            public void onResult(Object object) {
                // The result is cast to boolean, so the helper must pass a Boolean. True pushes
                // the captured face again through the fragment's upgradeListener.
                boolean isSave = (boolean) object;
                if(isSave){
                    DeviceFacade.updateClockDial(AppHelper.applyFaceToClockDial(faceItem), fragment.upgradeListener);
                }
            }
        });
    }

    @Override
    public void onFileError() {
        AppLogger.logTagError("DownloadedFragment", "本地没有文件，无法推送壁纸!", false);
        NewDialActivity.tipsShown = false;
        ClockFaceItem faceItem = UpgradeObserver.clockFace;
        if (faceItem == null || faceItem.clockCloudItem == null || null == fragment.adapter) {
            return;
        }
        int index = fragment.adapter.indexOfItem(faceItem);
        if (-1 != index) {
            AppHelper.updateDialState((ClockFaceItem) fragment.adapter.getData().get(index), false);
            fragment.adapter.notifyItemChanged(index, 901);
        }
    }

    @Override
    public void onSuccess() {
        NewDialActivity.tipsShown = false;
        ClockFaceItem clockFace = UpgradeObserver.clockFace;
        if (clockFace == null || clockFace.clockCloudItem == null || null == fragment.adapter) return;

        // refreshItemState runs before the row is set to 5. If the face is no longer in the
        // adapter, the whole list is reloaded instead.
        fragment.refreshItemState();

        int index = fragment.adapter.indexOfItem(clockFace);
        if (-1 != index) {
            ((ClockFaceItem) fragment.adapter.getData().get(index)).setState(5);
            fragment.adapter.notifyItemChanged(index, 901);
        } else {
            fragment.loadDials(true);
        }
    }

    @Override
    public void onStart() {
        NewDialActivity.tipsShown = true;
        ClockFaceItem clockFace = UpgradeObserver.clockFace;
        if (clockFace == null || clockFace.clockCloudItem == null || null == fragment.adapter) {
            return;
        }
        int index = fragment.adapter.indexOfItem(clockFace);
        if (-1 != index) {
            ClockFaceItem faceItem = ((ClockFaceItem) fragment.adapter.getData().get(index));
            // Both the face state and the cloud bean status become 6 with progress 0, so a new
            // push starts its bar from empty.
            faceItem.setState(6);
            DialCloudBean clockCloudItem = faceItem.clockCloudItem;
            if (clockCloudItem != null) {
                clockCloudItem.status = 6;
                clockCloudItem.progress = 0;
            }
            fragment.adapter.notifyItemChanged(index, 901);
        }

    }

    @Override
    public void onProgress(int progress) {
        NewDialActivity.tipsShown = true;
        ClockFaceItem clockFace = UpgradeObserver.clockFace;
        if (clockFace == null || clockFace.clockCloudItem == null || null == fragment.adapter) {
            return;
        }
        int index = fragment.adapter.indexOfItem(clockFace);

        if (-1 != index) {
            ClockFaceItem faceItem = ((ClockFaceItem) fragment.adapter.getData().get(index));
            faceItem.setState(6);
            DialCloudBean clockCloudItem = faceItem.clockCloudItem;
            if (clockCloudItem != null) {
                clockCloudItem.status = 6;
                // Progress is copied exactly as reported, and each call refreshes only the matched
                // row with payload 901.
                clockCloudItem.progress = progress;
            }
            fragment.adapter.notifyItemChanged(index, 901);
        }
    }

}
