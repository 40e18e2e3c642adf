/*
 * Runs BLE connection attempts with a retry limit and a timeout, and records a newly bound device
 * in the caches and the device database. Subclasses supply startConnectAttempt and
 * cancelConnectAttempt. retryConnect starts an attempt and posts a timeout on the main-thread
 * Handler, which calls retryConnect again while ConnectCache reports no connection. Outcomes go to
 * ConnectManager and to the optional callback as 7001 when an attempt starts, 7000 on success and
 * 7002 on failure. The retry fields and the Handler are static, so every instance shares them, and
 * each removeCallbacksAndMessages(null) drops all pending timeouts.
 */
package app.device.connect;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.CloudDialCache;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.cache.UserConfigCache;
import com.hb.devices.event.ForceResSetEvent;
import com.hb.devices.po.DeviceInfoEntry;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.letsfit.LetsfitInfo;

import app.log.AppLogger;
import app.permission.PermissionHelper;
import app.device6.StringUtils;
import app.ui.manager.AppActivityTracker;
import device.callback.IntResultCallback;
import device.callback.ResultCallback;
import app.activity.sync.DeviceInfoManager;
import app.device.enums.BindSource;
import app.ble.scan.AutoReconnect;
import app.ble.scan.DeviceHelper;
import app.device.observer.ConnectManager;
import app.sync.device.HealthSyncHelper;
import app.device.dial.AppHelper;
import app.util.AppUtils;

import java.util.Date;

public abstract class BleConnectManager {
    /**
     * Static, so one counter, limit and timeout are shared by all instances. With the defaults,
     * retryConnect makes at most three attempts of 15000 ms each before it reports failure.
     */
    public static int maxRetries = 3;
    public static int retryCount = 0;
    public static int timeoutMillis = 15000;
    /**
     * Posts the connect timeout. removeCallbacksAndMessages(null) on it also discards any other
     * runnable posted to this Handler.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives 7001, 7000 or 7002. It is set to null after success, after a force reset and in the
     * failure branches of retryConnect, but onConnectFailed on its own leaves it in place.
     */
    public IntResultCallback callback;

    /**
     * Resets the shared limit and timeout for all instances, undoing an earlier setConnectTimeout.
     * retryCount is left as it was.
     */
    public BleConnectManager() {
        maxRetries = 3;
        timeoutMillis = 15000;
    }

    // Re-inserts the record of the bound device when it is missing from the database.
    public static void restoreLostBindRecord() {
        final HbBleDevice bindDevice = DeviceCache.getBindDevice();
        // Returns quietly unless a bind is cached with a non-empty user id and a bound device that
        // has a non-empty address.
        if (!DeviceCache.isBinded() || !StringUtils.isNotEmpty(DeviceCache.getUserId()) || bindDevice == null || !StringUtils.isNotEmpty(bindDevice.deviceAddress))
            return;

        // The lookup is by user id and address and answers asynchronously. Only a null result
        // leads to a new row.
        DeviceInfoManager.getInstance().queryDevice(DeviceCache.getUserId(), bindDevice.deviceAddress, new ResultCallback<DeviceInfoEntry>() {
            @Override
            public void onResult(DeviceInfoEntry storedEntry) {
                if (storedEntry == null) {
                    AppLogger.logError("【注意】当前绑定的设备在数据库已丢失，需要重新插入!", true);
                    DeviceInfoEntry entry = new DeviceInfoEntry();
                    entry.isCurrentBind = 1;
                    entry.date = String.valueOf(new Date().getTime());
                    // Unlike onBindSuccess, which stores 7000, this status is whatever
                    // ConnectCache holds at the time.
                    entry.status = ConnectCache.getConnectStatus();
                    entry.uId = DeviceCache.getUserId();
                    entry.d_mac = bindDevice.deviceAddress;
                    entry.d_name = bindDevice.deviceName;
                    entry.d_type = bindDevice.deviceType;
                    // deviceId and firmwareVersion hold the normalized value, while the ...Comm
                    // fields keep the raw cached value.
                    entry.deviceId = StringUtils.normalize(bindDevice.deviceId);
                    entry.deviceIdComm = bindDevice.deviceId;
                    entry.firmwareVersion = StringUtils.normalize(DeviceCache.getBindDeviceVersion());
                    entry.firmwareVersionComm = DeviceCache.getBindDeviceVersion();
                    entry.isUpLoad = 0;
                    // There is no completion callback, so the restored row triggers no
                    // connect-state notification.
                    DeviceInfoManager.getInstance().insertBoundDevice(entry, null);
                    HealthSyncHelper.reportBoundDevice(bindDevice, 1);
                }
            }
        });
    }

