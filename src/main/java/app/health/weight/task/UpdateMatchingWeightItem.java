/*
 * Finds a stored weighing record with exactly the given weight, device MAC and date, copies the
 * given item's uid and body-composition values onto it, and saves it. It then marks the record's
 * upload flag, when that flag is 1, as 2. The callback runs on the main thread and receives the
 * given item when the update changed a row, or null otherwise. When no row matches, nothing is
 * written and the callback gets null. Without a database helper nothing runs and the callback is
 * never called.
 */
package app.health.weight.task;

import android.database.Cursor;
import android.text.TextUtils;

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
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import device.callback.ResultCallback;

public class UpdateMatchingWeightItem implements ActionTask {
    public final WeightRepository repository;
    public final WeightingItem weightItem;
    public final ResultCallback<WeightingItem> callback;

    public UpdateMatchingWeightItem(WeightRepository repository, WeightingItem weightItem, ResultCallback<WeightingItem> callback) {
        this.repository = repository;
        this.weightItem = weightItem;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        if(repository.getDbHelper()!=null){

            ScaleDaoMarker scaleDao = repository.getDbHelper().getScaleDataDao();
            // These three values form the match key; device name and uid play no part in the
            // search.
            double weight = weightItem.weight;
            String d_mac = weightItem.d_mac;
            String date = weightItem.date;
            WeightingItemDaoImpl weightingDao = (WeightingItemDaoImpl) scaleDao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbHealthWeightingItem where weight = ? and d_mac=? and date =?  order by date desc limit 1",
                    3);
            // Weight is compared with "=" on a double, so it must equal the stored value exactly:
            // 70.5 does not match a stored 70.50000001.
            query.bindDouble(1, weight);
            // A null MAC or date is bound as NULL, which never satisfies "=" in SQL, so no row is
            // found and the callback gets null.
            if (d_mac == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, d_mac);
            }
            if (date == null) {
                query.bindNull(3);
            } else {
                query.bindString(3, date);
            }
            // Room raises an error if this runs while a suspending transaction is active on this
            // thread.
            weightingDao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(weightingDao.database, query, false, null);
            WeightingItem firstItem;
            try {
                // Any column missing from "select *" makes this throw; the finally block still
                // closes the cursor and releases the query.
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
                int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
                int macColumn = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
                int weightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                int wIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "wId");
                int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int assignDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "assignDate");
                int bmiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bmi");
                int resistivityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "resistivity");
                int pbfColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pbf");
                int muscleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "muscle");
                int metabolismColumn = CursorUtil.getColumnIndexOrThrow(cursor, "basal_metabolism");
                int ffmColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ffm");
                int waterColumn = CursorUtil.getColumnIndexOrThrow(cursor, "water");
                int boneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bone");
                int proteinColumn = CursorUtil.getColumnIndexOrThrow(cursor, "protein");
                // With "limit 1" only the first matching row is used even if several share the
                // same weight, MAC and date.
                if (cursor.moveToFirst()) {
                    firstItem = new WeightingItem();
                    // id is a nullable Long; the row's id is kept so the later update targets this
                    // same row.
                    if (cursor.isNull(idColumn)) {
                        firstItem.id = null;
                    } else {
                        firstItem.id = cursor.getLong(idColumn);
                    }
                    firstItem.d_name = cursor.getString(nameColumn);
                    firstItem.d_type = cursor.getString(typeColumn);
                    firstItem.d_mac = cursor.getString(macColumn);
                    firstItem.weight = cursor.getDouble(weightColumn);
                    firstItem.wId = cursor.getString(wIdColumn);
                    firstItem.uid = cursor.getString(uidColumn);
                    firstItem.date = cursor.getString(dateColumn);
                    firstItem.assignDate = cursor.getString(assignDateColumn);
                    firstItem.bmi = cursor.getDouble(bmiColumn);
                    firstItem.resistivity = cursor.getDouble(resistivityColumn);
                    firstItem.pbf = cursor.getDouble(pbfColumn);
                    firstItem.muscle = cursor.getDouble(muscleColumn);
                    firstItem.basal_metabolism = cursor.getDouble(metabolismColumn);
                    firstItem.ffm = cursor.getDouble(ffmColumn);
                    firstItem.water = cursor.getDouble(waterColumn);
                    firstItem.bone = cursor.getDouble(boneColumn);
                    firstItem.protein = cursor.getDouble(proteinColumn);
                } else {
                    firstItem = null;
                }
            } finally {
                // The cursor is closed and the query released before the row is changed and
                // written back.
                cursor.close();
                query.release();
            }
            // Stays 0 when no row matched, which leads to the null callback below.
            int i = 0;
            if(firstItem!=null){
                // The stored row keeps its id, device fields, weight, date and wId; only the
                // assign time, owner uid and measured body values below are replaced.
                firstItem.assignDate = String.valueOf(System.currentTimeMillis());
                firstItem.uid = weightItem.uid;
                firstItem.bmi = weightItem.bmi;
                firstItem.resistivity = weightItem.resistivity;
                firstItem.pbf = weightItem.pbf;
                firstItem.muscle = weightItem.muscle;
                firstItem.basal_metabolism = weightItem.basal_metabolism;
                firstItem.ffm = weightItem.ffm;
                firstItem.water = weightItem.water;
                firstItem.bone = weightItem.bone;
                firstItem.protein = weightItem.protein;

                scaleDao = repository.getDbHelper().getScaleDataDao();
                // The returned count is the number of rows changed by saving this one record,
                // normally 0 or 1.
                i = ((WeightingItemDaoImpl) scaleDao).update(new WeightingItem[]{firstItem});


                //change upload flag
                String wId = this.weightItem.wId;
                // TextUtils.isEmpty treats null and "" alike, so either one falls back to the wId
                // of the stored row.
                if(TextUtils.isEmpty(wId)){
                    wId = firstItem.wId;
                }
                WeightDownloadDaoBase weightDownloadDao = repository.getDbHelper().getWeightDao();
                WeightRecordFlags flags = ((WeightDownloadDaoImpl) weightDownloadDao).findByWId(wId);
                // The flag is handled whenever a row matched, even if the update count was 0; only
                // a value of exactly 1 becomes 2.
                if( flags != null
                        && flags.isUpLoad == 1 ){
                    flags.isUpLoad = 2;
                    weightDownloadDao = repository.getDbHelper().getWeightDao();
                    ((WeightDownloadDaoImpl) weightDownloadDao).updateAll(new WeightRecordFlags[]{flags});
                }

            }

            // Logs the update count; it is 0 when no row matched.
            AppLogger.logTagInfo("【Scale】 updateWeightItem"," update "+i, false);
            // Copied to a final local so that the anonymous main-thread callback can read it.
            final int finalCount = i;
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if(callback!=null){
                        // On success the caller's own weightItem is returned, not the merged row,
                        // so its id and assign date are those it was given.
                        if( finalCount > 0 ){
                            callback.onResult(weightItem);
                        } else {
                            callback.onResult(null);
                        }
                    }
                }
            });
        }
    }
}
