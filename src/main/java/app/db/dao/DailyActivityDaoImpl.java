/*
 * Stores and reads per-device, per-day activity summaries in SQLite through Room. Whole-entity
 * writes go through two adapters built once in the constructor: one inserts rows and one updates
 * them by id. Targeted deletes and updates use a statement compiled on each call. Every write runs
 * in a transaction that commits only if no exception escapes. Reads take a pooled RoomSQLiteQuery,
 * bind arguments, and then either pass it to the shared query helper, which maps all columns to
 * entities, or read aggregate columns directly. Every read closes its cursor and releases the
 * query in a finally block.
 */
package app.db.dao;

import androidx.room.util.StringUtil;
import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.bo.query.SilentHeartRateValueBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of DailyActivityDao over the HbHealthDailyActivity table.
 */
public final class DailyActivityDaoImpl implements DailyActivityDao {
    /**
     * Shared by both adapters and every method, for statements, queries and transactions.
     */
    public final RoomDatabase database;
    /**
     * Holds the insert statement for the whole-row insert path; it is used only by insert.
     */
    public final EntityInsertionAdapter<HbHealthDailyActivity> insertionAdapter;
    /**
     * Holds the update statement for the whole-row update path; it is used only by update, which
     * matches rows by id.
     */
    public final EntityDeletionOrUpdateAdapter<HbHealthDailyActivity> updateAdapter;

