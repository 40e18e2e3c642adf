package com.vallelia.ble.business.multidevice;

/**
 * STAND-IN (band SDK core not in the tree): result of an operation on one band, by its address.
 */
public interface ICommonListener {
    void onSuccess(String mac);

    void onFailed(String mac);
}
