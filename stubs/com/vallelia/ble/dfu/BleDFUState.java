package com.vallelia.ble.dfu;

/**
 * STAND-IN (band SDK core not in the tree): the states of a firmware upgrade, as its listeners get them.
 */
public class BleDFUState {

    public enum FailReason {
        ENTER_DFU_MODE_FAILED, NOT_FIND_TARGET_DEVICE, CONFIG_PARAS_ERROR, FILE_ERROR, PHONE_BLUETOOTH_ERROR,
        DEVICE_NOT_REBOOT, OPERATION_FAILED
    }

    public interface IListener {
        void onPrepare();

        void onDeviceInDFUMode();

        void onProgress(int progress);

        void onSuccess();

        void onSuccessAndNeedToPromptUser();

        void onFailed(FailReason failReason);

        void onCanceled();

        void onRetry(int count);
    }
}
