/*
 * Builds a HealthWeightItemBean for one weight record id from the earliest weighting item with
 * that wId and the record's flag row. The bean is handed to the callback on the main thread. If no
 * item exists, an empty bean is still delivered. A missing db helper means nothing runs.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.weighting.WeightDownloadDaoImpl;
import app.db.weighting.WeightingItemDaoImpl;
import app.ble.scan.DeviceHelper;
import app.model.weight.WeightRecordFlags;
import app.model.weight.WeightingItem;
import com.hb.scale.bo.HealthWeightItemBean;
import device.callback.ResultCallback;

public class QueryWeightItemAction implements ActionTask {
    public final WeightTaskSingleton provider;
    public final String wId;
    public final ResultCallback callback;

    public QueryWeightItemAction(WeightTaskSingleton provider, String wId, ResultCallback callback) {
        this.provider = provider;
        this.wId = wId;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (this.provider.getDbHelper() != null) {
            WeightingItem item = ((WeightingItemDaoImpl) this.provider.getDbHelper().getScaleDataDao()).findEarliestByWId(this.wId);
            WeightRecordFlags flags = ((WeightDownloadDaoImpl) this.provider.getDbHelper().getWeightDao()).findByWId(this.wId);
            // The bean is always created and delivered; when no item was found its fields keep
            // their defaults.
            final HealthWeightItemBean bean = new HealthWeightItemBean();
            if (item != null) {
                // The bean's id is filled from the item's uid field, not from the item's row id.
                bean.id = item.uid;
                bean.weight = item.weight;
                // count takes the flag row's isUpLoad value, or 1 when no flag row exists; for
                // example, a flag row with isUpLoad 2 gives 2, and a missing row gives 1.
                bean.count = flags == null ? 1 : flags.isUpLoad;
            }
            DeviceHelper.logObject("根据体重id查询体重详情 --- 返回 ---> ", bean, false);
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (QueryWeightItemAction.this.callback != null) {
                        QueryWeightItemAction.this.callback.onResult(bean);
                    }
                }
            });
        }
    }
}
