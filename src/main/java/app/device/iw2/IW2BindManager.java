/*
 * Drives one Bluetooth watch from connection through binding to data sync. connectDevice checks
 * readiness and starts the inherited retry loop, and startConnectAttempt registers bleListener and
 * connects. onBleConnected registers the device callbacks, rebuilds the sampled volume stream and
 * queries upgrade status, then bind status. A bind confirmation leads to onBindSuccess, which
 * sends feature flags, arms waitingOtaAck and starts startSync. Every command reply passes through
 * commandCallback, handleResponseData and handleDataResult/handleBindAck/handleFrameData into
 * handleSyncResult, which walks SyncManager.syncTypes and reports progress. The needs*Sync flags,
 * the sport timestamps and the single mHandler queue are shared by all of these paths, and several
 * of them clear that queue.
 */
package app.device.iw2;

import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.os.Handler;

import com.blesdk.bean.Alarm;
import com.blesdk.ble.HandlerBleDataResult;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.event.BatteryEvent;
import com.hb.devices.event.SyncFinishEvent;
import com.melteto.iw2.bean.DeviceCallType;
import com.melteto.iw2.bean.IW2SportType;
import com.brirenia.common.bean.BuriedPointBean;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.net.request.AccountTargetBean;

import app.device.data.DataImpl;
import app.device.data.Iw2Device;
import device.command.CommandCodec;
import app.iw2.sync.Iw2ConfigLogic;

import ble.ota.BleManager;
import ble.ota.BleConstants;
import app.ble.log.Logger;
import app.device.model.ActivityDay;
import app.device.model.BloodOxygenDay;
import app.device.model.DevicePower;
import app.device.model.DeviceVersion;
import app.device.model.DontDisturb;
import app.device.model.FunSettings;
import app.device.model.HealthActivityRecord;
import app.device.model.HeartRateDay;
import app.device.model.HeartRateDayV2;
import app.device.model.Maidian;
import app.device.model.RealTimeHr;
import app.device.model.ScreenLightSettings;
import app.device.model.SleepDay;
import app.device.model.SportIdentify;
import app.device.model.SportInfo;
import app.device.model.UserBean;
import app.ble.BleGattManager;
import app.ble.callback.BleCallback;
import app.ble.core.callback.BleListener;
import ble.ota.core.callback.ConnectionListener;
import app.ble.parser.listener.SportListener;
import app.ble.command.BleCommands;
import ble.ota.core.command.ChecksumUtils;
import app.util2.HexUtil;

import app.account2.UserProfile;
import app.location.Locator;
import app.log.AppLogger;
import app.feedback.model.EmitterHolder;
import app.device6.StringUtils;
import app.common.CommonUtil;

import app.listener.HeartRateListener;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;
import app.device.connect.BleConnectManager;
import app.device.connect.ConnectListener;
import app.device.connect.ConnectStateListener;
import app.sync.DeviceSyncManager;

import app.device.dial.AppHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IW2手表
 *
 */
public class IW2BindManager extends BleConnectManager implements ConnectStateListener, ConnectListener {
    /**
     * Tag or prefix for most log lines in this class; the connection paths also log under
     * "appBleListener" and "connectSDK".
     */
    public static String logTag = "IW2ConnBindManagement---";

    /**
     * Shared manager built lazily by getInstance; onFinished sets it back to null, so the next
     * getInstance builds a new manager that registers with EventBus again.
     */
    public static IW2BindManager instance;
    /**
     * isBindRequest2 is true only for startConnAndBind, and false for automatic reconnects and
     * device switches. It is passed to every Iw2ConfigLogic.handleDeviceInfo call, and
     * onUnbindSuccess, onFinished and initDeviceSettings clear it.
     */
    public boolean isBindRequest, isBindRequest2;
    /**
     * Target watch. connectDevice sets it before checkBleReady runs, so it keeps the new device
     * even when the readiness check fails. Many paths read deviceType and deviceAddress from it
     * without a null check.
     */
    public HbBleDevice device;
    /**
     * Callback stored by reportFailure; onUnbindSuccess notifies it with 1 and an empty name.
     */
    public NamedIntCallback listener;
    /**
     * Holds the emitter of the volume stream built in onBleConnected; onMusicControl pushes
     * {state, volume} pairs through it and skips the push while it is null.
     */
    public EmitterHolder<int[]> dataSubject;
    /**
     * Subscription of that volume stream; it is disposed before each rebuild in onBleConnected and
     * in onFinished, so only one subscriber runs at a time.
     */
    public Disposable disposable;
    /**
     * Last volume forwarded to the stream; starting at -1 lets the first report from 0 to 100
     * through, and later repeats of the same value are dropped.
     */
    public int musicVolume = -1;
    /**
     * True after startConnectAttempt adds bleListener and false after removeBleListener. When the
     * link is already up and this is false, startConnectAttempt runs onBleConnected itself,
     * because no listener callback will arrive.
     */
    public boolean isListenerAdded;
    /**
     * Last sync percentage sent to SyncManager; it is held at 99 or below until onSyncSuccess
     * closes the sync.
     */
    public static int progress;
    /**
     * These seven flags record, per data category, whether the watch still holds data older than
     * today. handleDataResult sets them, and empty replies, frame replies and missing replies
     * clear them. Clear steps 7–12 read them when realyDelete is false, and startSync runs step 14
     * only if one of them is set.
     */
    public boolean needsActivitySync; //daily data
    public boolean needsSleepSync; //sleep data
    public boolean needsHeartSync; //hr data
    public boolean needsCustomHeartSync; //大跨度 data
    public boolean needsTrainSync; //运动数据
    public boolean needsBuriedPointSync; //埋点数据
    public boolean needsHealthHeartSync; //健康心率数据
    /**
     * Wall-clock time of the last workout end (sport state 4). It is reset to 0 on connect,
     * disconnect and listener removal, and step 14 compares it with syncRecordTime.
     */
    public long lastSportEndTime; //最后一次运动结果时间
    /**
     * Stamped when a sport-record result (type 5) is counted in handleSyncResult. Step 14 clears
     * history only when this is non-zero and no workout ended after it.
     */
    public long syncRecordTime; //上次同步，运动记录时间
    /**
     * Bind-status attempts in the current chain; queryUpgradeStatus resets it before handing over,
     * and queryBindStatus gives up once it reaches 3.
     */
    public int bindQueryCount;
    /**
     * Upgrade-status attempts; onBleConnected resets it to 0 before each new query chain.
     */
    public int upgradeQueryCount;
    /**
     * Armed by onBindSuccess. handleBindAck consumes it once: it clears the whole handler queue,
     * which also drops the 5 s ReleaseTask, and schedules the device init. Later acks are ignored
     * until onBindSuccess arms it again.
     */
    public boolean waitingOtaAck;
    /** Whether the settings and sync that follow the config query also clear the watch data. */
    public boolean forceSync;
    /**
     * Reset to 0 before each upgrade-status query. bindResultCallback runs onBindSuccess only
     * while it is 1 and sets it back to 0 first, so one value of 1 yields one bind success.
     */
    public int otaState;
    /**
     * A Handler built without a Looper argument uses the Looper of the thread that creates the
     * manager. Almost every delayed step here is posted to it, and
     * removeCallbacksAndMessages(null) in several methods drops every pending step at once,
     * including queued sync steps.
     */
    public Handler mHandler=new Handler();
    /**
     * Set by connectDevice. Once more than 60 s have passed since then, startConnectAttempt sets
     * retryCount to maxRetries, so the retry budget counts as spent.
     */
    public long connectStartTime=0;
    /**
     * Time of the last forced reconnect after a missed reply; it limits such reconnects to one per
     * 60 s. Its initial 0 lets the first missed reply reconnect at once.
     */
    public long lastAutoDisConnect=0;

