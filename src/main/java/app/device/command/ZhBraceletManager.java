/*
 * Adapts one bracelet family to DeviceManagerBase as a lazily created singleton. It hands
 * connection work to ConnectManager, binding to VelleTecBindManagement, scanning to BleScanner and
 * BLE commands to ControlBleTools. Its main job is pushing watch faces: upgradeClockDial starts
 * cloud dials (type 3) through WatchFaceFileListener and wallpaper dials (type 4) through a
 * delayed upload action. A main-looper Handler turns numbered messages into start, progress and
 * result calls on the stored UpgradeListener. The static upgrading flag and the cloudDialPushing
 * and watchFaceInstalling flags keep pushes from overlapping and are shared with
 * WatchFaceFileListener.
 */
package app.device.command;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.common.file.FileUtil;
import com.brirenia.melteto.velletec.R;
import com.brirenia.melteto.velletec.logic.VelleTecBindManagement;
import com.zaldevel.ble.ControlBleTools;

import app.activity.sync.CloudDialRecordManager;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.connect.bind.BleScanner;
import app.connect.bind.ConnectManager;
import app.device.connect.ConnectListener;
import app.device.control.DeviceManagerBase;
import app.device.dial.AppHelper;
import app.device.enums.ConnectType;
import device.watch.settings.WatchSettings;
import app.dial.DialFileHelper;
import ui.dialog.CommonDialog;
import app.step.gps.GpsAutoMeasure;
import app.ui.manager.AppActivityTracker;
import app.ui.util.screen.DensityUtils;
import app.log.AppLogger;
import app.velletec.api.ZhDeviceApi;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.sync2.FirmwareUpgrader;
import device.sync2.SettingsSync;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZhBraceletManager extends DeviceManagerBase {
    /**
     * The shared instance, created on the first getInstance call.
     */
    public static ZhBraceletManager instance;
    public static HbBleDevice connectedDevice;
    /**
     * Static, so WatchFaceFileListener and isUpgrading read the same value. upgradeClockDial sets
     * it, and it is cleared when a push ends or is skipped.
     */
    public static boolean upgrading;
    /**
     * Prefixes every line written by the log helpers and selects which cloud faces
     * refreshClockFaces loads.
     */
    public static String deviceModel = "IW1 Lite P";
    /**
     * Holds the last callback passed to stopConnect.
     */
    public static NamedIntCallback callback;

    /**
     * Runs on the main looper, so listener calls arrive on the main thread. The codes are: 100 for
     * a result with arg1 as the code (0 is success), 101 for upload progress, 102 for a failure
     * reported as -1, 103 for start, and 104 for progress that re-posts itself.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 100) {
                // Each branch first removes pending messages with its own code, so a queued
                // duplicate is not handled afterwards.
                ZhBraceletManager.this.handler.removeMessages(100);
                ZhBraceletManager zhBraceletManager = ZhBraceletManager.this;
                zhBraceletManager.onUpgradeResult(message.arg1 == 0, message.arg1);
            } else if (message.what != 101) {
                if (message.what == 104) {
                    ZhBraceletManager.this.handler.removeMessages(104);
                    if (ZhBraceletManager.this.upgradeListener != null) {
                        ZhBraceletManager.this.upgradeListener.onProgress(message.arg1);
                    }
                    // keep advancing the shown progress every second until stopped
                    Message obtainMessage = ZhBraceletManager.this.handler.obtainMessage();
                    obtainMessage.what = 104;
                    // The ticks climb by 5 (50, 55, 60 and so on). Only removeMessages(104) or
                    // clearing all handler messages stops the chain.
                    obtainMessage.arg1 = message.arg1 + 5;
                    ZhBraceletManager.this.handler.sendMessageDelayed(obtainMessage, 1000);
                } else if (message.what == 102) {
                    ZhBraceletManager.this.handler.removeMessages(102);
                    ZhBraceletManager.this.onUpgradeResult(false, -1);
                } else if (message.what == 103) {
                    ZhBraceletManager.logInfo("开始推送表盘文件");
                    ZhBraceletManager.this.handler.removeMessages(103);
                    if (ZhBraceletManager.this.upgradeListener != null) {
                        ZhBraceletManager.this.upgradeListener.onStart();
                    }
                }
            } else {
                // Code 101 forwards arg1 as progress without re-posting itself, unlike 104.
                ZhBraceletManager.this.handler.removeMessages(101);
                if (ZhBraceletManager.this.upgradeListener != null) {
                    ZhBraceletManager.this.upgradeListener.onProgress(message.arg1);
                }
            }
        }
    };
    /**
     * On connection it runs the same steps as startService: it registers sync callbacks, enables
     * file logging, reloads cloud faces and loads the heart-rate zone.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            AppLogger.logInfo("zhBraceletService onServiceConnected", false);
            SettingsSync.registerCallbacks();
            ZhBraceletManager.logInfo("初始化日志参数---");
            AppLogger.enableFileLog("device_zh_new");
            ZhBraceletManager.this.refreshClockFaces();
            DeviceHelper.loadHeartRateZone(new ZhBraceletInitCallback(ZhBraceletManager.this));
        }
    };
    /**
     * Set while a watch-face push runs. A further upgradeClockDial call for cloud or wallpaper
     * dials returns without any listener call while it is set.
     */
    public boolean cloudDialPushing = false;
    /**
     * Guards WatchFaceFileListener.onSuccess so the upload starts only once per push.
     */
    public boolean watchFaceInstalling = false;
    public ZhDeviceApi deviceManager;
    public boolean photoPushing = false;
    public ConnectListener bindManagement;
    /**
     * The listener for the current push. onUpgradeResult calls it once and then nulls it, so later
     * result messages are dropped.
     */
    public UpgradeListener upgradeListener = null;
    public boolean stopping;
    /**
     * The push start time in milliseconds, used to log how long a successful push took.
     */
    public long upgradeStartTime = 0;

    public ZhBraceletManager() {
        deviceModel = "IW1 Lite P";
        this.stopping = false;
        upgrading = false;
    }

    /**
     * The first call builds the instance, wires its collaborators, registers GPS auto measurement
     * and initialises ControlBleTools with the application. Later calls return the same object.
     */
    public static ZhBraceletManager getInstance() {
        if (instance == null) {
            instance = new ZhBraceletManager();
            instance.deviceManager = ConnectManager.getInstance();
            instance.bindManagement = VelleTecBindManagement.getInstance();
            GpsAutoMeasure.register();
            ControlBleTools.getInstance().init(CommonUtil.application);
        }
        return instance;
    }

    /**
     * The log helpers prefix the message with deviceModel and "---"; this one logs at error level.
     */
    public static void logWithModel(String message) {
        AppLogger.logError(deviceModel + "---" + message, true);
    }

    public static void logInfo(String message) {
        AppLogger.logInfo(deviceModel + "---" + message, false);
    }

    public static void logObject(String message, Object data) {
        DeviceHelper.logObject(deviceModel + "---" + message, data, false);
    }

    @Override
    public void addScanListener(BleScanCallback bleScanCallback) {
        BleScanner.getInstance().startScan(bleScanCallback);
    }

    @Override
    public void stopScan() {
        this.upgradeListener = null;
    }

    @Override
    public void scanDevices() {
        instance = null;
    }

    @Override
    public void setEngineMode(EngineModeBean engineModeBean) {
    }

    @Override
    public void buildWallpaper(BuildWallpaperBean buildWallpaperBean, ResultCallback<String> resultCallback) {
        // Returns the crop URI's path only when the callback, the bean and the URI are all
        // non-null; otherwise the callback is never invoked.
        if (!(resultCallback == null || buildWallpaperBean == null || buildWallpaperBean.cropUri == null)) {
            resultCallback.onResult(buildWallpaperBean.cropUri.getPath());
        }
    }

    @Override
    public void setConnectParam(ConnectType connectType, IntResultCallback intResultCallback) {
        // deviceManager is fetched lazily here, as in the other connection methods. It must be a
        // ConnectManager, because each call casts it.
        if (this.deviceManager == null) {
            this.deviceManager = ConnectManager.getInstance();
        }
        ((ConnectManager) this.deviceManager).onConnectResult(intResultCallback);
    }

    @Override
    public void connect(IntResultCallback intResultCallback) {
        ZhDeviceApi zhDeviceApi = this.deviceManager;
        if (zhDeviceApi != null && intResultCallback != null) {
            ConnectManager connectManager = (ConnectManager) zhDeviceApi;
            if (connectManager.callback == intResultCallback) {
                connectManager.callback = null;
            }
        }
    }

    @Override
    public void bindDevice(String str, NamedIntCallback namedIntCallback) {
        if (this.bindManagement == null) {
            this.bindManagement = VelleTecBindManagement.getInstance();
        }
        this.bindManagement.reportFailure(str, namedIntCallback);
    }

    @Override
    public void stopConnect(NamedIntCallback namedIntCallback) {
        callback = namedIntCallback;
        this.stopping = true;
        try {
            // A connected device is told to reboot and the callback gets 1. Otherwise device error
            // 8960 is logged and the callback gets 0. Both paths first clear every pending handler
            // message, including progress ticks. An exception is printed and swallowed, so the
            // callback may then never fire.
            if (ControlBleTools.getInstance().isConnect()) {
                ControlBleTools.getInstance().rebootDevice(null);
                Handler handler2 = this.handler;
                if (handler2 != null) {
                    handler2.removeCallbacksAndMessages(null);
                }
                this.stopping = false;
                if (callback != null) {
                    callback.onNamedValue(1, "");
                }
            } else {
                Handler handler3 = this.handler;
                if (handler3 != null) {
                    handler3.removeCallbacksAndMessages(null);
                }
                this.stopping = false;
                AppHelper.logDeviceError(8960);
                if (callback != null) {
                    callback.onNamedValue(0, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Clears all handler messages, then unbinds the service. An unbind failure, such as when
        // the service was never bound, is printed and ignored. The last two calls need
        // deviceManager and bindManagement to be non-null, as getInstance sets them.
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        if (this.serviceConnection != null) {
            try {
                CommonUtil.application.unbindService(this.serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((ConnectManager) this.deviceManager).onDisconnected();
        this.bindManagement.onFinished();
    }

    @Override
    public void pause() {
        BleScanner.getInstance().stopScan();
    }

    @Override
    public void setScanEnabled(boolean enabled) {
        if (this.deviceManager == null) {
            this.deviceManager = ConnectManager.getInstance();
        }
        ((ConnectManager) this.deviceManager).onBluetoothStateChanged(enabled);
    }

    @Override
    public void startConnAndBind(HbBleDevice hbBleDevice, IntResultCallback intResultCallback) {
        if (this.deviceManager == null) {
            this.deviceManager = ConnectManager.getInstance();
        }
        ((ConnectManager) this.deviceManager).startConnAndBind(hbBleDevice, intResultCallback);
    }

    @Override
    public void switchToDevice(HbBleDevice hbBleDevice, IntResultCallback intResultCallback) {
        if (this.deviceManager == null) {
            this.deviceManager = ConnectManager.getInstance();
        }
        ((ConnectManager) this.deviceManager).switchToDevice(hbBleDevice, intResultCallback);
    }

    @Override
    public void stopService() {
        setScanEnabled(true);
    }

    @Override
    public void setConnectEnabled(boolean z) {
        upgrading = z;
    }

    @Override
    public void startService() {
        // The same initialisation as onServiceConnected, run directly without binding.
        SettingsSync.registerCallbacks();
        logInfo("初始化日志参数---");
        AppLogger.enableFileLog("device_zh_new");
        refreshClockFaces();
        DeviceHelper.loadHeartRateZone(new ZhBraceletInitCallback(this));
    }

    public void refreshClockFaces() {
        // Clears the session's cloud-dial list, then loads the faces for deviceModel through a
        // callback. The boolean argument is false only for TW2.
        getInstance().getDeviceSession().getCloudDials().clear();
        DialFileHelper.loadCloudFacesInternal(deviceModel, !"TW2".equals(deviceModel), new DialFileHelper.FaceListCallback() {

            @Override
            public void onFacesLoaded(List<DialFileHelper.CloudFace> list) {
                LinkedList arrayList = new LinkedList();
                if (CommonUtil.isNotEmptyList(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        DialFileHelper.CloudFace cloudFace = list.get(i);
                        // Keys that parse to -1 are skipped, as are the twelve ids listed here.
                        int parseHex = DensityUtils.parseHex(cloudFace.key);
                        if (!(parseHex == -1 || parseHex == 83890177 || parseHex == 83890178 || parseHex == 83890179 || parseHex == 83890180 || parseHex == 83890181 || parseHex == 83890182 || parseHex == 117444609 || parseHex == 117444610 || parseHex == 117444611 || parseHex == 117444612 || parseHex == 117444613 || parseHex == 117444614)) {
                            // Each face that is kept becomes a 130 by 130 item of type 3 that
                            // points at the face's file.
                            ClockFaceItem clockFaceItem = new ClockFaceItem(3, parseHex);
                            clockFaceItem.width = 130;
                            clockFaceItem.height = 130;
                            clockFaceItem.filePath = cloudFace.file.getAbsolutePath();
                            // Four ids get fixed sort ranks from 2 to 5; all others keep
                            // ClockFaceItem's default sort.
                            if (parseHex == 83951617) {
                                clockFaceItem.sort = 2;
                            } else if (parseHex == 83951618) {
                                clockFaceItem.sort = 3;
                            } else if (parseHex == 83951619) {
                                clockFaceItem.sort = 4;
                            } else if (parseHex == 83951620) {
                                clockFaceItem.sort = 5;
                            }
                            arrayList.add(clockFaceItem);
                        }
                    }
                    // Sorts ascending by sort. Collections.sort is stable, so items with an equal
                    // sort keep their list order.
                    Collections.sort(arrayList, new Comparator<ClockFaceItem>() {

                        @Override
                        public int compare(ClockFaceItem first, ClockFaceItem second) {
                            int firstSort = first.sort;
                            int secondSort = second.sort;
                            if (firstSort < secondSort) {
                                return -1;
                            }
                            return firstSort == secondSort ? 0 : 1;
                        }

                        @Override
                        public Comparator<ClockFaceItem> reversed() {
                            return null;
                        }
                    });
                    // The sorted list is passed to migrateOldData only for IW4 or TW2, compared
                    // without regard to case.
                    if (ZhBraceletManager.deviceModel.equalsIgnoreCase("IW4") || ZhBraceletManager.deviceModel.equalsIgnoreCase("TW2")) {
                        CloudDialRecordManager.getInstance().migrateOldData(arrayList);
                    }
                }
            }
        });
    }

    public void onUpgradeResult(boolean success, int errorCode) {
        // Does nothing when no listener is stored, so results after the first one for a push are
        // dropped and upgrading stays as it was. On success it logs whole seconds elapsed (42,750
        // ms gives 42) and resets the start time. The listener is nulled after either outcome.
        UpgradeListener upgradeListener2 = this.upgradeListener;
        if (upgradeListener2 != null) {
            // The upgrade flag is cleared once a result is reported.
            upgrading = false;
            if (success) {
                logInfo("推送云表盘花费的时间：" + (System.currentTimeMillis() - this.upgradeStartTime) / 1000L + "秒");
                this.upgradeStartTime = 0;
                UpgradeListener upgradeListener3 = this.upgradeListener;
                if (upgradeListener3 != null) {
                    upgradeListener3.onSuccess();
                    this.upgradeListener = null;
                    return;
                }
                return;
            }
            if (upgradeListener2 != null) {
                upgradeListener2.onFailed(errorCode);
                this.upgradeListener = null;
            }
        }
    }

    /**
     * A link dropped during a dial push ends it as failed (-1, as the timeout does) and stops the
     * simulated progress.
     */
    public void handleDisconnect() {
        this.handler.removeMessages(104);
        this.handler.removeMessages(101);
        onUpgradeResult(false, -1);
    }

    public void resetUpgradeState() {
        // Ends a push as a success. It clears the three push flags and queues a 100 with arg1 0,
        // which reaches onUpgradeResult(true, 0). It then drops pending progress messages so no
        // further tick follows; the queued 100 is not affected.
        this.cloudDialPushing = false;
        upgrading = false;
        this.watchFaceInstalling = false;
        Handler handler2 = this.handler;
        if (handler2 != null) {
            Message obtainMessage = handler2.obtainMessage();
            obtainMessage.what = 100;
            obtainMessage.arg1 = 0;
            this.handler.sendMessage(obtainMessage);
            this.handler.removeMessages(104);
            this.handler.removeMessages(101);
        }
    }

    @Override
    public WatchSettings getDeviceSession() {
        return DeviceCommandHandler.getInstance().getDeviceController();
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice hbBleDevice, UpgradeListener upgradeListener2) {
        FirmwareUpgrader.startUpgrade(hbBleDevice, upgradeListener2);
    }

    @Override
    public boolean isUpgrading() {
        return upgrading;
    }

    @Override
    public void upgradeClockDial(ClockDialBean clockDialBean, UpgradeListener upgradeListener2) {
        // Below 20 percent battery it shows a dialog and fails with 4304 before any flag changes.
        if (DeviceCommandHandler.getInstance().getDeviceInfo().energe < 20) {
            CommonDialog.createSimple(AppActivityTracker.getInstance().getTopActivity(), AppActivityTracker.getInstance().getResources().getString(R.string.low_energe_msg_dial, "20%"), AppActivityTracker.getInstance().getResources().getString(R.string.get_it), null).show();
            if (upgradeListener2 != null) {
                upgradeListener2.onFailed(4304);
                return;
            }
            return;
        }
        // Set before branching. The skip, missing-file and read-failure exits clear it again,
        // while a call made during a running push leaves it set for that push.
        upgrading = true;
        if (clockDialBean.clockType == 3) {
            if (this.cloudDialPushing) {
                logInfo("正在传输表盘文件，直接返回");
                return;
            }
            this.cloudDialPushing = true;
            DeviceSetCache.getClockDial();
            // lastProgress holds the subStyle whose install result last arrived, so an equal
            // subStyle skips the upload. With checkCloudFileThenPush set, the device is still told
            // to show that dial by its id, and the listener gets onSuccess.
            if (clockDialBean.subStyle == SettingsSync.lastProgress) {
                logInfo("【提示】云表盘未修改，不用重新设置---");
                this.cloudDialPushing = false;
                upgrading = false;
                if (clockDialBean.checkCloudFileThenPush) {
                    logInfo("setDeviceWatchFace:" + clockDialBean.subStyle);
                    ControlBleTools.getInstance().setDeviceWatchFromId("" + clockDialBean.subStyle, null);
                }
                if (upgradeListener2 != null) {
                    upgradeListener2.onSuccess();
                    return;
                }
                return;
            }
            logObject("设置云表盘---> ", "" + clockDialBean.subStyle + ",installedCloudDial:" + SettingsSync.lastProgress);
            // When called on the main thread, message 103 is handled after this method returns, so
            // the listener stored below is the one that receives onStart.
            Message obtainMessage = this.handler.obtainMessage();
            obtainMessage.what = 103;
            this.handler.sendMessage(obtainMessage);
            byte[] readFile = FileUtil.readFile(new File(clockDialBean.filePath));
            if (readFile != null) {
                // The device is first queried with the dial id and file length.
                // WatchFaceFileListener uploads the bytes only once the device reports success.
                ControlBleTools.getInstance().getDeviceWatchFace("" + clockDialBean.subStyle, readFile.length, true, new WatchFaceFileListener(this, clockDialBean, readFile));
                // The listener and start time are stored only after the query is sent. With a null
                // listener the push still runs but reports nothing.
                if (upgradeListener2 != null) {
                    this.upgradeListener = upgradeListener2;
                    this.upgradeStartTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            logInfo("设置云表盘，读取文件失败");
            this.cloudDialPushing = false;
            upgrading = false;
            if (upgradeListener2 != null) {
                upgradeListener2.onFailed(-1);
            }
        } else if (clockDialBean.clockType == 4) {
            String bindDeviceType = DeviceCache.getBindDeviceType();
            if (!this.cloudDialPushing) {
                bindDeviceType.equalsIgnoreCase("IW1 Lite");
                this.cloudDialPushing = true;
                ClockDialBean clockDial = DeviceSetCache.getClockDial();
                // The push is skipped only when the cached dial has no positive subStyle and
                // matches the new one in image file path (ignoring case), date/week flag, text
                // position and colour. Any null image or file counts as a change.
                if (!(clockDial.imageParamBean == null || clockDial.subStyle > 0 || clockDial.imageParamBean.getFile() == null || clockDialBean.imageParamBean == null || clockDialBean.imageParamBean.getFile() == null || !clockDial.imageParamBean.getFile().getPath().equalsIgnoreCase(clockDialBean.imageParamBean.getFile().getPath()) || clockDial.isDateWeekOpen != clockDialBean.isDateWeekOpen || clockDial.textPosition != clockDialBean.textPosition || !clockDial.colorRes.equalsIgnoreCase(clockDialBean.colorRes))) {
                    logInfo("【提示】壁纸表盘未修改，不用重新设置---");
                    this.cloudDialPushing = false;
                    upgrading = false;
                    if (upgradeListener2 != null) {
                        upgradeListener2.onSuccess();
                        return;
                    }
                    return;
                }
                // Without a usable image, the default wallpaper resource is used, sized to the
                // session's maximum image width and height.
                if (clockDialBean.imageParamBean == null || clockDialBean.imageParamBean.cFile == null || !clockDialBean.imageParamBean.getFile().exists()) {
                    clockDialBean.imageParamBean = DialFileHelper.createWallpaperParam(R.mipmap.e25b, getDeviceSession().getImageParam().maxWidth, getDeviceSession().getImageParam().maxHeight);
                }
                // The cached dial object takes the new image parameters before the upload starts.
                clockDial.imageParamBean = clockDialBean.imageParamBean;
                FileUtil.checkCopyFilesFromAssets(bindDeviceType, DialFileHelper.getCloudFacesDir(bindDeviceType));
                String templateId = "";
                // Only IW1 Lite P picks a template by textPosition: 1 makes the lookup below use
                // "<faces dir>/0x08001005.bin". Other types keep an empty id, so the name is just
                // ".bin".
                if (bindDeviceType.equalsIgnoreCase("IW1 Lite P")) {
                    int i = clockDialBean.textPosition;
                    if (i == 0) {
                        templateId = "0x08001004";
                    } else if (i == 1) {
                        templateId = "0x08001005";
                    } else {
                        templateId = "0x08001006";
                    }
                }
                String appendStrings = templateId + ".bin";
                String facesDir = DialFileHelper.getCloudFacesDir(bindDeviceType) + File.separator;
                File file = FileUtil.getFile(facesDir + appendStrings);
                // A missing template clears the push and upgrading flags.
                if (file == null || !file.isFile()) {
                    this.cloudDialPushing = false;
                    upgrading = false;
                    if (upgradeListener2 != null) {
                        upgradeListener2.onFileError();
                        return;
                    }
                    return;
                }
                // The start time is recorded only when a listener is given.
                if (upgradeListener2 != null) {
                    upgradeListener2.onStart();
                    this.upgradeStartTime = System.currentTimeMillis();
                }
                Message obtainMessage2 = this.handler.obtainMessage();
                obtainMessage2.what = 103;
                this.handler.sendMessage(obtainMessage2);
                logInfo("pushPhoto");
                // The listener is stored before the upload action is handed to
                // CommonUtil.runDelayed with a 1000 ms delay, so later result messages can reach
                // it.
                this.upgradeListener = upgradeListener2;
                CommonUtil.runDelayed(1000, TimeUnit.MILLISECONDS, new CustomDialUploadAction(this, file, clockDialBean, facesDir, templateId));
            }
        } else {
            // Only cloud (3) and wallpaper (4) dials are pushed here; any other type fails.
            upgrading = false;
            if (upgradeListener2 != null) {
                upgradeListener2.onFailed(-1);
            }
        }
    }
}
