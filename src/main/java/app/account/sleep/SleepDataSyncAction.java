package app.account.sleep;

import app.health.module.entity.SleepRecord;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

import java.util.List;

/**
 * 离线睡眠数据绑定到指定用户
 */
public class SleepDataSyncAction implements ActionTask {
    public final SleepRecordHelper manager;

    public final String uid;

    public final ResultCallback callback;

    public SleepDataSyncAction(SleepRecordHelper manager,
                               String uid,
                               ResultCallback callback) {
        this.manager = manager;
        this.uid = uid;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // With no database nothing is rebound and no callback fires.
        if (manager.getDatabase() == null) {
            return;
        }
        //获取离线绑定id=0的睡眠数据
        List<SleepRecord> sleepRecords = manager.getDatabase().getSleepFeelElementDao().getSleepFeelsByUid("0");
        if (sleepRecords.size() > 0) {
            //绑定离线数据到当前用户
            for (int i = 0; i < sleepRecords.size(); i++) {
                SleepRecord sleepRecord = sleepRecords.get(i);
                sleepRecord.userId = uid;
                // Each record is written back one at a time, so a failure midway leaves earlier
                // ones rebound.
                manager.getDatabase().getSleepFeelElementDao().updateSleepFeels(sleepRecord);
            }
        }
        DeviceHelper.logObject("离线用户转在线更新睡眠数据:", sleepRecords, false);
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                //callback回调
                if (callback != null) {
                    //数据on result返回
                    callback.onResult(true);
                }
            }
        });
    }
}
