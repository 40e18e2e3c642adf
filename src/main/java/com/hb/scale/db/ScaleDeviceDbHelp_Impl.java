/*
 * Room database implementation for four weighing-related tables: device info, weight download
 * flags, weighings and weighing items. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, validates and opens the schema, then hands it to the configured SQLite helper
 * factory. onOpen stores the live database and starts invalidation tracking, which watches the
 * same four tables listed in createInvalidationTracker. The three DAO getters lazily build one DAO
 * per database instance, each bound to this object.
 */
package com.hb.scale.db;

import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.content.Context;

import app.db.weighting.DeviceInfoDaoImpl;
import app.db.weighting.ScaleDaoMarker;
import app.db.weighting.ScaleDeviceDaoBase;
import app.db.weighting.WeightDownloadDaoBase;
import app.db.weighting.WeightDownloadDaoImpl;
import app.db.weighting.WeightingItemDaoImpl;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of ScaleDeviceDbHelp; every table name and column here must stay identical
 * across createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables.
 */
public final class ScaleDeviceDbHelp_Impl extends ScaleDeviceDbHelp {
  /**
   * Volatile so the unlocked null check in the getter sees a fully built DAO once another thread
   * has published it.
   */
  public volatile ScaleDeviceDaoBase deviceInfoDao;

  public volatile WeightDownloadDaoBase weightDownLoadDao;

