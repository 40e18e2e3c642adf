/*
 * Holds the shared state for a BLE firmware upgrade: a static listener that the DFU library calls,
 * the progress listener, and the last reported percentage. The prepare and end-state callbacks set
 * or clear DeviceConnector.dfuMode and DialManager.dialUpdating. When a progress listener is set,
 * events are passed on to it, with progress values filtered so they never go backwards.
 */
package device.sync;

import com.hb.devices.downfile.UpgradeListener;
import com.vallelia.ble.dfu.BleDFUState;

import app.device.enums.ConnectType;
import app.device.setting.DialManager;
import app.device.bind.DeviceConnector;

/**
 * BLE 固件状态：
 */
public class FirmwareUpgradeState {
    /**
     * Highest progress already passed to the listener in the current run. It is reset to 0 on
     * prepare and, when a listener is set, on success, failure or cancel.
     */
    public static int progressPercent;
    /**
     * Optional; when it is null the callbacks only log and update the flags, and progressPercent
     * is not advanced.
     */
    public static UpgradeListener progressListener;
    public static final BleDFUState.IListener stateListener =new BleDFUState.IListener() {
        @Override
        public void onPrepare() {
            DeviceConnector.dfuMode =true;
            DialManager.dialUpdating =true;
            DialManager.logInfo("固件升级---onPrepare---isDfuMode : " + DeviceConnector.dfuMode);
            progressPercent =0;
            if (progressListener !=null){
                progressListener.onProgress(0);
            }
        }

        @Override
        public void onProgress(int progress) {
            DialManager.logInfo("固件升级---onProgress: "+progress);
            if (progressListener !=null){
                // Values above 100 and values below the last reported one are dropped, while equal
                // values pass. For reports 10, 30, 25, 30, 101 the listener gets 10, 30, 30.
                if (progress >100) return;
                if (progress < progressPercent) return;
                progressListener.onProgress(progress);
                progressPercent =progress;
            }
        }

        @Override
        public void onSuccess() {
            DialManager.logInfo("固件升级---onSuccess");
            if (progressListener !=null){
                progressListener.onProgress(100);
                progressListener.onSuccess();
                progressPercent =0;
            }
            DeviceConnector.dfuMode =false;
            DialManager.dialUpdating =false;
        }

        @Override
        public void onSuccessAndNeedToPromptUser() {
            // Handled exactly like onSuccess: the listener gets 100 and then onSuccess.
            DialManager.logInfo("固件升级---onSuccessAndNeedToPromptUser");
            if (progressListener !=null){
                progressListener.onProgress(100);
                progressListener.onSuccess();
                progressPercent =0;
            }
            DeviceConnector.dfuMode =false;
            DialManager.dialUpdating =false;
        }

        @Override
        public void onFailed(BleDFUState.FailReason failReason) {
            DialManager.logObject("固件升级---failReason: ",failReason);
            // 4007 is the default for any reason not listed below, including null; each listed
            // reason gets its own code, for example FILE_ERROR gives 4004.
            int code = 4007;
            if (failReason == BleDFUState.FailReason.ENTER_DFU_MODE_FAILED) {
                code = 4001;
            } else if (failReason == BleDFUState.FailReason.NOT_FIND_TARGET_DEVICE) {
                code = 4002;
            } else if (failReason == BleDFUState.FailReason.CONFIG_PARAS_ERROR) {
                code = 4003;
            } else if (failReason == BleDFUState.FailReason.FILE_ERROR) {
                code = 4004;
            } else if (failReason == BleDFUState.FailReason.PHONE_BLUETOOTH_ERROR) {
                code = 4005;
            } else if (failReason == BleDFUState.FailReason.DEVICE_NOT_REBOOT) {
                code = 4006;
            } else if (failReason == BleDFUState.FailReason.OPERATION_FAILED) {
                code = 4008;
            }
            if (progressListener != null) {
                progressListener.onFailed(code);
                progressPercent =0;
            }
            DeviceConnector.dfuMode =false;
            DialManager.dialUpdating =false;
            // After the flags are cleared, the connector is told the link dropped and the connect
            // type is reset to DEFAULT_CONNECT with no callback.
            DeviceConnector.getInstance().onDisconnected();
            DialManager.getInstance().setConnectParam(ConnectType.DEFAULT_CONNECT,null);
        }

        @Override
        public void onCanceled() {
            DialManager.logInfo("固件升级---onCanceled");
            if (progressListener != null) {
                progressListener.onCanceled();
                progressPercent =0;
            }
            DeviceConnector.dfuMode =false;
            DialManager.dialUpdating =false;
        }

        @Override
        public void onRetry(int count) {
            DialManager.logInfo("固件升级---onRetry："+count);
        }

        @Override
        public void onDeviceInDFUMode() {
            // Only logs; dfuMode is left as onPrepare set it.
            DialManager.logInfo("固件升级---onDeviceInDFUMode---isDfuMode : " + DeviceConnector.dfuMode);

        }
    };
}
