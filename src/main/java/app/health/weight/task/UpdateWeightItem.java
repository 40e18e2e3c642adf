/*
 * Writes the changed fields of one existing weighing record through the DAO inside the task, then
 * reports on the main thread whether any row changed. If no stored row matches the item, the
 * result is 0 and the callback receives false. Without a database helper nothing is written and no
 * callback fires.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.weighting.WeightingItemDaoImpl;
import app.log.AppLogger;
import app.model.weight.WeightingItem;
import device.callback.ResultCallback;

public class UpdateWeightItem implements ActionTask {

    public final WeightRepository repository;
    public final WeightingItem item;
    public final ResultCallback callback;

    public UpdateWeightItem(WeightRepository repository, WeightingItem item, ResultCallback callback) {
        this.repository = repository;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (repository.getDbHelper() != null) {
            // The DAO returns how many rows it updated; the count is logged and then reduced to a
            // boolean for the callback.
            final int result = ((WeightingItemDaoImpl) repository.getDbHelper().getScaleDataDao()).update(new WeightingItem[]{item});
            AppLogger.logTagInfo("【Scale】 updateWeightItem", " update " + result, false);
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(result > 0);
                    }
                }
            });
        }
    }
}
