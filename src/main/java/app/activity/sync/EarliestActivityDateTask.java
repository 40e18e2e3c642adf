/*
 * Reads the smallest date in HbHealthDailyActivity through a raw Room query on the daily-activity
 * DAO's database, then posts that value, or null, to the callback on the main thread.
 */
package app.activity.sync;

import app.devices.health.db.activity.DailyActivityManager;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import device.callback.ResultCallback;
import app.db.dao.DailyActivityDaoImpl;

public class EarliestActivityDateTask implements ActionTask {

    public final DailyActivityManager dbHolder;
    public final ResultCallback callback;

    public EarliestActivityDateTask(DailyActivityManager dbHolder, ResultCallback callback) {
        this.dbHolder = dbHolder;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // Without a device database the task returns at once and the callback is never called.
        if (dbHolder.getDeviceDb() == null) return;
        DailyActivityDaoImpl dao = (DailyActivityDaoImpl) dbHolder.getDeviceDb().dailyActivityDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select min(date) from HbHealthDailyActivity", 0);
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        String earliest;
        try {
            // min() over an empty table still yields one row holding NULL, so getString returns
            // null. moveToFirst also covers a cursor with no row.
            earliest = cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
        final String date = earliest;
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) callback.onResult(date);
            }
        });
    }
}
