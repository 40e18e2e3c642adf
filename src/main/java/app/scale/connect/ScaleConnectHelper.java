/*
 * Static helpers that feed scale operations into the ScaleConnector singleton and read connection
 * state from ConnectManager. autoConnect requires a logged-in user and a bound device, and
 * otherwise pauses the connector. Scanning keeps one shared static scanCallback: scanDevices
 * installs a filtering BleScanCallback that reads this field on every delivery, so
 * removeScanCallback can stop results without uninstalling the scan callback.
 */
package app.scale.connect;

import com.hb.devices.bo.HbBleDevice;

import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.connect.ConnectManager;
import app.device6.StringUtils;
import app.health.weight.task.DeviceDao;
import app.health.weight.task.QueryDeviceInfoAction;
import app.log.AppLogger;
import app.model.DeviceRecord;
import app.scale.ScaleConnector;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.callback.StatusCallback;
import scale.cache.ScaleCache;

import java.util.ArrayList;
import java.util.List;

public class ScaleConnectHelper {

    public static ResultCallback<List<HbBleDevice>> scanCallback;

    /**
     * Both a non-empty login id and a bound device are required; otherwise the connector is
     * paused. deviceType is refreshed before getInstance, so an instance built here picks
     * delegates for the current bound type. The callback is handed on only when
     * DeviceHelper.isSpecialDevice is true, so in the other case connCallback is never invoked.
     */
    public static void autoConnect(IntResultCallback connCallback) {
        boolean isDeviceAvailable;
        boolean isLoggedIn = !StringUtils.isEmpty(ScaleCache.getLoginUserId());
        AppLogger.logTagInfo("【Scale】", "autoConnect 是否已经登录scale---> login: " + isLoggedIn + ", isBind : " + ScaleCache.isDeviceBound() + ", " + DeviceHelper.isSpecialDevice() + "," + (ConnectManager.getInstance().connectState == 7000), false);
        if (isLoggedIn && ScaleCache.isDeviceBound()) {
            isDeviceAvailable = true;
        } else {
            AppLogger.logTagError("【Scale】", "【提示】没有登录或者没有绑定设备，自动断开连接autoConnect!", false);
            disconnectDevice();
            isDeviceAvailable = false;
        }

        if (isDeviceAvailable) {
            ScaleConnector.deviceType = ScaleCache.getBindType();
            if (DeviceHelper.isSpecialDevice()) {
                ScaleConnector.getInstance().setConnectCallback(connCallback);
            }
        }
    }

    public static void addConnectListener(StatusCallback connectListener) {
        ConnectManager.getInstance().addConnectListener(connectListener);
    }

    /**
     * Disconnecting here means pausing the connector's delegate, not releasing it.
     */
    public static void disconnectDevice() {
        ScaleConnector.getInstance().setPaused(true);
    }

    public static void queryBindList(String userId, ResultCallback<List<DeviceRecord>> callback) {
        DeviceDao dao = DeviceDao.getInstance();
        // The query runs asynchronously under the DeviceDao key, and its results reach the caller
        // through QueryDeviceInfoAction.
        CommonUtil.runAsyncFlow(DeviceDao.class, new QueryDeviceInfoAction(dao, userId, callback));
    }

    public static int getConnectState() {
        return ConnectManager.getInstance().connectState;
    }

    public static boolean isConnected() {
        // ScaleConnector.onWeightData also relies on this check to decide between forwarding and
        // caching.
        return ConnectManager.getInstance().connectState == 7000;
    }

    public static void removeScanCallback(ResultCallback<List<HbBleDevice>> callback) {
        // The comparison is by reference, so a caller holding an older callback cannot clear one
        // installed by a newer scan.
        if (scanCallback == callback) {
            scanCallback = null;
        }
    }

    public static void setScanning(boolean scanning) {
        ScaleConnector.getInstance().setMeasuring(scanning);
    }

    public static void scanDevices(String deviceType, ResultCallback<List<HbBleDevice>> callback) {
        // The listener is read from this static field on each delivery rather than captured from
        // the parameter, so a later scan or removeScanCallback changes where results go.
        scanCallback = callback;
        ScaleConnector.getInstance().setUpgradeCallback(new BleScanCallback() {
            @Override
            public void onDevicesFound(List<HbBleDevice> devices) {
                List<HbBleDevice> result;
                ResultCallback<List<HbBleDevice>> listener;
                if (StringUtils.isNotEmpty(deviceType)) {
                    //只保留指定类型的设备
                    List<HbBleDevice> filtered = new ArrayList<>();
                    for (HbBleDevice device : devices) {
                        // The match ignores case, so a filter of "abc" keeps a device whose type
                        // is "ABC". A device with a null type fails equalsIgnoreCase and is
                        // dropped. An empty filtered list is still delivered.
                        if (deviceType.equalsIgnoreCase(device.deviceType)) {
                            filtered.add(device);
                        }
                    }
                    listener = scanCallback;
                    if (listener == null) {
                        return;
                    }
                    result = filtered;
                } else {
                    listener = scanCallback;
                    if (listener == null) {
                        return;
                    }
                    result = devices;
                }
                listener.onResult(result);
            }

            @Override
            public void onDevicesUpdated(List<HbBleDevice> devices) {

            }

            @Override
            public void onScanFinished() {

            }
        });
    }

    public static void bindCurrentDevice(NamedIntCallback callback) {
        // The bound MAC address from the cache is what gets passed as the data string.
        ScaleConnector.getInstance().onDataReceived(ScaleCache.getBindMac(), callback);
    }

    public static void removeConnectListener(StatusCallback connectListener) {
        ConnectManager.getInstance().removeConnectListener(connectListener);
    }

}
