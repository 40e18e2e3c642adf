/*
 * Drives the type-1 scale through LsBleManager for the generic DeviceConnector interface: SDK
 * setup, scanning, connecting and binding, unbinding with factory reset, and firmware upgrade.
 * Connection work goes to the shared ScaleType1BindManager and scanning to the shared
 * ScaleScanner, both taken once in the constructor. Going by behaviour, stopScan initializes the
 * SDK, setUpgradeCallback starts a scan, and onDataReceived unbinds and resets the scale. Bind
 * state is mirrored in ScaleCache, which the rest of the app reads to know which scale is bound.
 */
package scale.type1;

import android.content.pm.PackageManager;
import android.os.Handler;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.downfile.UpgradeListener;
import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.OnDeviceUpgradeListener;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.plugin.ble.data.other.BroadcastType;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.ProtocolType;

import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import app.device.DeviceConnector;
import device.watch.settings.WatchSettings;
import app.health.weight.task.DeviceDao;
import app.health.weight.task.DeleteDeviceInfoAction;
import app.device.dial.AppHelper;
import app.scale.bind.ScaleScanner;
import app.scale.bind.ScaleType1BindManager;
import app.scale.bind.ScaleSearchCallback;
import app.scale.bind.FilterDevicesTask;
import app.scale.bind.RecoveryFactoryListener;
import app.log.AppLogger;
import app.util.AppUtils;
import app.common.CommonUtil;
import app.ble.scan.DeviceHelper;
import scale.cache.ScaleCache;
import app.sport.SportTypeUtils;

import java.io.File;

/**
 * 体重秤示例一连接绑定核心类
 */
public class ScaleType1Device implements DeviceConnector {
    /**
     * Shared scanner holding the found devices, the scan device types and the handler that runs
     * the delayed filter task.
     */
    public ScaleScanner bleSession;
    /**
     * Shared bind manager; this class sets its callback, listener, bleDevice and retryCount
     * directly and passes its pairCallback to the SDK.
     */
    public ScaleType1BindManager connection;
    /**
     * Created with the no-argument Handler, so it posts to the Looper of the thread that first
     * calls getInstance; clearCallbacks empties it.
     */
    public Handler mainHandler;
    /**
     * Set only through setMeasuring.
     */
    public boolean connectingFlag;
    public static ScaleType1Device instance;

    public ScaleType1Device() {
        bleSession = ScaleScanner.getInstance();
        connection = ScaleType1BindManager.getInstance();
        connectingFlag = false;
        mainHandler = new Handler();
    }
    public static ScaleType1Device getInstance() {
        if (instance == null) {
            instance = new ScaleType1Device();
        }
        return instance;
    }

