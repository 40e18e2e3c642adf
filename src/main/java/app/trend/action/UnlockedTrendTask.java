/*
 * Does the same work as the all-trends task, but its own query keeps only rows whose unLockStatus
 * is non-zero. With an empty type filter it reads the rows through a hand-mapped Room cursor;
 * otherwise it uses the DAO's type lookup. The rows are sorted by HbTrendMain's natural order and
 * converted by the TrendAnalyzer. The result is then logged and passed to actionSource.subscribe
 * for delivery to the callback. A null CommonUtil.appContext skips the database and yields an
 * empty list.
 */
package app.trend.action;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.db.dao.sleep.TrendDaoImpl;
import app.log.AppLogger;
import app.util.AppUtils;
import com.hb.devices.po.trend.HbTrendMain;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class UnlockedTrendTask implements ActionTask {

    public final TrendAnalyzer trendManager;
    /**
     * A list CommonUtil.isEmptyList calls empty makes the task run its unlocked-only query; any
     * other list goes to getByTrendTypes.
     */
    public final List typeFilter;
    public final String userId;
    /**
     * Optional; when null the work and the log still happen, but nothing is delivered.
     */
    public final ResultCallback callback;

    public UnlockedTrendTask(TrendAnalyzer trendManager, List typeFilter, String userId, ResultCallback callback) {
        this.trendManager = trendManager;
        this.typeFilter = typeFilter;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        // Returned as is, and empty, when appContext is null.
        List resultList = new LinkedList();
        List<HbTrendMain> mainList = null;
        if (null != CommonUtil.appContext) {
            //如果所有的都是则全部返回,否则按照单项过滤
            if (CommonUtil.isEmptyList(typeFilter)) {
                //查询已解锁的趋势主表
                TrendDaoImpl dao = (TrendDaoImpl) trendManager.getDeviceDbForUser(userId).trendDao();
                Objects.requireNonNull(dao);
                // unLockStatus != 0 keeps any non-zero code, such as 1 or 2, and also drops rows
                // whose status is NULL, since NULL != 0 is not true in SQL.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbTrendMain where unLockStatus != 0 order by trendType, max(weekUnlockTime, monthUnlockTime)",
                        0);
                dao.database.assertNotSuspendingTransaction();
                // The cursor and the acquired query are both freed in the finally block, whether
                // mapping succeeds or throws.
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                ArrayList<HbTrendMain> mains;
                try {
                    // Throws when a column is missing from the result; the finally block below
                    // still closes the cursor and releases the query.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int userIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int trendTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "trendType");
                    int avgValueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "avgValue");
                    int currentValueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentValue");
                    int startTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int updateTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
                    int useDaysIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "useDays");
                    int unLockStatusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unLockStatus");
                    int weekUnlockTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "weekUnlockTime");
                    int monthUnlockTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "monthUnlockTime");
                    int hasReadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasRead");
                    int isUploadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isUpload");
                    // Sized to the row count so the list need not grow while filling.
                    mains = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        HbTrendMain main = new HbTrendMain();
                        // Checked separately so a NULL id stays null instead of becoming 0 from
                        // getLong.
                        if (cursor.isNull(idIndex)) {
                            main.id = null;
                        } else {
                            main.id = cursor.getLong(idIndex);
                        }
                        main.userId = cursor.getString(userIdIndex);
                        main.trendType = cursor.getInt(trendTypeIndex);
                        main.avgValue = cursor.getString(avgValueIndex);
                        main.currentValue = cursor.getString(currentValueIndex);
                        main.startTime = cursor.getString(startTimeIndex);
                        main.updateTime = cursor.getString(updateTimeIndex);
                        main.useDays = cursor.getInt(useDaysIndex);
                        main.unLockStatus = cursor.getInt(unLockStatusIndex);
                        main.weekUnlockTime = cursor.getString(weekUnlockTimeIndex);
                        main.monthUnlockTime = cursor.getString(monthUnlockTimeIndex);
                        main.hasRead = cursor.getInt(hasReadIndex);
                        main.isUpload = cursor.getInt(isUploadIndex);
                        mains.add(main);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                mainList = mains;
            } else {
                // This branch uses the DAO lookup for the given types.
                mainList = trendManager.getDeviceDbForUser(userId).trendDao().getByTrendTypes(typeFilter);
            }
            // Re-sorts with compareTo; being stable, the sort keeps the query's type and unlock
            // time order for rows that compare equal.
            Collections.sort(mainList);

            for (HbTrendMain byteBean : mainList) {
                resultList.add(trendManager.toTrendMainBean(byteBean));
            }
        }

        // The log line carries the list size, for example "size : 0" when appContext was null.
        AppLogger.logJson(AppUtils.concatToBuilder("趋势---", "获取已解锁的列表---> size : ").append(resultList.size()).toString(), resultList, false);
        if (null != callback) {
            final List result = resultList;
            // Delivery happens through the action source rather than directly on this call's
            // thread.
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    callback.onResult(result);
                }
            });
        }
    }
}
