/*
 * Stores and reads HbGpsItem rows, each made of an id, a tid string and a gpsItems blob, through a
 * RoomDatabase. Inserts use one insertion adapter. Deleting a single tid reuses one shared
 * statement, while deleting many tids compiles a new statement sized to the list. Every write runs
 * in its own transaction, and getByTid maps at most one row back into an object.
 */
package app.db.dao;

import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.hb.devices.po.training.HbGpsItem;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GpsItemDaoImpl implements GpsItemDao {
  public final RoomDatabase database;

  /**
   * Binds id, tid and gpsItems in the order of its column list; null fields become SQL NULL.
   */
  public final EntityInsertionAdapter<HbGpsItem> __insertionAdapterOfHbGpsItem;

  /**
   * A single compiled statement that each deleteByTid call borrows and returns.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTid;

  public GpsItemDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfHbGpsItem = new EntityInsertionAdapter<HbGpsItem>(database) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation throws, and insert then rolls back every item
        // passed in the same call.
        return "INSERT OR ABORT INTO `HbGpsItem` (`id`,`tid`,`gpsItems`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HbGpsItem value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.tid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.tid);
        }
        if (value.gpsItems == null) {
          stmt.bindNull(3);
        } else {
          // The byte array is stored as a blob and read back by getBlob in getByTid.
          stmt.bindBlob(3, value.gpsItems);
        }
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteByTid = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from HbGpsItem where tid = ? ";
        return _query;
      }
    };
  }

  /**
   * All items passed in one call are inserted in a single transaction.
   */
  public void insert(HbGpsItem... gpsItems) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfHbGpsItem.insert(gpsItems);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public void deleteByTid(String tid) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTid.acquire();
    // A null tid binds NULL, and tid = NULL matches no row, so nothing is deleted.
    if (tid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, tid);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released in the finally block so the shared statement is returned even when the delete
      // throws.
      __preparedStmtOfDeleteByTid.release(_stmt);
    }
  }

  /**
   * Builds one placeholder for each list element. For example, ["a", "b", "c"] gives "delete from
   * HbGpsItem where tid in (?,?,?) " with the values bound at positions 1 to 3. A null list throws
   * at tids.size().
   */
  public void deleteByTids(List<String> tids) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("delete from HbGpsItem where tid in (");
    StringUtil.appendPlaceholders(_stringBuilder, tids.size());
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The placeholder count changes from call to call, so this statement is compiled fresh each
    // time rather than taken from a shared holder.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : tids) {
      // A null element is bound as NULL, which matches no row in the IN list.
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

  public HbGpsItem getByTid(String tid) {
    final String _sql = "select * from HbGpsItem where tid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tid);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfGpsItems = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsItems");
      final HbGpsItem _result;
      // Only the first row is read if several share the tid. The method returns null when none
      // matches.
      if (_cursor.moveToFirst()) {
        _result = new HbGpsItem();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.tid = _cursor.getString(_cursorIndexOfTid);
        _result.gpsItems = _cursor.getBlob(_cursorIndexOfGpsItems);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
