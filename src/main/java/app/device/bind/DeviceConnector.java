/*
 * Connects a chosen wearable and, when asked, binds it, using BleConnectManager's handler, retry
 * counter and result callback. connectDevice stores the target in static state, checks
 * preconditions and calls retryConnect, scanning first for CODE_MODE devices. After a 1.5 s delay,
 * startConnectAttempt connects directly, scans first once retryCount exceeds 1, or binds at once
 * if the link is already up. ConnectCallback routes SDK events back into bindAfterConnect, which
 * either runs the bind through DeviceBindManager or saves the device and reports success.
 * onBluetoothStateChanged is the shared teardown.
 */
package app.device.bind;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;

import app.common.CommonUtil;
import app.device.connect.BleConnectManager;
import app.device.connect.ConnectStateListener;
import app.device.dial.AppHelper;
import app.device.enums.DialMode;
import app.device.setting.DeviceSettingManager;
import app.device.setting.DialManager;
import device.setup.BasicConnectAction;
import app.sync.DeviceSyncManager;
import app.util.AppUtils;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;

import java.util.List;

public class DeviceConnector extends BleConnectManager implements ConnectStateListener {
    public static DeviceConnector instance;

    /**
     * One shared SDK listener, created once and reused, so that register and unregister calls
     * refer to the same object.
     */
    public static ConnectCallBack.ICallBack connectCallback;

    /**
     * Target of the current attempt, read by ConnectCallback and ScanConnectCallback.
     * connectDevice sets it and onDisconnected clears it.
     */
    public static HbBleDevice currentDevice = null;

    /**
     * True while the attempt should end in a bind rather than a plain connect;
     * cancelConnectAttempt and BindCallback clear it.
     */
    public static boolean needBind = false;

    /**
     * Set when the SDK reports DFU mode. It suppresses retries until the next connectDevice resets
     * it.
     */
    public static boolean dfuMode = false;

    public DeviceConnector() {
    }

    public static DeviceConnector getInstance() {
        if (instance == null) {
            instance = new DeviceConnector();
        }
        return instance;
    }

    /**
     * Tears down with stopRetry true, which also reports failure, then drops the pending bind and
     * the result callback without invoking that callback.
     */
    @Override
    public void cancelConnectAttempt() {
        DialManager.logDebug(AppUtils.newBuilderFromString("----设备连接失败---").append(callback).toString());
        onBluetoothStateChanged(true);
        mainHandler.removeCallbacksAndMessages(null);
        needBind = false;
        callback = null;
    }

    @Override
    public void startConnectAttempt() {
        if (!checkConnectPreconditions()) {
            return;
        }
        // Removes any earlier connection and listener first. stopRetry is false here, so no
        // failure is reported before registering again.
        onBluetoothStateChanged(false);

        if (connectCallback == null) {
            connectCallback = new ConnectCallback(this);
        }

        BLEManager.registerConnectCallBack(connectCallback);

        // The attempt runs 1500 ms later on mainHandler, so a removeCallbacksAndMessages(null)
        // before then cancels it (for example in bindAfterConnect or onInDfuMode).
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DialManager.getInstance().sdkInitialized) {
                    BLEDevice lastDevice = LocalDataManager.getLastConnectedDeviceInfo();
                    DialManager.logObject("最后一次绑定的对象---> ", lastDevice);
                    boolean isConnected = BLEManager.isConnected();
                    boolean isBind = BLEManager.isBind();
                    DialManager.logObject(needBind + " ---- 是否已经连接---isConnected---> " + isConnected + ", 是否已绑定---isBind---> " + isBind, currentDevice);

                    try {
                        // A bind on an already connected link goes straight to bindAfterConnect.
                        // Otherwise, retryCount above 1 (for example 2 on a third try) scans first
                        // and lets ScanConnectCallback connect, while 0 or 1 connects directly.
                        if (needBind) {
                            if (isConnected) {
                                bindAfterConnect();
                            } else if (retryCount > 1) {
                                DeviceScanner.getInstance().startScan(new ScanConnectCallback(DeviceConnector.this));
                            } else {
                                BLEManager.connect(AppHelper.toBleDevice(currentDevice));
                            }
                        } else if (retryCount > 1) {
                            DeviceScanner.getInstance().startScan(new ScanConnectCallback(DeviceConnector.this));
                        } else {
                            DialManager.logInfo("直接去连接---> " + currentDevice.deviceAddress);
                            BLEManager.connect(AppHelper.toBleDevice(currentDevice));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }, 1500L);
    }

