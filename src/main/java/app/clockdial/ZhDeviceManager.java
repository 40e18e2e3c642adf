/*
 * Manages one family of bracelets through a bound ZhBraceletService. It binds the service on
 * construction, sets up logging, the dial list and heart zones once the service connects, and
 * forwards connect, bind and scan calls to delegates chosen per device type in setDeviceType.
 * Firmware OTA and dial pushes run asynchronously, and their progress and results come back as
 * messages 100 to 103 on a main-thread handler. That handler calls the single stored
 * UpgradeListener and then clears it. The static braceletService and the transferring, pushing and
 * upgradeMode flags are shared with the upload callbacks, so push paths must clear them when they
 * end.
 */
package app.clockdial;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.file.FileUtil;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import app.activity.sync.CloudDialRecordManager;
import app.bracelet.binding.DeviceBindManager;
import app.bracelet.binding.LiteConnectManager;
import app.bracelet.session.BraceletSession;
import app.bracelet.session.DeviceSettingQuery;
import app.bracelet.session.UpgradeState;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import device.bind.contract.ConnectBindContract;
import app.device.connect.ConnectListener;
import app.device.control.DeviceManagerBase;
import device.dial.WatchDeviceConfig;
import app.device.enums.ConnectType;
import step.gps.measure.AutoGpsMeasure;
import app.device.sync2.BindManager;
import app.device.sync2.BleScanner;
import app.device.sync2.DeviceConnectManager;
import device.watch.settings.WatchSettings;
import app.device6.StringUtils;
import app.dial.DialFileHelper;
import app.device.dial.AppHelper;
import app.listener.SimplePerformerListener;
import app.listener.BraceletLogListener;
import app.log.AppLogger;
import app.sport.SportTypeUtils;
import app.task.BleProtocol;
import app.ble.log.Logger;
import app.task.PacketUtils;
import app.ui.util.screen.DensityUtils;
import app.util.AppUtils;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * ZH 系列设备管理器：绑定手环服务，负责连接、固件升级与表盘推送
 */
public class ZhDeviceManager extends DeviceManagerBase {


    /** 当前设备类型，如 IW4 */
    public static String deviceType = "IW4";

    /**
     * Created lazily by getInstance and set back to null by scanDevices. After that, the next
     * getInstance builds a fresh manager and binds the service again.
     */
    public static ZhDeviceManager instance;

    /**
     * Holds the last callback given to stopConnect. It receives 1 when the restart command was
     * written and 0 when no service was bound.
     */
    public static NamedIntCallback deviceCallback;

    public static HbBleDevice connectedDevice;

    /** 升级模式标志 */
    public static boolean upgradeMode = false;

    /**
     * 心率区间
     */
    public HeartValueZoneBean heartZone;
    /**
     * Created in the constructor before getBraceletService runs, because bindService needs it.
     * release unbinds with the same object.
     */
    public ServiceConnection serviceConnection;


    /**
     * 表盘推送开始时间，用于统计推送耗时
     */
    public long upgradeStartTime = 0;

    /** 正在传输表盘文件标识 */
    public boolean transferring;

    /**
     * Static and shared with the callbacks. It is set from ZhBraceletService.instance when the
     * bind connects and set back to null on disconnect or release, so every user must check it for
     * null.
     */
    public static ZhBraceletService braceletService;

    /**
     * 设备数据连接
     */
    public ConnectListener dataManager;
    /**
     * 设备连接相关
     */
    public ConnectBindContract deviceDelegate;
    /**
     * When set, the handler removes it from the service while handling message 100.
     */
    public SimplePerformerListener pendingCommand;

    /**
     * Receives the result of the current push. notifyUpgradeResult calls it once and then clears
     * it, so later result messages find no listener.
     */
    public UpgradeListener upgradeListener;

