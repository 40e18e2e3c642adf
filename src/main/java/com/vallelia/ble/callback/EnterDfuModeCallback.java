/*
 * Reports whether the band agreed to enter DFU mode. onEnterSuccess and onEnterFailed post through
 * runOnMainThread and call onSuccess or onError on each listener from getEnterDfuModeCallbacks.
 */
package com.vallelia.ble.callback;

/**
 * The band's answer to a request to enter firmware-upgrade (DFU) mode, relayed on the main thread.
 */
public class EnterDfuModeCallback {

    /**
     * Reasons for a refusal passed to onError: low battery, an unsupported device or parameter
     * errors.
     */
    public enum DfuError {
        LOW_BATTERY, DEVICE_NOT_SUPPORT, PARA_ERROR, PARA_OTHER
    }

    public interface ICallBack {
        void onSuccess();

        void onError(DfuError error);
    }

    public static void onEnterSuccess() {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getEnterDfuModeCallbacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * error is final so the posted Runnable captures it. Every listener receives the same value.
     */
    public static void onEnterFailed(final DfuError error) {
        CallbackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallbackManager.getInstance().getEnterDfuModeCallbacks()) {
                    callBack.onError(error);
                }
            }
        });
    }
}
