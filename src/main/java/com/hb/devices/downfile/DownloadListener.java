/*
 * Callbacks for one dial download: one for each DownloadDialTask outcome, plus rising progress
 * percentages.
 */
package com.hb.devices.downfile;

public interface DownloadListener {

    void onSuccess();

    void onFailed();

    void onPaused();

    void onCanceled();

    void onCheckFailed();

    void onProgress(int progress);
}
