/*
 * Stores and reads HbTrainDownLoad rows on a Room database, each row holding a tId, an upload flag
 * and two download flags. The constructor builds an insert adapter, an update adapter keyed by id,
 * and one reusable delete-by-tId statement. Each write runs inside a begin, mark-success, end
 * transaction, so a failure rolls back the whole call. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, map columns by name into new HbTrainDownLoad objects, and close the cursor and
 * release the query in finally. getUnUpLoads and getUnUpLoadCount share the isUpLoad = 0 filter,
 * so a caller can size and then walk pages of rows that are not yet uploaded.
 */
package app.db.dao;

import java.util.List;
import java.util.ArrayList;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.hb.devices.po.training.HbTrainDownLoad;

/**
 * Room-style DAO for HbTrainDownLoad rows, one per tId, with separate main and item download
 * flags.
 */
public final class TrainDownLoadDaoImpl implements TrainDownLoadDao {
  /**
   * Every method runs its SQL through this database. It is also handed to each adapter and to the
   * shared statement, which compile their SQL on it.
   */
  public final RoomDatabase database;

  /**
   * Turns each HbTrainDownLoad into one INSERT OR ABORT. Only insertAll uses it.
   */
  public final EntityInsertionAdapter<com.hb.devices.po.training.HbTrainDownLoad> insertionAdapter;

  /**
   * Binds six slots per row for the id-keyed UPDATE. Only update uses it.
   */
  public final EntityDeletionOrUpdateAdapter<com.hb.devices.po.training.HbTrainDownLoad> updateAdapter;

