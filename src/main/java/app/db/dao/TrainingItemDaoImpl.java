/*
 * Stores and reads the per-interval rows of HbHealthTrainingItem through a Room database. Writes
 * (insert and both deletes) each run in their own transaction, so a failure leaves the table as it
 * was. findByTid binds its argument into a pooled RoomSQLiteQuery and hands it to the private
 * query helper, which maps each cursor row to an item and then releases the query. Every public
 * method asserts first that it is not called inside a suspending transaction.
 */
package app.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.hb.devices.po.training.HbHealthTrainingItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of TrainingItemDao over the HbHealthTrainingItem table.
 */
public final class TrainingItemDaoImpl implements TrainingItemDao {
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every insert call; it binds one item per
     * execution of the INSERT statement.
     */
    public final EntityInsertionAdapter<HbHealthTrainingItem> insertionAdapter;

    public TrainingItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HbHealthTrainingItem>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row whose id already exists makes the statement throw, which
                // ends the whole batch in insert.
                return "INSERT OR ABORT INTO `HbHealthTrainingItem` (`id`,`tid`,`step_count`,`active_time`,`calory`,`distance`,`date`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthTrainingItem value) {
                // Bind positions 1 to 7 follow the column order of the INSERT above; the nullable
                // fields (id, tid, date) are bound as SQL NULL when missing.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id.longValue());
                }
                if (value.tid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.tid);
                }
                // The int counters are widened to long for binding and are never null.
                statement.bindLong(3, value.step_count);
                statement.bindLong(4, value.active_time);
                statement.bindLong(5, value.calory);
                statement.bindLong(6, value.distance);
                if (value.date == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.date);
                }
            }
        };
    }

    @Override
    public void insert(List<HbHealthTrainingItem> items) {
        database.assertNotSuspendingTransaction();
        // If any item fails, setTransactionSuccessful is skipped, so endTransaction rolls back
        // every row already inserted in this call.
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The detail items of one training, in time order.
     */
    @Override
    public List<HbHealthTrainingItem> findByTid(String tid) {
        final String _sql = "select * from HbHealthTrainingItem where tid = ? order by date";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null tid binds NULL, and since SQL "tid = NULL" matches nothing, the result is then an
        // empty list.
        if (tid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tid);
        }
        _argIndex++;
        // query closes the cursor and releases _statement back to Room's pool, so _statement must
        // not be used after this call.
        return query(_statement);
    }

    @Override
    public void deleteByTid(String tid) {
        final String _sql = "delete from HbHealthTrainingItem where tid = ?";
        database.assertNotSuspendingTransaction();
        // The statement is compiled and bound before the transaction starts; only the execution is
        // inside it.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (tid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, tid);
        }
        _argIndex++;
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByTids(List<String> tids) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("delete from HbHealthTrainingItem where tid in (");
        // One placeholder per tid, so for ["a","b","c"] the SQL becomes "delete from
        // HbHealthTrainingItem where tid in (?,?,?)" and the three values bind to positions 1, 2
        // and 3 in list order.
        StringUtil.appendPlaceholders(_sb, tids.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : tids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads every row the query selects into HbHealthTrainingItem objects; the query is released afterwards.
     */
    private List<HbHealthTrainingItem> query(RoomSQLiteQuery _statement) {
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up once by name, so the mapping does not depend on the
            // column order that "select *" returns; a missing column throws.
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_tid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _index_step_count = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
            final int _index_active_time = CursorUtil.getColumnIndexOrThrow(_cursor, "active_time");
            final int _index_calory = CursorUtil.getColumnIndexOrThrow(_cursor, "calory");
            final int _index_distance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _index_date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            // The list is pre-sized to the cursor's row count, so rows are added without resizing.
            final List<HbHealthTrainingItem> _result = new ArrayList<HbHealthTrainingItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbHealthTrainingItem _item = new HbHealthTrainingItem();
                // id is the only column read with a null check; the int columns use getInt, which
                // the Android cursor contract leaves implementation-defined for NULL values.
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.tid = _cursor.getString(_index_tid);
                _item.step_count = _cursor.getInt(_index_step_count);
                _item.active_time = _cursor.getInt(_index_active_time);
                _item.calory = _cursor.getInt(_index_calory);
                _item.distance = _cursor.getInt(_index_distance);
                _item.date = _cursor.getString(_index_date);
                _result.add(_item);
            }
            return _result;
        } finally {
            // In the finally block both resources are freed even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
