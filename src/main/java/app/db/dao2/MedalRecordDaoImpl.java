/*
 * Implements the medal-record DAO over a Room database, mapping each HbMedalRecord to seven
 * columns and back. Insert, update and delete by type each run in their own transaction, using
 * adapters and shared statements built once in the constructor. Reads acquire a pooled
 * RoomSQLiteQuery and bind it, then either read one row directly or pass the query to the private
 * mapper, which turns every row into an object and releases the query. The isAchieved boolean is
 * stored as 1 or 0 and read back as true for any nonzero value.
 */
package app.db.dao2;

import java.util.List;
import java.util.ArrayList;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.hb.devices.po.medal.HbMedalRecord;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MedalRecordDaoImpl implements MedalRecordDao {
    /**
     * The database that runs every statement and owns the transactions opened by the write
     * methods.
     */
    public final RoomDatabase database;

    /**
     * Binds an HbMedalRecord to an INSERT OR ABORT statement, so a conflicting row makes the
     * insert throw rather than replace it.
     */
    public final EntityInsertionAdapter<HbMedalRecord> insertionAdapter;

    /**
     * Rewrites all seven columns of the row whose id equals the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<HbMedalRecord> updateAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Shared compiled DELETE by type and cutoff, reused across calls through acquire and release.
     */
    public final SharedSQLiteStatement deleteByTypeStatement;

    public MedalRecordDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HbMedalRecord>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `HbMedalRecord` (`id`,`firstTime`,`lastTime`,`achievementType`,`isAchieved`,`count`,`isUpload`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HbMedalRecord entity) {
                // A null id is bound as NULL, so SQLite can assign one when id is an INTEGER
                // PRIMARY KEY.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }
                if (entity.firstTime == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.firstTime);
                }
                if (entity.lastTime == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.lastTime);
                }
                statement.bindLong(4, entity.achievementType);
                // The boolean is stored as 1 or 0; getShortLocalMedalsToDisplay relies on the 1
                // when it filters with isAchieved = 1.
                statement.bindLong(5, entity.isAchieved ? 1L : 0L);
                statement.bindLong(6, entity.count);
                statement.bindLong(7, entity.isUpload);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HbMedalRecord>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `HbMedalRecord` SET `id` = ?,`firstTime` = ?,`lastTime` = ?,`achievementType` = ?,`isAchieved` = ?,`count` = ?,`isUpload` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HbMedalRecord entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }
                if (entity.firstTime == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.firstTime);
                }
                if (entity.lastTime == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.lastTime);
                }
                statement.bindLong(4, entity.achievementType);
                statement.bindLong(5, entity.isAchieved ? 1L : 0L);
                statement.bindLong(6, entity.count);
                statement.bindLong(7, entity.isUpload);
                // Index 8 is the WHERE id; a null id matches no row, so nothing is updated.
                if (entity.id == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.id);
                }
            }
        };
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from HbMedalRecord";
            }
        };
        this.deleteByTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Parameter 1 is the type and parameter 2 is the cutoff, matching the bind order
                // in deleteByTypeBefore. The comparison is strict, so a row whose lastTime equals
                // the cutoff survives.
                return "delete from HbMedalRecord where achievementType =? and lastTime < ?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * All records are inserted in one transaction, so if one insert throws, the whole call rolls
     * back.
     */
    public void insert(HbMedalRecord... hbMedalRecordArr) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertionAdapter.insert(hbMedalRecordArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the record with the greatest lastTime among the given types, or null when no row
     * matches.
     */
    public HbMedalRecord getLatestByTypes(int... achievementTypes) {

        // The IN list gets one placeholder per type. For example, types {3, 7} give in (?,?) with
        // argCount 2; 3 is then bound at index 1 and 7 at index 2.
        StringBuilder sb = StringUtil.newStringBuilder().append("select * from HbMedalRecord where achievementType in (");
        int typeCount = achievementTypes.length;
        StringUtil.appendPlaceholders(sb, typeCount);
        sb.append(") order by lastTime desc limit 1");
        int index = 0;
        int argCount = typeCount + 0;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), argCount);
        for (int type : achievementTypes) {
            // SQLite bind indexes start at 1, hence the index + 1.
            acquire.bindLong(index + 1, type);
            index++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "firstTime");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "lastTime");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "achievementType");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isAchieved");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "count");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "isUpload");

            HbMedalRecord hbMedalRecord;
            // limit 1 leaves at most one row, so moveToFirst decides between a record and null.
            if (query.moveToFirst()) {
                hbMedalRecord = new HbMedalRecord();

                if (query.isNull(columnIndexOrThrow)) {
                    hbMedalRecord.id = null;
                } else {
                    hbMedalRecord.id = query.getLong(columnIndexOrThrow);
                }
                hbMedalRecord.firstTime = query.getString(columnIndexOrThrow2);
                hbMedalRecord.lastTime = query.getString(columnIndexOrThrow3);
                hbMedalRecord.achievementType = query.getInt(columnIndexOrThrow4);
                // Any nonzero stored value counts as achieved.
                hbMedalRecord.isAchieved = query.getInt(columnIndexOrThrow5) != 0;
                hbMedalRecord.count = query.getInt(columnIndexOrThrow6);
                hbMedalRecord.isUpload = query.getInt(columnIndexOrThrow7);
            } else {
                hbMedalRecord = null;

            }
            return hbMedalRecord;
        } finally {
            query.close();
            // Both steps run even when reading throws, closing the cursor before the query goes
            // back to Room's pool.
            acquire.release();
        }
    }

    /**
     * Updates by id in one transaction; unmatched ids change nothing, and the changed-row count is
     * not returned.
     */
    public void update(HbMedalRecord... hbMedalRecordArr) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(hbMedalRecordArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    /**
     * Deletes rows of the given type whose lastTime sorts strictly before the cutoff. A row whose
     * lastTime equals the cutoff is kept, and a null cutoff makes the comparison never true, so
     * nothing is deleted.
     */
    public void deleteByTypeBefore(String lastTime, int achievementType) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByTypeStatement.acquire();
        acquire.bindLong(1, achievementType);

        if (lastTime == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, lastTime);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement goes back to the shared slot only after the transaction ends, whether
            // or not the delete threw.
            this.deleteByTypeStatement.release(acquire);
        }
    }

    /**
     * The achieved medals, the latest first.
     */
    @Override
    public List<HbMedalRecord> getShortLocalMedalsToDisplay() {
        // In DESC order, rows with a NULL lastTime come last, since SQLite sorts NULL below every
        // other value.
        final String _sql = "select * from HbMedalRecord where isAchieved = 1 order by lastTime DESC";
        // The query takes no parameters, so its argument count is 0; query releases it after
        // reading.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        int _argIndex = 1;
        return query(_statement);
    }

    @Override
    public HbMedalRecord queryByLastTimeAndType(String lastTime, int achievementType) {
        // Matches both lastTime and type exactly; limit 1 means the mapped list holds zero or one
        // item, and a null lastTime matches nothing.
        final String _sql = "select * from HbMedalRecord where lastTime = ? and achievementType = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (lastTime == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lastTime);
        }
        _argIndex++;
        _statement.bindLong(_argIndex, achievementType);
        _argIndex++;
        final List<HbMedalRecord> _list = query(_statement);
        // An empty list becomes null, so callers get null rather than an exception when no row
        // matches.
        return _list.isEmpty() ? null : _list.get(0);
    }

    /**
     * Reads every row the query selects into HbMedalRecord objects; the query is released afterwards.
     */
    private List<HbMedalRecord> query(RoomSQLiteQuery _statement) {
        // Callers bind every parameter before passing the query in and must not use the query
        // afterwards.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_firstTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTime");
            final int _index_lastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
            final int _index_achievementType = CursorUtil.getColumnIndexOrThrow(_cursor, "achievementType");
            final int _index_isAchieved = CursorUtil.getColumnIndexOrThrow(_cursor, "isAchieved");
            final int _index_count = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _index_isUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final List<HbMedalRecord> _result = new ArrayList<HbMedalRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbMedalRecord _item = new HbMedalRecord();
                // A NULL id stays null; the other numeric columns are read as int.
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.firstTime = _cursor.getString(_index_firstTime);
                _item.lastTime = _cursor.getString(_index_lastTime);
                _item.achievementType = _cursor.getInt(_index_achievementType);
                _item.isAchieved = _cursor.getInt(_index_isAchieved) != 0;
                _item.count = _cursor.getInt(_index_count);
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
