/*
 * Keeps the cover-dial detail screen in step with cloud dial download events. Every callback
 * except onPaused first sets NewDialActivity.tipsShown: true on start and progress, false on
 * success, failure, cancel and check failure. It then changes selectedDial only when the event's
 * dial and selectedDial are both non-null and share a skin_id. Events for any other dial change
 * nothing else. A successful download goes straight on to uploadDial, so downloading and
 * installing run as one chain.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.R;

import com.hb.devices.downfile.DownloadCloudItemListener;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.devices.CoverDialDetailActivity;
import com.brirenia.letsfit.settings.devices.NewDialActivity;
import app.device6.ToastUtils;

/**
 * 覆盖表盘下载下载监听器
 */
public class CoverDialDownloadListener implements DownloadCloudItemListener {

    /**
     * The screen whose selectedDial fields are written and whose refreshButtonState is called
     * after every change.
     */
    private final CoverDialDetailActivity activity;


    public CoverDialDownloadListener(CoverDialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(DialCloudBean dial, int progress) {
        // The flag is set before the null and skin_id checks, so it changes even for events about
        // a dial other than the selected one.
        NewDialActivity.tipsShown = true;
        if (dial != null) {
            if (activity.selectedDial != null) {
                // Matching by skin_id lets one listener serve several downloads while updating
                // only the dial shown on this screen.
                if (activity.selectedDial.skin_id.equals(dial.skin_id)) {
                    // Status 7 is set together with the reported progress, and the button is
                    // refreshed on every progress tick.
                    activity.selectedDial.status = 7;
                    activity.selectedDial.progress = progress;
                    activity.refreshButtonState();
                }
            }
        }
    }

    @Override
    public void onSuccess(DialCloudBean dial) {
        NewDialActivity.tipsShown = false;
        if (dial != null) {
            if (activity.selectedDial != null) {
                if (activity.selectedDial.skin_id.equals(dial.skin_id)) {
                    // Status becomes 6 and progress goes back to 0 before the upload starts, so
                    // the button no longer shows download progress.
                    activity.selectedDial.status = 6;
                    activity.selectedDial.progress = 0;
                    activity.refreshButtonState();
                    // The upload begins directly from the download callback, with no further
                    // click.
                    CoverDialDetailActivity.uploadDial(activity);
                }
            }
        }
    }

    @Override
    public void onFailed(DialCloudBean dial) {
        NewDialActivity.tipsShown = false;
        if (dial != null) {
            if (activity.selectedDial != null) {
                if (activity.selectedDial.skin_id.equals(dial.skin_id)) {
                    activity.selectedDial.status = 0;
                    activity.refreshButtonState();
                    // The failure toast appears only while the screen is resumed; the status is
                    // reset to 0 whether or not the screen is visible.
                    if (activity.resumed) {
                        ToastUtils.showWithContext(activity,
                                activity.getString(R.string.downLoad_fail_and_again));
                    }
                }
            }
        }
    }

    /**
     * Pausing leaves status, progress and tipsShown unchanged.
     */
    @Override
    public void onPaused(DialCloudBean dial) {

    }

    @Override
    public void onCanceled(DialCloudBean dial) {
        NewDialActivity.tipsShown = false;
        if (dial != null) {
            if (activity.selectedDial != null) {
                if (activity.selectedDial.skin_id.equals(dial.skin_id)) {
                    activity.selectedDial.status = 0;
                    activity.refreshButtonState();
                }
            }
        }

    }

    @Override
    public void onStart(DialCloudBean dial) {
        NewDialActivity.tipsShown = true;
        if (dial != null) {
            if (activity.selectedDial != null) {
                if (activity.selectedDial.skin_id.equals(dial.skin_id)) {
                    activity.selectedDial.status = 7;
                    // A new download starts at progress 0 so the button does not keep the value
                    // from an earlier attempt.
                    activity.selectedDial.progress = 0;
                    activity.refreshButtonState();
                }
            }
        }
    }

    @Override
    public void onCheckFailed(DialCloudBean dial) {
        NewDialActivity.tipsShown = false;
        if (dial != null) {
            if (activity.selectedDial != null) {
                if (activity.selectedDial.skin_id.equals(dial.skin_id)) {
                    // A failed check resets the status to 0 like a cancel, with no toast.
                    activity.selectedDial.status = 0;
                    activity.refreshButtonState();
                }
            }
        }
    }

}
