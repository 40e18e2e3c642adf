/*
 * Drives the BLE connection to one bracelet through a process-wide instance. A connect request
 * goes through connectToDevice, which stores the target device and result callback, runs
 * checkBleReady and starts retryConnect. The state callback registered in the constructor then
 * reacts to the link. On connect it either starts binding through VelleTecBindManagement with a
 * BindStateListener or only queries the bind state. When an established connection breaks, it
 * fails any running sync and reconnects. Shared state lives in the statics here and in
 * ZhBraceletManager.connectedDevice, and delayed tasks sit on BleConnectManager.mainHandler, which
 * the teardown paths clear.
 */
package app.connect.bind;

import android.os.Handler;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.melteto.velletec.logic.VelleTecBindManagement;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.callback.BleStateCallBack;

import app.device.command.DeviceCommandHandler;
import app.device.command.ZhBraceletManager;
import app.velletec.api.ZhDeviceApi;
import device.callback.IntResultCallback;
import app.device.connect.BleConnectManager;
import app.sync.DeviceSyncManager;
import app.util.AppUtils;
import app.device.dial.AppHelper;

public class ConnectManager extends BleConnectManager implements ZhDeviceApi {

    /**
     * Created on the first getInstance call. onDisconnected sets it back to null, so the next
     * getInstance builds a new manager, and that constructor registers the state callback again.
     */
    public static ConnectManager instance;

    /**
     * Set by connectToDevice, which gets true only from startConnAndBind. It is read on connect
     * state 2 to choose between binding and a plain bind-state query. cancelConnectAttempt and
     * BindResultCallback clear it.
     */
    public static boolean isNeedBind = false;

    /**
     * Set by switchToDevice before its delayed connect. In this class only cancelConnectAttempt
     * clears it.
     */
    public static boolean isSwitching = false;

    public static ConnectManager getInstance() {
        if (instance == null) {
            instance = new ConnectManager();
        }

        return instance;
    }

    /**
     * Tears the link down with failure reporting, then forgets the bind request, drops the pending
     * callback without answering it and ends any switch.
     */
    @Override
    public void cancelConnectAttempt() {
        ZhBraceletManager.logInfo(AppUtils.newBuilderFromString("----设备连接失败---").append(this.callback).toString());
        onBluetoothStateChanged(true);
        isNeedBind = false;
        this.callback = null;
        isSwitching = false;
    }

