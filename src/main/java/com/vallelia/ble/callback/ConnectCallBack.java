/*
 * Listener for the band's connection life cycle: start, retries, success, failure, break, DFU
 * mode, unbound state, initialization and encryption failure.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * Connection events of the band, relayed to every registered callback on the main thread.
 */
public class ConnectCallBack {

    public interface ICallBack {
        void onConnectStart();

        void onConnecting();

        void onRetry(int retryTimes);

        void onConnectSuccess();

        void onConnectFailed();

        void onConnectBreak();

        void onInDfuMode(BLEDevice bleDevice);

        void onDeviceInNotBindStatus();

        void onInitCompleted();

        void onEncryptedFailed();
    }

    /**
     * Only the success event has a dispatcher here. It posts through runOnMainThread and calls
     * onConnectSuccess on each listener from getConnectCallbacks, a list that is read when the
     * Runnable runs.
     */
    public static void onConnectSuccess() {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getConnectCallbacks()) {
                    callBack.onConnectSuccess();
                }
            }
        });
    }
}
