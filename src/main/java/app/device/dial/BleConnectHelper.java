/*
 * Static entry points for Bluetooth device work: auto-connect, scanning, binding and unbinding,
 * firmware file removal and listener registration. The jump-rope type goes to JumpSdkManager, and
 * other devices go through DeviceManager and its current DeviceManagerBase. Scan state is shared
 * through static fields: scanDevices sets scanning and deviceListCallback, and autoConnect refuses
 * to run while scanning is true. Bind and settings data are read from and written to DeviceCache,
 * ConnectCache, DeviceSetCache and MachineCache.
 */
package app.device.dial;

import android.os.Build;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.devices.po.DeviceInfoEntry;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.file.FileUtil;

import app.device2.AutoConnectCallback;
import app.device2.DeviceManager;
import app.device2.JumpSdkManager;
import app.log.AppLogger;
import app.permission.PermissionHelper;
import app.device6.StringUtils;
import app.common.CommonUtil;
import app.ui.manager.AppActivityTracker;
import app.device.control.DeviceApiBase;
import app.device.control.DeviceManagerBase;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.callback.StatusCallback;
import app.device.observer.ConnectManager;
import app.activity.sync.DeviceInfoManager;
import device.data.sync.LocalDeviceListTask;
import app.device.enums.ConnectType;
import app.sport.SportTypeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 连接操作
 */
public class BleConnectHelper {
    /**
     * Receiver for non-jump scan results. The scan listener reads this field when results arrive
     * rather than the captured argument, so replacing or clearing it redirects or drops later
     * results.
     */
    public static ResultCallback<List<HbBleDevice>> deviceListCallback;
    /**
     * Set to true when a non-jump scan starts; while it is true, autoConnect returns at once.
     */
    public static boolean scanning = false;
    /**
     * Single slot for a connect result callback; addConnectCallback overwrites any earlier one.
     */
    public static IntResultCallback connectCallback;


    /**
     * Does nothing unless logged in. With a bound device, a failed earlier connect passes type and
     * callback to DeviceManager.setConnectParam, and a connected IDoo-type device gets a full data
     * sync. With no bound device, connecting is turned off through setConnectEnabled(false).
     */
    public static void autoConnect(ConnectType type, IntResultCallback callback) {
        // 正在扫描，不进行自动连接
        if (scanning) {
            AppLogger.logError("【提示】正在进行扫描，不去自动连接设备!", true);
            return;
        }

        boolean login = DeviceCache.isLogin();
        AppLogger.logInfo("autoConnect 是否已经登录---> login: " + login + ", isBind : " + ConnectCache.isBinded() + ", " + ConnectCache.isConnectFail(), false);

        if (login) {
            if (ConnectCache.isBinded()) {
                if (ConnectCache.isConnectFail()) {
                    DeviceManager.getInstance().setConnectParam(type, callback);
                }

                // This check runs even after the failed-connect branch, so both can apply in one
                // call; syncAllData gets a null callback, so its outcome is not reported back.
                if (ConnectCache.isConnected() && SelroVikType.isIDooDevice(DeviceCache.getBindDeviceType())) {
                    AppLogger.logInfo("【提示】IDoo设备，在已连接状态的同步前去设置时间", false);
                    DeviceManager.getInstance().syncAllData(null);
                }
            } else {
                DeviceManager.getInstance().setConnectEnabled(false);
            }
        } else {
            AppLogger.logError("【提示】没有登录或者没有绑定设备----", true);
        }
    }

    public static void addConnectCallback(IntResultCallback callback) {
        connectCallback = callback;
    }

    /** Clears the connect callback only if it is still this one. */
    public static void removeConnectCallback(IntResultCallback callback) {
        if (connectCallback == callback) {
            connectCallback = null;
        }
    }

    /** Clears the scan result callback only if it is still this one, so a newer scan's is kept. */
    public static void removeScanCallback(ResultCallback<List<HbBleDevice>> callback) {
        if (deviceListCallback == callback) {
            deviceListCallback = null;
        }
    }

    /**
     * 添加连接监听
     */
    public static void addConnectListener(StatusCallback connectListener) {
        ConnectManager.getInstance().addConnectListener(connectListener);
    }

    /**
     * 删除固件
     */
    public static void deleteFirmware(final String deviceType) {
        // Spaces are stripped from the type, so "AB 12" gives the folder Firmware_AB12; the file
        // name passed with it depends on the device family, and firmware.zip is the fallback.
        String firmwareDirName = "Firmware_" + deviceType.replace(" ", "");
        if (SelroVikType.isIDooDevice(deviceType)) {
            FileUtil.deleteFile(firmwareDirName, SportTypeUtils.getFirmwarePath("firmware.zip"));
        } else if (SelroVikType.isIW1Device(deviceType)) {
            FileUtil.deleteFile(firmwareDirName, SportTypeUtils.getFirmwarePath("firmware.lsf"));
        } else if (SportTypeUtils.isLs212Device(deviceType)) {
            FileUtil.deleteFile(firmwareDirName, SportTypeUtils.getFirmwarePath("LS212-B_20201103.bin"));
        } else if (SelroVikType.isWoLaiJump(deviceType)) {
            FileUtil.deleteFile(firmwareDirName, SportTypeUtils.getFirmwarePath("firmware.zip"));
        } else {
            FileUtil.deleteFile(firmwareDirName, SportTypeUtils.getFirmwarePath("firmware.zip"));
        }
    }

