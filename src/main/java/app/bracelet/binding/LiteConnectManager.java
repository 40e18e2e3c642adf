/*
 * Connects to the device through the bracelet service and optionally binds once connected.
 * connectDevice records the target device, callback and needBind, checks prerequisites and
 * optionally scans first, then calls retryConnect. ConnectionStateListener.onConnected later reads
 * needBind to choose between binding and unbinding. onBluetoothStateChanged is the shared
 * teardown: it disconnects, detaches the state listener, cancels every task on the base handler
 * and finishes DeviceBindManager. Device, callback and flags are static or singleton state shared
 * with ZhDeviceManager and DeviceBindManager.
 */
package app.bracelet.binding;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import app.common.CommonUtil;
import app.device.connect.BleConnectManager;
import device.bind.contract.ConnectBindContract;
import app.device.enums.DialMode;
import app.device.sync2.BleScanner;
import app.listener.ServiceCallback;
import app.sync.DeviceSyncManager;
import app.task.BraceletService;
import app.ble.log.Logger;
import app.util.AppUtils;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;

import java.util.List;

public class LiteConnectManager extends BleConnectManager implements ConnectBindContract {
    /**
     * onDisconnected nulls this, so the next getInstance builds a new manager and reruns the
     * constructor's static settings.
     */
    public static LiteConnectManager instance;
    /**
     * Created only by the first manager built; later managers reuse it, so its manager field keeps
     * pointing at that first instance.
     */
    public static ServiceCallback connectorListener;
    /**
     * Set by connectDevice and cleared by cancelConnectAttempt and BindCallback. onConnected calls
     * startBinding when it is true and sendUnbind when it is false.
     */
    public static boolean needBind = false;

    public LiteConnectManager() {
        super();

        if (connectorListener == null) {
            connectorListener = new ConnectionStateListener(this);
        }
        connectorListener = connectorListener;

        //设置手表特有的超时时间和重连次数
        BleConnectManager.maxRetries = 2;
        BleConnectManager.timeoutMillis = 25000;
    }

    public static LiteConnectManager getInstance() {
        if (instance == null) {
            instance = new LiteConnectManager();
        }
        return instance;
    }


    @Override
    public void removeCallback(IntResultCallback callback) {
        // Compared by identity, so only the same callback object is dropped and a newer one
        // survives.
        if (super.callback == callback) {
            super.callback = null;
        }
    }

    /**
     * 注册设备连接状态监听
     */
    @Override
    public void addConnectorListener() {
        if (ZhDeviceManager.getInstance().braceletService != null) {
            ZhDeviceManager.logInfo("----连接--- 当前设备连接---添加监听----> ");
            BraceletService braceletService = ZhDeviceManager.getInstance().braceletService;
            Logger.log("ZhBraceletService.class", "addConnectorListener");
            // The contains check keeps the listener from being added twice;
            // onBluetoothStateChanged removes it.
            if (!braceletService.pendingRequests.contains(connectorListener)) {
                braceletService.pendingRequests.add(connectorListener);
            }
        }
    }

    /**
     * 取消蓝牙连接
     */
    @Override
    public void cancelConnectAttempt() {
        ZhDeviceManager.logInfo(AppUtils.newBuilderFromString("----设备连接失败---").append(super.callback).toString());
        // Teardown with true also runs onConnectFailed; the callback is then dropped without being
        // called.
        onBluetoothStateChanged(true);
        needBind = false;
        super.callback = null;
    }

