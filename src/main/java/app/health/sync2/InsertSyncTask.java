/*
 * Inserts one synced batch, held in a shared SyncInsertState, while holding that state's lock. It
 * first links heart-rate records to activities of the same day and refreshes the cached sync time.
 * It then inserts activities, sleeps, training records, GPS data and heart rates, in that order.
 * The sleep and training results are stored back on the state. Any exception is logged and
 * swallowed. The lock is released and onDataInserted runs whether the batch was inserted, failed
 * part way or was skipped because it was null.
 */
package app.health.sync2;

import com.hb.devices.cache.DeviceCache;

import app.action.ActionSource;
import app.action.ActionTask;
import app.device.setting.DialManager;
import device.callback.PlaceholderCallback;
import device.callback.SyncCallback;

/**
 * description: 插入同步后的所有数据的任务
 */
public class InsertSyncTask implements ActionTask {
    /**
     * Shared state: its lock serializes inserts, its insertSyncBean supplies the input, and its
     * maps receive the results.
     */
    public final SyncInsertState state;
    /**
     * Passed unchanged to state.onDataInserted when the task finishes.
     */
    public final SyncCallback database;
    public final PlaceholderCallback options;

    public InsertSyncTask(SyncInsertState state, SyncCallback database, PlaceholderCallback options) {
        this.state=state;
        this.database=database;
        this.options=options;
    }

    @Override
    public void doAction(ActionSource actionSource) {

        try {
            state.lock.lock();
            state.startTime= System.currentTimeMillis();
            DialManager.logInfo("============\u5f00\u59cb\u63d2\u5165\u6570\u636e============, \u5f00\u59cb\u65f6\u95f4\uff1a " + state.startTime);

            // Returning here still runs the finally block, so the lock is released and
            // onDataInserted is still called.
            if (state.insertSyncBean == null) {
                DialManager.logDebug("\u3010\u63d0\u793a\u3011\u63d2\u5165\u5bf9\u8c61insertSyncBean\u4e3a\u7a7a\u3002");
                return;
            }
            // Linking must come before insertHeartRates, which reads each rate bean's activityBean
            // to build activity time windows.
            SyncInsertState.linkActivitiesToRates(state);
            DeviceCache.refreshSyncDateTime();
            //1. 插入活动数据
            SyncDataInserter.getInstance().insertActivities(state.insertSyncBean.getActivityList());
            DialManager.logInfo("============\u3010\u6d3b\u52a8\u63d2\u5165\u5b8c\u6bd5\u3011============ ");

            //2. 插入睡眠数据
            state.progressMap = SyncDataInserter.getInstance().insertSleeps(state.insertSyncBean.getSleepList());
            DialManager.logObject("============\u3010\u7761\u7720\u63d2\u5165\u5b8c\u6bd5\u3011============ ", state.progressMap);

            //3. 插入锻炼数据
            state.statusMap = HealthTrainingSync.getInstance().insertTrainingData(state.insertSyncBean.getTrainList());
            DialManager.logObject("============\u3010\u8bad\u7ec3\u63d2\u5165\u5b8c\u6bd5\u3011============ ", state.statusMap);

            //4、插入锻炼詳情数据
            HealthTrainingSync.getInstance().insertGpsData(state.insertSyncBean.getGpsList());
            DialManager.logInfo("============\u3010GPS\u63d2\u5165\u5b8c\u6bd5\u3011============ ");

            //5. 插入心率
            SyncDataInserter.getInstance().insertHeartRates(state.insertSyncBean.getHeartRateList());
            DialManager.logInfo("============\u3010\u953b\u70bc\u65f6\u957f\u63d2\u5165\u5b8c\u6bd5\u3011============ ");

        } catch (Exception e) {
            DialManager.logDebug("---\u3010\u8b66\u544a\u3011\u63d2\u5165\u540c\u6b65\u6570\u636e\u65f6\u62a5\u9519\u4e86-----> " + e.getMessage());
            e.printStackTrace();
        } finally {
            state.lock.unlock();
            state.onDataInserted(database, options);
        }
    }


}
