/*
 * Stores, per day, whether activity data was uploaded and downloaded, as a Room implementation of
 * HealthDownLoadDao. Writes go through adapters or statements built once in the constructor, each
 * run inside a transaction that commits only after the statement returns. Reads bind their
 * arguments to a pooled RoomSQLiteQuery, map each cursor row onto a new HbHealthDownLoad, and
 * close the cursor and release the query in a finally block. The upload queue is read through
 * listNotUploaded and countNotUploaded, and days leave it once setIsUploadByDates flags them.
 */
package app.db.dao;

import androidx.room.util.StringUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.hb.devices.po.activity.HbHealthDownLoad;

import java.util.ArrayList;
import java.util.List;

public final class HealthDownLoadDaoImpl implements HealthDownLoadDao {
  /**
   * Shared by every method for transactions, statement compilation and queries.
   */
  public final RoomDatabase database;

  /**
   * Uses INSERT OR ABORT, so a constraint conflict throws, and the surrounding transaction in
   * insert rolls back the whole batch.
   */
  public final EntityInsertionAdapter<com.hb.devices.po.activity.HbHealthDownLoad> __insertionAdapterOfHbHealthDownLoad;

  /**
   * Updates a row by its id, rewriting all four columns from the entity.
   */
  public final EntityDeletionOrUpdateAdapter<com.hb.devices.po.activity.HbHealthDownLoad> __updateAdapterOfHbHealthDownLoad;