    /**
     * 停止扫描
     */
    public static void stopScanning() {
        // getInstance runs before the static currentDevice field is read; when that field is null,
        // nothing is stopped.
        DeviceManager.getInstance();
        DeviceManagerBase bleClient = DeviceManager.currentDevice;
        if (bleClient != null) {
            bleClient.stopScan();
        }
    }

    /**
     * 刷新绑定的设备
     */
    public static void refreshBindDevice() {
        // The value returned by getBindDevice is discarded. After connecting is turned off, jump
        // devices for the current user are queried with an AutoConnectCallback as the receiver.
        DeviceCache.getBindDevice();
        enableAutoConnect();

        JumpSdkManager jumpSdkManager = JumpSdkManager.getInstance();
        DeviceInfoManager.getInstance().queryJumpDevices(DeviceCache.getUserId(), new AutoConnectCallback(jumpSdkManager));
    }

    public static void enableAutoConnect() {
        // the flag setConnectEnabled writes is the transfer's (isUpgrading): connects wait while it is up
        DeviceManager.getInstance().setConnectEnabled(false);
    }

    public static HbBleDevice getDeviceByType(String deviceType) {
        // The literal type gets an empty HbBleDevice, jump types get the bound jump device from
        // MachineCache, and every other type gets the bound device from DeviceCache.
        if ("GBF-2008-BF".equals(deviceType)) {
            return new HbBleDevice();
        } else if (SelroVikType.isWoLaiJump(deviceType)) {
            return MachineCache.getBindJumpDevice();
        } else {
            return DeviceCache.getBindDevice();
        }
    }

    /**
     * 从本地数据库查询用户当前绑定的设备
     */
    public static void queryDeviceEntries(String uId, ResultCallback<List<DeviceInfoEntry>> callback) {
        DeviceInfoManager deviceInfoManager = DeviceInfoManager.getInstance();
        // The lookup is queued through CommonUtil.runAsyncFlow inside a LocalDeviceListTask that
        // carries the callback.
        CommonUtil.runAsyncFlow(DeviceInfoManager.class, new LocalDeviceListTask(deviceInfoManager, uId, callback));
    }

    public static long getBindDeviceTimeOrInit() {
        // A stored time of zero or less is treated as unset, so the current time is saved and
        // returned; later calls return that saved value.
        long bindTime = DeviceCache.getBindDeviceTime();
        if (bindTime <= 0L) {
            bindTime = System.currentTimeMillis();
            DeviceCache.saveBindDeviceTime(bindTime);
        }

        return bindTime;
    }

    public static boolean isConnectionActive() {
        // A dial or firmware push to the device is running.
        return DeviceManager.getInstance().isUpgrading();
    }

    /**
     * 去掉以及绑定过的设备
     *
     * @param list 一个或者多个设备
     */
    public static void removeBoundDevice(List<HbBleDevice> list) {
        // The list is changed in place through its iterator, so it must support removal. Nothing
        // is removed when no device is bound, the bound MAC is empty, or the list is empty.
        // Matching ignores case, so aa:bb and AA:BB are equal.
        if (!DeviceCache.isBinded()) {
            return;
        }

        String bindMac = DeviceCache.getBindMac();
        if (StringUtils.isEmpty(bindMac)) {
            return;
        }

        if (CommonUtil.isNotEmptyList(list)) {
            Iterator<HbBleDevice> iterator = list.iterator();
            while (iterator.hasNext()) {
                HbBleDevice hbBleDevice = iterator.next();
                if (hbBleDevice.getDeviceAddress().equalsIgnoreCase(bindMac)) {
                    iterator.remove();
                }
            }
        }
    }

    public static void setScanEnabled(boolean status) {
        // Turning scanning off also clears the state of the auxiliary device object when one
        // exists; turning it on only sets the flag.
        DeviceManager.getInstance().setScanEnabled(status);
        if (!status) {
            DeviceManager.getInstance();
            DeviceApiBase bleController = DeviceManager.auxDevice;
            if (bleController != null) {
                bleController.clearState();
            }
        }
    }

    /**
     * 扫描设备
     */
    public static void scanDevices(final String deviceType, final ResultCallback<List<HbBleDevice>> callback) {
        // From Android 12 (S) on, scanning needs the Bluetooth runtime permissions. Without them,
        // null is reported to the callback passed in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // needsPermissionRequest gets the current activity and the Bluetooth permission set; a
            // true result ends the scan attempt here.
            if (PermissionHelper.needsPermissionRequest(AppActivityTracker.getInstance().getCurrentActivity(), PermissionHelper.bluetoothPermissions, false)) {
                if (null != callback) {
                    callback.onResult(null);
                }
                return;
            }
        }

