/*
 * Runs one sync's insert steps in a fixed order using the session's inserters, and stores the
 * exercise status map and sleep progress map on the session. An exception stops the remaining
 * steps and is logged, and the finally block always hands control to session.onDataInserted with
 * both callbacks.
 */
package app.health.exercise;

import com.hb.devices.cache.DeviceCache;

import app.device.dial.AppHelper;
import app.action.ActionSource;
import app.action.ActionTask;
import app.log.AppLogger;
import app.ble.scan.DeviceHelper;
import device.callback.PlaceholderCallback;
import device.callback.SyncCallback;

public class SyncInsertAction implements ActionTask {
    public final SyncInsertSession session;
    public final SyncCallback cache;
    public final PlaceholderCallback callback;

    public SyncInsertAction(SyncInsertSession data, SyncCallback cache, PlaceholderCallback callback) {
        this.session = data;
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        try {
            // The start time is set on the shared session before any step runs.
            session.startTime = System.currentTimeMillis();
            //2.开始同步数据
            AppLogger.logInfo("IW1---============开始插入数据============, 开始时间： " + session.startTime,false);
            //3.刷新同步时间
            DeviceCache.refreshSyncDateTime();
            //4.同步活动数据
            session.dataInserter.insertActivities(session.insertBean.getActivityList(), session.insertBean.getActivityItemList());
            AppLogger.logInfo("IW1---============【活动插入完毕】============ ",false);

            //5.同步血氧数据，血氧数据存入表中需要带上心率数据
            session.dataInserter.insertBloodOxygen(session.insertBean.getOxygenDataList());
            AppLogger.logInfo("IW1---============【血氧插入完毕】============ ",false);

            //6.同步锻炼数据
            session.statusMap = session.trainInserter.convertExercises(session.insertBean.getTrainList(),
                    session.insertBean.getTrainHeartList(),session.insertBean.getTrainCaloriesList(),
                    session.insertBean.getTrainStepList(), session.insertBean.getSpeedKmList(), session.insertBean.getSpeedMiList());
            DeviceHelper.logObject("IW1---============【训练插入完毕】============ ",session.statusMap,false);

            //7.同步睡眠数据
            session.progressMap = session.dataInserter.insertSleepData(session.insertBean.getSleepDataList());
            DeviceHelper.logObject("IW1---============【睡眠插入完毕】============ ",session.progressMap,false);

            //8.保存活动心率数据
            session.dataInserter.insertHeartRates(session.insertBean.getActivityHeartList());
            AppLogger.logInfo("IW1---============【锻炼时长插入完毕】============ ",false);

            //9.上传手表数据埋点
            AppHelper.reportBuriedPoints(session.insertBean.getPointSummaryList());
        }catch (Exception e){
            AppLogger.logError("IW1---【警告】插入同步数据时报错了-----> "+ e.getMessage(),true);
            e.printStackTrace();
        }finally {
            // This is reached on both the success and the failure path, so the session always
            // finishes.
            session.onDataInserted(cache,callback);
        }
    }
}
