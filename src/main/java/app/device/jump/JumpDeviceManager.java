/*
 * Drives a jump-rope device through the shared ICDeviceManager SDK. Initialization installs one
 * JumpDeviceDelegate and the cached user profile. Scans feed a reusable JumpScanDelegate and stop
 * after five seconds. Connect, bind and switch all go through connectDevice, which configures a
 * single lazily created JumpMachineConnect after a one-second delay. Skip control, unbind,
 * disconnect and firmware upgrade convert the HbBleDevice with CalendarSchemeFactory.toICDevice
 * and report SDK results through the caller's callbacks. The inherited isUpdating flag is cleared
 * on init and disconnect, and stays true from the start of an upgrade until its listener reports a
 * terminal outcome.
 */
package app.device.jump;

import cn.galvilio.icdevicemanager.ICDeviceManager;
import cn.galvilio.icdevicemanager.ICDeviceManagerSettingManager;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.model.other.ICDeviceManagerConfig;

import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.DeviceUseInfo;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.devices.machine.conn.BaseMachineConnect;
import com.hb.devices.machine.jump.BaseJumpManagement;

import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;

import device.watch.settings.WatchSettings;

import app.account2.UserProfile;
import app.action.ActionSource;
import app.action.ActionTask;
import app.activity.sync.DeviceInfoManager;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.sport.SportTypeUtils;
import app.device.util.CalendarSchemeFactory;

import jump.connect.DisconnectCallback;
import jump.connect.DisconnectOthersCallback;
import jump.connect.JumpDeviceDelegate;
import jump.connect.JumpMachineConnect;
import jump.connect.JumpScanDelegate;
import jump.connect.ScanStopTask;
import jump.connect.UnbindCallback;

/**
 * 产品管理的管理类，管理产品的生命周期和方法
 */
public class JumpDeviceManager extends BaseJumpManagement {

    /**
     * Process-wide singleton slot. getInstance fills it lazily, and onDestroy resets it to null so
     * the next getInstance builds a fresh manager.
     */
    public static JumpDeviceManager instance;

    /**
     * Created on the first startScan and reused afterwards. stopScan does nothing while it is
     * still null.
     */
    public JumpScanDelegate scanner;
    /**
     * Single connection object shared by every connect, disconnect and unbind call. Reach it
     * through getConnector so it is created on demand.
     */
    public JumpMachineConnect connector;

    public JumpDeviceManager() {
        // A new manager starts with no firmware upgrade in progress.
        isUpdating = false;
    }

    public static JumpDeviceManager getInstance() {
        if (instance == null) {
            instance = new JumpDeviceManager();
        }
        return instance;
    }

    /**
     * Reconnect path into connectDevice, flagged as neither a first bind nor a device switch.
     */
    @Override
    public void autoConnect(HbBleDevice deviceInfo, IntResultCallback callback) {
        connectDevice(deviceInfo, false, false, callback);
    }

    public JumpMachineConnect getConnector() {
        if (connector == null) {
            connector = new JumpMachineConnect();
        }
        return connector;
    }

    /**
     * Shared by autoConnect (false, false), startConnAndBind (true, false) and switchToDevice
     * (false, true). On the early return the callback is never invoked. Otherwise the connector is
     * pointed at the device immediately, the current user's jump devices are queried so
     * DisconnectOthersCallback can act on them, and the real connection starts one second later.
     */
    public final void connectDevice(HbBleDevice device, boolean isFirstBind, boolean isSwitch, IntResultCallback callback){
        //已连接则不再连接
        if (device.connStatus == 7000) {
            return;
        }
        //设置表系列
        device.seriesType = 2;
        // Set right away so the connector already targets this device while the delayed task is
        // pending. The task assigns it again after initParam.
        getConnector().deviceInfo = device;

        JumpMachineConnect machineConnect = getConnector();
        // Asynchronous: the query result goes to DisconnectOthersCallback together with this
        // connector and device, not back to this method.
        DeviceInfoManager.getInstance().queryJumpDevices(DeviceCache.getUserId(), new DisconnectOthersCallback(machineConnect, device, null));

        // 延时1s去连接
        CommonUtil.runDelayedSeconds(1, new ActionTask() {
            @Override
            public void doAction(ActionSource actionSource) {
                AppLogger.logJson("跳绳-JR02---去连接--->", device, true);
                // initParam is called before the fields below are set, so whatever it resets
                // cannot overwrite this call's flags and callback.
                getConnector().initParam();
                BaseMachineConnect connect = getConnector();
                connect.deviceInfo = device;
                connect.isFirstBind = isFirstBind;
                connect.isSwitch = isSwitch;
                connect.callBack = callback;
                connect.startConnectAction();
            }
        });
    }

