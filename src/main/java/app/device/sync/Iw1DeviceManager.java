/*
 * Drives connection and pairing of an IW1 band through LSBluetoothManager, on top of
 * BleConnectManager's timeout and retry counters. startConnAndBind, switchToDevice and
 * onConnectResult reset retryCount and call connectToDevice, which checks preconditions and runs
 * ConnectDeviceTask asynchronously. startConnectAttempt then starts sync directly, scans first for
 * code-mode devices, or pairs. State is shared through static fields (device, isNeedBind, isBind,
 * sendNotify, hasShownResetDialog), which Iw1PairingListener and Iw1ScanCallback also read and
 * write. Firmware upgrade progress from the setting listener is forwarded to upgradeListener
 * through mainHandler.
 */
package app.device.sync;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.event.SyncFinishEvent;
import com.brirenia.common.bean.SelroVikType;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.OnPairingListener;
import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.OnSyncingListener;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSManagerStatus;
import com.calrovia.plugin.ble.data.LSUpgradeState;

import app.action.ActionSource;
import app.action.ActionTask;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device.connect.BleConnectManager;
import app.device.connect.ConnectListener;
import app.device.connect.ConnectStateListener;
import app.device.dial.AppHelper;
import app.device.enums.DialMode;
import app.device5.BleDeviceManager;
import app.device5.BleSettingManager;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.sync.DeviceSyncManager;
import app.util.AppUtils;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Iw1DeviceManager extends BleConnectManager implements ConnectStateListener, ConnectListener  {
    /**
     * Filled lazily by getInstance and cleared by onFinished, so the next getInstance builds a new
     * manager that registers with EventBus again.
     */
    public static Iw1DeviceManager instance;
    /**
     * Static so SDK callbacks outlive a single manager; onFinished clears the syncing and pairing
     * listeners but leaves settingListener in place.
     */
    public static OnSettingListener settingListener;
    public static OnSyncingListener syncingListener;
    public static OnPairingListener pairingListener;

    public static int retryCount2 = 0;

    /**
     * Set by Iw1PairingListener when the device reports it is already bound, and reset before each
     * code-mode scan in startConnectAttempt. While it is true, pairing states -1, 4 and 15 are
     * treated as self-cancelled and ignored.
     */
    public static boolean hasShownResetDialog = false;

    /**
     * Set to true by startPairing and switchToDevice, and set to the argument in
     * onBluetoothStateChanged.
     */
    public static boolean sendNotify = false; //是否发送通知
    /**
     * Set to true by the pairing listener on state 0. startConnectAttempt reads it to choose
     * between syncing directly and pairing first.
     */
    public static boolean isBind = false; //是否已经绑定

    /**
     * Written by connectToDevice before its null check. It is read by startPairing, connectDevice
     * and the pairing and scan callbacks.
     */
    public static HbBleDevice device; //连接的设备
    /**
     * Set by startPairing and cleared in onFinished. connectToDevice's parameter of the same name
     * does not write this field; it only passes its value to ConnectDeviceTask.
     */
    public static boolean isNeedBind = false; //是否需要绑定
    /**
     * Stored by reportFailure when an unbind starts.
     */
    public NamedIntCallback bindCallback;

    //升级需要用到的
    public static UpgradeListener upgradeListener;

    /**
     * When true and retryCount exceeds 1, startConnectAttempt switches to a 50000 ms timeout and 4
     * retries.
     */
    public boolean isRetry = false;

    /**
     * Daemon timer, so a pending scan task does not keep the process alive; used for the 500 ms
     * delayed scan.
     */
    private static final Timer scanTimer = new Timer(true);

    /**
     * Timeout is 100000 ms with up to 2 retries. The EventBus check stops a second registration.
     * The shared listeners are only built when null, so they keep the manager they were first
     * given until onFinished drops them.
     */
    public Iw1DeviceManager() {
        super.timeoutMillis = 100000;
        super.maxRetries = 2;
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Called only for its side effect of building the shared setting listener.
        getSettingListener();
        if (syncingListener == null) {
            syncingListener = new DeviceSyncListener(this);
        }
        if (pairingListener == null) {
            pairingListener = new Iw1PairingListener(this);
        }
    }

    /**
     * The first call runs the constructor, which registers this manager with EventBus and builds
     * the shared listeners.
     */
    public static Iw1DeviceManager getInstance() {
        if (instance == null) {
            instance = new Iw1DeviceManager();
        }
        return instance;
    }

    /**
     * 获取配置监听
     * @return OnSettingListener
     */
    public OnSettingListener getSettingListener() {
        // Built once and then reused by every manager, since nothing in this class sets it back to
        // null.
        if (settingListener == null) {
            settingListener = new OnSettingListener() {
                @Override
                public void onDataUpdate(Object o) {
                    DeviceHelper.logObject("IW1---【原始】设备配置数据", o, false);
                }

                @Override
                public void onFailure(int i) {
                    AppLogger.logTagInfo("IW1---", "设置失败--->" + i, false);
                }

                @Override
                public void onProgressUpdate(final String deviceMac, final int i) {
                    // The progress callback's thread is not assumed; posting keeps upgradeListener
                    // calls on mainHandler, in the same order as the state posts below.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppLogger.logInfo(deviceMac + "---升级进度---百分比---> " + i + " , upgradeListener : " + upgradeListener, false);
                            if (upgradeListener != null) {
                                // 100 is held back and sent as 99. The real 100 is only sent by
                                // onStateChanged together with onSuccess. For example, i = 100
                                // reports 99 until UpgradeSuccess arrives.
                                if (i >= 100) {
                                    upgradeListener.onProgress(99);
                                } else {
                                    upgradeListener.onProgress(i);
                                }
                            }

                        }
                    });

                }

                @Override
                public void onStateChanged(final String deviceMac, int i, final int errorCode) {
                    AppLogger.logInfo(deviceMac + "---升级进度--状态---> deviceMac: " + deviceMac + ", state: " + i + ", errorCode: " + errorCode, false);
                    final LSUpgradeState upgradeState = LSUpgradeState.getUpgradeState(i);
                    // 未匹配的错误码按 4199 处理
                    int resultCode = 4199;
                    if (errorCode == LSErrorCode.Unknown.getCode()) {
                        resultCode = 4199;
                    } else if (errorCode == LSErrorCode.Uninitialized.getCode()) {
                        resultCode = 4198;
                    } else if (errorCode == LSErrorCode.ParameterError.getCode()) {
                        resultCode = 4101;
                    } else if (errorCode == LSErrorCode.FileFormatError.getCode()) {
                        resultCode = 4102;
                    } else if (errorCode == LSErrorCode.ManagerStateError.getCode()) {
                        resultCode = 4105;
                    } else if (errorCode == LSErrorCode.DeviceNotConnected.getCode()) {
                        resultCode = 4107;
                    } else if (errorCode == LSErrorCode.DeviceUnsupported.getCode()) {
                        resultCode = 4108;
                    } else if (errorCode == LSErrorCode.FileVerificationFailed.getCode()) {
                        resultCode = 4109;
                    } else if (errorCode == LSErrorCode.ConfirmTimeout.getCode()) {
                        resultCode = 4110;
                    } else if (errorCode == LSErrorCode.LowBattery.getCode()) {
                        resultCode = 4111;
                    } else if (errorCode == LSErrorCode.VersionNotMatch.getCode()) {
                        resultCode = 4112;
                    } else if (errorCode == LSErrorCode.FileHeaderError.getCode()) {
                        resultCode = 4113;
                    } else if (errorCode == LSErrorCode.FlashSaveFailed.getCode()) {
                        resultCode = 4114;
                    } else if (errorCode == LSErrorCode.ScanTimeout.getCode()) {
                        resultCode = 4115;
                    } else if (errorCode == LSErrorCode.ConnectFailed.getCode()) {
                        resultCode = 4116;
                    } else if (errorCode == LSErrorCode.ConnectTimeout.getCode()) {
                        resultCode = 4121;
                    } else if (errorCode == LSErrorCode.BluetoothUnavailable.getCode()) {
                        resultCode = 4123;
                    } else if (errorCode == LSErrorCode.AbnormalDisconnect.getCode()) {
                        resultCode = 4124;
                    } else if (errorCode == LSErrorCode.WriteDataTimeout.getCode()) {
                        resultCode = 4125;
                    } else if (errorCode == LSErrorCode.UserCancel.getCode()) {
                        resultCode = 4126;
                    } else if (errorCode == LSErrorCode.SettingTimeout.getCode()) {
                        resultCode = 4128;
                    } else if (errorCode == LSErrorCode.FileUpdating.getCode()) {
                        resultCode = 4130;
                    } else if (errorCode == LSErrorCode.Success.getCode()) {
                        resultCode = LSErrorCode.Success.getCode();
                    }

                    // Copied to a final local so the anonymous Runnable can capture it.
                    final int finalVar = resultCode;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only UpgradeSuccess, UpgradeFailure and VerifyFailure reach
                            // upgradeListener; other states are only logged.
                            if (upgradeState == LSUpgradeState.UpgradeSuccess) {
                                if (upgradeListener != null) {
                                    upgradeListener.onProgress(100);
                                    upgradeListener.onSuccess();
                                }
                            } else if (upgradeState == LSUpgradeState.UpgradeFailure || upgradeState == LSUpgradeState.VerifyFailure) {
                                if (upgradeListener != null) {
                                    upgradeListener.onFailed(finalVar);
                                }
                            }

                        }
                    });

                }

                @Override
                public void onSuccess(String deviceMac) {
                    AppLogger.logTagInfo("IW1---", "设置成功--->" + deviceMac, false);
                }
            };
        }
        return settingListener;
    }

    /**
     * 开始绑定流程
     */
    public final void startPairing() {
        // Both flags are set before pairDevice, so the pairing callbacks see a bind in progress.
        sendNotify = true;
        isNeedBind = true;
        // Needs device to be set already; connectToDevice or the scan callback provides it.
        LSDeviceInfo deviceInfo = AppHelper.toLsDeviceInfo(device);

        DeviceHelper.logObject(AppUtils.newBuilderFromString("IW1---去绑定的设备为---> code: ")
                        .append(device.code)
                        .append(" , isNeedBind: ")
                        .append(isNeedBind)
                        .append(" , isSendNotify: ")
                        .append(sendNotify).toString(),
                deviceInfo, false);
        LSBluetoothManager bluetoothManager = LSBluetoothManager.getInstance();
        // Rebuilt here if onFinished dropped it.
        if (pairingListener == null) pairingListener = new Iw1PairingListener(this);

        bluetoothManager.pairDevice(deviceInfo, pairingListener);
    }

    /**
     * 启动连接设备
     */
    public final void connectDevice() {
        // Runs off the caller's thread because the body sleeps for 2 seconds.
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                DeviceHelper.logObject("IW1---连接的设备为---> ", device, false);
                LSDeviceInfo deviceInfo = AppHelper.toLsDeviceInfo(device);

                // The add result is only logged; sync starts whether or not the add succeeded.
                boolean isAdd = LSBluetoothManager.getInstance().addDevice(deviceInfo);

                try {
                    AppLogger.logInfo("IW1---连接设备前先清空下缓存", false);
                    // The scan cache is cleared, then there is a 2000 ms wait before the sync
                    // listener is attached.
                    LSBluetoothManager.getInstance().clearScanCache();
                    Thread.sleep(2000);

                    LSBluetoothManager bluetoothManager = LSBluetoothManager.getInstance();
                    if (syncingListener == null) syncingListener = new DeviceSyncListener(Iw1DeviceManager.this);
                    boolean isStart = bluetoothManager.startDeviceSync(syncingListener);

                    AppLogger.logInfo("IW1---连接的设备为---> " + "调用了---> isAdd : " + isAdd + " , isStart : " + isStart, false);

                    DeviceHelper.logObject("IW1---先去扫描设备---> ", "", false);
                    // A search for the supported device types is started after sync, with a null
                    // callback. Any exception, including an interrupt during the sleep, is printed
                    // and swallowed.
                    LSBluetoothManager.getInstance().searchDevice(BleScanner.getInstance().getSupportedDeviceTypes(), null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 开始解绑设备
     * @param mac
     * @param callback resultCallback
     */
    @Override
    public void reportFailure(String mac, NamedIntCallback callback) {
        //手动解绑
        AppLogger.logInfo("IW1--- ---开始解绑设备----", false);
        this.bindCallback = callback;
        // Only stops sync here; the stored callback is kept for the rest of the unbind flow.
        BleSettingManager.getInstance().stopSync();
    }

    /**
     * 注销事件并释放实例
     */
    @Override
    public void onFinished() {
        // Tears down the shared state: the bind flag, the EventBus subscription, the sync and
        // pairing listeners, and the instance. A later getInstance starts from a new manager.
        isNeedBind = false;
        EventBus.getDefault().unregister(this);
        syncingListener = null;
        pairingListener = null;
        if (instance != null) instance = null;
    }

    /**
     * 断开连接: as IW2BindManager and DeviceConnector do, a disconnect without notification.
     */
    @Override
    public void onDisconnected() {
        // false removes the device from the SDK without calling onConnectFailed.
        onBluetoothStateChanged(false);
    }

    /**
     * 取消连接设备
     */
    @Override
    public void cancelConnectAttempt() {
        // true also sets sendNotify and calls onConnectFailed.
        onBluetoothStateChanged(true);
    }

    /**
     * 开始连接设备
     */
    @Override
    public void startConnectAttempt() {
        // Any running SDK sync or scan is stopped first, so the new attempt does not overlap it.
        stopRunningOperations();
        AppLogger.logInfo("是否需要绑定---> isNeedBind: " + isNeedBind + ", 是否 已经绑定--->isBind: " + isBind, false);
        // retryCount is inherited from BleConnectManager. With isRetry set, from the second retry
        // on the limits become 50000 ms and 4 retries, in place of 100000 ms and 2.
        if (isRetry && retryCount > 1) {
            super.timeoutMillis = 50000;
            super.maxRetries = 4;
        }

        // From the second retry on, the SDK scan cache is cleared as well.
        if (retryCount > 1) {
            AppLogger.logInfo("重连超过一次，清空下SDK缓存再试", false);
            LSBluetoothManager.getInstance().clearScanCache();
        }

        // When a bind is needed and the device is already bound, sync starts directly. When it is
        // not bound, code-mode devices are scanned for first and other modes are paired at once.
        // When no bind is needed, sync starts directly.
        if (isNeedBind) {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
            if (isBind) {
                connectDevice();
            } else {
                hasShownResetDialog = false;
                if (device.getModeEnum() == DialMode.CODE_MODE) {
                    BleScanner scanner = BleScanner.getInstance();
                    Iw1ScanCallback scanCallback = new Iw1ScanCallback(this, device);
                    // Removes the device from the SDK without reporting failure before the scan.
                    // ScanTimeoutTask is scheduled once, 500 ms later.
                    getInstance().onBluetoothStateChanged(false);
                    // 延迟 500ms 再开始扫描
                    scanTimer.schedule(new ScanTimeoutTask(scanner, scanCallback), 500L);
                } else {
                    startPairing();
                }
            }
        } else {
            connectDevice();
        }
    }

    /**
     * 自动连接已绑定的设备
     * @param resultCallback callback
     */
    @Override
    public void onConnectResult(IntResultCallback resultCallback) {
        AppLogger.logInfo("IW1---开始自动连接设备...", false);
        // Resetting retryCount makes each new connection start its retry count from zero; the
        // cached bound device is used with bind set to false.
        retryCount = 0;
        connectToDevice(DeviceCache.getBindDevice(), false, resultCallback);
    }

    /**
     * 断开当前设备连接并移除监听
     * @param isChanged 是否发送通知
     */
    @Override
    public void onBluetoothStateChanged(boolean isChanged) {
        // A null device throws a NullPointerException here, which the catch prints and swallows.
        try {
            AppLogger.logInfo("IW1-------断开--- 当前设备连接---并移除监听-----> " + isChanged + " , mac: " + device.deviceAddress, false);
            // 更新 sendNotify
            sendNotify = isChanged;
            // Only devices of the IW1 bound type are removed from the SDK.
            if (SelroVikType.isBindIW1(device.deviceType)) removeDevice(device.deviceAddress);
            if (isChanged) onConnectFailed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步完成
     * @param syncFinishEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishEvent(SyncFinishEvent syncFinishEvent) {
        // Runs on the main thread and ignores null events. Config setup starts only when the bound
        // type is IW1, and DeviceConfigTask runs asynchronously.
        if (syncFinishEvent == null) return;
        if (SelroVikType.isIW1Device(DeviceCache.getBindDeviceType())) {
            AppLogger.logInfo("IW1------同步完成了，再去初始化配置吧", false);
            CommonUtil.runAsync(new DeviceConfigTask(null));
        }
    }

    /**
     * 连接并绑定设备
     * @param device 设备
     * @param resultCallback resultCallback
     */
    @Override
    public void startConnAndBind(HbBleDevice device, IntResultCallback resultCallback) {
        // Same entry path as onConnectResult, but with bind requested.
        retryCount = 0;
        connectToDevice(device, true, resultCallback);
    }

    /**
     * 切换设备
     * @param device 设备
     * @param resultCallback resultCallback
     */
    @Override
    public void switchToDevice(HbBleDevice device, IntResultCallback resultCallback) {
        DeviceHelper.logObject("IW1--- 正在切换设备为：", device, false);
        retryCount = 0;
        connectToDevice(device, false, resultCallback);
        // Set after connectToDevice returns, so it is set even when the precondition checks
        // failed.
        sendNotify = true;
    }

    /**
     * 停止正在运行的操作
     */
    public final void stopRunningOperations() {
        LSManagerStatus devStatus = LSBluetoothManager.getInstance().getManagerStatus();
        AppLogger.logInfo("IW1---" + LSBluetoothManager.currentBluetoothState + " ---当前设备状态为---> " + devStatus, false);
        // Only Syncing and Scanning are stopped; other manager states are left alone.
        if (devStatus == LSManagerStatus.Syncing) {
            LSBluetoothManager.getInstance().stopDeviceSync();
        } else if (devStatus == LSManagerStatus.Scanning) {
            LSBluetoothManager.getInstance().stopSearch();
        }
    }

    /**
     * 连接设备
     * @param connDevice 设备
     * @param isNeedBind 是否需要绑定
     */
    public void connectToDevice(HbBleDevice connDevice, boolean isNeedBind, IntResultCallback resultCallback) {
        // Both are assigned before the checks, so a failed check still reports to this callback.
        device = connDevice;
        callback = resultCallback;

        // Despite its name, this is true only when all three checks pass.
        boolean hasProError = false;
        // Checks run in order and the first failure wins. Each failure calls onConnectFailed and
        // reports 7002.
        if (BleDeviceManager.getInstance().connected) {
            AppLogger.logError("【提示】设备正在升级...", true);
            onConnectFailed();
            if (callback != null) callback.onResult(7002);
        } else if (!isBluetoothEnabled()) {
            AppLogger.logError("【提示】蓝牙没有打开", true);
            onConnectFailed();
            if (callback != null) callback.onResult(7002);
        } else if (device == null) {
            AppLogger.logError("【提示】连接的设备为空", true);
            onConnectFailed();
            if (callback != null) callback.onResult(7002);
        } else {
            hasProError = true;
        }
        if (!hasProError) {
            return;
        }
        String connDeviceMac = connDevice.deviceAddress;
        // Uses the parameter isNeedBind, not the static field.
        CommonUtil.runAsync(new ConnectDeviceTask(this, connDeviceMac, isNeedBind));
    }


    public final void removeDevice(String deviceAddress) {
        // An empty address returns early and leaves the sync flag and listener unchanged.
        if (StringUtils.isEmpty(deviceAddress)) return;
        DeviceSyncManager.syncing = false;
        // The syncing listener is detached before sync is stopped.
        LSBluetoothManager.getInstance().resetSyncingListener(null);
        LSBluetoothManager.getInstance().stopDeviceSync();
        // deleteDevice is only called when the SDK holds at least one device.
        if (CommonUtil.isNotEmptyList(LSBluetoothManager.getInstance().getDevices())) {
            LSBluetoothManager.getInstance().deleteDevice(deviceAddress);
        } // 删除手环
        AppUtils.setFlagConcat("IW1---主动断开设备========> ", deviceAddress, false);
    }
}