    public ConnectManager() {
        new Handler();
        // These limits are statics on BleConnectManager, so they apply to every connection.
        // connectToDevice sets maxRetries again and replaces the timeout through
        // setConnectTimeout.
        BleConnectManager.maxRetries = 1;
        BleConnectManager.timeoutMillis = 15000;
        ControlBleTools.getInstance().setBleStateCallBack(new BleStateCallBack() {
            @Override
            public void onConnectState(int connectState) {
                ZhBraceletManager.logInfo("onConnectState state  = " + connectState);
                // Only states 0 and 4, handled alike as a disconnect, and state 2, connected, do
                // anything. State 1 and any other value fall through to break.
                switch (connectState) {
                    case 0:
                    case 4:
                        ZhBraceletManager.logInfo("连接----> onDisconnect-----> isDfuMode---> " + false);
                        // Only a break from an established connection is handled
                        if (ConnectCache.getConnectStatus() == 7000) {
                            if (DeviceSyncManager.syncing) {
                                FitnessSyncManager syncManager = FitnessSyncManager.getInstance();
                                // resultReceived makes sure a sync aborted by the disconnect
                                // reports failure only once.
                                if (syncManager.resultReceived) {
                                    ZhBraceletManager.logInfo("同步---已经返回了一次结果");
                                } else {
                                    AppHelper.logDeviceError(8300);
                                    syncManager.resultReceived = true;
                                    ZhBraceletManager.logInfo("原始同步数据 --- onFailed ---");
                                    syncManager.finishSync(true);
                                }
                            }
                            // Resetting the counter gives the reconnect a fresh count against
                            // maxRetries.
                            BleConnectManager.retryCount = 0;
                            retryConnect();
                        } else {
                            ZhBraceletManager.logInfo("连接----> onConnectBreak---不是从已连接到断开连接，不用处理...");
                        }
                        // Runs for every disconnect report, including one that did not come from
                        // an established connection.
                        ZhBraceletManager.getInstance().handleDisconnect();
                        break;
                    case 1:
                    default:
                        break;
                    case 2:
                        ZhBraceletManager.logInfo(" VelleTecConnectManagement zhBraceletService 连接成功 ---- onConnectSuccess ---> isNeedBind : " + isNeedBind);
                        ZhBraceletManager.logInfo("连接后，是否需要继续绑定设备--->" + isNeedBind);
                        // Drops any work still queued on mainHandler now that the link is up.
                        BleConnectManager.mainHandler.removeCallbacksAndMessages(null);
                        if (isNeedBind) {
                            VelleTecBindManagement management = VelleTecBindManagement.getInstance();
                            HbBleDevice device = ZhBraceletManager.connectedDevice;
                            BindStateListener listener = new BindStateListener(ConnectManager.this);
                            ZhBraceletManager.logObject("开始去绑定设备 --------> ", device);
                            // The retry counter is reset and the listener installed before
                            // retryBind. The bind result code therefore reaches the callback
                            // stored by connectToDevice through BindStateListener.
                            management.bindRetryCount = 0;
                            management.bindState = listener;
                            management.retryBind();
                        } else {
                            // Without a bind request, the device is only asked for its bind state,
                            // with no callback.
                            ControlBleTools.getInstance().requestDeviceBindState(null);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void startConnectAttempt() {
        // On a failed check nothing more happens, because checkBleReady has already reported the
        // failure. Otherwise the link is torn down without failure reporting, which also clears
        // mainHandler, and the connect is posted 1500 ms later.
        if (!checkBleReady()) {
            return;
        }

        onBluetoothStateChanged(false);
        BleConnectManager.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // connectedDevice is read when the task runs. onDisconnected clears mainHandler
                // before nulling the device, so this task does not outlive that.
                ControlBleTools.getInstance().connect(ZhBraceletManager.connectedDevice.deviceName, ZhBraceletManager.connectedDevice.deviceAddress);
                ZhBraceletManager.logInfo("connectDevice");
            }
        }, 1500L);
    }

    @Override
    public void onDisconnected() {
        // Full teardown without failure reporting. It forgets the device and discards the
        // singleton.
        onBluetoothStateChanged(false);
        ZhBraceletManager.connectedDevice = null;
        instance = null;
    }

    @Override
    public void onConnectResult(IntResultCallback intResultCallback) {
        // Auto-connect runs only for a logged-in user with a bound device whose last connect
        // failed. It reuses the cached bind device and does not bind. A logged-out user instead
        // gets a teardown that reports failure.
        if (!DeviceCache.isLogin()) {
            ZhBraceletManager.logWithModel("【提示】用户还未登录，不能自动连接设备");
            onBluetoothStateChanged(true);
        } else if (ConnectCache.isBinded() && ConnectCache.isConnectFail()) {
            ZhBraceletManager.logInfo("正在自动连接中.......");
            onConnectingState();
            connectToDevice(DeviceCache.getBindDevice(), false, intResultCallback);
        } else {
            ZhBraceletManager.logWithModel("【提示】还没绑定设备或者正在连接中，不需要自动连接设备---");
        }
    }

    @Override
    public void onBluetoothStateChanged(boolean reportFailure) {
        // Shared teardown. The sync flag and all queued mainHandler work are cleared before the
        // disconnect. Failure is reported only when asked, and bind management is finished either
        // way.
        DeviceSyncManager.syncing = false;
        BleConnectManager.mainHandler.removeCallbacksAndMessages(null);
        ControlBleTools.getInstance().disconnect();
        if (reportFailure) {
            onConnectFailed();
        }

        VelleTecBindManagement.getInstance().onFinished();
        ZhBraceletManager.logInfo("----断开--- 当前设备连接---并移除监听----> " + reportFailure);
    }

    @Override
    public void startConnAndBind(HbBleDevice connectedDevice, IntResultCallback callback) {
        // Clearing upgrading first lets the upgrade check in checkBleReady pass for an explicit
        // bind request.
        ZhBraceletManager.getInstance().upgrading = false;
        onConnectingState();
        connectToDevice(connectedDevice, true, callback);
    }

    @Override
    public void switchToDevice(final HbBleDevice hbBleDevice, final IntResultCallback intResultCallback) {
        ZhBraceletManager.logObject("ZH---正在切换设备为：", hbBleDevice);
        // A null device fails at once, with 7002 sent to a non-null callback. isSwitching and the
        // handler are left untouched.
        if (hbBleDevice == null) {
            onConnectFailed();
            if (intResultCallback != null) {
                intResultCallback.onResult(7002);
                return;
            }
            return;
        }

        isSwitching = true;
        // Clearing queued tasks before posting means rapid switches keep only the last target. The
        // connect runs 1000 ms later, without binding.
        BleConnectManager.mainHandler.removeCallbacksAndMessages(null);
        BleConnectManager.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectToDevice(hbBleDevice, false, intResultCallback);
            }
        }, 1000L);
    }

    public void connectToDevice(HbBleDevice device, boolean needsBinding, IntResultCallback callback) {
        // The connect timeout is taken from the device controller's timeoutMillis.
        int deviceType = DeviceCommandHandler.getInstance().getDeviceController().timeoutMillis;
        setConnectTimeout(deviceType);
        BleConnectManager.maxRetries = 1;
        ZhBraceletManager.logObject(deviceType + "---正在---首次连接设备 ----> isNeedBind: " + needsBinding, device);

        // The device and callback are stored before checkBleReady. Its null-device check then sees
        // this target, and any failure goes to this request's callback.
        ZhBraceletManager.connectedDevice = device;
        this.callback = callback;
        if (!checkBleReady()) {
            return;
        }

        // retryCount and isNeedBind change only after the checks pass, so a rejected request
        // leaves the previous bind flag in place.
        BleConnectManager.retryCount = 0;
        isNeedBind = needsBinding;
        onConnectingState();
        retryConnect();
    }

    /**
     * Checks, in order, for a running upgrade, Bluetooth switched off and a missing device. The
     * first hit calls onConnectFailed, reports 7002 to the stored callback if there is one and
     * returns false. The callback itself is not cleared here.
     */
    public boolean checkBleReady() {
        if (ZhBraceletManager.getInstance().upgrading) {
            ZhBraceletManager.logWithModel("【提示】设备正在升级...");
            onConnectFailed();
            if (callback != null) {
                callback.onResult(7002);
            }
            return false;
        }

        if (!BleConnectManager.isBluetoothEnabled()) {
            ZhBraceletManager.logWithModel("【提示】蓝牙没有打开");
            onConnectFailed();
            if (callback != null) {
                callback.onResult(7002);
            }

            return false;
        }

        if (ZhBraceletManager.connectedDevice == null) {
            ZhBraceletManager.logWithModel("【提示】连接的设备为空");
            onConnectFailed();
            if (callback != null) {
                callback.onResult(7002);
            }

            return false;
        }

        return true;
    }
}
