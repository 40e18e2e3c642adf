/*
 * Stores and reads heart rate records, each a training id (tid) with its samples packed in one
 * blob, through Room's SQLite support classes. Each write (insert, deleteByTid, deleteByTids) runs
 * in its own transaction that commits only when the statement finishes without throwing. Reads
 * pass a bound query to the private query helper, which maps rows by column name and releases the
 * query when done; findByTid takes the first row of a limit-1 query.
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
import com.hb.devices.po.training.HbHealthHeartRateItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of HeartRateItemDao over the HbHealthHeartRateItem table.
 */
public final class HeartRateItemDaoImpl implements HeartRateItemDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<HbHealthHeartRateItem> insertionAdapter;

    public HeartRateItemDaoImpl(RoomDatabase database) {
        this.database = database;
        // The bind indexes 1 to 3 must follow the column order of the INSERT text, or values land
        // in the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<HbHealthHeartRateItem>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a row whose id already exists fail the insert instead of
                // replacing the stored row.
                return "INSERT OR ABORT INTO `HbHealthHeartRateItem` (`id`,`tid`,`rateItems`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthHeartRateItem value) {
                // The id is boxed, so a fresh object binds NULL here and the store may assign one.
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
                // A null blob is stored as NULL and comes back as null from getBlob in the query
                // helper.
                if (value.rateItems == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, value.rateItems);
                }
            }
        };
    }

    @Override
    public void insert(HbHealthHeartRateItem... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            // Marking success before the finally is what commits; if any item of the vararg batch
            // fails, endTransaction rolls back every row.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The heart rate record of one training, or null.
     */
    @Override
    public HbHealthHeartRateItem findByTid(String tid) {
        // With limit 1 and no order by, the row returned is not fixed by the SQL when several rows
        // share one tid.
        final String _sql = "select * from HbHealthHeartRateItem where tid = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null tid binds NULL, and "tid = NULL" is never true, so findByTid then returns null.
        if (tid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tid);
        }
        _argIndex++;
        final List<HbHealthHeartRateItem> _list = query(_statement);
        // An empty result maps to null rather than an empty list.
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public void deleteByTid(String tid) {
        final String _sql = "delete from HbHealthHeartRateItem where tid = ?";
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // As in findByTid, a null tid matches no row, so nothing is deleted.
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
        _sb.append("delete from HbHealthHeartRateItem where tid in (");
        // One placeholder per list entry; for example three tids give "in (?,?,?)", bound 1 to 3
        // in list order.
        StringUtil.appendPlaceholders(_sb, tids.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : tids) {
            // A null entry matches no row, while the other entries in the list are still deleted.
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
     * Reads every row the query selects into HbHealthHeartRateItem objects; the query is released afterwards.
     */
    private List<HbHealthHeartRateItem> query(RoomSQLiteQuery _statement) {
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_tid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _index_rateItems = CursorUtil.getColumnIndexOrThrow(_cursor, "rateItems");
            // Sized from the cursor count; no matching rows gives an empty list, never null.
            final List<HbHealthHeartRateItem> _result = new ArrayList<HbHealthHeartRateItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbHealthHeartRateItem _item = new HbHealthHeartRateItem();
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.tid = _cursor.getString(_index_tid);
                _item.rateItems = _cursor.getBlob(_index_rateItems);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws, so the
            // statement must not be used after this call.
            _cursor.close();
            _statement.release();
        }
    }
}