  /**
   * Reused for every deleteByDate call; each call must acquire it and hand it back with release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  public HealthDownLoadDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfHbHealthDownLoad = new EntityInsertionAdapter<com.hb.devices.po.activity.HbHealthDownLoad>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `HbHealthDownLoad` (`id`,`date`,`isUpLoad`,`isDownLoad`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          com.hb.devices.po.activity.HbHealthDownLoad value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date);
        }
        // The two flags are bound with no null branch, unlike id and date.
        stmt.bindLong(3, value.isUpLoad);
        stmt.bindLong(4, value.isDownLoad);
      }
    };
    this.__updateAdapterOfHbHealthDownLoad = new EntityDeletionOrUpdateAdapter<com.hb.devices.po.activity.HbHealthDownLoad>(database) {
      @Override
      public String createQuery() {
        // The fifth parameter is the WHERE key; an entity whose id is null matches no row, because
        // `id = NULL` is never true in SQL.
        return "UPDATE OR ABORT `HbHealthDownLoad` SET `id` = ?,`date` = ?,`isUpLoad` = ?,`isDownLoad` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          com.hb.devices.po.activity.HbHealthDownLoad value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date);
        }
        stmt.bindLong(3, value.isUpLoad);
        stmt.bindLong(4, value.isDownLoad);
        // Repeats the id for the WHERE clause, in the fifth slot after the four SET values.
        if (value.id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // A null date is bound as NULL, which `=` never matches, so nothing is deleted.
        final String _query = "delete from HbHealthDownLoad where date = ? ";
        return _query;
      }
    };
  }

  public void insert(final com.hb.devices.po.activity.HbHealthDownLoad... data) {
    // Room's guard against blocking work inside a coroutine transaction; it throws instead of
    // running the insert.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If any entity fails, setTransactionSuccessful is skipped and endTransaction rolls back the
      // rows already inserted in this call.
      __insertionAdapterOfHbHealthDownLoad.insert(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public void update(final com.hb.devices.po.activity.HbHealthDownLoad... data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the update once per entity; an entity whose id has no row changes nothing and raises
      // no error.
      __updateAdapterOfHbHealthDownLoad.handleMultiple(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public void deleteByDate(final String date) {
    database.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and released only in finally, after
    // endTransaction, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
    int _argIndex = 1;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteByDate.release(_stmt);
    }
  }

  /**
   * Returns the first matching row or null; with no ORDER BY, which row wins is not fixed when
   * several rows share a date.
   */
  public HbHealthDownLoad getByDate(final String date) {
    final String _sql = "select * from HbHealthDownLoad where date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    database.assertNotSuspendingTransaction();
    // Plain cursor query with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Throws if the table lacks the column, rather than reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsUpLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoad");
      final int _cursorIndexOfIsDownLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownLoad");
      final HbHealthDownLoad _result;
      if(_cursor.moveToFirst()) {
        _result = new HbHealthDownLoad();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        // getString yields null for a NULL date column.
        _result.date = _cursor.getString(_cursorIndexOfDate);
        _result.isUpLoad = _cursor.getInt(_cursorIndexOfIsUpLoad);
        _result.isDownLoad = _cursor.getInt(_cursorIndexOfIsDownLoad);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows not yet uploaded, other than the given date, newest first; the offset comes before the limit here.
  public List<HbHealthDownLoad> listNotUploaded(final String excludeDate, final int offset,
      final int limit) {
    // With a null excludeDate, `date != NULL` is never true, so the list is empty; rows with a
    // NULL date never appear either. Newest first holds only if date strings sort in time order.
    final String _sql = "select * from HbHealthDownLoad where isUpLoad = 0 and date != ? order by date DESC limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (excludeDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excludeDate);
    }
    _argIndex = 2;
    // The SQL names limit before offset, so limit takes slot 2 and offset slot 3. For example,
    // offset 20 and limit 10 return the 21st to 30th rows; SQLite treats a negative limit as no
    // limit.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsUpLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoad");
      final int _cursorIndexOfIsDownLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownLoad");
      // Presized to the row count, so the list does not grow while filling.
      final List<HbHealthDownLoad> _result = new ArrayList<HbHealthDownLoad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HbHealthDownLoad _item;
        _item = new HbHealthDownLoad();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.isUpLoad = _cursor.getInt(_cursorIndexOfIsUpLoad);
        _item.isDownLoad = _cursor.getInt(_cursorIndexOfIsDownLoad);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public int countNotUploaded(final String excludeDate) {
    // Same filter as listNotUploaded, so the count sizes its pages: a count of 25 with pages of 10
    // needs offsets 0, 10 and 20.
    final String _sql = "select count(1) from HbHealthDownLoad where isUpLoad = 0 and date != ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (excludeDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excludeDate);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // A count query always yields one row; this branch only guards an empty cursor.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public void deleteByDates(List<String> dates) {
        // The SQL is built per call, because the number of placeholders follows the list size; a
        // null list throws NullPointerException at dates.size().
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("delete from HbHealthDownLoad where date in (");
        // Writes one comma-separated `?` per date, e.g. three dates give `in (?,?,?)`.
        StringUtil.appendPlaceholders(_sb, dates.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1 in list order; a null item binds NULL, which the IN
        // test never matches.
        for (String _item : dates) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The delete runs as one statement in a transaction, so either every listed day is removed
        // or none.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Marks the given days uploaded.
     */
    @Override
    public void setIsUploadByDates(List<String> dates) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // Flagged days drop out of listNotUploaded and countNotUploaded from then on; dates
        // without a row are ignored.
        _sb.append("update HbHealthDownLoad set isUpLoad = 1 where date in (");
        StringUtil.appendPlaceholders(_sb, dates.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        database.assertNotSuspendingTransaction();
        // Compiled fresh each call for the same reason as in deleteByDates: the placeholder count
        // varies.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : dates) {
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
     * Reads every row the query selects into HbHealthDownLoad objects; the query is released afterwards.
     */
    private List<HbHealthDownLoad> query(RoomSQLiteQuery _statement) {
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _index_isUpLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoad");
            final int _index_isDownLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownLoad");
            final List<HbHealthDownLoad> _result = new ArrayList<HbHealthDownLoad>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbHealthDownLoad _item = new HbHealthDownLoad();
                // A NULL id stays null instead of becoming 0.
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.date = _cursor.getString(_index_date);
                _item.isUpLoad = _cursor.getInt(_index_isUpLoad);
                _item.isDownLoad = _cursor.getInt(_index_isDownLoad);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The rows of the days from startDate to endDate.
     */
    @Override
    public List<HbHealthDownLoad> getByDate(String startDate, String endDate) {
        // Both ends are inclusive and compared as strings, so the range is correct only when the
        // date text sorts in time order. A null bound matches nothing.
        final String _sql = "select * from HbHealthDownLoad where date >= ? and date <= ? order by date";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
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
        // Mapping, closing and release are left to query, which also releases _statement.
        return query(_statement);
    }
}
