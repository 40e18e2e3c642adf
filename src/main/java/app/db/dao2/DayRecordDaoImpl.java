/*
 * Implements the day-record DAO over a Room database: each write runs its statement inside a
 * transaction, and each read maps cursor rows column by column into HbDayRecord objects. The
 * constructor builds an insertion adapter, an update adapter and a shared reset statement once,
 * and the write methods reuse them on every call. Reads acquire a pooled RoomSQLiteQuery, bind its
 * parameters, run it through DBUtil, and close the cursor and release the query in a finally
 * block. Each DAO method asserts that it is not inside a suspending transaction before touching
 * the database, so all of them are blocking calls.
 */
package app.db.dao2;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.hb.devices.po.medal.HbDayRecord;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DayRecordDaoImpl implements DayRecordDao {
    /**
     * The database every statement and query runs against; it also owns the transactions that the
     * write methods open.
     */
    public final RoomDatabase database;

    /**
     * Binds all eleven columns of an HbDayRecord to one INSERT OR ABORT statement, so a constraint
     * conflict such as a duplicate id makes the insert throw instead of replacing the row.
     */
    public final EntityInsertionAdapter<HbDayRecord> insertionAdapter;

    /**
     * Writes every column back, including id, to the row whose id matches the entity's id; the id
     * is bound twice, once in SET and once in WHERE.
     */
    public final EntityDeletionOrUpdateAdapter<HbDayRecord> updateAdapter;

    /**
     * Shared compiled statement that zeroes totalFitnessScore on rows up to a date; it is reused
     * through acquire and release rather than recompiled on each call.
     */
    public final SharedSQLiteStatement resetScoreStatement;


    public DayRecordDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HbDayRecord>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes used in bind below: 1 is id, 2 is
                // date, and so on up to 11 for isUpload.
                return "INSERT OR ABORT INTO `HbDayRecord` (`id`,`date`,`totalSteps`,`totalCalories`,`totalTrainMinutes`,`totalTrainingDuration`,`maxRunDistance`,`totalFitnessScore`,`trainingCount`,`isPerfect`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HbDayRecord entity) {
                // A null id is bound as NULL, which lets SQLite assign a new id when the column is
                // an INTEGER PRIMARY KEY.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }
                if (entity.date == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.date);
                }
                // Integer fields are widened to long and bound as INTEGER; only totalFitnessScore
                // is bound as a floating-point value.
                statement.bindLong(3, entity.totalSteps);
                statement.bindLong(4, entity.totalCalories);
                statement.bindLong(5, entity.totalTrainMinutes);
                statement.bindLong(6, entity.totalTrainingDuration);
                statement.bindLong(7, entity.maxRunDistance);
                statement.bindDouble(8, entity.totalFitnessScore);
                statement.bindLong(9, entity.trainingCount);
                // isPerfect and isUpload are stored as plain integers, not converted from
                // booleans.
                statement.bindLong(10, entity.isPerfect);
                statement.bindLong(11, entity.isUpload);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HbDayRecord>(database) {
            @Override
            public String createQuery() {
                // Twelve placeholders: the first eleven set the columns in the same order as the
                // insert, and the twelfth selects the row by its current id.
                return "UPDATE OR ABORT `HbDayRecord` SET `id` = ?,`date` = ?,`totalSteps` = ?,`totalCalories` = ?,`totalTrainMinutes` = ?,`totalTrainingDuration` = ?,`maxRunDistance` = ?,`totalFitnessScore` = ?,`trainingCount` = ?,`isPerfect` = ?,`isUpload` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HbDayRecord entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }
                if (entity.date == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.date);
                }
                statement.bindLong(3, entity.totalSteps);
                statement.bindLong(4, entity.totalCalories);
                statement.bindLong(5, entity.totalTrainMinutes);
                statement.bindLong(6, entity.totalTrainingDuration);
                statement.bindLong(7, entity.maxRunDistance);
                statement.bindDouble(8, entity.totalFitnessScore);
                statement.bindLong(9, entity.trainingCount);
                statement.bindLong(10, entity.isPerfect);
                statement.bindLong(11, entity.isUpload);
                // With a null id the WHERE clause becomes id = NULL, which is never true, so no
                // row is updated and no error is raised.
                if (entity.id == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.id);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.resetScoreStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The bound date is compared as a string when the column holds text, so the bound
                // is inclusive, and the result only follows calendar order if every date uses one
                // fixed-width format with the largest unit first.
                String query = "update HbDayRecord set totalFitnessScore = 0 where date <= ?";
                return query;
            }
        };
    }

    /**
     * Inserts all given records in one transaction: if any insert throws, setTransactionSuccessful
     * is skipped and endTransaction rolls back the rows already inserted in this call. An empty
     * array commits an empty transaction.
     */
    public void insert(HbDayRecord... hbDayRecordArr) {
        // This Room check throws when the calling context belongs to a suspending transaction that
        // is not open on this thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertionAdapter.insert(hbDayRecordArr);
            // Reached only when every insert succeeded; without it, endTransaction would roll back
            // the whole batch.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first row whose date equals the given string, or null when there is none. There
     * is no ORDER BY, so if several rows share a date, SQLite decides which one comes back.
     */
    public HbDayRecord getByDate(String date) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbDayRecord where date = ?", 1);
        // A null date is bound as NULL, and date = NULL matches no row, so the method then returns
        // null.
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        database.assertNotSuspendingTransaction();
        HbDayRecord record = null;
        // Passing false means the cursor is not copied into memory first; null means no
        // cancellation signal is used.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indexes are resolved once by name before any row is read; a missing column
            // throws IllegalArgumentException even when the result is empty.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "totalSteps");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "totalCalories");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "totalTrainMinutes");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "totalTrainingDuration");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "maxRunDistance");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "totalFitnessScore");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "trainingCount");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "isPerfect");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "isUpload");

            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                HbDayRecord hbDayRecord = new HbDayRecord();
                // id is the only nullable numeric column, so a NULL stays null instead of becoming
                // 0.
                if (cursor.isNull(columnIndexOrThrow)) {
                    hbDayRecord.id = null;
                } else {
                    hbDayRecord.id = cursor.getLong(columnIndexOrThrow);
                }
                hbDayRecord.date = cursor.getString(columnIndexOrThrow2);
                hbDayRecord.totalSteps = cursor.getInt(columnIndexOrThrow3);
                hbDayRecord.totalCalories = cursor.getInt(columnIndexOrThrow4);
                hbDayRecord.totalTrainMinutes = cursor.getInt(columnIndexOrThrow5);
                hbDayRecord.totalTrainingDuration = cursor.getInt(columnIndexOrThrow6);
                hbDayRecord.maxRunDistance = cursor.getInt(columnIndexOrThrow7);
                // The fitness score is read as a double to match its bindDouble on write; the
                // other totals are read as int.
                hbDayRecord.totalFitnessScore = cursor.getDouble(columnIndexOrThrow8);
                hbDayRecord.trainingCount = cursor.getInt(columnIndexOrThrow9);
                hbDayRecord.isPerfect = cursor.getInt(columnIndexOrThrow10);
                hbDayRecord.isUpload = cursor.getInt(columnIndexOrThrow11);
                record = hbDayRecord;
            }
            return record;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, and both steps run
            // even when reading throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns all rows with startDate <= date <= endDate, both ends inclusive, oldest first. For
     * example, equal bounds return only that date's rows, and a startDate after endDate gives an
     * empty list. A null bound matches nothing, which also gives an empty list.
     */
    public List<HbDayRecord> getRecordsBetween(String startDate, String endDate) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from HbDayRecord where date >= ? and date <= ? order by date asc", 2);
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
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "totalSteps");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "totalCalories");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "totalTrainMinutes");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "totalTrainingDuration");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "maxRunDistance");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "totalFitnessScore");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "trainingCount");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isPerfect");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isUpload");
            // Presized to the row count so the list never grows while it fills.
            ArrayList<HbDayRecord> arrayList = new ArrayList<>(query.getCount());
            while (true) {
                // The loop ends by returning from inside try; the finally block still closes the
                // cursor and releases the query.
                if (!query.moveToNext()) {
                    return arrayList;
                }
                HbDayRecord hbDayRecord = new HbDayRecord();
                if (query.isNull(columnIndexOrThrow)) {
                    hbDayRecord.id = null;
                } else {
                    hbDayRecord.id = query.getLong(columnIndexOrThrow);
                }
                hbDayRecord.date = query.getString(columnIndexOrThrow2);
                hbDayRecord.totalSteps = query.getInt(columnIndexOrThrow3);
                hbDayRecord.totalCalories = query.getInt(columnIndexOrThrow4);
                hbDayRecord.totalTrainMinutes = query.getInt(columnIndexOrThrow5);
                hbDayRecord.totalTrainingDuration = query.getInt(columnIndexOrThrow6);
                hbDayRecord.maxRunDistance = query.getInt(columnIndexOrThrow7);
                hbDayRecord.totalFitnessScore = query.getDouble(columnIndexOrThrow8);
                hbDayRecord.trainingCount = query.getInt(columnIndexOrThrow9);
                hbDayRecord.isPerfect = query.getInt(columnIndexOrThrow10);
                hbDayRecord.isUpload = query.getInt(columnIndexOrThrow11);
                arrayList.add(hbDayRecord);
            }
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Updates each record by id in one transaction. Records whose id matches no row change nothing
     * and raise no error, and the row count from handleMultiple is dropped, so callers cannot tell
     * whether a row was found.
     */
    public void update(HbDayRecord... hbDayRecordArr) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(hbDayRecordArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Clears the fitness score of the days up to date (their score was uploaded).
     */
    @Override
    public void resetTotalFitnessScoreAfterDate(String date) {
        // The date is bound before the transaction opens, and the statement is released only after
        // the transaction ends. A null date matches no row, so nothing is reset, and the count of
        // changed rows is not returned.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = resetScoreStatement.acquire();
        int _argIndex = 1;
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
            // Release must follow every acquire; otherwise later calls cannot reuse the cached
            // compiled statement and must compile a new one each time.
            resetScoreStatement.release(_stmt);
        }
    }

    /**
     * Reads every row the query selects into HbDayRecord objects; the query is released afterwards.
     */
    private List<HbDayRecord> query(RoomSQLiteQuery _statement) {
        // Callers bind every parameter before passing the query in and must not use the query
        // afterwards.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _index_totalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
            final int _index_totalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
            final int _index_totalTrainMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTrainMinutes");
            final int _index_totalTrainingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTrainingDuration");
            final int _index_maxRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRunDistance");
            final int _index_totalFitnessScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFitnessScore");
            final int _index_trainingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingCount");
            final int _index_isPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
            final int _index_isUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final List<HbDayRecord> _result = new ArrayList<HbDayRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbDayRecord _item = new HbDayRecord();
                // Same id handling as the other readers: a NULL stays null rather than becoming 0.
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.date = _cursor.getString(_index_date);
                _item.totalSteps = _cursor.getInt(_index_totalSteps);
                _item.totalCalories = _cursor.getInt(_index_totalCalories);
                _item.totalTrainMinutes = _cursor.getInt(_index_totalTrainMinutes);
                _item.totalTrainingDuration = _cursor.getInt(_index_totalTrainingDuration);
                _item.maxRunDistance = _cursor.getInt(_index_maxRunDistance);
                _item.totalFitnessScore = _cursor.getDouble(_index_totalFitnessScore);
                _item.trainingCount = _cursor.getInt(_index_trainingCount);
                _item.isPerfect = _cursor.getInt(_index_isPerfect);
                _item.isUpload = _cursor.getInt(_index_isUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
