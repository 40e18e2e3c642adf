/*
 * Stores and reads the sleep stage changes recorded by each device, keyed by the date text and the
 * device MAC. Rows are written through an insertion adapter that binds each item's seven fields by
 * position. Two cached SharedSQLiteStatements serve the deletes: each is acquired, bound, run in
 * its own transaction and then released. The two reads borrow a pooled RoomSQLiteQuery and map the
 * cursor rows back into HbHealthSleepItem objects, closing the cursor and returning the query in
 * finally.
 */
package app.db.dao;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.hb.devices.po.activity.HbHealthSleepItem;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SleepItemDaoImpl implements SleepItemDao {
    public final RoomDatabase database;
    /**
     * Binds one item to the seven placeholders of its INSERT, in the order the column list names
     * them.
     */
    public final EntityInsertionAdapter<HbHealthSleepItem> insertionAdapter;
    /**
     * Deletes one device's items whose date lies inside an inclusive range.
     */
    public final SharedSQLiteStatement deleteRangeStatement;
    /**
     * Deletes one device's items of a single date.
     */
    public final SharedSQLiteStatement deleteStatement;

    public SleepItemDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HbHealthSleepItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthSleepItem value) {
                // id is a boxed Long, so a missing id is bound as SQL NULL rather than unboxed,
                // which would throw.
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
                // sleep_status and offsetMinute are primitive ints, so they need no null branch
                // and are widened to long for binding.
                statement.bindLong(5, (long) value.sleep_status);
                statement.bindLong(6, (long) value.offsetMinute);
                if (value.date == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.date);
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict raises an exception. The transaction in
                // insert then ends without being marked successful, so nothing is kept.
                return "INSERT OR ABORT INTO `HbHealthSleepItem` (`id`,`d_name`,`d_type`,`d_mac`,`sleep_status`,`offsetMinute`,`date`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteRangeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from HbHealthSleepItem where date >=? and date <=? and d_mac = ? ";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from HbHealthSleepItem where date =? and d_mac = ? ";
            }
        };
    }

    public void insert(com.hb.devices.po.activity.HbHealthSleepItem item) {
        // Room throws here if the call comes from inside a suspending (coroutine) transaction,
        // which this blocking code cannot join.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByDateAndMac(String date, String macAddress) {
        this.database.assertNotSuspendingTransaction();
        // Borrows the cached compiled statement, or a fresh one if another thread holds it. It
        // must be released on every path.
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        // A null argument binds NULL, and "date = NULL" is never true in SQL. A null date or MAC
        // therefore deletes no rows.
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
            this.deleteStatement.release(acquire);
            throw e;
        }
        // The transaction is ended before the statement is released. The release itself is the
        // same step the failure path takes.
        this.database.endTransaction();
        // Mark the cached statement as free again
        this.deleteStatement.release(acquire);
    }

    @Override
    public void deleteByDateRangeAndMac(String startDate, String endDate, String macAddress) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteRangeStatement.acquire();
        // Both bounds are inclusive (>= and <=). For example, startDate equal to endDate behaves
        // like deleteByDateAndMac for that date.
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
        if (macAddress == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, macAddress);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.deleteRangeStatement.release(acquire);
            throw e;
        }
        this.database.endTransaction();
        // Mark the cached statement as free again
        this.deleteRangeStatement.release(acquire);
    }

    @Override
    public List<com.hb.devices.po.activity.HbHealthSleepItem> getByDateRangeAndMac(String startDate, String endDate, String macAddress) {
        // The 3 is the number of arguments the pooled query must hold. It matches the three
        // placeholders bound below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from HbHealthSleepItem where date >=? and date <=? and d_mac = ? order by date", 3);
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
        if (macAddress == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, macAddress);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs without copying the cursor and without a cancellation signal. The rows are read
        // straight from the live cursor, which the finally block closes.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Columns are found by name once, before the loop, so the order of select * does not
            // matter. A missing column throws instead of reading the wrong field.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "d_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "d_type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "d_mac");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sleep_status");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "offsetMinute");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "date");
            // getCount only sizes the list. A range with no match returns an empty list, never
            // null.
            ArrayList<HbHealthSleepItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                com.hb.devices.po.activity.HbHealthSleepItem sleepItem = new com.hb.devices.po.activity.HbHealthSleepItem();
                // The isNull check keeps a NULL id as null; getLong would turn it into 0.
                if (query.isNull(columnIndexOrThrow)) {
                    sleepItem.id = null;
                } else {
                    sleepItem.id = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                sleepItem.d_name = query.getString(columnIndexOrThrow2);
                sleepItem.d_type = query.getString(columnIndexOrThrow3);
                sleepItem.d_mac = query.getString(columnIndexOrThrow4);
                sleepItem.sleep_status = query.getInt(columnIndexOrThrow5);
                sleepItem.offsetMinute = query.getInt(columnIndexOrThrow6);
                sleepItem.date = query.getString(columnIndexOrThrow7);
                arrayList.add(sleepItem);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query goes back to the pool. Once released, the
            // query may be reused by another caller with new arguments.
            query.close();
            acquire.release();
        }
    }

    @Override
    public com.hb.devices.po.activity.HbHealthSleepItem getLatestBefore(String date, String macAddress) {
        // Picks the newest item dated strictly before date: "<" excludes that date itself, and
        // "desc limit 1" keeps only the top row. When several rows share that newest date, SQL
        // leaves open which one is returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from HbHealthSleepItem where date <? and d_mac = ? order by date desc limit 1", 2);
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
        this.database.assertNotSuspendingTransaction();
        // Stays null when moveToFirst finds no row, for example a device with no earlier items, so
        // callers must handle a null result.
        com.hb.devices.po.activity.HbHealthSleepItem sleepItem = null;
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "d_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "d_type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "d_mac");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sleep_status");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "offsetMinute");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "date");
            if (query.moveToFirst()) {
                com.hb.devices.po.activity.HbHealthSleepItem sleepItem2 = new com.hb.devices.po.activity.HbHealthSleepItem();
                if (query.isNull(columnIndexOrThrow)) {
                    sleepItem2.id = null;
                } else {
                    sleepItem2.id = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                sleepItem2.d_name = query.getString(columnIndexOrThrow2);
                sleepItem2.d_type = query.getString(columnIndexOrThrow3);
                sleepItem2.d_mac = query.getString(columnIndexOrThrow4);
                sleepItem2.sleep_status = query.getInt(columnIndexOrThrow5);
                sleepItem2.offsetMinute = query.getInt(columnIndexOrThrow6);
                sleepItem2.date = query.getString(columnIndexOrThrow7);
                sleepItem = sleepItem2;
            }
            return sleepItem;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
