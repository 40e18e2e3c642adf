/*
 * Starts a data sync with the bound device once the checks in startSync pass, and runs the query
 * on a SyncQueryTask. When the sync ends, a SyncInsertAction receives the collected session and
 * both callbacks. The singleton holds the fifteen query commands sent in one request and a
 * per-command status map that the query task resets. The syncing flag, progress, timeout, handler
 * and callbacks come from DeviceSyncManager.
 */
package app.device.sync;

import android.os.Handler;
import android.os.Looper;

import com.hb.devices.cache.DeviceCache;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.tracker.setting.ATDataQueryCmd;

import app.device5.BleDeviceManager;
import app.health.exercise.SyncInsertAction;
import app.health.exercise.SyncInsertSession;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.healthcard.HealthCardFragment;
import device.callback.PlaceholderCallback;
import app.util.AppUtils;
import app.sync.DeviceSyncManager;
import app.device.enums.ConnectType;

import java.util.HashMap;
import java.util.Map;

public class SyncManager extends DeviceSyncManager {
    public static SyncManager instance;
    /**
     * SyncQueryTask puts false for all fifteen commands before each query.
     */
    public static Map<ATDataQueryCmd, Boolean> queryStatusMap = new HashMap<>();

    public static final ATDataQueryCmd[] queryCommands = {
            ATDataQueryCmd.Exercise,
            ATDataQueryCmd.ExerciseHeartRate,
            ATDataQueryCmd.ExerciseCalories,
            ATDataQueryCmd.ExerciseSpeed,
            ATDataQueryCmd.ExerciseSpeedWithImperial,
            ATDataQueryCmd.ExerciseStep,
            ATDataQueryCmd.StepOfDay,
            ATDataQueryCmd.StepOfHour,
            ATDataQueryCmd.HeartRate,
            ATDataQueryCmd.HeartRateZone,
            ATDataQueryCmd.StepRecord,
            ATDataQueryCmd.HeartRateRecord,
            ATDataQueryCmd.ContinuousBloodOxygen,
            ATDataQueryCmd.SleepReport,
            ATDataQueryCmd.BuriedPointSummary
    };

    /**
     * Set back to 0 by SyncQueryTask at the start of each query.
     */
    public static int retryCount = 0;

    public SyncInsertSession dataSyncHelper;

    public SyncManager() {
        handler = new Handler(Looper.getMainLooper());
        dataSyncHelper = new SyncInsertSession();
    }

    public static SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    @Override
    public void onSyncEnd() {
        CommonUtil.runAsync(new SyncInsertAction(getDataSyncHelper(), callback, (PlaceholderCallback) rawCallback));
    }

    /**
     * Recreates the session if it was cleared, so onSyncEnd always passes a non-null session.
     */
    public final SyncInsertSession getDataSyncHelper() {
        if (dataSyncHelper == null) {
            dataSyncHelper = new SyncInsertSession();
        }
        return dataSyncHelper;
    }

    public void startSync() {
        AppLogger.logInfo(AppUtils.newBuilder("IW1---同步数据的回调是否为空：activityDataCallBack ：")
                .append(callback).append(" , trainDataCallBack : ").append(rawCallback).toString(), false);
        // First check: no sync while BleDeviceManager's connected flag is set. It runs before the
        // readiness check and the running-sync test.
        if (BleDeviceManager.getInstance().connected) {
            AppLogger.logError("设备正在升级中，不能同步数据!", true);
            return;
        }
        if (!isReadyToSync()) return;
        // A second call during a sync starts nothing and only re-reports the current progress.
        if (syncing) {
            AppLogger.logError(AppUtils.newBuilder("IW1---【提示】已经在同步数据---> ").append(progress).toString(), true);
            updateProgress(progress);
            return;
        }
        LSConnectState state = LSBluetoothManager.getInstance().checkConnectState(DeviceCache.getBindMac());
        AppLogger.logTagInfo("IW1---", "--------开始同步数据-----> " + state, false);

        syncStartTime = System.currentTimeMillis();
        // Only ConnectSuccess and GattConnected go on to the query. Unknown and Disconnect request
        // a default reconnect and return without informing the callbacks; every other state gets
        // an empty result below.
        if (state != LSConnectState.ConnectSuccess && state != LSConnectState.GattConnected) {
            if (state == LSConnectState.Unknown || state == LSConnectState.Disconnect) {
                // Reconnect to the device.
                BleDeviceManager.getInstance().setConnectParam(ConnectType.DEFAULT_CONNECT, null);
                return;
            }
            // Posted on the main looper, so both callbacks receive the count 0 and an empty map on
            // the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        HashMap<Integer, Integer> dateHeartHashMap = new HashMap<>();
                        callback.onMapReady(0, dateHeartHashMap);
                    }
                    if (rawCallback != null) {
                        HashMap<Integer, Integer> map = new HashMap<>();
                        ((HealthCardFragment) rawCallback).onTrainingFinished(0, map);
                    }
                }
            });
            return;
        }
        // syncing is set before the timeout and the async query start, so calls arriving meanwhile
        // take the already-syncing path.
        syncing = true;
        startTimeout();
        CommonUtil.runAsync(new SyncQueryTask(this));
    }
}
