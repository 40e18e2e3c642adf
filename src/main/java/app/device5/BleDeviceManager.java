/*
 * Adapts the generic device-manager operations to one watch model driven through the
 * LSBluetoothManager SDK, mostly by forwarding to the Iw1DeviceManager singleton, which holds the
 * connect callback, retry flags and the setting listener used for pushes. Settings, firmware and
 * dial files all reach the watch the same way: an AT setting object is built and pushed to the MAC
 * from DeviceCache.getBindMac(). startService must run first, since it initialises the SDK,
 * applies its configs and starts loading cloud dial files. Dial upload results come back through
 * the upgradeListener field and uiHandler, while firmware upgrades hand their listener to
 * Iw1DeviceManager instead.
 */
package app.device5;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.downfile.UpgradeListener;
import com.melteto.sw.R;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.data.LSConnectionConfig;
import com.calrovia.plugin.ble.data.LSOtaProfilesConfig;
import com.calrovia.plugin.ble.data.LSScanIntervalConfig;
import com.calrovia.plugin.ble.data.tracker.ATDialInfo;
import com.calrovia.plugin.ble.data.tracker.setting.ATControlState;
import com.calrovia.plugin.ble.data.tracker.setting.ATDialInfoSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATFileSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATStatusControlSetting;

import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.dial.DialFileHelper;
import app.device.connect.BleConnectManager;
import app.device.control.DeviceManagerBase;
import app.device.enums.ConnectType;
import app.device.sync.BleScanner;
import app.device.sync.Iw1DeviceManager;
import app.device.sync.ScanTimeoutTask;
import app.log.AppLogger;
import app.sport.SportTypeUtils;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.watch.settings.WatchSettings;

import java.io.File;
import java.net.URI;
import java.util.Timer;

public class BleDeviceManager extends DeviceManagerBase {
    /**
     * Shared instance, created on the first getInstance call; scanDevices sets it back to null, so
     * the next getInstance builds a fresh manager with connected reset to false.
     */
    public static BleDeviceManager instance = null;
    /**
     * Static flag shared by every instance: cleared by the constructor and release, set by
     * setConnectEnabled, and returned by isUpgrading.
     */
    public static boolean connected = false;
    /**
     * Taken from BleScanner.getInstance() in the constructor; addScanListener and pause do nothing
     * while it is null.
     */
    public BleScanner scheduler;
    /**
     * Listener of the dial upload in progress; uiHandler reports to it and drops it after success
     * or failure, and stopScan clears it so later messages are ignored.
     */
    public UpgradeListener upgradeListener;
    /**
     * Built as a daemon timer, so a pending scan-timeout task does not keep the process alive; one
     * background thread runs every task scheduled on it.
     */
    private static final Timer scanTimer = new Timer(true);

    public BleDeviceManager() {
        connected = false;
        scheduler = BleScanner.getInstance();
    }

    public static BleDeviceManager getInstance() {
        if (instance == null) {
            instance = new BleDeviceManager();
        }
        return instance;
    }

    @Override
    public void stopConnect(NamedIntCallback callback) {
        // Sends a restart control command to the bound watch; a non-null callback is told 1
        // straight away, without waiting for the watch to answer.
        ATStatusControlSetting controlSetting = new ATStatusControlSetting(
                ATControlState.Restart.getState()
        );
        LSBluetoothManager.getInstance().pushSyncSetting(
                DeviceCache.getBindMac(),
                controlSetting,
                Iw1DeviceManager.getInstance().getSettingListener()
        );
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
        // Arms a reconnect: the retry flag plus a 20000 ms timeout and up to 4 retries, held in
        // static fields of BleConnectManager and so shared by every connect manager.
        Iw1DeviceManager.getInstance().isRetry = true;
        BleConnectManager.timeoutMillis = 20000;
        BleConnectManager.maxRetries = 4;
    }

    @Override
    public void scanDevices() {
        // Tears down rather than scans: release clears connected and finishes the Iw1DeviceManager
        // session, and dropping the singleton makes getInstance create a new one.
        release();
        instance = null;
    }

