/*
 * Callbacks for an upgrade's start, progress, success, cancellation and failures.
 */
package com.hb.devices.downfile;

public interface UpgradeListener {

    void onSuccess();
    void onProgress(int progress);
    void onFileError();
    void onStart();
    void onCanceled();
    void onFailed(int reason);
}
