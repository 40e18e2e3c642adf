/*
 * Inserts one heart rate item through the manager's device DB, logs it, and reports the outcome to
 * the optional callback.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.ble.scan.DeviceHelper;
import com.hb.devices.po.training.HbHealthHeartRateItem;
import device.callback.ResultCallback;

/**
 * 保存心率明细到 device DB。
 * Reports true to the callback when the item was inserted, false when there is no DB.
 */
public class HeartRateSaveTask implements ActionTask {

    public final HeartRateManager manager;
    public final HbHealthHeartRateItem item;
    public final ResultCallback callback;

    public HeartRateSaveTask(HeartRateManager manager, HbHealthHeartRateItem item, ResultCallback callback) {
        this.manager = manager;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        if (manager.getDeviceDb() != null) {
            // The log call follows the insert, so it runs only once the DAO call has returned
            // without throwing.
            manager.getDeviceDb().heartRateItemDao().insert(item);
            DeviceHelper.logObject("插入心率数据---- 详细--->", item, false);
            // The callback runs on the task's own thread rather than through MainThreadCallback,
            // unlike DeviceBindTask and WeeklyReportSyncTask.
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
