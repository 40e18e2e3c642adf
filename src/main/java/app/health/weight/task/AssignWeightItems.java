/*
 * Stamps every given weighing record with the current time as its assign date, moves each matching
 * upload flag from 1 to 2, then writes all the records back in one batch update. The flag rows are
 * looked up and saved one item at a time, before that batch update. The callback runs on the main
 * thread and gets true when at least one row changed. When the repository has no database helper
 * nothing is done and the callback is never called.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.weighting.ScaleDaoMarker;
import app.db.weighting.WeightDownloadDaoBase;
import app.db.weighting.WeightDownloadDaoImpl;
import app.db.weighting.WeightingItemDaoImpl;
import app.log.AppLogger;
import app.model.weight.WeightRecordFlags;
import app.model.weight.WeightingItem;
import device.callback.ResultCallback;

public class AssignWeightItems implements ActionTask {
    public final WeightRepository repository;
    public final WeightingItem[] weightItems;
    public final ResultCallback<Boolean> callback;

    public AssignWeightItems(WeightRepository repository, WeightingItem[] weightItems, ResultCallback<Boolean> callback) {
        this.repository = repository;
        this.weightItems = weightItems;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        if(repository.getDbHelper()!=null){
            for (int i = 0;i<weightItems.length;i++){
                WeightingItem item = weightItems[i];
                // Each item takes its own clock reading, so items in one call can differ by a few
                // milliseconds; it is stored as a decimal string of epoch milliseconds.
                item.assignDate = String.valueOf(System.currentTimeMillis());

                //change upload flag
                WeightDownloadDaoBase weightDownloadDao = repository.getDbHelper().getWeightDao();
                WeightRecordFlags flags = ((WeightDownloadDaoImpl) weightDownloadDao).findByWId(item.wId);
                // Only a flag of exactly 1 becomes 2; a missing flag row or any other value is
                // left as it is, and each changed flag is saved at once.
                if( flags != null
                    && flags.isUpLoad == 1 ){
                    flags.isUpLoad = 2;
                    weightDownloadDao = repository.getDbHelper().getWeightDao();
                    ((WeightDownloadDaoImpl) weightDownloadDao).updateAll(new WeightRecordFlags[]{flags});
                }

            }
            ScaleDaoMarker scaleDao = repository.getDbHelper().getScaleDataDao();
            // The count is the number of rows changed; an empty array gives 0, and the callback
            // then receives false.
            final int updated = ((WeightingItemDaoImpl) scaleDao).update(weightItems);
            AppLogger.logTagInfo("【Scale】 assignWeightItemsAccount"," update "+updated, false);
            // The count is captured in a final local so that the main-thread callback can read it
            // after the database work ends.
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if(callback!=null){
                        callback.onResult(updated > 0);
                    }
                }
            });
        }
    }
}
