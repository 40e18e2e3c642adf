/*
 * Flushes health data buffered during a device sync into storage and then tells listeners that the
 * activity step is done. doAction reads static lists on SyncManager and instance fields on the
 * owner. It hands each non-empty set to HealthDataInserter or TrainingSyncManager and then empties
 * it, so a later sync does not save the same records again. It may advance the sync to its next
 * step. Its finally block always posts the completion callbacks to the main thread, even after a
 * failure.
 */
package app.device.sync2;

import com.hb.devices.cache.DeviceCache;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.clockdial.ZhDeviceManager;
import app.health.sync3.HealthDataInserter;
import app.health.sync3.TrainingSyncManager;
import app.healthcard.HealthCardFragment;
import app.sync.DeviceSyncManager;
import device.callback.SyncConfig;
import device.callback.SyncCallback;

public class ActivitySyncAction  implements ActionTask  {

    /**
     * Sync session whose heart-rate fields, flags and configManager this action reads and resets.
     */
    public final SyncManager owner;

    /**
     * When true, a successful save also advances the owner's sync step; the completion callbacks
     * in finally are posted either way.
     */
    public final boolean notifyNextStep;

    public ActivitySyncAction(SyncManager owner,boolean notifyNextStep) {
        this.owner = owner;

        this.notifyNextStep=notifyNextStep;
    }

    @Override
    public void doAction(ActionSource stateMap) {
        try {
            if (SyncManager.dailyMotions != null && SyncManager.dailyMotions.size() > 0) {
                HealthDataInserter.getInstance().saveDailyActivities(SyncManager.dailyMotions);
            }
            if (owner.syncRecords != null) {
                HealthDataInserter.getInstance().saveRestingHeartRates(owner.syncRecords);
                owner.syncRecords = null;
            }
            if (owner.activeHeartRates != null) {
                HealthDataInserter.getInstance().saveHeartRateRecords(owner.activeHeartRates);
                owner.activeHeartRates = null;
            }
            if (SyncManager.woHeartInfos != null && SyncManager.woHeartInfos.size() > 0) {
                HealthDataInserter.getInstance().saveIntervalHeartRates(SyncManager.woHeartInfos);
                SyncManager.woHeartInfos.clear();
            }
            if (SyncManager.sleepInfos != null && SyncManager.sleepInfos.size() > 0) {
                // Sleep data is saved with a flag that is true only when the bound device type is
                // IW1 Lite, ignoring case.
                boolean isIW=DeviceCache.getBindDeviceType().equalsIgnoreCase("IW1 Lite");
                HealthDataInserter.getInstance().saveSleepData(isIW,SyncManager.sleepInfos);
                SyncManager.sleepInfos.clear();
            }
            if (SyncManager.trainRecords != null && SyncManager.trainRecords.size() > 0) {
                TrainingSyncManager.getInstance().syncTrainingData(SyncManager.trainRecords);
                SyncManager.trainRecords.clear();
            }
            //  同步完成后，查询一下当前的数据所在日的睡眠数据
            if (DeviceCache.getBindDeviceType().equalsIgnoreCase("IW1 Lite")) {
                SyncManager.queryDailySleep(owner);
            }
            // dailyMotions is emptied only after the sleep query above, so that query runs while
            // the list still holds this sync's motions.
            if (SyncManager.dailyMotions != null) {
                SyncManager.dailyMotions.clear();
            }
            owner.isActivityInserted = false;
            if (notifyNextStep) {
                stateMap.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        // Step type 1 is passed to the owner from the main thread through the
                        // action source.
                        SyncManager.advanceStepWithType(owner, 1);
                    }
                });
            }
            Thread.sleep(250);
        } catch (Exception e) {
            ZhDeviceManager.logInfo(" 开始保存活动数据 异常：" + e.getMessage() + "::");
        }finally {
            ZhDeviceManager.logInfo(" 开始保存活动数据 通知活动同步完成");
            stateMap.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    ZhDeviceManager.logInfo(" 开始保存活动数据 通知活动同步完成");
                    SyncCallback syncCallback = DeviceSyncManager.callback;
                    if (syncCallback != null) {
                        syncCallback.onMapReady(1, null);
                    }

                    ZhDeviceManager.logInfo("通知训练同步完成");
                    SyncConfig trainingCallback = DeviceSyncManager.rawCallback;
                    // A non-null rawCallback is cast to HealthCardFragment, so it must be one;
                    // this cast runs on the main thread outside the try.
                    if (trainingCallback != null) {
                        ((HealthCardFragment) trainingCallback).onTrainingFinished(1, null);
                    }

                    // hasFinalResult is reset before configManager is told the data is inserted,
                    // and it receives the same two callbacks read above.
                    owner.hasFinalResult = false;
                    owner.configManager.onDataInserted(DeviceSyncManager.callback, DeviceSyncManager.rawCallback);
                }
            });
        }
    }
}
