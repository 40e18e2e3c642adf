/*
 * Finishes a dial deletion once the changed sort has been submitted: it reports true to the
 * deleting task's callback, reached through owner.task, and then calls
 * DeviceHelper.notifyRefreshConfig.
 */
package app.device.dial;

import app.ble.scan.DeviceHelper;
import app.sport.SportTypeUtils;
import device.callback.ResultCallback;

/**
 * 删除表盘后排序上传完成的回调，通知删除成功
 */
public class DialSortSyncCallback implements ResultCallback {

    public final DialDeleteTask.DialDeleteTaskHolder owner;

    public DialSortSyncCallback(DialDeleteTask.DialDeleteTaskHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        Boolean success = (Boolean) result;
        ResultCallback autoUpgradeListener = owner.task.callback;
        if (autoUpgradeListener != null) {
            autoUpgradeListener.onResult(true);
        }
        DeviceHelper.notifyRefreshConfig();
    }
}