    public DailyActivityDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HbHealthDailyActivity>(database) {
            @Override
            public String createQuery() {
                // The 14 placeholders follow the column order listed here, and bind must use the
                // same positions 1 to 14. With OR ABORT, a constraint conflict such as a duplicate
                // key fails the statement, and the exception then reaches insert.
                return "INSERT OR ABORT INTO `HbHealthDailyActivity` (`id`,`d_name`,`d_type`,`d_mac`,`total_step_count`,`total_distance`,`stand_up_count`,`total_sleep_time`,`total_calory`,`total_activity_time`,`silentHeartRate`,`configType`,`date`,`expandInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthDailyActivity value) {
                // Nullable object fields are bound as SQL NULL, because binding a Java null
                // through bindString or bindLong is not possible. A null id leaves the key value
                // to the table definition.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id.longValue());
                }
                if (value.d_name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.d_name);
                }
                if (value.d_type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.d_type);
                }
                if (value.d_mac == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.d_mac);
                }
                // The primitive counters cannot be null, so they are bound directly. A zero is
                // stored as 0, not as NULL.
                statement.bindLong(5, value.total_step_count);
                statement.bindLong(6, value.total_distance);
                statement.bindLong(7, value.stand_up_count);
                statement.bindLong(8, value.total_sleep_time);
                statement.bindLong(9, value.total_calory);
                statement.bindLong(10, value.total_activity_time);
                if (value.silentHeartRate == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.silentHeartRate);
                }
                statement.bindLong(12, value.configType);
                if (value.date == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.date);
                }
                if (value.expandInfo == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.expandInfo);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HbHealthDailyActivity>(database) {
            @Override
            public String createQuery() {
                // Parameter 15 is the WHERE key and repeats the id from parameter 1, so a row is
                // matched by its current id. The id itself is rewritten with the same value.
                return "UPDATE OR ABORT `HbHealthDailyActivity` SET `id` = ?,`d_name` = ?,`d_type` = ?,`d_mac` = ?,`total_step_count` = ?,`total_distance` = ?,`stand_up_count` = ?,`total_sleep_time` = ?,`total_calory` = ?,`total_activity_time` = ?,`silentHeartRate` = ?,`configType` = ?,`date` = ?,`expandInfo` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthDailyActivity value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id.longValue());
                }
                if (value.d_name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.d_name);
                }
                if (value.d_type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.d_type);
                }
                if (value.d_mac == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.d_mac);
                }
                statement.bindLong(5, value.total_step_count);
                statement.bindLong(6, value.total_distance);
                statement.bindLong(7, value.stand_up_count);
                statement.bindLong(8, value.total_sleep_time);
                statement.bindLong(9, value.total_calory);
                statement.bindLong(10, value.total_activity_time);
                if (value.silentHeartRate == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.silentHeartRate);
                }
                statement.bindLong(12, value.configType);
                if (value.date == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.date);
                }
                if (value.expandInfo == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.expandInfo);
                }
                // When id is null, the WHERE clause becomes id = NULL, which is never true in SQL,
                // so that item updates no row and raises no error.
                if (value.id == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.id.longValue());
                }
            }
        };
    }

    @Override
    public void insert(HbHealthDailyActivity... items) {
        // Room's guard against running this blocking call inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The whole batch runs in one transaction. If one item fails, endTransaction runs without
        // a success mark and rolls back the items already written.
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            // This is reached only if every item was written. It marks the transaction so that
            // endTransaction in the finally block commits instead of rolling back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(HbHealthDailyActivity... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each item is bound and executed in turn. The count of affected rows is not returned,
            // so items whose id matches no row are skipped silently.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The days from startDate to endDate (day starts in ms, inclusive), oldest first.
     */
    @Override
    public List<HbHealthDailyActivity> queryActivities(String startDate, String endDate) {
        // Dates are compared as text, so both the range and the ordering follow string order. For
        // example, "9" sorts after "10", so the order is chronological only if the stored strings
        // sort that way. Both bounds are inclusive.
        final String _sql = "select * from HbHealthDailyActivity where date >= ? and date <= ? order by date";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null bound is bound as NULL, and any comparison with NULL is not true, so the query
        // then returns an empty list.
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex++;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex++;
        // The helper closes the cursor and releases _statement, so the statement must not be used
        // after this call.
        return query(_statement);
    }

    /**
     * The rows of one day, one per device.
     */
    @Override
    public List<HbHealthDailyActivity> getByDate(String date) {
        // A null date matches nothing, because date = NULL is never true, so the list comes back
        // empty.
        final String _sql = "select * from HbHealthDailyActivity where date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex++;
        return query(_statement);
    }

    /**
     * The day row of one device, or null.
     */
    @Override
    public HbHealthDailyActivity getByDateAndMac(String date, String mac) {
        // With no ORDER BY, if several rows share this date and mac, SQLite decides which one is
        // returned.
        final String _sql = "select * from HbHealthDailyActivity where date = ? and d_mac = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex++;
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        _argIndex++;
        final List<HbHealthDailyActivity> _list = query(_statement);
        // An empty result is turned into null instead of an exception, so callers must check for
        // null before they use the row.
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public void deleteByDateAndMac(String date, String mac) {
        // Removes every row that matches the pair, not just one. A null date or mac deletes
        // nothing, because equality with NULL is never true.
        final String _sql = "delete from HbHealthDailyActivity where date = ? and d_mac = ?";
        database.assertNotSuspendingTransaction();
        // The statement is compiled on each call and closed in the finally block below, so nothing
        // is cached between calls.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (date == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, date);
        }
        _argIndex++;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
        }
        _argIndex++;
        // The delete runs in its own transaction. If this method is already called inside an outer
        // transaction, Room nests it within that one.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Any exception from close is swallowed, so it cannot replace an exception already
            // thrown by the delete.
            try { _stmt.close(); } catch (Exception ignored) { }
        }
    }

    /**
     * Stores the minutes slept on one day of one device.
     */
    @Override
    public void updateSleepTime(String mac, String date, int sleepTime) {
        // Parameter order is value, mac, date, which matches this method's arguments apart from
        // the value coming last. If no row matches, the statement changes nothing and no row is
        // created.
        final String _sql = "update HbHealthDailyActivity set total_sleep_time = ? where d_mac = ? and date = ?";
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // An int is widened to long for binding, so negative values are stored as given.
        _stmt.bindLong(_argIndex, sleepTime);
        _argIndex++;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
        }
        _argIndex++;
        if (date == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, date);
        }
        _argIndex++;
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            try { _stmt.close(); } catch (Exception ignored) { }
        }
    }

    /**
     * Stores the active minutes of one day of one device.
     */
    @Override
    public void updateActivityTime(int activityTime, String mac, String date) {
        // The same pattern as updateSleepTime, but the value argument comes first in the method
        // signature. If no row for the mac and date exists, nothing is written.
        final String _sql = "update HbHealthDailyActivity set total_activity_time = ? where d_mac = ? and date = ?";
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Binding position 1 is the SET value, then mac, then date. This order must stay in step
        // with the placeholders in _sql.
        _stmt.bindLong(_argIndex, activityTime);
        _argIndex++;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
        }
        _argIndex++;
        if (date == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, date);
        }
        _argIndex++;
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            try { _stmt.close(); } catch (Exception ignored) { }
        }
    }

    /**
     * The lowest resting heart rate of each day in the range (days without one are left out).
     */
    @Override
    public List<SilentHeartRateValueBean> getMinSilentHeartRates(String startDate, String endDate) {
        // The cast turns the text heart rate into a number inside SQL. For example, "58" becomes
        // 58, text with no leading digits becomes 0, and NULL stays NULL. The > 0 filter therefore
        // drops zero, non-numeric and missing values. The minimum is taken across all devices that
        // share a date. For example, "61" and "58" on one day give mixRate 58.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select min(cast(silentHeartRate as int)) as mixRate, date from HbHealthDailyActivity"
                + " where date >= ? and date <= ? and cast(silentHeartRate as int) > 0 group by date order by date", 2);
        if (startDate == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, startDate);
        }
        if (endDate == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, endDate);
        }
        // Unlike the other reads, the arguments are bound by fixed position here rather than with
        // a running index. The guard is still checked before the query runs.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The cursor's row count is only the starting capacity of the list. The loop still
            // reads one bean per group.
            final List<SilentHeartRateValueBean> _result = new ArrayList<SilentHeartRateValueBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SilentHeartRateValueBean _item = new SilentHeartRateValueBean();
                // Column 0 is the min(...) aggregate and column 1 is the date. This follows the
                // select list, not column names.
                _item.mixRate = _cursor.getInt(0);
                _item.date = _cursor.getString(1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every row the query selects into HbHealthDailyActivity objects; the query is released afterwards.
     */
    private List<HbHealthDailyActivity> query(RoomSQLiteQuery _statement) {
        // Shared by queryActivities, getByDate and getByDateAndMac. It expects a select * over
        // this table, because every column below is looked up by name.
        database.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null means there is no
        // cancellation signal. The cursor therefore reads lazily until it is closed.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The indexes are resolved once before the loop. getColumnIndexOrThrow fails at once
            // if the query lacks a column, rather than returning -1 and failing later inside the
            // loop.
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_d_name = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
            final int _index_d_type = CursorUtil.getColumnIndexOrThrow(_cursor, "d_type");
            final int _index_d_mac = CursorUtil.getColumnIndexOrThrow(_cursor, "d_mac");
            final int _index_total_step_count = CursorUtil.getColumnIndexOrThrow(_cursor, "total_step_count");
            final int _index_total_distance = CursorUtil.getColumnIndexOrThrow(_cursor, "total_distance");
            final int _index_stand_up_count = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_up_count");
            final int _index_total_sleep_time = CursorUtil.getColumnIndexOrThrow(_cursor, "total_sleep_time");
            final int _index_total_calory = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calory");
            final int _index_total_activity_time = CursorUtil.getColumnIndexOrThrow(_cursor, "total_activity_time");
            final int _index_silentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "silentHeartRate");
            final int _index_configType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
            final int _index_date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _index_expandInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "expandInfo");
            final List<HbHealthDailyActivity> _result = new ArrayList<HbHealthDailyActivity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbHealthDailyActivity _item = new HbHealthDailyActivity();
                // id is the only numeric field kept as nullable. A NULL column becomes a Java null
                // instead of 0 by checking isNull before getLong.
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.d_name = _cursor.getString(_index_d_name);
                _item.d_type = _cursor.getString(_index_d_type);
                _item.d_mac = _cursor.getString(_index_d_mac);
                // The primitive int fields read a NULL column as 0, so a missing value and a real
                // 0 look the same here.
                _item.total_step_count = _cursor.getInt(_index_total_step_count);
                _item.total_distance = _cursor.getInt(_index_total_distance);
                _item.stand_up_count = _cursor.getInt(_index_stand_up_count);
                _item.total_sleep_time = _cursor.getInt(_index_total_sleep_time);
                _item.total_calory = _cursor.getInt(_index_total_calory);
                _item.total_activity_time = _cursor.getInt(_index_total_activity_time);
                // silentHeartRate stays text here, and the numeric conversion happens only in the
                // SQL of the heart-rate queries.
                _item.silentHeartRate = _cursor.getString(_index_silentHeartRate);
                _item.configType = _cursor.getInt(_index_configType);
                _item.date = _cursor.getString(_index_date);
                _item.expandInfo = _cursor.getString(_index_expandInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * How many day rows came from devices not of the given (non-watch) types.
     */
    @Override
    public int queryWatchDailyActivityCountSync(List<String> types) {
        // The SQL is built per call because the number of placeholders depends on the list size. A
        // null list fails at types.size().
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("select count(1) from HbHealthDailyActivity where d_type not in (");
        // One ? is added per element. For example, two types give "not in (?,?)", and acquire
        // below must receive the same count.
        StringUtil.appendPlaceholders(_sb, types.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        // A null element is bound as NULL. By SQL rules, d_type NOT IN a list that holds NULL is
        // never true, so the count would drop to 0. Rows whose d_type is NULL are never counted
        // either.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, types.size());
        int _argIndex = 1;
        for (String _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // count(1) always yields exactly one row, so moveToFirst returning false and the 0
            // fallback only cover an unexpected empty cursor.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getQueryDailyActivityDeviceCountSync(String date) {
        // Counts distinct devices, not rows, so several rows for one mac on that date count once.
        // A NULL d_mac is not counted.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(distinct d_mac) from HbHealthDailyActivity where date = ?", 1);
        // A null date makes date = ? never true, so the count is 0.
        bindText(query, 1, date);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<Integer> getRecentSilentHeartRates(String startDate, String endDate) {
        // The values are sorted by heart rate, not by date. They are gathered from every device in
        // the inclusive text range, duplicates are kept, and zero, missing and non-numeric values
        // are filtered out by the cast.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select cast(silentHeartRate as integer) from HbHealthDailyActivity where date >= ? and date <= ? and cast(silentHeartRate as integer) > 0 order by cast(silentHeartRate as integer)", 2);
        bindText(query, 1, startDate);
        bindText(query, 2, endDate);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Each row gives one Integer. The list is empty when nothing in the range passes the
            // filter.
            List<Integer> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getInt(0));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Binds a possibly null string at a 1-based index, because bindString cannot take null. Only
     * the two newest queries use this helper, while the other methods repeat the same branch
     * inline.
     */
    private static void bindText(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }
}
