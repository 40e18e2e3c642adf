/*
 * Drives one kind of bracelet through the app's device-manager interface. A lazily built singleton
 * delegates connecting, scanning and binding to ConnectManager, VelleTecBindManagement and
 * BleScanner, and pushes watch faces through ControlBleTools. Cloud dials (type 3) are read from
 * file and handed to WatchFaceUploader. Wallpaper dials (type 4) pick a template file and are
 * pushed by DialUploadAction after a delay. Progress and results reach the stored UpgradeListener
 * through a main-looper Handler keyed by message codes 100 to 105. The flags shared with
 * WatchFaceUploader keep pushes from overlapping.
 */
package app.watchface.dial;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.util.AppUtils;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import app.dial.DialFileHelper;
import app.ble.scan.DeviceHelper;
import app.device.control.DeviceManagerBase;
import app.device.connect.BleConnectManager;
import app.device.connect.ConnectListener;
import device.watch.settings.WatchSettings;
import app.device.enums.ConnectType;
import ui.dialog.CommonDialog;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.ui.manager.AppActivityTracker;
import app.velletec.api.ZhDeviceApi;
import app.connect.bind.BleScanner;
import app.connect.bind.ConnectManager;
import app.step.gps.GpsAutoMeasure;
import device.sync2.FirmwareUpgrader;
import device.sync2.SettingsSync;
import app.device.dial.AppHelper;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.common.file.FileUtil;
import com.brirenia.melteto.velletec.R;
import com.brirenia.melteto.velletec.logic.VelleTecBindManagement;
import com.zaldevel.ble.ControlBleTools;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ZhBraceletManager extends DeviceManagerBase {
    /**
     * Created by getInstance and set back to null by scanDevices, so the next getInstance call
     * builds a fresh manager.
     */
    public static ZhBraceletManager instance = null;
    /**
     * Static and reset by the constructor. It prefixes every log line and decides which
     * device-specific paths run in startService and ClockFaceListCallback.
     */
    public static String deviceType = "IW1 Lite P";
    /**
     * Static holder for the last callback given to stopConnect.
     */
    public static NamedIntCallback callback = null;
    /**
     * Receives progress and the final outcome of a dial push. finishCloudDialUpload and stopScan
     * set it to null.
     */
    public UpgradeListener upgradeListener = null;
    /**
     * Millisecond timestamp of a push start. It is used to log the elapsed seconds on success and
     * is reset to 0 afterwards.
     */
    public long upgradeStartTime = 0;
    /**
     * Reentry guard: while it is true, a new cloud or wallpaper push returns without starting a
     * transfer.
     */
    public boolean cloudDialInstalling = false;
    public ZhDeviceApi bleDeviceApi = null;
    public ConnectListener bindManagement = null;
    public boolean disconnecting = false;
    /**
     * Set by WatchFaceUploader when the transfer starts, and cleared by resetUploadState or the
     * upload timeout.
     */
    public boolean cloudDialInstalled = false;
    public boolean pendingStart = false;

    public ServiceConnection serviceConnection;

    /**
     * Static busy flag returned by isUpgrading. upgradeClockDial sets it, and the finish and
     * failure paths clear it.
     */
    public static boolean watchFaceBusy = false;

    /**
     * Bound to the main looper, so listener calls from handleMessage run on the main thread
     * whichever thread sent the message.
     */
    public final Handler handler;
    public ZhBraceletManager() {
        // Once the bound service connects, startService loads the settings callbacks, cloud faces
        // and heart-rate zones.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                AppLogger.logInfo("zhBraceletService onServiceConnected", false);
                startService();
            }
        };
        deviceType = "IW1 Lite P";
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 100 finishes the push. arg1 0 means success, and any other value is the
                // failure code passed to onFailed.
                if (msg.what == 100) {
                    ZhBraceletManager.this.handler.removeMessages(100);
                    finishCloudDialUpload(msg.arg1 == 0, msg.arg1);
                } else if (msg.what == 101) {
                    // Each branch drops still-queued messages of its own code, so stale progress
                    // of that kind is not delivered after this one.
                    ZhBraceletManager.this.handler.removeMessages(101);
                    UpgradeListener upgradeListener = ZhBraceletManager.this.upgradeListener;
                    if (upgradeListener != null) {
                        upgradeListener.onProgress(msg.arg1);
                    }
                } else if (msg.what == 104) {
                    // Message 104 reports its arg1 and posts itself again one second later with 5
                    // added. From 50 the bar shows 55, 60 and so on, until resetUploadState or
                    // removeCallbacksAndMessages removes it.
                    ZhBraceletManager.this.handler.removeMessages(104);
                    UpgradeListener upgradeListener2 = ZhBraceletManager.this.upgradeListener;
                    if (upgradeListener2 != null) {
                        upgradeListener2.onProgress(msg.arg1);
                    }
                    // Keep advancing the progress every second until the install finishes
                    Message obtainMessage = ZhBraceletManager.this.handler.obtainMessage();
                    obtainMessage.what = 104;
                    obtainMessage.arg1 = msg.arg1 + 5;
                    ZhBraceletManager.this.handler.sendMessageDelayed(obtainMessage, 1000);
                } else if (msg.what == 102) {
                    ZhBraceletManager.this.handler.removeMessages(102);
                    finishCloudDialUpload(false, -1);
                } else if (msg.what == 103) {
                    log("开始推送表盘文件");
                    ZhBraceletManager.this.handler.removeMessages(103);
                    UpgradeListener upgradeListener3 = ZhBraceletManager.this.upgradeListener;
                    if (upgradeListener3 != null) {
                        upgradeListener3.onStart();
                    }
                } else if (msg.what == 105) {
                    SettingsSync.lastProgress = msg.arg1;
                    resetUploadState();
                    ZhBraceletManager.this.handler.removeMessages(105);
                    finishCloudDialUpload(true, -1);
                }
            }
        };
        disconnecting = false;
        watchFaceBusy = false;
    }

    public static ZhBraceletManager getInstance() {
        // Lazy creation wires the connection API and bind management, registers GPS auto-measure
        // and initialises ControlBleTools with the application context. It runs again only after
        // scanDevices clears instance.
        if (instance == null) {
            ZhBraceletManager zhBraceletManager = new ZhBraceletManager();
            instance = zhBraceletManager;
            instance.bleDeviceApi = ConnectManager.getInstance();
            instance.bindManagement = VelleTecBindManagement.getInstance();
            GpsAutoMeasure.register();
            ZhDeviceApi zhDeviceApi = instance.bleDeviceApi;
            if (zhDeviceApi != null) {
                ConnectManager connectManager = (ConnectManager) zhDeviceApi;
            }
            ControlBleTools.getInstance().init(CommonUtil.application);
        }
        return instance;
    }

    public static void log(String msg) {
        // Prefixes the current deviceType so that lines from different device types can be told
        // apart.
        AppLogger.logInfo(deviceType + "---" + msg, false);
    }

    public static void logObject(String msg, Object obj) {
        DeviceHelper.logObject(deviceType + "---" + msg, obj, false);
    }

    @Override
    public void stopConnect(NamedIntCallback callback2) {
        callback = callback2;
        this.disconnecting = true;
        try {
            if (ControlBleTools.getInstance().isConnect()) {
                ControlBleTools.getInstance().rebootDevice(null);
                Handler handler2 = this.handler;
                if (handler2 != null) {
                    handler2.removeCallbacksAndMessages(null);
                }
                this.disconnecting = false;
                NamedIntCallback namedIntCallback = callback;
                if (namedIntCallback != null) {
                    namedIntCallback.onNamedValue(1, "");
                    return;
                }
                return;
            }
            Handler handler3 = this.handler;
            if (handler3 != null) {
                handler3.removeCallbacksAndMessages(null);
            }
            this.disconnecting = false;
            AppHelper.logDeviceError(8960);
            NamedIntCallback namedIntCallback2 = callback;
            if (namedIntCallback2 != null) {
                namedIntCallback2.onNamedValue(0, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scanDevices() {
        // Only clears the singleton reference. The next getInstance call builds and initialises a
        // new manager.
        instance = null;
    }

    @Override
    public void buildWallpaper(BuildWallpaperBean buildWallpaperBean, ResultCallback<String> callback2) {
        // The callback receives the crop URI's path as the wallpaper result. With a null bean,
        // callback or crop URI, nothing is reported.
        if (callback2 != null && buildWallpaperBean != null) {
            Uri cropUri = buildWallpaperBean.cropUri;
            if (cropUri != null) {
                callback2.onResult(cropUri.getPath());
            }
        }
    }

    @Override
    public void stopScan() {
        // With the listener gone, any later finishCloudDialUpload call, and so any queued
        // completion message, reports nothing.
        this.upgradeListener = null;
    }

    @Override
    public void setConnectParam(ConnectType connectType, IntResultCallback connectCallback) {
        // bleDeviceApi must be a ConnectManager, because the cast that follows throws
        // ClassCastException otherwise.
        if (this.bleDeviceApi == null) {
            this.bleDeviceApi = ConnectManager.getInstance();
        }
        ((ConnectManager) this.bleDeviceApi).onConnectResult(connectCallback);
    }

    @Override
    public void connect(IntResultCallback callback2) {
        ZhDeviceApi zhApi = this.bleDeviceApi;
        if (zhApi != null && callback2 != null) {
            // Drop the connect callback only if it is the one currently registered
            BleConnectManager connectManager = (ConnectManager) zhApi;
            // The comparison is by reference, so an equal but different callback object stays
            // registered.
            if (connectManager.callback == callback2) {
                connectManager.callback = null;
            }
        }
    }

    @Override
    public void bindDevice(String deviceId, NamedIntCallback callback2) {
        if (this.bindManagement == null) {
            this.bindManagement = VelleTecBindManagement.getInstance();
        }
        bindManagement.reportFailure(deviceId, callback2);
    }

    @Override
    public void setConnectEnabled(boolean z) {
        // The argument is written straight into the busy flag, so true makes isUpgrading report a
        // push in progress.
        ZhBraceletManager.watchFaceBusy = z;
    }

    @Override
    public void addScanListener(BleScanCallback bleScanCallback) {
        BleScanner.getInstance().startScan(bleScanCallback);
    }

    @Override
    public void setScanEnabled(boolean z) {
        if (this.bleDeviceApi == null) {
            this.bleDeviceApi = ConnectManager.getInstance();
        }
        ((ConnectManager) this.bleDeviceApi).onBluetoothStateChanged(z);
    }

    @Override
    public void startService() {
        // The steps run in order: settings callbacks, file logging, then clearing the session's
        // cloud dials, then reloading the cloud faces for the current deviceType.
        SettingsSync.registerCallbacks();
        ZhBraceletManager.log("初始化日志参数---");
        AppLogger.enableFileLog("device_zh_new");

        ZhBraceletManager.getInstance().getDeviceSession().getCloudDials().clear();
        // The second argument is false only for TW2. ClockFaceListCallback receives the loaded
        // faces.
        DialFileHelper.loadCloudFacesInternal(ZhBraceletManager.deviceType, !"TW2".equals(ZhBraceletManager.deviceType), new ClockFaceListCallback(this));

        DeviceHelper.loadHeartRateZone(new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                // The zones are only requested here; the result is not used
                HeartValueZoneBean heartValueZoneBean = (HeartValueZoneBean) obj;
            }
        });
    }

    /**
     * The busy flag is cleared on both success and failure. Nothing happens at all when no
     * listener is registered.
     */
    public void finishCloudDialUpload(boolean z, int i) {
        if (this.upgradeListener != null) {
            watchFaceBusy = false;
            if (z) {
                StringBuilder newBuilderFromString = AppUtils.newBuilder("推送云表盘花费的时间：");

                // Elapsed time uses integer seconds, so a push started 12,500 ms earlier logs 12.
                log(newBuilderFromString.append((System.currentTimeMillis() - this.upgradeStartTime) / 1000).append("秒").toString());
                this.upgradeStartTime = 0L;
                UpgradeListener upgradeListener = this.upgradeListener;
                if (upgradeListener != null) {
                    upgradeListener.onSuccess();
                    // Clearing the listener makes a second finish call for the same push a no-op.
                    this.upgradeListener = null;
                    return;
                }
                return;
            }
            UpgradeListener upgradeListener2 = this.upgradeListener;
            if (upgradeListener2 != null) {
                upgradeListener2.onFailed(i);
                this.upgradeListener = null;
            }
        }
    }

    @Override
    public void release() {
        // Pending messages are dropped first, so no queued progress or finish reaches a listener
        // after release. Unbind errors are caught and printed. bleDeviceApi and bindManagement
        // must already be set, as getInstance does.
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        ServiceConnection serviceConnection = this.serviceConnection;
        if (serviceConnection != null) {
            try {
                CommonUtil.application.unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((ConnectManager) this.bleDeviceApi).onDisconnected();
        this.bindManagement.onFinished();
    }

    public void resetUploadState() {
        // Clears all three push flags, then queues 100 with arg1 0, which finishCloudDialUpload
        // treats as success. It also removes queued 104, 101 and 105, so the climbing progress and
        // the delayed success stop.
        this.cloudDialInstalling = false;
        watchFaceBusy = false;
        this.cloudDialInstalled = false;
        Handler handler2 = this.handler;
        if (handler2 != null) {
            Message obtainMessage = handler2.obtainMessage();
            obtainMessage.what = 100;
            obtainMessage.arg1 = 0;
            this.handler.sendMessage(obtainMessage);
            this.handler.removeMessages(104);
            this.handler.removeMessages(101);
            this.handler.removeMessages(105);
        }
    }

    @Override
    public WatchSettings getDeviceSession() {
        // The device state held by DeviceCommandHandler takes priority. Only when it is null is a
        // lazily created DialSettings instance returned.
        WatchSettings deviceState = DeviceCommandHandler.getInstance().deviceState;
        if (deviceState != null) {
            return deviceState;
        }
        if (DialSettings.instance == null) {
            DialSettings.instance = new DialSettings();
        }
        return DialSettings.instance;
    }

    @Override
    public void pause() {
        BleScanner.getInstance().stopScan();
    }

    @Override
    public void startConnAndBind(HbBleDevice device, IntResultCallback callback2) {
        if (this.bleDeviceApi == null) {
            this.bleDeviceApi = ConnectManager.getInstance();
        }
        ((ConnectManager) this.bleDeviceApi).startConnAndBind(device, callback2);
    }

    @Override
    public void switchToDevice(HbBleDevice device, IntResultCallback callback2) {
        if (this.bleDeviceApi == null) {
            this.bleDeviceApi = ConnectManager.getInstance();
        }
        ((ConnectManager) this.bleDeviceApi).switchToDevice(device, callback2);
    }

    @Override
    public void stopService() {
        // Forwards true to ConnectManager.onBluetoothStateChanged through setScanEnabled.
        setScanEnabled(true);
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice device, UpgradeListener upgradeListener2) {
        FirmwareUpgrader.startUpgrade(device, upgradeListener2);
    }

    @Override
    public boolean isUpgrading() {
        return ZhBraceletManager.watchFaceBusy;
    }

    @Override
    public void upgradeClockDial(ClockDialBean clockDialBean, UpgradeListener upgradeListener2) {
        CommonDialog commonDialog;
        // Battery below 20 refuses the push with a dialog and failure code 4304. A level of
        // exactly 20 goes ahead.
        if (DeviceCommandHandler.getInstance().getDeviceInfo().energe < 20) {
            AppActivityTracker appActivityTracker = AppActivityTracker.getInstance();
            commonDialog = CommonDialog.createSimple(appActivityTracker.getTopActivity(), AppActivityTracker.getInstance().getContext().getString(R.string.low_energe_msg_dial, "20%"), AppActivityTracker.getInstance().getContext().getString(R.string.get_it), null);
            commonDialog.show();
            if (upgradeListener2 != null) {
                upgradeListener2.onFailed(4304);
                return;
            }
            return;
        }
        // Set before the type checks. The failure and skip paths below clear it again.
        ZhBraceletManager.watchFaceBusy = true;
        if (clockDialBean.clockType == 3) {
            // A second cloud push while one is installing is ignored, and its listener is not
            // called.
            if (this.cloudDialInstalling) {
                log("正在传输表盘文件，直接返回");
                return;
            }
            this.cloudDialInstalling = true;
            ClockDialBean clockDial = DeviceSetCache.getClockDial();
            // Without a dialId the subStyle is used instead, so subStyle 7 becomes "7".
            String dialId = TextUtils.isEmpty(clockDialBean.dialId) ? AppUtils.newBuilder("").append(clockDialBean.subStyle).toString() : clockDialBean.dialId;

            ZhBraceletManager.logObject("设置云表盘---> ", AppUtils.newBuilderWith(dialId, ",installedCloudDial:").append(SettingsSync.lastProgress).toString());
            Message obtainMessage = this.handler.obtainMessage();
            obtainMessage.what = 103;
            // The 103 message is handled later on the main looper and calls onStart on whatever
            // listener is stored by then.
            this.handler.sendMessage(obtainMessage);
            byte[] readFile = FileUtil.readFile(new File(clockDialBean.filePath));
            if (readFile != null) {
                String faceId = AppUtils.concat("", dialId);

                // The whole file is read into memory and its length goes with the request.
                // WatchFaceUploader starts the transfer only when the device answers with
                // onSuccess.
                ControlBleTools.getInstance().getDeviceWatchFace(faceId, readFile.length, true, new WatchFaceUploader(this, clockDialBean, readFile));
                // With a null listener, the previously stored listener and start time are left in
                // place.
                if (upgradeListener2 != null) {
                    this.upgradeListener = upgradeListener2;
                    this.upgradeStartTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            log("设置云表盘，读取文件失败");
            // A read failure clears both busy flags and reports failure code -1.
            this.cloudDialInstalling = false;
            ZhBraceletManager.watchFaceBusy = false;

            if (upgradeListener2 != null) {
                upgradeListener2.onFailed(-1);
                return;
            }
            return;
        }

        if (clockDialBean.clockType == 4) {
            String bindDeviceType = DeviceCache.getBindDeviceType();
            // When a push is already installing, this branch does nothing and the listener is not
            // called.
            if (!this.cloudDialInstalling) {
                bindDeviceType.equalsIgnoreCase("IW1 Lite");
                this.cloudDialInstalling = true;
                ClockDialBean clockDial2 = DeviceSetCache.getClockDial();
                // The push is skipped and reported as success only when the cached dial has no
                // sub-style above 0 and its image path, date-week flag, text position and colour
                // all match the request. The cached colorRes must be non-null for this comparison.
                if (clockDial2.imageParamBean != null && clockDial2.subStyle <= 0 && clockDial2.imageParamBean.getFile() != null && clockDialBean.imageParamBean != null && clockDialBean.imageParamBean.getFile() != null && clockDial2.imageParamBean.getFile().getPath().equalsIgnoreCase(clockDialBean.imageParamBean.getFile().getPath()) && clockDial2.isDateWeekOpen == clockDialBean.isDateWeekOpen && clockDial2.textPosition == clockDialBean.textPosition && clockDial2.colorRes.equalsIgnoreCase(clockDialBean.colorRes)) {
                    ZhBraceletManager.log("【提示】壁纸表盘未修改，不用重新设置---");
                    this.cloudDialInstalling = false;
                    ZhBraceletManager.watchFaceBusy = false;
                    if (upgradeListener2 != null) {
                        upgradeListener2.onSuccess();
                        return;
                    }
                    return;
                }
                // A missing parameter or image file falls back to the bundled wallpaper resource,
                // scaled to the session's maximum image size.
                if (clockDialBean.imageParamBean == null || clockDialBean.imageParamBean.cFile == null || !clockDialBean.imageParamBean.getFile().exists()) {
                    clockDialBean.imageParamBean = DialFileHelper.createWallpaperParam(R.mipmap.e25b, getDeviceSession().getImageParam().maxWidth, getDeviceSession().getImageParam().maxHeight);
                }
                // The request's image parameters are assigned to the cached dial bean before the
                // push starts.
                clockDial2.imageParamBean = clockDialBean.imageParamBean;
                // Template files for the bound device type are copied from assets into its
                // cloud-face directory so the lookup below can find them.
                FileUtil.checkCopyFilesFromAssets(bindDeviceType, DialFileHelper.getCloudFacesDir(bindDeviceType));
                String templateId = "";
                // For IW1 Lite P and E22, text position 0, 1 or any other value picks a different
                // template, so position 1 gives the file 0x08001005.bin. Other device types leave
                // the id empty, which gives ".bin".
                if (bindDeviceType.equalsIgnoreCase("IW1 Lite P") || bindDeviceType.equalsIgnoreCase("E22")) {
                    if (clockDialBean.textPosition == 0) {
                        templateId = "0x08001004";
                    } else if (clockDialBean.textPosition == 1) {
                        templateId = "0x08001005";
                    } else {
                        templateId = "0x08001006";
                    }
                }
                String fileName = AppUtils.concat(templateId, ".bin");
                String facesDir = DialFileHelper.getCloudFacesDir(bindDeviceType) + File.separator;
                File file = FileUtil.getFile(facesDir + fileName);
                // Without that template file, the push ends with onFileError instead of onFailed.
                if (file != null && file.isFile()) {
                    if (upgradeListener2 != null) {
                        upgradeListener2.onStart();
                        this.upgradeStartTime = System.currentTimeMillis();
                    }
                    Message obtainMessage2 = this.handler.obtainMessage();
                    obtainMessage2.what = 103;
                    this.handler.sendMessage(obtainMessage2);
                    log("pushPhoto");
                    this.upgradeListener = upgradeListener2;

                    // DialUploadAction runs one second later with the template file, the request
                    // bean, the directory and the template id.
                    CommonUtil.runDelayed(1000, TimeUnit.MILLISECONDS, new DialUploadAction(this, file, clockDialBean, facesDir, templateId));
                } else {
                    // watchFaceBusy is cleared on this path.
                    this.cloudDialInstalling = false;
                    ZhBraceletManager.watchFaceBusy = false;
                    if (upgradeListener2 != null) {
                        upgradeListener2.onFileError();
                    }
                }
            }
        } else {
            // Only cloud (3) and wallpaper (4) dials are pushed here; any other type fails.
            ZhBraceletManager.watchFaceBusy = false;
            if (upgradeListener2 != null) {
                upgradeListener2.onFailed(-1);
            }
        }
    }

    @Override
    public void setEngineMode(EngineModeBean engineModeBean) {

    }
}
