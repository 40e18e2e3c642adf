/*
 * Callbacks for cloud dial download events, each carrying the DialCloudBean it concerns so that
 * one listener can follow several items.
 */
package com.hb.devices.downfile;

import com.brirenia.common.net.response.DialCloudBean;

public interface DownloadCloudItemListener {
    void onStart(DialCloudBean bean);

    void onProgress(DialCloudBean bean, int progress);

    void onSuccess(DialCloudBean bean);

    void onFailed(DialCloudBean bean);

    void onPaused(DialCloudBean bean);

    void onCanceled(DialCloudBean bean);

    void onCheckFailed(DialCloudBean bean);
}
