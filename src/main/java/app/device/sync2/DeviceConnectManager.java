/*
 * Singleton on top of BleConnectManager that connects to a bracelet, with or without binding.
 * startConnAndBind, switchToDevice and onConnectResult all lead to connectDevice. connectDevice
 * records the device and callback in shared static state, sets needBind and calls retryConnect,
 * after a scan for code-mode devices. startConnectAttempt waits 1.5 seconds for the bracelet
 * service, installs the static ConnectorListener and connects; bind replies then end in
 * setBindUserSuccess. onBluetoothStateChanged is the shared teardown, ending with the current
 * BindManager.
 */
package app.device.sync2;

import android.os.Handler;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import app.common.CommonUtil;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import app.device.enums.DialMode;
import app.device.connect.BleConnectManager;
import app.sync.DeviceSyncManager;
import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import device.bind.contract.ConnectBindContract;
import app.settings.sync.BaseConnectAction;
import app.device.dial.AppHelper;
import app.listener.ServiceCallback;
import app.task.BraceletService;
import app.ble.log.Logger;

import java.util.List;

public class DeviceConnectManager extends BleConnectManager implements ConnectBindContract {
    public static DeviceConnectManager instance;
    /**
     * Read by BindStateListener and ConnectorListener; set by connectDevice, cleared by
     * cancelConnectAttempt and once the post-bind settings sync reports back.
     */
    public static boolean needBind;
    /**
     * Static and filled only while null, so the same listener object is added to and removed from
     * the service's pendingRequests across attempts.
     */
    public static ServiceCallback connectorListener;

    public DeviceConnectManager() {
        super();
        new Handler();
        if (connectorListener == null) {
            connectorListener = new ConnectorListener(this);
        }

        // These are static fields of the base class, so the values apply to every connection
        // manager; connectDevice sets maxRetries to 1 again.
        BleConnectManager.maxRetries = 1;
        BleConnectManager.timeoutMillis = 15000;
    }

    public static DeviceConnectManager getInstance() {
        if (instance == null) {
            instance = new DeviceConnectManager();
        }
        return instance;
    }

    /**
     * Compares by identity, so a caller clears only its own callback and leaves one installed
     * later by connectDevice in place.
     */
    @Override
    public void removeCallback(IntResultCallback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    /**
     * 添加监听
     */
    @Override
    public void addConnectorListener() {
        if (ZhDeviceManager.getInstance().braceletService != null) {
            BraceletService service = ZhDeviceManager.getInstance().braceletService;
            ServiceCallback listener = connectorListener;
            Logger.log("ZhBraceletService.class", "addConnectorListener");
            // Guarded so repeated connect attempts do not register the listener twice;
            // onBluetoothStateChanged removes it.
            if (!service.pendingRequests.contains(listener)) {
                service.pendingRequests.add(listener);
            }
        }
    }

    @Override
    public void cancelConnectAttempt() {
        ZhDeviceManager.logInfo("----设备连接失败---" + callback);
        // Tears down with a failure notification, then clears needBind and the callback, so bind
        // replies arriving later see needBind false.
        onBluetoothStateChanged(true);
        needBind = false;
        callback = null;
    }

    @Override
    public void startConnectAttempt() {
        if (!checkBluetoothReady()) {
            return;
        }
        // Drops any previous link, pending posts and BindManager before the service is requested;
        // the connect itself runs 1.5 seconds later on mainHandler.
        onBluetoothStateChanged(false);
        ZhDeviceManager.getInstance().getBraceletService();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZhBraceletService zhBraceletService = ZhDeviceManager.getInstance().braceletService;
                // If the service or device is still missing after the delay, the service is
                // requested again and this attempt returns without connecting.
                if (zhBraceletService == null || ZhDeviceManager.connectedDevice == null) {
                    ZhDeviceManager.getInstance().getBraceletService();
                    return;
                }
                // 开始连接
                zhBraceletService.isBound(ZhDeviceManager.connectedDevice.deviceAddress);
                try {
                    // An existing link is dropped first, with a 300 ms pause before reconnecting;
                    // the sleep and any other exception are caught and only printed.
                    if (zhBraceletService.isConnected()) {
                        zhBraceletService.disconnectDevice2();
                        ZhDeviceManager.logInfo("zhBraceletService.disconnectDevice");
                        Thread.sleep(300);
                    }
                    // Registered before connectDevice, so the connect result reaches
                    // ConnectorListener.
                    addConnectorListener();
                    zhBraceletService.connectDevice(ZhDeviceManager.connectedDevice.deviceAddress);
                    ZhDeviceManager.logInfo("zhBraceletService.connectDevice");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    @Override
    public void onConnectResult(IntResultCallback resultCallBack) {
        if (!DeviceCache.isLogin()) {
            ZhDeviceManager.logDebug("【提示】用户还未登录，不能自动连接设备");
            onBluetoothStateChanged(true);
            return;
        }

        // Auto-connect runs only when a device is bound and the cache marks the connection as
        // failed; in that case connectDevice is called with isBind false, otherwise only a log
        // line is written.
        if (!(ConnectCache.isBinded() && ConnectCache.isConnectFail())) {
            ZhDeviceManager.logDebug("【提示】还没绑定设备或者正在连接中，不需要自动连接设备---");
        } else {
            ZhDeviceManager.logInfo("正在自动连接中.......");
            onConnectingState();
            connectDevice(DeviceCache.getBindDevice(), false, resultCallBack);
        }
    }

    @Override
    public void onDisconnected() {
        // After teardown the device and the singleton are dropped, so the next getInstance builds
        // a new manager.
        onBluetoothStateChanged(false);
        ZhDeviceManager.connectedDevice = null;
        instance = null;
    }

    @Override
    public void onBluetoothStateChanged(boolean sendNotify) {
        // Fixed order: sync stops, pending delayed connects are cancelled, then the link and
        // connector listener are removed. Failure is reported only when sendNotify is true. Last,
        // BindManager.getInstance().onFinished() runs, which first creates a BindManager if none
        // exists.
        DeviceSyncManager.syncing = false;
        mainHandler.removeCallbacksAndMessages(null);
        if (ZhDeviceManager.getInstance().braceletService != null) {
            ZhDeviceManager.getInstance().braceletService.disconnectDevice2();
            BraceletService service = ZhDeviceManager.getInstance().braceletService;
            ServiceCallback listener = connectorListener;
            Logger.log("ZhBraceletService.class", "removeConnectorListener");
            if (service.pendingRequests.contains(listener)) {
                service.pendingRequests.remove(listener);
            }
        }
        if (sendNotify) {
            onConnectFailed();
        }
        BindManager.getInstance().onFinished();
        ZhDeviceManager.logInfo("----断开--- 当前设备连接---并移除监听----> " + sendNotify);
    }

    @Override
    public void startConnAndBind(HbBleDevice device, IntResultCallback resultCallBack) {
        // Calls setConnectEnabled(false) on ZhDeviceManager before starting, and is the only
        // caller here that passes isBind true.
        ZhDeviceManager.getInstance().setConnectEnabled(false);
        onConnectingState();
        connectDevice(device, true, resultCallBack);
    }

    @Override
    public void switchToDevice(HbBleDevice device, IntResultCallback resultCallBack) {
        ZhDeviceManager.logWithObject("ZH---正在切换设备为：", device);
        // A null device fails at once with 7002; otherwise pending main-handler work is cancelled
        // and the switch connects without binding after 1 second.
        if (device == null) {
            onConnectFailed();
            if (resultCallBack != null) {
                resultCallBack.onResult(7002);
            }
            return;
        }
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectDevice(device, false, resultCallBack);
            }
        }, 1000);
    }

