/*
 * Mirrors download events for a cloud dial into the downloaded-dial list and turns a finished
 * download into a push to the watch. Rows are found with indexOfCloudBean on the item each
 * callback receives. The NewDialActivity.tipsShown flag is set on start and progress. It is
 * cleared on success, failure, failed check and cancel, and a pause changes nothing.
 */
package app.dial.cloud.listener;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.downfile.DownloadCloudItemListener;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import app.device.dial.AppHelper;
import app.device6.ToastUtils;

/**
 * fragment页面表盘下载监听
 */
public class DownloadedDialDownloadListener implements DownloadCloudItemListener {
    public final DownloadedDialFragment fragment;

    public DownloadedDialDownloadListener(DownloadedDialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DialCloudBean item) {
        NewDialActivity.tipsShown = false;

        // On success the row is set to 6 with progress 0, the value the push listener uses, and
        // then pushDial starts the push. If the bean is not in the adapter, the list is reloaded
        // instead.
        int index = fragment.adapter.indexOfCloudBean(item);
        boolean hasFound = -1 != index;
        if (hasFound) {
            ClockFaceItem faceItem = ((ClockFaceItem) fragment.adapter.getData().get(index));
            faceItem.setState(6);
            DialCloudBean clockCloudItem = faceItem.clockCloudItem;
            if (clockCloudItem != null) {
                clockCloudItem.status = 6;
                clockCloudItem.progress = 0;
            }
            fragment.adapter.notifyItemChanged(index, 901);
        }

        // The push starts after the row is refreshed, so the row already shows state 6 before any
        // push callback arrives.
        if (hasFound) {
            DownloadedDialFragment.pushDial(fragment, index);
        } else {
            fragment.loadDials(true);
        }
    }

    @Override
    public void onPaused(DialCloudBean item) {
    }

    @Override
    public void onCanceled(DialCloudBean item) {
        NewDialActivity.tipsShown = false;
        int index = fragment.adapter.indexOfCloudBean(item);
        if (-1 != index) {
            AppHelper.updateDialState((ClockFaceItem) fragment.adapter.getData().get(index), false);
            fragment.adapter.notifyItemChanged(index, 901);
        }
    }

    @Override
    public void onFailed(DialCloudBean item) {
        NewDialActivity.tipsShown = false;
        int index = fragment.adapter.indexOfCloudBean(item);
        if (-1 != index) {
            AppHelper.updateDialState((ClockFaceItem) fragment.adapter.getData().get(index), false);
            fragment.adapter.notifyItemChanged(index, 901);

            // The row is reset either way, but the retry toast appears only while the fragment is
            // visible.
            if (fragment.isVisible()) {
                ToastUtils.showWithContext(fragment.getContext(), fragment.getString(R.string.downLoad_fail_and_again));
            }
        }
    }

    @Override
    public void onCheckFailed(DialCloudBean item) {
        NewDialActivity.tipsShown = false;
        // A failed check resets the row the same way as a failure but shows no toast.
        int index = fragment.adapter.indexOfCloudBean(item);
        if (-1 != index) {
            AppHelper.updateDialState((ClockFaceItem) fragment.adapter.getData().get(index), false);
            fragment.adapter.notifyItemChanged(index, 901);
        }
    }

    @Override
    public void onStart(DialCloudBean item) {
        // Start and progress both write state 7 to the face and its cloud bean: start with
        // progress 0, progress with the reported value. The description click listener ignores
        // taps on rows in this state.
        NewDialActivity.tipsShown = true;
        int index = fragment.adapter.indexOfCloudBean(item);
        if (-1 != index) {
            ClockFaceItem faceItem = ((ClockFaceItem) fragment.adapter.getData().get(index));
            faceItem.setState(7);
            DialCloudBean clockCloudItem = faceItem.clockCloudItem;
            if (clockCloudItem != null) {
                clockCloudItem.status = 7;
                clockCloudItem.progress = 0;
            }
            fragment.adapter.notifyItemChanged(index, 901);
        }
    }

    @Override
    public void onProgress(DialCloudBean item, int progress) {
        NewDialActivity.tipsShown = true;
        int index = fragment.adapter.indexOfCloudBean(item);
        if (-1 != index) {
            ClockFaceItem faceItem = ((ClockFaceItem) fragment.adapter.getData().get(index));
            faceItem.setState(7);
            DialCloudBean clockCloudItem = faceItem.clockCloudItem;
            if (clockCloudItem != null) {
                clockCloudItem.status = 7;
                clockCloudItem.progress = progress;
            }
            fragment.adapter.notifyItemChanged(index, 901);
        }
    }

}
