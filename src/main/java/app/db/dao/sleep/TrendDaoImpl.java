/*
 * Reads and writes HbTrendMain rows through Room primitives: lookups by trend type plus batch
 * insert and update. The constructor builds two statement adapters that bind the thirteen columns
 * of an HbTrendMain in one fixed order. insert and update push all given items through those
 * adapters inside a single transaction. The read methods acquire a pooled RoomSQLiteQuery, bind
 * trend types and map each cursor row back to an HbTrendMain. A finally block then closes the
 * cursor and releases the query.
 */
package app.db.dao.sleep;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.hb.devices.po.trend.HbTrendMain;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TrendDaoImpl implements TrendDao {
  /**
   * The database every query runs on and every transaction is opened on.
   */
  public final RoomDatabase database;

  /**
   * Built once and reused by every insert call.
   */
  public final EntityInsertionAdapter<HbTrendMain> __insertionAdapterOfHbTrendMain;

  /**
   * Matches rows by id; used by every update call.
   */
  public final EntityDeletionOrUpdateAdapter<HbTrendMain> __updateAdapterOfHbTrendMain;

  /**
   * Both adapters are bound to the same database as the queries, so writes and reads share its
   * transactions.
   */
  public TrendDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfHbTrendMain = new EntityInsertionAdapter<HbTrendMain>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate id, fail the statement with an
        // exception. Because insert wraps the batch in a transaction, items already written in
        // that batch are rolled back too.
        return "INSERT OR ABORT INTO `HbTrendMain` (`id`,`userId`,`trendType`,`avgValue`,`currentValue`,`startTime`,`updateTime`,`useDays`,`unLockStatus`,`weekUnlockTime`,`monthUnlockTime`,`hasRead`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HbTrendMain value) {
        // Positions follow the column list above: 1 id, 2 userId, 3 trendType up to 13 isUpload.
        // Nullable fields become SQL NULL; the rest are bound directly.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        // trendType, useDays, unLockStatus, hasRead and isUpload are bound with no null check.
        stmt.bindLong(3, value.trendType);
        if (value.avgValue == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.avgValue);
        }
        if (value.currentValue == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.currentValue);
        }
        if (value.startTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.startTime);
        }
        if (value.updateTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.updateTime);
        }
        stmt.bindLong(8, value.useDays);
        stmt.bindLong(9, value.unLockStatus);
        if (value.weekUnlockTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.weekUnlockTime);
        }
        if (value.monthUnlockTime == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.monthUnlockTime);
        }
        stmt.bindLong(12, value.hasRead);
        stmt.bindLong(13, value.isUpload);
      }
    };
    this.__updateAdapterOfHbTrendMain = new EntityDeletionOrUpdateAdapter<HbTrendMain>(database) {
      @Override
      public String createQuery() {
        // SET rewrites every column, id included with its own value. Position 14 is the WHERE id,
        // so a row is chosen by id alone and all its other columns are replaced from the object.
        return "UPDATE OR ABORT `HbTrendMain` SET `id` = ?,`userId` = ?,`trendType` = ?,`avgValue` = ?,`currentValue` = ?,`startTime` = ?,`updateTime` = ?,`useDays` = ?,`unLockStatus` = ?,`weekUnlockTime` = ?,`monthUnlockTime` = ?,`hasRead` = ?,`isUpload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HbTrendMain value) {
        // Positions 1 to 13 mirror the insert binding, so both queries' column orders must change
        // together.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        stmt.bindLong(3, value.trendType);
        if (value.avgValue == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.avgValue);
        }
        if (value.currentValue == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.currentValue);
        }
        if (value.startTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.startTime);
        }
        if (value.updateTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.updateTime);
        }
        stmt.bindLong(8, value.useDays);
        stmt.bindLong(9, value.unLockStatus);
        if (value.weekUnlockTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.weekUnlockTime);
        }
        if (value.monthUnlockTime == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.monthUnlockTime);
        }
        stmt.bindLong(12, value.hasRead);
        stmt.bindLong(13, value.isUpload);
        // A null id yields WHERE id = NULL, which is never true in SQL, so that item changes no
        // row and raises no error.
        if (value.id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.id);
        }
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * Returns the first row with this trend type, or null when none matches.
   */
  public HbTrendMain findByTrendType(int type) {
    final String _sql = "select * from HbTrendMain where trendType = ? ";
    // Takes a pooled statement with one argument slot; it must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // database.assertNotSuspendingTransaction() is called before every query and write in this class.
    this.database.assertNotSuspendingTransaction();
    // The query runs on the calling thread.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are resolved by name once before reading. getColumnIndexOrThrow throws if
      // the table lacks a column, so the schema and this mapping must stay in step.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTrendType = CursorUtil.getColumnIndexOrThrow(_cursor, "trendType");
      final int _cursorIndexOfAvgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "avgValue");
      final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUseDays = CursorUtil.getColumnIndexOrThrow(_cursor, "useDays");
      final int _cursorIndexOfUnLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unLockStatus");
      final int _cursorIndexOfWeekUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "weekUnlockTime");
      final int _cursorIndexOfMonthUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monthUnlockTime");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final HbTrendMain _result;
      // Only the first row is read. The query has no ORDER BY, so if several rows share a trend
      // type, which one comes back is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new HbTrendMain();
        // The null check keeps a NULL id as null instead of reading it as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.trendType = _cursor.getInt(_cursorIndexOfTrendType);
        _result.avgValue = _cursor.getString(_cursorIndexOfAvgValue);
        _result.currentValue = _cursor.getString(_cursorIndexOfCurrentValue);
        _result.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.useDays = _cursor.getInt(_cursorIndexOfUseDays);
        _result.unLockStatus = _cursor.getInt(_cursorIndexOfUnLockStatus);
        _result.weekUnlockTime = _cursor.getString(_cursorIndexOfWeekUnlockTime);
        _result.monthUnlockTime = _cursor.getString(_cursorIndexOfMonthUnlockTime);
        _result.hasRead = _cursor.getInt(_cursorIndexOfHasRead);
        _result.isUpload = _cursor.getInt(_cursorIndexOfIsUpload);
      } else {
        // Callers must handle null when no row exists for the type.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on return and on exception, so the cursor is closed and the statement goes back to
      // the pool either way.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows whose trendType is in the given list, sorted as described below.
   */
  public List<HbTrendMain> getByTrendTypes(List<Integer> types) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from HbTrendMain where trendType in (");
    final int _inputSize = types.size();
    // One placeholder per element: a list of 3 gives "in (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // SQLite's max with two arguments is a scalar, not an aggregate: it picks the larger of the
    // two unlock values per row, and gives NULL if either is NULL.
    _stringBuilder.append(") order by trendType, max(weekUnlockTime, monthUnlockTime)");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, matching the placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      // A null element is bound as NULL, and trendType IN (NULL) never matches, so null entries
      // add no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTrendType = CursorUtil.getColumnIndexOrThrow(_cursor, "trendType");
      final int _cursorIndexOfAvgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "avgValue");
      final int _cursorIndexOfCurrentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUseDays = CursorUtil.getColumnIndexOrThrow(_cursor, "useDays");
      final int _cursorIndexOfUnLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unLockStatus");
      final int _cursorIndexOfWeekUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "weekUnlockTime");
      final int _cursorIndexOfMonthUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monthUnlockTime");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // Pre-sized to the cursor's row count.
      final List<HbTrendMain> _result = new ArrayList<HbTrendMain>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HbTrendMain _item_1;
        _item_1 = new HbTrendMain();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.userId = _cursor.getString(_cursorIndexOfUserId);
        _item_1.trendType = _cursor.getInt(_cursorIndexOfTrendType);
        _item_1.avgValue = _cursor.getString(_cursorIndexOfAvgValue);
        _item_1.currentValue = _cursor.getString(_cursorIndexOfCurrentValue);
        _item_1.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _item_1.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item_1.useDays = _cursor.getInt(_cursorIndexOfUseDays);
        _item_1.unLockStatus = _cursor.getInt(_cursorIndexOfUnLockStatus);
        _item_1.weekUnlockTime = _cursor.getString(_cursorIndexOfWeekUnlockTime);
        _item_1.monthUnlockTime = _cursor.getString(_cursorIndexOfMonthUnlockTime);
        _item_1.hasRead = _cursor.getInt(_cursorIndexOfHasRead);
        _item_1.isUpload = _cursor.getInt(_cursorIndexOfIsUpload);
        _result.add(_item_1);
      }
      // An empty list, not null, when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs every update in one transaction. database.setTransactionSuccessful() marks it successful, and database.endTransaction() always ends
   * it, so if any item throws, none of the changes are kept.
   */
  public void update(HbTrendMain... items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfHbTrendMain.handleMultiple(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

    @Override
    public void insert(HbTrendMain... items) {
        // Same pattern as update: the assertion comes before the transaction begins.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            __insertionAdapterOfHbTrendMain.insert(items);
            // Reached only after every item is inserted. Otherwise endTransaction rolls back the
            // whole batch and the exception reaches the caller.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads every row the query selects into HbTrendMain objects; the query is released afterwards.
     */
    private List<HbTrendMain> query(RoomSQLiteQuery _statement) {
        database.assertNotSuspendingTransaction();
        // The caller must already have bound every argument, and the statement is released here,
        // so it must not be used after this returns.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_userId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _index_trendType = CursorUtil.getColumnIndexOrThrow(_cursor, "trendType");
            final int _index_avgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "avgValue");
            final int _index_currentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
            final int _index_startTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _index_updateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _index_useDays = CursorUtil.getColumnIndexOrThrow(_cursor, "useDays");
            final int _index_unLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unLockStatus");
            final int _index_weekUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "weekUnlockTime");
            final int _index_monthUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monthUnlockTime");
            final int _index_hasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
            final int _index_isUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final List<HbTrendMain> _result = new ArrayList<HbTrendMain>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbTrendMain _item = new HbTrendMain();
                // NULL stays null instead of being read as a number, as in the other readers.
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.userId = _cursor.getString(_index_userId);
                _item.trendType = _cursor.getInt(_index_trendType);
                _item.avgValue = _cursor.getString(_index_avgValue);
                _item.currentValue = _cursor.getString(_index_currentValue);
                _item.startTime = _cursor.getString(_index_startTime);
                _item.updateTime = _cursor.getString(_index_updateTime);
                _item.useDays = _cursor.getInt(_index_useDays);
                _item.unLockStatus = _cursor.getInt(_index_unLockStatus);
                _item.weekUnlockTime = _cursor.getString(_index_weekUnlockTime);
                _item.monthUnlockTime = _cursor.getString(_index_monthUnlockTime);
                _item.hasRead = _cursor.getInt(_index_hasRead);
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
