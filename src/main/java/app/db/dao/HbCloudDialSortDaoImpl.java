/*
 * Reads, inserts and deletes HbCloudDialSort rows in a Room database, keyed by the pair d_mac and
 * deviceType. The constructor builds an insert adapter, an update adapter and a shared delete
 * statement once. insertSort and deleteSort wrap their write in a transaction, so an error rolls
 * it back. findSort binds both keys into a pooled query, maps the first row by column name, then
 * closes the cursor and releases the query.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hb.devices.po.dial.HbCloudDialSort;

public final class HbCloudDialSortDaoImpl implements HbCloudDialSortDao {
  public final RoomDatabase database;

  /**
   * Binds the five columns of one HbCloudDialSort in the order of its INSERT, and is used by
   * insertSort.
   */
  public final EntityInsertionAdapter<HbCloudDialSort> __insertionAdapterOfHbCloudDialSort;

  /**
   * Writes all five columns of the row chosen by id. The id is bound twice, once for SET and once
   * for WHERE.
   */
  public final EntityDeletionOrUpdateAdapter<HbCloudDialSort> __updateAdapterOfHbCloudDialSort;

  public final SharedSQLiteStatement __preparedStmtOfDeleteSort;

  public HbCloudDialSortDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfHbCloudDialSort = new EntityInsertionAdapter<HbCloudDialSort>(database) {
      @Override
      public String createQuery() {
        // A constraint conflict aborts the insert and throws, and insertSort then rolls its
        // transaction back.
        return "INSERT OR ABORT INTO `HbCloudDialSort` (`id`,`deviceType`,`d_mac`,`sort`,`isUpload`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HbCloudDialSort value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.deviceType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceType);
        }
        if (value.d_mac == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.d_mac);
        }
        if (value.sort == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sort);
        }
        // isUpload has no null branch, so it is always bound as a number.
        stmt.bindLong(5, value.isUpload);
      }
    };
    this.__updateAdapterOfHbCloudDialSort = new EntityDeletionOrUpdateAdapter<HbCloudDialSort>(database) {
      @Override
      public String createQuery() {
        // Placeholder 6 is the WHERE id. If id is null, that test is NULL and no row is updated.
        return "UPDATE OR ABORT `HbCloudDialSort` SET `id` = ?,`deviceType` = ?,`d_mac` = ?,`sort` = ?,`isUpload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HbCloudDialSort value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.deviceType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceType);
        }
        if (value.d_mac == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.d_mac);
        }
        if (value.sort == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sort);
        }
        stmt.bindLong(5, value.isUpload);
        // The same id is bound again as the sixth value, so the row keeps its id and is found by
        // it.
        if (value.id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteSort = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The placeholder order, d_mac then deviceType, matches the parameter order of deleteSort.
        final String _query = "delete  from HbCloudDialSort where d_mac = ? and deviceType =?";
        return _query;
      }
    };
  }

  @Override
  public void insertSort(HbCloudDialSort hbDial) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Writes a single row. If it throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the insert back.
      __insertionAdapterOfHbCloudDialSort.insert(hbDial);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteSort(String d_mac, String deviceType) {
    database.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block after the transaction ends, even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSort.acquire();
    int _argIndex = 1;
    if (d_mac == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, d_mac);
    }
    _argIndex = 2;
    if (deviceType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceType);
    }
    // A null d_mac or deviceType makes the equality test NULL for every row, so nothing is
    // deleted.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteSort.release(_stmt);
    }
  }

  @Override
  public HbCloudDialSort findSort(String d_mac, String deviceType) {
    final String _sql = "select * from HbCloudDialSort where d_mac= ? and deviceType = ? ";
    // Two arguments, d_mac then deviceType. The pooled query is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (d_mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, d_mac);
    }
    _argIndex = 2;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDMac = CursorUtil.getColumnIndexOrThrow(_cursor, "d_mac");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final HbCloudDialSort _result;
      // With no matching row, or with a null argument, the result is null. If several rows match,
      // only the first is read and their order is not fixed.
      if (_cursor.moveToFirst()) {
        _result = new HbCloudDialSort();
        final Long _tmpId;
        // id is nullable, so a NULL column stays null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.id = _tmpId;
        _result.deviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _result.d_mac = _cursor.getString(_cursorIndexOfDMac);
        _result.sort = _cursor.getString(_cursorIndexOfSort);
        _result.isUpload = _cursor.getInt(_cursorIndexOfIsUpload);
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