    public ZhDeviceManager() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                AppLogger.logInfo("zhBraceletService onServiceConnected", false);
                // The service runs in the same process and keeps its instance from onCreate.
                braceletService = ZhBraceletService.instance;
                // Initialisation needs the service reference, so it runs here rather than in the
                // constructor.
                startService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                braceletService = null;
            }
        };
        // Resets the static type and flags, so a fresh instance after scanDevices starts from IW4
        // with upgrade mode off.
        deviceType = "IW4";
        starting = false;
        upgradeMode = false;
        // Only binds here; onServiceConnected fills in the service reference later.
        getBraceletService();
    }

    /**
     * Set by ClockDialUploadCallback while its upload runs and cleared on that upload's success or
     * timeout.
     */
    public boolean pushing = false;

    public static void logDebug(String msg) {
        // Debug text goes through the error-level logger with the device type as a prefix, e.g.
        // IW4---text.
        AppLogger.logError(deviceType + "---" + msg, true);
    }

    public static ZhDeviceManager getInstance() {
        if (instance == null) {
            instance = new ZhDeviceManager();
        }
        return instance;
    }

    public static void logInfo(String msg) {
        AppLogger.logInfo(deviceType + "---" + msg, false);
    }

    public static void logWithObject(String tag, Object obj) {
        DeviceHelper.logObject(deviceType + "---" + tag, obj, false);
    }

    /**
     * 向设备发送重启指令并停止消息处理
     */
    @Override
    public void stopConnect(NamedIntCallback callback) {
        deviceCallback = callback;
        starting = true;
        try {

            if (braceletService != null) {
                Logger.log("ZhBraceletService.class", "reStarDevice");
                // Sends command 14 with no payload. Every queued handler message is then dropped,
                // so no stale progress or result reaches a listener after this call.
                braceletService.protocol.writePacket(PacketUtils.buildCommandFrame(null, (byte) 1, 14));
                if (messageHandler != null)
                    messageHandler.removeCallbacksAndMessages(null);
                starting = false;
                if (deviceCallback != null) {
                    deviceCallback.onNamedValue(1, "");
                }
            } else {
                if (messageHandler != null)
                    messageHandler.removeCallbacksAndMessages(null);
                starting = false;
                // Without a service nothing is written. Error 8960 is logged and the callback gets
                // 0 instead of 1.
                AppHelper.logDeviceError(8960);
                if (deviceCallback != null) {
                    deviceCallback.onNamedValue(0, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scanDevices() {
        instance = null;
    }

    @Override
    public void buildWallpaper(BuildWallpaperBean bean, ResultCallback<String> callback) {
        // Returns nothing when either argument is null, and fires no callback when cropUri is
        // null. Otherwise the crop path is passed back as it is.
        if (callback == null || bean == null) {
            return;
        }
        if (bean.cropUri != null) {
            callback.onResult(bean.cropUri.getPath());
        }
    }

    @Override
    public void stopScan() {
        // Clears the stored listener, so later result messages of a running push reach no one.
        upgradeListener = null;
    }

    @Override
    public void setConnectParam(ConnectType connectType, IntResultCallback listener) {
        // Requires setDeviceType to have chosen deviceDelegate first.
        this.deviceDelegate.onConnectResult(listener);
    }

    @Override
    public void connect(IntResultCallback g6BindListener) {
        if (deviceDelegate != null && g6BindListener != null) {
            this.deviceDelegate.removeCallback(g6BindListener);
        }
    }


    @Override
    public void bindDevice(String address, NamedIntCallback callback) {
        this.dataManager.reportFailure(address, callback);
    }


    @Override
    public void setConnectEnabled(boolean enable) {
        // upgradeMode is the value isUpgrading returns. Turning it off also resets the shared
        // UpgradeState progress to 0 and clears its upgrading flag.
        upgradeMode = enable;
        if (!enable) {
            UpgradeState.upgradeProgress = 0;
            UpgradeState.upgrading = false;
            logInfo("退出升级模式....");
        }
    }


    @Override
    public void addScanListener(BleScanCallback listener) {
        BleScanner.getInstance().startScan(listener);
    }

    @Override
    public void setScanEnabled(boolean enable) {
        this.deviceDelegate.onBluetoothStateChanged(enable);
    }

    @Override
    public void startService() {
        // Called from onServiceConnected, and returns early if the service reference is gone
        // again.
        if (braceletService == null) {
            return;
        }

        AutoGpsMeasure.setExerciseListener();

        DeviceSettingQuery.bindDeviceListeners();
        logInfo("初始化日志参数---");
        AppLogger.enableFileLog("device_zh");

        // Forwards SDK log lines to the app's device log, each prefixed with its level.
        ZhBraceletService.callbackHolder = new BraceletLogListener() {
            @Override
            public void onLog(String level, String message) {
                AppLogger.logDeviceInfo(level + " " + message, true);
            }
        };
        Logger.log("ZhBraceletService.class", "setLogListener = sdkVersionCode = r59s1_4.3.4");

        loadClockFaces();


        // Loaded asynchronously, so heartZone keeps its previous value, null at first, until this
        // callback runs.
        DeviceHelper.loadHeartRateZone(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                HeartValueZoneBean valueZoneBean = (HeartValueZoneBean) data;
                heartZone = valueZoneBean;
            }
        });
    }

    public void loadClockFaces() {
        // The second argument is false only for TW2. Only faces whose key parses and is not one of
        // the wallpaper template keys built in upgradeClockDial become items, each built with 3
        // and its key and sized 130 by 130.
        DialFileHelper.loadCloudFacesInternal(deviceType, !"TW2".equals(deviceType), new DialFileHelper.FaceListCallback() {
            @Override
            public void onFacesLoaded(List<DialFileHelper.CloudFace> faces) {
                List<ClockFaceItem> clockFaces = new LinkedList<>();
                if (CommonUtil.isNotEmptyList(faces)) {
                    for (int i = 0; i < faces.size(); i++) {
                        DialFileHelper.CloudFace face = faces.get(i);
                        int faceKey = DensityUtils.parseHex(face.key);
                        // 排除壁纸表盘文件
                        if (faceKey != -1
                                && faceKey != 0x05001001
                                && faceKey != 0x05001002
                                && faceKey != 0x05001003
                                && faceKey != 0x05001004
                                && faceKey != 0x05001005
                                && faceKey != 0x05001006
                                && faceKey != 0x07001001
                                && faceKey != 0x07001002
                                && faceKey != 0x07001003
                                && faceKey != 0x07001004
                                && faceKey != 0x07001005
                                && faceKey != 0x07001006) {
                            ClockFaceItem clockFaceItem = new ClockFaceItem(3, faceKey);
                            clockFaceItem.width = 130;
                            clockFaceItem.height = 130;
                            clockFaceItem.filePath = face.file.getAbsolutePath();
                            // Four keys get fixed sort values 2 to 5. Any other key keeps the sort
                            // the constructor gave it.
                            if (faceKey == 0x05010001) {
                                clockFaceItem.sort = 2;
                            } else if (faceKey == 0x05010002) {
                                clockFaceItem.sort = 3;
                            } else if (faceKey == 0x05010003) {
                                clockFaceItem.sort = 4;
                            } else if (faceKey == 0x05010004) {
                                clockFaceItem.sort = 5;
                            }
                            clockFaces.add(clockFaceItem);
                        }
                    }

                    // Sorts ascending by sort, returning -1 when first is smaller, 0 when equal
                    // and 1 otherwise. Collections.sort is stable, so items with equal sorts keep
                    // their download order.
                    Collections.sort(clockFaces, new Comparator<ClockFaceItem>() {

                        @Override
                        public int compare(ClockFaceItem first, ClockFaceItem second) {
                            int firstSort = first.sort;
                            int secondSort = second.sort;
                            int result = 1;
                            if (firstSort < secondSort) {
                                return -1;
                            }
                            if (firstSort == secondSort) {
                                result = 0;
                            }
                            return result;
                        }
                    });

                    // Only IW4 and TW2 publish the list, after migrating old cloud dial records.
                    // The WatchDeviceConfig singleton is created here if it is absent.
                    if (deviceType.equalsIgnoreCase("IW4") || deviceType.equalsIgnoreCase("TW2")) {
                        CloudDialRecordManager.getInstance().migrateOldData(clockFaces);
                        if (WatchDeviceConfig.instance == null) {
                            WatchDeviceConfig.instance = new WatchDeviceConfig();
                        }
                        WatchDeviceConfig.instance.clockFaces = clockFaces;
                    }
                }
            }
        });
    }

    @Override
    public void release() {
        // Queued messages are dropped first, so no result reaches a listener after release.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (serviceConnection != null) {
            try {
                // unbindService throws IllegalArgumentException when the connection is not
                // registered. The exception is caught and the reference is cleared anyway.
                CommonUtil.application.unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            braceletService = null;
        }
        if (pendingCommand != null) {
            pendingCommand = null;
        }
        // Precondition: setDeviceType must have set both delegates before release is called.
        deviceDelegate.onDisconnected();
        dataManager.onFinished();
    }

    public ZhBraceletService getBraceletService() {
        // The first call returns null. BIND_AUTO_CREATE starts the service if needed, but the
        // reference only arrives later through onServiceConnected.
        if (braceletService == null) {
            Intent intent = new Intent(CommonUtil.application, ZhBraceletService.class);
            CommonUtil.application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        return braceletService;
    }

    @Override
    public WatchSettings getDeviceSession() {
        return BraceletSettings.getInstance().getDeviceFeature();
    }

    @Override
    public void setEngineMode(EngineModeBean deviceEngineMode) {
    }

    @Override
    public void pause() {
        BleScanner.getInstance().stopScan();
    }

    public void notifyUpgradeResult(boolean success, int error) {
        // Nothing happens when no listener is stored, e.g. after an earlier result already cleared
        // it.
        if (upgradeListener != null) {
            // Upgrade mode is turned off once the push ends, whatever the outcome.
            setConnectEnabled(false);

            if (success) {
                // Elapsed time in whole seconds by integer division, e.g. 12,345 ms gives 12.
                logInfo("推送云表盘花费的时间：" + (System.currentTimeMillis() - upgradeStartTime) / 1000 + "秒");
                upgradeStartTime = 0;
                if (upgradeListener != null) {
                    upgradeListener.onSuccess();
                    upgradeListener = null;
                }
            } else {
                if (upgradeListener != null) {
                    upgradeListener.onFailed(error);
                    upgradeListener = null;
                }
            }
        }
    }


    public void setDeviceType(String deviceType) {
        ZhDeviceManager.deviceType = deviceType;
        if ("IW4".equalsIgnoreCase(deviceType)) {
            // Only IW1 Lite uses the Lite connect manager and the device bind manager. IW4 and
            // every other type use DeviceConnectManager and BindManager.
            this.deviceDelegate = DeviceConnectManager.getInstance();
            this.dataManager = BindManager.getInstance();
        } else if ("IW1 Lite".equalsIgnoreCase(deviceType)) {
            this.deviceDelegate = LiteConnectManager.getInstance();
            this.dataManager = DeviceBindManager.getInstance();
        } else {
            this.deviceDelegate = DeviceConnectManager.getInstance();
            this.dataManager = BindManager.getInstance();
        }
        if (deviceDelegate != null) {
            // Registers the delegate's connector listener again on every call.
            this.deviceDelegate.addConnectorListener();
        }
    }

    @Override
    public void startConnAndBind(HbBleDevice HbBleDevice, IntResultCallback g6BindListener) {
        this.deviceDelegate.startConnAndBind(HbBleDevice, g6BindListener);
    }

    @Override
    public void switchToDevice(HbBleDevice device, IntResultCallback listener) {
        // Falls back to DeviceConnectManager when setDeviceType has not run yet.
        if (this.deviceDelegate == null) {
            this.deviceDelegate = DeviceConnectManager.getInstance();
        }
        this.deviceDelegate.switchToDevice(device,listener);
    }

    @Override
    public void stopService() {
        // Forwards true to the delegate as the Bluetooth state.
        this.deviceDelegate.onBluetoothStateChanged(true);
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice device, UpgradeListener listener) {
        upgradeFileOTA(device, listener);
    }

    /**
     * 准备固件升级：记录升级回调并向设备请求 OTA 准备
     */
    private void upgradeFileOTA(HbBleDevice device, UpgradeListener listener) {
        // The listener is stored and progress reset before any check, so every early exit below
        // reports through the new listener.
        UpgradeState.upgradeListener = listener;
        UpgradeState.upgradeProgress = 0;
        UpgradeState.upgrading = false;
        // A null device or an empty address gives onFileError, as does an empty firmware path
        // below. A missing service gives onFailed(-1).
        if (device == null || StringUtils.isEmpty(device.deviceAddress)) {
            if (UpgradeState.upgradeListener != null) {
                UpgradeState.upgradeListener.onFileError();
            }
            return;
        }
        String devType = device.deviceType;
        String filePath = SportTypeUtils.getFirmwarePath(devType);
        StringBuilder builder = AppUtils.newBuilderFromString("开始升级固件, address : ");
        builder.append(device.deviceAddress);
        builder.append(" , dId: ");
        builder.append(device.deviceId);
        builder.append(", filePath: ");
        builder.append(filePath);
        builder.append(",isUpdate:");
        builder.append(UpgradeState.upgrading);
        logInfo(builder.toString());
        if (StringUtils.isEmpty(filePath)) {
            if (UpgradeState.upgradeListener != null) {
                UpgradeState.upgradeListener.onFileError();
            }
            return;
        }
        // Ensures the singleton exists, which starts binding if needed. The service may still be
        // null, and the else branch handles that case.
        getInstance();
        ZhBraceletService zhBraceletService = braceletService;
        if (zhBraceletService != null) {
            BraceletSession braceletSession = new BraceletSession(filePath, zhBraceletService);
            boolean isForce = true;
            String version = "443";
            String md5 = "121412511";
            Logger.log("ZhBraceletService.class", "getDeviceProtoOtaPrepareStatus  isForce = " + isForce
                    + " version = " + version + " md5 = " + md5);
            // The session becomes the OTA prepare listener. sendTask is then scheduled to run
            // after 10 s on a Handler tied to the calling thread's Looper, so this must run on a
            // thread that has one.
            zhBraceletService.otaPrepareListener = braceletSession;
            (zhBraceletService.otaTimeOutHandler = new Handler()).postDelayed(zhBraceletService.sendTask, 10000L);
            zhBraceletService.otaEnabled = isForce;
            zhBraceletService.otaFileName = version;
            // The values logged as version and md5 are stored in otaFileName and otaFilePath as
            // they stand.
            zhBraceletService.otaFilePath = md5;
            zhBraceletService.currentAction = "APP_REQUEST_DEVICE_OTA_PREPARE";
            BleProtocol protocol = zhBraceletService.protocol;
            // Queues a request from createRequest(1), with currentAction set above, instead of
            // writing a packet at once.
            protocol.requestQueue.add(protocol.createRequest(1));
        } else {
            if (UpgradeState.upgradeListener != null) {
                UpgradeState.upgradeListener.onFailed(-1);
            }
        }
    }

    @Override
    public boolean isUpgrading() {
        return upgradeMode;
    }

    @Override
    public void upgradeClockDial(ClockDialBean clockDial, UpgradeListener upgradeListener) {

        // Upgrade mode is turned on before the type is checked. The failure and unchanged paths
        // below turn it off again.
        setConnectEnabled(true);

        int clockType = clockDial.clockType;

        switch (clockType) {
            case 3: { // 云表盘
                // A push already in flight makes this call return without notifying the new
                // listener.
                if (transferring) {
                    logInfo("正在传输表盘文件，直接返回" );
                } else {
                    transferring = true;
                    if (braceletService == null) {
                        transferring = false;
                        setConnectEnabled(false);
                        if (upgradeListener != null) {
                            upgradeListener.onFailed(-1);
                        }
                        return;
                    }
                    logWithObject("设置云表盘---> ",clockDial.subStyle + "," + "installedCloudDial:"+ DeviceSettingQuery.pendingMode);

                    // Message 103 is queued rather than handled inline. When this runs on the main
                    // thread, the listener stored below is therefore in place by the time onStart
                    // fires.
                    Message message = messageHandler.obtainMessage();
                    message.what = 103;
                    messageHandler.sendMessage(message);

                    final byte[] data = FileUtil.readFile(new File(clockDial.filePath));
                    if (data != null) {
                        // The subStyle is sent as a decimal string along with the byte count, e.g.
                        // subStyle 7 and a 40,000-byte file give "7" and 40000.
                        // ClockDialUploadCallback performs the upload once its onResult is called.
                        braceletService.getDeviceProtoWatchStatusEvent("" + clockDial.subStyle, data.length, new ClockDialUploadCallback(ZhDeviceManager.this, data, clockDial));
                        if (upgradeListener != null) {
                            // The listener and start time are stored only when a listener is
                            // given. With null, the field keeps any earlier listener.
                            this.upgradeListener = upgradeListener;
                            upgradeStartTime = System.currentTimeMillis();
                        }
                    } else {
                        logInfo("设置云表盘，读取文件失败" );
                        transferring = false;
                        setConnectEnabled(false);

                        if (upgradeListener != null) {
                            upgradeListener.onFailed(-1);
                        }
                    }
                }
                break;
            }
            case 4: { // 壁纸
                String bindDeviceType = DeviceCache.getBindDeviceType();
                // A running transfer makes this return at once, before transferring is set.
                if (transferring) {
                    return;
                }
                boolean isIw1lite = bindDeviceType.equalsIgnoreCase("IW1 Lite");
                transferring = true;
                final ClockDialBean curDial = DeviceSetCache.getClockDial();
                // 壁纸文件、日期星期开关、文字位置、文字颜色都一致时跳过设置
                if (curDial.imageParamBean != null && curDial.subStyle <= 0 && curDial.imageParamBean.getFile() != null) {
                    if (clockDial.imageParamBean != null && clockDial.imageParamBean.getFile() != null) {
                        String preFilepath = curDial.imageParamBean.getFile().getPath();
                        String curtFilepath = clockDial.imageParamBean.getFile().getPath();
                        // File paths are compared ignoring case. A current dial with subStyle
                        // above 0 or without an image file is never treated as unchanged.
                        if (preFilepath.equalsIgnoreCase(curtFilepath) && curDial.isDateWeekOpen == clockDial.isDateWeekOpen && curDial.textPosition == clockDial.textPosition && curDial.colorRes.equalsIgnoreCase(clockDial.colorRes)) {
                            logInfo("【提示】壁纸表盘未修改，不用重新设置---");
                            transferring = false;
                            setConnectEnabled(false);
                            if (upgradeListener != null) {
                                upgradeListener.onSuccess();
                            }
                            return;
                        }
                    }
                }

                // Without a usable image, a default picture is chosen by bound type: IW1 Lite
                // first, then TW2 or N7, else the IW4 picture. It is scaled to the session's
                // maximum image size.
                if (clockDial.imageParamBean == null || clockDial.imageParamBean.cFile == null || !clockDial.imageParamBean.getFile().exists()) {
                    int imgRes = com.melteto.zh.R.mipmap.iw4_photo_bg;
                    if (isIw1lite) {
                        imgRes = com.melteto.zh.R.mipmap.img_4_iw1_lite;
                    } else if (SelroVikType.isTW2Device(bindDeviceType)
                            || SelroVikType.isN7Device(bindDeviceType)) {
                        imgRes = com.melteto.zh.R.mipmap.album_2_tw2;
                    }
                    clockDial.imageParamBean = DialFileHelper.createWallpaperParam(imgRes, getDeviceSession().getImageParam().maxWidth, getDeviceSession().getImageParam().maxHeight);
                }
                // The cached current dial now holds the new image parameters, so the unchanged
                // check on the next call compares against them.
                curDial.imageParamBean = clockDial.imageParamBean; // get封面图 并保存
                String devType = bindDeviceType;

                // Template files are copied from assets into the cloud faces directory before one
                // is looked up.
                FileUtil.checkCopyFilesFromAssets(devType, DialFileHelper.getCloudFacesDir(devType));
                StringBuilder nameBuilder = new StringBuilder();
                // The template name depends on device type, the date/week flag and text position.
                // IW1 Lite uses 0x06001004 to 0x06001006 by position only. TW2 and N07 use the
                // 0x070010 range and other types the 0x050010 range, taking 4 to 6 when date/week
                // is shown and 1 to 3 when it is not. Position 0 and 1 pick the first two names,
                // and any other value picks the third.
                if (devType.equalsIgnoreCase("IW1 Lite")) {
                    switch (clockDial.textPosition) {
                    case 0:
                        nameBuilder.append("0x06001004");
                        break;
                    case 1:
                        nameBuilder.append("0x06001005");
                        break;
                    default:
                        nameBuilder.append("0x06001006");
                        break;
                    }
                } else if (devType.equalsIgnoreCase("TW2") || devType.equalsIgnoreCase("N07")) {
                    if (clockDial.isDateWeekOpen) {
                        switch (clockDial.textPosition) {
                        case 0:
                            nameBuilder.append("0x07001004");
                            break;
                        case 1:
                            nameBuilder.append("0x07001005");
                            break;
                        default:
                            nameBuilder.append("0x07001006");
                            break;
                        }
                    } else {
                        switch (clockDial.textPosition) {
                        case 0:
                            nameBuilder.append("0x07001001");
                            break;
                        case 1:
                            nameBuilder.append("0x07001002");
                            break;
                        default:
                            nameBuilder.append("0x07001003");
                            break;
                        }
                    }

                } else {
                    if (clockDial.isDateWeekOpen) {
                        switch (clockDial.textPosition) {
                        case 0:
                            nameBuilder.append("0x05001004");
                            break;
                        case 1:
                            nameBuilder.append("0x05001005");
                            break;
                        default:
                            nameBuilder.append("0x05001006");
                            break;
                        }
                    } else {
                        switch (clockDial.textPosition) {
                        case 0:
                            nameBuilder.append("0x05001001");
                            break;
                        case 1:
                            nameBuilder.append("0x05001002");
                            break;
                        default:
                            nameBuilder.append("0x05001003");
                            break;
                        }
                    }
                }
                final String key = nameBuilder.toString();
                String facePath = DialFileHelper.getCloudFacesDir(devType) + File.separator;
                // For example, an IW4 with date/week on and position 1 looks for 0x05001005.bin in
                // the cloud faces directory.
                final File faceFile = FileUtil.getFile(facePath + key + ".bin");
                // When the template file is missing, transferring is cleared and upgrade mode
                // is turned off.
                if (faceFile == null || !faceFile.isFile()) {
                    transferring = false;
                    setConnectEnabled(false);
                    if (upgradeListener != null) {
                        upgradeListener.onFileError();
                    }
                } else {
                    if (upgradeListener != null) {
                        upgradeListener.onStart();
                        upgradeStartTime = System.currentTimeMillis();
                    }

                    Message message = messageHandler.obtainMessage();
                    message.what = 103;
                    messageHandler.sendMessage(message);

                    logInfo("pushPhoto");
                    // The listener is stored before scheduling, so it is in place when
                    // CustomDialUploadTask runs 1000 ms later.
                    ZhDeviceManager.this.upgradeListener = upgradeListener;
                    CommonUtil.runDelayed(1000, TimeUnit.MILLISECONDS, new CustomDialUploadTask(this, faceFile, clockDial, facePath, key));
                }
                break;
            }
            default:
                break;
        }

    }

    public boolean starting = false;

    /**
     * Bound to the main Looper, so every UpgradeListener call made from here runs on the main
     * thread, whichever thread posted the message.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Removing the same code first discards any copies still queued, so a burst of
                    // identical messages is handled once.
                    messageHandler.removeMessages(100);
                    if (pendingCommand != null) {
                        ZhDeviceManager.braceletService.removeSimplePerformerListener(pendingCommand);
                        pendingCommand = null;
                    }
                    // An arg1 of 0 means success. Any other arg1 is passed on as the error code.
                    notifyUpgradeResult(msg.arg1 == 0, msg.arg1);
                    break;
                case 101:
                    // Progress messages queued behind this one are dropped, so the listener may
                    // skip values when updates arrive quickly.
                    messageHandler.removeMessages(101);
                    if (upgradeListener != null) {
                        int progress = msg.arg1;
                        upgradeListener.onProgress(progress);
                    }
                    break;
                case 102:
                    messageHandler.removeMessages(102);
                    // Timeouts always report error -1.
                    notifyUpgradeResult(false, -1);
                    break;
                case 103:
                    logInfo("开始推送表盘文件");
                    messageHandler.removeMessages(103);
                    if (upgradeListener != null) {
                        upgradeListener.onStart();
                    }
                    break;
            }
        }
    };

    public static void logBuilderBool(StringBuilder sb, boolean flag) {
        // Appends the flag to the caller's builder in place and logs the builder's whole text.
        sb.append(flag);
        logInfo(sb.toString());
    }
}
