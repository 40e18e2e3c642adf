/*
 * Connects the app's device-manager interface to the BLEManager watch SDK for this device family.
 * Scanning, connecting and binding are handed to DeviceScanner, DeviceConnector and
 * DeviceBindManager. This class itself drives SDK start-up, reboots, firmware upgrades and
 * watch-face pushes. All its timers run on one main-thread Handler: a reboot fallback tagged with
 * rebootToken, and the two-minute dial timeout timeoutTask. upgradeClockDial sets the static
 * dialUpdating flag and stores upgradeListener. PlateSetCallback and WallpaperTransferCallback,
 * which are given this manager, later cancel timeoutTask, report to the listener and clear the
 * flag.
 */
package app.device.setting;

import app.device6.StringUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.selrovik.idoo.R;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.file.FileUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.InitParam;
import com.vallelia.ble.callback.RebootCallback;
import com.vallelia.ble.dfu.BleDFUConfig;
import com.vallelia.ble.dfu.BleDFUState;
import com.vallelia.ble.file.transfer.FileTransferConfig;
import com.vallelia.ble.firmware.log.flash.ICollectFlashLogListener;
import com.vallelia.ble.protocol.model.WallpaperFileCreateConfig;
import com.vallelia.ble.watch.custom.WatchPlateSetConfig;

