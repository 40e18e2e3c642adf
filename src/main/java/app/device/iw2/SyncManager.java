/*
 * Drives a device data sync as a sequence of typed BLE requests. startSync checks the upgrade,
 * readiness, in-progress and connection state. It then picks the list of sync types for the bound
 * device's model and, 200 ms later, hands off to SyncStartTask, which sends the first type.
 * sendSyncCommand maps each type number to its BLE request and response callback. When syncing
 * ends, onSyncEnd hands the collected session to an asynchronous insert task, and onSyncSuccess
 * clears the syncing flag and finishes with a device config query. The type list, the current
 * index and the pending-result map are static, so they are shared by every instance.
 */
package app.device.iw2;

import android.os.Handler;
import android.os.Looper;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.SelroVikType;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.ble.BleGattManager;
import app.ble.callback.BleCallback;
import app.ble.log.Logger;
import ble.ota.core.command.ChecksumUtils;
import app.ble.command.BleCommands;
import app.device.data.Iw2Device;
import app.common.CommonUtil;
import app.device2.DeviceManager;
import app.iw2.sync.Iw2ConfigLogic;
import app.iw2.sync.Iw2InsertSession;
import app.iw2.sync.SyncInsertTask;
import app.log.AppLogger;
import app.sync.DeviceSyncManager;
import app.healthcard.HealthCardFragment;
import app.util2.HexUtil;
import ble.ota.BleConstants;
import ble.ota.BleManager;
import ble.ota.BloodOxygenCallback;
import ble.ota.TodayHeartRateCallback;
import ble.ota.TodaySleepCallback;
import ble.ota.TodaySportCallback;
import ble.ota.TodayStepCallback;

public class SyncManager extends DeviceSyncManager {

    public static String TAG = "IW2SyncManagement";

    /**
     * Default order of types; startSync replaces it for each sync, so this exact list is only used
     * if nothing reads it before then.
     */
    public static int[] syncTypes = {
            1,          // 步数数据
            2,          // 睡眠数据
            3,          // 心率数据
            8,
            11,
            5,          // 运动数据
            16,         // 血氧数据
    };

    /**
     * Reset to 0 each time a sync starts.
     */
    public static int syncIndex = 0;    // 当前同步数据位置

    /**
     * Insertion-ordered map from sync type to whether its result has arrived; cleared at sync
     * start, and SyncStartTask adds the first type as false.
     */
    public static LinkedHashMap<Integer, Boolean> pendingResults = new LinkedHashMap<>();

    public static SyncManager instance;

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    public Iw2InsertSession callbackHolder;

    public SyncManager() {
        // Delayed sync tasks and the failure callback are posted here, so they run on the main
        // thread.
        handler = new Handler(Looper.getMainLooper());
        callbackHolder = new Iw2InsertSession();
    }

    @Override
    public void onSyncEnd() {
        Iw2InsertSession callbackHolder = getSyncCallback();
        // The insert runs through CommonUtil.runAsync with the current session and both result
        // callbacks.
        SyncInsertTask runnable = new SyncInsertTask(callbackHolder, callback, rawCallback);
        CommonUtil.runAsync(runnable);
    }

    @Override
    public void finish() {
        // Config is queried before finishSync(true) so that request goes out as part of the
        // finished sync.
        Iw2ConfigLogic.queryDeviceConfig();
        finishSync(true);
    }