    /**
     * Clears the upgrade flag, then asks the SDK to remove the device. DisconnectCallback receives
     * the outcome along with the connector.
     */
    @Override
    public void disConnect(HbBleDevice deviceInfo, IntResultCallback callback) {
        isUpdating = false;
        JumpMachineConnect machineConnect = getConnector();
        AppLogger.logJson("跳绳-JR02---断开连接----> ", deviceInfo, false);
        DisconnectCallback disconnectCallback = new DisconnectCallback(machineConnect, deviceInfo);
        ICDeviceManager.shared().removeDevice(CalendarSchemeFactory.toICDevice(deviceInfo), disconnectCallback);
    }

    /**
     * A null device yields an empty DeviceBaseInfo rather than null.
     */
    @Override
    public DeviceBaseInfo getDeviceBaseInfo(HbBleDevice device) {
        //获取设备对应的基本信息
        DeviceBaseInfo baseInfo = new DeviceBaseInfo();
        if (device == null) {
            return baseInfo;
        }
        baseInfo.d_mac = device.deviceAddress;
        baseInfo.d_name = device.deviceName;
        baseInfo.d_type = device.deviceType;
        baseInfo.deviceId = device.deviceId;
        // Takes the higher of the cached level and the latest level held in
        // JumpDeviceDelegate.batteryLevel. For example, 40 and 65 give 65, so a zero in one source
        // never lowers the other.
        baseInfo.energe = Math.max(device.energe, JumpDeviceDelegate.batteryLevel) ;
        baseInfo.firmwareVersion = device.version;
        return baseInfo;
    }

    /**
     * The path comes from the SDK and is the same for any device argument.
     */
    @Override
    public String getLogPath(HbBleDevice deviceInfo) {
        //收集产品的日志
        String logPath = ICDeviceManager.shared().getLogPath();
        AppLogger.logInfo("跳绳-JR02---日志文件路径---> " + logPath, false);
        return logPath;
    }

    /**
     * Builds a new JumpWatchFunctions on each call, whatever device is passed.
     */
    @Override
    public WatchSettings getWatchFunctions(HbBleDevice deviceInfo) {
        //获取设备连接后产品的配置信息
        return new JumpWatchFunctions();
    }

    //初始化产品信息
    @Override
    public void initSdkDefault(String smartFitUtils) {
        // Resets the upgrade state and installs the shared JumpDeviceDelegate, creating it once if
        // needed. It then initializes the SDK, pushes the cached user profile, and re-adds the
        // bound jump device when a cached one has a non-empty address.
        isUpdating = false;
        ICDeviceManagerConfig config = new ICDeviceManagerConfig();
        config.context = CommonUtil.appContext;
        ICDeviceManager manager = ICDeviceManager.shared();
        if (JumpDeviceDelegate.instance == null) {
            JumpDeviceDelegate.instance = new JumpDeviceDelegate();
        }
        // Set before initMgrWithConfig, so the delegate is in place when initialization runs.
        manager.setDelegate(JumpDeviceDelegate.instance);
        //初始化SDK
        ICDeviceManager.shared().initMgrWithConfig(config);
        // Null device and listener are acceptable here because setUserInfo reads only its user
        // info argument.
        setUserInfo(null, DeviceSetCache.getUserInfo(), null);

        HbBleDevice bindDevice = MachineCache.getBindJumpDevice();
        if (bindDevice != null && StringUtils.isNotEmpty(bindDevice.deviceAddress)) {
            // A null callback is passed, so the result of re-adding the device is not observed.
            ICDeviceManager.shared().addDevice(CalendarSchemeFactory.toICDevice(bindDevice), null);
        }
        AppLogger.logInfo("跳绳-JR02---初始化了---log---> " + ICDeviceManager.shared().getLogPath(), false);
    }

