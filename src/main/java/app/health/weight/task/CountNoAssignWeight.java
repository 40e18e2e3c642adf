/*
 * Counts weighing records whose uid column is -2, using a raw Room query run inside the task, and
 * hands the count to the callback on the main thread. The query goes through the database object
 * behind the repository helper's scale-data DAO. If the repository has no database helper, nothing
 * is queried and the callback is never invoked.
 */
package app.health.weight.task;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.weighting.WeightingItemDaoImpl;
import app.log.AppLogger;
import device.callback.ResultCallback;

public class CountNoAssignWeight implements ActionTask {

    public final WeightRepository repository;
    public final ResultCallback callback;

    public CountNoAssignWeight(WeightRepository repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (repository.getDbHelper() != null) {
            WeightingItemDaoImpl dao = (WeightingItemDaoImpl) repository.getDbHelper().getScaleDataDao();
            // The -2 is written into the SQL text and the statement binds nothing, so the argument
            // count given to acquire is 0.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from HbHealthWeightingItem where uid =-2", 0);
            dao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            int count;
            try {
                // count(*) without GROUP BY returns exactly one row, so the else branch only
                // covers a cursor with no first row, where the count falls back to 0.
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                } else {
                    count = 0;
                }
            } finally {
                // Closing the cursor and releasing the pooled query in finally frees both even if
                // reading the column throws.
                cursor.close();
                query.release();
            }
            AppLogger.logTagInfo("【Scale】 getNoAssignWeightCount", " noAssignCount " + count, false);
            // count is assigned exactly once on every path, so the anonymous callback can capture
            // it and deliver it on the main thread.
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(count);
                    }
                }
            });
        }
    }
}