  /**
   * One compiled DELETE that successive deleteByTId calls reuse. Each acquire must be matched by
   * the release in finally, or the statement stays checked out.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTId;

  /**
   * Only wires up the adapters and the shared statement; none of their SQL is executed here.
   */
  public TrainDownLoadDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<com.hb.devices.po.training.HbTrainDownLoad>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate id fail the insert instead of replacing the row.
        return "INSERT OR ABORT INTO `HbTrainDownLoad` (`id`,`tId`,`isUpLoad`,`isDownLoadMain`,`isDownLoadItem`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          com.hb.devices.po.training.HbTrainDownLoad value) {
        // Slots 1 to 5 follow the column order written in the INSERT text. A null id is still
        // bound, as NULL, so all five slots are always filled.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.tId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.tId);
        }
        // The three flags are bound as integers with no null branch.
        stmt.bindLong(3, value.isUpLoad);
        stmt.bindLong(4, value.isDownLoadMain);
        stmt.bindLong(5, value.isDownLoadItem);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<com.hb.devices.po.training.HbTrainDownLoad>(database) {
      @Override
      public String createQuery() {
        // The id is bound as both SET value and WHERE key; a null id updates no row.
        return "UPDATE OR ABORT `HbTrainDownLoad` SET `id` = ?,`tId` = ?,`isUpLoad` = ?,`isDownLoadMain` = ?,`isDownLoadItem` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          com.hb.devices.po.training.HbTrainDownLoad value) {
        // Slots 1 to 5 mirror the insert binding, so both adapters must change together if a
        // column is added.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.tId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.tId);
        }
        stmt.bindLong(3, value.isUpLoad);
        stmt.bindLong(4, value.isDownLoadMain);
        stmt.bindLong(5, value.isDownLoadItem);
        // Slot 6 is the WHERE id and must stay in step with slot 1.
        if (value.id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.id);
        }
      }
    };
    // This is the only statement kept across calls. The other queries are acquired and released
    // inside each method.
    this.__preparedStmtOfDeleteByTId = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // tId is matched exactly, so every row with that tId is deleted, not just one.
        final String _query = "delete from HbTrainDownLoad where tId = ? ";
        return _query;
      }
    };
  }

  /**
   * A null trainId binds NULL, which "tId = ?" never matches, so nothing is deleted.
   */
  public void deleteByTId(final String trainId) {
    // This is Room's check that the call is not made from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTId.acquire();
    int _argIndex = 1;
    if (trainId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trainId);
    }
    // The statement is bound before the transaction opens, so a binding error leaves no
    // transaction to close.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marks success so the end call commits; the statement goes back for reuse only after that.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteByTId.release(_stmt);
    }
  }

  /**
   * Returns null when no row has this tId; a null tId always gives null. Only the first match is
   * read.
   */
  public HbTrainDownLoad getByTId(final String tId) {
    final String _sql = "select * from HbTrainDownLoad where tId = ?";
    // The 1 sizes the pooled query for the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are resolved by name before any row is read. A table lacking one of these columns
      // throws IllegalArgumentException even when nothing matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
      final int _cursorIndexOfIsUpLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoad");
      final int _cursorIndexOfIsDownLoadMain = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownLoadMain");
      final int _cursorIndexOfIsDownLoadItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownLoadItem");
      final HbTrainDownLoad _result;
      if(_cursor.moveToFirst()) {
        _result = new HbTrainDownLoad();
        // id is a nullable Long, so a NULL column stays null instead of turning into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.tId = _cursor.getString(_cursorIndexOfTId);
        _result.isUpLoad = _cursor.getInt(_cursorIndexOfIsUpLoad);
        _result.isDownLoadMain = _cursor.getInt(_cursorIndexOfIsDownLoadMain);
        _result.isDownLoadItem = _cursor.getInt(_cursorIndexOfIsDownLoadItem);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query returns the query to Room's pool only after
      // its results are no longer read.
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public void insertAll(HbTrainDownLoad... items) {
        database.assertNotSuspendingTransaction();
        // If any item fails the OR ABORT insert, the exception skips setTransactionSuccessful, and
        // endTransaction rolls back the items this call had already inserted.
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(HbTrainDownLoad... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per item. The changed-row count it returns is
            // not passed on.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * One page of the trainings not yet uploaded.
     */
    @Override
    public List<HbTrainDownLoad> getUnUpLoads(int limit, int offset) {
        // Ordering by id keeps the pages in a fixed order. For example, limit 20 and offset 40
        // return the 41st to 60th rows whose isUpLoad is exactly 0.
        final String _sql = "select * from HbTrainDownLoad where isUpLoad = 0 order by id limit ? offset ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The slot order must follow the SQL: limit first, then offset.
        _statement.bindLong(_argIndex, limit);
        _argIndex++;
        _statement.bindLong(_argIndex, offset);
        _argIndex++;
        return query(_statement);
    }

    @Override
    public int getUnUpLoadCount() {
        // This uses the same isUpLoad = 0 filter as getUnUpLoads, so the total matches the rows
        // its pages cover.
        final String _sql = "select count(1) from HbTrainDownLoad where isUpLoad = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        int _argIndex = 1;
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // count always yields one row; the 0 applies only if the cursor is empty.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every row the query selects into HbTrainDownLoad objects; the query is released afterwards.
     */
    private List<HbTrainDownLoad> query(RoomSQLiteQuery _statement) {
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_tId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            final int _index_isUpLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoad");
            final int _index_isDownLoadMain = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownLoadMain");
            final int _index_isDownLoadItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownLoadItem");
            // The row count presizes the list, so it does not grow while rows are added.
            final List<HbTrainDownLoad> _result = new ArrayList<HbTrainDownLoad>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbTrainDownLoad _item = new HbTrainDownLoad();
                // The same null-preserving rule as getByTId keeps a NULL id from becoming 0.
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.tId = _cursor.getString(_index_tId);
                _item.isUpLoad = _cursor.getInt(_index_isUpLoad);
                _item.isDownLoadMain = _cursor.getInt(_index_isDownLoadMain);
                _item.isDownLoadItem = _cursor.getInt(_index_isDownLoadItem);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
