/*
 * Stores and reads sleep periods in the HbHealthSleep table through Room, where each row holds one
 * period with device name, type and MAC, start and end times, a date, and per-stage counts and
 * minutes. The constructor builds the write helpers once on the shared RoomDatabase: an insertion
 * adapter, an update adapter keyed by id, and four reusable SharedSQLiteStatement objects for
 * targeted updates and deletes. Each write runs in its own transaction, which commits only if
 * setTransactionSuccessful is reached before endTransaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind arguments, map each cursor row column by column into a new HbHealthSleep,
 * then close the cursor and release the query. Every public method first runs Room's
 * suspending-transaction check.
 */
package app.db.dao;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.hb.devices.po.activity.HbHealthSleep;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SleepDaoImpl implements SleepDao {
    /**
     * Every adapter and statement below is bound to this database, and the transactions are opened
     * and closed on it directly.
     */
    public final RoomDatabase database;
    /**
     * Binds all 16 columns of one HbHealthSleep in the order of the INSERT column list and runs
     * the insert once per item.
     */
    public final EntityInsertionAdapter<HbHealthSleep> insertionAdapter;
    /**
     * Uses the same 16 bindings as the insert and adds the row's id as a 17th argument for the
     * WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<HbHealthSleep> updateAdapter;
    /**
     * Each SharedSQLiteStatement caches one compiled statement: acquire hands it out and release
     * marks it free again. Every acquire needs a matching release, or later calls compile a fresh
     * statement each time.
     */
    public final SharedSQLiteStatement updateMinutesStatement;
    public final SharedSQLiteStatement deleteByDateStatement;
    public final SharedSQLiteStatement deleteByNameTypeStatement;
    public final SharedSQLiteStatement deleteByStartTimeStatement;

    public SleepDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HbHealthSleep>(database) {
            // Parameters are 1-based and must follow the column order in createQuery. The id and
            // string fields bind NULL when null, while the count and minute fields are bound as
            // numbers with no null check.
            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthSleep value) {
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
                if (value.sleep_ended_time == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.sleep_ended_time);
                }
                if (value.sleep_start_time == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.sleep_start_time);
                }
                statement.bindLong(7, (long) value.total_sleep_minutes);
                statement.bindLong(8, (long) value.light_sleep_count);
                statement.bindLong(9, (long) value.deep_sleep_count);
                statement.bindLong(10, (long) value.awake_count);
                statement.bindLong(11, (long) value.light_sleep_minutes);
                statement.bindLong(12, (long) value.deep_sleep_minutes);
                statement.bindLong(13, (long) value.awake_sleep_minutes);
                statement.bindLong(14, (long) value.eys_sleep_minutes);
                statement.bindLong(15, (long) value.eys_sleep_count);
                if (value.date == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.date);
                }
            }

            // OR ABORT makes a constraint violation, such as a duplicate key, fail this statement
            // with an exception. The caller's transaction is then never marked successful, so the
            // whole batch rolls back.
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `HbHealthSleep` (`id`,`d_name`,`d_type`,`d_mac`,`sleep_ended_time`,`sleep_start_time`,`total_sleep_minutes`,`light_sleep_count`,`deep_sleep_count`,`awake_count`,`light_sleep_minutes`,`deep_sleep_minutes`,`awake_sleep_minutes`,`eys_sleep_minutes`,`eys_sleep_count`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HbHealthSleep>(database) {
            // Arguments 1 to 16 mirror the insertion binding for the SET list, and argument 17
            // repeats the id so the WHERE clause finds the row to overwrite.
            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthSleep value) {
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
                if (value.sleep_ended_time == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.sleep_ended_time);
                }
                if (value.sleep_start_time == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.sleep_start_time);
                }
                statement.bindLong(7, (long) value.total_sleep_minutes);
                statement.bindLong(8, (long) value.light_sleep_count);
                statement.bindLong(9, (long) value.deep_sleep_count);
                statement.bindLong(10, (long) value.awake_count);
                statement.bindLong(11, (long) value.light_sleep_minutes);
                statement.bindLong(12, (long) value.deep_sleep_minutes);
                statement.bindLong(13, (long) value.awake_sleep_minutes);
                statement.bindLong(14, (long) value.eys_sleep_minutes);
                statement.bindLong(15, (long) value.eys_sleep_count);
                if (value.date == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.date);
                }
                // If id is null, argument 17 is NULL. Because `id = NULL` is never true in SQL,
                // such an object updates no row and raises no error.
                if (value.id == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, value.id.longValue());
                }
            }

            // Rewrites every column of the row whose id matches, id included; when nothing
            // matches, no row changes.
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `HbHealthSleep` SET `id` = ?,`d_name` = ?,`d_type` = ?,`d_mac` = ?,`sleep_ended_time` = ?,`sleep_start_time` = ?,`total_sleep_minutes` = ?,`light_sleep_count` = ?,`deep_sleep_count` = ?,`awake_count` = ?,`light_sleep_minutes` = ?,`deep_sleep_minutes` = ?,`awake_sleep_minutes` = ?,`eys_sleep_minutes` = ?,`eys_sleep_count` = ?,`date` = ? WHERE `id` = ?";
            }
        };
        // Changes only total minutes, end time and awake minutes. It matches on start time plus
        // MAC, so every row sharing both values is changed, not just one.
        this.updateMinutesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update HbHealthSleep set total_sleep_minutes = ?, sleep_ended_time = ? , awake_sleep_minutes= ? where sleep_start_time = ? and d_mac = ?";
            }
        };
        // Removes every row of one date for one device MAC.
        this.deleteByDateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from HbHealthSleep where date = ? and d_mac = ? ";
            }
        };
        // Removes every row of one date whose device name and type both match, whatever its MAC.
        this.deleteByNameTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from HbHealthSleep where date = ? and d_name = ? and d_type = ? ";
            }
        };
        // Removes the rows of one sleep period, identified by its start time and MAC.
        this.deleteByStartTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from HbHealthSleep where sleep_start_time = ? and d_mac = ? ";
            }
        };
    }

    /**
     * Inserts all items in one transaction. If any insert aborts, the exception skips
     * setTransactionSuccessful, and endTransaction rolls back every row inserted before it. An
     * empty array inserts nothing and commits an empty transaction.
     */
    public void insert(com.hb.devices.po.activity.HbHealthSleep... items) {
        // Room's guard throws instead of running this call from a coroutine context that inherited
        // a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Both arguments are bound before the transaction opens. A null date or MAC binds NULL, which
     * matches no row because `= NULL` is never true, so the call then deletes nothing.
     */
    @Override
    public void deleteByDateAndMac(String date, String macAddress) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByDateStatement.acquire();
        if (date == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, date);
        }
        if (macAddress == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, macAddress);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.deleteByDateStatement.release(acquire);
            throw e;
        }
        // On the success path the transaction commits here, and the statement is released
        // afterwards, in the same order as the failure path.
        this.database.endTransaction();
        // Mark the cached statement as free again
        this.deleteByDateStatement.release(acquire);
    }

    /**
     * Follows the same steps as deleteByDateAndMac but matches on start time. Every row with this
     * start time and MAC is removed, so duplicates of one period all go.
     */
    @Override
    public void deleteByStartTimeAndMac(String startTime, String macAddress) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByStartTimeStatement.acquire();
        if (startTime == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, startTime);
        }
        if (macAddress == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, macAddress);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.deleteByStartTimeStatement.release(acquire);
            throw e;
        }
        this.database.endTransaction();
        // Mark the cached statement as free again
        this.deleteByStartTimeStatement.release(acquire);
    }

    /**
     * Returns every row whose date lies between startDate and endDate, both bounds inclusive,
     * ordered by date; rows sharing a date come back in no order the query fixes. A null bound, or
     * a start after the end, gives an empty list, never null.
     */
    @Override
    public List<HbHealthSleep> getByDateRange(String startDate, String endDate) {
        // The 2 is the number of ? placeholders. acquire takes a pooled query object that must be
        // released, which the finally block does.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from HbHealthSleep where date >= ? and date <= ? order by date ", 2);
        if (startDate == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, startDate);
        }
        if (endDate == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, endDate);
        }
        this.database.assertNotSuspendingTransaction();
        // false skips Room's optional in-memory copy of the cursor, and null passes no
        // cancellation signal. The cursor stays open until the finally block.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so a missing column
            // throws IllegalArgumentException here rather than partway through the rows.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "d_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "d_type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "d_mac");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sleep_ended_time");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "sleep_start_time");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "total_sleep_minutes");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "light_sleep_count");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "deep_sleep_count");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "awake_count");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "light_sleep_minutes");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "deep_sleep_minutes");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "awake_sleep_minutes");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "eys_sleep_minutes");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "eys_sleep_count");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "date");
            // Presizes the list to the row count so adding rows never has to grow it.
            ArrayList<HbHealthSleep> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                HbHealthSleep sleep = new HbHealthSleep();
                // id is the only column read with an explicit null check, so a NULL id stays null
                // instead of becoming a number. String columns come back null through getString,
                // and the int columns have no null check.
                if (query.isNull(columnIndexOrThrow)) {
                    sleep.id = null;
                } else {
                    sleep.id = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                sleep.d_name = query.getString(columnIndexOrThrow2);
                sleep.d_type = query.getString(columnIndexOrThrow3);
                sleep.d_mac = query.getString(columnIndexOrThrow4);
                sleep.sleep_ended_time = query.getString(columnIndexOrThrow5);
                sleep.sleep_start_time = query.getString(columnIndexOrThrow6);
                sleep.total_sleep_minutes = query.getInt(columnIndexOrThrow7);
                sleep.light_sleep_count = query.getInt(columnIndexOrThrow8);
                sleep.deep_sleep_count = query.getInt(columnIndexOrThrow9);
                sleep.awake_count = query.getInt(columnIndexOrThrow10);
                sleep.light_sleep_minutes = query.getInt(columnIndexOrThrow11);
                sleep.deep_sleep_minutes = query.getInt(columnIndexOrThrow12);
                sleep.awake_sleep_minutes = query.getInt(columnIndexOrThrow13);
                sleep.eys_sleep_minutes = query.getInt(columnIndexOrThrow14);
                sleep.eys_sleep_count = query.getInt(columnIndexOrThrow15);
                sleep.date = query.getString(columnIndexOrThrow16);
                arrayList.add(sleep);
            }
            // An empty result gives an empty list.
            return arrayList;
        } finally {
            // Runs even when mapping throws, so both the cursor and the pooled query are always
            // given back.
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<HbHealthSleep> getByDateRangeSorted(String startDate, String endDate) {
        // sleep_start_time is a second sort key that orders several periods of one date by their
        // start time. Rows equal in both keys keep no fixed order.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from HbHealthSleep where date >= ? and date <= ? order by date, sleep_start_time", 2);
        if (startDate == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, startDate);
        }
        if (endDate == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, endDate);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "d_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "d_type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "d_mac");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sleep_ended_time");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "sleep_start_time");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "total_sleep_minutes");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "light_sleep_count");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "deep_sleep_count");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "awake_count");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "light_sleep_minutes");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "deep_sleep_minutes");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "awake_sleep_minutes");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "eys_sleep_minutes");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "eys_sleep_count");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "date");
            ArrayList<HbHealthSleep> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                HbHealthSleep sleep = new HbHealthSleep();
                if (query.isNull(columnIndexOrThrow)) {
                    sleep.id = null;
                } else {
                    sleep.id = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                sleep.d_name = query.getString(columnIndexOrThrow2);
                sleep.d_type = query.getString(columnIndexOrThrow3);
                sleep.d_mac = query.getString(columnIndexOrThrow4);
                sleep.sleep_ended_time = query.getString(columnIndexOrThrow5);
                sleep.sleep_start_time = query.getString(columnIndexOrThrow6);
                sleep.total_sleep_minutes = query.getInt(columnIndexOrThrow7);
                sleep.light_sleep_count = query.getInt(columnIndexOrThrow8);
                sleep.deep_sleep_count = query.getInt(columnIndexOrThrow9);
                sleep.awake_count = query.getInt(columnIndexOrThrow10);
                sleep.light_sleep_minutes = query.getInt(columnIndexOrThrow11);
                sleep.deep_sleep_minutes = query.getInt(columnIndexOrThrow12);
                sleep.awake_sleep_minutes = query.getInt(columnIndexOrThrow13);
                sleep.eys_sleep_minutes = query.getInt(columnIndexOrThrow14);
                sleep.eys_sleep_count = query.getInt(columnIndexOrThrow15);
                sleep.date = query.getString(columnIndexOrThrow16);
                arrayList.add(sleep);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * List form of insert, with the same all-or-nothing transaction. An empty list commits without
     * inserting anything.
     */
    @Override
    public void insertAll(List<HbHealthSleep> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates each item by its id inside one transaction. The count of changed rows that
     * handleMultiple returns is not used, so an item whose id matches no row passes without
     * notice. A constraint failure aborts and rolls back the items updated before it.
     */
    @Override
    public void update(HbHealthSleep... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * A sleep period of this day, or null.
     */
    @Override
    public HbHealthSleep getByDate(String date) {
        // Only the date is matched, so rows from any device qualify. With no ORDER BY, the query
        // does not fix which of several matching rows `limit 1` returns. A null date matches
        // nothing and the method returns null.
        final String _sql = "select * from HbHealthSleep where date = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        // The index moves past each bound placeholder, so a further argument would land on the
        // next one.
        _argIndex++;
        // query closes the cursor and releases _statement, so _statement must not be used after
        // this call.
        final List<HbHealthSleep> _list = query(_statement);
        return _list.isEmpty() ? null : _list.get(0);
    }

    /**
     * The sleep period of this day that a device type recorded with this length, or null.
     */
    @Override
    public HbHealthSleep getByDateAndMacType(String date, String deviceType, int totalMinutes) {
        // Matches date, device type and exact total minutes; the MAC column is not part of the
        // match. For example, date D, type T and 450 returns a row only if one has D, T and
        // exactly 450 in total_sleep_minutes.
        final String _sql = "select * from HbHealthSleep where date = ? and d_type = ? and total_sleep_minutes = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex++;
        if (deviceType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceType);
        }
        _argIndex++;
        // totalMinutes is an int widened to long, so it is never NULL and always takes part in the
        // match.
        _statement.bindLong(_argIndex, totalMinutes);
        _argIndex++;
        final List<HbHealthSleep> _list = query(_statement);
        return _list.isEmpty() ? null : _list.get(0);
    }

    /**
     * Deletes the sleep of one day recorded by devices of this name and type.
     */
    @Override
    public void deleteByDate(String date, String deviceName, String deviceType) {
        // Uses try/finally, so the transaction is ended and the statement released on both success
        // and failure. A null name or type binds NULL, and the delete then removes nothing.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByNameTypeStatement.acquire();
        int _argIndex = 1;
        if (date == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, date);
        }
        _argIndex++;
        if (deviceName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, deviceName);
        }
        _argIndex++;
        if (deviceType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, deviceType);
        }
        _argIndex++;
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByNameTypeStatement.release(_stmt);
        }
    }

    /**
     * Stores new totals and end time of the sleep period that started at startTime.
     */
    @Override
    public void updateMinutes(int totalMinutes, String endedTime, int awakeMinutes, String startTime, String mac) {
        // Binding must follow the SQL order: total minutes, end time, awake minutes, then the
        // WHERE values start time and MAC. For example, (510, E, 25, S, M) sets total to 510, end
        // to E and awake to 25 on every row with start time S and MAC M. If no row matches,
        // nothing changes and no error is raised. The light and deep minute columns keep their
        // values.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateMinutesStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, totalMinutes);
        _argIndex++;
        if (endedTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, endedTime);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, awakeMinutes);
        _argIndex++;
        if (startTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, startTime);
        }
        _argIndex++;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
        }
        _argIndex++;
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateMinutesStatement.release(_stmt);
        }
    }

    /**
     * Reads every row the query selects into HbHealthSleep objects; the query is released afterwards.
     */
    private List<HbHealthSleep> query(RoomSQLiteQuery _statement) {
        // Row mapper shared by getByDate and getByDateAndMacType. It takes over the statement and
        // releases it in the finally block, so each RoomSQLiteQuery passed in is used exactly
        // once.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_d_name = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
            final int _index_d_type = CursorUtil.getColumnIndexOrThrow(_cursor, "d_type");
            final int _index_d_mac = CursorUtil.getColumnIndexOrThrow(_cursor, "d_mac");
            final int _index_sleep_ended_time = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_ended_time");
            final int _index_sleep_start_time = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_start_time");
            final int _index_total_sleep_minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_sleep_minutes");
            final int _index_light_sleep_count = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
            final int _index_deep_sleep_count = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
            final int _index_awake_count = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_count");
            final int _index_light_sleep_minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_minutes");
            final int _index_deep_sleep_minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_minutes");
            final int _index_awake_sleep_minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_sleep_minutes");
            final int _index_eys_sleep_minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "eys_sleep_minutes");
            final int _index_eys_sleep_count = CursorUtil.getColumnIndexOrThrow(_cursor, "eys_sleep_count");
            final int _index_date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            // Presized to the row count, and an empty result yields an empty list that the callers
            // turn into null.
            final List<HbHealthSleep> _result = new ArrayList<HbHealthSleep>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbHealthSleep _item = new HbHealthSleep();
                // getLong is boxed into the Long id only when the column is not NULL.
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.d_name = _cursor.getString(_index_d_name);
                _item.d_type = _cursor.getString(_index_d_type);
                _item.d_mac = _cursor.getString(_index_d_mac);
                _item.sleep_ended_time = _cursor.getString(_index_sleep_ended_time);
                _item.sleep_start_time = _cursor.getString(_index_sleep_start_time);
                _item.total_sleep_minutes = _cursor.getInt(_index_total_sleep_minutes);
                _item.light_sleep_count = _cursor.getInt(_index_light_sleep_count);
                _item.deep_sleep_count = _cursor.getInt(_index_deep_sleep_count);
                _item.awake_count = _cursor.getInt(_index_awake_count);
                _item.light_sleep_minutes = _cursor.getInt(_index_light_sleep_minutes);
                _item.deep_sleep_minutes = _cursor.getInt(_index_deep_sleep_minutes);
                _item.awake_sleep_minutes = _cursor.getInt(_index_awake_sleep_minutes);
                _item.eys_sleep_minutes = _cursor.getInt(_index_eys_sleep_minutes);
                _item.eys_sleep_count = _cursor.getInt(_index_eys_sleep_count);
                _item.date = _cursor.getString(_index_date);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor, then returns the query to Room's pool, even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * SQLite's total() sums as floating point and returns 0.0 rather than NULL when no rows match.
     * An aggregate without GROUP BY always yields one row, so moveToFirst succeeds even for an
     * empty range. For example, rows of 420 and 390 minutes in range give 810.0, which is read as
     * 810, and no rows give 0.
     */
    @Override
    public int queryTotalSleepTimeSync(String startDate, String endDate) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select total(total_sleep_minutes) from HbHealthSleep where date >= ? and date <= ?", 2);
        bindText(query, 1, startDate);
        bindText(query, 2, endDate);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The 0 fallback only matters if the cursor has no first row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * A null value binds NULL so the placeholder is still set. A NULL bound makes its range
     * comparison NULL, no row is selected, and the total comes out as 0.
     */
    private static void bindText(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }
}
