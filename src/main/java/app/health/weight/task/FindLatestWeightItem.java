/*
 * Looks up a stored weighing record that has the same device name, device MAC and date string as
 * the given item, and passes it to the callback on the main thread. The callback receives null
 * when no row matches. The query is built and bound by hand through Room's query pool, then the
 * first cursor row is copied field by field into a new WeightingItem. Nothing runs, and the
 * callback is never called, when the repository has no database helper.
 */
package app.health.weight.task;

import android.database.Cursor;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.weighting.ScaleDaoMarker;
import app.db.weighting.WeightingItemDaoImpl;
import app.model.weight.WeightingItem;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import device.callback.ResultCallback;

public class FindLatestWeightItem implements ActionTask {
    public final WeightRepository repository;
    public final WeightingItem weightItem;
    public final ResultCallback<WeightingItem> callback;

    public FindLatestWeightItem(WeightRepository repository, WeightingItem weightItem, ResultCallback<WeightingItem> callback) {
        this.repository = repository;
        this.weightItem = weightItem;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        if(repository.getDbHelper()!=null){
            ScaleDaoMarker scaleDao = repository.getDbHelper().getScaleDataDao();
            // These three values are the whole match key; the item's weight, uid and wId are not
            // used in the search.
            String d_name = weightItem.d_name;
            String d_mac = weightItem.d_mac;
            String date = weightItem.date;
            WeightingItemDaoImpl weightingDao = (WeightingItemDaoImpl) scaleDao;
            // All three conditions are equality tests, and "limit 1" keeps at most one row when
            // several records share the key.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbHealthWeightingItem where d_name = ? and d_mac=? and date =?  order by date desc limit 1",
                    3);
            // A null key field is bound as NULL, and "column = NULL" never matches in SQL, so any
            // null field here means a null result.
            if (d_name == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, d_name);
            }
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
            // Room raises an error if this runs while a suspending transaction is active on the
            // current thread.
            weightingDao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(weightingDao.database, query, false, null);
            WeightingItem item;
            try {
                // getColumnIndexOrThrow fails if a column is missing from "select *"; the finally
                // block still frees the cursor and the query.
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
                // An empty cursor makes moveToFirst return false, and the result is then null.
                if (cursor.moveToFirst()) {
                    item = new WeightingItem();
                    // id is a nullable Long, so a NULL id column stays null instead of becoming 0.
                    if (cursor.isNull(idColumn)) {
                        item.id = null;
                    } else {
                        item.id = cursor.getLong(idColumn);
                    }
                    item.d_name = cursor.getString(nameColumn);
                    item.d_type = cursor.getString(typeColumn);
                    item.d_mac = cursor.getString(macColumn);
                    // getDouble gives 0.0 for NULL columns, so absent measurements read as zero.
                    item.weight = cursor.getDouble(weightColumn);
                    item.wId = cursor.getString(wIdColumn);
                    item.uid = cursor.getString(uidColumn);
                    item.date = cursor.getString(dateColumn);
                    item.assignDate = cursor.getString(assignDateColumn);
                    item.bmi = cursor.getDouble(bmiColumn);
                    item.resistivity = cursor.getDouble(resistivityColumn);
                    item.pbf = cursor.getDouble(pbfColumn);
                    item.muscle = cursor.getDouble(muscleColumn);
                    item.basal_metabolism = cursor.getDouble(metabolismColumn);
                    item.ffm = cursor.getDouble(ffmColumn);
                    item.water = cursor.getDouble(waterColumn);
                    item.bone = cursor.getDouble(boneColumn);
                    item.protein = cursor.getDouble(proteinColumn);
                } else {
                    item = null;
                }
            } finally {
                // Closing the cursor and releasing the query in the finally block return the
                // resources even when the mapping throws.
                cursor.close();
                query.release();
            }
            // Copied to a final local so the anonymous main-thread callback can capture it.
            final WeightingItem result = item;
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
