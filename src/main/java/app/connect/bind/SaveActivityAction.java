/*
 * Writes the data gathered in FitnessSyncManager's static lists to storage, then signals that
 * activity and training sync are finished. The daily activity, heart rate, sleep and sport lists
 * are each saved only when non-empty and cleared in the same run. For two specific device types, a
 * sleep query per date is started. Completion is signalled from the finally block, so listeners
 * are notified even if a save throws.
 */
package app.connect.bind;

import com.hb.devices.cache.DeviceCache;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.device.command.ZhBraceletManager;
import app.health.sync.store.HealthDataSyncer;
import app.health.sync.store.SportSyncManager;
import app.healthcard.HealthCardFragment;
import app.sync.DeviceSyncManager;

public class SaveActivityAction implements ActionTask {
    public final FitnessSyncManager host;

    public SaveActivityAction(FitnessSyncManager reference) {
        this.host = reference;
    }

    @Override
    public void doAction(ActionSource next) {
        try {
            if (FitnessSyncManager.dailyList != null
                    && FitnessSyncManager.dailyList.size() > 0) {
                HealthDataSyncer.getInstance().saveDailyActivity(FitnessSyncManager.dailyList);
            }
            if (FitnessSyncManager.heartRateList != null && FitnessSyncManager.heartRateList.size() > 0) {
                HealthDataSyncer.getInstance().saveHeartRate(FitnessSyncManager.heartRateList);
                FitnessSyncManager.heartRateList.clear();
            }
            if (FitnessSyncManager.sleepList != null && FitnessSyncManager.sleepList.size() > 0) {
                // The sleep save receives a flag that is true only for one bound device type.
                boolean zhSleep = DeviceCache.getBindDeviceType().equalsIgnoreCase("E22");
                HealthDataSyncer.getInstance().saveSleep(zhSleep, FitnessSyncManager.sleepList);
                FitnessSyncManager.sleepList.clear();
            }
            if (FitnessSyncManager.sportInfoList != null && FitnessSyncManager.sportInfoList.size() > 0) {
                SportSyncManager.getInstance().syncSportData(FitnessSyncManager.sportInfoList);
                FitnessSyncManager.sportInfoList.clear();
            }
            // The per-date sleep query runs only for these two device types, after the heart rate,
            // sleep and sport lists have been cleared.
            if (DeviceCache.getBindDeviceType().equalsIgnoreCase("E22") || DeviceCache.getBindDeviceType().equalsIgnoreCase("IW1 Lite P")) {
                FitnessSyncManager.querySleepForDates(host);
            }
            // dailyList is cleared only after the sleep query has started, unlike the other lists,
            // which are cleared right after their own save.
            if (FitnessSyncManager.dailyList != null) {
                FitnessSyncManager.dailyList.clear();
            }
            // short pause before notifying completion
            Thread.sleep(250L);
        } catch (Exception e) {
            ZhBraceletManager.logInfo(" 开始保存活动数据 异常：" + e.getMessage() + "::");
        } finally {
            ZhBraceletManager.logInfo(" 开始保存活动数据 通知活动同步完成");
            // The finally block runs whether saving succeeded or threw, so the notifications below
            // are handed to next.subscribe as a MainThreadCallback in both cases.
            next.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    ZhBraceletManager.logInfo(" 开始保存活动数据 通知活动同步完成");
                    if (DeviceSyncManager.callback != null) {
                        DeviceSyncManager.callback.onMapReady(1, null);
                    }
                    ZhBraceletManager.logInfo("通知训练同步完成");
                    if (DeviceSyncManager.rawCallback != null) {
                        ((HealthCardFragment) DeviceSyncManager.rawCallback).onTrainingFinished(1, null);
                    }
                    // resultReceived is reset and dataQueryHelper is given both callbacks only
                    // after the activity and training finish notifications have been sent.
                    host.resultReceived = false;
                    host.dataQueryHelper.onDataInserted(DeviceSyncManager.callback, DeviceSyncManager.rawCallback);
                }
            });
        }
    }
}
