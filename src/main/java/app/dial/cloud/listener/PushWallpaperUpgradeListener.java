/*
 * Reflects the progress of pushing a dial to the watch onto the market fragment's list. Upgrade
 * events carry no dial, so each callback reads it from the shared UpgradeObserver.clockFace. It
 * finds the row through that item's clockCloudItem and indexOfDial, updates status and progress,
 * and redraws the row with the 901 payload. NewDialActivity.tipsShown stays true while a push runs
 * and turns false once it stops.
 */
package app.dial.cloud.listener;

import app.dial.market.model.DialMarketEntity;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.devices.NewDialActivity;
import app.device.observer.UpgradeObserver;
import app.log.AppLogger;

public class PushWallpaperUpgradeListener implements UpgradeListener {
    public final DialMarketFragment fragment;

    public PushWallpaperUpgradeListener(DialMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCanceled() {
        AppLogger.logTagInfo("DialMarketFragment", " upgradeListener onCanceled--------------->", false);
        NewDialActivity.tipsShown = false;
        ClockFaceItem clockFaceItem = UpgradeObserver.clockFace;
        DialCloudBean dialCloudBean;
        // The lookup needs a clock face, its cloud item and a live adapter. If any is missing, or
        // the dial is not in the list, only the log and the flag change.
        if (clockFaceItem != null && (dialCloudBean = clockFaceItem.clockCloudItem) != null && fragment.adapter != null) {
            int position = fragment.adapter.indexOfDial(dialCloudBean);
            if (position != -1) {
                DialCloudBean bean = (DialCloudBean) ((DialMarketEntity) fragment.adapter.getData().get(position)).data;
                // A cancelled push puts the row back to status 1, not to 0 as after a cancelled
                // download.
                bean.status = 1;
                fragment.adapter.notifyItemChanged(position, 901);
            }
        }

    }

    @Override
    public void onFailed(int errorCode) {
        AppLogger.logTagInfo("DialMarketFragment", " upgradeListener onFailed--------------->errorCode " + errorCode, false);
        NewDialActivity.tipsShown = false;
        AppLogger.logTagInfo("DialMarketFragment", "推送壁纸失败...", false);
        ClockFaceItem clockFaceItem = UpgradeObserver.clockFace;
        DialCloudBean dialCloudBean;
        // A failed push is treated like a cancel; the error code is only logged.
        if (clockFaceItem != null && (dialCloudBean = clockFaceItem.clockCloudItem) != null && fragment.adapter != null) {
            int position = fragment.adapter.indexOfDial(dialCloudBean);
            if (position != -1) {
                DialCloudBean bean = (DialCloudBean) ((DialMarketEntity) fragment.adapter.getData().get(position)).data;
                bean.status = 1;
                fragment.adapter.notifyItemChanged(position, 901);
            }
        }

    }

    @Override
    public void onFileError() {
        AppLogger.logTagInfo("DialMarketFragment", " upgradeListener onFileError--------------->", false);
        NewDialActivity.tipsShown = false;
        AppLogger.logError("本地没有文件，无法推送壁纸!", true);
        ClockFaceItem clockFaceItem = UpgradeObserver.clockFace;
        DialCloudBean dialCloudBean;
        // A missing local file is logged as an error and also returns the row to status 1.
        if (clockFaceItem != null && (dialCloudBean = clockFaceItem.clockCloudItem) != null && fragment.adapter != null) {
            int position = fragment.adapter.indexOfDial(dialCloudBean);
            if (position != -1) {
                DialCloudBean bean = (DialCloudBean) ((DialMarketEntity) fragment.adapter.getData().get(position)).data;
                bean.status = 1;
                fragment.adapter.notifyItemChanged(position, 901);
            }
        }

    }

    @Override
    public void onProgress(int progress) {
        AppLogger.logTagInfo("DialMarketFragment", " upgradeListener onProgress--------------->progress " + progress, false);
        NewDialActivity.tipsShown = true;
        ClockFaceItem clockFaceItem = UpgradeObserver.clockFace;
        DialCloudBean dialCloudBean;
        if (clockFaceItem != null && (dialCloudBean = clockFaceItem.clockCloudItem) != null && fragment.adapter != null) {
            int position = fragment.adapter.indexOfDial(dialCloudBean);
            if (position != -1) {
                DialCloudBean bean = (DialCloudBean) ((DialMarketEntity) fragment.adapter.getData().get(position)).data;
                // Progress ticks set status 6 with the reported progress.
                bean.status = 6;
                bean.progress = progress;
                fragment.adapter.notifyItemChanged(position, 901);
            }
        }

    }

    @Override
    public void onStart() {
        AppLogger.logTagInfo("DialMarketFragment", " upgradeListener onStart---------------> ", false);
        NewDialActivity.tipsShown = true;
        ClockFaceItem clockFaceItem = UpgradeObserver.clockFace;
        DialCloudBean dialCloudBean;
        if (clockFaceItem != null && (dialCloudBean = clockFaceItem.clockCloudItem) != null && fragment.adapter != null) {
            int position = fragment.adapter.indexOfDial(dialCloudBean);
            if (position != -1) {
                DialCloudBean bean = (DialCloudBean) ((DialMarketEntity) fragment.adapter.getData().get(position)).data;
                // Start sets status 6 and clears any progress left from an earlier download or
                // push.
                bean.status = 6;
                bean.progress = 0;
                fragment.adapter.notifyItemChanged(position, 901);
            }
        }

    }

    @Override
    public void onSuccess() {
        AppLogger.logTagInfo("DialMarketFragment", " upgradeListener onSuccess--------------->", false);
        NewDialActivity.tipsShown = false;
        ClockFaceItem clockFaceItem = UpgradeObserver.clockFace;
        if (clockFaceItem != null && clockFaceItem.clockCloudItem != null && this.fragment.adapter != null) {
            // The fragment's statuses are reset first. The pushed row is then set to status 5 and
            // its localVer is set to version, so it counts as the newest version.
            fragment.resetDialStatus();

            int position = fragment.adapter.indexOfDial(clockFaceItem.clockCloudItem);
            if (position != -1) {
                DialCloudBean bean = (DialCloudBean) ((DialMarketEntity) fragment.adapter.getData().get(position)).data;
                bean.status = 5;
                fragment.adapter.notifyItemChanged(fragment.adapter.indexOfDial(bean), 901);
                //  这里 默认 更新本地化版本为 最新版本
                bean.localVer = bean.version;
            }
        } else {
            // Without a clock face, cloud item or adapter, the whole market list is reloaded
            // instead of one row being updated.
            int typeId = DialMarketFragment.DEFAULT_TYPE_ID;
            fragment.loadMarketDials();
        }
    }

}
