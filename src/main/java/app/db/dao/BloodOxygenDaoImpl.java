package app.db.dao;

import android.database.Cursor;

import com.hb.devices.po.activity.HbBloodOxygen;

import d.a0.a.f.f_2;
import d.y.b;
import d.y.c_2;
import d.y.h_2;
import d.y.j_2;
import d.y.l_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for HbBloodOxygen samples, filtered by a text date range and the device MAC held in
 * d_mac.
 */
public final class BloodOxygenDaoImpl implements BloodOxygenDao {
  public final h_2 __db;

  public final c_2<HbBloodOxygen> __insertionAdapterOfHbBloodOxygen;

  public final b<HbBloodOxygen> __updateAdapterOfHbBloodOxygen;

  public final l_2 __preparedStmtOfDeleteByDateAndMac;

  public BloodOxygenDaoImpl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHbBloodOxygen = new c_2<HbBloodOxygen>(__db) {
      @Override
      public String b() {
        return "INSERT OR ABORT INTO `HbBloodOxygen` (`id`,`d_name`,`d_type`,`d_mac`,`date`,`bloodOxygen`,`heartRate`,`type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f_2 stmt, HbBloodOxygen value) {
        if (value.id == null) {
          stmt.a.bindNull(1);
        } else {
          stmt.a.bindLong(1, value.id);
        }
        if (value.d_name == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.d_name);
        }
        if (value.d_type == null) {
          stmt.a.bindNull(3);
        } else {
          stmt.a.bindString(3, value.d_type);
        }
        if (value.d_mac == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.d_mac);
        }
        if (value.date == null) {
          stmt.a.bindNull(5);
        } else {
          stmt.a.bindString(5, value.date);
        }
        stmt.a.bindLong(6, value.bloodOxygen);
        stmt.a.bindLong(7, value.heartRate);
        stmt.a.bindLong(8, value.type);
      }
    };
    this.__updateAdapterOfHbBloodOxygen = new b<HbBloodOxygen>(__db) {
      @Override
      public String b() {
        // The id is both set and matched; binding the same id at positions 1 and 9 keeps the row
        // key unchanged while the other columns are overwritten.
        return "UPDATE OR ABORT `HbBloodOxygen` SET `id` = ?,`d_name` = ?,`d_type` = ?,`d_mac` = ?,`date` = ?,`bloodOxygen` = ?,`heartRate` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void d(f_2 stmt, HbBloodOxygen value) {
        if (value.id == null) {
          stmt.a.bindNull(1);
        } else {
          stmt.a.bindLong(1, value.id);
        }
        if (value.d_name == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.d_name);
        }
        if (value.d_type == null) {
          stmt.a.bindNull(3);
        } else {
          stmt.a.bindString(3, value.d_type);
        }
        if (value.d_mac == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.d_mac);
        }
        if (value.date == null) {
          stmt.a.bindNull(5);
        } else {
          stmt.a.bindString(5, value.date);
        }
        stmt.a.bindLong(6, value.bloodOxygen);
        stmt.a.bindLong(7, value.heartRate);
        stmt.a.bindLong(8, value.type);
        // A null id binds NULL in the WHERE clause, which matches no row, so such an update
        // changes nothing.
        if (value.id == null) {
          stmt.a.bindNull(9);
        } else {
          stmt.a.bindLong(9, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteByDateAndMac = new l_2(__db) {
      @Override
      public String b() {
        // The dates are compared as text, so the bounds only order correctly when every stored
        // date uses the same fixed-width format.
        final String _query = "delete from HbBloodOxygen where date >= ? and date <= ? and d_mac = ?";
        return _query;
      }
    };
  }

  /**
   * The whole list goes in as one transaction: if any row aborts, none of the list is kept.
   */
  public void insertAll(List<HbBloodOxygen> dataList) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfHbBloodOxygen.e(dataList);
      __db.m();
    } finally {
      __db.h();
    }
  }

  /**
   * All given items are updated in a single transaction and roll back together on failure.
   */
  public void update(HbBloodOxygen... dataList) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfHbBloodOxygen.g(dataList);
      __db.m();
    } finally {
      __db.h();
    }
  }

  /**
   * A null MAC or bound binds NULL, which compares as unknown, so the delete removes nothing.
   */
  public void deleteByDateAndMac(String startDate, String endDate, String mac) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteByDateAndMac.a();
    if (startDate == null) {
      _stmt.a.bindNull(1);
    } else {
      _stmt.a.bindString(1, startDate);
    }
    if (endDate == null) {
      _stmt.a.bindNull(2);
    } else {
      _stmt.a.bindString(2, endDate);
    }
    if (mac == null) {
      _stmt.a.bindNull(3);
    } else {
      _stmt.a.bindString(3, mac);
    }
    __db.c();
    try {
      _stmt.d();
      __db.m();
    } finally {
      __db.h();
      __preparedStmtOfDeleteByDateAndMac.c(_stmt);
    }
  }

  public int countByDateRange(String startDate, String endDate) {
    // Counts every device's rows in the range, unlike the other queries, which filter by d_mac.
    final String _sql = "select count(*) from HbBloodOxygen where date >= ? and date <= ?";
    final j_2 _statement = j_2.e(_sql, 2);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, endDate);
    }
    __db.b();
    final Cursor _cursor = d.y.n.b.b(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always returns one row; the zero fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public List<HbBloodOxygen> getByDateAndMac(String startDate, String endDate, String mac) {
    // A row is kept when heartRate lies between 40 and 220 inclusive or bloodOxygen is above zero,
    // so a row with heartRate 0 and bloodOxygen 97 is returned, while one with heartRate 30 and
    // bloodOxygen 0 is dropped.
    final String _sql = "select * from HbBloodOxygen where date >= ? and date <= ? and d_mac = ? and ((heartRate >= 40 and heartRate <= 220) or bloodOxygen > 0) order by date ";
    final j_2 _statement = j_2.e(_sql, 3);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, endDate);
    }
    _argIndex = 3;
    if (mac == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, mac);
    }
    __db.b();
    final Cursor _cursor = d.y.n.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = d.n.p.a.a.Z(_cursor, "id");
      final int _cursorIndexOfDName = d.n.p.a.a.Z(_cursor, "d_name");
      final int _cursorIndexOfDType = d.n.p.a.a.Z(_cursor, "d_type");
      final int _cursorIndexOfDMac = d.n.p.a.a.Z(_cursor, "d_mac");
      final int _cursorIndexOfDate = d.n.p.a.a.Z(_cursor, "date");
      final int _cursorIndexOfBloodOxygen = d.n.p.a.a.Z(_cursor, "bloodOxygen");
      final int _cursorIndexOfHeartRate = d.n.p.a.a.Z(_cursor, "heartRate");
      final int _cursorIndexOfType = d.n.p.a.a.Z(_cursor, "type");
      final List<HbBloodOxygen> _result = new ArrayList<HbBloodOxygen>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HbBloodOxygen _item;
        _item = new HbBloodOxygen();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.d_name = _cursor.getString(_cursorIndexOfDName);
        _item.d_type = _cursor.getString(_cursorIndexOfDType);
        _item.d_mac = _cursor.getString(_cursorIndexOfDMac);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.bloodOxygen = _cursor.getInt(_cursorIndexOfBloodOxygen);
        _item.heartRate = _cursor.getInt(_cursorIndexOfHeartRate);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public HbBloodOxygen getLatestValid(String startDate, String endDate, String mac) {
    // Stricter than the list query: heartRate must lie within 40 to 220 and type must differ from
    // 2; descending order with limit 0,1 picks the latest such row.
    final String _sql = "select * from HbBloodOxygen where date >= ? and date <= ? and d_mac = ? and heartRate >= 40 and heartRate <= 220 and type != 2 order by date desc limit 0,1 ";
    final j_2 _statement = j_2.e(_sql, 3);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, endDate);
    }
    _argIndex = 3;
    if (mac == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, mac);
    }
    __db.b();
    final Cursor _cursor = d.y.n.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = d.n.p.a.a.Z(_cursor, "id");
      final int _cursorIndexOfDName = d.n.p.a.a.Z(_cursor, "d_name");
      final int _cursorIndexOfDType = d.n.p.a.a.Z(_cursor, "d_type");
      final int _cursorIndexOfDMac = d.n.p.a.a.Z(_cursor, "d_mac");
      final int _cursorIndexOfDate = d.n.p.a.a.Z(_cursor, "date");
      final int _cursorIndexOfBloodOxygen = d.n.p.a.a.Z(_cursor, "bloodOxygen");
      final int _cursorIndexOfHeartRate = d.n.p.a.a.Z(_cursor, "heartRate");
      final int _cursorIndexOfType = d.n.p.a.a.Z(_cursor, "type");
      final HbBloodOxygen _result;
      // No qualifying row returns null, so callers must check before use.
      if (_cursor.moveToFirst()) {
        _result = new HbBloodOxygen();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.d_name = _cursor.getString(_cursorIndexOfDName);
        _result.d_type = _cursor.getString(_cursorIndexOfDType);
        _result.d_mac = _cursor.getString(_cursorIndexOfDMac);
        _result.date = _cursor.getString(_cursorIndexOfDate);
        _result.bloodOxygen = _cursor.getInt(_cursorIndexOfBloodOxygen);
        _result.heartRate = _cursor.getInt(_cursorIndexOfHeartRate);
        _result.type = _cursor.getInt(_cursorIndexOfType);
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
