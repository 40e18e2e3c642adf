/*
 * Receives the backfill result for a FillMissingTask and, when the download succeeded, repeats
 * that task's activity query so its callback receives refreshed data.
 */
package app.activity.sync;

import app.log.AppLogger;
import device.callback.ResultCallback;

public class FillCallback implements ResultCallback<Boolean> {
    public final FillMissingTask task;

    public FillCallback(FillMissingTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Boolean result) {
        if (result) {
            AppLogger.logInfo("活动详细 ---下载数据成功了，重新查询再回调----", false);
            // 再次查询即可
            task.repository.queryActivityAsync(task.sameDay, task.type, task.startTime, task.endTime, task.callback);
        }
    }
}
