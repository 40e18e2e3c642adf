/*
 * Offers one shared instance whose two methods run a date-range action and relay its list to the
 * caller. Each method converts both date strings with DateUtils2.toInt and builds an action over
 * SleepRecordHelper's instance with those ints and an inner callback. It then passes the action to
 * CommonUtil.runAsyncFlow together with SyncRepository.class. The inner callback casts the result
 * to List and forwards it unless the caller's callback is null.
 */
package app.repository;

import app.account.HealthDataUploader;
import app.account.sleep.DailySleepFeelAction;
import app.account.sleep.SleepFeelSummaryAction;
import app.account.sleep.SleepRecordHelper;
import app.activity.sync.SyncRepository;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.model2.Category;
import app.model2.Record;
import device.callback.ResultCallback;

import java.util.List;

public class ListRepository {
    public static ListRepository instance;

    /**
     * Builds the shared instance on the first call and returns that same instance on later ones.
     */
    public static ListRepository getInstance() {
        if (instance == null) {
            synchronized (HealthDataUploader.class) {
                instance = new ListRepository();
            }
        }
        return instance;
    }

    /**
     * The list from DailySleepFeelAction is passed on unchecked as List<Category>; a result that
     * is not a List throws ClassCastException at the cast.
     */
    public void loadCategories(String startDate, String endDate, ResultCallback<List<Category>> callback) {
        CommonUtil.runAsyncFlow(SyncRepository.class, new DailySleepFeelAction(SleepRecordHelper.getInstance(), DateUtils2.toInt(startDate), DateUtils2.toInt(endDate), new ResultCallback() {
            @Override
            public void onResult(Object object) {
                List list = (List) object;
                if (callback != null) {
                    callback.onResult(list);
                }
            }
        }));
    }

    public void loadRecords(String startDate, String endDate, ResultCallback<List<Record>> callback) {
        CommonUtil.runAsyncFlow(SyncRepository.class, new SleepFeelSummaryAction(SleepRecordHelper.getInstance(), DateUtils2.toInt(startDate), DateUtils2.toInt(endDate), new ResultCallback() {
            @Override
            public void onResult(Object object) {
                List list = (List) object;
                if (callback != null) {
                    callback.onResult(list);
                }
            }
        }));
    }

}
