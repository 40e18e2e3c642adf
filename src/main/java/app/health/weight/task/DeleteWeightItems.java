/*
 * Deletes the given weighing records through the scale-data DAO inside the task, then reports on
 * the main thread whether at least one row was removed. If the repository has no database helper,
 * nothing is deleted and the callback is never invoked.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.db.weighting.WeightingItemDaoImpl;
import app.model.weight.WeightingItem;
import device.callback.ResultCallback;

public class DeleteWeightItems implements ActionTask {

    public final WeightRepository repository;
    public final WeightingItem[] items;
    public final ResultCallback callback;

    public DeleteWeightItems(WeightRepository repository, WeightingItem[] items, ResultCallback callback) {
        this.repository = repository;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (repository.getDbHelper() != null) {
            // The DAO returns the number of rows it deleted, so items that match no stored row add
            // nothing; if none match, count is 0 and the callback receives false.
            final int count = ((WeightingItemDaoImpl) repository.getDbHelper().getScaleDataDao()).delete(items);
            DeviceHelper.logObject(("删除多个体重详情记录---完成-- delete -> " + count), items, false);
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(count > 0);
                    }
                }
            });
        }
    }
}
