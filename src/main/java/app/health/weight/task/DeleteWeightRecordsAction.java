/*
 * Deletes each listed weight record id from the item table and from the upload/download flag
 * table, logs the list, and posts true to the callback on the main thread. An empty list skips the
 * loop and still reports true. If the db helper is missing, nothing happens.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.db.weighting.WeightDownloadDaoImpl;
import app.db.weighting.WeightingItemDaoImpl;
import device.callback.ResultCallback;

import java.util.List;

public class DeleteWeightRecordsAction implements ActionTask {
    public final WeightTaskSingleton provider;
    public final List wIds;
    public final ResultCallback callback;

    public DeleteWeightRecordsAction(WeightTaskSingleton provider, List wIds, ResultCallback callback) {
        this.provider = provider;
        this.wIds = wIds;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (this.provider.getDbHelper() != null) {
            // Each element is cast to String as it is read, so a non-String element throws
            // ClassCastException partway through. Ids handled before it stay deleted, and no
            // callback is posted. Each id is deleted through two separate DAO calls rather than
            // one enclosing transaction.
            for (String id : (List<String>) this.wIds) {
                ((WeightingItemDaoImpl) this.provider.getDbHelper().getScaleDataDao()).deleteByWId(id);
                ((WeightDownloadDaoImpl) this.provider.getDbHelper().getWeightDao()).deleteByWId(id);
            }
            DeviceHelper.logObject("删除数据库体重记录---完成---> ", this.wIds, false);
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (DeleteWeightRecordsAction.this.callback != null) {
                        DeleteWeightRecordsAction.this.callback.onResult(true);
                    }
                }
            });
        }
    }
}
