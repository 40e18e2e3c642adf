/*
 * Saves one weighing record so that a reading of the same device on the same day updates the
 * stored row instead of adding a new one. It looks up the latest record that has the same d_name
 * and d_mac within the calendar day of item.date; if one exists its values are overwritten,
 * otherwise item is inserted as a new row with a fresh wId. In both cases a WeightRecordFlags row
 * keyed by that wId is then created or updated with isUpLoad set to 0, and the callback receives
 * true on the main thread. Without a database helper nothing is written and the callback receives
 * false.
 */
package app.health.weight.task;

import android.text.TextUtils;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.db.weighting.WeightDownloadDaoImpl;
import app.db.weighting.WeightingItemDaoImpl;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.model.weight.WeightRecordFlags;
import app.model.weight.WeightingItem;
import device.callback.ResultCallback;

import java.util.Date;

public class SaveWeightItem implements ActionTask {

    public final WeightRepository repository;
    public final WeightingItem item;
    public final ResultCallback callback;

    public SaveWeightItem(WeightRepository repository, WeightingItem item, ResultCallback callback) {
        this.repository = repository;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (repository.getDbHelper() != null) {
            // item.date holds epoch milliseconds as a string, and the day window for the lookup
            // below comes from the start and end of that day.
            Date date = new Date(CommonUtil.parseLongSafe(item.date));
            String weightId;

            WeightingItem f = ((WeightingItemDaoImpl) repository.getDbHelper().getScaleDataDao()).findLatestInRange(item.d_name, item.d_mac,
                    "" + DateUtils2.startOfDay(date).getTime(), "" + DateUtils2.endOfDay(date).getTime());
            // The matched row keeps its own id, d_name, d_mac and d_type; every measurement field,
            // uid, date and assignDate is replaced by the incoming values.
            if(f != null) {
                f.assignDate = item.assignDate;
                f.basal_metabolism = item.basal_metabolism;
                f.bmi = item.bmi;
                f.bone = item.bone;
                f.pbf = item.pbf;
                f.fatControl = item.fatControl;
                f.muscle = item.muscle;
                f.water = item.water;
                f.protein = item.protein;
                f.ffm = item.ffm;
                f.resistivity = item.resistivity;
                f.uid = item.uid;
                // An existing wId is kept so that the flag lookup below finds the same
                // WeightRecordFlags row; the incoming wId is used only when the stored one is
                // empty.
                if(TextUtils.isEmpty(f.wId))
                    f.wId = item.wId;
                f.weight = item.weight;
                f.date = item.date;
                weightId = f.wId;

                ((WeightingItemDaoImpl) repository.getDbHelper().getScaleDataDao()).update(new WeightingItem[]{f});
            }else {
                // id自增长
                item.id = null;
                // Any wId the caller set is replaced by a freshly generated one, and the primary
                // key is left for the database to assign during the insert.
                item.wId = StringUtils.generateId();
                weightId = item.wId;

                WeightingItemDaoImpl dao = (WeightingItemDaoImpl) repository.getDbHelper().getScaleDataDao();
                // Room requires that no suspending transaction is active on this thread; the
                // insert then runs in an explicit transaction that is marked successful only if
                // insert returns without throwing.
                dao.database.assertNotSuspendingTransaction();
                dao.database.beginTransaction();
                try {
                    dao.insertionAdapter.insert(item);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
            }

            // weightId is the wId of the row just updated or inserted, so the flag lookup always
            // refers to that record.
            WeightRecordFlags entity = ((WeightDownloadDaoImpl) repository.getDbHelper().getWeightDao()).findByWId(weightId);
            if (entity == null) {
                entity = new WeightRecordFlags();
                entity.wId = weightId;
                // A new flag row starts with both download flags at 1 and isUpLoad at 0.
                entity.isDownLoadItem = 1;
                entity.isDownLoadMain = 1;
                entity.isUpLoad = 0;
                ((WeightDownloadDaoImpl) repository.getDbHelper().getWeightDao()).insertAll(new WeightRecordFlags[]{entity});
            } else {
                // An existing flag row keeps its download flags; only isUpLoad goes back to 0, so
                // every save clears the upload mark again.
                entity.isUpLoad = 0;
                ((WeightDownloadDaoImpl) repository.getDbHelper().getWeightDao()).updateAll(new WeightRecordFlags[]{entity});
            }
            DeviceHelper.logObject("同步(体重)数据，插入数据库 ---  详细---> ",
                    item, false);
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });

        } else {
            // Without a database helper nothing is read or written, and the callback still fires
            // on the main thread, with false.
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });
        }
    }
}