import app.log.AppLogger;
import app.ui.manager.AppActivityTracker;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device.bind.DeviceBindManager;
import app.device.bind.DeviceConnector;
import app.device.bind.DeviceScanner;
import app.device.control.DeviceManagerBase;
import app.device.dial.AppHelper;
import app.device.enums.ConnectType;
import app.sport.SportTypeUtils;
import app.dial.DialFileHelper;
import app.permission.PermissionHelper;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.sync.DeviceControlHandler;
import device.sync.FirmwareUpgradeState;
import device.watch.settings.WatchSettings;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class DialManager extends DeviceManagerBase {
    /**
     * Prefix for every line written through the log helpers below; it is also part of the log and
     * flash-log folder paths.
     */
    public static String logTag = "iDoo";

    /**
     * Java runs field initializers such as rebootToken and rebootCallback before this body, so the
     * reboot callback registered at its end is already built.
     */
    public DialManager() {
        logTag = "iDoo";
        handler = new Handler(Looper.getMainLooper());
        rebooting = false;
        dialUpdating = false;
        // 确保音乐控制实例已创建
        DeviceControlHandler.getInstance();
        logInfo("初始化音乐控制...");
        // 注册重启回调
        BLEManager.registerRebootCallBack(rebootCallback);
    }

    public final Handler handler;
    private final Object rebootToken = new Object();
    /**
     * True from stopConnect until a reboot result or the 15 s fallback arrives.
     */
    public boolean rebooting;
    public static DialManager instance;
    /**
     * Receives the outcome of the latest stopConnect: 1 on success, and 0 on failure or fallback
     * timeout. A later stopConnect replaces it.
     */
    public static NamedIntCallback dialCallback;

    /**
     * upgradeClockDial posts this for two minutes. The dial callbacks remove it on success or
     * failure, so it fires only when neither arrives in time. It then reports failure code 0 to
     * whatever listener is current.
     */
    public Runnable timeoutTask = new Runnable() {
        public void run() {
            if (upgradeListener != null) {
                upgradeListener.onFailed(0);
            }
            logDebug("【提示】云表盘设置超时了---");
        }
    };

    /**
     * Builds the manager on first use. scanDevices sets instance back to null, so the next call
     * builds a new one.
     */
    public static DialManager getInstance() {
        if (instance == null) {
            instance = new DialManager();
        }
        return instance;
    }


    /**
     * Reboot result from the SDK; both branches cancel the 15 s fallback posted by stopConnect,
     * leaving other pending handler tasks such as a dial timeout in place.
     */
    public RebootCallback.ICallBack rebootCallback = new RebootCallback.ICallBack() {
        @Override
        public void onFailed() {
            if (handler != null) {
                handler.removeCallbacksAndMessages(rebootToken); // 停止重启延迟
            }
            rebooting = false;
            AppHelper.logDeviceError(8960);
            if (dialCallback != null) {
                dialCallback.onNamedValue(0, "");
            }
        }

        @Override
        public void onSuccess() {
            if (handler != null) {
                handler.removeCallbacksAndMessages(rebootToken); // 停止重启延迟
            }
            rebooting = false;
            if (dialCallback != null) {
                dialCallback.onNamedValue(1, "");
            }
        }
    };

    /**
     * Writes through AppLogger.logError with its flag true, while logInfo uses AppLogger.logInfo
     * with false.
     */
    public static void logDebug(String message) {
        AppLogger.logError(logTag + "---" + message, true);
    }

    public static void logInfo(String message) {
        AppLogger.logInfo(logTag + "---" + message, false);
    }

    public static void logObject(String message, Object obj) {
        DeviceHelper.logObject(logTag + "---" + message, obj, false);
    }

    public static void logObjectWithFlag(String message, Object obj, boolean logOnly) {
        DeviceHelper.logObject(logTag + "---" + message, obj, logOnly);
    }

    /**
     * Asks the watch to reboot and reports the outcome once through dialCallback. Example: called
     * at uptime 100000 ms, the fallback is due at 115000 ms and reports 0 unless onSuccess or
     * onFailed arrives first and removes it by token.
     */
    @Override
    public void stopConnect(NamedIntCallback callback) {
        logObject("设备主动重启了--->", callback);
        DialManager.dialCallback = callback;
        rebooting = true;
        try {
            if (handler != null) {
                // Clears only an earlier reboot timer, so only one fallback can fire.
                handler.removeCallbacksAndMessages(rebootToken); // 清除之前的延迟任务
                handler.postAtTime(new Runnable() { // 设置依次延迟任务
                    @Override
                    public void run() {
                        rebooting = false;
                        AppHelper.logDeviceError(8960);
                        if (dialCallback != null) {
                            dialCallback.onNamedValue(0, "");
                        }
                    }
                }, rebootToken, SystemClock.uptimeMillis() + 15000);
            }
            // If reBoot throws, the catch only prints the trace. The fallback is already posted,
            // so dialCallback still gets 0 after 15 s.
            BLEManager.reBoot();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scanDevices() {
        // Starts no scan; it only drops the shared instance.
        instance = null;
    }

    @Override
    public void buildWallpaper(BuildWallpaperBean wallpaper, ResultCallback<String> callback) {
        // The crop path is returned as it is, with no image processing. If the bean, its cropUri
        // or the callback is null, no result is delivered.
        if (callback != null && wallpaper != null && wallpaper.cropUri != null) {
            callback.onResult(wallpaper.cropUri.getPath());
        }
    }

    @Override
    public void stopScan() {
        // Leaves scanning alone and only detaches upgradeListener, so a later timeoutTask run
        // reports to no one.
        upgradeListener = null;
    }

    @Override
    public void setConnectParam(ConnectType type, IntResultCallback callback) {
        DeviceConnector.getInstance().onConnectResult(callback);
    }

    @Override
    public void setEngineMode(EngineModeBean engineModeBean) {
        // The bean is not read. This starts an SDK flash-log collection into log.txt under
        // logger/<logTag>/flash in the first external files directory, passing 15 through to the
        // SDK.
        File[] dirFiles = CommonUtil.application.getExternalFilesDirs("logger/" + logTag + "/flash");
        if (dirFiles != null && dirFiles.length > 0) {
            BLEManager.collectDeviceFlashLog(dirFiles[0].getPath() + "/log.txt", 15, new ICollectFlashLogListener() {
                @Override
                public void onFinish() {
                    logInfo("收集FlashLog结束---");
                }

                @Override
                public void onStart() {
                    logInfo("收集FlashLog开始---");
                }
            });
        }
    }

    /**
     * Opens no connection. It only detaches the callback from DeviceConnector when it is the one
     * stored there, so a different stored callback stays.
     */
    @Override
    public void connect(IntResultCallback callback) {
        if (DeviceConnector.getInstance() == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        var connector = DeviceConnector.getInstance();
        // 仅在回调一致时清除
        if (connector.callback == callback) {
            connector.callback = null;
        }
    }

    @Override
    public void bindDevice(String macAddress, NamedIntCallback callback) {
        DeviceBindManager.getInstance().unbindAndNotify(macAddress, true, callback);
    }

    @Override
    public void clearState() {
        // Leaves upgrade mode: progress goes back to 0, the shared state listener is removed, then
        // the running upgrade is cancelled.
        FirmwareUpgradeState.progressPercent = 0;
        BLEManager.removeDFUStateListener(FirmwareUpgradeState.stateListener);
        BLEManager.cancelDFU();
        logInfo("退出升级模式....");
    }

    @Override
    public void setConnectEnabled(boolean status) {
        // The value set here is what isUpgrading returns, and the dial-push path shares it through
        // the static field.
        dialUpdating = status;
    }

    @Override
    public void addScanListener(BleScanCallback callback) {
        DeviceScanner.getInstance().startScan(callback);
    }

    @Override
    public void setScanEnabled(boolean status) {
        DeviceConnector.getInstance().onBluetoothStateChanged(status);
    }

    public boolean sdkInitialized = false;

    @Override
    public void startService() {
        // Runs SDK setup once. sdkInitialized becomes true only after BLEManager.init, so a call
        // that returns early for missing permissions can be retried later.
        if (sdkInitialized) return;

        // 检查权限（仅 Android 12+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            var activity = AppActivityTracker.getInstance().getCurrentActivity();
            if (PermissionHelper.needsPermissionRequest(activity, PermissionHelper.bluetoothPermissions, false)) {
                logInfo("没有蓝牙权限，不初始化SDK---");
                sdkInitialized = false;
                return;
            }
        }
        BLEManager.onApplicationCreate(CommonUtil.application);
        File[] dirFiles = CommonUtil.application.getExternalFilesDirs("logger/" + logTag);
        InitParam initParam = new InitParam();
        if (dirFiles != null && dirFiles.length > 0) {
            initParam.log_save_path = dirFiles[0].getPath();
        }
        initParam.isEnableLog = true;//是否开启日志
        initParam.isSaveDeviceDataToDB = false;//是否保存设备数据到数据库
        BLEManager.init(initParam);
        sdkInitialized = true;
        logInfo("初始化日志参数---");
    }

    @Override
    public void release() {
        if (handler != null) {
            // A null token removes every pending runnable on this handler: the reboot fallback,
            // timeoutTask and any delayed wallpaper success report.
            handler.removeCallbacksAndMessages(null);
        }
        DeviceConnector.getInstance().onDisconnected();
        DeviceBindManager.getInstance().onFinished();
    }

    /** The bound device's function table, as DeviceBindManager saved it. */
    public com.hb.devices.bo.FunctionTableBean getFunctionConfig() {
        return com.selrovik.idoo.cache.IDooCache.getBindFunctionTable();
    }

    @Override
    public WatchSettings getDeviceSession() {
        return DeviceSettingManager.getInstance().getDeviceCallback();
    }

    @Override
    public void pause() {
        DeviceScanner.getInstance().stopScan();
    }

    @Override
    public void startConnAndBind(HbBleDevice bleDevice, IntResultCallback callback) {
        DeviceConnector.getInstance().startConnAndBind(bleDevice, callback);
    }

    @Override
    public void switchToDevice(HbBleDevice bleDevice, IntResultCallback callback) {
        DeviceConnector.getInstance().switchToDevice(bleDevice, callback);
    }

    @Override
    public void stopService() {
        setScanEnabled(true);
    }

    public UpgradeListener upgradeListener;

    @Override
    public void upgradeFirmwareFile(HbBleDevice bleDevice, UpgradeListener listener) {
        // The listener is stored before validation so that onFileError reaches it for a missing
        // device, address or id, and for an empty firmware path.
        FirmwareUpgradeState.progressListener = listener;
        FirmwareUpgradeState.progressPercent = 0;
        if (bleDevice == null || StringUtils.isEmpty(bleDevice.deviceAddress) || StringUtils.isEmpty(bleDevice.deviceId)) {
            if (FirmwareUpgradeState.progressListener != null) {
                FirmwareUpgradeState.progressListener.onFileError();
            }
            return;
        }
        var dfuPath = SportTypeUtils.getFirmwarePath(bleDevice.deviceType);
        logInfo(
                "开始升级固件, address : " + bleDevice.deviceAddress +
                        " , dId: " + bleDevice.deviceId + ", filePath: " + dfuPath
        );

        if (StringUtils.isEmpty(dfuPath)) {
            if (FirmwareUpgradeState.progressListener != null) {
                FirmwareUpgradeState.progressListener.onFileError();
            }
            return;
        }
        BleDFUState.IListener dfuStateListener = FirmwareUpgradeState.stateListener;
        // Removed first so that repeated upgrade calls do not add the same shared listener again.
        BLEManager.removeDFUStateListener(dfuStateListener);// 之前旧的监听删除
        BLEManager.addDFUStateListener(dfuStateListener);
        BleDFUConfig dfuConfig = new BleDFUConfig();
        dfuConfig.setFilePath(dfuPath);
        dfuConfig.setDeviceId(bleDevice.deviceId);
        dfuConfig.setMacAddress(bleDevice.deviceAddress);
        // Up to 3 retries. Bluetooth is not switched off and on again when the upgrade fails.
        dfuConfig.setNeedReOpenBluetoothSwitchIfFailed(false);
        dfuConfig.setMaxRetryTime(3);
        BLEManager.startDFU(dfuConfig);
    }

    /**
     * Static, so every DialManager shares it. upgradeClockDial sets it and the dial callbacks
     * clear it.
     */
    public static boolean dialUpdating;

    @Override
    public boolean isUpgrading() {
        return dialUpdating;
    }

    /**
     * Pushes a watch face. clockType 3 sends a cloud dial file, and 4 builds and sends a photo
     * wallpaper. Any other type sends nothing, so only the timeout posted below ends the call,
     * with failure after two minutes.
     */
    @Override
    public void upgradeClockDial(ClockDialBean bean, UpgradeListener listener) {
        dialUpdating = true;
        // Removing first keeps a single timeout pending; 2 × 60 × 1000 = 120000 ms.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 2 * 60 * 1000);
        upgradeListener = listener;
        if (bean.clockType == 3) {
            // 云表盘
            var current = DeviceSetCache.getClockDial();
            // An unchanged subStyle counts as already shown, so success is reported at once, with
            // no transfer, and the timeout is cancelled.
            if (current.subStyle == bean.subStyle) {
                logInfo("【提示】云表盘未修改，不用重新设置---");
                handler.removeCallbacks(timeoutTask);
                if (listener != null) {
                    listener.onSuccess();
                }
                return;
            }
            var plateCallback = new PlateSetCallback(DialManager.this, listener);
            //构建设置表盘配置
            var watchPlateSetConfig = new WatchPlateSetConfig();
            // uniqueID carries the subStyle as text, so subStyle 7 becomes "7".
            watchPlateSetConfig.isOnlyTranslateWatchFile = true;
            watchPlateSetConfig.filePath = bean.filePath;
            watchPlateSetConfig.stateListener = plateCallback;
            watchPlateSetConfig.uniqueID = String.valueOf(bean.subStyle);
            BLEManager.startSetPlateFileToWatch(watchPlateSetConfig);
            logObject("去推送云表盘--->", watchPlateSetConfig);
        } else if (bean.clockType == 4) {
// 图片表盘
            var current = DeviceSetCache.getClockDial();
            var currentParam = current.imageParamBean;
            // The same image path, compared ignoring case, counts as unchanged. A missing file on
            // either side always leads to a new push.
            if (currentParam != null && currentParam.getFile() != null
                    && bean.imageParamBean != null && bean.imageParamBean.getFile() != null
                    && currentParam.getFile().getPath().equalsIgnoreCase(bean.imageParamBean.getFile().getPath())) {
                logInfo("【提示】壁纸表盘未修改，不用重新设置---");
                handler.removeCallbacks(timeoutTask);
                if (listener != null) {
                    listener.onSuccess();
                }
                return;
            } else {
                // 没有图片时使用默认壁纸
                if (bean.imageParamBean == null || bean.imageParamBean.cFile == null) {
                    int resID = SelroVikType.isBindEW1(DeviceCache.getBindDeviceType()) ? R.drawable.ew1_photo_defualt : R.mipmap.built_in_four_no_frame;
                    bean.imageParamBean = DialFileHelper.createWallpaperParam(resID, getDeviceSession().getImageParam().maxWidth, getDeviceSession().getImageParam().maxHeight);
                }
            }
            // 记录当前表盘的图片信息
            current.imageParamBean = bean.imageParamBean;
            //壁纸表盘文件制作
            WallpaperFileCreateConfig wallpaperFileCreateConfig = new WallpaperFileCreateConfig();
            //设置原始图片路径
            var file = bean.imageParamBean.getFile();
            // The dial bean from DeviceSetCache already holds the new image before the push
            // succeeds; WallpaperTransferCallback saves it only on success. The copy re-encodes
            // the picture at quality 100 into phone_copy.png or phone_copy.jpg in the wallpaper
            // folder.
            try {
                //将图片另存一份
                String filePath = file.getPath();
                // A PNG suffix in any case keeps PNG; any other name is re-encoded as JPEG.
                boolean png = filePath.toUpperCase(Locale.ROOT).endsWith("PNG");
                // Example: "face.Png" upper-cases to end in PNG and gives ".png"; "face.jpeg"
                // gives ".jpg", so that copy is JPEG.
                String transferPath = png ? ".png" : ".jpg";
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                // A filtered scale to the same size gives a separate bitmap to compress. If
                // decodeFile returns null, the call on it throws, and the catch keeps the original
                // file.
                Bitmap bitmapRGBA8888 = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                File f = FileUtil.getFile(DialFileHelper.getWallPaperDir(DeviceCache.getBindDeviceType()), "phone_copy" + transferPath);
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f))) {
                    //通过压缩图片将图片另存
                    bitmapRGBA8888.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, bos);
                }
                file = f;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Source and output get the same path: the copy, or the original image if copying
            // failed.
            wallpaperFileCreateConfig.setSourceFilePath(file != null ? file.getPath() : current.imageParamBean.getFile().getPath());
            wallpaperFileCreateConfig.setOutFilePath((file != null ? file : current.imageParamBean.getFile()).getPath());
            BLEManager.createPlateWallpaperFile(wallpaperFileCreateConfig);
            // Any running common file transfer is stopped before this one starts.
            // WallpaperTransferCallback gets current so it can save the dial once the transfer
            // succeeds.
            logObject("壁纸表盘制作参数--->", wallpaperFileCreateConfig);
            //生成sdk内部使用的文件传输配置类
            var fileTransferConfig = FileTransferConfig.getDefaultTransPictureConfig(wallpaperFileCreateConfig.getOutFilePath(), new WallpaperTransferCallback(DialManager.this, listener, current));
            //停止普通文件传输
            BLEManager.stopTranCommonFile();
            //开始普通文件传输
            BLEManager.startTranCommonFile(fileTransferConfig);
            logObject("去推送壁纸--->", fileTransferConfig);
        }


    }
}
