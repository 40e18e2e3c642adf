/*
 * Keeps each user's sleep diary records in the SleepFeel table and maps them to SleepRecord
 * objects, with recordId stored in the id column and syncStatus in isUpload. The constructor
 * builds an insertion adapter and an update adapter on the given RoomDatabase. insertSleepFeels
 * and updateSleepFeels run these adapters over every passed record inside one transaction. The
 * three reads bind the uid, plus a date or an inclusive date range, copy each cursor row into a
 * new SleepRecord, and close the cursor and release the query in finally.
 */
package app.account.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.health.module.entity.SleepRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every method except the constructor asserts that it is not running on the main thread.
 */
public final class SleepFeelDaoImpl implements SleepFeelDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<SleepRecord>
            insertionAdapter;

    /**
     * Updates existing rows, matching each record by its recordId.
     */
    public final EntityDeletionOrUpdateAdapter<SleepRecord> updateAdapter;

    public SleepFeelDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SleepRecord>(database) {
            @Override
            public String createQuery() {
                // A recordId of 0 becomes NULL in id through nullif; an insert that breaks a
                // constraint aborts and throws.
                return "INSERT OR ABORT INTO `SleepFeel` (`id`,`uid`,`elements`,`feeling`,`date`,`isUpload`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             SleepRecord value) {
                // Placeholder order follows createQuery: id, uid, elements, feeling, date,
                // isUpload.
                statement.bindLong(1, value.recordId);
                if (value.userId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.userId);
                }
                if (value.elements == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.elements);
                }
                if (value.feeling == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.feeling);
                }
                statement.bindLong(5, value.date);

                // syncStatus fills the isUpload column, and the reads map it back the same way.
                statement.bindLong(6, value.syncStatus);
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SleepRecord>(database) {
            @Override
            public String createQuery() {
                // The id is both set and matched, since placeholders 1 and 7 both receive
                // recordId. The key therefore never changes, and a record whose id has no row
                // updates nothing.
                return "UPDATE OR ABORT `SleepFeel` SET `id` = ?,`uid` = ?,`elements` = ?,`feeling` = ?,`date` = ?,`isUpload` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             SleepRecord value) {
                statement.bindLong(1, value.recordId);
                if (value.userId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.userId);
                }
                if (value.elements == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.elements);
                }
                if (value.feeling == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.feeling);
                }
                statement.bindLong(5, value.date);
                statement.bindLong(6, value.syncStatus);
                statement.bindLong(7, value.recordId);
            }
        };
    }

    /**
     * Returns the record for this user and day, or null; limit 1 fetches at most one row even if
     * several match.
     */
    public SleepRecord getSleepFeelByUidAndDate(String userId, int date) {
        final String _sql = "select * from SleepFeel where uid =? and date =? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // date is bound as a number, so it must be in the same int form the records were stored
        // with.
        _statement.bindLong(_argIndex, date);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfElements = CursorUtil.getColumnIndexOrThrow(_cursor, "elements");
            final int _cursorIndexOfFeeling = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final SleepRecord _result;
            if (_cursor.moveToFirst()) {
                _result = new SleepRecord();
                _result.recordId = _cursor.getLong(_cursorIndexOfId);
                _result.userId = _cursor.getString(_cursorIndexOfUid);
                _result.elements = _cursor.getString(_cursorIndexOfElements);
                _result.feeling = _cursor.getString(_cursorIndexOfFeeling);
                _result.date = _cursor.getInt(_cursorIndexOfDate);
                _result.syncStatus = _cursor.getInt(_cursorIndexOfIsUpload);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * All records of the uid, in the order the database returns them; the list is empty when none
     * match or uid is null.
     */
    public List<SleepRecord> getSleepFeelsByUid(String uid) {
        final String _sql = "select * from SleepFeel where uid =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfElements = CursorUtil.getColumnIndexOrThrow(_cursor, "elements");
            final int _cursorIndexOfFeeling = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final List<SleepRecord> _result = new ArrayList<SleepRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SleepRecord _item;
                _item = new SleepRecord();
                _item.recordId = _cursor.getLong(_cursorIndexOfId);
                _item.userId = _cursor.getString(_cursorIndexOfUid);
                _item.elements = _cursor.getString(_cursorIndexOfElements);
                _item.feeling = _cursor.getString(_cursorIndexOfFeeling);
                _item.date = _cursor.getInt(_cursorIndexOfDate);
                _item.syncStatus = _cursor.getInt(_cursorIndexOfIsUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Each record is updated by its own statement inside one transaction, so a failure partway
     * through undoes the earlier updates of the same call.
     */
    public void updateSleepFeels(SleepRecord... feels) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(feels);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    /**
     * A record with recordId 0 gets its id from the table; one that breaks a constraint aborts and
     * rolls back the whole call.
     */
    public void insertSleepFeels(SleepRecord... feels) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(feels);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The records of this uid from startDate to endDate (both dates as day ints, inclusive).
     */
    public List<SleepRecord> getSleepFeels(String uid, int startDate, int endDate) {
        // Both bounds are inclusive: startDate 5 and endDate 7 return rows dated 5, 6 and 7, while
        // a startDate above endDate returns an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from SleepFeel where uid =? and date >=? and date <=?", 3);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        _statement.bindLong(2, startDate);
        _statement.bindLong(3, endDate);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Unlike the other reads, this one looks up the column indexes by name for every row;
            // the values read are the same.
            final List<SleepRecord> _result = new ArrayList<SleepRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SleepRecord _item = new SleepRecord();
                _item.recordId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
                _item.userId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uid"));
                _item.elements = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "elements"));
                _item.feeling = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "feeling"));
                _item.date = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "date"));
                _item.syncStatus = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload"));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