        // 跳绳设备
        if (SelroVikType.isWoLaiJump(deviceType)) {
            // Jump results go straight to the given callback, with no bound-device removal or type
            // filter, and scanning and deviceListCallback are left unchanged.
            JumpSdkManager.getInstance().startScan(deviceType, new BleScanCallback() {

                @Override
                public void onDevicesUpdated(List<HbBleDevice> list) {

                }

                @Override
                public void onDevicesFound(List<HbBleDevice> list) {
                    if (null != callback) {
                        callback.onResult(list);
                    }
                }

                @Override
                public void onScanFinished() {

                }
            });
        } else {
            // Both fields are set before the listener is added, so a first batch delivered during
            // addScanListener already reaches this callback.
            scanning = true;
            deviceListCallback = callback;

            // 其余蓝牙设备
            DeviceManager.getInstance().addScanListener(new BleScanCallback() {

                @Override
                public void onDevicesUpdated(List<HbBleDevice> list) {

                }

                @Override
                public void onDevicesFound(List<HbBleDevice> list) {
                    // The bound device is dropped first. A non-empty deviceType then keeps only
                    // devices whose type starts with it, so a filter of "AB" keeps "AB-3" but not
                    // "XAB".
                    removeBoundDevice(list);

                    if (StringUtils.isNotEmpty(deviceType)) {
                        List<HbBleDevice> newList = new ArrayList<>();
                        for (HbBleDevice hbBleDevice : list) {
                            if (hbBleDevice.deviceType.startsWith(deviceType)) {
                                newList.add(hbBleDevice);
                            }
                        }

                        // The static field is read here rather than the captured callback, so
                        // removeScanCallback stops delivery from this listener.
                        if (null != deviceListCallback) {
                            deviceListCallback.onResult(newList);
                        }

                    } else {
                        if (null != deviceListCallback) {
                            deviceListCallback.onResult(list);
                        }
                    }
                }

                @Override
                public void onScanFinished() {

                }
            });
        }
    }

    public static void unbindDevice(final HbBleDevice device, final NamedIntCallback callback) {
        AppLogger.logJson("调用解绑设备---> ", device, false);
        String deviceType = device.deviceType;
        // For jump devices on Android 12 or later without Bluetooth permissions, the callback gets
        // 1 with an empty name and the local bind data is cleared without contacting the device;
        // otherwise the jump SDK performs the unbind.
        if (SelroVikType.isWoLaiJump(deviceType)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (PermissionHelper.needsPermissionRequest(AppActivityTracker.getInstance().getCurrentActivity(), PermissionHelper.bluetoothPermissions, false)) {
                    if (null != callback) {
                        callback.onNamedValue(1, "");
                    }

                    //直接把绑定的信息清理掉
                    MachineCache.onBindAction();

                    //删除绑定的设备mac---本地数据库
                    final DeviceInfoManager deviceInfoManager = DeviceInfoManager.getInstance();
                    // A null callback is passed, so the result of the deletion is not awaited.
                    deviceInfoManager.deleteLocalDevice(DeviceCache.getUserId(), device.deviceAddress, null);
                    return;
                }
            }

            JumpSdkManager gragonSdkManager = JumpSdkManager.getInstance();
            gragonSdkManager.getJumpManagement(device).unBind(device, callback);
        } else {
            AppLogger.logInfo("调用解绑设备---", false);
            DeviceManager.getInstance();
            // For other devices, the bound MAC from DeviceCache and the callback are handed to the
            // current client; with no client, the callback is never called. Notification flags,
            // alarms, reminders and time-setting state are reset either way.
            String bindMac = DeviceCache.getBindMac();
            DeviceManagerBase bleClient = DeviceManager.currentDevice;
            if (bleClient != null) {
                bleClient.bindDevice(bindMac, callback);
            }

            DeviceCache.saveAllNotifyStatus(false);

            //清理所有的配置信息
            DeviceSetCache.deleteAllAlarm();
            DeviceSetCache.deleteNotDisturb();
            DeviceSetCache.deleteLongSitNotice();
            DeviceSetCache.deleteDrinkWater();
            DeviceSetCache.deleteMenstrualPeriod();//生理期
            DeviceSetCache.saveFinePhoneStatus(false);

            //设置时间
            DeviceSetCache.setDeviceIsSettingTime(0L);
            DeviceSetCache.setDeviceIsSetting(false);
            DeviceSetCache.setDeviceIsGetConfig(false);
        }
    }

    /**
     * 删除连接监听
     */
    public static void removeConnectListener(StatusCallback connectListener) {
        ConnectManager.getInstance().removeConnectListener(connectListener);
    }
}
