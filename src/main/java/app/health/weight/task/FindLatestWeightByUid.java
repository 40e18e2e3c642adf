/*
 * Loads the newest weighing record for a uid, ordered by the date column, and delivers it, or null
 * when nothing matches, to the callback on the main thread. The uid "-1" gets special handling:
 * when a positive account id is stored in the default MMKV instance, rows under "-1" and under
 * that account id are searched together. In every other case one row is searched for under the
 * given uid alone. Both paths build a Room query, bind its arguments, map the first cursor row
 * field by field into a WeightingItem, and close the cursor before replying. Without a database
 * helper nothing runs and the callback is never called.
 */
package app.health.weight.task;

import android.content.SharedPreferences;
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
import androidx.room.util.StringUtil;
import device.callback.ResultCallback;

import com.tencent.mmkv.MMKV;

public class FindLatestWeightByUid implements ActionTask {
    public final WeightRepository repository;
    public final String uid;
    public final ResultCallback<WeightingItem> callback;

    public FindLatestWeightByUid(WeightRepository repository, String uid, ResultCallback<WeightingItem> callback) {
        this.repository = repository;
        this.uid = uid;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        if(repository.getDbHelper()!=null){
            // Stays false unless the combined "-1" lookup runs; it then decides whether the
            // single-uid query below still runs.
            boolean handled = false;
            // "-1" also covers the items of the logged in account
            if( "-1".equals(uid) ){
                // MMKV is read through the SharedPreferences interface; a missing "account_id" key
                // yields the default 0.
                SharedPreferences pref = MMKV.defaultMMKV();
                int accountId = pref.getInt("account_id" , 0);
                // Zero or a negative id skips the combined search, so uid "-1" then falls through
                // to the plain query for "-1" alone.
                if( accountId > 0 ){
                    handled = true;
                    ScaleDaoMarker scaleDao = repository.getDbHelper().getScaleDataDao();
                    // With account id 42 the two targets are "-1" and "42"; the number is turned
                    // into text because uid is bound as a string.
                    String[] targetUids = new String[]{ uid , ("" + accountId) };
                    WeightingItemDaoImpl weightingDao = (WeightingItemDaoImpl) scaleDao;
                    StringBuilder builder = new StringBuilder();
                    builder.append("select ");
                    builder.append("*");
                    builder.append(" from HbHealthWeightingItem where uid in (");
                    // Writes two comma-separated "?" markers, giving "select * from
                    // HbHealthWeightingItem where uid in (?,?) order by date desc limit 1" after
                    // the next line.
                    StringUtil.appendPlaceholders(builder, 2);
                    // The argument count passed to acquire must equal the number of placeholders,
                    // here 2, or binding index 2 would fail.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") order by date desc limit 1").toString(), 2);
                    // SQLite argument indexes start at 1, so the loop binds targets 0 and 1 at
                    // indexes 1 and 2.
                    int argIndex = 1;
                    for (int i = 0; i < 2; i++) {
                        String target = targetUids[i];
                        if (target == null) {
                            query.bindNull(argIndex);
                        } else {
                            query.bindString(argIndex, target);
                        }
                        argIndex++;
                    }
                    // Room raises an error if this is called while a suspending transaction is
                    // active on this thread.
                    weightingDao.database.assertNotSuspendingTransaction();
                    // The false and null arguments mean the cursor is not copied first and no
                    // cancellation signal is used.
                    Cursor cursor = DBUtil.query(weightingDao.database, query, false, null);
                    WeightingItem item;
                    try {
                        // Each lookup throws if "select *" lacks the named column; the finally
                        // block still closes the cursor and releases the query.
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
                        // With "limit 1" there is at most one row; an empty result gives a null
                        // item, and the callback receives null.
                        if (cursor.moveToFirst()) {
                            item = new WeightingItem();
                            // id is a nullable Long, so a NULL column maps to null rather than 0.
                            if (cursor.isNull(idColumn)) {
                                item.id = null;
                            } else {
                                item.id = cursor.getLong(idColumn);
                            }
                            item.d_name = cursor.getString(nameColumn);
                            item.d_type = cursor.getString(typeColumn);
                            item.d_mac = cursor.getString(macColumn);
                            // getDouble returns 0.0 for a NULL column, so a missing weight or body
                            // value reads as zero.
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
                        // The cursor is closed before the query is released back to Room's pool;
                        // both happen even if mapping throws.
                        cursor.close();
                        query.release();
                    }
                    // The item is copied to a final local because the anonymous callback can only
                    // capture effectively final variables.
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
            // Reached for any uid other than "-1", and also for "-1" when no positive account id
            // is stored.
            if( !handled ){
                ScaleDaoMarker scaleDao = repository.getDbHelper().getScaleDataDao();
                WeightingItemDaoImpl weightingDao = (WeightingItemDaoImpl) scaleDao;
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbHealthWeightingItem where uid = ? order by date desc limit 1",
                        1);
                // A null uid is bound as NULL; in SQL "uid = NULL" is never true, so the query
                // finds no row and the callback gets null.
                if (uid == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, uid);
                }
                weightingDao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(weightingDao.database, query, false, null);
                WeightingItem item;
                try {
                    // Maps columns the same way as the combined query above; changing the table's
                    // columns means updating both places.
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
                    if (cursor.moveToFirst()) {
                        item = new WeightingItem();
                        if (cursor.isNull(idColumn)) {
                            item.id = null;
                        } else {
                            item.id = cursor.getLong(idColumn);
                        }
                        item.d_name = cursor.getString(nameColumn);
                        item.d_type = cursor.getString(typeColumn);
                        item.d_mac = cursor.getString(macColumn);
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
                    cursor.close();
                    query.release();
                }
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
}
