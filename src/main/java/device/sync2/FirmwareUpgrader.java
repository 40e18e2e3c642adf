/*
 * Runs an over-the-air firmware upgrade for one device. It checks the device and the firmware
 * path, asks ControlBleTools for the device's large-file state, and only when that state is type 0
 * does it read the firmware file and upload it as "ota" large data. Upload callbacks reach the
 * UpgradeListener on the main thread, by way of CommonUtil.runAsync and a MainThreadCallback. The
 * three static fields are shared by every call and every callback, so a new startUpgrade resets
 * progress and replaces the listener that earlier, still-running callbacks report to.
 */
package device.sync2;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.common.file.FileUtil;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.callback.DeviceLargeFileStatusListener;
import com.zaldevel.ble.callback.UploadBigDataListener;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.device6.HeaderParser;
import app.common.CommonUtil;
import app.device.command.ZhBraceletManager;
import app.sport.SportTypeUtils;

import java.io.File;

/**
 * 固件升级
 * 通过大文件传输 ota 固件，上传结果通过 UploadBigDataListener 回调。
 */
public class FirmwareUpgrader {
    /**
     * Last reported percentage, from 0 to 100. The main-thread callbacks read it when they run, so
     * they may see a newer value than the one computed when the event arrived.
     */
    public static int progress = 0;
    public static UpgradeListener upgradeListener;
    /**
     * Set once an upload has been handed off, and cleared on success or timeout. It stops a
     * repeated type 0 state report from starting a second upload.
     */
    public static boolean isUpdating;

    /**
     * 开始固件升级：校验文件路径、发送 OTA 准备命令、大文件上传 ota 固件并回调进度与结果
     */
    public static void startUpgrade(HbBleDevice hbBleDevice, UpgradeListener listener) {
        // All three are reset before validation, so even a rejected call clears the state a
        // previous upgrade left behind.
        upgradeListener = listener;
        progress = 0;
        isUpdating = false;

        // A missing device or an empty address ends here with onFileError, before any Bluetooth
        // command is sent.
        if (hbBleDevice == null || HeaderParser.isEmpty(hbBleDevice.deviceAddress)) {
            if (upgradeListener != null)
                upgradeListener.onFileError();
            return;
        }

        String filePath = SportTypeUtils.getFirmwareFilePath(hbBleDevice.deviceType);
        ZhBraceletManager.logInfo("开始升级固件, address : " + hbBleDevice.deviceAddress + " , dId: " + hbBleDevice.deviceId + ", filePath: " + filePath + ",isUpdate:" + isUpdating);
        // The firmware path is looked up by device type, and an empty result also ends with
        // onFileError.
        if (HeaderParser.isEmpty(filePath)) {
            if (upgradeListener != null)
                upgradeListener.onFileError();
            return;
        }

        // The state report arrives in onSuccess with a type code, or in timeOut otherwise.
        ControlBleTools.getInstance().getDeviceLargeFileState(true, "443", "121412511", new DeviceLargeFileStatusListener() {

            @Override
            public void onSuccess(int type, String s) {
                ZhBraceletManager.logInfo("getDeviceProtoOtaPrepareStatus onSuccess isUpdating:" + isUpdating);
                // Type 0 starts the upload. Types 1 to 5 become onFailed with 4300 plus the type,
                // so type 3 gives 4303. Any other type is ignored and the listener hears nothing.
                switch (type) {
                    case 0:
                        if (!isUpdating) {
                            ZhBraceletManager.logInfo("固件升级---onPrepare---");
                            progress = 0;

                            // The file is read only at this point, after the device state has
                            // allowed the transfer.
                            byte[] file = FileUtil.readFile(new File(filePath));
                            ControlBleTools.getInstance().startUploadBigData("ota", file, true, new UploadBigDataListener() {
                                @Override
                                public void onProgress(int current, int total) {
                                    // Integer percentage, truncated: 512 of 2048 gives 25, and
                                    // 2047 of 2048 gives 99.
                                    int newProgress = (current * 100) / total;
                                    // Values below the last reported one are dropped, so the
                                    // listener never sees progress go backwards; equal values are
                                    // still posted.
                                    if (newProgress < progress)
                                        return;
                                    progress = newProgress;
                                    CommonUtil.runAsync(new ActionTask() {
                                        @Override
                                        public void doAction(ActionSource e) {
                                            e.subscribe(new MainThreadCallback() {
                                                @Override
                                                public void runMainThread() {
                                                    if (upgradeListener != null) {
                                                        upgradeListener.onProgress(progress);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess() {
                                    isUpdating = false;
                                    ZhBraceletManager.logInfo("固件升级---onSuccess");
                                    CommonUtil.runAsync(new ActionTask() {
                                        @Override
                                        public void doAction(ActionSource e) {
                                            e.subscribe(new MainThreadCallback() {
                                                @Override
                                                public void runMainThread() {
                                                    if (upgradeListener != null) {
                                                        // 100 is sent before onSuccess, so the listener ends
                                                        // on a full bar even if the last progress event was
                                                        // below 100.
                                                        upgradeListener.onProgress(100);
                                                        upgradeListener.onSuccess();
                                                        progress = 0;
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }

                                @Override
                                public void onTimeout() {
                                    isUpdating = false;
                                    ZhBraceletManager.logInfo("固件升级---onTimeout");
                                    CommonUtil.runAsync(new ActionTask() {
                                        @Override
                                        public void doAction(ActionSource e) {
                                            e.subscribe(new MainThreadCallback() {
                                                @Override
                                                public void runMainThread() {
                                                    // A timeout after progress reached 100 means current
                                                    // reached total, and it counts as success; below
                                                    // that it fails with -1.
                                                    if (progress >= 100) {
                                                        if (upgradeListener != null) {
                                                            upgradeListener.onSuccess();
                                                        }
                                                    } else {
                                                        if (upgradeListener != null) {
                                                            upgradeListener.onFailed(-1);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                            // Set after startUploadBigData returns, so the flag marks an upload
                            // that has already been handed to ControlBleTools.
                            isUpdating = true;
                        }
                        break;
                    case 1:
                        if (upgradeListener != null)
                            upgradeListener.onFailed(4301);
                        break;
                    case 2:
                        if (upgradeListener != null)
                            upgradeListener.onFailed(4302);
                        break;
                    case 3:
                        if (upgradeListener != null)
                            upgradeListener.onFailed(4303);
                        break;
                    case 4:
                        if (upgradeListener != null)
                            upgradeListener.onFailed(4304);
                        break;
                    case 5:
                        if (upgradeListener != null)
                            upgradeListener.onFailed(4305);
                        break;
                }
            }

            @Override
            public void timeOut() {
                // A timeout of the state query is reported as onFileError, the same callback used
                // for a bad device or path.
                ZhBraceletManager.logInfo("getDeviceProtoOtaPrepareStatus timeOut");
                if (upgradeListener != null)
                    upgradeListener.onFileError();
            }
        });
    }
}
