/*
 * Mirrors cloud dial download events onto the dial market list of DialTypeListActivity. Each event
 * finds the item's row with indexOfDial and sets the row's DialCloudBean status and progress. It
 * then redraws only that row with payload 901. The shared static NewDialActivity.tipsShown is true
 * while a download starts or progresses, and false once it fails, is cancelled or succeeds. Status
 * 7 is written on start and progress, 6 on success, and 0 on check failure, failure or cancel.
 */
package app.devices.dial.listeners;

import app.dial.market.model.DialMarketEntity;
import com.hb.devices.downfile.DownloadCloudItemListener;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DialTypeListActivity;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import app.device6.ToastUtils;

public class DialDownloadListener implements DownloadCloudItemListener {
    public final DialTypeListActivity activity;

    public DialDownloadListener(DialTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckFailed(DialCloudBean item) {
        NewDialActivity.tipsShown = false;
        int index = this.activity.adapter.indexOfDial(item);
        // -1 means the item is not in the adapter's current data, so nothing is changed or
        // redrawn.
        if (index != -1) {
            ((DialCloudBean) ((DialMarketEntity) this.activity.adapter.getData().get(index)).data).status = 0;
            // Passing a payload lets RecyclerView do a partial rebind of this one row instead of a
            // full rebind.
            this.activity.adapter.notifyItemChanged(index, 901);
        }
    }

    @Override
    public void onFailed(DialCloudBean item) {
        NewDialActivity.tipsShown = false;
        int index = this.activity.adapter.indexOfDial(item);
        if (index != -1) {
            ((DialCloudBean) ((DialMarketEntity) this.activity.adapter.getData().get(index)).data).status = 0;
            this.activity.adapter.notifyItemChanged(index, 901);
            // The retry toast is shown only while the page is resumed; in the background the row
            // is still reset to 0.
            if (this.activity.isResumed) {
                ToastUtils.showWithContext(this.activity, this.activity.getString(R.string.downLoad_fail_and_again));
            }
        }
    }

    @Override
    public void onProgress(DialCloudBean item, int progress) {
        NewDialActivity.tipsShown = true;
        int index = this.activity.adapter.indexOfDial(item);
        if (index != -1) {
            DialCloudBean cloudBean = (DialCloudBean) ((DialMarketEntity) this.activity.adapter.getData().get(index)).data;
            cloudBean.status = 7;
            cloudBean.progress = progress;
            this.activity.adapter.notifyItemChanged(index, 901);
        }
    }

    @Override
    public void onStart(DialCloudBean item) {
        NewDialActivity.tipsShown = true;
        int index = this.activity.adapter.indexOfDial(item);
        if (index != -1) {
            DialCloudBean cloudBean = (DialCloudBean) ((DialMarketEntity) this.activity.adapter.getData().get(index)).data;
            cloudBean.status = 7;
            // Progress is reset to 0 so a new start does not show a value left from an earlier
            // run.
            cloudBean.progress = 0;
            this.activity.adapter.notifyItemChanged(index, 901);
        }
    }

    @Override
    public void onSuccess(DialCloudBean item) {
        NewDialActivity.tipsShown = false;
        int index = this.activity.adapter.indexOfDial(item);
        if (index != -1) {
            DialCloudBean cloudBean = (DialCloudBean) ((DialMarketEntity) this.activity.adapter.getData().get(index)).data;
            cloudBean.status = 6;
            cloudBean.progress = 0;
            this.activity.adapter.notifyItemChanged(index, 901);
            // After the row is marked 6, its index is handed to
            // DialTypeListActivity.startDownload.
            DialTypeListActivity.startDownload(this.activity, index);
        }
    }

    @Override
    public void onCanceled(DialCloudBean item) {
        NewDialActivity.tipsShown = false;
        int index = this.activity.adapter.indexOfDial(item);
        if (index != -1) {
            ((DialCloudBean) ((DialMarketEntity) this.activity.adapter.getData().get(index)).data).status = 0;
            this.activity.adapter.notifyItemChanged(index, 901);
        }
    }

    @Override
    public void onPaused(DialCloudBean item) {
    }
}