    /**
     * 开始重连
     */
    @Override
    public void startConnectAttempt() {
        // checkPrerequisites already reports 7002 to the stored callback when it fails.
        if (!checkPrerequisites()) {
            return;
        }

        // This clears every task on the base handler, so the delayed connect must be posted after
        // it, not before.
        onBluetoothStateChanged(false);
        ZhDeviceManager.getInstance().getBraceletService();
        // After 1.5 seconds, if the service and device exist, the state listener is attached
        // before connectDevice is called. Otherwise the service is only requested again and no
        // further attempt is scheduled.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZhBraceletService braceletService = ZhDeviceManager.getInstance().braceletService;
                if (braceletService != null && ZhDeviceManager.getInstance().connectedDevice != null) {

                    try {
                        addConnectorListener();
                        braceletService.connectDevice(ZhDeviceManager.getInstance().connectedDevice.deviceAddress);
                        ZhDeviceManager.logInfo("asdfasdf" + "zhBraceletService.connectDevice:" + ZhDeviceManager.getInstance().connectedDevice.deviceAddress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ZhDeviceManager.getInstance().getBraceletService();
                }
            }
        }, 1500);
    }

    /**
     * 尝试自动重连绑定设备
     */
    @Override
    public void onConnectResult(IntResultCallback callback) {
        //退出登录了，不能自动连接设备
        if (!DeviceCache.isLogin()) {
            ZhDeviceManager.logDebug("【提示】用户还未登录，不能自动连接设备");
            onBluetoothStateChanged(true);
            return;
        }

        if (ConnectCache.isBinded() && ConnectCache.isConnectFail()) {
            ZhDeviceManager.logInfo("正在自动连接中.......");
            onConnectingState();
            connectDevice(DeviceCache.getBindDevice(), false, callback);
        } else {
            ZhDeviceManager.logDebug("【提示】还没绑定设备或者正在连接中，不需要自动连接设备---");
        }

    }

    /**
     * 设备断开连接
     */
    @Override
    public void onDisconnected() {
        // Clears the device and the singleton after teardown; connectorListener survives for the
        // next manager.
        onBluetoothStateChanged(false);
        ZhDeviceManager.getInstance().connectedDevice = null;
        instance = null;
    }


    /**
     * 更新设备状态
     */
    @Override
    public void onBluetoothStateChanged(boolean disConnect) {
        // The sync flag is turned off and base handler tasks are cancelled; if the service exists,
        // the device is disconnected and the listener removed. onConnectFailed runs only for true.
        // DeviceBindManager is finished in every case, which clears its handler and singleton.
        DeviceSyncManager.syncing = false;
        BleConnectManager.mainHandler.removeCallbacksAndMessages(null);
        if (ZhDeviceManager.getInstance().braceletService != null) {
            ZhDeviceManager.getInstance().braceletService.disconnectDevice2();
            BraceletService braceletService = ZhDeviceManager.getInstance().braceletService;
            Logger.log("ZhBraceletService.class", "removeConnectorListener");
            if (braceletService.pendingRequests.contains(connectorListener)) {
                braceletService.pendingRequests.remove(connectorListener);
            }
        }
        if (disConnect) {
            onConnectFailed();
        }

        DeviceBindManager.getInstance().onFinished();
        ZhDeviceManager.logInfo("----断开--- 当前设备连接---并移除监听----> " + disConnect);
    }

    /**
     * 连接设备
     */
    @Override
    public void startConnAndBind(HbBleDevice device, IntResultCallback callback) {
        ZhDeviceManager.getInstance().setConnectEnabled(false);
        onConnectingState();
        // needBind true makes onConnected start the bind handshake.
        connectDevice(device, true, callback);
    }

    /**
     * 连接设备
     */
    @Override
    public void switchToDevice(HbBleDevice device, IntResultCallback callback) {
        ZhDeviceManager.logWithObject("ZH---正在切换设备为：", device);
        // A null device fails at once with 7002. Otherwise pending base-handler tasks, including
        // an earlier switch, are cancelled and the connect without bind runs one second later.
        if (device == null) {
            onConnectFailed();
            if (callback != null) {
                callback.onResult(7002);
            }
            return;
        }
        BleConnectManager.mainHandler.removeCallbacksAndMessages(null);
        BleConnectManager.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //以下更换设备的情况
                connectDevice(device, false, callback);
            }
        }, 1000);
    }

    /**
     * 连接设备
     */
    public void connectDevice(final HbBleDevice dv, boolean isNeedBind, final IntResultCallback cb) {
        // Device and callback are stored before checkPrerequisites because that check reads
        // connectedDevice and reports to this callback. A null dv therefore fails there with 7002
        // before getModeEnum is reached.
        int timeout = BraceletSettings.getInstance().getDeviceFeature().timeoutMillis;
        setConnectTimeout(timeout);
        BleConnectManager.maxRetries = 1;
        ZhDeviceManager.logWithObject(timeout + "---正在---首次连接设备 ----> isNeedBind: " + isNeedBind, dv);
        ZhDeviceManager.getInstance().connectedDevice = dv;
        this.callback = cb;
        if (!checkPrerequisites()) {
            return;
        }

        BleConnectManager.retryCount = 0;
        needBind = isNeedBind;
        onConnectingState();
        // Code-mode devices are scanned first. retryConnect runs whether or not the address was
        // found; the scan result is only logged.
        if (dv.getModeEnum() == DialMode.CODE_MODE) {
            BleScanner.getInstance().startScan(new BleScanCallback() {
                @Override
                public void onDevicesFound(List<HbBleDevice> devices) {
                    boolean scanned = false;
                    if (CommonUtil.isNotEmptyList(devices)) {
                        for (HbBleDevice bleDevice : devices) {
                            // Addresses are compared case-insensitively.
                            if (bleDevice.getDeviceAddress().equalsIgnoreCase(dv.deviceAddress)) {
                                scanned = true;
                                ZhDeviceManager.logInfo("【恭喜】扫描到了此设备，接着去绑定----");
                                break;
                            }
                        }
                    }
                    if (!scanned) {
                        ZhDeviceManager.logWithObject("【抱歉】没有扫描到此设备，此设备可能被其他手机连接---> ", dv);
                    }
                    LiteConnectManager.this.retryConnect();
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
     * Checks upgrade mode, Bluetooth and a target device, in that order. The first failure calls
     * onConnectFailed, sends 7002 to the stored callback without clearing it, and returns false.
     */
    public boolean checkPrerequisites() {
        if (ZhDeviceManager.getInstance().upgradeMode) {
            ZhDeviceManager.logDebug("【提示】设备正在升级...");
            onConnectFailed();
            if (callback != null) {
                callback.onResult(7002);
            }
            return false;
        }
        if (!BleConnectManager.isBluetoothEnabled()) {
            ZhDeviceManager.logDebug("【提示】蓝牙没有打开");
            onConnectFailed();
            if (callback != null) {
                callback.onResult(7002);
            }
            return false;
        }
        if (ZhDeviceManager.getInstance().connectedDevice == null) {
            ZhDeviceManager.logDebug("【提示】连接的设备为空");
            onConnectFailed();
            if (callback != null) {
                callback.onResult(7002);
            }
            return false;
        }
        return true;
    }
}
