package com.vallelia.ble.business.sync;

/**
 * STAND-IN (band SDK core not in the tree): progress of a sync of all the band's data.
 */
public interface ISyncProgressListener {
    void onStart();

    void onProgress(int progress);

    void onSuccess();

    void onFailed();
}
