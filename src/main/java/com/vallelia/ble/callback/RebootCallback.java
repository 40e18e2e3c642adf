package com.vallelia.ble.callback;

/**
 * Result of a reboot request.
 */
public class RebootCallback {

    public interface ICallBack {
        void onSuccess();

        void onFailed();
    }
}
