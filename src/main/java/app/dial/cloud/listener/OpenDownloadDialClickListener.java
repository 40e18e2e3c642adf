/*
 * Opens DownloadDialActivity using the installed-dials fragment's context when the download-more
 * button is tapped. The tap is handled through the throttled click handler.
 */
package app.dial.cloud.listener;

import com.brirenia.letsfit.settings.devices.DownloadDialActivity;

import app.common.CommonUtil;
import app.device6.ThrottledClickListener;

/**
 * 下载更多表盘
 */
public class OpenDownloadDialClickListener extends ThrottledClickListener {
    public final InstalledFragment fragment;

    public OpenDownloadDialClickListener(InstalledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick() {
        CommonUtil.startActivity(fragment.getContext(), DownloadDialActivity.class);
    }
}
