/*
 * Returns one page of weighting items for a MAC and uid, together with the total count for that
 * pair, through IndexedCallback.onIndexed on the main thread. A time of 0 requests the first page;
 * any other time asks the DAO for up to pageSize items relative to that time. The count comes from
 * a separate DAO call after the page is loaded. Without a db helper, or with a null callback,
 * nothing is delivered.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.db.weighting.WeightingItemDaoImpl;
import device.callback.IndexedCallback;

import java.util.List;

public class QueryWeightHistoryAction implements ActionTask {
    public final WeightRepository provider;
    public final long time;
    public final String mac;
    public final String uid;
    public final int pageSize;
    public final IndexedCallback callback;

    public QueryWeightHistoryAction(WeightRepository provider, long time, String mac, String uid, int pageSize, IndexedCallback callback) {
        this.provider = provider;
        this.time = time;
        this.mac = mac;
        this.uid = uid;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // Check if the database is initialized
        if (this.provider.getDbHelper() == null) {
            return;
        }

        final List items;

        // A time of 0 selects findPageByUids starting at offset 0.
        if (this.time == 0) {
            items = ((WeightingItemDaoImpl) this.provider.getDbHelper().getScaleDataDao()).findPageByUids(this.mac, this.uid, 0, this.pageSize);
        } else {
            // Any other time is turned into its decimal string before it is passed to
            // findRecentBefore; for example, 1234 becomes "1234".
            items = ((WeightingItemDaoImpl) this.provider.getDbHelper().getScaleDataDao()).findRecentBefore(this.mac, this.uid, time + "", this.pageSize);
        }

        // The total counts all rows for the MAC and uid pair, not just the page, so a caller can
        // compare it with items.size() to decide whether more pages exist.
        int count = ((WeightingItemDaoImpl) this.provider.getDbHelper().getScaleDataDao()).countByUids(this.mac, this.uid);
        DeviceHelper.logObject(items.size() + "查询体重详情历史记录---返回--->" + count, items, false);

        // When there is no callback, the queries and the log still run, but nothing is posted.
        if (this.callback != null) {
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    callback.onIndexed(count, items);
                }
            });
        }
    }
}