    /**
     * Returns false when the device has no Bluetooth adapter or when the query throws.
     */
    public static boolean isBluetoothEnabled() {
        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter != null) {
                return defaultAdapter.isEnabled();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isOnCaptureScreen() {
        Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        // Matches the current activity's class name case-insensitively. The error log is written
        // only on a match.
        if (activity == null || !activity.getClass().getName().equalsIgnoreCase("com.brirenia.zxinglibrary.android.CaptureActivity"))
            return false;
        AppLogger.logError("【注意】App处于扫码界面---", true);
        return true;
    }

    public static void reportPageEvent(String str) {
        // For example, "scan" is logged as "8200_scan".
        AppHelper.logDeviceErrorCode("8200_" + str);
    }

    public static void reportBluetoothSwitch(boolean isEnabled) {
        // true logs 8005; false logs 8004.
        AppHelper.logDeviceError(isEnabled ? 8005 : 8004);
    }

    public abstract void cancelConnectAttempt();

    /**
     * Records a freshly bound device, then finishes the connect through a chain. The database
     * insert's callback sends connect state 7000 with a BindSuccessCallback, which then calls
     * onConnectSuccess. isBind gates only the notification reset.
     */
    public void onBindSuccess(HbBleDevice hbBleDevice, boolean isBind) {
        // A null device is treated as a failed connect, and the callback is not cleared on this
        // path.
        if (hbBleDevice == null) {
            AppLogger.logError("bindSucFun---device对象为空-------", true);
            onConnectFailed();
            return;
        }
        AppHelper.logAnalyticsEventString(AppUtils.newBuilderFromString("APP设备").append(hbBleDevice.getDeviceType()).toString(), "配对成功", "配对成功");
        // Cancels any pending retryConnect timeout so it cannot start another attempt after the
        // bind.
        mainHandler.removeCallbacksAndMessages(null);
        // The type checked here is read before saveBindDevice below stores this device's type.
        if (isBind && !SelroVikType.isIDooDevice(DeviceCache.getBindDeviceType()) && !SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
            DeviceCache.saveAllNotifyStatus(false);
        }
        UserConfigCache.addSeriesListItem(0);
        DeviceCache.saveBindDeviceTime(System.currentTimeMillis());
        // Writes nothing if the device's address or type is empty, but the steps below still run.
        saveBindDevice(hbBleDevice);
        DeviceCache.setDeviceFragmentSelectInfo(hbBleDevice);
        // Runs after insertBoundDevice completes; its Boolean argument is ignored.
        ResultCallback<Boolean> connectStateCallback = new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean bool) {
                ConnectManager.getInstance().notifyConnectState(7000, new BindSuccessCallback(BleConnectManager.this));
            }
        };
        DeviceInfoEntry deviceInfoEntry = new DeviceInfoEntry();
        deviceInfoEntry.isCurrentBind = 1;
        deviceInfoEntry.date = String.valueOf(new Date().getTime());
        // Stored as 7000 whatever ConnectCache currently holds.
        deviceInfoEntry.status = 7000;
        deviceInfoEntry.uId = DeviceCache.getUserId();
        deviceInfoEntry.d_mac = hbBleDevice.deviceAddress;
        deviceInfoEntry.d_name = hbBleDevice.deviceName;
        deviceInfoEntry.d_type = hbBleDevice.deviceType;
        deviceInfoEntry.deviceId = StringUtils.normalize(hbBleDevice.deviceId);
        deviceInfoEntry.deviceIdComm = hbBleDevice.deviceId;
        // Reads the version that saveBindDevice just cached from hbBleDevice.version, when that
        // save ran.
        deviceInfoEntry.firmwareVersion = StringUtils.normalize(DeviceCache.getBindDeviceVersion());
        deviceInfoEntry.firmwareVersionComm = DeviceCache.getBindDeviceVersion();
        deviceInfoEntry.isUpLoad = 0;
        DeviceInfoManager.getInstance().insertBoundDevice(deviceInfoEntry, connectStateCallback);
        DeviceCache.saveExistHealthyData(true);
        CloudDialCache.setIsCompatibleOldData(false);
        CloudDialCache.setIsRequestCloudData(false);
        DeviceSetCache.initWeatherData();
    }

    /**
     * Ends a connect. It resets the retry count so the next retryConnect starts at attempt one,
     * clears timeouts and notifies 7000. It answers the callback once and drops it, then repairs a
     * missing database row and stops automatic reconnection.
     */
    public void onConnectSuccess() {
        AppLogger.logInfo("连接成功，发送通知", false);
        retryCount = 0;
        mainHandler.removeCallbacksAndMessages(null);
        ConnectManager.getInstance().notifyConnectState(7000, null);
        IntResultCallback intResultCallback = this.callback;
        if (intResultCallback != null) {
            intResultCallback.onResult(7000);
            this.callback = null;
        }
        restoreLostBindRecord();
        AutoReconnect.cancelReconnect();
    }

    public void onConnectingState() {
        ConnectManager.getInstance().notifyConnectState(7001, null);
        IntResultCallback intResultCallback = this.callback;
        // The callback is kept because a final 7000 or 7002 still has to reach it.
        if (intResultCallback != null) {
            intResultCallback.onResult(7001);
        }
    }

    /**
     * Stops reconnects and timeouts. The callback is dropped without being told any result.
     */
    public void onForceResetRequired(BindSource bindSource) {
        EventBus.getDefault().post(new ForceResSetEvent(bindSource));
        AutoReconnect.cancelReconnect();
        mainHandler.removeCallbacksAndMessages(null);
        this.callback = null;
    }

    // Starts another connect attempt guarded by a timeout, or reports failure once maxRetries is reached.
    public void retryConnect() {
        // Clears the previous timeout first, so at most one is pending.
        mainHandler.removeCallbacksAndMessages(null);
        // Trace with maxRetries 3: calls one to three raise retryCount to 1, 2 and 3, and each
        // starts an attempt; the fourth call sees 3 >= 3 and fails. retryCount is reset only in
        // onConnectSuccess, so after this it stays at the limit and a further call fails at once
        // unless retryCount is set back to 0.
        if (retryCount >= maxRetries) {
            AppLogger.logInfo(AppUtils.newBuilderFromString("连接【重试 ").append(retryCount).append(" 完成】，连接失败，回调结果").toString(), true);
            AppHelper.logDeviceError(8100);
            cancelConnectAttempt();
            onConnectFailed();
            this.callback = null;
            return;
        }

        // Counted before the attempt, so the log shows 1 for the first try.
        retryCount++;
        AppLogger.logInfo(AppUtils.newBuilderFromString("正在【连接】，当前重连次数为：").append(retryCount).toString(), false);
        onConnectingState();
        // The Bluetooth permission check is made only on Android 12 (API 31) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionHelper.needsPermissionRequest(AppActivityTracker.getInstance().getCurrentActivity(), PermissionHelper.bluetoothPermissions, false)) {
            AppLogger.logInfo("正在【连接】，没有蓝牙权限，返回连接失败", false);
            cancelConnectAttempt();
            onConnectFailed();
            this.callback = null;
            // Forcing the count to the limit makes a later retryConnect fail immediately instead
            // of trying again without permission.
            retryCount = maxRetries;
            return;
        }

        startConnectAttempt();
        // The delay is the timeoutMillis value at posting time. When it fires and ConnectCache is
        // still disconnected, it logs 8101 and re-enters retryConnect for the next attempt or the
        // final failure.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ConnectCache.isConnected()) {
                    AppHelper.logDeviceError(8101);
                    AppLogger.logInfo("设备----连接超时了------> " + BleConnectManager.timeoutMillis, true);
                    retryConnect();
                }
            }
        }, timeoutMillis);
    }

    public abstract void startConnectAttempt();

    /**
     * Clears timeouts and reports 7002. Callers decide whether to drop the callback afterwards.
     */
    public void onConnectFailed() {
        mainHandler.removeCallbacksAndMessages(null);
        ConnectManager.getInstance().notifyConnectState(7002, null);
        AppLogger.logInfo("返回连接失败", false);
        IntResultCallback intResultCallback = this.callback;
        if (intResultCallback != null) {
            intResultCallback.onResult(7002);
        }
    }

    /**
     * Affects all instances. For example, 10000 gives up to three attempts of 10 s each, since the
     * limit is forced back to 3.
     */
    public void setConnectTimeout(int timeout) {
        maxRetries = 3;
        timeoutMillis = timeout;
    }

    public void saveBindDevice(HbBleDevice hbBleDevice) {
        // Only a device with a non-empty address and type is saved; otherwise the method does
        // nothing.
        if (hbBleDevice != null && !TextUtils.isEmpty(hbBleDevice.deviceAddress) && !TextUtils.isEmpty(hbBleDevice.deviceType)) {
            DeviceCache.saveIsBind(true);
            DeviceCache.saveBindDeviceVersion(hbBleDevice.version);
            DeviceCache.saveBindName(hbBleDevice.getDeviceName());
            DeviceCache.saveBindMac(hbBleDevice.getDeviceAddress());
            DeviceCache.saveBindDeviceId(hbBleDevice.getDeviceId());
            DeviceCache.saveBindDeviceType(hbBleDevice.getDeviceType());
            DeviceCache.saveBindDevice(hbBleDevice);
            // Also mirrors the type into the static LetsfitInfo.bindDeviceType.
            LetsfitInfo.bindDeviceType = hbBleDevice.getDeviceType();
            DeviceHelper.logObject("保存绑定的mac地址--->", hbBleDevice, false);
        }
    }
}
