/*
 * Room-backed DAO for HbWeightDownLoad rows, each holding a wId and three int flags. It inserts
 * and updates WeightRecordFlags objects by id, deletes by wId, and reads one row by wId or a page
 * of rows by isUpLoad value. It counts rows per isUpLoad value and sets isUpLoad to 1 for a list
 * of wIds in one statement. Writes run inside a transaction after the suspending-transaction
 * guard; reads close their cursor and release the pooled query in finally.
 */
package app.db.weighting;

import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import app.model.weight.WeightRecordFlags;

import java.util.ArrayList;
import java.util.List;

public final class WeightDownloadDaoImpl implements WeightDownloadDaoBase {
  public final RoomDatabase database;

  /**
   * Binds the five columns in list order; the three flag ints bind with no null case.
   */
  public final EntityInsertionAdapter<WeightRecordFlags> insertionAdapter;

  /**
   * Slot 6 repeats id as the WHERE key, so a record with a null id updates no row.
   */
  public final EntityDeletionOrUpdateAdapter<WeightRecordFlags> updateAdapter;

  /**
   * Pooled shared statement, acquired and released around each deleteByWId call.
   */
  public final SharedSQLiteStatement deleteByWIdStatement;

  public WeightDownloadDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<WeightRecordFlags>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `HbWeightDownLoad` (`id`,`wId`,`isUpLoad`,`isDownLoadMain`,`isDownLoadItem`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WeightRecordFlags weightMainRecord) {
        if (weightMainRecord.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, weightMainRecord.id);
        }
        if (weightMainRecord.wId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, weightMainRecord.wId);
        }
        statement.bindLong(3, weightMainRecord.isUpLoad);
        statement.bindLong(4, weightMainRecord.isDownLoadMain);
        statement.bindLong(5, weightMainRecord.isDownLoadItem);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WeightRecordFlags>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `HbWeightDownLoad` SET `id` = ?,`wId` = ?,`isUpLoad` = ?,`isDownLoadMain` = ?,`isDownLoadItem` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WeightRecordFlags weightMainRecord) {
        if (weightMainRecord.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, weightMainRecord.id);
        }
        if (weightMainRecord.wId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, weightMainRecord.wId);
        }
        statement.bindLong(3, weightMainRecord.isUpLoad);
        statement.bindLong(4, weightMainRecord.isDownLoadMain);
        statement.bindLong(5, weightMainRecord.isDownLoadItem);
        if (weightMainRecord.id == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, weightMainRecord.id);
        }
      }
    };
    this.deleteByWIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "delete from HbWeightDownLoad where wId = ? ";
      }
    };
  }

  public int countByUpLoad(int upLoad) {
    // count(1) always yields exactly one row, so the moveToFirst fallback of 0 only covers an
    // empty cursor; with three rows at isUpLoad 0, countByUpLoad(0) returns 3.
    RoomSQLiteQuery SQLiteParamValue = RoomSQLiteQuery.acquire("select count(1) from HbWeightDownLoad where isUpLoad = ? ", 1);
    SQLiteParamValue.bindLong(1, upLoad);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, SQLiteParamValue, false, null);
    try {
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    } finally {
      cursor.close();
      SQLiteParamValue.release();
    }
  }

  public void deleteByWId(String wId) {
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = this.deleteByWIdStatement.acquire();
    // A null wId binds NULL, which equals no stored wId, so nothing is deleted.
    if (wId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, wId);
    }
    this.database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
      this.deleteByWIdStatement.release(statement);
    }
  }

  public WeightRecordFlags findByWId(String wId) {
    RoomSQLiteQuery SQLiteParamValue = RoomSQLiteQuery.acquire("select * from HbWeightDownLoad where wId = ?", 1);
    if (wId == null) {
      SQLiteParamValue.bindNull(1);
    } else {
      SQLiteParamValue.bindString(1, wId);
    }
    this.database.assertNotSuspendingTransaction();
    WeightRecordFlags weightMainRecord = null;
    Cursor cursor = DBUtil.query(this.database, SQLiteParamValue, false, null);
    try {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int wIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wId");
      int isUpLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpLoad");
      int isDownLoadMainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDownLoadMain");
      int isDownLoadItemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDownLoadItem");
      // Only the first matching row is read; if several rows share a wId the rest are ignored, and
      // no match returns null.
      if (cursor.moveToFirst()) {
        weightMainRecord = new WeightRecordFlags();
        if (cursor.isNull(idIndex)) {
          weightMainRecord.id = null;
        } else {
          weightMainRecord.id = cursor.getLong(idIndex);
        }
        weightMainRecord.wId = cursor.getString(wIdIndex);
        weightMainRecord.isUpLoad = cursor.getInt(isUpLoadIndex);
        weightMainRecord.isDownLoadMain = cursor.getInt(isDownLoadMainIndex);
        weightMainRecord.isDownLoadItem = cursor.getInt(isDownLoadItemIndex);
      }
    } finally {
      cursor.close();
      SQLiteParamValue.release();
    }
    return weightMainRecord;
  }

  public List<WeightRecordFlags> findByUpLoadPage(int upLoad, int offset, int size) {
    // Slots follow SQL order, not parameter order: size fills limit at 2 and offset fills offset
    // at 3. For offset 20 and size 10, matches 21 to 30 come back, in whatever order SQLite scans
    // them since there is no ORDER BY.
    RoomSQLiteQuery SQLiteParamValue = RoomSQLiteQuery.acquire("select * from HbWeightDownLoad where isUpLoad = ? limit ? offset ? ", 3);
    SQLiteParamValue.bindLong(1, upLoad);
    SQLiteParamValue.bindLong(2, size);
    SQLiteParamValue.bindLong(3, offset);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, SQLiteParamValue, false, null);
    ArrayList<WeightRecordFlags> arrayList;
    try {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int wIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wId");
      int isUpLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpLoad");
      int isDownLoadMainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDownLoadMain");
      int isDownLoadItemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDownLoadItem");
      // getCount sizes the list up front; moveToNext starts before the first row, so each row is
      // visited once and no rows yields an empty list.
      arrayList = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        WeightRecordFlags weightMainRecord = new WeightRecordFlags();
        if (cursor.isNull(idIndex)) {
          weightMainRecord.id = null;
        } else {
          weightMainRecord.id = cursor.getLong(idIndex);
        }
        weightMainRecord.wId = cursor.getString(wIdIndex);
        weightMainRecord.isUpLoad = cursor.getInt(isUpLoadIndex);
        weightMainRecord.isDownLoadMain = cursor.getInt(isDownLoadMainIndex);
        weightMainRecord.isDownLoadItem = cursor.getInt(isDownLoadItemIndex);
        arrayList.add(weightMainRecord);
      }
    } finally {
      cursor.close();
      SQLiteParamValue.release();
    }
    return arrayList;
  }

  public void insertAll(WeightRecordFlags... records) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All records go in one transaction; a conflict under OR ABORT throws and rolls back the
      // batch.
      this.insertionAdapter.insert(records);
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
    }
  }

  public void updateAll(WeightRecordFlags... records) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Each record is updated by id; the summed affected-row count is dropped.
      this.updateAdapter.handleMultiple(records);
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
    }
  }

    /**
     * Marks the given weight records uploaded.
     */
    @Override
    public void updateUpLoad(List<String> wIds) {
        // One placeholder per wId: for three ids the SQL ends with in (?,?,?), and the ids bind to
        // slots 1 to 3 in list order.
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("update HbWeightDownLoad set isUpLoad = 1 where wId in (");
        // A null list throws NullPointerException here, before any database work.
        StringUtil.appendPlaceholders(_sb, wIds.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : wIds) {
            if (_item == null) {
                // A null element binds NULL, which matches no row.
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The single statement runs in a transaction that rolls back if execution throws.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
