/*
 * Loads one page of unassigned weighing records (uid "-2", second key "") and the total number of
 * such records, then passes both to the indexed callback on the main thread. A date of 0 loads the
 * first page from offset 0 with up to limit rows. Any other date is turned into a decimal string
 * and passed to findRecentBefore together with limit. Without a database helper nothing runs; with
 * a null callback the queries still run and are logged, but nothing is posted.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.db.weighting.WeightingItemDaoImpl;
import app.model.weight.WeightingItem;
import device.callback.IndexedCallback;

import java.util.List;

public class QueryWeightItems implements ActionTask {

    public final WeightRepository repository;
    public final long date;
    public final int limit;
    public final IndexedCallback callback;

    public QueryWeightItems(WeightRepository repository, long date, int limit, IndexedCallback callback) {
        this.repository = repository;
        this.date = date;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (repository.getDbHelper() != null) {
            List<WeightingItem> list;
            // uid "-2" marks records that are not assigned yet
            if (date == 0L)
                list = ((WeightingItemDaoImpl) repository.getDbHelper().getScaleDataDao()).findPageByUids("-2", "", 0, limit);
            else list = ((WeightingItemDaoImpl) repository.getDbHelper().getScaleDataDao()).findRecentBefore("-2", "", new StringBuilder().append(date).append("").toString(), limit);
            // The count is a separate query over all unassigned records and does not depend on
            // limit, so it can be larger than the size of the returned page.
            int count = ((WeightingItemDaoImpl) repository.getDbHelper().getScaleDataDao()).countByUids("-2", "");
            DeviceHelper.logObject(list.size()+"查询待分配体重详情记录---返回--->"+count, list, false);
            if (callback != null) {
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        callback.onIndexed(count, list);
                    }
                });
            }
        }
    }
}
