/*
 * Manages the life of a device sync through static fields shared by all instances: the syncing
 * flag, two callbacks, the start time, a handler and the last progress value. isReadyToSync blocks
 * the sync unless a device is bound, connected and not running a step-length test, and reports
 * code 0 to both callbacks otherwise. startTimeout arms a 150-second watchdog that ends the sync,
 * updateProgress posts progress that only rises, and the SyncFinishEvent from the insert action
 * pushes progress to 100. finishSync clears the flag and the handler's pending work, records
 * timing, resets the medal cache and calls onSyncEnd; the static handler must be assigned before
 * any of these run.
 */
package app.sync;

import android.os.Handler;

import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.event.SyncFinishEvent;
import com.brirenia.common.file.FileUtil;
import com.brirenia.letsfit.LetsfitInfo;

import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.healthcard.HealthCardFragment;
import app.log.AppLogger;
import app.sync.medal.MedalRecordCache;

import device.callback.SyncCallback;
import device.callback.SyncConfig;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class DeviceSyncManager {

    public static boolean syncing;

    /** 系统同步回调 */
    public static SyncCallback callback;
    /**
     * Cast to HealthCardFragment wherever it is used, so it must be that type.
     */
    public static SyncConfig rawCallback;
    public static long syncStartTime;
    public static Handler handler;
    /**
     * Last reported percentage; updateProgress ignores lower values, so it only goes up.
     */
    public static int progress;

    /**
     * The registration check avoids registering the same subscriber twice with EventBus.
     */
    public DeviceSyncManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Checks run in a fixed order (bound, connected, no step-length test); the first failing check
     * reports 0 with an empty map to both callbacks and returns false.
     */
    public boolean isReadyToSync() {
        if (!DeviceCache.isBinded()) {
            AppLogger.logError("【提示】还没有绑定设备，无法同步数据...", true);
            if (callback != null) {
                callback.onMapReady(0, new HashMap<>());
            }
            if (rawCallback != null) {
                ((HealthCardFragment) rawCallback).onTrainingFinished(0, new HashMap<>());
            }
            return false;
        }

        if (!ConnectCache.isConnected()) {
            AppLogger.logError("【提示】设备没有连接，不能同步数据...", true);
            if (callback != null) {
                callback.onMapReady(0, new HashMap<>());
            }
            if (rawCallback != null) {
                ((HealthCardFragment) rawCallback).onTrainingFinished(0, new HashMap<>());
            }
            return false;
        }
        if (CalveNexCache.isCalveNex()) {
            AppLogger.logError("【提示】正在进行步长测试，暂不同步数据...", true);
            if (callback != null) {
                callback.onMapReady(0, new HashMap<>());
            }
            if (rawCallback != null) {
                ((HealthCardFragment) rawCallback).onTrainingFinished(0, new HashMap<>());
            }
            return false;
        }
        return true;
    }

    /**
     * Also drops every pending handler post, including the timeout and queued progress updates.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Ends through finish(), so a timeout takes the same finishSync(true) path as a normal end and
     * its duration is recorded.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            AppLogger.logInfo("同步设备数据---超时了----", true);
            AppHelper.logDeviceError(8301);
            // 让进度条结束
            finish();
        }
    };

    public abstract void onSyncEnd();

    /**
     * Runs on the handler; e.g. with progress at 40, a call with 30 is ignored, 60 is stored and
     * sent, and 120 is dropped.
     */
    public void updateProgress(final int per) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progress > per) {
                    return;
                }
                if (per > 100) {
                    // 异常数据
                    return;
                }
                progress = per;
                if (callback != null) {
                    callback.onProgress(per);
                }
                if (rawCallback != null) {
                    Objects.requireNonNull((HealthCardFragment) rawCallback);
                }
            }
        });
    }

    public void startTimeout() {
        // Removing first means a repeated call restarts the 150-second window instead of queueing
        // a second timeout.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 150 * 1000L);
    }

    /** 外部可以直接调用 */
    public void finish() {
        finishSync(true);
    }

    public void finishSync(boolean isSyncFlag) {
        AppHelper.logAnalyticsEventString(("APP设备" + DeviceCache.getBindDevice().getDeviceType()), "同步成功", "同步成功");
        syncing = false;
        // Cancels the timeout and any progress posts not yet run.
        handler.removeCallbacksAndMessages(null);
        if (isSyncFlag) {
            long endTime = System.currentTimeMillis();
            long time = endTime - syncStartTime;
            // 少于1秒不记录
            if (time >= 1000) {
                // 以10秒为单位统计
                String timeStr = String.valueOf(StringUtils.formatNumber((CommonUtil.formatPercentUp(time, 10000.0))) * 10L);
                AppLogger.logInfo("同步时长为： " + time + "， 统计耗时为---> " + timeStr, true);
                AppHelper.logAnalyticsEventString("设备同步事件", "device_sync_time", timeStr);
            }
            if (LetsfitInfo.serverSwitchEnabled) {
                // When the flag is on, appends one line per sync to a daily file, with the device
                // details and the duration.
                FileUtil.save(DateUtils2.formatTimestamp(String.valueOf(syncStartTime)) + ",uId: " + DeviceCache.getUserId() + ",deviceType：" + DeviceCache.getBindDeviceType() + ",mac：" + DeviceCache.getBindMac() + ",firmware：" + DeviceCache.getBindDeviceVersion() + ",app：" + CommonUtil.getAppVersionName() + ",syncTime: " + time + "\n", FileUtil.getFile("logger", DateUtils2.formatToday() + "_syncTime.txt"));
            }
            AppLogger.logInfo(new StringBuilder().append("原始同步数据---完成时间：").append(endTime).append(", 同步总耗时： ").append(time).toString(), true);
        }
        // 同步结束时重置勋章记录
        MedalRecordCache.medalEvent.medalRecords.clear();
        MedalRecordCache.latestSort = 0;
        onSyncEnd();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishEvent(SyncFinishEvent event) {
        if (event != null) {
            AppLogger.logInfo("【原始】同步的数据插入完毕，将进度置为100%", false);
            updateProgress(100);
        }
    }
}
