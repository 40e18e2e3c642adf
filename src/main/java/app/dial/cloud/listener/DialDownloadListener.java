/*
 * Maps download events for cloud dial files onto the market fragment's list. Each event finds the
 * matching row with indexOfDial, rewrites that row's DialCloudBean status and progress, and
 * redraws the row with the 901 payload. It also sets the shared NewDialActivity.tipsShown flag,
 * true while a download runs and false when it ends. A finished download that still has a row
 * hands off to DialMarketFragment.clickDialItem. One without a row is handled directly, by
 * starting a download or pushing the dial to the watch.
 */
package app.dial.cloud.listener;

import app.dial.market.model.DialMarketEntity;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.downfile.DownloadCloudItemListener;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.observer.UpgradeObserver;
import app.device6.ToastUtils;
import app.log.AppLogger;
import scale.cache.ScaleCache;

public class DialDownloadListener implements DownloadCloudItemListener {
    public final DialMarketFragment fragment;

    public DialDownloadListener(DialMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCanceled(DialCloudBean cloudItem) {
        // Cancelling puts the row back to status 0 without touching progress. A dial not found in
        // the list (index -1) is only logged, and the flag is still cleared.
        AppLogger.logTagInfo("DialMarketFragment", " downloadCloudItemListener onCanceled---------------> id " + cloudItem.skin_id, false);
        NewDialActivity.tipsShown = false;
        int position = fragment.adapter.indexOfDial(cloudItem);
        if (position != -1) {
            DialCloudBean bean = (DialCloudBean) ((DialMarketEntity) fragment.adapter.getData().get(position)).data;
            bean.status = 0;
            fragment.adapter.notifyItemChanged(position, 901);
        }

    }

    @Override
    public void onCheckFailed(DialCloudBean cloudItem) {
        // A failed file check is handled the same way as a cancel, with no message to the user.
        AppLogger.logTagInfo("DialMarketFragment", " downloadCloudItemListener onCheckFailed---------------> id " + cloudItem.skin_id, false);
        NewDialActivity.tipsShown = false;
        int position = this.fragment.adapter.indexOfDial(cloudItem);
        if (position != -1) {
            DialCloudBean bean = (DialCloudBean) ((DialMarketEntity) this.fragment.adapter.getData().get(position)).data;
            bean.status = 0;
            this.fragment.adapter.notifyItemChanged(position, 901);
        }

    }

    @Override
    public void onFailed(DialCloudBean cloudItem) {
        AppLogger.logTagInfo("DialMarketFragment", " downloadCloudItemListener onFailed---------------> id " + cloudItem.skin_id, false);
        NewDialActivity.tipsShown = false;
        int position = this.fragment.adapter.indexOfDial(cloudItem);
        if (position != -1) {
            DialCloudBean bean = (DialCloudBean) ((DialMarketEntity) this.fragment.adapter.getData().get(position)).data;
            bean.status = 0;
            this.fragment.adapter.notifyItemChanged(position, 901);
            // The retry toast appears only while the fragment is resumed, so a failure seen from
            // the background updates the row silently.
            if (this.fragment.resumed) {
                ToastUtils.showWithContext(fragment.getContext(), this.fragment.getString(R.string.downLoad_fail_and_again));
            }
        }

    }

    @Override
    public void onProgress(DialCloudBean cloudItem, int progress) {
        // Each progress tick sets status 7, stores the reported progress and keeps tipsShown true,
        // which makes the other dial actions refuse to run.
        AppLogger.logTagInfo("DialMarketFragment", " downloadCloudItemListener onProgress--------------->progress " + progress + " id " + cloudItem.skin_id, false);
        NewDialActivity.tipsShown = true;
        int position = fragment.adapter.indexOfDial(cloudItem);
        if (position != -1) {
            DialCloudBean bean = (DialCloudBean) ((DialMarketEntity) fragment.adapter.getData().get(position)).data;
            bean.status = 7;
            bean.progress = progress;
            fragment.adapter.notifyItemChanged(position, 901);
        }
    }

    /**
     * Pausing changes neither the row nor the tipsShown flag.
     */
    @Override
    public void onPaused(DialCloudBean cloudItem) {

    }

    @Override
    public void onStart(DialCloudBean cloudItem) {
        AppLogger.logTagInfo("DialMarketFragment", " downloadCloudItemListener onStart---------------> id " + cloudItem.skin_id, false);
        NewDialActivity.tipsShown = true;
        int position = fragment.adapter.indexOfDial(cloudItem);
        if (position != -1) {
            DialCloudBean bean = (DialCloudBean) ((DialMarketEntity) fragment.adapter.getData().get(position)).data;
            // Start also resets progress to 0, so a row left from an earlier download does not
            // show an old value.
            bean.status = 7;
            bean.progress = 0;
            fragment.adapter.notifyItemChanged(position, 901);
        }
    }

    @Override
    public void onSuccess(DialCloudBean cloudItem) {
        AppLogger.logTagInfo("DialMarketFragment", " downloadCloudItemListener onSuccess---------------> id " + cloudItem.skin_id, false);
        NewDialActivity.tipsShown = false;
        int position = this.fragment.adapter.indexOfDial(cloudItem);
        // When a row is found, its status becomes 6 with progress 0, and clickDialItem continues
        // from that position.
        if (position != -1) {
            DialCloudBean bean = (DialCloudBean) ((DialMarketEntity) this.fragment.adapter.getData().get(position)).data;
            bean.status = 6;
            bean.progress = 0;

            this.fragment.adapter.notifyItemChanged(position, 901);
            DialMarketFragment.clickDialItem(this.fragment, position);
        } else {
            //列表中找不到该表盘时，直接下载或推送
            if (!ScaleCache.isSyncingWithToast(false) && !BleConnectHelper.isConnectionActive() && !NewDialActivity.tipsShown) {
                // Only the copy is passed to toClockDialBean; the status changes below are made on
                // cloudItem itself.
                DialCloudBean copy = new DialCloudBean();
                copy.dial_skin_id = cloudItem.dial_skin_id;
                copy.language = cloudItem.language;
                copy.skin_id = cloudItem.skin_id;
                copy.name = cloudItem.name;
                copy.imgs = cloudItem.imgs;
                copy.installVer = cloudItem.installVer;
                copy.localVer = cloudItem.localVer;
                copy.version = cloudItem.version;
                copy.fileUrl = cloudItem.fileUrl;
                copy.fileSize = cloudItem.fileSize;
                copy.md5 = cloudItem.md5;
                copy.detail_imgs = cloudItem.detail_imgs;
                copy.intro = cloudItem.intro;
                copy.min_ver = cloudItem.min_ver;
                copy.status = cloudItem.status;
                copy.progress = cloudItem.progress;
                copy.typeId = cloudItem.typeId;
                copy.width = cloudItem.width;
                copy.height = cloudItem.height;
                copy.isSupport = cloudItem.isSupport;
                copy.canDelete = cloudItem.canDelete;
                ClockDialBean clockDial = AppHelper.toClockDialBean(copy);
                // A bean whose file is not ready needs a download first, and only with network
                // access. Otherwise the dial is pushed through updateClockDial with the fragment's
                // upgradeListener. UpgradeObserver.clockFace is set first, and
                // PushWallpaperUpgradeListener reads that field to find the row.
                if (clockDial != null && !clockDial.isFileReady()) {
                    if (!CommonUtil.isNetworkAvailable(fragment.getContext())) {
                        ToastUtils.showWithContext(fragment.getContext(), fragment.getString(R.string.netword_not_connected));
                    } else {
                        cloudItem.status = 7;
                        NewDialActivity.tipsShown = true;
                        AppHelper.downloadDialFile(cloudItem);
                    }
                } else {
                    cloudItem.status = 6;
                    cloudItem.progress = 0;
                    UpgradeObserver.clockFace = AppHelper.toClockFaceItem(cloudItem);
                    NewDialActivity.tipsShown = true;
                    DeviceFacade.updateClockDial(clockDial, fragment.upgradeListener);
                }
            }
        }

    }
}
