/*
 * Static helpers for the bound jump-rope device. Each reads the bound device from MachineCache and
 * delegates to one of three places: the per-device management object from JumpSdkManager,
 * MultipleConnObserve for connection status and listeners, or DeviceInfoManager for the stored
 * entry. The jumping flag lives in JumpSdkManager, and setJumping2 also registers or releases
 * TimeSyncManager to match it.
 */
package app.device.dial;

import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.devices.machine.conn.MultipleConnObserve;
import com.hb.devices.machine.conn.OnMultipleConnListener;

import app.device2.JumpSdkManager;
import time.sync.TimeSyncManager;
import app.log.AppLogger;
import device.callback.ResultCallback;
import app.activity.sync.DeviceEntryConverter;
import app.activity.sync.DeviceInfoManager;

/**
 * 跳绳操作
 *
 */
public class JumpDeviceHelper {

    public static DeviceBaseInfo getBindJumpDeviceInfo() {
        JumpSdkManager gragonSdkManager = JumpSdkManager.getInstance();
        HbBleDevice hbBleDevice = MachineCache.getBindJumpDevice();
        // Each call re-reads the bound jump device, so the result follows whatever MachineCache
        // holds at that moment.
        return gragonSdkManager.getJumpManagement(hbBleDevice).getDeviceBaseInfo(hbBleDevice);
    }

    public static void addConnectListener(OnMultipleConnListener onMultipleConnListener) {
        MultipleConnObserve.getInstance().addConnectListener(onMultipleConnListener);
    }

    public static void queryJumpDevice(String deviceType, ResultCallback<HbBleDevice> callback) {
        final DeviceInfoManager deviceInfoManager = DeviceInfoManager.getInstance();
        // The converter's untyped result is cast to HbBleDevice before it is forwarded; null
        // passes through, and a value of another type would throw ClassCastException.
        DeviceInfoManager.getInstance().queryDevice(DeviceCache.getUserId(), deviceType, new DeviceEntryConverter(deviceInfoManager, new ResultCallback() {
            @Override
            public void onResult(Object o) {
                HbBleDevice entity = (HbBleDevice) o;
                if (null != callback) {
                    callback.onResult(entity);
                }
            }
        }));
    }

    public static int getJumpConnectStatus() {
        HbBleDevice hbBleDevice = MachineCache.getBindJumpDevice();
        return MultipleConnObserve.getInstance().getConnectStatus(hbBleDevice);
    }

    public static String getJumpLogPath() {
        JumpSdkManager gragonSdkManager = JumpSdkManager.getInstance();
        HbBleDevice hbBleDevice = MachineCache.getBindJumpDevice();
        return gragonSdkManager.getJumpManagement(hbBleDevice).getLogPath(hbBleDevice);
    }

    public static boolean isJumpConnected() {
        // Only status 7000 from MultipleConnObserve counts as connected; every other value gives
        // false.
        return getJumpConnectStatus() == 7000;
    }

    public static boolean isJumping2() {
        return JumpSdkManager.getInstance().isJumping();
    }

    public static void setJumping2(boolean jumping2) {
        AppLogger.logInfo("跳绳---是否正在跳绳---> " + jumping2, false);
        JumpSdkManager gragonSdkManager = JumpSdkManager.getInstance();
        gragonSdkManager.setJumping(jumping2);
        // Starting a session registers TimeSyncManager through its instance; ending one calls the
        // static release.
        if (jumping2) {
            TimeSyncManager.getInstance().register();
        } else {
            TimeSyncManager.release();
        }
    }

    public static void startJumpSkip(int skipCount, int trainMin, ResultCallback<Boolean> callback) {
        JumpSdkManager gragonSdkManager = JumpSdkManager.getInstance();
        HbBleDevice hbBleDevice = MachineCache.getBindJumpDevice();
        // The skip count and minutes go to the SDK unchanged, and the callback receives the SDK's
        // Boolean result.
        gragonSdkManager.getJumpManagement(hbBleDevice).startSkip(hbBleDevice, skipCount, trainMin, callback);
    }

    public static void removeConnectListener(OnMultipleConnListener onMultipleConnListener) {
        MultipleConnObserve.getInstance().removeConnectListener(onMultipleConnListener);
    }
}