    @Override
    public void onConnectResult(IntResultCallback onConnectResult) {
        // Auto-connect needs a logged-in user; otherwise it tears down and reports failure.
        if (!DeviceCache.isLogin()) {
            DialManager.logDebug("【提示】用户还未登录，不能自动连接设备");
            onBluetoothStateChanged(true);
            return;
        }

        // Reconnects only when a device is bound and the cache marks the connection failed.
        // needBind is passed as false, so no rebind happens.
        if (ConnectCache.isBinded() && ConnectCache.isConnectFail()) {
            DialManager.logInfo("正在自动连接中.......");
            onConnectingState();
            connectDevice(DeviceCache.getBindDevice(), false, onConnectResult);
        } else {
            DialManager.logDebug("【提示】还没绑定设备或者正在连接中，不需要自动连接设备---");
        }
    }

    @Override
    public void onDisconnected() {
        onBluetoothStateChanged(false);
        currentDevice = null;
        instance = null;
    }

    @Override
    public void onBluetoothStateChanged(boolean stopRetry) {
        // These steps run even before SDK init: the sync flag and queued work are always cleared,
        // and DeviceBindManager is always told the flow has finished.
        DeviceSyncManager.syncing = false;
        mainHandler.removeCallbacksAndMessages(null);

        if (DialManager.getInstance().sdkInitialized) {
            if (connectCallback == null) {
                connectCallback = new ConnectCallback(this);
            }
            BLEManager.unregisterConnectCallBack(connectCallback);

            if (BLEManager.isConnected()) {
                BLEManager.disConnect();
            }
        }
        // Only a stopRetry of true reports failure through onConnectFailed.
        if (stopRetry) {
            onConnectFailed();
        }

        DeviceBindManager.getInstance().onFinished();
        DialManager.logInfo("----断开--- 当前设备连接---并移除监听----> " + stopRetry);
    }

    @Override
    public void startConnAndBind(HbBleDevice device, IntResultCallback callbackInner) {
        // Clearing dialUpdating means the first precondition in checkConnectPreconditions cannot
        // reject this bind.
        DialManager.getInstance().dialUpdating = false;
        onConnectingState();
        connectDevice(device, true, callbackInner);
    }