    /**
     * Registers for EventBus so onSyncFinishEvent is delivered; the isRegistered guard is needed
     * because EventBus rejects a second registration of the same subscriber. It also sets the
     * inherited retry budget to 8, the same value cancelConnectAttempt restores.
     */
    public IW2BindManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        maxRetries = 8;
    }

    /**
     * Creates the manager on first use, or again after onFinished has cleared instance.
     * onBindSuccess and commandCallback also fetch callbacks and restart connections through this
     * accessor.
     */
    public static IW2BindManager getInstance() {
        if (instance == null) {
            instance = new IW2BindManager();
        }
        return instance;
    }

    public void queryBindStatus() {
        // Clears the handler queue first so an earlier query, or the ReleaseTask, cannot run
        // beside this one.
        mHandler.removeCallbacksAndMessages(null);
        // The count goes up once per call. Calls one to three send a query; the fourth call finds
        // 3 and ends the attempt through cancelConnectAttempt, which restores maxRetries and tears
        // the link down with a failure report.
        if (bindQueryCount >= 3) {
            AppLogger.logTagInfo(logTag, "查询绑定状态【重试 3 完成】，失败，回调结果", true);
            cancelConnectAttempt();
            return;
        }
        bindQueryCount++;
        AppLogger.logTagInfo(logTag, "正在【查询绑定状态】，当前查询次数为：" + bindQueryCount, true);

        // After 300 ms a new BindStateCallback is built for this manager. The packet is sent only
        // if ensureConnected accepts that callback; otherwise nothing is sent, and the attempt
        // stays counted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BindStateCallback callback = new BindStateCallback(IW2BindManager.this);
                if (BleManager.ensureConnected(callback)) {
                    Logger.logWithTag("获取绑定状态:" + HexUtil.bytesToSpacedHex(ChecksumUtils.packCommand(BleCommands.BIND_STATUS_CMD)), "");
                    BleManager.sendSyncPacket(ChecksumUtils.packCommand(BleCommands.BIND_STATUS_CMD), callback);
                }
            }
        }, 300);
    }

    /**
     * Same retry scheme as queryBindStatus. It is the first query after every connection, and it
     * always ends in the bind-status query, either through the callback or after three attempts.
     */
    public final void queryUpgradeStatus() {
        mHandler.removeCallbacksAndMessages(null);
        // After three unanswered attempts the upgrade check is abandoned, and bindQueryCount is
        // reset so the bind-status query gets its own three attempts.
        if (upgradeQueryCount >= 3) {
            AppLogger.logTagInfo(logTag, "查询升级状态【重试 3 完成】，失败，回调结果", true);
            this.bindQueryCount = 0;
            queryBindStatus();  // 后续走绑定状态查询
            return;
        }
        upgradeQueryCount++;
        AppLogger.logTagInfo(logTag, "正在【查询升级状态】，当前查询次数为：" + upgradeQueryCount + " mac " + device.deviceAddress, true);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting otaState before the query means a 1 left over from an earlier
                // connection cannot make bindResultCallback run onBindSuccess.
                otaState = 0;
                UpgradeStateCallback callback = new UpgradeStateCallback(IW2BindManager.this);
                if (BleManager.ensureConnected(callback)) {
                    Logger.logWithTag("获取OTA升级状态:" + HexUtil.bytesToSpacedHex(ChecksumUtils.packCommand(BleCommands.OTA_STATUS_CMD)), "");
                    BleManager.sendSyncPacket(ChecksumUtils.packCommand(BleCommands.OTA_STATUS_CMD), callback);
                }
            }
        }, 300);
    }

    //     -------------------------绑定成功------------------------------
    public static void onBindSuccess(IW2BindManager manager) {
        // delayTime stays 0 unless feature flags are sent first. Sending them adds 100 ms to the
        // sync schedule so the flag packet goes out ahead of the device-info query.
        int delayTime = 0;
        // Only the listed device types get the feature-flag packet; other types go straight to the
        // ReleaseTask and sync with no extra delay.
        if (SelroVikType.isG50Device(manager.device.deviceType) || SelroVikType.isC01Device(manager.device.deviceType)
                || SelroVikType.isE18Device(manager.device.deviceType)
                || SelroVikType.isN7Device(manager.device.deviceType)
                || SelroVikType.isEW1PDevice(manager.device.deviceType)
                || SelroVikType.isIW2LDevice(manager.device.deviceType)
                || SelroVikType.isIW2PDevice(manager.device.deviceType)) {

            // Fixed defaults: weather and music control on; device finding, women's health and
            // phone finding off. Each value becomes a boolean through == 1. buildFlagCommand takes
            // them in the order weather, findphone, womanhealth, musicControl, findDevice, which
            // is not the order they are set here.
            final FunSettings funSettings = new FunSettings();
            funSettings.findDevice = 0;
            funSettings.weather = 1;
            funSettings.womanhealth = 0;
            funSettings.musicControl = 1;
            funSettings.findphone = 0;

            DeviceHelper.logObject(logTag + " deviceBind success setFun---> ", funSettings, false);
            // The callback comes from the current singleton, not from the manager argument; the
            // two are the same object while manager is the live instance.
            BleCallback mBindCallback = IW2BindManager.getInstance().commandCallback;
            if (BleManager.canSend(mBindCallback)) {
                Logger.logWithTag("setFun-->:" + funSettings, BleConstants.BLE_LOG_PATH);
                BleManager.sendSyncPacket(ChecksumUtils.buildFlagCommand(BleCommands.SET_FUN_CMD, funSettings.weather == 1, funSettings.findphone == 1, funSettings.womanhealth == 1, funSettings.musicControl == 1, funSettings.findDevice == 1), mBindCallback);
            }

            delayTime = 100;
        }
        // ReleaseTask runs after 5 s unless handleBindAck clears the queue first. waitingOtaAck is
        // armed here, and startSync runs with realyDelete true, so a fresh bind wipes the watch's
        // stored data.
        manager.mHandler.postDelayed(new ReleaseTask(manager), 5000);
        manager.waitingOtaAck = true;

        //设备绑定后，同步数据
        manager.startSync(null, delayTime, true);
    }

    /**
     * Chooses one of three paths. With realyDelete true, a live link and no sync running, it
     * queries device info after delay+100 ms and, for IW2-type bound devices, clears data (step
     * 13) after another 400 ms. For example, delay 100 gives 200 ms and 600 ms. With realyDelete
     * false and a pending needs flag, it runs the history decision (step 14) after delay+100 ms.
     * In every other case it only resets both sport timestamps.
     */
    public final void startSync(final ResultCallback<Boolean> callback, int delay, final boolean realyDelete) {
        if (BleManager.isConnected() && !DeviceSyncManager.syncing && realyDelete) {
            lastSportEndTime = 0;
            syncRecordTime = 0;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IW2BindManager.getInstance().obtainDeviceInfo();
                }
            }, (delay = delay + 100));

            delay = delay + 400;
            if (SelroVikType.isIW2Device(DeviceCache.getBindDeviceType())) {
                runSyncStep(13, delay, callback, realyDelete); //绑定成功后，清空数据
            }
        } else if (BleManager.isConnected() && !DeviceSyncManager.syncing && (needsActivitySync || needsSleepSync || needsHeartSync || needsCustomHeartSync || needsTrainSync || needsBuriedPointSync || needsHealthHeartSync)) {
            runSyncStep(14, delay + 100, callback, realyDelete);
        } else {
            lastSportEndTime = 0;
            syncRecordTime = 0;
        }
    }

    /**
     * Stores the device and checks readiness. It then records the bind mode, the inherited result
     * callback and the start time used for the 60 s cap, and enters the inherited retry loop. A
     * failed check returns after onConnectFailed, but the new device stays stored.
     */
    public void connectDevice(HbBleDevice device, boolean isBindRequest, IntResultCallback callback) {
        this.device = device;
        if (!checkBleReady()) return;

        this.isBindRequest2 = isBindRequest;
        this.callback = callback;
        connectStartTime=System.currentTimeMillis();
        AppLogger.logTagInfo("connectSDK", "startConnectTime："+ connectStartTime,false);
        retryConnect();
    }

    /**
     * Runs initDeviceSettings 400 ms later on the handler thread, using whatever device the field
     * holds at that time.
     */
    public final void scheduleDeviceInit() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initDeviceSettings(device);
            }
        }, 400);
    }

    /**
     * Runs one numbered step after delay ms. Steps 1–6 push cached settings, and only step 6
     * reports TRUE to the callback. Steps 7–12 each clear one data category, and step 13 clears
     * everything after a bind. Step 14 decides whether to clear all history after a normal sync.
     * Connection and sync state are checked when the step runs, not when it is scheduled, and
     * unknown step numbers do nothing.
     */
    public final void runSyncStep(final int step, long delay, final ResultCallback<Boolean> callback, final boolean realyDelete) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (step) {
                    case 1:
                        // Settings steps pass null callbacks, so their replies are not observed
                        // here.
                        DataImpl.getInstance().setDeviceUseInfo(DeviceSetCache.getUserInfo(), null); //个人信息
                        break;
                    case 2:
                        DataImpl.getInstance().setLanguage2(DeviceSetCache.getDeviceLanguage(), null);//语言
                        break;
                    case 3:
                        // Besides the step goal, the listed device types also receive the account
                        // target from UserProfile. Each type branch makes the same syncAccount
                        // call.
                        DataImpl.getInstance().setIntValue(DeviceSetCache.getTargetStepCount(), null); //运动目标
                        //同步账号目标
                        if (device != null && (SelroVikType.isG50Device(device.deviceType) || SelroVikType.isC01Device(device.deviceType)) || SelroVikType.isE18Device(device.deviceType) || SelroVikType.isEW1PDevice(device.deviceType)
                                || SelroVikType.isIW2LDevice(device.deviceType) || SelroVikType.isIW2PDevice(device.deviceType)) {
                            AccountTargetBean accountTargetBean = UserProfile.accountTarget;
                            if (SelroVikType.isG50Device(device.deviceType)) {
                                DataImpl.getInstance().syncAccount(accountTargetBean, null);
                            } else if (SelroVikType.isC01Device(device.deviceType) || SelroVikType.isIW2LDevice(device.deviceType) || SelroVikType.isIW2PDevice(device.deviceType)) {
                                DataImpl.getInstance().syncAccount(accountTargetBean, null);
                            } else if (SelroVikType.isE18Device(device.deviceType)) {
                                DataImpl.getInstance().syncAccount(accountTargetBean, null);
                            } else if (SelroVikType.isEW1PDevice(device.deviceType)) {
                                DataImpl.getInstance().syncAccount(accountTargetBean, null);
                            }
                        }
                        break;
                    case 4:
                        DataImpl.getInstance().setUnit(DeviceSetCache.getUnit(), null); //单位
                        break;
                    case 5:
                        DataImpl.getInstance().setDayNight(DeviceSetCache.getDayNight(), null);
                        break;
                    case 6:
                        DataImpl.getInstance().setLongSit(DeviceSetCache.getLongSitNotice(), null); //久坐
                        DeviceSetCache.setIsNeedModifyDeviceParam(false);
                        // Step 6 is the last settings step. After clearing the cached modify flag,
                        // it tells the caller the base configuration is done.
                        if (callback != null) callback.onResult(Boolean.TRUE);
                        AppLogger.logInfo(logTag + "------基础设备配置项----完毕-----", false);
                        break;
                    case 7:
                        // Steps 7 to 12 clear a category when realyDelete asks for it, or when
                        // that category's needs flag says old data remains. The category is named
                        // in each step's log line.
                        if (BleManager.isConnected() && !DeviceSyncManager.syncing && (realyDelete || needsActivitySync)) {
                            AppLogger.logInfo(logTag + "------删除日常数据----发送指令----->", false);
                            BleManager.clearData(1, getInstance().commandCallback);
                        }
                        break;
                    case 8:
                        if (BleManager.isConnected() && !DeviceSyncManager.syncing && (realyDelete || needsSleepSync)) {
                            AppLogger.logInfo(logTag + "------删除睡眠数据----发送指令----->", false);
                            BleManager.clearData(2, getInstance().commandCallback);
                        }
                        break;
                    case 9:
                        if (BleManager.isConnected() && !DeviceSyncManager.syncing && (realyDelete || needsHeartSync)) {
                            AppLogger.logInfo(logTag + "------删除全天心率数据----发送指令----->", false);
                            BleManager.clearData(3, getInstance().commandCallback);
                        }
                        break;
                    case 10:
                        if (BleManager.isConnected() && !DeviceSyncManager.syncing && (realyDelete || needsCustomHeartSync)) {
                            AppLogger.logInfo(logTag + "------删除定制心率数据----发送指令----->", false);
                            BleManager.clearData(8, getInstance().commandCallback);
                        }
                        break;
                    case 11:
                        if (BleManager.isConnected() && !DeviceSyncManager.syncing && (realyDelete || needsTrainSync)) {
                            AppLogger.logInfo(logTag + "------删除运动数据----发送指令----->", false);
                            BleManager.clearData(5, getInstance().commandCallback);
                        }
                        break;
                    case 12:
                        if (BleManager.isConnected() && !DeviceSyncManager.syncing && (realyDelete || needsBuriedPointSync)) {
                            AppLogger.logInfo(logTag + "------删除埋点数据----发送指令----->", false);
                            BleManager.clearData(11, getInstance().commandCallback);
                        }
                        break;
                    case 13:
                        // Step 13 runs only for a post-bind wipe (realyDelete true); startSync
                        // schedules it only for IW2-type bound devices.
                        if (BleManager.isConnected() && !DeviceSyncManager.syncing && realyDelete) {
                            AppLogger.logInfo(logTag + "------绑定后清空数据----发送指令----->", false);
                            BleManager.clearData(100, getInstance().commandCallback);
                        }
                        break;
                    case 14:
                        // Step 14 runs only for a non-deleting sync. Every path through it resets
                        // both sport timestamps to 0, so each decision uses fresh values.
                        if (BleManager.isConnected() && !DeviceSyncManager.syncing && !realyDelete) {
                            AppLogger.logInfo(logTag + "------同步后是否删除全部历史数据---------> sycnSportRecordTime " + syncRecordTime + " sportEndTime " + lastSportEndTime + " sportEndTime > sycnSportRecordTime " + (lastSportEndTime > syncRecordTime), false);
                            // History is cleared only when sport records were synced and no
                            // workout ended after that. For example, syncRecordTime 1000 with
                            // lastSportEndTime 900 or 0 clears; lastSportEndTime 1200 keeps the
                            // data; syncRecordTime 0 never clears.
                            if (syncRecordTime != 0 && (lastSportEndTime <= 0 || lastSportEndTime <= syncRecordTime)) {
                                lastSportEndTime = 0;
                                syncRecordTime = 0;
                                AppLogger.logInfo(logTag + "------同步后删除全部历史数据----发送指令----->", false);
                                BleManager.clearData(99, getInstance().commandCallback);
                            } else {
                                lastSportEndTime = 0;
                                syncRecordTime = 0;
                            }
                        } else {
                            lastSportEndTime = 0;
                            syncRecordTime = 0;
                        }
                        break;
                    default:
                        break;
                }
            }
        }, delay);
    }

    /**
     * 断开连接
     */
    public final void disconnectBle(boolean clearAll) {
        // With clearAll true the link is disconnected first.
        if (clearAll) {
            BleManager.disconnect();
        }
        // The GATT is closed in every case except a full clear on one specific phone brand and
        // model, where only the disconnect is done.
        if (!clearAll || !Build.BRAND.equalsIgnoreCase("Honor") || !Build.MODEL.equalsIgnoreCase("CHM-TL00")) {
            BleGattManager.getInstance().closeGatt();
        }
    }

    //    -----------------------------查询固件版本号,回复--------------------------------
    public void obtainDeviceInfo() {
        // Two chained queries: the device-version request, then, once a DeviceVersion reply
        // arrives, the soft-version request. A DeviceIdCallback carries the version just read.
        // Nothing is sent when the link is down.
        AppLogger.logTagInfo(logTag, "obtainDeviceInfo----------------", false);
        if (!BleManager.isConnected()) return;

        BleCallback callback = new BleCallback() {
            @Override
            public void onResult(int code, Object data) {
                // Any failure code, or a reply without a DeviceVersion payload, ends the chain
                // silently, and the second query is not sent.
                if (code == 0 && data instanceof HandlerBleDataResult) {
                    HandlerBleDataResult dataResult = (HandlerBleDataResult) data;
                    if (dataResult.data != null && dataResult.data instanceof DeviceVersion) {
                        DeviceVersion deviceVersion = (DeviceVersion) dataResult.data;
                        if (deviceVersion != null) {
                            DeviceHelper.logObject(logTag + " 命令response 读取版本号 ", deviceVersion, true);

                            DeviceIdCallback mVersionCallback = new DeviceIdCallback(IW2BindManager.this, deviceVersion.softVersion);
                            if (BleManager.canSend(mVersionCallback)) {
                                BleManager.sendSyncPacket(ChecksumUtils.packCommand(BleCommands.SOFT_VERSION_CMD), mVersionCallback);
                            }
                        }
                    }
                }
            }
        };

        if (BleManager.ensureConnected(callback)) {
            Logger.logWithTag("APP获取版本信息:" + HexUtil.bytesToSpacedHex(BleCommands.DEVICE_VERSION_CMD), "");
            BleManager.sendSyncPacket(ChecksumUtils.packCommand(BleCommands.DEVICE_VERSION_CMD),callback);
        }
    }

    //    -----------------------------数据区分，回复--------------------------------
    public final void handleDataResult(HandlerBleDataResult result, int heartRateType) {
        if (result.data != null) {
            int dataType = -1;
            boolean needSync = false;
            if (result.data instanceof List) {
                List list = (List) result.data;
                if (list.size() > 0) {
                    Object obj = list.get(0);
                    // Activity data counts only on the final packet (hasNext false). Earlier
                    // packets leave dataType at -1, so handleSyncResult falls back to the command
                    // bytes.
                    if (obj instanceof ActivityDay && !result.hasNext) {
                        needSync = false;
                        // The flag means days other than today are present. For example,
                        // [yesterday, today] sets it, and [today] alone clears it.
                        if (!CommonUtil.isEmptyList(list)) {
                            for (int m = 0; m < list.size(); m++) {
                                ActivityDay activityDay = (ActivityDay) list.get(m);
                                if (!CommandCodec.isToday(activityDay.year, activityDay.month, activityDay.day)) {
                                    needSync = true;
                                    break;
                                }
                            }
                        }
                        needsActivitySync = needSync;
                        SyncManager.getInstance().getSyncCallback().insertBean.addActivityData(list);
                        dataType = 1;
                    } else if (obj instanceof HeartRateDay) {//全天心率、大跨度心率
                        // For the listed types the heart-rate lists are neither stored nor
                        // flagged; for other types the flag follows CommandCodec.hasDateNotToday.
                        // A heartRateType other than 1 or 2 leaves dataType at -1.
                        boolean  g50Device = SelroVikType.isG50Device(device.deviceType) || SelroVikType.isC01Device(device.deviceType) || SelroVikType.isE18Device(device.deviceType)
                                || SelroVikType.isEW1PDevice(device.deviceType)
                                || SelroVikType.isIW2LDevice(device.deviceType)
                                || SelroVikType.isIW2PDevice(device.deviceType);
                        if (heartRateType == 1) {
                            needsHeartSync = !g50Device && CommandCodec.hasDateNotToday(list);
                            if (!g50Device)
                                SyncManager.getInstance().getSyncCallback().insertBean.addActivityHeart(list);
                            dataType = 3;
                        } else if (heartRateType == 2) {
                            needsCustomHeartSync = !g50Device && CommandCodec.hasDateNotToday(list);
                            if (!g50Device)
                                SyncManager.getInstance().getSyncCallback().insertBean.addActivityHeart(list);
                            dataType = 8;
                        }
                    } else if (obj instanceof HeartRateDayV2) {//健康心率 v2
                        // V2 health heart data is stored for every type, but only the listed types
                        // check the dates. Other types always end with the flag false.
                        boolean  g50Device = SelroVikType.isG50Device(device.deviceType) || SelroVikType.isC01Device(device.deviceType)
                                || SelroVikType.isE18Device(device.deviceType)
                                || SelroVikType.isEW1PDevice(device.deviceType)
                                || SelroVikType.isIW2LDevice(device.deviceType)
                                || SelroVikType.isIW2PDevice(device.deviceType);
                        needSync = false;
                        if (g50Device && !CommonUtil.isEmptyList(list)) {
                            for (int m = 0; m < list.size(); m++) {
                                HeartRateDayV2 dayItem = (HeartRateDayV2) list.get(m);
                                if (!CommandCodec.isToday(dayItem.year, dayItem.month, dayItem.day)) {
                                    needSync = true;
                                    break;
                                }
                            }
                        }
                        needsHealthHeartSync = needSync;
                        SyncManager.getInstance().getSyncCallback().insertBean.addHealthHeartRateV2(list);
                        dataType = 12;
                    } else if (obj instanceof HealthActivityRecord && !result.hasNext) {
                        needsTrainSync = true;
                        SyncManager.getInstance().getSyncCallback().insertBean.addTrain(list);
                        dataType = 5;
                    } else if (obj instanceof List) {//睡眠
                        needSync = false;
                        ArrayList<SleepDay> sleepDays = new ArrayList<>();
                        if (CommonUtil.isNotEmptyList(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                sleepDays.addAll((Collection<SleepDay>) list.get(i));
                            }
                        }
                        if (!CommonUtil.isEmptyList(sleepDays)) {
                            for (int m = 0; m < sleepDays.size(); m++) {
                                SleepDay sleepDay = sleepDays.get(m);
                                if (!CommandCodec.isToday(sleepDay.eYear, sleepDay.eMonth, sleepDay.eDay)) {
                                    needSync = true;
                                    break;
                                }
                            }
                        }
                        needsSleepSync = needSync;
                        SyncManager.getInstance().getSyncCallback().insertBean.addSleep(sleepDays);
                        dataType = 2;
                    } else if (obj instanceof BloodOxygenDay){
                        AppLogger.logInfo("获取到的血氧数据：" + list, false);
                        SyncManager.getInstance().getSyncCallback().insertBean.addBloodOxygen(list);
                        dataType = 16;
                    }

                } else {
                    // An empty list is matched by the sent command. Its needs flag is cleared, and
                    // an empty list is passed to the insert side. Activity is still counted only
                    // when hasNext is false.
                    if (result.send != null && result.send.length > 2) {
                        byte[] sendPrefix = CommandCodec.firstThreeBytes(result.send);

                        if (Arrays.equals(sendPrefix, BleCommands.ACTIVITY_DATA_CMD) && !result.hasNext) {
                            needsActivitySync = false;
                            SyncManager.getInstance().getSyncCallback().insertBean.addActivityData(new ArrayList<ActivityDay>());
                            dataType = 1;
                        } else if (Arrays.equals(sendPrefix, BleCommands.HEART_RATE_CMD)) {
                            needsHeartSync = false;
                            SyncManager.getInstance().getSyncCallback().insertBean.addActivityHeart(new ArrayList<HeartRateDay>());
                            dataType = 3;
                        } else if (Arrays.equals(sendPrefix, BleCommands.HEART_RATE_CUSTOM_CMD)) {
                            needsCustomHeartSync = false;
                            SyncManager.getInstance().getSyncCallback().insertBean.addActivityHeart(new ArrayList<HeartRateDay>());
                            dataType = 8;
                        } else if (Arrays.equals(sendPrefix, BleCommands.HEALTH_HEART_CMD)) {
                            needsHealthHeartSync = false;
                            SyncManager.getInstance().getSyncCallback().insertBean.addHealthHeartRateV2(new ArrayList<HeartRateDayV2>());
                            dataType = 12;
                        } else if (Arrays.equals(sendPrefix, BleCommands.SLEEP_CMD)) {
                            needsSleepSync = false;
                            SyncManager.getInstance().getSyncCallback().insertBean.addSleep(new ArrayList<SleepDay>());
                            dataType = 2;
                        } else if (Arrays.equals(sendPrefix, BleCommands.TRAIN_CMD)) {
                            needsTrainSync = false;
                            SyncManager.getInstance().getSyncCallback().insertBean.addTrain(new ArrayList<HealthActivityRecord>());
                            dataType = 5;
                        }else if(Arrays.equals(sendPrefix, BleCommands.BLOOD_OXYGEN_CMD)){
                            List list1 = new ArrayList<BloodOxygenDay>();
                            AppLogger.logInfo("IW2 P:无血氧数据",false);
                            SyncManager.getInstance().getSyncCallback().insertBean.addBloodOxygen(list1);
                            dataType = 16;
                        }
                    }
                }
            } else if (result.data instanceof Maidian && !result.hasNext) {
                // Turns each Maidian counter into a (page, action, count) entry. Entries with a
                // zero count are dropped, and needsBuriedPointSync is true only if at least one
                // entry remains.
                Maidian data = (Maidian) result.data;
                List<BuriedPointBean> datas = new LinkedList<>();
                datas.add(new BuriedPointBean("表盘主页", "上滑", data.mainPageUpCount));
                datas.add(new BuriedPointBean("表盘主页", "下滑", data.mainPageDownCount));
                datas.add(new BuriedPointBean("表盘主页", "左滑", data.mainPageLeftCount));
                datas.add(new BuriedPointBean("表盘主页", "右滑", data.mainPageRightCount));

                datas.add(new BuriedPointBean("控制中心", "勿扰模式设置", data.scToNoDisturb));
                datas.add(new BuriedPointBean("控制中心", "夜间模式设置", data.scToLight));
                datas.add(new BuriedPointBean("控制中心", "抬腕设置", data.scToUpHand));
                datas.add(new BuriedPointBean("控制中心", "所有设置入口", data.scToSet));

                datas.add(new BuriedPointBean("app列表", "运动", data.sportCount));
                datas.add(new BuriedPointBean("app列表", "今日活动", data.todayPageCount));
                datas.add(new BuriedPointBean("app列表", "心率", data.hrPageCount));
                datas.add(new BuriedPointBean("app列表", "血氧", data.boPageCount));
                datas.add(new BuriedPointBean("app列表", "冥想", data.breathPageCount));
                datas.add(new BuriedPointBean("app列表", "计时器", data.timePageCount));
                datas.add(new BuriedPointBean("app列表", "秒表", data.secondPageCount));
                datas.add(new BuriedPointBean("app列表", "闹钟", data.alarmPageCount));
                datas.add(new BuriedPointBean("app列表", "音乐控制", data.musicPageCount));
                datas.add(new BuriedPointBean("app列表", "设置", data.setPageCount));

                datas.add(new BuriedPointBean("设置", "抬腕亮屏", data.setToUpHandCount));
                datas.add(new BuriedPointBean("设置", "勿扰模式", data.setToNoDisturbCount));
                datas.add(new BuriedPointBean("设置", "亮度设置", data.setToLightCount));
                datas.add(new BuriedPointBean("设置", "更换表盘", data.setToDialplateCount));
                datas.add(new BuriedPointBean("设置", "重启", data.setToResetCount));
                datas.add(new BuriedPointBean("设置", "重置", data.setToFactoryCount));
                datas.add(new BuriedPointBean("设置", "关机", data.setToTurnOffCount));
                datas.add(new BuriedPointBean("设置", "监管信息", data.setToGuanCount));
                datas.add(new BuriedPointBean("设置", "关于", data.setToAboutCount));
                datas.add(new BuriedPointBean("设置", "屏显时长", data.setToLightTimeCount));
                datas.add(new BuriedPointBean("返回上一级", "非表盘界面按键", data.singClickCount));

                // An explicit iterator is used so entries can be removed while looping without a
                // ConcurrentModificationException.
                for (Iterator<BuriedPointBean> iterator = datas.iterator(); iterator.hasNext(); ) {
                    BuriedPointBean item = iterator.next();
                    if (item.count == 0) {
                        iterator.remove();
                    }
                }

                if (CommonUtil.isEmptyList(datas)) {
                    needsBuriedPointSync = false;
                } else {
                    needsBuriedPointSync = true;
                }

                DeviceHelper.logObject(logTag + " 设备埋点上报列表---> ", datas, true);
                dataType = 11;
            } else if (result.data instanceof RealTimeHr && !result.hasNext) {//实时心率
                dataType = CommandCodec.commandToCode(CommandCodec.CMD_F);
                RealTimeHr realTimeHr = (RealTimeHr) result.data;
                AppLogger.logInfo("实时心率：" + realTimeHr.hr, false);
                DataImpl dataImpl = DataImpl.getInstance();
                int hr = realTimeHr.hr;
                HeartRateListener heartRateListener = dataImpl.heartRateListener;
                if (heartRateListener != null) {
                    heartRateListener.onHeartRate(hr);
                }
            }
            // The command prefix goes along even when dataType is known. It is null when send is
            // missing or at most 2 bytes, which lets handleSyncResult detect an unusable reply.
            byte[] onPreference = result.send;
            byte[] threeBytes = null;
            if (onPreference != null && onPreference.length > 2) {
                threeBytes = CommandCodec.firstThreeBytes(onPreference);
            }
            handleSyncResult(dataType, threeBytes);
        }
    }

    /**
     * Counts one answered sync category and sends the next command in SyncManager.syncTypes. It
     * updates progress and calls onSyncSuccess once every planned type has been counted.
     * pendingResults decides what counts: null means the type is not in this plan, FALSE means it
     * is pending, and TRUE means it has already been counted.
     */
    public final void handleSyncResult(int dataType, byte[] cmds) {
        AppLogger.logTagInfo(logTag, "【提示】dataType--->" + dataType + " cmdTypes " + Arrays.toString(cmds), true);

        // With no type and no command bytes the reply cannot be attributed. The sync is closed at
        // once: progress 99, a 600 ms pause on the calling thread, then onSyncSuccess.
        if (dataType == -1 && cmds == null) {
            AppLogger.logTagInfo(logTag, "【提示】 同步命令响应有问题 dataType--->" + dataType, true);
            try {
                progress = 99;
                SyncManager.getInstance().updateProgress(progress);
                Thread.sleep(600);
                SyncManager.getInstance().onSyncSuccess();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }

        // The category is taken from the command bytes only if the data gave none; if that lookup
        // also gives -1, the reply is only logged.
        if (dataType == -1 && cmds != null) {
            dataType = CommandCodec.commandToCode(cmds);
        }

        if (dataType == -1) {
            AppLogger.logTagInfo(logTag, "【提示】dataType--->" + dataType + " isSyncData " + DeviceSyncManager.syncing, true);
            return;
        }
        // Counting sport records (type 5) stamps syncRecordTime for step 14's history decision.
        if (dataType == 5) {
            syncRecordTime = System.currentTimeMillis();
        }
        // 标记返回
        Boolean isReturn = SyncManager.pendingResults.get(dataType);
        AppLogger.logTagInfo(logTag, "【提示】dataType--->" + dataType + " isReturn " + isReturn, true);
        // A second reply for a type already counted is ignored, so duplicate or split replies
        // cannot advance the sync twice.
        if (isReturn != null && isReturn) {
            AppLogger.logTagInfo(logTag, "【原始提示】已经返回过一次结束命令了，不参与计数--->" + dataType, true);
            return;
        }
        if (isReturn != null) {
            // Finds the type in the plan and sends the element after it, marking that element
            // pending. For example, with syncTypes [1,2,3,5], type 2 sends 3, and type 5 is last,
            // so nothing is sent.
            int nextCmd = -1;
            if (SyncManager.syncTypes.length > 0) {
                for (int s = 0; s < SyncManager.syncTypes.length; s++) {
                    if (dataType == SyncManager.syncTypes[s]) {//找到当前的命令
                        int nextS = s + 1;
                        if (nextS <= SyncManager.syncTypes.length - 1) {//判断是否是最后一个
                            nextCmd = SyncManager.syncTypes[nextS];
                        }
                        break;
                    }
                }
            }

            if (nextCmd == -1) {
                AppLogger.logInfo(logTag + "-----【原始】同步数据CMD发送完成----", true);
            } else {
                AppLogger.logInfo(logTag + "-----发送下一个同步CMD----> " + nextCmd, true);
                //发送下一条命令
                SyncManager.getInstance().sendSyncCommand(nextCmd);
                SyncManager.pendingResults.put(nextCmd, Boolean.FALSE);
            }

            // 标记返回
            SyncManager.pendingResults.put(dataType, Boolean.TRUE);
            SyncManager.syncIndex++;
        }
        // 当全部返回后，反馈一次成功
        if (SyncManager.syncIndex > 0 && SyncManager.syncIndex == SyncManager.syncTypes.length) {
            try {
                progress = 99;
                SyncManager.getInstance().updateProgress(progress);
                Thread.sleep(600);
                AppLogger.logInfo(logTag + "【原始】本次同步的命令已全部返回----------------", true);
                SyncManager.getInstance().onSyncSuccess();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (SyncManager.syncIndex > 0) {
            // Integer division runs before the multiplication: with 3 types, 100/3 = 33 and index
            // 2 gives 66; with 7 types, 14 times 6 gives 84. The cap keeps this path below 100.
            progress = StringUtils.toInt(CommonUtil.formatPercentDown(100 / SyncManager.syncTypes.length * SyncManager.syncIndex, 100));
            if (progress >= 100) {
                progress = 99;
            }

            AppLogger.logInfo(logTag + "【原始】完成一次---> type: " + dataType + ", count: " + SyncManager.syncIndex + ", 百分比: " + progress, true);
            SyncManager.getInstance().updateProgress(progress);
        }
    }

    /**
     * Finishes the bind handshake once. It matches the first 8 bytes of the sent command against
     * CMD_Q or, if send is 8 bytes or fewer, the received bytes against CMD_R. Either match while
     * waitingOtaAck is set clears the flag, clears the handler queue (including the ReleaseTask
     * and any pending steps) and schedules initDeviceSettings.
     */
    public final void handleBindAck(HandlerBleDataResult dataResult) {
        if (dataResult.send != null && dataResult.send.length > 8) {
            byte[] sendPrefix = CommandCodec.copyPrefix(dataResult.send, 8);
            if (Arrays.equals(sendPrefix, CommandCodec.CMD_Q)) {
                if (waitingOtaAck) {
                    waitingOtaAck = false;
                    mHandler.removeCallbacksAndMessages(null);
                    scheduleDeviceInit();
                }
            }
        } else if (dataResult.recevied != null && dataResult.recevied.length > 8) {
            byte[] onPreference2 = dataResult.recevied;
            byte[] threeBytes2 = CommandCodec.copyPrefix(onPreference2, 8);
            if (Arrays.equals(threeBytes2, CommandCodec.CMD_R) && waitingOtaAck) {
                waitingOtaAck = false;
                mHandler.removeCallbacksAndMessages(null);
                scheduleDeviceInit();
            }
        }
    }

    /**
     * Handles a frame-data reply by the first 8 bytes of the sent command. It clears the matching
     * needs flag and counts that category. CMD_N keeps the starting value 8, the custom heart-rate
     * code. An unknown prefix gives -1, and handleSyncResult then derives the type from the bytes.
     */
    public final void handleFrameData(HandlerBleDataResult dataResult) {
        int dataType = 8;
        byte[] cmdTypes = CommandCodec.copyPrefix(dataResult.send, 8);
        if (Arrays.equals(cmdTypes, CommandCodec.CMD_K)) {//日常数据
            needsActivitySync = false;
            dataType = 1;
        } else if (Arrays.equals(cmdTypes, CommandCodec.CMD_L)) {//睡眠
            needsSleepSync = false;
            dataType = 2;
        } else if (Arrays.equals(cmdTypes, CommandCodec.CMD_O)) {//运动
            needsTrainSync = false;
            dataType = 5;
        } else if (Arrays.equals(cmdTypes, CommandCodec.CMD_M)) {//心率
            needsHeartSync = false;
            dataType = 3;
        } else if (Arrays.equals(cmdTypes, CommandCodec.CMD_N)) {//大跨度心率
            needsCustomHeartSync = false;
        } else if (Arrays.equals(cmdTypes, CommandCodec.CMD_P)) {//健康心率
            needsHealthHeartSync = false;
            dataType = 12;
        } else {
            dataType = -1;
        }
        AppLogger.logTagInfo(logTag, " handleFrameData 【提示】dataType--->" + dataType + " cmdTypes " + Arrays.toString(cmdTypes), true);
        handleSyncResult(dataType, cmdTypes);
    }

    /**
     * Three checks in order: firmware push in progress, Bluetooth enabled, device set. Each
     * failure reports through onConnectFailed and returns false, so the caller just stops.
     */
    public boolean checkBleReady() {
        if (Iw2Device.getInstance().pushing) {
            AppLogger.logTagError(logTag, "【提示】设备正在升级...", false);
            onConnectFailed();
            return false;
        }
        if (!isBluetoothEnabled()) {
            AppLogger.logTagError(logTag, "【提示】蓝牙没有打开", false);
            onConnectFailed();
            return false;
        }
        if (device == null) {
            AppLogger.logTagError(logTag, "【提示】连接的设备为空", false);
            onConnectFailed();
            return false;
        }
        return true;
    }

    /**
     * Order matters: the sync flag is cleared and the cached device record removed while device is
     * still set. The link is then torn down with a failure report, and the caches are cleared. The
     * stored listener is notified last.
     */
    public void onUnbindSuccess() {
        isBindRequest2 = false;
        AppLogger.logTagInfo(logTag, "-----设备解绑---unBindSucActions----", false);
        DeviceSyncManager.syncing = false;
        if (device != null) {
            DeviceCache.deleteDevice(DeviceCache.getUserId(), device.deviceAddress);
        }
        onBluetoothStateChanged(true);
        DataImpl.getInstance().clearCache();
        Iw2Device.getInstance().clearDeviceInfo();
        NamedIntCallback unbindListener = listener;
        if (unbindListener != null) {
            unbindListener.onNamedValue(1, "");
        }
        AppLogger.logTagInfo(logTag, "-----设备解绑---完成----", true);
    }

    /**
     * Only levels above 0 update DataImpl.batteryLevel and post a BatteryEvent; 0 or a negative
     * level keeps the last known value.
     */
    public void handleBatteryInfo(Object data) {
        if (data instanceof DevicePower) {
            DevicePower devicePower = (DevicePower) data;
            DeviceHelper.logObject(logTag + " 命令response 读取电量 ", devicePower, true);
            int engry = devicePower.engry;
            if (engry > 0) {
                DataImpl.batteryLevel = engry;
                BatteryEvent event = new BatteryEvent();
                event.energe = DataImpl.batteryLevel;
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Link-state callbacks registered in startConnectAttempt. Each one ignores changes while a
     * firmware push runs. A connect failure during a push still reports failure, while timeout and
     * connecting just return.
     */
    public BleListener bleListener = new BleListener() { //这里就是ble的状态监听了
        @Override
        public void onBLEConnected(BluetoothGatt gatt) {
            IW2BindManager.this.onBleConnected();
        }

        @Override
        public void onBLEConnectFail(String macAddress) {
            AppLogger.logTagInfo("appBleListener", "onBLEDisConnected----macAddress---> " + macAddress + " isUpdate " + Iw2Device.getInstance().pushing, true);
            // A failed connection clears both handler queues and ends an interrupted sync as
            // failed. It closes the GATT without a full disconnect, then runs retryConnect after 1
            // s.
            lastSportEndTime = 0;
            if (Iw2Device.getInstance().pushing) {
               AppLogger.logError("IW2设备正在升级中，不处理连接状态变化!", true);
                onConnectFailed();
                return;
            }
            mainHandler.removeCallbacksAndMessages(null);
            mHandler.removeCallbacksAndMessages(null);

            //同步中断开，日志提醒
            if (DeviceSyncManager.syncing) {
                SyncManager syncManager = SyncManager.getInstance();
                AppHelper.logDeviceError(8300);
                DeviceSyncManager.syncing = false;
                AppLogger.logTagError(SyncManager.TAG, "同步失败", true);
                syncManager.finishSync(false);
            }
            disconnectBle(false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryConnect();
                }
            }, 1000);
        }

        @Override
        public void onBLEConnectTimeOut() {
            // A timeout outside a firmware push goes straight to onConnectFailed without retrying
            // here.
            AppLogger.logTagInfo("appBleListener", "onBLEConnectTimeOut-------------", false);
            if (Iw2Device.getInstance().pushing) {
               AppLogger.logError("IW2设备正在升级中，不处理连接状态变化!", true);
                return;
            }
            onConnectFailed();
        }

        @Override
        public void onBLEConnecting(String macAddress) {
            AppLogger.logTagInfo("appBleListener", "onBLEConnecting---------macAddress----> " + macAddress + " isUpdate " + Iw2Device.getInstance().pushing, true);
            if (Iw2Device.getInstance().pushing) {
               AppLogger.logError("IW2设备正在升级中，不处理连接状态变化!", true);
                return;
            }
            onConnectingState();
        }
    };

    /**
     * Runs once per link-up. It registers deviceCallback and bindCallback with BleManager, and the
     * contains checks keep reconnects from adding duplicates. It then rebuilds the volume stream
     * and clears mainHandler. Last, it starts the upgrade-status query, which always leads to the
     * bind-status query.
     */
    public final void onBleConnected() {
        lastSportEndTime = 0;
        AppLogger.logTagInfo("appBleListener", "onBLEConnected----------isUpdate " + Iw2Device.getInstance().pushing, true);
        if (Iw2Device.getInstance().pushing) {
           AppLogger.logError("IW2设备正在升级中，不处理连接状态变化!", true);
            return;
        }
        if (!BleManager.stepCallbacks.contains(deviceCallback) && deviceCallback != null) {
            BleManager.stepCallbacks.add(deviceCallback);
        }
        if (!BleManager.bloodOxygenCallbacks.contains(bindCallback) && bindCallback != null) {
            BleManager.bloodOxygenCallbacks.add(bindCallback);
        }
        if (disposable != null) {
            disposable.dispose();
        }
        dataSubject = null;
        disposable = null;
        // 音量变化按 500ms 采样后在主线程处理
        disposable = Observable.create(dataSubject = new EmitterHolder<>()).sample(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new VolumeCallSubscriber(IW2BindManager.this));
        mainHandler.removeCallbacksAndMessages(null);
        upgradeQueryCount = 0;
        queryUpgradeStatus();
    }

    public SportListener deviceCallback = new SportListener() {
        @Override
        public void onDialInstallProgress(final int progress) {
            AppLogger.logTagInfo("g50", " pushWallpaper Install progress " + progress, false);
            mHandler.removeCallbacksAndMessages(null);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    UpgradeListener wallListener = Iw2Device.getInstance().wallpaperListener;
                    if (null != wallListener) {
                        if (progress >= 100) {
                            wallListener.onSuccess();
                        } else {
                            wallListener.onProgress((int) (progress * 0.3F) + 70);
                        }
                    }
                }
            });
        }

        @Override
        public void onSportInfo(SportInfo deviceState) {
            AppLogger.logTagInfo(logTag, " deviceCallback sport " + deviceState.toString(), true);

            if (deviceState.state == 4) {//上报运动结束时间
                lastSportEndTime = System.currentTimeMillis();
            }
            if (GpsStateChecker.instance == null) {
                GpsStateChecker.instance = new GpsStateChecker();
            }
            GpsStateChecker checker = GpsStateChecker.instance;
            if (IW2SportType.isNeedLocation(deviceState.sportType)) {
                int state = deviceState.state;
                if (state == 1) {//开始运动
                    // Start resets the checker and records the app sport type and a start time in
                    // seconds. The listener is removed before being added, so restarts register it
                    // only once. Background tracking starts only when CalveNexCache allows it, and
                    // the other branch logs a failed GPS connection.
                    checker.resetData();
                    CalveNexCache.clearNullData();
                    GpsStateChecker.deviceState = deviceState;
                    GpsStateChecker.measureBean.sportType = IW2SportType.iw2ToAppType(deviceState.sportType);
                    GpsStateChecker.measureBean.startTime = System.currentTimeMillis() / 1000L;
                    Locator.removeLocationListener(checker);
                    Locator.addLocationListener(checker);
                    if (CalveNexCache.isAllowBackCollectGps()) {
                        Locator.allowBackground = true;
                        Locator.startLocationTracking(true, GpsStateChecker.deviceState.sportType == 5, true);
                        AppHelper.logAnalyticsEventString("GPS连接", "类型", "成功");
                    } else {
                        AppHelper.logAnalyticsEventString("GPS连接", "类型", "失败");
                    }
                    GpsStateChecker.collecting = true;
                    GpsStateChecker.lastUpdateTime = 0L;
                    CalveNexCache.saveAutoMeasure(GpsStateChecker.measureBean);
                    AppLogger.logInfo(logTag + "---开始运动---> " + GpsStateChecker.collecting, false);
                } else if (state == 2) {//暂停运动
                    Locator.pause();
                    GpsStateChecker.collecting = false;
                    CalveNexCache.saveAutoMeasure(GpsStateChecker.measureBean);
                    AppLogger.logInfo(logTag + "---暂停运动---> " + GpsStateChecker.collecting, false);
                } else if (state == 3) {//恢复运动
                    Locator.resume();
                    GpsStateChecker.collecting = true;
                    CalveNexCache.saveAutoMeasure(GpsStateChecker.measureBean);
                    AppLogger.logInfo(logTag + "---恢复运动---> " + GpsStateChecker.collecting, false);
                } else if (state == 4) {//结束运动
                    // End stops tracking and removes the listener and pending GPS message. It
                    // stamps endTime in seconds and saves the measurement, as every state change
                    // does.
                    GpsStateChecker.deviceState = null;
                    GpsStateChecker.collecting = false;
                    Locator.cancelStart();
                    Locator.stopLocation(true);
                    Locator.removeLocationListener(checker);
                    Handler gpsHandler = checker.gpsHandler;
                    if (gpsHandler != null) {
                        gpsHandler.removeMessages(1000);
                    }
                    GpsStateChecker.measureBean.endTime = System.currentTimeMillis() / 1000L;
                    CalveNexCache.saveAutoMeasure(GpsStateChecker.measureBean);
                    AppLogger.logInfo(logTag + "---结束运动---> " + GpsStateChecker.collecting, false);
                }
            }
        }

        @Override
        public void onCallControl(int state) {
            AppLogger.logTagInfo(logTag, " deviceCallback call " + state, true);

            if (state != 4) {
                DeviceCallType type = new DeviceCallType();
                type.type = 1;
                type.extra = state;
                Iw2MusicManager.getInstance().handleDeviceCall(type);
            }
        }

        @Override
        public void onSystemStatus(int status) {
            AppLogger.logTagInfo(logTag, "systemStataus:" + status, true);
            if (status == 1) {
                DataImpl.getInstance().stopSync();
            }
        }

        @Override
        public void onFindPhone(int state) {
        }

        @Override
        public void onLocation(int flag) {
            AppLogger.logTagInfo(logTag, "location:" + flag, true);
            String deviceType = DeviceCache.getBindDevice().deviceType;
            if (GpsStateChecker.instance == null) {
                GpsStateChecker.instance = new GpsStateChecker();
            }
            GpsStateChecker checker = GpsStateChecker.instance;
            boolean isAllowBackground = CalveNexCache.isAllowBackCollectGps();
            checker.gpsFlag = flag;
            if (flag == 1) {//开始定位
                AppLogger.logInfo("IW2---自动校准---是否允许后台收集gps----> " + isAllowBackground, false);
                checker.updateGpsState(GpsStateChecker.deviceState);
                Locator.startLocation(false, isAllowBackground);
            } else {//定位结束
                BleManager.setDeviceValue(0, 0, null);
                Handler gpsHandler = checker.gpsHandler;
                if (gpsHandler != null) {
                    gpsHandler.removeMessages(1000);
                }
                Locator.cancelStart();
                Locator.stopLocation(true);
                Locator.removeLocationListener(checker);
            }
        }

        @Override
        public void onSos(int flag1, int flag2) {
            AppLogger.logTagInfo(logTag, " deviceCallback sos i " + flag1 + " i1 " + flag2, false);
        }

        @Override
        public void onMusicControl(int state, int val) {
            AppLogger.logTagInfo(logTag, " deviceCallback music state " + state + " vol " + val, true);
            if (state == 5) {
                int volume = 0;
                volume = val;
                if (volume > 100) {
                    volume = 100;
                }
                if (volume != musicVolume) {//值不一样才去改变
                    musicVolume = volume;
                    EmitterHolder<int[]> holder = dataSubject;
                    if (holder != null) {
                        ObservableEmitter<int[]> emitter = holder.emitter;
                        if (emitter != null) {
                            emitter.onNext(new int[]{state, volume});
                        }
                    }
                }
            } else {
                DeviceCallType type = new DeviceCallType();
                type.type = 2;
                type.extra = new int[]{state, val};
                Iw2MusicManager.getInstance().handleDeviceCall(type);
            }
        }

        @Override
        public void onCallDelay(int type) {
            AppLogger.logTagInfo(logTag, " deviceCallback callDelay " + type, false);
        }
    };

    /**
     * Bind state 1 runs the bind-success sequence; any other state ends the attempt through
     * cancelConnectAttempt.
     */
    public ConnectionListener bindCallback = new ConnectionListener() {
        @Override
        public void onBindState(int state) {
            AppLogger.logTagInfo(logTag, " deviceBindCallback bind state------------> " + state, true);
            if (state == 1) {
                onBindSuccess(IW2BindManager.this);
            } else {
                cancelConnectAttempt();
            }
        }
    };

    //    ----------------------发送指令回复---------------------------------
    public BleCallback bindResultCallback = new BleCallback() {
        @Override
        public void onResult(int result, Object data) {
            if (result == 0) { //成功，
                AppLogger.logTagInfo(logTag, "发起绑定成功--->" + result, true);
                if (data instanceof HandlerBleDataResult) {
                    HandlerBleDataResult dataResult = (HandlerBleDataResult) data;
                    byte[] sendCmd = dataResult.send;
                    if (sendCmd != null && sendCmd.length > 2) {
                        String cmdName = CommandCodec.describeCommand(sendCmd);
                        AppLogger.logTagInfo(logTag, " cmdName " + cmdName + "  发起绑定命令成功---mOtaState >" + otaState, false);

                        if (otaState == 1) {
                            otaState = 0;
                            onBindSuccess(IW2BindManager.this);
                        }
                    } else {
                        AppLogger.logTagInfo(logTag, " cmdName **  发起绑定命令响应错误--->", true);
                        cancelConnectAttempt();
                    }
                }
            } else {
                reportPageEvent("" + result);
                if (result == -1) {
                    AppLogger.logTagInfo(logTag, "发起绑定失败--->" + result, true);
                    cancelConnectAttempt();
                } else if (result == -2) {
                    AppLogger.logTagInfo(logTag, "发起绑定失败 数据无效--->" + result, false);
                    cancelConnectAttempt();
                } else if (result == 1) {
                    AppLogger.logTagInfo(logTag, "发起绑定失败 蓝牙未连接--->" + result, true);
                    cancelConnectAttempt();
                }
            }
        }
    };

    /**
     * Shared callback for most commands. Success goes to handleResponseData. A missing reply (-1)
     * still has to move the sync on and may force a reconnect. Codes 1 and other non-zero values
     * are only logged.
     */
    public BleCallback commandCallback = new BleCallback() {
        @Override
        public void onResult(int result, Object data) {
            if (result == 0) { //成功
                DeviceHelper.logObject(logTag + "命令resoponse---> ", data, true);
                handleResponseData(data);
            } else if (result == -1) {//没有响应
                DeviceHelper.logObject(logTag + "*******命令res失败或没有回复******* currentThread " + Thread.currentThread().getName(), data, true);
                if (data instanceof HandlerBleDataResult) {
                    HandlerBleDataResult dataResult = (HandlerBleDataResult) data;
                    byte[] sendPreference = dataResult.send;
                    if (sendPreference != null && sendPreference.length > 2) {
                        String cmdName = CommandCodec.describeCommand(sendPreference);
                        AppLogger.logTagInfo(logTag, " cmdName " + cmdName + "  发送命令没有回复--->", true);

                        // For a sync data command with no reply, the category's needs flag is
                        // cleared and the type is counted as answered so the sync moves to the
                        // next command. The starting value 3 serves HEART_RATE_CMD, whose branch
                        // does not set it.
                        byte[] cmdTypes = CommandCodec.firstThreeBytes(dataResult.send);
                        if (Arrays.equals(cmdTypes, BleCommands.ACTIVITY_DATA_CMD) || Arrays.equals(cmdTypes, BleCommands.SLEEP_CMD)
                                || Arrays.equals(cmdTypes, BleCommands.HEART_RATE_CMD) || Arrays.equals(cmdTypes, BleCommands.TRAIN_CMD)
                                || Arrays.equals(cmdTypes, BleCommands.HEART_RATE_CUSTOM_CMD) || Arrays.equals(cmdTypes, BleCommands.BURIED_POINT_CMD)
                                || Arrays.equals(cmdTypes, BleCommands.HEALTH_HEART_CMD)) {
                            int dataType = 3;
                            if (Arrays.equals(cmdTypes, BleCommands.ACTIVITY_DATA_CMD)) {
                                needsActivitySync = false;
                                dataType = 1;
                            } else if (Arrays.equals(cmdTypes, BleCommands.SLEEP_CMD)) {
                                needsSleepSync = false;
                                dataType = 2;
                            } else if (Arrays.equals(cmdTypes, BleCommands.TRAIN_CMD)) {
                                needsTrainSync = false;
                                dataType = 5;
                            } else if (Arrays.equals(cmdTypes, BleCommands.HEART_RATE_CMD)) {
                                needsHeartSync = false;
                            } else if (Arrays.equals(cmdTypes, BleCommands.HEART_RATE_CUSTOM_CMD)) {
                                needsCustomHeartSync = false;
                                dataType = 8;
                            } else if (Arrays.equals(cmdTypes, BleCommands.BURIED_POINT_CMD)) {
                                needsBuriedPointSync = false;
                                dataType = 11;
                            } else if (Arrays.equals(cmdTypes, BleCommands.HEALTH_HEART_CMD)) {
                                needsHealthHeartSync = false;
                                dataType = 12;
                            } else {
                                dataType = -1;
                            }
                            AppLogger.logTagInfo(logTag, " handleBleFailData 【提示】dataType--->" + dataType + " cmdTypes " + Arrays.toString(cmdTypes), true);
                            handleSyncResult(dataType, cmdTypes);
                        } else if (Arrays.equals(cmdTypes, BleCommands.BIND_ACK_CMD)) {
                            handleBindAck(dataResult);
                        } else if (Arrays.equals(cmdTypes, BleCommands.FRAME_DATA_CMD)) {
                            handleFrameData(dataResult);
                        }

                        AppLogger.logTagInfo(logTag, "设备没有回复lastAutoDisConnect:" + lastAutoDisConnect, false);
                        // Unless the command is NO_RECONNECT_CMD, the sync is closed and the link
                        // is dropped and restarted, at most once per 60 s. Missed replies at 0 s
                        // and 30 s cause one reconnect; a third at 61 s causes another.
                        if (!Arrays.equals(cmdTypes, BleCommands.NO_RECONNECT_CMD)) {
                            if (System.currentTimeMillis() - lastAutoDisConnect > 60 * 1000) {
                                AppLogger.logTagInfo(logTag, "设备没有回复，断开再重连一下", false);
                                SyncManager.getInstance().onSyncSuccess();

                                //设备没有回复，断开再重连
                                BleManager.disconnect();
                                IW2BindManager.getInstance().startConnectAttempt();
                                lastAutoDisConnect=System.currentTimeMillis();
                            }
                        }

                    }
                }
            } else if (result == 1) {//蓝牙未连接
                AppLogger.logTagInfo(logTag, "发送命令失败 蓝牙未连接---> currentThread " + Thread.currentThread().getName() + result, true);
            } else {
                AppLogger.logTagInfo(logTag, "发送命令失败 命令数据无效---> currentThread " + Thread.currentThread().getName() + result, false);
            }
        }
    };

    /**
     * Routes a successful reply. If a sent command longer than 2 bytes is present, it is matched
     * by its first three bytes into config replies, sync-data replies, unbind, bind ack or frame
     * data. Otherwise the data counts as a device-initiated report and is matched on the received
     * bytes.
     */
    private void handleResponseData(Object data) {
        HandlerBleDataResult resultDataM;
        if (data instanceof HandlerBleDataResult) {
            resultDataM = (HandlerBleDataResult) data;
            byte[] send = resultDataM.send;
            if (send != null && send.length > 2) {
                String cmdName = CommandCodec.describeCommand(send);
                AppLogger.logTagInfo(logTag, " cmdName " + cmdName + "  发送命令成功--->", true);

                byte[] sendCMD = CommandCodec.firstThreeBytes(resultDataM.send);
                // Config replies go to Iw2ConfigLogic with isBindRequest2 when the payload has the
                // expected type. Alarms update only on the final packet, and an empty list updates
                // with an empty list. An integer value of 0 is ignored.
                if (Arrays.equals(sendCMD, BleCommands.USER_INFO_CMD) || Arrays.equals(sendCMD, BleCommands.ALARM_LIST_CMD)
                        || Arrays.equals(sendCMD, BleCommands.INT_VALUE_CMD) || Arrays.equals(sendCMD, BleCommands.SCREEN_LIGHT_CMD)
                        || Arrays.equals(sendCMD, BleCommands.DONT_DISTURB_CMD) || Arrays.equals(sendCMD, BleCommands.SPORT_IDENTIFY_CMD)
                        || Arrays.equals(sendCMD, BleCommands.DEVICE_POWER_CMD)) {
                    DeviceHelper.logObject(logTag + " handleCheckData------>", resultDataM, false);
                    byte[] checkCmd = CommandCodec.firstThreeBytes(resultDataM.send);
                    if (Arrays.equals(checkCmd, BleCommands.USER_INFO_CMD)) {//设置用户信息
                        if (resultDataM.data instanceof UserBean) {
                            Iw2ConfigLogic.handleDeviceInfo(isBindRequest2, resultDataM.data);
                        }
                    } else if (Arrays.equals(checkCmd, BleCommands.ALARM_LIST_CMD)) {//闹钟数据
                        if (resultDataM.data != null && resultDataM.data instanceof List) {
                            List list = (List) resultDataM.data;
                            if (list.size() > 0) {//处理数据
                                if (list.get(0) instanceof Alarm && !resultDataM.hasNext) {//更新数据
                                    Iw2ConfigLogic.updateAlarms(list);
                                }
                            } else {
                                Iw2ConfigLogic.updateAlarms(new ArrayList<>());
                            }
                        }
                    } else if (Arrays.equals(checkCmd, BleCommands.SCREEN_LIGHT_CMD)) {
                        if (resultDataM.data instanceof ScreenLightSettings) {
                            Iw2ConfigLogic.handleDeviceInfo(isBindRequest2, resultDataM.data);
                        }
                    } else if (Arrays.equals(checkCmd, BleCommands.SPORT_IDENTIFY_CMD)) {
                        if (resultDataM.data instanceof SportIdentify) {
                            Iw2ConfigLogic.handleDeviceInfo(isBindRequest2, resultDataM.data);
                        }
                    } else if (Arrays.equals(checkCmd, BleCommands.DONT_DISTURB_CMD)) {
                        if (resultDataM.data instanceof DontDisturb) {
                            Iw2ConfigLogic.handleDeviceInfo(isBindRequest2, resultDataM.data);
                        }
                    } else if (Arrays.equals(checkCmd, BleCommands.INT_VALUE_CMD)) {
                        if (resultDataM.data instanceof Integer && ((Integer) resultDataM.data) != 0) {
                            Iw2ConfigLogic.handleDeviceInfo(isBindRequest2, resultDataM.data);
                        }
                    } else if (Arrays.equals(checkCmd, BleCommands.DEVICE_POWER_CMD) && resultDataM.data instanceof DevicePower) {//获取电池
                        Iw2ConfigLogic.handleDeviceInfo(isBindRequest2, resultDataM.data);
                    }
                } else if (Arrays.equals(sendCMD, BleCommands.ACTIVITY_DATA_CMD) || Arrays.equals(sendCMD, BleCommands.SLEEP_CMD)
                        || Arrays.equals(sendCMD, BleCommands.HEART_RATE_CMD) || Arrays.equals(sendCMD, BleCommands.TRAIN_CMD)
                        || Arrays.equals(sendCMD, BleCommands.HEART_RATE_CUSTOM_CMD) || Arrays.equals(sendCMD, BleCommands.BURIED_POINT_CMD)
                        || Arrays.equals(sendCMD, BleCommands.HEALTH_HEART_CMD) || Arrays.equals(sendCMD, BleCommands.BLOOD_OXYGEN_CMD)) {
                    // The heart-rate type distinguishes the two heart-rate commands (1 and 2). The
                    // value 4 for blood oxygen is not tested in handleDataResult, which recognizes
                    // blood-oxygen lists by element type.
                    if (Arrays.equals(sendCMD, BleCommands.HEART_RATE_CMD)) {
                        handleDataResult(resultDataM, 1);
                    } else if (Arrays.equals(sendCMD, BleCommands.HEART_RATE_CUSTOM_CMD)) {
                        handleDataResult(resultDataM, 2);
                    } else if (Arrays.equals(sendCMD, BleCommands.BLOOD_OXYGEN_CMD)) {
                        handleDataResult(resultDataM, 4);
                    } else {
                        handleDataResult(resultDataM, 0);
                    }
                } else if (Arrays.equals(sendCMD, BleCommands.UNBIND_CMD)) {
                    onUnbindSuccess();
                } else if (Arrays.equals(sendCMD, BleCommands.BIND_ACK_CMD)) {
                    handleBindAck(resultDataM);
                } else if (Arrays.equals(sendCMD, BleCommands.FRAME_DATA_CMD)) {
                    handleFrameData(resultDataM);
                }
            } else {
                // 设备主动上报的数据
                byte[] receivedCMD = CommandCodec.firstThreeBytes(resultDataM.recevied);
                // DEVICE_NOTIFY_CMD and CMD_B reports are skipped. CMD_G and CMD_I data are
                // treated as all-day and custom heart rate, and the other data reports use type 0.
                // AUTH_BIND_CMD goes to the bind-ack check, and CMD_F to real-time heart rate.
                if (!Arrays.equals(receivedCMD, BleCommands.DEVICE_NOTIFY_CMD) && !Arrays.equals(receivedCMD, CommandCodec.CMD_B)) {
                    if (Arrays.equals(receivedCMD, CommandCodec.CMD_C) || Arrays.equals(receivedCMD, CommandCodec.CMD_D)
                            || Arrays.equals(receivedCMD, CommandCodec.CMD_E) || Arrays.equals(receivedCMD, CommandCodec.CMD_G)
                            || Arrays.equals(receivedCMD, CommandCodec.CMD_I) || Arrays.equals(receivedCMD, CommandCodec.CMD_H)) {
                        if (Arrays.equals(receivedCMD, CommandCodec.CMD_G)) {
                            handleDataResult(resultDataM, 1);
                        } else if (Arrays.equals(receivedCMD, CommandCodec.CMD_I)) {
                            handleDataResult(resultDataM, 2);
                        } else {
                            handleDataResult(resultDataM, 0);
                        }
                    } else if (Arrays.equals(receivedCMD, CommandCodec.AUTH_BIND_CMD)) {
                        handleBindAck(resultDataM);
                    } else if (Arrays.equals(receivedCMD, CommandCodec.CMD_F)) {
                        AppLogger.logInfo("返回实时心率数据", false);
                        handleDataResult(resultDataM, 3);
                    }
                }
            }
        }
    }

    //    ---------------------------反馈绑定状态---------------------------------
    @Override
    public void reportFailure(String message, NamedIntCallback callback) {
        // Keeps the callback for onUnbindSuccess to notify and stops any running sync.
        this.listener = callback;//拿来取消绑定
        DataImpl.getInstance().stopSync();

    }

    @Override
    public void onFinished() {
        isBindRequest2 = false;
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (disposable != null) {
            disposable.dispose();
        }
        dataSubject = null;
        disposable = null;
        BleManager.stepCallbacks.remove(deviceCallback);
        BleManager.bloodOxygenCallbacks.remove(bindCallback);
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public void cancelConnectAttempt() {
        // Restores the retry budget to 8, then tears down the link and reports the failure through
        // onConnectFailed.
        maxRetries = 8;
        onBluetoothStateChanged(true);
    }

    @Override
    public void startConnectAttempt() {
        // If the link is already up, onBleConnected runs only when no listener was added, since
        // bleListener would otherwise deliver it. If the link is down, the stale listener is
        // removed before one of three connect paths is chosen.
        if (!checkBleReady()) return;

        if (BleManager.isConnected()) {
            AppLogger.logTagInfo("connectSdk", "onBLEConnected------------->isAddBleListener " + isListenerAdded, true);
            if (!isListenerAdded) {
                onBleConnected();
            }
        } else {
            DeviceSyncManager.syncing = false;
            removeBleListener();
            // A different, valid bound MAC, or one specific phone brand and model, goes through a
            // ConnectDelayTask after 200 ms; every other case adds bleListener and connects at
            // once.
            if (StringUtils.isValidMac(DeviceCache.getBindMac()) && !DeviceCache.getBindMac().equalsIgnoreCase(device.deviceAddress)) {
                mHandler.postDelayed(new ConnectDelayTask(this, true), 200);
            } else if (Build.BRAND.equalsIgnoreCase("HUAWEI") && Build.MODEL.equalsIgnoreCase("MAR-LX1A")) {
                mHandler.postDelayed(new ConnectDelayTask(this, false), 200);
            } else {
                isListenerAdded = true;
                BleManager.addBleListener(bleListener);
                AppLogger.logTagInfo("connectSdk", " connect " + device.deviceAddress, true);
                BleManager.connect(AppHelper.toBleDevice(device));
            }
            // Math.abs keeps a clock moved backwards from hiding the 60 s cap. Past it, retryCount
            // equals maxRetries, so the retry budget counts as used up.
            if (Math.abs(System.currentTimeMillis() - connectStartTime) > 60 * 1000) {
                AppLogger.logTagInfo("connectSDK", "连接超过1分钟，强制中断连接，startConnectTime："+ connectStartTime,false);
                retryCount=maxRetries;
            }
        }
    }

    /**
     * Removes bleListener from BleGattManager's list and clears isListenerAdded so the next
     * attempt adds it again; it also resets lastSportEndTime.
     */
    public void removeBleListener() {
        lastSportEndTime = 0;
        isListenerAdded = false;
        BleListener listener = bleListener;
        Logger.logDebug("removeListener " + (listener == null ? "" : listener.toString()));
        BleGattManager gattManager = BleGattManager.getInstance();
        if (listener != null && !gattManager.bleListeners.isEmpty()) {
            gattManager.bleListeners.remove(listener);
        }
    }

    @Override
    public void onConnectResult(IntResultCallback callback) {
        AppLogger.logInfo(logTag + "开始自动连接设备...", true);
        retryCount = 0;
        connectDevice(DeviceCache.getBindDevice(), false, callback);
    }

    @Override
    public void onDisconnected() {
        onBluetoothStateChanged(false);
    }

    @Override
    public void onBluetoothStateChanged(boolean resetConn) {
        try {
            removeBleListener();
            DeviceSyncManager.syncing = false;
            disconnectBle(true);

            if (resetConn) {
                onConnectFailed();
            }
            AppLogger.logInfo(logTag + "----断开--- 当前设备连接---并移除监听-----", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishEvent(SyncFinishEvent event) {
        if (event != null) {
            if (SelroVikType.isXJDevice(DeviceCache.getBindDeviceType())) {
                AppLogger.logInfo(logTag + "---------------->同步插入数据完成了", false);
            }
        }
    }

    @Override
    public void startConnAndBind(HbBleDevice device, IntResultCallback callback) {
        retryCount = 0;
        connectDevice(device, true, callback);
    }

    @Override
    public void switchToDevice(HbBleDevice device, IntResultCallback callback) {
        DeviceHelper.logObject(logTag + " 正在切换设备为：", device, true);
        retryCount = 0;
        connectDevice(device, false, callback);
    }

    /**
     * 绑定时修改默认配置
     */
    public void initDeviceSettings(HbBleDevice device) {
        // The settings task runs 200 ms later on mHandler. When initDeviceSettings itself runs
        // there via scheduleDeviceInit, that task starts only after this method returns, so it
        // already sees isBindRequest2 false.
        mHandler.postDelayed(new InitSettingsTask(IW2BindManager.this, false), 200);
        onBindSuccess(device, true);

        // Local bind defaults written to the settings cache: heart-rate warning on and following
        // age, long-sit reminder off, and the clock-dial text position copied from the session
        // image settings.
        HeartRateWarnBean warnBean = DeviceSetCache.getHeartRateWarn();
        warnBean.isOpen = true;
        warnBean.isFollowAge = true;
        DeviceSetCache.saveHeartRateWarn(warnBean);

        LongSitBean longSitBean = DeviceSetCache.getLongSitNotice();
        longSitBean.onOff = false;
        DeviceSetCache.saveLongSitNotice(longSitBean);

        ClockDialBean clockDialBean = DeviceSetCache.getClockDial();
        clockDialBean.textPosition = Iw2Device.getInstance().getDeviceSession().getImageParam().textPosition;
        DeviceSetCache.saveClockDial(clockDialBean);

        // Queries device info and sets the switch on.
        DataImpl.getInstance().getDeviceInfo();
        DataImpl.getInstance().setSwitch(true);
        // The bind flag is cleared last; the config replies to the requests above come later and only log it.
        isBindRequest2 = false;
    }
}
