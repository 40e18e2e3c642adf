/*
 * Reflects the push of a dial to the device onto the dial market list. Each callback takes the
 * face being pushed from the static UpgradeObserver.clockFace and finds its row through
 * clockCloudItem and indexOfDial. It then rewrites that row's status or progress and redraws it
 * with payload 901. A null face, cloud item or adapter, or a missing row, leaves the list
 * untouched. Status 6 is written on start and progress, 5 on success, and 1 on cancel, failure or
 * file error. On failure, InstallFailDialogHelper may report a retry, which pushes the same face
 * again.
 */
package app.devices.dial.listeners;

import app.dial.market.model.DialMarketEntity;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.devices.DialTypeListActivity;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import device.callback.ResultCallback;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device.observer.UpgradeObserver;
import app.dial.cloud.listener.InstallFailDialogHelper;
import app.log.AppLogger;

/**
 * 表盘升级
 */
public class DialTypeUpgradeListener implements UpgradeListener {
    public final DialTypeListActivity activity;

    public DialTypeUpgradeListener(DialTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCanceled() {
        NewDialActivity.tipsShown = false;
        DialCloudBean cloudItem = null;
        // The listener keeps no item of its own; it uses whatever face the observer holds when the
        // callback fires.
        ClockFaceItem currentFace = UpgradeObserver.clockFace;
        if (currentFace != null) cloudItem = currentFace.clockCloudItem;
        if (cloudItem != null && activity.adapter != null) {
            int index = activity.adapter.indexOfDial(cloudItem);
            if (index != -1) {
                ((DialCloudBean) ((DialMarketEntity) activity.adapter.getData().get(index)).data).status = 1;
                activity.adapter.notifyItemChanged(index, 901);
            }
        }
    }

    @Override
    public void onFailed(int errorCode) {
        NewDialActivity.tipsShown = false;
        AppLogger.logTagInfo(this.activity.pageTag, "推送壁纸失败...", false);
        DialCloudBean cloudItem = null;
        // Final so the retry callback below can capture the face that failed.
        final ClockFaceItem currentFace = UpgradeObserver.clockFace;
        if (currentFace != null) cloudItem = currentFace.clockCloudItem;
        boolean hasStatusUpdated = false;
        if (cloudItem != null && activity.adapter != null) {
            int index = activity.adapter.indexOfDial(cloudItem);
            if (index != -1) {
                ((DialCloudBean) ((DialMarketEntity) activity.adapter.getData().get(index)).data).status = 1;
                activity.adapter.notifyItemChanged(index, 901);
                // True only when the row was found and the page is resumed; it is passed to the
                // failure helper as its first argument.
                hasStatusUpdated = this.activity.isResumed;
            }
        }
        InstallFailDialogHelper.handleInstallFailure(
                hasStatusUpdated, this.activity,
                new ResultCallback() {
                    @Override
                    public void onResult(Object obj) {
                        // Only a Boolean true result triggers the retry.
                        if (((Boolean) obj)) {
                            // The retry rebuilds the clock dial from the captured face and reuses
                            // the activity's upgradeListener, so the retry's events come back
                            // through the activity's listener.
                            DeviceFacade.updateClockDial(AppHelper.applyFaceToClockDial(currentFace), DialTypeUpgradeListener.this.activity.upgradeListener);
                        }
                    }
                });
    }

    @Override
    public void onFileError() {
        NewDialActivity.tipsShown = false;
        // Unlike onFailed, a missing local file only logs and resets the row; no retry dialog is
        // offered.
        AppLogger.logError("本地没有文件，无法推送壁纸!", true);
        DialCloudBean cloudItem = null;
        ClockFaceItem currentFace = UpgradeObserver.clockFace;
        if (currentFace != null) cloudItem = currentFace.clockCloudItem;
        if (cloudItem != null) {
            if (activity.adapter != null) {
                int index = activity.adapter.indexOfDial(cloudItem);
                if (index != -1) {
                    ((DialCloudBean) ((DialMarketEntity) activity.adapter.getData().get(index)).data).status = 1;
                    activity.adapter.notifyItemChanged(index, 901);
                }
            }
        }
    }

    @Override
    public void onProgress(int p) {
        NewDialActivity.tipsShown = true;
        DialCloudBean cloudItem = null;
        ClockFaceItem currentFace = UpgradeObserver.clockFace;
        if (currentFace != null) cloudItem = currentFace.clockCloudItem;
        if (cloudItem != null && activity.adapter != null) {
            int index = activity.adapter.indexOfDial(cloudItem);
            if (index != -1) {
                DialCloudBean listItem = (DialCloudBean) ((DialMarketEntity) activity.adapter.getData().get(index)).data;
                listItem.status = 6;
                // The pushed percentage is written as is; progress is reset to 0 on start.
                listItem.progress = p;
                activity.adapter.notifyItemChanged(index, 901);
            }
        }
    }

    @Override
    public void onStart() {
        NewDialActivity.tipsShown = true;
        DialCloudBean cloudItem = null;
        ClockFaceItem currentFace = UpgradeObserver.clockFace;
        if (currentFace != null) cloudItem = currentFace.clockCloudItem;
        if (cloudItem != null && activity.adapter != null) {
            int index = activity.adapter.indexOfDial(cloudItem);
            if (index != -1) {
                DialCloudBean listItem = (DialCloudBean) ((DialMarketEntity) activity.adapter.getData().get(index)).data;
                listItem.status = 6;
                listItem.progress = 0;
                activity.adapter.notifyItemChanged(index, 901);
            }
        }
    }

    @Override
    public void onSuccess() {
        NewDialActivity.tipsShown = false;
        DialCloudBean cloudItem = null;
        ClockFaceItem currentFace = UpgradeObserver.clockFace;
        if (currentFace != null) cloudItem = currentFace.clockCloudItem;
        if (cloudItem != null && activity.adapter != null) {
            // Runs before the row lookup, so it happens even when the item is not in the list.
            DialTypeListActivity.updateDownloadStatus(activity);
            int index = activity.adapter.indexOfDial(cloudItem);
            if (index != -1) {
                DialCloudBean listItem = (DialCloudBean) ((DialMarketEntity) activity.adapter.getData().get(index)).data;
                listItem.status = 5;
                // The row is looked up again from listItem itself before being redrawn.
                activity.adapter.notifyItemChanged(activity.adapter.indexOfDial(listItem), 901);
                // Records the pushed version as the local one.
                listItem.localVer = listItem.version;
            }
            // Returning here means the list reload below runs only when the face, its cloud item
            // or the adapter is missing.
            return;
        }
        // Falls back to reloading the list for the activity's current typeId.
        this.activity.loadListData(this.activity.typeId, true, false);
    }
}