    @Override
    public void switchToDevice(final HbBleDevice device, final IntResultCallback callbackInner) {
        DialManager.logObject("IDoo---正在切换设备为：", device);
        // A null device fails at once with code 7002 and leaves queued work alone.
        if (device == null) {
            onConnectFailed();
            if (callbackInner != null) {
                callbackInner.onResult(7002);
            }
            return;
        }

        // Cancels queued attempts, then connects 1000 ms later as a plain connect, never a bind.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectDevice(device, false, callbackInner);
            }
        }, 1000L);
    }

    public void connectDevice(final HbBleDevice device, final boolean isBindOperation, final IntResultCallback callbackInner) {
        // The timeout is taken from the device callback's timeoutMillis field and passed to
        // setConnectTimeout as is.
        int connectInterval = DeviceSettingManager.getInstance().getDeviceCallback().timeoutMillis;
        DeviceConnector.this.setConnectTimeout(connectInterval);

        DialManager.logObject(connectInterval + "---正在---首次连接设备 ----> isNeedBind: " + isBindOperation, device);
        // Target and callback are stored before the checks so checkConnectPreconditions can test
        // this device and answer this callback; if a check fails, both stay set.
        currentDevice = device;
        callback = callbackInner;

        if (!checkConnectPreconditions()) {
            return;
        }

        // Each new attempt starts fresh: retry counter 0, DFU flag cleared and needBind taken from
        // the caller.
        retryCount = 0;
        dfuMode = false;
        needBind = isBindOperation;
        onConnectingState();

        // For CODE_MODE the scan only decides whether reportBluetoothSwitch is called, matching
        // addresses case-insensitively; retryConnect runs either way.
        if (device.getModeEnum() == DialMode.CODE_MODE) {
            DeviceScanner.getInstance().startScan(new BleScanCallback() {
                @Override
                public void onDevicesFound(final List<HbBleDevice> scanResults) {
                    boolean connected = false;

                    if (CommonUtil.isNotEmptyList(scanResults) && device != null) {
                        for (HbBleDevice scanDevice : scanResults) {
                            if (scanDevice.getDeviceAddress().equalsIgnoreCase(device.deviceAddress)) {
                                DialManager.logInfo("【恭喜】扫描到了此设备，接着去绑定----");
                                connected = true;
                                break;
                            }
                        }
                    }

                    if (!connected) {
                        DialManager.logObject("【抱歉】没有扫描到此设备，此设备可能被其他手机连接---> ", device);
                        reportBluetoothSwitch(isBindOperation);
                    }
                    retryConnect();
                }

                @Override
                public void onDevicesUpdated(List<HbBleDevice> devices) {
                }

                @Override
                public void onScanFinished() {
                }
            });
        } else {
            retryConnect();
        }
    }

    /**
     * Runs once the link is up, from onConnectSuccess or directly from startConnectAttempt.
     * Clearing the handler first keeps a queued connect runnable from firing during the bind.
     */
    public void bindAfterConnect() {
        DialManager.logInfo(AppUtils.newBuilderFromString("连接后，是否需要继续绑定设备--->").append(needBind).toString());
        mainHandler.removeCallbacksAndMessages(null);
        if (needBind) {
            // Before binding it requests function tables, syncs all data and pushes the cached
            // day/night setting, each without a result callback.
            DeviceBindManager.getInstance().requestFunctionTables();
            DeviceSettingManager.getInstance().syncAllData(null);
            DeviceSettingManager.getInstance().setDayNight(DeviceSetCache.getDayNight(), null);
            DeviceBindManager bindManager = DeviceBindManager.getInstance();
            HbBleDevice device = currentDevice;
            // Forwards the bind result code to the stored callback and then clears it, so that
            // callback is answered at most once.
            IntResultCallback bindCallback = new IntResultCallback() {
                @Override
                public void onResult(int code) {
                    if (callback != null) {
                        callback.onResult(code);
                    }
                    callback = null;
                }
            };
            DialManager.logObject("开始去绑定设备 --------> ", device);
            bindManager.retryCount = 0;
            bindManager.resultCallback = bindCallback;
            bindManager.bind();
        } else {
            // Plain reconnect: basic setup runs asynchronously while the device is saved as bound
            // and success is reported.
            CommonUtil.runAsync(new BasicConnectAction());
            saveBindDevice(currentDevice);
            onConnectSuccess();
        }
    }

    /**
     * 检查连接前的基本条件
     *
     * @return true表示可以继续连接，false表示应该中止
     */
    public boolean checkConnectPreconditions() {
        DialManager manager = DialManager.getInstance();
        // Checks run in order (dial update, Bluetooth enabled, device present). The first failing
        // check reports failure and answers the callback with 7002, so a call gives at most one
        // answer.
        if (manager.dialUpdating) {
            DialManager.logDebug("IDoo【提示】设备正在升级...");
            onConnectFailed();
            if (callback != null) {
                callback.onResult(7002);
            }
            return false;
        }

        if (!BleConnectManager.isBluetoothEnabled()) {
            DialManager.logDebug("【提示】蓝牙没有打开");
            onConnectFailed();
            if (callback != null) {
                callback.onResult(7002);
            }
            return false;
        }

        if (currentDevice == null) {
            DialManager.logDebug("【提示】连接的设备为空");
            onConnectFailed();
            if (callback != null) {
                callback.onResult(7002);
            }
            return false;
        }

        return true;
    }
}