    @Override
    public void buildWallpaper(BuildWallpaperBean bean, ResultCallback<String> callback) {
        //先生成表盘图片
        if (bean != null && bean.cropUri != null) {
            try {
                // cropUri goes through its string form into java.net.URI so File(URI) can be used;
                // File(URI) throws for a URI that is not an absolute file URI, and any exception
                // here falls through to the null result.
                URI rulI =  new URI(bean.cropUri.toString());
                // The SDK turns the cropped image into a watch face file for the bound device's
                // id; on success the path is delivered and the method returns, so a non-null
                // callback gets exactly one result, path or null.
                File targetFile = LSBluetoothManager.getInstance().createWatchFace(
                        DeviceCache.getBindDevice().deviceId, new File(rulI)
                );
                AppLogger.logInfo("buildWallpaperPath targetFile:" + targetFile, false);
                if (callback != null) {
                    callback.onResult(targetFile.getAbsolutePath());
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public void stopScan() {
        // Only drops the dial upload listener, so any later progress or result message handled by
        // uiHandler is ignored.
        upgradeListener = null;
    }

    @Override
    public void setConnectParam(ConnectType type, IntResultCallback callback) {
        // An open connect first clears the SDK scan cache; every type then registers the callback
        // for the connect result.
        if (type == ConnectType.BLE_OPEN_CONNECT) {
            LSBluetoothManager.getInstance().clearScanCache();
            AppLogger.logInfo("IW1---清空SDK缓存---", false);
        }
        Iw1DeviceManager.getInstance().onConnectResult(callback);
    }

    @Override
    public void connect(IntResultCallback callback) {
        // Unregisters the callback only when it is the one Iw1DeviceManager currently holds, so a
        // different caller's callback is kept.
        if (callback != null) {
            BleConnectManager connectManager = Iw1DeviceManager.getInstance();
            if (connectManager.callback == callback) {
                connectManager.callback = null;
            }
        }
    }

    @Override
    public void bindDevice(String s, NamedIntCallback callback) {
        Iw1DeviceManager.getInstance().reportFailure(s, callback);
    }

    @Override
    public void setConnectEnabled(boolean b) {
        connected = b;
    }

    @Override
    public void addScanListener(BleScanCallback bleScanCallback) {
        if (scheduler != null) {
            // Bluetooth is reported as on before the delayed timeout task is queued.
            Iw1DeviceManager.getInstance().onBluetoothStateChanged(true);
            // The scan-timeout task runs once, 500 ms later, on a shared Timer thread.
            scanTimer.schedule(new ScanTimeoutTask(scheduler, bleScanCallback), 500);
        }
    }

    @Override
    public void setScanEnabled(boolean b) {
        Iw1DeviceManager.getInstance().onBluetoothStateChanged(b);
    }

    @Override
    public void startService() {
        // initManager runs before the configs are applied, and the whole start-up sits in one try,
        // so an exception at any step skips every later step, including loading cloud dial files
        // into DialFaceConfig through WatchFaceListCallback.
        try {
            LSBluetoothManager.getInstance().initManager(CommonUtil.application);
            LSConnectionConfig connectionConfig = new LSConnectionConfig(0);
            LSBluetoothManager.getInstance().setManagerConfig(connectionConfig);
            LSBluetoothManager.getInstance().openDebugMode("HbLog");
            File[] externalFileDir = CommonUtil.application.getExternalFilesDirs("logger/iw1");
            String path;
            // getExternalFilesDirs can return null entries when storage is unavailable; a null or
            // empty array or a null first entry switches logging to a device files dir under
            // hbLog/iw1/log.
            if (externalFileDir != null && externalFileDir.length > 0 && externalFileDir[0] != null) {
                path = externalFileDir[0].getPath();
            } else {
                path = DeviceHelper.getDeviceFilesDir(CommonUtil.application, "hbLog/iw1/log");
            }
            // The app's versionCode becomes the log version string, for example 57 becomes "57";
            // "0.0.0" stays if the package lookup throws.
            String version = "0.0.0";
            if (CommonUtil.application != null) {
                try {
                    if (CommonUtil.application.getPackageManager() != null) {
                        version = "" + CommonUtil.application.getPackageManager().getPackageInfo(
                                CommonUtil.application.getPackageName(), 0
                        ).versionCode;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LSBluetoothManager.getInstance().enableFileLogging(
                    true, path, version
            );
            // Scanning runs in cycles of 5000 ms scanning followed by 3000 ms paused.
            LSScanIntervalConfig intervalConfig = new LSScanIntervalConfig(true);
            intervalConfig.setScanTime(5000);
            intervalConfig.setPausesTime(3000);
            LSBluetoothManager.getInstance().setManagerConfig(intervalConfig);
            String sdkVersion = LSBluetoothManager.getInstance().getVersion();
            // The literal check always passes, so only a non-empty SDK version decides; an
            // existing IW1 logger entry is reused so its other fields are kept.
            if (!TextUtils.isEmpty("IW1")
                    && !TextUtils.isEmpty(sdkVersion)) {
                AppLogger.DeviceInfo deviceInfo;
                if (AppLogger.tagConfigs.containsKey("IW1")) {
                    deviceInfo = AppLogger.tagConfigs.get("IW1");
                } else {
                    deviceInfo = new AppLogger.DeviceInfo();
                }
                deviceInfo.sdkVersion = sdkVersion;
                AppLogger.tagConfigs.put("IW1", deviceInfo);
            }
            //加载表盘文件
            DialFileHelper.loadCloudFacesInternal(
                    "IW1", true, new WatchFaceListCallback(this)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        connected = false;
        Iw1DeviceManager.getInstance().onFinished();
    }

    @Override
    public WatchSettings getDeviceSession() {
        // Returns the DialFaceConfig singleton, whose clockFaces list WatchFaceListCallback
        // replaces once cloud dials load.
        return DialFaceConfig.getInstance();
    }

    @Override
    public void pause() {
        if (scheduler != null) {
            scheduler.stopSearch2();
        }
    }

    @Override
    public void startConnAndBind(HbBleDevice bleDevice, IntResultCallback callback) {
        Iw1DeviceManager.getInstance().startConnAndBind(bleDevice, callback);
    }

    /**
     * 切换设备
     */
    @Override
    public void switchToDevice(HbBleDevice device, IntResultCallback callback) {
        Iw1DeviceManager.getInstance().switchToDevice(device, callback);
    }

    @Override
    public void stopService() {
        // Stopping the service reports Bluetooth as on to Iw1DeviceManager, the same call
        // setScanEnabled(true) makes.
        setScanEnabled(true);
    }

    /**
     * Runs dial upload events on the main thread: what 1000 passes arg1 as progress, 1001 reports
     * success, 1002 passes arg1 to onFailed. Success and failure clear upgradeListener, so each
     * upload gets at most one final callback.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Removes messages with the same what that are still queued, so from a burst only the
            // one being handled is reported; newer queued progress values are discarded.
            uiHandler.removeMessages(msg.what);
            if (msg.what == 1000) {
                if (upgradeListener != null) {
                    upgradeListener.onProgress(msg.arg1);
                }
            } else if (msg.what == 1001) {
                if (upgradeListener != null) {
                    upgradeListener.onSuccess();
                    upgradeListener = null;
                }
            } else if (msg.what == 1002) {
                if (upgradeListener != null) {
                    upgradeListener.onFailed(msg.arg1);
                    upgradeListener = null;
                }
            }
        }
    };

    @Override
    public void upgradeFirmwareFile(HbBleDevice device, UpgradeListener upgradeListener) {
        // OTA profiles are switched on in the SDK config before the file lookup, even when no file
        // is found.
        LSOtaProfilesConfig otaProfilesConfig = new LSOtaProfilesConfig(true);
        LSBluetoothManager.getInstance().setManagerConfig(otaProfilesConfig);
        File otaFile = SportTypeUtils.getFirmwareFile(device.deviceType);
        // The firmware file is looked up by device type; when it is null or missing, a non-null
        // listener gets onFileError and nothing is pushed.
        if (otaFile != null && otaFile.exists()) {
            String mac = DeviceCache.getBindMac();
            AppLogger.logInfo(otaFile.getPath() + "---开始去固件升级---> " + mac, false);
            // Unlike dial uploads, this listener is stored statically on Iw1DeviceManager, whose
            // setting listener receives the push.
            Iw1DeviceManager.upgradeListener = upgradeListener;
            ATFileSetting fileSetting = new ATFileSetting();
            fileSetting.setFile(otaFile);//传入文件
            LSBluetoothManager.getInstance().pushSyncSetting(
                    mac,
                    fileSetting,
                    Iw1DeviceManager.getInstance().getSettingListener()
            );
        } else if (upgradeListener != null) {
            upgradeListener.onFileError();
        }
    }

    @Override
    public void setEngineMode(EngineModeBean bean) {

    }

    @Override
    public boolean isUpgrading() {
        // Returns the connected flag set by setConnectEnabled, not a separate upgrade state.
        return connected;
    }

    @Override
    public void upgradeClockDial(ClockDialBean bean, UpgradeListener upgradeListener) {
        // Dial info takes one of two shapes: clockType 4 is the photo album dial with index 5 and
        // type 1; any other type is a file dial with index 4, type 0, style 1 and bean.filePath.
        ATDialInfo dialInfo = new ATDialInfo();
        String filePath;
        if (bean.clockType == 4) { //相册表盘
            dialInfo.setIndex(5);
            dialInfo.setType(1);
            // Packs three fields: textColorPosition in the low four bits, textPosition from bit 4,
            // and bit 7 set when date and week are hidden. Example: 2, 1 and hidden give 2 | 16 |
            // 128 = 146. Fields stay apart only while textColorPosition is below 16 and
            // textPosition below 8.
            int styleID = bean.textColorPosition | bean.textPosition << 4 | (bean.isDateWeekOpen ? 0 : 1) << 7;
            AppLogger.logInfo("styleID:" + styleID, false);
            dialInfo.setStyleId(styleID);
            filePath = "";
            // A stored image whose file no longer exists is discarded, which sends the code into
            // the regenerate branch below.
            if (bean.imageParamBean != null && !TextUtils.isEmpty(bean.imageParamBean.mTargetFilePath)) {
                File targetFile = new File(bean.imageParamBean.mTargetFilePath);
                //校验文件是否存在
                if (!(targetFile.isFile() && targetFile.exists())) {
                    //文件不存在,重新生成
                    bean.imageParamBean = null;
                }
            }
            // With no usable image, a default 240 by 240 wallpaper is made. If the SDK call fails,
            // onFileError is called and nothing is sent.
            if (bean.imageParamBean == null) {
                bean.imageParamBean = DialFileHelper.createWallpaperParam(R.mipmap.image_wf_three, 240, 240);
                //调用SDK生成适合的表盘
                try {
                    File targetFile = LSBluetoothManager.getInstance().createWatchFace(
                            DeviceCache.getBindDevice().deviceId, new File(bean.imageParamBean.mTargetFilePath)
                    );
                    // The generated file's path replaces the parameter's path, so the bean keeps
                    // the SDK file for a later call with the same bean.
                    filePath = targetFile.getAbsolutePath();
                    bean.imageParamBean.mTargetFilePath = filePath;
                    AppLogger.logInfo("buildWallpaperPath targetFile:" + targetFile, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (upgradeListener != null) {
                        upgradeListener.onFileError();
                    }
                    return;
                }
            } else if (bean.imageParamBean != null) {
                filePath = bean.imageParamBean.mTargetFilePath;
            }
        } else {
            dialInfo.setIndex(4);
            dialInfo.setType(0);
            dialInfo.setStyleId(1);
            filePath = bean.filePath;
        }
        // Common fields: empty name and background name, and the id is subStyle written in
        // decimal, for example 5 becomes "5".
        dialInfo.setName("");
        dialInfo.setId(bean.subStyle + "");
        dialInfo.setBackgroundName("");
        ATFileSetting fileSetting = new ATDialInfoSetting(dialInfo);
        fileSetting.setFile(new File(filePath));
        // onStart fires before the push; the listener is then stored on this manager, and
        // uiHandler reports later progress and results to it.
        if (upgradeListener != null) {
            upgradeListener.onStart();
        }
        this.upgradeListener = upgradeListener;
        // WallpaperPushListener is given this manager, instead of the shared Iw1DeviceManager
        // setting listener that the other pushes use.
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(), fileSetting, new WallpaperPushListener(this));
    }

}
