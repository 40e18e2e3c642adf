package com.hb.scale.db;

import android.content.Context;

import app.db.weighting.DeviceInfoDaoImpl;
import app.db.weighting.ScaleDaoMarker;
import app.db.weighting.ScaleDeviceDaoBase;
import app.db.weighting.WeightDownloadDaoBase;
import app.db.weighting.WeightDownloadDaoImpl;
import app.db.weighting.WeightingItemDaoImpl;

import d.a0.a.c_2;
import d.y.f_2;
import d.y.i_2;
import d.y.n.d_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class ScaleDeviceDbHelp_Impl extends ScaleDeviceDbHelp {
  public volatile ScaleDeviceDaoBase deviceInfoDao;

  public volatile WeightDownloadDaoBase weightDownLoadDao;

  public volatile ScaleDaoMarker healthWeightingDao;

  @Override
  public c_2 g(d.y.a configuration) {
    // The 2 passed here is the schema version; the table definitions below, the drop list and the
    // validation maps must all describe this same version.
    final i_2 _openCallback = new i_2(configuration, new i_2.a(2) {
      @Override
      public void a(d.a0.a.b _db) {
        ((d.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `DeviceInfoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `d_name` TEXT, `d_type` TEXT, `d_mac` TEXT, `uId` TEXT, `date` TEXT, `status` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, `firmwareVersion` INTEGER NOT NULL, `isCurrentBind` INTEGER NOT NULL, `isUpLoad` INTEGER NOT NULL, `deviceIdComm` TEXT, `firmwareVersionComm` TEXT, `hardwareVersionComm` TEXT)");
        ((d.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `HbWeightDownLoad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `wId` TEXT, `isUpLoad` INTEGER NOT NULL, `isDownLoadMain` INTEGER NOT NULL, `isDownLoadItem` INTEGER NOT NULL)");
        ((d.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `HbHealthWeighting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `d_name` TEXT, `d_type` TEXT, `d_mac` TEXT, `weight` REAL NOT NULL, `uuid` TEXT, `date` TEXT)");
        ((d.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `HbHealthWeightingItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `d_name` TEXT, `d_type` TEXT, `d_mac` TEXT, `weight` REAL NOT NULL, `wId` TEXT, `uid` TEXT, `date` TEXT, `assignDate` TEXT, `bmi` REAL NOT NULL, `resistivity` REAL NOT NULL, `pbf` REAL NOT NULL, `muscle` REAL NOT NULL, `basal_metabolism` REAL NOT NULL, `ffm` REAL NOT NULL, `water` REAL NOT NULL, `bone` REAL NOT NULL, `protein` REAL NOT NULL)");
        ((d.a0.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((d.a0.a.f.a) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '76dfe89c99e01c11e5839c4a63a25033')");
      }

      // Drops exactly the four tables created above; a table added to creation must also be added
      // here, or an old copy survives a destructive reset.
      @Override
      public void b(d.a0.a.b _db) {
        ((d.a0.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `DeviceInfoEntity`");
        ((d.a0.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `HbWeightDownLoad`");
        ((d.a0.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `HbHealthWeighting`");
        ((d.a0.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `HbHealthWeightingItem`");
        if (ScaleDeviceDbHelp_Impl.this.g != null) {
          for (int _i = 0, _size = ScaleDeviceDbHelp_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(ScaleDeviceDbHelp_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(d.a0.a.b _db) {
        if (ScaleDeviceDbHelp_Impl.this.g != null) {
          for (int _i = 0, _size = ScaleDeviceDbHelp_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(ScaleDeviceDbHelp_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(d.a0.a.b _db) {
        // The opened database is stored on this instance before the call below, which receives the
        // same handle.
        ScaleDeviceDbHelp_Impl.this.a_4 = _db;
        ScaleDeviceDbHelp_Impl.this.j(_db);
        if (ScaleDeviceDbHelp_Impl.this.g != null) {
          for (int _i = 0, _size = ScaleDeviceDbHelp_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(ScaleDeviceDbHelp_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void e(d.a0.a.b _db) {
      }

      @Override
      public void f(d.a0.a.b _db) {
        // Runs with the database handle before the open finishes.
        d.y.n.b.a(_db);
      }

      // Compares each expected table layout with the one found in the database.
      @Override
      public i_2.b g(d.a0.a.b _db) {
        // Each entry gives name, declared type, NOT NULL flag and primary-key position (1 for id,
        // 0 elsewhere); these must agree with the CREATE TABLE text above, or a freshly created
        // database fails its own check.
        final HashMap<String, d_2.a> _columnsDeviceInfoEntity = new HashMap<String, d_2.a>(14);
        _columnsDeviceInfoEntity.put("id", new d_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsDeviceInfoEntity.put("d_name", new d_2.a("d_name", "TEXT", false, 0, null, 1));
        _columnsDeviceInfoEntity.put("d_type", new d_2.a("d_type", "TEXT", false, 0, null, 1));
        _columnsDeviceInfoEntity.put("d_mac", new d_2.a("d_mac", "TEXT", false, 0, null, 1));
        _columnsDeviceInfoEntity.put("uId", new d_2.a("uId", "TEXT", false, 0, null, 1));
        _columnsDeviceInfoEntity.put("date", new d_2.a("date", "TEXT", false, 0, null, 1));
        // INTEGER NOT NULL columns here are marked true, matching the NOT NULL in the CREATE
        // statement; a nullable column must be false.
        _columnsDeviceInfoEntity.put("status", new d_2.a("status", "INTEGER", true, 0, null, 1));
        _columnsDeviceInfoEntity.put("deviceId", new d_2.a("deviceId", "INTEGER", true, 0, null, 1));
        _columnsDeviceInfoEntity.put("firmwareVersion", new d_2.a("firmwareVersion", "INTEGER", true, 0, null, 1));
        _columnsDeviceInfoEntity.put("isCurrentBind", new d_2.a("isCurrentBind", "INTEGER", true, 0, null, 1));
        _columnsDeviceInfoEntity.put("isUpLoad", new d_2.a("isUpLoad", "INTEGER", true, 0, null, 1));
        _columnsDeviceInfoEntity.put("deviceIdComm", new d_2.a("deviceIdComm", "TEXT", false, 0, null, 1));
        _columnsDeviceInfoEntity.put("firmwareVersionComm", new d_2.a("firmwareVersionComm", "TEXT", false, 0, null, 1));
        _columnsDeviceInfoEntity.put("hardwareVersionComm", new d_2.a("hardwareVersionComm", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are declared, so the existing table must have none either for
        // the comparison to pass.
        final HashSet _foreignKeysDeviceInfoEntity = new HashSet(0);
        final HashSet<d_2.d_3> _indicesDeviceInfoEntity = new HashSet<d_2.d_3>(0);
        final d_2 _infoDeviceInfoEntity = new d_2("DeviceInfoEntity", _columnsDeviceInfoEntity, _foreignKeysDeviceInfoEntity, _indicesDeviceInfoEntity);
        final d_2 _existingDeviceInfoEntity = d_2.a(_db, "DeviceInfoEntity");
        // Compares the expected layout with the one read from the open database; any extra or
        // missing column, type or nullability difference fails.
        if (!_infoDeviceInfoEntity.equals(_existingDeviceInfoEntity)) {
          return new i_2.b(false, "DeviceInfoEntity(com.hb.scale.po.DeviceInfoEntity).\n"
                  + " Expected:\n" + _infoDeviceInfoEntity + "\n"
                  + " Found:\n" + _existingDeviceInfoEntity);
        }
        final HashMap<String, d_2.a> _columnsHbWeightDownLoad = new HashMap<String, d_2.a>(5);
        _columnsHbWeightDownLoad.put("id", new d_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsHbWeightDownLoad.put("wId", new d_2.a("wId", "TEXT", false, 0, null, 1));
        _columnsHbWeightDownLoad.put("isUpLoad", new d_2.a("isUpLoad", "INTEGER", true, 0, null, 1));
        _columnsHbWeightDownLoad.put("isDownLoadMain", new d_2.a("isDownLoadMain", "INTEGER", true, 0, null, 1));
        _columnsHbWeightDownLoad.put("isDownLoadItem", new d_2.a("isDownLoadItem", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHbWeightDownLoad = new HashSet(0);
        final HashSet<d_2.d_3> _indicesHbWeightDownLoad = new HashSet<d_2.d_3>(0);
        final d_2 _infoHbWeightDownLoad = new d_2("HbWeightDownLoad", _columnsHbWeightDownLoad, _foreignKeysHbWeightDownLoad, _indicesHbWeightDownLoad);
        final d_2 _existingHbWeightDownLoad = d_2.a(_db, "HbWeightDownLoad");
        if (!_infoHbWeightDownLoad.equals(_existingHbWeightDownLoad)) {
          return new i_2.b(false, "HbWeightDownLoad(com.hb.scale.po.training.HbWeightDownLoad).\n"
                  + " Expected:\n" + _infoHbWeightDownLoad + "\n"
                  + " Found:\n" + _existingHbWeightDownLoad);
        }
        final HashMap<String, d_2.a> _columnsHbHealthWeighting = new HashMap<String, d_2.a>(7);
        _columnsHbHealthWeighting.put("id", new d_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsHbHealthWeighting.put("d_name", new d_2.a("d_name", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeighting.put("d_type", new d_2.a("d_type", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeighting.put("d_mac", new d_2.a("d_mac", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeighting.put("weight", new d_2.a("weight", "REAL", true, 0, null, 1));
        _columnsHbHealthWeighting.put("uuid", new d_2.a("uuid", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeighting.put("date", new d_2.a("date", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysHbHealthWeighting = new HashSet(0);
        final HashSet<d_2.d_3> _indicesHbHealthWeighting = new HashSet<d_2.d_3>(0);
        final d_2 _infoHbHealthWeighting = new d_2("HbHealthWeighting", _columnsHbHealthWeighting, _foreignKeysHbHealthWeighting, _indicesHbHealthWeighting);
        final d_2 _existingHbHealthWeighting = d_2.a(_db, "HbHealthWeighting");
        if (!_infoHbHealthWeighting.equals(_existingHbHealthWeighting)) {
          return new i_2.b(false, "HbHealthWeighting(com.hb.scale.po.training.HbHealthWeighting).\n"
                  + " Expected:\n" + _infoHbHealthWeighting + "\n"
                  + " Found:\n" + _existingHbHealthWeighting);
        }
        // Eighteen columns, matching the eighteen in the CREATE statement for this table.
        final HashMap<String, d_2.a> _columnsHbHealthWeightingItem = new HashMap<String, d_2.a>(18);
        _columnsHbHealthWeightingItem.put("id", new d_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsHbHealthWeightingItem.put("d_name", new d_2.a("d_name", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("d_type", new d_2.a("d_type", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("d_mac", new d_2.a("d_mac", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("weight", new d_2.a("weight", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("wId", new d_2.a("wId", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("uid", new d_2.a("uid", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("date", new d_2.a("date", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("assignDate", new d_2.a("assignDate", "TEXT", false, 0, null, 1));
        _columnsHbHealthWeightingItem.put("bmi", new d_2.a("bmi", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("resistivity", new d_2.a("resistivity", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("pbf", new d_2.a("pbf", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("muscle", new d_2.a("muscle", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("basal_metabolism", new d_2.a("basal_metabolism", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("ffm", new d_2.a("ffm", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("water", new d_2.a("water", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("bone", new d_2.a("bone", "REAL", true, 0, null, 1));
        _columnsHbHealthWeightingItem.put("protein", new d_2.a("protein", "REAL", true, 0, null, 1));
        final HashSet _foreignKeysHbHealthWeightingItem = new HashSet(0);
        final HashSet<d_2.d_3> _indicesHbHealthWeightingItem = new HashSet<d_2.d_3>(0);
        final d_2 _infoHbHealthWeightingItem = new d_2("HbHealthWeightingItem", _columnsHbHealthWeightingItem, _foreignKeysHbHealthWeightingItem, _indicesHbHealthWeightingItem);
        final d_2 _existingHbHealthWeightingItem = d_2.a(_db, "HbHealthWeightingItem");
        if (!_infoHbHealthWeightingItem.equals(_existingHbHealthWeightingItem)) {
          return new i_2.b(false, "HbHealthWeightingItem(com.hb.scale.po.training.HbHealthWeightingItem).\n"
                  + " Expected:\n" + _infoHbHealthWeightingItem + "\n"
                  + " Found:\n" + _existingHbHealthWeightingItem);
        }
        return new i_2.b(true, null);
      }
    }, "76dfe89c99e01c11e5839c4a63a25033", "3a137a152d0997984fee5549565a6225");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Checked after the callback is built but before the helper is created, so a null context
    // fails here rather than at first database access.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final c_2.b _sqliteConfig = new c_2.b(_context, _name, _openCallback);
    final c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public f_2 f() {
    // No shadow tables and no views, so only the four listed tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new f_2(this, _shadowTablesMap, _viewTables, "DeviceInfoEntity","HbWeightDownLoad","HbHealthWeighting","HbHealthWeightingItem");
  }

  @Override
  public void d() {
    // Clears every row from all four tables in one transaction, so callers never see some tables
    // emptied and others not.
    super.a();
    final d.a0.a.b _db = c.c();
    try {
      super.c();
      ((d.a0.a.f.a) _db).b.execSQL("DELETE FROM `DeviceInfoEntity`");
      ((d.a0.a.f.a) _db).b.execSQL("DELETE FROM `HbWeightDownLoad`");
      ((d.a0.a.f.a) _db).b.execSQL("DELETE FROM `HbHealthWeighting`");
      ((d.a0.a.f.a) _db).b.execSQL("DELETE FROM `HbHealthWeightingItem`");
      // Reached only if all four deletes succeed; if one throws, this line is skipped and the
      // finally block still runs.
      super.m();
    } finally {
      super.h();
      ((d.a0.a.f.a) _db).e(new d.a0.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      // VACUUM cannot run inside an open transaction, so it is skipped when the connection still
      // reports one; the rows are deleted either way, only the file is not shrunk.
      if (!((d.a0.a.f.a) _db).d()) {
        ((d.a0.a.f.a) _db).b.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked creation: the volatile field makes the unsynchronized first read see a fully
   * built DAO, and the second check inside the lock stops two threads from each building one.
   */
  @Override
  public ScaleDeviceDaoBase getDeviceDao() {
    if (deviceInfoDao != null) {
      return deviceInfoDao;
    } else {
      synchronized(this) {
        if(deviceInfoDao == null) {
          deviceInfoDao = new DeviceInfoDaoImpl(this);
        }
        return deviceInfoDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern as getDeviceDao, guarded by the same lock on this instance.
   */
  @Override
  public WeightDownloadDaoBase getWeightDao() {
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

  /**
   * Same lazy, single-instance pattern as getDeviceDao; the field is typed ScaleDaoMarker but
   * always holds a WeightingItemDaoImpl.
   */
  @Override
  public ScaleDaoMarker getScaleDataDao() {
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
