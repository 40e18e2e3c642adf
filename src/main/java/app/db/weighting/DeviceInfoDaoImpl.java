package app.db.weighting;

import android.database.Cursor;

import d.a0.a.f.FrameworkSQLiteStatement;
import d.y.EntityDeletionOrUpdateAdapter;
import d.y.EntityInsertionAdapter;
import d.y.RoomDatabase;
import d.y.RoomSQLiteQuery;
import d.y.SharedSQLiteStatement;
import d.y.n.DBUtil;

import app.model.DeviceRecord;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-style DAO for DeviceInfoEntity, which holds scale device bindings keyed by uId and d_mac.
 */
public final class DeviceInfoDaoImpl implements ScaleDeviceDaoBase {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<DeviceRecord> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<DeviceRecord> updateAdapter;

  public final SharedSQLiteStatement unbindOtherDevicesStatement;

  public final SharedSQLiteStatement bindDeviceStatement;

  public final SharedSQLiteStatement deleteStatement;

  public final SharedSQLiteStatement updateDateStatement;

  public DeviceInfoDaoImpl(RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<DeviceRecord>(database) {
      @Override
      public String b() {
        // ABORT makes a conflicting insert fail the transaction instead of overwriting the
        // existing row.
        return "INSERT OR ABORT INTO `DeviceInfoEntity` (`id`,`d_name`,`d_type`,`d_mac`,`uId`,`date`,`status`,`deviceId`,`firmwareVersion`,`isCurrentBind`,`isUpLoad`,`deviceIdComm`,`firmwareVersionComm`,`hardwareVersionComm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(FrameworkSQLiteStatement statement, DeviceRecord deviceRecord) {
        if (deviceRecord.id == null) {
          statement.a.bindNull(1);
        } else {
          statement.a.bindLong(1, deviceRecord.id);
        }
        if (deviceRecord.d_name == null) {
          statement.a.bindNull(2);
        } else {
          statement.a.bindString(2, deviceRecord.d_name);
        }
        if (deviceRecord.d_type == null) {
          statement.a.bindNull(3);
        } else {
          statement.a.bindString(3, deviceRecord.d_type);
        }
        if (deviceRecord.d_mac == null) {
          statement.a.bindNull(4);
        } else {
          statement.a.bindString(4, deviceRecord.d_mac);
        }
        if (deviceRecord.uId == null) {
          statement.a.bindNull(5);
        } else {
          statement.a.bindString(5, deviceRecord.uId);
        }
        if (deviceRecord.date == null) {
          statement.a.bindNull(6);
        } else {
          statement.a.bindString(6, deviceRecord.date);
        }
        // These int columns are always bound as values and never as NULL. Only the object fields
        // are checked for null.
        statement.a.bindLong(7, deviceRecord.status);
        statement.a.bindLong(8, deviceRecord.deviceId);
        statement.a.bindLong(9, deviceRecord.firmwareVersion);
        statement.a.bindLong(10, deviceRecord.isCurrentBind);
        statement.a.bindLong(11, deviceRecord.isUpLoad);
        if (deviceRecord.deviceIdComm == null) {
          statement.a.bindNull(12);
        } else {
          statement.a.bindString(12, deviceRecord.deviceIdComm);
        }
        if (deviceRecord.firmwareVersionComm == null) {
          statement.a.bindNull(13);
        } else {
          statement.a.bindString(13, deviceRecord.firmwareVersionComm);
        }
        if (deviceRecord.hardwareVersionComm == null) {
          statement.a.bindNull(14);
        } else {
          statement.a.bindString(14, deviceRecord.hardwareVersionComm);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DeviceRecord>(database) {
      @Override
      public String b() {
        // The 15th placeholder is the WHERE id, which is bound again from the same id as the
        // first.
        return "UPDATE OR ABORT `DeviceInfoEntity` SET `id` = ?,`d_name` = ?,`d_type` = ?,`d_mac` = ?,`uId` = ?,`date` = ?,`status` = ?,`deviceId` = ?,`firmwareVersion` = ?,`isCurrentBind` = ?,`isUpLoad` = ?,`deviceIdComm` = ?,`firmwareVersionComm` = ?,`hardwareVersionComm` = ? WHERE `id` = ?";
      }

      @Override
      public void d(FrameworkSQLiteStatement statement, DeviceRecord deviceRecord) {
        if (deviceRecord.id == null) {
          statement.a.bindNull(1);
        } else {
          statement.a.bindLong(1, deviceRecord.id);
        }
        if (deviceRecord.d_name == null) {
          statement.a.bindNull(2);
        } else {
          statement.a.bindString(2, deviceRecord.d_name);
        }
        if (deviceRecord.d_type == null) {
          statement.a.bindNull(3);
        } else {
          statement.a.bindString(3, deviceRecord.d_type);
        }
        if (deviceRecord.d_mac == null) {
          statement.a.bindNull(4);
        } else {
          statement.a.bindString(4, deviceRecord.d_mac);
        }
        if (deviceRecord.uId == null) {
          statement.a.bindNull(5);
        } else {
          statement.a.bindString(5, deviceRecord.uId);
        }
        if (deviceRecord.date == null) {
          statement.a.bindNull(6);
        } else {
          statement.a.bindString(6, deviceRecord.date);
        }
        statement.a.bindLong(7, deviceRecord.status);
        statement.a.bindLong(8, deviceRecord.deviceId);
        statement.a.bindLong(9, deviceRecord.firmwareVersion);
        statement.a.bindLong(10, deviceRecord.isCurrentBind);
        statement.a.bindLong(11, deviceRecord.isUpLoad);
        if (deviceRecord.deviceIdComm == null) {
          statement.a.bindNull(12);
        } else {
          statement.a.bindString(12, deviceRecord.deviceIdComm);
        }
        if (deviceRecord.firmwareVersionComm == null) {
          statement.a.bindNull(13);
        } else {
          statement.a.bindString(13, deviceRecord.firmwareVersionComm);
        }
        if (deviceRecord.hardwareVersionComm == null) {
          statement.a.bindNull(14);
        } else {
          statement.a.bindString(14, deviceRecord.hardwareVersionComm);
        }
        // A null id binds NULL to the WHERE clause, which updates no row.
        if (deviceRecord.id == null) {
          statement.a.bindNull(15);
        } else {
          statement.a.bindLong(15, deviceRecord.id);
        }
      }
    };
    this.unbindOtherDevicesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String b() {
        // Every other device of the user, meaning rows whose mac differs, gets status 7002 and
        // loses the current-bind flag.
        return "update DeviceInfoEntity set status = 7002, isCurrentBind = 0  where uId = ? and d_mac != ?";
      }
    };
    this.bindDeviceStatement = new SharedSQLiteStatement(database) {
      @Override
      public String b() {
        // Sets the caller's status on the matching user and mac row and marks it as the current
        // binding.
        return "update DeviceInfoEntity set status = ?, isCurrentBind = 1 where uId = ? and d_mac = ?";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String b() {
        // Deletes the row for one user and mac pair.
        return "delete from DeviceInfoEntity where uId = ? and d_mac = ? ";
      }
    };
    new AtomicBoolean(false);
    this.updateDateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String b() {
        // Updates only the date of the row for one user and mac pair.
        return "update DeviceInfoEntity set date = ? where uId = ? and d_mac = ?";
      }
    };
  }

  /**
   * Despite its name, this executes unbindOtherDevicesStatement. It changes the status and bind
   * flag of the user's rows for every other mac and deletes nothing.
   */
  public void deleteByUidAndMac(String uid, String mac) {
    this.db.b();
    FrameworkSQLiteStatement statement = this.unbindOtherDevicesStatement.a();
    // A null uid or mac binds NULL. Comparisons against NULL are never true, so no row changes.
    if (uid == null) {
      statement.a.bindNull(1);
    } else {
      statement.a.bindString(1, uid);
    }
    if (mac == null) {
      statement.a.bindNull(2);
    } else {
      statement.a.bindString(2, mac);
    }
    // The statement runs in a transaction. h always ends it and rolls back if m was not reached.
    this.db.c();
    try {
      statement.d();
      this.db.m();
      return;
    } finally {
      this.db.h();
      SharedSQLiteStatement sharedSQLiteStatement = this.unbindOtherDevicesStatement;
      // The in-use flag is cleared only for the cached statement instance.
      if (statement == sharedSQLiteStatement.c)
        sharedSQLiteStatement.a.set(false);
    }
  }

  /**
   * When several rows match, the one with the latest date string is returned, since rows are
   * sorted by date descending. Returns null when none match.
   */
  public DeviceRecord findByUidAndMac(String uid, String mac) {
    DeviceRecord record;
    RoomSQLiteQuery SQLiteParamValue = RoomSQLiteQuery.e("select * from DeviceInfoEntity where uId = ? and d_mac = ? order by date DESC ", 2);
    if (uid == null) {
      SQLiteParamValue.j(1);
    } else {
      SQLiteParamValue.k(1, uid);
    }
    if (mac == null) {
      SQLiteParamValue.j(2);
    } else {
      SQLiteParamValue.k(2, mac);
    }
    this.db.b();
    Cursor cursor = DBUtil.b(this.db, SQLiteParamValue, false, null);
    try {
      int idIndex = d.n.p.a.a.Z(cursor, "id");
      int nameIndex = d.n.p.a.a.Z(cursor, "d_name");
      int typeIndex = d.n.p.a.a.Z(cursor, "d_type");
      int macIndex = d.n.p.a.a.Z(cursor, "d_mac");
      int uidIndex = d.n.p.a.a.Z(cursor, "uId");
      int dateIndex = d.n.p.a.a.Z(cursor, "date");
      int statusIndex = d.n.p.a.a.Z(cursor, "status");
      int deviceIdIndex = d.n.p.a.a.Z(cursor, "deviceId");
      int firmwareVersionIndex = d.n.p.a.a.Z(cursor, "firmwareVersion");
      int isCurrentBindIndex = d.n.p.a.a.Z(cursor, "isCurrentBind");
      int isUpLoadIndex = d.n.p.a.a.Z(cursor, "isUpLoad");
      int deviceIdCommIndex = d.n.p.a.a.Z(cursor, "deviceIdComm");
      int firmwareVersionCommIndex = d.n.p.a.a.Z(cursor, "firmwareVersionComm");
      int hardwareVersionCommIndex = d.n.p.a.a.Z(cursor, "hardwareVersionComm");
      if (cursor.moveToFirst()) {
        record = new DeviceRecord();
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
      cursor.close();
      SQLiteParamValue.release();
    }
  }

  /**
   * All records are updated in one transaction, matched by id. A failure rolls back the whole
   * batch.
   */
  public void updateAll(DeviceRecord... records) {
    this.db.b();
    this.db.c();
    try {
      this.updateAdapter.g(records);
      this.db.m();
      return;
    } finally {
      this.db.h();
    }
  }


}
