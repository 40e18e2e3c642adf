/*
 * Stores and reads the hourly activity rows of HbHealthDailyActivityItem (id, device name, type
 * and MAC, steps, active time, calories, distance, date, extra info) through a RoomDatabase. The
 * constructor builds three reusable statements: an insert, an update keyed by id and a delete by
 * date and MAC. The write methods run them inside a transaction, so a failure rolls the change
 * back. The four reads each take a pooled RoomSQLiteQuery, bind their arguments, turn every cursor
 * row into a new item, and close the cursor and release the query in a finally block. A null
 * argument is bound as SQL NULL, and a comparison with NULL matches no row.
 */
package app.db.dao;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import com.hb.devices.po.activity.HbHealthDailyActivityItem;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method touches only the one database handed to the constructor, and each call opens and
 * closes its own transaction or cursor.
 */
public final class DailyActivityItemDaoImpl implements DailyActivityItemDao {
    /**
     * The database that runs every statement and owns the transactions begun and ended here.
     */
    public final RoomDatabase database;
    /**
     * Writes one item per call to insert; its SQL and its bind method must list the ten columns in
     * the same order.
     */
    public final EntityInsertionAdapter<HbHealthDailyActivityItem> insertionAdapter;
    /**
     * Rewrites all ten columns of the row whose id equals the item's id.
     */
    public final EntityDeletionOrUpdateAdapter<HbHealthDailyActivityItem> updateAdapter;
    /**
     * A single compiled delete reused across calls; acquire and release must come in pairs, or
     * later deletes cannot reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByDateAndMac;

    /**
     * The statements are only built here; none of them runs until one of the methods below is
     * called.
     */
    public DailyActivityItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HbHealthDailyActivityItem>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail this statement with an exception
                // rather than replace or skip the row, and insert then ends without marking its
                // transaction successful.
                return "INSERT OR ABORT INTO `HbHealthDailyActivityItem` (`id`,`d_name`,`d_type`,`d_mac`,`step_count`,`activity_time`,`calory`,`distance`,`date`,`expandInfo`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthDailyActivityItem value) {
                // Index 1 is the first column in the list above; id is an object, so a missing id
                // is written as NULL rather than a number.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id);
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

