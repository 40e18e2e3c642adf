/*
 * Fetches the weighting items that the item DAO's findByUidsInRange returns for two ids and a
 * start/end bound, logs how many came back, and passes the list unchanged to the callback on the
 * main thread. When the db helper is null, no query runs and the callback is never called.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.weighting.WeightingItemDaoImpl;
import app.log.AppLogger;
import device.callback.ResultCallback;

import java.util.List;

public class ListWeightItemsAction implements ActionTask {
    public final WeightRepository provider;
    public final String userId;
    public final String wId;
    public final String startTime;
    public final String endTime;
    public final ResultCallback callback;

    /**
     * The second argument is stored in userId and the third in wId; doAction passes them to
     * findByUidsInRange in that order, followed by startTime and endTime.
     */
    public ListWeightItemsAction(WeightRepository provider, String slaveUid, String userId, String startTime, String endTime, ResultCallback callback) {
        this.provider = provider;
        this.userId = slaveUid;
        this.wId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (this.provider.getDbHelper() != null) {
            // The list is final so the main-thread callback can capture it; it is delivered
            // exactly as the DAO returned it.
            final List items = ((WeightingItemDaoImpl) this.provider.getDbHelper().getScaleDataDao()).findByUidsInRange(this.userId, this.wId, this.startTime, this.endTime);
            AppLogger.logTagInfo("【Scale】 getItemListByUserIdAndMac", " userID " + this.userId + " startTime " + this.startTime + " endTime " + this.endTime + "::" + items.size(), false);
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (ListWeightItemsAction.this.callback != null) {
                        ListWeightItemsAction.this.callback.onResult(items);
                    }
                }
            });
        }
    }
}