    @Override
    public void onDestroy() {
        // Reports the pending connection as failed through the connector, then drops the
        // singleton. The connector and scanner go away with the discarded instance.
        getConnector().reportConnectFail();
        instance = null;
    }

    /**
     * Only userInfo is read. A null userInfo sends nothing to the SDK.
     */
    @Override
    public void setUserInfo(HbBleDevice device, DeviceUseInfo userInfo, NamedIntCallback listener) {
        //获取到当前用户信息，并提交给设备
        if (userInfo != null) {
            ICUserInfo userInfo1 = new ICUserInfo();
            userInfo1.kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;
            userInfo1.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitInch;
            // Age comes from UserProfile, not from userInfo.
            userInfo1.age = UserProfile.getAge();
            userInfo1.weight = userInfo.weight;
            // The cast truncates toward zero, so 175.9 becomes 175.
            userInfo1.height = (int) userInfo.height;
            // Gender 1 maps to male, 2 to female, and any other value to unknown.
            userInfo1.sex = userInfo.gender == 1 ? ICConstant.ICSexType.ICSexTypeMale : (userInfo.gender == 2 ? ICConstant.ICSexType.ICSexTypeFemal : ICConstant.ICSexType.ICSexTypeUnknown);
            // The profile is always sent as user index 1.
            userInfo1.userIndex = 1;
            userInfo1.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
            ICDeviceManager.shared().updateUserInfo(userInfo1);
            AppLogger.logJson("跳绳-JR02---设置用户信息--->", userInfo1, false);
        }
    }

    /**
     * First-bind path into connectDevice.
     */
    @Override
    public void startConnAndBind(HbBleDevice deviceInfo, IntResultCallback callBack) {
        connectDevice(deviceInfo, true, false, callBack);
    }

    /**
     * Clears previous results and any pending stop task before starting, so repeated calls restart
     * the five-second window instead of stacking timers. onScanStart fires before the SDK scan
     * begins.
     */
    @Override
    public void startScan(String smartFitUtils, BleScanCallback bleScanCallback) {
        //开始扫码，通过scanCallback回调给外面
        if (scanner == null) {
            scanner = new JumpScanDelegate();
        }
        JumpScanDelegate scanDelegate = scanner;
        scanDelegate.listener = bleScanCallback;
        if (bleScanCallback != null) {
            bleScanCallback.onScanStart();
        }
        scanDelegate.devices.clear();
        // Passing null removes every pending message on this handler, including an earlier
        // ScanStopTask.
        scanDelegate.handler.removeCallbacksAndMessages(null);
        ICDeviceManager.shared().scanDevice(scanDelegate);
        // 5秒后停止扫描
        scanDelegate.handler.postDelayed(new ScanStopTask(scanDelegate, bleScanCallback), 5000L);
    }