    /**
     * Types 8 and 12 delegate straight to BleManager; the other known types first check canSend
     * and skip silently when it fails. An unknown type sends nothing.
     */
    public void sendSyncCommand(int syncType) {
        switch (syncType) {
            case 1: {
                BleCallback bleCallback = Iw2Device.getInstance().commandCallback;
                if (BleManager.canSend(bleCallback)) {
                    Logger.logInfo("getTodayStep-->", BleConstants.LOG_DIR);
                    // Sends are serialized on the GATT manager instance; type 16 and type 10 send
                    // without this lock.
                    synchronized (BleGattManager.getInstance()) {
                        BleManager.sendCommand(0,
                                ChecksumUtils.buildRequest(1), BleManager.defaultCount,
                                new TodayStepCallback(bleCallback));
                    }
                }
            }
            break;
            case 2: {
                BleCallback bleCallback = Iw2Device.getInstance().commandCallback;
                if (BleManager.canSend(bleCallback)) {
                    Logger.logInfo("getTodaySleep-->", BleConstants.LOG_DIR);
                    synchronized (BleGattManager.getInstance()) {
                        BleManager.sendCommand(0,
                                ChecksumUtils.buildRequest(2), BleManager.defaultCount,
                                new TodaySleepCallback(bleCallback));
                    }
                }
            }
            break;
            case 3: {
                BleCallback bleCallback = Iw2Device.getInstance().commandCallback;
                if (BleManager.canSend(bleCallback)) {
                    Logger.logInfo("getTodayHr-->", BleConstants.LOG_DIR);
                    synchronized (BleGattManager.getInstance()) {
                        BleManager.sendCommand(0,
                                ChecksumUtils.buildRequest(3), BleManager.defaultCount,
                                new TodayHeartRateCallback(bleCallback));
                    }
                }
            }
            break;
            case 5: {
                BleCallback bleCallback = Iw2Device.getInstance().commandCallback;
                if (BleManager.canSend(bleCallback)) {
                    Logger.logInfo("getTodaySport-->", BleConstants.LOG_DIR);
                    synchronized (BleGattManager.getInstance()) {
                        BleManager.sendCommand(0,
                                ChecksumUtils.buildRequest(5), BleManager.defaultCount,
                                new TodaySportCallback(bleCallback));
                    }
                }
            }
            break;
            case 8:
                BleManager.getTodayCustomHr(Iw2Device.getInstance().commandCallback);
                break;
            case 10: {
                BleCallback bleCallback = Iw2Device.getInstance().commandCallback;
                if (BleManager.canSend(bleCallback)) {
                    Logger.logInfo("getLog:", BleConstants.LOG_DIR);
                    // Seven-byte request whose leading bytes are overwritten by the GET_LOG
                    // header; the checksum is appended separately for the log line and for the
                    // send.
                    byte[] command = {0, 0, 0, 0, 2, 0, 0};
                    byte[] header = BleCommands.GET_LOG;
                    System.arraycopy(header, 0, command, 0, header.length);
                    Logger.logInfo("获取日志:" + HexUtil.bytesToSpacedHex(ChecksumUtils.appendChecksum(command)), "");
                    BleManager.sendCommand(8, ChecksumUtils.appendChecksum(command), BleManager.defaultCount, bleCallback);
                }
            }
            break;
            case 11: {
                BleCallback bleCallback = Iw2Device.getInstance().commandCallback;
                if (BleManager.canSend(bleCallback)) {
                    BleManager.sendSyncPacket(ChecksumUtils.buildPacket(BleCommands.GET_TRACKING_DATA), bleCallback);
                }
            }
            break;
            case 12:
                BleManager.getTodayHr2(Iw2Device.getInstance().commandCallback);
                break;
            case 16: {
                BleCallback bleCallback = Iw2Device.getInstance().commandCallback;
                if (BleManager.canSend(bleCallback)) {
                    Logger.logInfo("getBloodOxgen-->:", BleConstants.LOG_DIR);
                    // Sync type 16 is requested with request code 6, not 16.
                    BleManager.sendCommand(0,
                            ChecksumUtils.buildRequest(6), BleManager.defaultCount,
                            new BloodOxygenCallback(bleCallback));
                }
            }
            break;
            default:
                break;
        }
        // Logged for every call, including types that sent nothing.
        AppLogger.logInfo(TAG + "-----【原始】APP已经发送同步命令---> " + syncType, true);
    }

