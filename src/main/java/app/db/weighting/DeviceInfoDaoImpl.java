/*
 * Room-backed DAO for DeviceInfoEntity rows. It maps each DeviceRecord field to one of the table's
 * 14 columns for inserts and id-keyed updates, reads the newest row for a user and MAC pair, and
 * runs single-statement updates filtered by uId and d_mac. Every write runs inside a database
 * transaction after asserting that no suspending transaction is open. The one read goes through
 * DBUtil.query, and its finally block closes the cursor and returns the pooled query. Shared
 * statements are acquired before binding and released after the transaction ends, so the pool can
 * hand them out again.
 */
package app.db.weighting;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import app.model.DeviceRecord;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceInfoDaoImpl implements ScaleDeviceDaoBase {
  /**
   * Database that every query and transaction here runs against; RenameScaleDbAction also reads
   * this public field directly to run its own select.
   */
  public final RoomDatabase database;

  /**
   * Uses INSERT OR ABORT, so a constraint conflict such as a duplicate key throws, and inside
   * insertAll the whole batch rolls back.
   */
  public final EntityInsertionAdapter<DeviceRecord> insertionAdapter;

  /**
   * Updates the row whose id matches; a record with a null id binds NULL to the WHERE clause and
   * changes nothing, because NULL never compares equal.
   */
  public final EntityDeletionOrUpdateAdapter<DeviceRecord> updateAdapter;

  /**
   * Sets status to 7002 and isCurrentBind to 0 on every row of the given uId whose d_mac differs
   * from the given MAC.
   */
  public final SharedSQLiteStatement unbindOtherDevicesStatement;

  /**
   * Sets the given status and isCurrentBind = 1 on the rows for one uId and MAC pair.
   */
  public final SharedSQLiteStatement bindDeviceStatement;

  /**
   * Removes the rows for one uId and MAC pair.
   */
  public final SharedSQLiteStatement deleteStatement;

  /**
   * Overwrites date on the rows for one uId and MAC pair.
   */
  public final SharedSQLiteStatement updateDateStatement;

  public DeviceInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    // Each adapter only supplies its SQL and how a record binds to it; the Room base class
    // compiles the statement and reuses it across calls.
    this.insertionAdapter = new EntityInsertionAdapter<DeviceRecord>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `DeviceInfoEntity` (`id`,`d_name`,`d_type`,`d_mac`,`uId`,`date`,`status`,`deviceId`,`firmwareVersion`,`isCurrentBind`,`isUpLoad`,`deviceIdComm`,`firmwareVersionComm`,`hardwareVersionComm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeviceRecord deviceRecord) {
        // Placeholders are 1-based and follow the column list in createQuery: id is 1, d_name 2,
        // and so on up to hardwareVersionComm at 14. Reordering either side shifts values into the
        // wrong columns. Nullable fields bind NULL explicitly.
        if (deviceRecord.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, deviceRecord.id);
        }
        if (deviceRecord.d_name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, deviceRecord.d_name);
        }
        if (deviceRecord.d_type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, deviceRecord.d_type);
        }
        if (deviceRecord.d_mac == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, deviceRecord.d_mac);
        }
        if (deviceRecord.uId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, deviceRecord.uId);
        }
        if (deviceRecord.date == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, deviceRecord.date);
        }
        // These five fields bind as numbers with no null case, so every inserted row stores a
        // value for them.
        statement.bindLong(7, deviceRecord.status);
        statement.bindLong(8, deviceRecord.deviceId);
        statement.bindLong(9, deviceRecord.firmwareVersion);
        statement.bindLong(10, deviceRecord.isCurrentBind);
        statement.bindLong(11, deviceRecord.isUpLoad);
        if (deviceRecord.deviceIdComm == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, deviceRecord.deviceIdComm);
        }
        if (deviceRecord.firmwareVersionComm == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, deviceRecord.firmwareVersionComm);
        }
        if (deviceRecord.hardwareVersionComm == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, deviceRecord.hardwareVersionComm);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DeviceRecord>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DeviceInfoEntity` SET `id` = ?,`d_name` = ?,`d_type` = ?,`d_mac` = ?,`uId` = ?,`date` = ?,`status` = ?,`deviceId` = ?,`firmwareVersion` = ?,`isCurrentBind` = ?,`isUpLoad` = ?,`deviceIdComm` = ?,`firmwareVersionComm` = ?,`hardwareVersionComm` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeviceRecord deviceRecord) {
        if (deviceRecord.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, deviceRecord.id);
        }
        if (deviceRecord.d_name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, deviceRecord.d_name);
        }
        if (deviceRecord.d_type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, deviceRecord.d_type);
        }
        if (deviceRecord.d_mac == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, deviceRecord.d_mac);
        }
        if (deviceRecord.uId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, deviceRecord.uId);
        }
        if (deviceRecord.date == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, deviceRecord.date);
        }
        statement.bindLong(7, deviceRecord.status);
        statement.bindLong(8, deviceRecord.deviceId);
        statement.bindLong(9, deviceRecord.firmwareVersion);
        statement.bindLong(10, deviceRecord.isCurrentBind);
        statement.bindLong(11, deviceRecord.isUpLoad);
        if (deviceRecord.deviceIdComm == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, deviceRecord.deviceIdComm);
        }
        if (deviceRecord.firmwareVersionComm == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, deviceRecord.firmwareVersionComm);
        }
        if (deviceRecord.hardwareVersionComm == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, deviceRecord.hardwareVersionComm);
        }
        // Slot 15 is the WHERE id = ? key, bound from the same id as slot 1, so the matched row
        // keeps its id and only its other columns change.
        if (deviceRecord.id == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, deviceRecord.id);
        }
      }
    };
    this.unbindOtherDevicesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "update DeviceInfoEntity set status = 7002, isCurrentBind = 0  where uId = ? and d_mac != ?";
      }
    };
    this.bindDeviceStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "update DeviceInfoEntity set status = ?, isCurrentBind = 1 where uId = ? and d_mac = ?";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "delete from DeviceInfoEntity where uId = ? and d_mac = ? ";
      }
    };
    new AtomicBoolean(false);
    this.updateDateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "update DeviceInfoEntity set date = ? where uId = ? and d_mac = ?";
      }
    };
  }

  public void deleteByUidAndMac(String uid, String mac) {
    // Throws if this thread is inside a Room suspending transaction; the same guard opens every
    // method here.
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = this.unbindOtherDevicesStatement.acquire();
    // A null uid or mac binds NULL, and no = or != comparison with NULL is true, so the update
    // then touches no rows.
    if (uid == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, uid);
    }
    if (mac == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, mac);
    }
    // If execution throws, endTransaction rolls back because setTransactionSuccessful was not
    // reached; release then returns the statement to the shared pool either way.
    this.database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
      this.unbindOtherDevicesStatement.release(statement);
    }
  }

  public DeviceRecord findByUidAndMac(String uid, String mac) {
    DeviceRecord record;
    // Newest first by date, which is stored as text and so compared as strings; the latest only
    // sorts first when dates use a sortable text form such as yyyy-MM-dd HH:mm:ss.
    RoomSQLiteQuery SQLiteParamValue = RoomSQLiteQuery.acquire("select * from DeviceInfoEntity where uId = ? and d_mac = ? order by date DESC ", 2);
    if (uid == null) {
      SQLiteParamValue.bindNull(1);
    } else {
      SQLiteParamValue.bindString(1, uid);
    }
    if (mac == null) {
      SQLiteParamValue.bindNull(2);
    } else {
      SQLiteParamValue.bindString(2, mac);
    }
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, SQLiteParamValue, false, null);
    try {
      // Column positions are looked up by name once, before the row is read; a missing column
      // throws IllegalArgumentException.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
      int macIndex = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
      int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uId");
      int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
      int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
      int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
      int firmwareVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmwareVersion");
      int isCurrentBindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCurrentBind");
      int isUpLoadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpLoad");
      int deviceIdCommIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceIdComm");
      int firmwareVersionCommIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmwareVersionComm");
      int hardwareVersionCommIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hardwareVersionComm");
      // Only the first row is read, so other rows for the same user and MAC are ignored; an empty
      // result returns null.
      if (cursor.moveToFirst()) {
        record = new DeviceRecord();
        // id is read through isNull so that a NULL column stays null instead of becoming 0 from
        // getLong.
        if (cursor.isNull(idIndex)) {
          record.id = null;
        } else {
          record.id = cursor.getLong(idIndex);
        }
        record.d_name = cursor.getString(nameIndex);
        record.d_type = cursor.getString(typeIndex);
        record.d_mac = cursor.getString(macIndex);
        record.uId = cursor.getString(uidIndex);
        record.date = cursor.getString(dateIndex);
        record.status = cursor.getInt(statusIndex);
        record.deviceId = cursor.getInt(deviceIdIndex);
        record.firmwareVersion = cursor.getInt(firmwareVersionIndex);
        record.isCurrentBind = cursor.getInt(isCurrentBindIndex);
        record.isUpLoad = cursor.getInt(isUpLoadIndex);
        record.deviceIdComm = cursor.getString(deviceIdCommIndex);
        record.firmwareVersionComm = cursor.getString(firmwareVersionCommIndex);
        record.hardwareVersionComm = cursor.getString(hardwareVersionCommIndex);
      } else {
        record = null;
      }
      return record;
    } finally {
      // Runs even when mapping throws, so the cursor is always closed and the query returned to
      // Room's pool.
      cursor.close();
      SQLiteParamValue.release();
    }
  }

  public void updateAll(DeviceRecord... records) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple runs the update once per record, and its total affected-row count is
      // dropped; an empty array commits an empty transaction.
      this.updateAdapter.handleMultiple(records);
      this.database.setTransactionSuccessful();
      return;
    } finally {
      this.database.endTransaction();
    }
  }

    @Override
    public void insertAll(DeviceRecord... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All items are inserted in one transaction; generated row ids are not returned to the
            // records.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateDate(String uId, String mac, String date) {
        final String _sql = "update DeviceInfoEntity set date = ? where uId = ? and d_mac = ?";
        database.assertNotSuspendingTransaction();
        // Placeholders bind in SQL order (date at 1, uId at 2, mac at 3), with _argIndex advancing
        // after each bind.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (date == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, date);
        }
        _argIndex++;
        if (uId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uId);
        }
        _argIndex++;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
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
    public void updateStatus(int status, String uId, String mac) {
        final String _sql = "update DeviceInfoEntity set status = ? where uId = ? and d_mac = ?";
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // status is an int, so it binds as a long with no null case; a null uId or mac makes the
        // WHERE clause match nothing.
        _stmt.bindLong(_argIndex, status);
        _argIndex++;
        if (uId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uId);
        }
        _argIndex++;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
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
}
