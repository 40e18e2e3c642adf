/*
 * Loads a user's trend main records from the Room database, turns each into a TrendMainBean
 * through the TrendAnalyzer, and hands the list to a callback. With an empty type filter it runs
 * its own SQL over every HbTrendMain row and maps the cursor by hand. Otherwise it asks the DAO
 * for the listed types. Either way the list is re-sorted by HbTrendMain's natural order, logged
 * with its size, and then passed to actionSource.subscribe inside a MainThreadCallback. When
 * CommonUtil.appContext is null no query runs, but an empty list is still delivered.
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

public class AllTrendTask implements ActionTask {

    public final TrendAnalyzer trendManager;
    /**
     * Trend types to load; a list that CommonUtil.isEmptyList reports as empty selects every row
     * instead.
     */
    public final List typeFilter;
    public final String userId;
    /**
     * May be null, in which case the list is still built and logged but never delivered.
     */
    public final ResultCallback callback;

    public AllTrendTask(TrendAnalyzer trendManager, List typeFilter, String userId, ResultCallback callback) {
        this.trendManager = trendManager;
        this.typeFilter = typeFilter;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        // Stays empty when appContext is null, and that empty list is still logged and handed to
        // the callback.
        List resultList =new LinkedList();
        List<HbTrendMain> mains = null;
        if (null != CommonUtil.appContext) {
                //如果所有的都是则全部返回,否则按照单项过滤
                if (CommonUtil.isEmptyList(typeFilter)) {
                    //查询全部趋势主表
                    TrendDaoImpl dao = (TrendDaoImpl) trendManager.getDeviceDbForUser(userId).trendDao();
                    Objects.requireNonNull(dao);
                    // Takes no bound arguments. Rows come grouped by trendType and then ordered by
                    // the larger of the two unlock time columns, compared as SQLite values.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbTrendMain order by trendType, max(weekUnlockTime, monthUnlockTime)", 0);
                    dao.database.assertNotSuspendingTransaction();
                    // A plain cursor with no copy and no cancellation signal; both it and the
                    // pooled query must be released in the finally block below.
                    Cursor cursor = DBUtil.query(dao.database, query, false, null);
                    ArrayList<HbTrendMain> queried;
                    try {
                        // Each lookup throws if the column is absent, and that exit still runs the
                        // finally block, so the cursor is closed.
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
                        queried = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            HbTrendMain main = new HbTrendMain();
                            // id is the only column checked for NULL, because getLong would turn a
                            // NULL into 0; the int columns below read a NULL as 0.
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
                            queried.add(main);
                        }
                    } finally {
                        cursor.close();
                        // Returns the RoomSQLiteQuery to Room's shared pool, so it must not be
                        // used after this.
                        query.release();
                    }
                    mains = queried;
                } else {
                    // Filtered read through the DAO for just the listed types, without the
                    // hand-written query above.
                    mains = trendManager.getDeviceDbForUser(userId).trendDao().getByTrendTypes(typeFilter);
                }
                // Reorders by HbTrendMain's compareTo. Collections.sort is stable, so rows the
                // comparator ties keep their SQL order; for example, two rows it treats as equal
                // stay in unlock time order.
                Collections.sort(mains);


            for (HbTrendMain byteBean : mains) {
                // One bean per row, in the sorted order.
                resultList.add(trendManager.toTrendMainBean(byteBean));
            }
        }

        AppLogger.logJson(AppUtils.concatToBuilder("趋势---", "获取全部列表---> size : ").append(resultList.size()).toString(), resultList, false);
        if (null != callback) {
            final List result = resultList;
            // The anonymous callback captures result and callback, so the list is delivered only
            // after doAction has finished filling it.
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    callback.onResult(result);
                }
            });
        }
    }
}
