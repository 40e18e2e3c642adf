package app.db.dao;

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
public final class HbTrainDownLoadDao implements app.db.dao.DownLoadDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<com.hb.devices.po.training.HbTrainDownLoad> __insertionAdapterOfHbTrainDownLoad;

  public final EntityDeletionOrUpdateAdapter<com.hb.devices.po.training.HbTrainDownLoad> __updateAdapterOfHbTrainDownLoad;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByTId;

  public HbTrainDownLoadDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHbTrainDownLoad = new EntityInsertionAdapter<com.hb.devices.po.training.HbTrainDownLoad>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate id fail the insert instead of replacing the row.
        return "INSERT OR ABORT INTO `HbTrainDownLoad` (`id`,`tId`,`isUpLoad`,`isDownLoadMain`,`isDownLoadItem`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          com.hb.devices.po.training.HbTrainDownLoad value) {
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
      }
    };
    this.__updateAdapterOfHbTrainDownLoad = new EntityDeletionOrUpdateAdapter<com.hb.devices.po.training.HbTrainDownLoad>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as both SET value and WHERE key; a null id updates no row.
        return "UPDATE OR ABORT `HbTrainDownLoad` SET `id` = ?,`tId` = ?,`isUpLoad` = ?,`isDownLoadMain` = ?,`isDownLoadItem` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          com.hb.devices.po.training.HbTrainDownLoad value) {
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
    this.__preparedStmtOfDeleteByTId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from HbTrainDownLoad where tId = ? ";
        return _query;
      }
    };
  }

  /**
   * A null trainId binds NULL, which "tId = ?" never matches, so nothing is deleted.
   */
  public void deleteByTId(final String trainId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTId.acquire();
    int _argIndex = 1;
    if (trainId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trainId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marks success so the end call commits; the statement goes back for reuse only after that.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTId.release(_stmt);
    }
  }

  /**
   * Returns null when no row has this tId; a null tId always gives null. Only the first match is
   * read.
   */
  public HbTrainDownLoad getByTId(final String tId) {
    final String _sql = "select * from HbTrainDownLoad where tId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
      final int _cursorIndexOfIsUpLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoad");
      final int _cursorIndexOfIsDownLoadMain = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownLoadMain");
      final int _cursorIndexOfIsDownLoadItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownLoadItem");
      final HbTrainDownLoad _result;
      if(_cursor.moveToFirst()) {
        _result = new HbTrainDownLoad();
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
      _cursor.close();
      _statement.release();
    }
  }
}
