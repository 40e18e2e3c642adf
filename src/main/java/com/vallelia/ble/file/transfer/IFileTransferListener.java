/*
 * Callbacks for a file transfer's start, success, failure message and progress.
 */
package com.vallelia.ble.file.transfer;

public interface IFileTransferListener {

    void onStart();

    void onSuccess();

    void onFailed(String msg);

    void onProgress(int progress);
}
