/*
 * Writes an IW2 session's gathered data into storage as one action while holding the session lock:
 * activities, trainings, sleeps, heart rates and blood oxygen, in that order. The training and
 * sleep results replace the session's statusMap and progressMap. Whatever happens, the lock is
 * released and session.onDataInserted is called with the two callbacks.
 */
package app.iw2.sync;

import com.hb.devices.cache.DeviceCache;

import device.callback.SyncConfig;
import device.callback.SyncCallback;
import app.ble.scan.DeviceHelper;
import app.action.ActionSource;
import app.action.ActionTask;
import app.log.AppLogger;
import app.device.iw2.IW2BindManager;

public class SyncInsertTask implements ActionTask {
    public final Iw2InsertSession session;

    public final SyncCallback insertHelper;

    public final SyncConfig finishCallback;

    public SyncInsertTask(Iw2InsertSession session, SyncCallback insertHelper, SyncConfig finishCallback) {
        this.session = session;
        this.insertHelper = insertHelper;
        this.finishCallback = finishCallback;
    }

    @Override
    public void doAction(ActionSource actionSrc) {

        try {
            session.lock.lock();
            session.startTime = System.currentTimeMillis();
            AppLogger.logInfo(IW2BindManager.logTag+"============开始插入数据============, 开始时间： "
                    +session.startTime, false);
            DeviceCache.refreshSyncDateTime();
            //1 健康数据

            session.dataSaver.insertActivities(session.insertBean.getActivityList());//保存活动记录
            AppLogger.logInfo(IW2BindManager.logTag+"============【活动插入完毕】============ ", false);

            session.statusMap = session.trainSaver.toTrainings(session.insertBean.getTrainList());
            DeviceHelper.logObject(IW2BindManager.logTag+"============【训练插入完毕】============ ", session.statusMap, false);

            session.progressMap = session.dataSaver.insertSleeps(session.insertBean.getSleepDataList());
            DeviceHelper.logObject(IW2BindManager.logTag+"============【睡眠插入完毕】============ ", session.progressMap, false);

            session.dataSaver.insertHeartRates(session.insertBean.getHeartList());//保存心率记录
            AppLogger.logInfo(IW2BindManager.logTag+"============【锻炼时长插入完毕】============ ", false);

            session.dataSaver.insertBloodOxygens(session.insertBean.getOxygenDataList());
            AppLogger.logInfo(IW2BindManager.logTag+"============【插入血氧数据】============ ", false);
        }catch (Exception e){
            DeviceHelper.logObject(IW2BindManager.logTag+"【警告】插入同步数据时报错了-----> ",e,true);
            e.printStackTrace();
        }finally {
            // Unlock comes before onDataInserted, so the finishing step runs without the lock
            // held, and it runs after a failure too.
            session.lock.unlock();
            session.onDataInserted(insertHelper,finishCallback);
        }



    }
}