                // The four counts are primitives and so always get a number; a freshly built item
                // carries whatever defaults its class gives these fields.
                statement.bindLong(5, value.step_count);
                statement.bindLong(6, value.activity_time);
                statement.bindLong(7, value.calory);
                statement.bindLong(8, value.distance);
                if (value.date == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.date);
                }

                if (value.expandInfo == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.expandInfo);
                }

            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HbHealthDailyActivityItem>(database) {
            @Override
            public String createQuery() {
                // The SET list repeats all ten columns, id included, so the row keeps the id it is
                // matched on.
                return "UPDATE OR ABORT `HbHealthDailyActivityItem` SET `id` = ?,`d_name` = ?,`d_type` = ?,`d_mac` = ?,`step_count` = ?,`activity_time` = ?,`calory` = ?,`distance` = ?,`date` = ?,`expandInfo` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthDailyActivityItem value) {
                // Indexes 1 to 10 are bound exactly as in the insert; index 11 fills the WHERE
                // clause that follows.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id);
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

                statement.bindLong(5, value.step_count);
                statement.bindLong(6, value.activity_time);
                statement.bindLong(7, value.calory);
                statement.bindLong(8, value.distance);
                if (value.date == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.date);
                }

                if (value.expandInfo == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.expandInfo);
                }

                // Parameter of the WHERE clause
                if (value.id == null) {
                    // With a null id the clause becomes id = NULL, which matches no row, so an
                    // item never inserted is not written by update.
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.id);
                }

            }
        };
        this.__preparedStmtOfDeleteByDateAndMac = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both values must match; a null date or MAC matches no row, so nothing is
                // deleted.
                return "delete from HbHealthDailyActivityItem where date = ? and d_mac = ?";
            }
        };
    }

    @Override
    public void insert(HbHealthDailyActivityItem log) {
        // Room throws here if the call comes from inside one of its suspending transactions,
        // before any work starts.
        this.database.assertNotSuspendingTransaction();
        // The whole insert runs in one transaction, so an exception from the adapter leaves the
        // table as it was.
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(log);
            // Only this mark makes endTransaction commit; if insert throws first, the row is
            // rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing or rolling back, so a failed insert does not
            // leave one open.
            this.database.endTransaction();
        }

    }

    @Override
    public void update(HbHealthDailyActivityItem... logs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // Updates each given item in turn within one transaction; an empty array changes
            // nothing, and an item whose id matches no row is passed over without an error.
            this.updateAdapter.handleMultiple(logs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteByDateAndMac(String date, String mac) {
        this.database.assertNotSuspendingTransaction();
        // Takes the shared statement for this call; both arguments are bound before the
        // transaction starts.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByDateAndMac.acquire();
        if (date == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, date);
        }

        if (mac == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, mac);
        }

        // The delete is wrapped in its own transaction like the other writes, so it commits or
        // rolls back as one step.
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Hands the statement back even when the delete threw, so the next call can reuse it.
            this.__preparedStmtOfDeleteByDateAndMac.release(_stmt);
        }

    }

    @Override
    public List<HbHealthDailyActivityItem> loadItemsBetweenDates(String sdate, String edate) {
        // Both bounds are inclusive and rows come out with the latest date first; several rows can
        // share one date, one for each device and hour.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from HbHealthDailyActivityItem where date >= ? and date <= ? order by date DESC", 2);
        // Arguments are bound before the query runs; a null bound leaves the result empty.
        if (sdate == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, sdate);
        }

        if (edate == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, edate);
        }

        this.database.assertNotSuspendingTransaction();
        // Reads without cancellation support; the cursor has to be closed in the finally block
        // below.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            // The columns are found by name once, before the loop; a column missing from the table
            // makes this throw rather than read the wrong field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfDName = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
            int _cursorIndexOfDType = CursorUtil.getColumnIndexOrThrow(_cursor, "d_type");
            int _cursorIndexOfDMac = CursorUtil.getColumnIndexOrThrow(_cursor, "d_mac");
            int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
            int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_time");
            int _cursorIndexOfCalory = CursorUtil.getColumnIndexOrThrow(_cursor, "calory");
            int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfExpandInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "expandInfo");
            // Sized to the row count, so an empty range gives an empty list, never null.
            List<HbHealthDailyActivityItem> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                HbHealthDailyActivityItem _item = new HbHealthDailyActivityItem();
                // id is the only field checked for NULL first, because it is held as an object and
                // may be missing.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }

                // Text columns are copied as they come, so a NULL in the table stays null on the
                // item.
                _item.d_name = _cursor.getString(_cursorIndexOfDName);
                _item.d_type = _cursor.getString(_cursorIndexOfDType);
                _item.d_mac = _cursor.getString(_cursorIndexOfDMac);
                _item.step_count = _cursor.getInt(_cursorIndexOfStepCount);
                _item.activity_time = _cursor.getInt(_cursorIndexOfActivityTime);
                _item.calory = _cursor.getInt(_cursorIndexOfCalory);
                _item.distance = _cursor.getInt(_cursorIndexOfDistance);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.expandInfo = _cursor.getString(_cursorIndexOfExpandInfo);
                _result.add(_item);
            }

            // The finally block still runs after this return, so the cursor is closed and the
            // query released before the caller gets the list.
            return _result;
        } finally {
            // Closing the cursor before releasing the query matters, because the released query
            // goes back to a shared pool for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HbHealthDailyActivityItem> getItemsBetweenDates(String sdate, String edate) {
        // Runs the same SQL as loadItemsBetweenDates, so for the same two dates both return the
        // same rows in the same order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from HbHealthDailyActivityItem where date >= ? and date <= ? order by date DESC",2);

        if (sdate == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, sdate);
        }

        if (edate == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, edate);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfDName = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
            int _cursorIndexOfDType = CursorUtil.getColumnIndexOrThrow(_cursor, "d_type");
            int _cursorIndexOfDMac = CursorUtil.getColumnIndexOrThrow(_cursor, "d_mac");
            int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
            int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_time");
            int _cursorIndexOfCalory = CursorUtil.getColumnIndexOrThrow(_cursor, "calory");
            int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfExpandInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "expandInfo");
            List<HbHealthDailyActivityItem> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                HbHealthDailyActivityItem _item = new HbHealthDailyActivityItem();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }

                _item.d_name = _cursor.getString(_cursorIndexOfDName);
                _item.d_type = _cursor.getString(_cursorIndexOfDType);
                _item.d_mac = _cursor.getString(_cursorIndexOfDMac);
                _item.step_count = _cursor.getInt(_cursorIndexOfStepCount);
                _item.activity_time = _cursor.getInt(_cursorIndexOfActivityTime);
                _item.calory = _cursor.getInt(_cursorIndexOfCalory);
                _item.distance = _cursor.getInt(_cursorIndexOfDistance);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.expandInfo = _cursor.getString(_cursorIndexOfExpandInfo);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

    }

    @Override
    public List<HbHealthDailyActivityItem> getItemsBetweenDatesForMac(String sdate, String edate, String mac) {
        // Narrows the same inclusive date range to one device by its MAC, newest date first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from HbHealthDailyActivityItem where date >= ? and date <= ? and d_mac =? order by date DESC",3);

        if (sdate == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, sdate);
        }

        if (edate == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, edate);
        }

        // A null MAC is bound as NULL, and d_mac = NULL matches no row, so the result is then
        // empty.
        if (mac == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, mac);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfDName = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
            int _cursorIndexOfDType = CursorUtil.getColumnIndexOrThrow(_cursor, "d_type");
            int _cursorIndexOfDMac = CursorUtil.getColumnIndexOrThrow(_cursor, "d_mac");
            int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
            int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_time");
            int _cursorIndexOfCalory = CursorUtil.getColumnIndexOrThrow(_cursor, "calory");
            int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfExpandInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "expandInfo");
            List<HbHealthDailyActivityItem> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                HbHealthDailyActivityItem _item = new HbHealthDailyActivityItem();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }

                _item.d_name = _cursor.getString(_cursorIndexOfDName);
                _item.d_type = _cursor.getString(_cursorIndexOfDType);
                _item.d_mac = _cursor.getString(_cursorIndexOfDMac);
                _item.step_count = _cursor.getInt(_cursorIndexOfStepCount);
                _item.activity_time = _cursor.getInt(_cursorIndexOfActivityTime);
                _item.calory = _cursor.getInt(_cursorIndexOfCalory);
                _item.distance = _cursor.getInt(_cursorIndexOfDistance);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.expandInfo = _cursor.getString(_cursorIndexOfExpandInfo);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

    }

    @Override
    public HbHealthDailyActivityItem getByDateAndMac(String date, String mac) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from HbHealthDailyActivityItem where date = ? and d_mac = ?",2);

        if (date == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, date);
        }

        if (mac == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, mac);
        }

        this.database.assertNotSuspendingTransaction();
        // Stays null when no row matches, and null is what the caller then receives.
        HbHealthDailyActivityItem _result = null;
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfDName = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
            int _cursorIndexOfDType = CursorUtil.getColumnIndexOrThrow(_cursor, "d_type");
            int _cursorIndexOfDMac = CursorUtil.getColumnIndexOrThrow(_cursor, "d_mac");
            int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
            int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_time");
            int _cursorIndexOfCalory = CursorUtil.getColumnIndexOrThrow(_cursor, "calory");
            int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfExpandInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "expandInfo");
            // Only the first matching row is read; null when there is none
            if (_cursor.moveToFirst()) {
                // The query has no ORDER BY, so if several rows share this date and MAC, which one
                // comes first is not fixed.
                _result = new HbHealthDailyActivityItem();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getLong(_cursorIndexOfId);
                }

                _result.d_name = _cursor.getString(_cursorIndexOfDName);
                _result.d_type = _cursor.getString(_cursorIndexOfDType);
                _result.d_mac = _cursor.getString(_cursorIndexOfDMac);
                _result.step_count = _cursor.getInt(_cursorIndexOfStepCount);
                _result.activity_time = _cursor.getInt(_cursorIndexOfActivityTime);
                _result.calory = _cursor.getInt(_cursorIndexOfCalory);
                _result.distance = _cursor.getInt(_cursorIndexOfDistance);
                _result.date = _cursor.getString(_cursorIndexOfDate);
                _result.expandInfo = _cursor.getString(_cursorIndexOfExpandInfo);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        // Returned after the cursor is closed; the item holds only copied values, not the cursor.
        return _result;
    }


}
