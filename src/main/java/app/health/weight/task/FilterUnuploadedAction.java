/*
 * Picks out the record ids of the given weighting items that still count as not uploaded and hands
 * that list to the callback on the main thread. For each item it looks up the flag row by wId. The
 * item's wId is kept when no flag row exists or when isUpLoad is 1 or 2. If the db helper is
 * missing, nothing happens.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.weighting.WeightDownloadDaoImpl;
import app.model.weight.WeightRecordFlags;
import app.model.weight.WeightingItem;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class FilterUnuploadedAction implements ActionTask {
    public final DeviceTaskSingleton deviceDao;
    public final List items;
    public final ResultCallback callback;

    public FilterUnuploadedAction(DeviceTaskSingleton deviceDao, List items, ResultCallback callback) {
        this.deviceDao = deviceDao;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (this.deviceDao.getDbHelper() != null) {
            // The result holds wId strings in input order; items that share a wId add it once per
            // item.
            final List result = new ArrayList();
            for (int i = 0; i < this.items.size(); i++) {
                WeightingItem item = (WeightingItem) this.items.get(i);
                WeightRecordFlags record = ((WeightDownloadDaoImpl) this.deviceDao.getDbHelper().getWeightDao()).findByWId(item.wId);
                // Any isUpLoad value other than 1 or 2 drops the item. Example: flags 0, 1 and
                // none for three items give the wIds of the second and third.
                if (record != null) {
                    int status = record.isUpLoad;
                    if (status == 1 || status == 2) {
                        result.add(item.wId);
                    }
                } else {
                    result.add(item.wId);
                }
            }
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (FilterUnuploadedAction.this.callback != null) {
                        FilterUnuploadedAction.this.callback.onResult(result);
                    }
                }
            });
        }
    }
}
