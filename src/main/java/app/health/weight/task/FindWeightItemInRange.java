/*
 * Looks up a weighing record from the same device, by name and MAC, within a time window computed
 * from the given item's date, and passes it, possibly null, to the callback on the main thread.
 * Nothing runs without a database helper.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.weighting.ScaleDaoMarker;
import app.db.weighting.WeightingItemDaoImpl;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.model.weight.WeightingItem;
import device.callback.ResultCallback;

import java.util.Date;

public class FindWeightItemInRange implements ActionTask {
    public final WeightRepository repository;
    public final WeightingItem weightItem;
    public final ResultCallback<WeightingItem> callback;

    public FindWeightItemInRange(WeightRepository repository, WeightingItem weightItem, ResultCallback<WeightingItem> callback) {
        this.repository = repository;
        this.weightItem = weightItem;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        if(repository.getDbHelper()!=null){
            // The date field holds epoch milliseconds as text and is parsed into a long before
            // building the Date.
            long date = CommonUtil.parseLongSafe(weightItem.date);
            Date dateTime = new Date(date);
            ScaleDaoMarker scaleDao = repository.getDbHelper().getScaleDataDao();
            // searches the day that contains the item's date
            final WeightingItem result = ((WeightingItemDaoImpl) scaleDao).findLatestInRange(weightItem.d_name,weightItem.d_mac
                    ,""+DateUtils2.getStartOfDay(dateTime).getTime()
                    ,""+DateUtils2.getEndOfDay(dateTime).getTime());
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if(callback!=null){
                        callback.onResult(result);
                    }
                }
            });
        }
    }
}