  public volatile ScaleDaoMarker healthWeightingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 2; RoomOpenHelper compares this with the version
    // stored in the file to choose between create, migrate or destructive paths.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps this from failing on a file that already holds the table, and every
        // type and NOT NULL flag here must match the columns in onValidateSchema, or the next open
        // fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceInfoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `d_name` TEXT, `d_type` TEXT, `d_mac` TEXT, `uId` TEXT, `date` TEXT, `status` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, `firmwareVersion` INTEGER NOT NULL, `isCurrentBind` INTEGER NOT NULL, `isUpLoad` INTEGER NOT NULL, `deviceIdComm` TEXT, `firmwareVersionComm` TEXT, `hardwareVersionComm` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HbWeightDownLoad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `wId` TEXT, `isUpLoad` INTEGER NOT NULL, `isDownLoadMain` INTEGER NOT NULL, `isDownLoadItem` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HbHealthWeighting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `d_name` TEXT, `d_type` TEXT, `d_mac` TEXT, `weight` REAL NOT NULL, `uuid` TEXT, `date` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HbHealthWeightingItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `d_name` TEXT, `d_type` TEXT, `d_mac` TEXT, `weight` REAL NOT NULL, `wId` TEXT, `uid` TEXT, `date` TEXT, `assignDate` TEXT, `bmi` REAL NOT NULL, `resistivity` REAL NOT NULL, `pbf` REAL NOT NULL, `muscle` REAL NOT NULL, `basal_metabolism` REAL NOT NULL, `ffm` REAL NOT NULL, `water` REAL NOT NULL, `bone` REAL NOT NULL, `protein` REAL NOT NULL)");
        // Room's bookkeeping table, which RoomOpenHelper reads on later opens to check the stored
        // schema identity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string passed as the expected identity hash when the
        // RoomOpenHelper is built, so a file created by this code passes the identity check on its
        // next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '76dfe89c99e01c11e5839c4a63a25033')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same four tables that createAllTables makes, in the same order;
        // room_master_table is left for RoomOpenHelper to manage.
        _db.execSQL("DROP TABLE IF EXISTS `DeviceInfoEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `HbWeightDownLoad`");
        _db.execSQL("DROP TABLE IF EXISTS `HbHealthWeighting`");
        _db.execSQL("DROP TABLE IF EXISTS `HbHealthWeightingItem`");
        // Callbacks are told only after the drops, so a listener sees the emptied schema in
        // onDestructiveMigration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs once, when the file is first created, letting registered callbacks seed or inspect
        // the new tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database must be stored before the tracker starts, since
        // internalInitInvalidationTracker and later queries use it.
        mDatabase = _db;
        // Starts change tracking before user callbacks run, so writes made inside those callbacks
        // are already observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content sync triggers ahead of any migration; none of the four tables
        // here is created as an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each expected table layout with the one found in the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDeviceInfoEntity = new HashMap<String, TableInfo.Column>(14);
        // Column arguments are name, SQL type, not-null flag, primary-key position, default value
        // and origin; id is the only column with key position 1, and it is nullable because
        // AUTOINCREMENT supplies the value.
        _columnsDeviceInfoEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsDeviceInfoEntity.put("d_name", new TableInfo.Column("d_name", "TEXT", false, 0, null, 1));
        _columnsDeviceInfoEntity.put("d_type", new TableInfo.Column("d_type", "TEXT", false, 0, null, 1));
        _columnsDeviceInfoEntity.put("d_mac", new TableInfo.Column("d_mac", "TEXT", false, 0, null, 1));
        _columnsDeviceInfoEntity.put("uId", new TableInfo.Column("uId", "TEXT", false, 0, null, 1));
        _columnsDeviceInfoEntity.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsDeviceInfoEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsDeviceInfoEntity.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, 1));
        _columnsDeviceInfoEntity.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "INTEGER", true, 0, null, 1));
        _columnsDeviceInfoEntity.put("isCurrentBind", new TableInfo.Column("isCurrentBind", "INTEGER", true, 0, null, 1));
        _columnsDeviceInfoEntity.put("isUpLoad", new TableInfo.Column("isUpLoad", "INTEGER", true, 0, null, 1));
        _columnsDeviceInfoEntity.put("deviceIdComm", new TableInfo.Column("deviceIdComm", "TEXT", false, 0, null, 1));
        _columnsDeviceInfoEntity.put("firmwareVersionComm", new TableInfo.Column("firmwareVersionComm", "TEXT", false, 0, null, 1));
        _columnsDeviceInfoEntity.put("hardwareVersionComm", new TableInfo.Column("hardwareVersionComm", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so the live table must have none either for
        // equals to succeed.
        final HashSet _foreignKeysDeviceInfoEntity = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesDeviceInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceInfoEntity = new TableInfo("DeviceInfoEntity", _columnsDeviceInfoEntity, _foreignKeysDeviceInfoEntity, _indicesDeviceInfoEntity);
        // Reads the actual layout from the open file; if, for example, the installed table lacked
        // hardwareVersionComm, the read result would have 13 columns and the comparison below
        // would fail.
        final TableInfo _existingDeviceInfoEntity = TableInfo.read(_db, "DeviceInfoEntity");
        // Returns at the first mismatch, so later tables are not checked and the message names
        // only this table with its expected and found layouts.
        if (!_infoDeviceInfoEntity.equals(_existingDeviceInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceInfoEntity(com.hb.scale.po.DeviceInfoEntity).\n"
                  + " Expected:\n" + _infoDeviceInfoEntity + "\n"
                  + " Found:\n" + _existingDeviceInfoEntity);
        }
        // Initial capacity matches the five expected columns.
        final HashMap<String, TableInfo.Column> _columnsHbWeightDownLoad = new HashMap<String, TableInfo.Column>(5);
        _columnsHbWeightDownLoad.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsHbWeightDownLoad.put("wId", new TableInfo.Column("wId", "TEXT", false, 0, null, 1));
        _columnsHbWeightDownLoad.put("isUpLoad", new TableInfo.Column("isUpLoad", "INTEGER", true, 0, null, 1));
        _columnsHbWeightDownLoad.put("isDownLoadMain", new TableInfo.Column("isDownLoadMain", "INTEGER", true, 0, null, 1));
        _columnsHbWeightDownLoad.put("isDownLoadItem", new TableInfo.Column("isDownLoadItem", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHbWeightDownLoad = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesHbWeightDownLoad = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHbWeightDownLoad = new TableInfo("HbWeightDownLoad", _columnsHbWeightDownLoad, _foreignKeysHbWeightDownLoad, _indicesHbWeightDownLoad);
        final TableInfo _existingHbWeightDownLoad = TableInfo.read(_db, "HbWeightDownLoad");
        if (!_infoHbWeightDownLoad.equals(_existingHbWeightDownLoad)) {
          return new RoomOpenHelper.ValidationResult(false, "HbWeightDownLoad(com.hb.scale.po.training.HbWeightDownLoad).\n"
                  + " Expected:\n" + _infoHbWeightDownLoad + "\n"
                  + " Found:\n" + _existingHbWeightDownLoad);
        }
        // Same check for weighings: weight is the only NOT NULL column, stored as REAL.
        final HashMap<String, TableInfo.Column> _columnsHbHealthWeighting = new HashMap<String, TableInfo.Column>(7);
        _columnsHbHealthWeighting.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsHbHealthWeighting.put("d_name", new TableInfo.Column("d_name", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeighting.put("d_type", new TableInfo.Column("d_type", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeighting.put("d_mac", new TableInfo.Column("d_mac", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeighting.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
        _columnsHbHealthWeighting.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeighting.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysHbHealthWeighting = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesHbHealthWeighting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHbHealthWeighting = new TableInfo("HbHealthWeighting", _columnsHbHealthWeighting, _foreignKeysHbHealthWeighting, _indicesHbHealthWeighting);
        final TableInfo _existingHbHealthWeighting = TableInfo.read(_db, "HbHealthWeighting");
        if (!_infoHbHealthWeighting.equals(_existingHbHealthWeighting)) {
          return new RoomOpenHelper.ValidationResult(false, "HbHealthWeighting(com.hb.scale.po.training.HbHealthWeighting).\n"
                  + " Expected:\n" + _infoHbHealthWeighting + "\n"
                  + " Found:\n" + _existingHbHealthWeighting);
        }
        // Initial capacity matches the 18 expected columns; all nine measurement columns from
        // weight to protein, except the text fields, are REAL NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsHbHealthWeightingItem = new HashMap<String, TableInfo.Column>(18);
        _columnsHbHealthWeightingItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsHbHealthWeightingItem.put("d_name", new TableInfo.Column("d_name", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("d_type", new TableInfo.Column("d_type", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("d_mac", new TableInfo.Column("d_mac", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("wId", new TableInfo.Column("wId", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("assignDate", new TableInfo.Column("assignDate", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("bmi", new TableInfo.Column("bmi", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("resistivity", new TableInfo.Column("resistivity", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("pbf", new TableInfo.Column("pbf", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("muscle", new TableInfo.Column("muscle", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("basal_metabolism", new TableInfo.Column("basal_metabolism", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("ffm", new TableInfo.Column("ffm", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("water", new TableInfo.Column("water", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("bone", new TableInfo.Column("bone", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("protein", new TableInfo.Column("protein", "REAL", true, 0, null, 1));
        final HashSet _foreignKeysHbHealthWeightingItem = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesHbHealthWeightingItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHbHealthWeightingItem = new TableInfo("HbHealthWeightingItem", _columnsHbHealthWeightingItem, _foreignKeysHbHealthWeightingItem, _indicesHbHealthWeightingItem);
        final TableInfo _existingHbHealthWeightingItem = TableInfo.read(_db, "HbHealthWeightingItem");
        if (!_infoHbHealthWeightingItem.equals(_existingHbHealthWeightingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "HbHealthWeightingItem(com.hb.scale.po.training.HbHealthWeightingItem).\n"
                  + " Expected:\n" + _infoHbHealthWeightingItem + "\n"
                  + " Found:\n" + _existingHbHealthWeightingItem);
        }
        // Reached only when all four tables matched; a null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "76dfe89c99e01c11e5839c4a63a25033", "3a137a152d0997984fee5549565a6225");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Checked after the callback is built but before the helper is made, so a missing context
    // fails fast with a clear message.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // A null name here yields an in-memory database under the SupportSQLiteOpenHelper contract.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the concrete helper; this method only supplies
    // the name and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views to map onto base
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only subscribe to these four names, which must match the CREATE TABLE
    // statements exactly.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DeviceInfoEntity","HbWeightDownLoad","HbHealthWeighting","HbHealthWeightingItem");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread (unless the configuration allows it), because the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure part way leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DeviceInfoEntity`");
      _db.execSQL("DELETE FROM `HbWeightDownLoad`");
      _db.execSQL("DELETE FROM `HbHealthWeighting`");
      _db.execSQL("DELETE FROM `HbHealthWeightingItem`");
      super.setTransactionSuccessful();
    } finally {
      // Without setTransactionSuccessful, as happens after an exception, endTransaction rolls the
      // deletes back; the cleanup below still runs in either case.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file so the following VACUUM
      // can reclaim the freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open after this nested one ends.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ScaleDeviceDaoBase getDeviceDao() {
    // Fast path without locking once the DAO exists; the volatile field makes this read see a
    // complete object.
    if (deviceInfoDao != null) {
      return deviceInfoDao;
    } else {
      // Locks on this database, shared with the other two getters, so concurrent first calls build
      // only one instance.
      synchronized(this) {
        // Second check inside the lock: a thread that waited here finds the DAO already built by
        // the winner and reuses it.
        if(deviceInfoDao == null) {
          deviceInfoDao = new DeviceInfoDaoImpl(this);
        }
        return deviceInfoDao;
      }
    }
  }

  @Override
  public WeightDownloadDaoBase getWeightDao() {
    // Same lazy, double-checked creation as getDeviceDao, giving one WeightDownloadDaoImpl per
    // database instance.
    if (weightDownLoadDao != null) {
      return weightDownLoadDao;
    } else {
      synchronized(this) {
        if(weightDownLoadDao == null) {
          weightDownLoadDao = new WeightDownloadDaoImpl(this);
        }
        return weightDownLoadDao;
      }
    }
  }

  @Override
  public ScaleDaoMarker getScaleDataDao() {
    // Same pattern again; the field is typed as ScaleDaoMarker but always holds a
    // WeightingItemDaoImpl created here.
    if (healthWeightingDao != null) {
      return healthWeightingDao;
    } else {
      synchronized(this) {
        if(healthWeightingDao == null) {
          healthWeightingDao = new WeightingItemDaoImpl(this);
        }
        return healthWeightingDao;
      }
    }
  }
}