    /**
     * modeType 3001 selects count mode, 3002 timing mode, and any other value free mode; target is
     * passed through unchanged. The callback may be null and receives true only for the SDK
     * success code.
     */
    @Override
    public void startSkip(HbBleDevice deviceInfo, int modeType, int target, ResultCallback<Boolean> callback) {
        ICConstant.ICSkipMode type = ICConstant.ICSkipMode.ICSkipModeFreedom;
        if (modeType == 3001) {
            type = ICConstant.ICSkipMode.ICSkipModeCount;
        } else if (modeType == 3002) {
            type = ICConstant.ICSkipMode.ICSkipModeTiming;
        }
        ICDeviceManager.shared().getSettingManager().startSkipMode(CalendarSchemeFactory.toICDevice(deviceInfo), type, target,
                new ICDeviceManagerSettingManager.ICSettingCallback() {
                    @Override
                    public void onCallBack(ICConstant.ICSettingCallBackCode code) {
                        AppLogger.logJson("跳绳-JR02---app设置开始跳绳---", code, false);
                        if(callback != null){
                            callback.onResult(code == ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        }
                    }
                });
    }

    /**
     * Clears found devices and the pending auto-stop task before stopping the SDK scan.
     */
    @Override
    public void stopScan(String smartFitUtils) {
        JumpScanDelegate scanDelegate = scanner;
        if (scanDelegate != null) {
            scanDelegate.devices.clear();
            scanDelegate.handler.removeCallbacksAndMessages(null);
            ICDeviceManager.shared().stopScan();
        }
    }

    /**
     * The callback may be null and receives true only for the SDK success code.
     */
    @Override
    public void stopSkip(HbBleDevice deviceInfo, ResultCallback<Boolean> callback) {
        ICDeviceManager.shared().getSettingManager().stopSkip(CalendarSchemeFactory.toICDevice(deviceInfo),
                new ICDeviceManagerSettingManager.ICSettingCallback() {
                    @Override
                    public void onCallBack(ICConstant.ICSettingCallBackCode code) {
                        AppLogger.logJson("跳绳-JR02---app设置停止跳绳---", code, false);
                        if(callback != null){
                            callback.onResult(code == ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        }
                    }
                });
    }

    /**
     * Switch path into connectDevice.
     */
    @Override
    public void switchToDevice(HbBleDevice deviceInfo, IntResultCallback callback) {
        connectDevice(deviceInfo, false, true, callback);
    }

    /**
     * The SDK removal completes later through UnbindCallback. Stored connection info is deleted
     * and the connection cancelled right away, without waiting for that result.
     */
    @Override
    public void unBind(HbBleDevice deviceInfo, NamedIntCallback callback) {
        JumpMachineConnect machineConnect = getConnector();
        UnbindCallback unbindCallback = new UnbindCallback(machineConnect, callback);
        ICDeviceManager.shared().removeDevice(CalendarSchemeFactory.toICDevice(deviceInfo), unbindCallback);
        machineConnect.deleteConnInfo(deviceInfo, null);
        machineConnect.cancelConnect();
    }

    /**
     * Looks up the firmware file by device type. With no path it reports onFileError and leaves
     * isUpdating untouched. Otherwise it sets isUpdating, installs a wrapping listener on
     * JumpDeviceDelegate, starts the SDK upgrade, and then calls onStart directly.
     */
    @Override
    public void upgradeFirmwareFile(HbBleDevice deviceInfo, UpgradeListener upgradeListener) {
        String upgrade = SportTypeUtils.getUpgradeFilePath(deviceInfo.deviceType);
        AppLogger.logInfo("跳绳-JR02---" + "开始升级固件, address : " + deviceInfo.deviceAddress + " , dId: " + deviceInfo.deviceId + ", filePath: " + upgrade, false);
        if (StringUtils.isEmpty(upgrade)) {
            if (upgradeListener != null) {
                upgradeListener.onFileError();
            }
            return;
        }
        isUpdating = true;
        if (JumpDeviceDelegate.instance == null) {
            JumpDeviceDelegate.instance = new JumpDeviceDelegate();
        }
        // Replaces any listener left from an earlier upgrade. Each terminal callback forwards to
        // the caller first, then clears isUpdating.
        JumpDeviceDelegate.instance.upgradeListener = new UpgradeListener() {
            @Override
            public void onStart() {
                isUpdating = true;
                if (upgradeListener != null) {
                    upgradeListener.onStart();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (upgradeListener != null) {
                    upgradeListener.onProgress(progress);
                }
            }

            @Override
            public void onSuccess() {
                if (upgradeListener != null) {
                    upgradeListener.onSuccess();
                }
                isUpdating = false;
            }

            @Override
            public void onFailed(int errorCode) {
                if (upgradeListener != null) {
                    upgradeListener.onFailed(errorCode);
                }
                isUpdating = false;
            }

            @Override
            public void onFileError() {
                if (upgradeListener != null) {
                    upgradeListener.onFileError();
                }
                isUpdating = false;
            }

            @Override
            public void onCanceled() {
                if (upgradeListener != null) {
                    upgradeListener.onCanceled();
                }
                isUpdating = false;
            }
        };
        ICDeviceManager.shared().upgradeDevice(CalendarSchemeFactory.toICDevice(deviceInfo), upgrade);

        if (upgradeListener != null) {
            // Called right after the upgrade request. This is separate from any onStart the SDK
            // later delivers through the wrapper, which forwards that one too.
            upgradeListener.onStart();
        }
    }

}
