/*
 * Deletes one weighting item through the item DAO, logs the outcome and hands the item back on the
 * main thread only if a row was removed. The callback receives null when nothing was deleted. When
 * the db helper is missing, nothing happens and no callback fires.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.db.weighting.WeightingItemDaoImpl;
import app.model.weight.WeightingItem;
import device.callback.ResultCallback;

public class DeleteWeightItemAction implements ActionTask {
    public final WeightRepository provider;
    public final WeightingItem item;
    public final ResultCallback callback;

    public DeleteWeightItemAction(WeightRepository provider, WeightingItem item, ResultCallback callback) {
        this.provider = provider;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (this.provider.getDbHelper() != null) {
            WeightingItem[] items = {this.item};
            // delete takes an array and returns how many rows it removed, so the single item is
            // wrapped in a one-element array.
            int result = ((WeightingItemDaoImpl) this.provider.getDbHelper().getScaleDataDao()).delete(items);
            DeviceHelper.logObject(("删除一个体重详情记录---完成-- delete -> " + result), this.item, false);
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (DeleteWeightItemAction.this.callback != null) {
                        // A count above zero returns the same item object; 0 (for example, an item
                        // that was never stored) returns null, which tells the caller the delete
                        // missed.
                        DeleteWeightItemAction.this.callback.onResult(result > 0 ? DeleteWeightItemAction.this.item : null);
                    }
                }
            });
        }
    }
}
