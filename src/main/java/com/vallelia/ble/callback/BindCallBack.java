/*
 * Listener for the result of a bind request. Of its five outcomes only onFailed carries a reason,
 * and ERROR_DEVICE_ALREADY_IN_BIND_STATE is that reason's only value.
 */
package com.vallelia.ble.callback;

/**
 * Outcome of a bind request.
 */
public class BindCallBack {

    public enum BindFailedError {
        ERROR_DEVICE_ALREADY_IN_BIND_STATE
    }

    public interface ICallBack {
        void onSuccess();

        void onFailed(BindFailedError bindFailedError);

        void onCancel();

        void onReject();

        void onNeedAuth();
    }
}