    public final Iw2InsertSession getSyncCallback() {
        // Recreates the session if it was cleared, so callers never get null.
        if (callbackHolder == null) {
            callbackHolder = new Iw2InsertSession();
        }
        return callbackHolder;
    }

    public void startSync() {

        AppLogger.logTagInfo(TAG, "同步数据的回调是否为空："
                + "activityDataCallBack ：" + callback + " , trainDataCallBack : " + rawCallback, true);
        // Guards run in order: upgrade in progress, not ready, already syncing, then the
        // connection check.
        if (DeviceManager.getInstance().isUpgrading()) {
            AppLogger.logTagError(TAG, "设备正在升级中，不能同步数据!", false);
            return;
        }

        if (!isReadyToSync()) {
            return;
        }

        if (syncing) {
            AppLogger.logError(TAG + "【提示】已经在同步数据...", true);
            // 更新一下进度
            updateProgress(progress);
            return;
        }

        boolean connected = BleManager.isConnected();
        AppLogger.logTagInfo(TAG, "--------开始同步数据  connected -----> " + connected, true);
        // Set before the connection check, so it is also recorded when the sync fails for lack of
        // a connection.
        syncStartTime = System.currentTimeMillis();
        if (connected) {
            syncing = true;
            // The timeout starts before any command is sent, so it covers the 200 ms start delay
            // too.
            startTimeout();

            syncIndex = 0;
            progress = 0;
            pendingResults.clear();
            AppLogger.logInfo(TAG + "-----【原始】开始调用同步命令--size-> " + syncTypes.length, false);
            updateProgress(1);
            if (BleManager.isConnected() && syncTypes.length > 0) {
                HbBleDevice bleDevice = DeviceCache.getBindDevice();
                // None of the six listed models gets 1, 2, 3, 8, 11, 5. The listed models get 1,
                // 2, 12, 5, using type 12 in place of 3, 8 and 11. Neither list keeps type 16.
                if (!SelroVikType.isG50Device(bleDevice.deviceType) &&
                        !SelroVikType.isC01Device(bleDevice.deviceType) &&
                        !SelroVikType.isE18Device(bleDevice.deviceType) &&
                        !SelroVikType.isEW1PDevice(bleDevice.deviceType) &&
                        !SelroVikType.isIW2LDevice(bleDevice.deviceType) &&
                        !SelroVikType.isIW2PDevice(bleDevice.deviceType)) {
                    syncTypes = new int[]{
                            1,          // 步数数据
                            2,          // 睡眠数据
                            3,          // 心率数据
                            8,
                            11,
                            5,          // 运动数据
                    };
                } else {
                    syncTypes = new int[]{
                            1,          // 步数数据
                            2,          // 睡眠数据
                            12,
                            5           // 运动数据

                    };
                }
                // For an IW2P device the list from the branch above is replaced again, so only
                // that model adds type 16 after 5.
                if (SelroVikType.isIW2PDevice(bleDevice.deviceType)) {
                    syncTypes = new int[]{
                            1,          // 步数数据
                            2,          // 睡眠数据
                            12,
                            5,          // 运动数据
                            16,         // 血氧数据
                    };
                }
                // The first command is sent by SyncStartTask 200 ms later on the main handler.
                handler.postDelayed(new SyncStartTask(this), 200);
            }
        } else {
            // 同步失败
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onMapReady(0, new HashMap<>());
                    }
                    if (rawCallback != null) {
                        HashMap<Integer, Integer> map = new HashMap<>();
                        ((HealthCardFragment) rawCallback).onTrainingFinished(0, map);
                    }
                }
            });

        }
    }

    /**
     * 同步成功
     */
    public void onSyncSuccess() {
        AppLogger.logTagInfo(TAG, "同步成功", true);
        // Cleared before finish so a new startSync is accepted once this sync completes.
        syncing = false;
        finish();
    }

}
