/*
 * Reads one daily-activity row through a hand-written Room query and passes it to a
 * ResultCallback. The query keeps rows whose date, cast to an integer, is at least the current
 * time and orders them by date descending. Only the first row is mapped, column by column, into an
 * HbHealthDailyActivity. Unlike the training queries, the callback runs directly on the thread
 * that executes doAction, not through the action source.
 */
package app.activity.sync;

import androidx.room.util.CursorUtil;
import app.devices.health.db.activity.DailyActivityManager;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.hb.devices.po.activity.HbHealthDailyActivity;

import app.action.ActionSource;
import app.action.ActionTask;
import app.db.dao.DailyActivityDaoImpl;
import app.device6.DateUtils2;
import app.sport.SportTypeUtils;
import device.callback.ResultCallback;

public class DailyActivityQuery implements ActionTask {
    public final DailyActivityManager manager;
    public final ResultCallback callback;

    public DailyActivityQuery(DailyActivityManager mgr, ResultCallback cb) {
        manager = mgr;
        callback = cb;
    }

    @Override
    public void doAction(ActionSource source) {
        // Without a database the callback is never called.
        if (manager.getDeviceDb() == null) {
            return;
        }
        // The bound value is the getTime() value of DateUtils2's current time, compared against
        // the integer cast of the stored date.
        long tStamp = DateUtils2.getNow().getTime();
        DailyActivityDaoImpl dailyActivityDao = (DailyActivityDaoImpl) manager.getDeviceDb().dailyActivityDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbHealthDailyActivity where cast(date as int) >= ? order by date DESC",
                1);
        query.bindLong(1, tStamp);
        dailyActivityDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dailyActivityDao.database, query, false, null);
        HbHealthDailyActivity dailyBean;
        try {
            // Every column index is resolved before reading, so a missing column throws here. The
            // finally block still closes the cursor and releases the pooled query.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
            int macIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
            int stepIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_step_count");
            int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_distance");
            int standUpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stand_up_count");
            int sleepIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_sleep_time");
            int caloryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_calory");
            int activityTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_activity_time");
            int silentHeartRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "silentHeartRate");
            int configTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "configType");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int expandInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expandInfo");
            // Because of the descending order, the first row is the one with the latest date. An
            // empty result leaves the bean null.
            if (cursor.moveToFirst()) {
                dailyBean = new HbHealthDailyActivity();
                // The id is nullable, so a SQL NULL is kept as null instead of becoming 0 through
                // getLong.
                if (cursor.isNull(idIndex)) {
                    dailyBean.id = null;
                } else {
                    dailyBean.id = cursor.getLong(idIndex);
                }
                // Text columns are copied unchanged, including date, which stays a string.
                dailyBean.d_name = cursor.getString(nameIndex);
                dailyBean.d_type = cursor.getString(typeIndex);
                dailyBean.d_mac = cursor.getString(macIndex);
                dailyBean.total_step_count = cursor.getInt(stepIndex);
                dailyBean.total_distance = cursor.getInt(distanceIndex);
                dailyBean.stand_up_count = cursor.getInt(standUpIndex);
                dailyBean.total_sleep_time = cursor.getInt(sleepIndex);
                dailyBean.total_calory = cursor.getInt(caloryIndex);
                dailyBean.total_activity_time = cursor.getInt(activityTimeIndex);
                dailyBean.silentHeartRate = cursor.getString(silentHeartRateIndex);
                dailyBean.configType = cursor.getInt(configTypeIndex);
                dailyBean.date = cursor.getString(dateIndex);
                dailyBean.expandInfo = cursor.getString(expandInfoIndex);
            } else {
                dailyBean = null;
            }
        } finally {
            cursor.close();
            query.release();
        }

        // When no row matched, the callback receives null.
        if(callback != null)
            callback.onResult(dailyBean);
    }
}
