/*
 * Mirrors cloud-dial download events onto the installed list of an InstalledFragment, then hands a
 * finished download on to the watch install step. Every callback looks the bean up with
 * adapter.indexOfCloudBean and leaves the list alone when it returns -1. Start and progress set
 * the shared NewDialActivity.tipsShown flag and show the item in state 7. Cancel, check failure
 * and failure clear the flag and let AppHelper.updateDialState restore the item. Success clears
 * the flag and calls InstalledFragment.installCloudDial.
 */
package app.dial.cloud.listener;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.downfile.DownloadCloudItemListener;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import app.device.dial.AppHelper;
import app.device6.ToastUtils;

public class InstalledDownloadListener implements DownloadCloudItemListener {
    /**
     * Callbacks read fragment.adapter without a null check, so they rely on the adapter having
     * been built in onActivityCreated.
     */
    public final InstalledFragment fragment ;

    public InstalledDownloadListener(InstalledFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCanceled(DialCloudBean cloudBean) {
        NewDialActivity.tipsShown = false;
        int index = fragment .adapter.indexOfCloudBean(cloudBean);
        if (index != -1) {
            AppHelper.updateDialState((ClockFaceItem) fragment.adapter.getData().get(index), true);
            fragment .adapter.notifyItemChanged(index, 901);
        }
    }

    @Override
    public void onCheckFailed(DialCloudBean cloudBean) {
        NewDialActivity.tipsShown = false;
        int index = fragment .adapter.indexOfCloudBean(cloudBean);
        if (index != -1) {
            AppHelper.updateDialState((ClockFaceItem) fragment.adapter.getData().get(index), true);
            fragment .adapter.notifyItemChanged(index, 901);
        }
    }

    @Override
    public void onFailed(DialCloudBean cloudBean) {
        NewDialActivity.tipsShown = false;
        int index = fragment .adapter.indexOfCloudBean(cloudBean);
        if (index != -1) {
            AppHelper.updateDialState((ClockFaceItem) fragment.adapter.getData().get(index), true);
            fragment .adapter.notifyItemChanged(index, 901);
            // The toast needs a visible fragment; a failure reported while it is hidden only
            // resets the item.
            if(fragment.isVisible())
                ToastUtils.showWithContext(fragment.getContext(), fragment.getString(R.string.downLoad_fail_and_again));
        }
    }

    @Override
    public void onPaused(DialCloudBean cloudBean) {
    }

    @Override
    public void onProgress(DialCloudBean cloudBean, int progress) {
        // The flag is set on every tick as well as on start, so it stays true for the whole
        // download and installCloudDial refuses to start another install meanwhile.
        NewDialActivity.tipsShown = true;
        int index = fragment .adapter.indexOfCloudBean(cloudBean);
        if (index != -1) {
            ClockFaceItem clockFace = ((ClockFaceItem) fragment .adapter.getData().get(index));
            clockFace.setState(7);
            if(clockFace.clockCloudItem != null) {
                clockFace.clockCloudItem.status = 7;
                clockFace.clockCloudItem.progress = progress;
            }
            fragment .adapter.notifyItemChanged(index, 901);
        }
    }

    @Override
    public void onStart(DialCloudBean cloudBean) {
        NewDialActivity.tipsShown = true;
        int index = fragment .adapter.indexOfCloudBean(cloudBean);
        if (index != -1) {
            ClockFaceItem clockFace = ((ClockFaceItem) fragment .adapter.getData().get(index));
            clockFace.setState(7);
            if(clockFace.clockCloudItem != null) {
                clockFace.clockCloudItem.status = 7;
                clockFace.clockCloudItem.progress = 0;
            }
            fragment .adapter.notifyItemChanged(index, 901);
        }
    }

    @Override
    public void onSuccess(DialCloudBean cloudBean) {
        // The flag must be cleared before installCloudDial below, which does nothing while
        // tipsShown is true.
        NewDialActivity.tipsShown = false;
        // A finished download changes the downloaded count, so the label is reloaded.
        fragment.loadDownloadedList();
        int index = fragment .adapter.indexOfCloudBean(cloudBean);
        if (index != -1) {
            ClockFaceItem clockFace = ((ClockFaceItem) fragment .adapter.getData().get(index));
            clockFace.setState(6);
            if(clockFace.clockCloudItem != null) {
                clockFace.clockCloudItem.status = 6;
                clockFace.clockCloudItem.progress = 0;
            }
            fragment .adapter.notifyItemChanged(index, 901);
            // The index comes from the lookup just above, so it is a valid position; the call may
            // still decline while a sync or BLE connection is active.
            InstalledFragment.installCloudDial(fragment ,index);
        }
    }
}
