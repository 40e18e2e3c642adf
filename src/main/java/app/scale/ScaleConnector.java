/*
 * Routes scale operations to device-specific delegates chosen from the bound device type held in
 * ScaleCache, and reacts to connection events and app-foreground events. The type read at class
 * load, or refreshed into deviceType before construction, decides in the constructor which
 * delegates are used: scaleDevice handles scanning, connecting, binding and data, and baseDevice
 * handles lifecycle callbacks. Every forwarding method does nothing when its delegate is null, and
 * the two getters return fallback objects instead. The single shared instance registers with
 * ConnectManager and EventBus when it is built. Setting needReset makes the next getInstance
 * detach that instance and build a new one, which is the only point where the delegates are chosen
 * again.
 */
package app.scale;

import android.os.Handler;

import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.UnitBean;
import com.tencent.mmkv.MMKV;

import app.ble.scan.DeviceHelper;
import app.util.AppUtils;
import app.connect.ConnectManager;
import app.device.DeviceConnector;
import app.device.DeviceController;
import app.feedback.model.AppForegroundSwitchEvent;
import app.health.weight.task.DeviceDao;
import app.log.AppLogger;
import app.model.DeviceRecord;
import app.scale.connect.ScaleConnectHelper;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.StatusCallback;
import device.watch.settings.DeviceSessionFallback;
import device.watch.settings.WatchSettings;
import scale.cache.ScaleCache;
import scale.type1.ScaleType1ConnBind;
import scale.type1.ScaleType1Device;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScaleConnector implements DeviceConnector, DeviceController, StatusCallback {
    public static ScaleConnector instance;

    public static DeviceConnector scaleDevice;
    public static DeviceController baseDevice;
    public static boolean needReset;
    public static String deviceType;

    static {
        // The bound type is read once when the class loads; autoConnect and setConnectCallback
        // later overwrite it from the cache, but that only affects which delegates a newly
        // constructed instance picks.
        deviceType = ScaleCache.getBindType();
    }

    /**
     * The instance is created lazily. When needReset is set, the old instance is first removed
     * from ConnectManager and EventBus so it stops receiving callbacks, then it is replaced and
     * the flag is cleared. Any exception is printed, and whatever instance is set at that point is
     * returned.
     */
    public synchronized static ScaleConnector getInstance() {
        try {
            if (instance == null) {
                instance = new ScaleConnector();
            } else if (needReset) {
                ConnectManager.getInstance().removeConnectListener(instance);
                if (EventBus.getDefault().isRegistered(instance)) {
                    EventBus.getDefault().unregister(instance);
                }
                instance = null;
                instance = new ScaleConnector();
                needReset = false;
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return instance;
    }

    /**
     * Each construction registers this object as a connect listener and event subscriber; on a
     * reset, getInstance removes the previous one before building a new one.
     */
    public ScaleConnector() {
        new Handler();
        ConnectManager.getInstance().addConnectListener(this);
        // For an unsupported type the delegates are left as they were and are not cleared, so a
        // previous instance's delegates remain in use.
        if (!SelroVikType.isSupport(deviceType)) {
            AppLogger.logTagError("【Scale】", "不支持当前设备类型---> " + deviceType, false);
        } else {
            // Both delegates are cleared before the type check below, so a supported type that
            // matches no branch leaves them null, and every forwarding method then becomes a
            // no-op.
            if (scaleDevice != null) {
                scaleDevice = null;
            }
            if (baseDevice != null) {
                baseDevice = null;
            }
            if (SelroVikType.isScaleSw01Device(deviceType)) {
                scaleDevice = ScaleType1Device.getInstance();
                baseDevice = ScaleType1ConnBind.getInstance();
            }
            // Any scan the freshly selected delegate may have running is stopped as soon as it is
            // chosen.
            if (scaleDevice != null) {
                scaleDevice.stopScan();
            }
        }
        // Unregistering first avoids the exception EventBus throws when a subscriber is registered
        // twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        AppLogger.logTagInfo("【Scale】", "scale连接对象初始化了---" + deviceType, false);
    }

    @Override
    public void stopScan() {
        if (scaleDevice != null) {
            scaleDevice.stopScan();
        }
    }

    @Override
    public void setPaused(boolean bpaused) {
        if (scaleDevice != null) {
            scaleDevice.setPaused(bpaused);
        }
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice device, UpgradeListener listener) {
        if (scaleDevice != null) {
            scaleDevice.upgradeFirmwareFile(device, listener);
        }
    }

    @Override
    public void connectDevice(HbBleDevice device, IntResultCallback callback) {
        if (scaleDevice != null) {
            AppLogger.logTagInfo("【Scale】", "startConnDevice连接对象---> " + scaleDevice.getClass().getName(), false);
            scaleDevice.connectDevice(device, callback);
        }
    }

    @Override
    public void onStatus(int status) {
        if (baseDevice != null) {
            baseDevice.onRelease();
        }
    }

    @Override
    public void release() {
        if (scaleDevice != null) {
            scaleDevice.release();
        }
    }

    @Override
    public void setMeasuring(boolean status) {
        if (scaleDevice != null) {
            scaleDevice.setMeasuring(status);
        }
    }

    @Override
    public void onDataReceived(String weightData, NamedIntCallback callback) {
        if (scaleDevice != null) {
            scaleDevice.onDataReceived(weightData, callback);
        }
    }

    @Override
    public void removeBindCallback(IntResultCallback weightCallback) {
        if (scaleDevice != null) {
            scaleDevice.removeBindCallback(weightCallback);
        }
    }

    @Override
    public WatchSettings getConfig() {
        // Without a delegate, callers still receive a settings object, taken from
        // DeviceSessionFallback defaults.
        return scaleDevice != null ? scaleDevice.getConfig() : DeviceSessionFallback.getDefaultSettings();
    }

    @Override
    public void startConnAndBind(HbBleDevice device, IntResultCallback callback) {
        if (scaleDevice != null) {
            AppLogger.logTagInfo("【Scale】", "startConnAndBind连接对象---> " + scaleDevice.getClass().getName(), false);
            scaleDevice.startConnAndBind(device, callback);
        }
    }

    @Override
    public void setUpgradeCallback(BleScanCallback callback) {
        if (scaleDevice != null) {
            scaleDevice.setUpgradeCallback(callback);
        }
    }

    @Override
    public void onWeightData(UnitBean weightData, NamedIntCallback callback) {
        boolean isValidData = false;
        if (ScaleConnectHelper.isConnected()) {
            isValidData = true;
        } else if (callback != null) {
            callback.onNamedValue(0, "");
        }
        if (isValidData) {
            if (baseDevice != null) {
                baseDevice.onWeightData(weightData, callback);
            }
        } else {
            ScaleCache.saveUnit(weightData);
        }
    }

    @Override
    public void onConnectFailed() {
        if (baseDevice != null) {
            baseDevice.onConnectFailed();
        }
        HbBleDevice deviceRecord = ScaleCache.getBindDevice();
        if (ScaleCache.isDeviceBound() && deviceRecord != null) {
            DeviceDao.getInstance().findDevice(ScaleCache.getLoginUserId(), deviceRecord.deviceAddress, result -> {
                if (result == null) {
                    AppLogger.logTagError("【Scale】", "【注意】当前绑定的设备在数据库已丢失，需要重新插入!", false);
                    DeviceRecord deviceRecord1 = new DeviceRecord();
                    deviceRecord1.isCurrentBind = 1;
                    deviceRecord1.date = String.valueOf(new Date().getTime());
                    deviceRecord1.status = ConnectManager.getInstance().connectState;
                    deviceRecord1.uId = ScaleCache.getLoginUserId();
                    deviceRecord1.d_mac = deviceRecord.deviceAddress;
                    deviceRecord1.d_name = deviceRecord.deviceName;
                    deviceRecord1.d_type = deviceRecord.deviceType;
                    deviceRecord1.isUpLoad = 0;
                    DeviceDao.getInstance().saveDevice(deviceRecord1, null);
                    DeviceHelper.reportBoundDevice(deviceRecord);
                }
            });
        }
    }

    @Override
    public void clearCallbacks() {
        ConnectManager.getInstance().removeConnectListener(this);
        if (scaleDevice != null) {
            scaleDevice.clearCallbacks();
        }
    }

    @Override
    public void onStart() {
        if (baseDevice != null) {
            baseDevice.onStart();
        }
    }

    @Override
    public void onRelease() {
        if (baseDevice != null) {
            baseDevice.onRelease();
        }
    }

    @Override
    public void onTimeout() {
        if (baseDevice != null) {
            baseDevice.onTimeout();
        }
    }

    @Override
    public void onDisconnect() {
        if (baseDevice != null) {
            baseDevice.onDisconnect();
        }
    }

    @Override
    public void setConnectCallback(IntResultCallback connCallback) {
        deviceType = ScaleCache.getBindType();
        AppLogger.logTagInfo("【Scale】", "autoConnect连接对象11---> " + (scaleDevice == null), false);
        if (scaleDevice != null) {
            AppLogger.logTagInfo("【Scale】", "autoConnect连接对象---> " + scaleDevice.getClass().getName(), false);
            scaleDevice.setConnectCallback(connCallback);
        }
    }

    @Override
    public DeviceBaseInfo getDeviceInfo() {
        // When there is no lifecycle delegate, an empty DeviceBaseInfo is returned rather than
        // null.
        return baseDevice != null ? baseDevice.getDeviceInfo() : new DeviceBaseInfo();
    }

    /**
     * The event's contents are not inspected; any foreground-switch event runs this check on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppForeBackgroudSwitchEvent(AppForegroundSwitchEvent event) {
        // This is the elapsed time since the last connect timestamp stored under the user-prefixed
        // key. If no timestamp is stored, the default 0 makes the value the full epoch time, so
        // the 15 s threshold below is always exceeded.
        long lastTime = System.currentTimeMillis() - MMKV.defaultMMKV().getLong(ScaleCache.getUserPrefix() + "connect_last_time", 0);
        int state = ConnectManager.getInstance().connectState;
        AppLogger.logTagInfo("【Scale】", "收到了：app切换到前台通知----, 从上一次的连接时间到现在为： " + lastTime + " ,当前设备状态为：" + state, false);
        // Reconnection is attempted only when the state differs from the value isConnected treats
        // as connected, a device is bound, and more than 15000 ms have passed. For example, a
        // timestamp written 20000 ms ago triggers autoConnect, while one written 10000 ms ago does
        // not.
        if (state != 7000) {
            if (ScaleCache.isDeviceBound() && lastTime > 15 * 1000) {
                AppLogger.logTagInfo("【Scale】", "【提示】：连接中 状态已经超时，主动重新去尝试连接...", false);
                ScaleConnectHelper.autoConnect(null);
            }
        }
    }

}