    @Override
    public void stopScan() {
        try {
            // The SDK log goes to the first app-specific external files directory for logger/gbf,
            // with a DeviceHelper path as the fallback when none is returned.
            File[] externalFilesDirs = CommonUtil.application.getExternalFilesDirs("logger/gbf");
            String logDirPath = null;
            if (externalFilesDirs != null && externalFilesDirs.length > 0) {
                logDirPath = externalFilesDirs[0].getPath();
            } else {
                logDirPath = DeviceHelper.getDeviceFilesDir(CommonUtil.application, "hbLog/gbf/log");
            }
            AppLogger.logTagInfo("【Scale】ScaleType1DeviceImpl",
                    "【提示】>> ScaleType1ConnBind 体重秤sdkonSearchResults sdk初始化", true);
            // The hasInitialized guard means initialization, receiver registration and log setup
            // happen once per SDK lifetime, however often this is called.
            if (!LsBleManager.getInstance().hasInitialized()) {
                LsBleManager.getInstance().initialize(CommonUtil.application);
                LsBleManager.getInstance().registerBluetoothBroadcastReceiver(CommonUtil.application);
                LsBleManager.getInstance().enableWriteDebugMessageToFiles(true, "calrovia bluetooth");
                LsBleManager instance = LsBleManager.getInstance();
                StringBuilder sb = new StringBuilder();
                PackageManager packageManager = CommonUtil.application.getPackageManager();
                // If the package lookup fails, version 0 is passed as the log's version text.
                int versionCode = 0;
                try {
                    versionCode = packageManager.getPackageInfo(CommonUtil.application.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                sb.append(versionCode);
                sb.append("");
                instance.setBlelogFilePath(logDirPath, sb.toString(), "test");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUpgradeCallback(final BleScanCallback bleScanCallback) {
        if (bleSession != null) {
            // Results of the previous scan are dropped before a new search starts.
            bleSession.devices.clear();
            final int rest = LsBleManager.getInstance().searchLsDevice(new ScaleSearchCallback(bleSession), bleSession.deviceTypes, BroadcastType.ALL);
            AppLogger.logTagInfo("ScaleType1扫描---", "onSearchResults:开始打开扫描:" + rest, true);
            // Removing pending tasks first keeps a single filter task: two calls within 5 s
            // restart the 5000 ms window instead of reporting twice.
            bleSession.handler.removeCallbacksAndMessages(null);
            bleSession.handler.postDelayed(new FilterDevicesTask(bleSession, bleScanCallback), 5000L);
        }
    }

    @Override
    public void removeBindCallback(IntResultCallback callback) {
        if (connection != null) {
            // Drops the bind manager's stored result callback.
            connection.callback=null;
        }
    }

    @Override
    public void setConnectCallback(IntResultCallback callback) {
        if (connection != null) {
            AppLogger.logInfo("【Scale】ScaleType1Bind开始自动连接设备...", false);
            // Resets the retry count so an auto-connect to the cached bound device counts retries
            // from 0; connectDevice below keeps the current count.
            connection.retryCount = 0;
            connection.startBind(ScaleCache.getBindDevice(), false, callback);
        }
    }

    @Override
    public void connectDevice(HbBleDevice bleDevice, IntResultCallback callback) {
        if (connection != null) {
            connection.startBind(bleDevice, false, callback);
        }
    }

    @Override
    public void setMeasuring(boolean measuring) {
        connectingFlag = measuring;
    }

    @Override
    public void setPaused(boolean paused) {
        if (connection != null) {
            connection.disconnect(paused);
        }
    }

    @Override
    public void onDataReceived(final String bleAddress, final NamedIntCallback callback) {
        if(connection!=null){
            // The callback is stored as the bind manager's listener and is called with 1 at the
            // end, once local cleanup is done. The reset and unbind requests report through the
            // SDK listeners and are not awaited.
            connection.listener=callback;
            HbBleDevice bleDevice= connection.bleDevice;
            LsDeviceInfo info=AppHelper.toLsOldDeviceInfo(bleDevice);
            LsBleManager.getInstance().resetDevice(bleAddress, new RecoveryFactoryListener(connection));
            LsBleManager.getInstance().unbindWithDevice(info, connection.pairCallback);
            String userId = ScaleCache.getLoginUserId();
            String bindMac = ScaleCache.getBindMac();
            DeviceDao deviceDao = DeviceDao.getInstance();
            // The stored device record is deleted asynchronously, keyed by the user ID and by the
            // MAC read before the cache is cleared below.
            CommonUtil.runAsyncFlow(DeviceDao.class, new DeleteDeviceInfoAction(deviceDao, userId, bindMac, null));
            ScaleCache.saveBindFlag(false);

            // Disconnecting and clearCallbacks tear down the connection and drop any pending
            // main-handler tasks before the cache fields are blanked.
            connection.disconnect(true);
            // only makes sure the controller is created
            ScaleType1ConnBind.getInstance();
            ScaleType1Device.getInstance().clearCallbacks();
            ScaleCache.saveBindFlag(false);
            // Blanking every bind field and storing an empty HbBleDevice leaves ScaleCache
            // reporting no bound scale; the log line afterwards prints the now-empty MAC.
            ScaleCache.saveFirmwareVersion("");
            ScaleCache.saveBindMac("");
            ScaleCache.saveBindName("");
            ScaleCache.saveBindId("");
            ScaleCache.saveBindType("");
            ScaleCache.saveBindDevice(new HbBleDevice());
            AppLogger.logTagInfo("【Scale】", " 重置参数体脂秤数据--> " +ScaleCache.getBindMac(), false);
            if (this.connection.listener != null) {
                this.connection.listener.onNamedValue(1, "");
            }
            AppLogger.logInfo("【Scale】ScaleType1Bind" + "-----设备解绑---完成----", false);
        }
    }

    @Override
    public void upgradeFirmwareFile(final HbBleDevice bleDevice, final UpgradeListener firmwareUpgradeListener) {
        final File upgradeFile = SportTypeUtils.getUpgradeFile(bleDevice.deviceType);
        // The connection is dropped before the upgrade, whether or not a file exists for this
        // device type.
        connection.disconnect(true);
        if (upgradeFile != null) {
            // On this path the listener is called without a null check, so callers must pass one;
            // the null check applies only to the missing-file case.
            LsBleManager.getInstance().upgradeDeviceFirmware(bleDevice.getDeviceAddress(), upgradeFile, new OnDeviceUpgradeListener() {

                @Override // com.calrovia.ble.OnDeviceUpgradeListener
                public void onDeviceUpdradeStateChange(String mac, DeviceUpgradeStatus deviceUpgradeStatus, int errorCode) {
                    AppLogger.logTagInfo("【Scale】ScaleType1DeviceImpl",
                            AppUtils.newBuilderFromString("Scale DeviceUpgradeStatus status ").append(deviceUpgradeStatus.toString()).append(" errorCode ").append(errorCode).append(" mac ").append(bleDevice.getDeviceAddress()).append(" filename ").append(upgradeFile.getAbsolutePath()).toString(), true);
                    // Only UPGRADE_SUCCESS and UPGRADE_FAILURE reach the listener; other statuses
                    // are only logged, and a failure always reports code 0 rather than the SDK's
                    // errorCode.
                    if (deviceUpgradeStatus == DeviceUpgradeStatus.UPGRADE_SUCCESS) {
                        firmwareUpgradeListener.onSuccess();
                    } else if (deviceUpgradeStatus == DeviceUpgradeStatus.UPGRADE_FAILURE) {
                        firmwareUpgradeListener.onFailed(0);
                    }
                }

                @Override // com.calrovia.ble.OnDeviceUpgradeListener
                public void onDeviceUpgradeProcess(int percent) {
                    firmwareUpgradeListener.onProgress(percent);
                }
            });
        } else if (firmwareUpgradeListener != null) {
            firmwareUpgradeListener.onFileError();
        }
    }

    @Override
    public WatchSettings getConfig() {
        // Creates the shared ScaleSettings on first use and returns the same instance afterwards.
        if (ScaleSettings.instance == null) {
            ScaleSettings.instance = new ScaleSettings();
        }
        return ScaleSettings.instance;
    }

    @Override
    public void release() {
        if (bleSession != null) {
            bleSession.stopScan();
        }
    }

    @Override
    public void clearCallbacks() {
        if (connection != null) {
            // Used both directly and from the unbind path. Removing with a null token clears every
            // pending task and message on mainHandler.
            connection.disconnect(true);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void startConnAndBind(final HbBleDevice bleDevice, final IntResultCallback callback) {
        if (connection != null) {
            connection.retryCount = 0;
            // The device is stored before canBind is checked, so it is kept even when binding is
            // refused.
            connection.bleDevice = bleDevice;
            if (connection.canBind()) {
                // The callback is set only when binding is allowed; a refused bind keeps the
                // previous callback and never calls this one.
                connection.callback = callback;
                LsDeviceInfo info=AppHelper.toLsOldDeviceInfo(bleDevice);
                AppLogger.logTagInfo("【Scale】ScaleType1Bind",
                        AppUtils.newBuilderFromString("体重秤第一次绑定显示：绑定状态").
                                append(info.getPairStatus()).append(":体重秤类型:").
                                append(info.getProtocolType()).append(":注册状态:").
                                append(info.getRegisterStatus()).toString(),true);
                // Pairing is chosen when the pair status is 1, or for an A6-protocol scale
                // (compared case-insensitively) whose register status is 0. Example: protocol "a6"
                // with register status 0 pairs, while A6 with register status 1 and pair status 0
                // goes to startBind.
                if (info.getPairStatus()==1||(ProtocolType.A6.toString().equalsIgnoreCase(info.getProtocolType())&&(info.getRegisterStatus()==0))){
                    LsBleManager.getInstance().pairingWithDevice(info, connection.pairCallback);
                }else {
                    connection.startBind(bleDevice,false,callback);
                }
            }
        }
    }
}