    /**
     * connectedDevice and callback are set before checkBluetoothReady, so a failed check reports
     * to this callback, and a null device is caught there before getModeEnum is reached. needBind
     * and the retry count change only after the check passes.
     */
    public void connectDevice(HbBleDevice device, boolean isBind, IntResultCallback callBack) {
        int connectTimeout = BraceletSettings.getInstance().getDeviceFeature().timeoutMillis;
        setConnectTimeout(connectTimeout);
        BleConnectManager.maxRetries = 1;
        ZhDeviceManager.logWithObject(connectTimeout + "---正在---首次连接设备 ----> isNeedBind: " + isBind, device);
        ZhDeviceManager.connectedDevice = device;
        DeviceConnectManager.this.callback = callBack;
        if (!checkBluetoothReady()) return;
        BleConnectManager.retryCount = 0;
        needBind = isBind;
        onConnectingState();
        // Code-mode devices are scanned for first; retryConnect follows whether or not the address
        // was seen, and only the log differs.
        if (device.getModeEnum() == DialMode.CODE_MODE) {
            BleScanner.getInstance().startScan(new BleScanCallback() {
                @Override
                public void onDevicesFound(List<HbBleDevice> devices) {
                    boolean exists = false;
                    if (CommonUtil.isNotEmptyList(devices)) {
                        for (HbBleDevice ble : devices) {
                            if (ble.getDeviceAddress().equalsIgnoreCase(device.deviceAddress)) {
                                exists = true;
                                ZhDeviceManager.logInfo("【恭喜】扫描到了此设备，接着去绑定----");
                                break;
                            }
                        }
                    }
                    if (!exists) {
                        ZhDeviceManager.logWithObject("【抱歉】没有扫描到此设备，此设备可能被其他手机连接---> ", device);
                    }
                    retryConnect();
                }

                @Override
                public void onScanFinished() {
                }

                @Override
                public void onDevicesUpdated(List<HbBleDevice> devices) {
                }
            });
        } else {
            retryConnect();
        }
    }

    /**
     * Checks upgrade mode, Bluetooth and the target device in that order. The first failure calls
     * onConnectFailed, gives the callback 7002 if one is set and returns false, leaving the
     * callback in place.
     */
    public boolean checkBluetoothReady() {
        if (ZhDeviceManager.getInstance().upgradeMode) {
            ZhDeviceManager.logDebug("【提示】设备正在升级...");
            onConnectFailed();
            if (callback != null)
                callback.onResult(7002);
            return false;
        }
        if (!BleConnectManager.isBluetoothEnabled()) {
            ZhDeviceManager.logDebug("【提示】蓝牙没有打开");
            onConnectFailed();
            if (callback != null)
                callback.onResult(7002);
            return false;
        }
        if (ZhDeviceManager.connectedDevice == null) {
            ZhDeviceManager.logDebug("【提示】连接的设备为空");
            onConnectFailed();
            if (callback != null)
                callback.onResult(7002);
            return false;
        }
        return true;
    }

    /**
     * needBind picks the follow-up: resend device parameters for a new bind, else run
     * BaseConnectAction in the background. needBind is not cleared here; onBindDevice's sync
     * callback clears it. Either way the device is saved, success is reported and the callback is
     * dropped.
     */
    public void setBindUserSuccess() {
        ZhDeviceManager.logInfo("setBindUserSuccess isNeedBind:" + needBind);
        if (needBind) {
            //同时要下发一次参数配置
            AppHelper.resetDeviceParams(ZhDeviceManager.connectedDevice, true);
        } else {
            CommonUtil.runAsync(new BaseConnectAction());
        }
        saveBindDevice(ZhDeviceManager.connectedDevice);
        onConnectSuccess();
        callback = null;
    }
}
