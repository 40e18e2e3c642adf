/*
 * Implements BloodOxygenDao on a RoomDatabase. Writes go through an insertion adapter, an update
 * adapter and one shared delete statement, and each runs in its own transaction. Reads bind string
 * parameters into a RoomSQLiteQuery, map the cursor to HbBloodOxygen objects or a
 * HeartRateListBean, and then close the cursor and release the query in a finally block. Dates are
 * compared as text with both bounds inclusive. Every heart rate filter keeps only rates from 40 to
 * 220. getValidByDate, getMinHeart and getMaxHeart share the private query helper for row mapping,
 * while getByDateAndMac and getLatestValid map their columns inline.
 */
package app.db.dao;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.hb.devices.po.activity.HbBloodOxygen;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import com.hb.devices.bo.query.HeartRateListBean;
import java.util.List;

/**
 * The database and the three statement holders are all set once in the constructor and never
 * reassigned, so every method of one instance works against the same RoomDatabase.
 */
public final class BloodOxygenDaoImpl implements BloodOxygenDao {
  public final RoomDatabase database;

  /**
   * Writes one HbBloodOxygen per row, binding the eight columns in the order of its column list.
   */
  public final EntityInsertionAdapter<HbBloodOxygen> insertionAdapter;

  /**
   * Rewrites every column of the row whose id equals the object's id.
   */
  public final EntityDeletionOrUpdateAdapter<HbBloodOxygen> updateAdapter;

  /**
   * A single compiled delete statement that each deleteByDateAndMac call borrows with acquire and
   * returns with release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByDateAndMac;

  public BloodOxygenDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<HbBloodOxygen>(database) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation makes the insert throw. insertAll then skips
        // setTransactionSuccessful, so the whole list is rolled back.
        return "INSERT OR ABORT INTO `HbBloodOxygen` (`id`,`d_name`,`d_type`,`d_mac`,`date`,`bloodOxygen`,`heartRate`,`type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HbBloodOxygen value) {
        // Parameter positions 1 to 8 follow the column list in createQuery, so a change to one
        // must be mirrored in the other. Object fields that are null become SQL NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.d_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.d_name);
        }
        if (value.d_type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.d_type);
        }
        if (value.d_mac == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.d_mac);
        }
        if (value.date == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.date);
        }
        // These three fields are bound with bindLong and no null check, so they always store a
        // number.
        stmt.bindLong(6, value.bloodOxygen);
        stmt.bindLong(7, value.heartRate);
        stmt.bindLong(8, value.type);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<HbBloodOxygen>(database) {
      @Override
      public String createQuery() {
        // id appears twice: it is SET at position 1 and matched in WHERE at position 9. Both come
        // from the same field, so an update never moves a row to another id.
        return "UPDATE OR ABORT `HbBloodOxygen` SET `id` = ?,`d_name` = ?,`d_type` = ?,`d_mac` = ?,`date` = ?,`bloodOxygen` = ?,`heartRate` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HbBloodOxygen value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.d_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.d_name);
        }
        if (value.d_type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.d_type);
        }
        if (value.d_mac == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.d_mac);
        }
        if (value.date == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.date);
        }
        stmt.bindLong(6, value.bloodOxygen);
        stmt.bindLong(7, value.heartRate);
        stmt.bindLong(8, value.type);
        // A null id makes the WHERE clause id = NULL, which matches no row, so that object is
        // passed over without an error.
        if (value.id == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteByDateAndMac = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes every sample of one d_mac whose date text lies within both bounds inclusive.
        final String _query = "delete from HbBloodOxygen where date >= ? and date <= ? and d_mac = ?";
        return _query;
      }
    };
  }

  /**
   * All rows go in one transaction. If any row fails, endTransaction runs without the success flag
   * and the rows already inserted from the list are undone too.
   */
  public void insertAll(List<HbBloodOxygen> dataList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(dataList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public void update(HbBloodOxygen... dataList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the update once per element. Its count of changed rows is discarded
      // here, so a missed row goes unreported.
      updateAdapter.handleMultiple(dataList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public void deleteByDateAndMac(String startDate, String endDate, String mac) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDateAndMac.acquire();
    // A null bound is bound as NULL. Since date >= NULL is never true in SQL, a null argument
    // means nothing is deleted.
    if (startDate == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, startDate);
    }
    if (endDate == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, endDate);
    }
    if (mac == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, mac);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is released in the finally block, after the transaction ends, so it goes
      // back to the shared holder even when the delete throws.
      __preparedStmtOfDeleteByDateAndMac.release(_stmt);
    }
  }

  /**
   * Counts rows of every device in the date range. Unlike the other readers, it does not filter on
   * d_mac or on valid values.
   */
  public int countByDateRange(String startDate, String endDate) {
    final String _sql = "select count(*) from HbBloodOxygen where date >= ? and date <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch only covers a cursor that unexpectedly has
      // no row.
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
    // A row is kept if its heart rate is within 40 to 220 or its blood oxygen is positive. For
    // example, (heartRate 35, bloodOxygen 97) is kept through the oxygen value, (35, 0) is dropped
    // and (80, 0) is kept through the heart rate.
    final String _sql = "select * from HbBloodOxygen where date >= ? and date <= ? and d_mac = ? and ((heartRate >= 40 and heartRate <= 220) or bloodOxygen > 0) order by date ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDName = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
      final int _cursorIndexOfDType = CursorUtil.getColumnIndexOrThrow(_cursor, "d_type");
      final int _cursorIndexOfDMac = CursorUtil.getColumnIndexOrThrow(_cursor, "d_mac");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfBloodOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygen");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list is sized from the cursor's row count up front.
      final List<HbBloodOxygen> _result = new ArrayList<HbBloodOxygen>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HbBloodOxygen _item;
        _item = new HbBloodOxygen();
        // id is an object field, so a NULL id stays null instead of turning into 0.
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
    // Stricter than getByDateAndMac: the heart rate must be in range with no blood oxygen
    // fallback, and rows whose type is 2 are left out. The rows are sorted newest date first, and
    // limit 0,1 takes only that first row.
    final String _sql = "select * from HbBloodOxygen where date >= ? and date <= ? and d_mac = ? and heartRate >= 40 and heartRate <= 220 and type != 2 order by date desc limit 0,1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDName = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
      final int _cursorIndexOfDType = CursorUtil.getColumnIndexOrThrow(_cursor, "d_type");
      final int _cursorIndexOfDMac = CursorUtil.getColumnIndexOrThrow(_cursor, "d_mac");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfBloodOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygen");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final HbBloodOxygen _result;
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
        // Returns null when no row of this d_mac passes the filters in the range.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    /**
     * The valid samples of all devices in the range, oldest first.
     */
    @Override
    public List<HbBloodOxygen> getValidByDate(String startDate, String endDate) {
        // Applies the same validity filter as getByDateAndMac but with no d_mac condition, so
        // samples of all devices are interleaved by date.
        final String _sql = "select * from HbBloodOxygen where date >= ? and date <= ? and ((heartRate >= 40 and heartRate <= 220) or bloodOxygen > 0) order by date";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex++;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex++;
        // query releases _statement, so it must not be used after this call.
        return query(_statement);
    }

    /**
     * The sample with the lowest valid heart rate of this device type and address in the range, or null.
     */
    @Override
    public HbBloodOxygen getMinHeart(String deviceType, String mac, String startDate, String endDate) {
        // Sorts heart rates in ascending order, so the first row holds the lowest rate. For
        // example, with rates 38, 55 and 72, the 38 fails the range filter and the sample with 55
        // is returned. Among equal rates SQL fixes no order, so which of the tied samples comes
        // back is not determined.
        final String _sql = "select * from HbBloodOxygen where d_type = ? and d_mac = ? and date >= ? and date <= ? and heartRate >= 40 and heartRate <= 220 order by heartRate limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (deviceType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceType);
        }
        _argIndex++;
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        _argIndex++;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex++;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex++;
        final List<HbBloodOxygen> _list = query(_statement);
        // limit 1 leaves at most one element, and an empty list becomes null.
        return _list.isEmpty() ? null : _list.get(0);
    }

    /**
     * The sample with the highest valid heart rate of this device type and address in the range, or null.
     */
    @Override
    public HbBloodOxygen getMaxHeart(String deviceType, String mac, String startDate, String endDate) {
        // Same filters as getMinHeart, sorted in descending order. For example, with rates 72, 180
        // and 230, the 230 is out of range and the sample with 180 is returned.
        final String _sql = "select * from HbBloodOxygen where d_type = ? and d_mac = ? and date >= ? and date <= ? and heartRate >= 40 and heartRate <= 220 order by heartRate DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (deviceType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceType);
        }
        _argIndex++;
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        _argIndex++;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex++;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex++;
        final List<HbBloodOxygen> _list = query(_statement);
        return _list.isEmpty() ? null : _list.get(0);
    }

    /**
     * Reads every row the query selects into HbBloodOxygen objects; the query is released afterwards.
     */
    private List<HbBloodOxygen> query(RoomSQLiteQuery _statement) {
        // getColumnIndexOrThrow throws when a column is missing, so every statement passed in must
        // select all eight columns, as select * does.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_d_name = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
            final int _index_d_type = CursorUtil.getColumnIndexOrThrow(_cursor, "d_type");
            final int _index_d_mac = CursorUtil.getColumnIndexOrThrow(_cursor, "d_mac");
            final int _index_date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _index_bloodOxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygen");
            final int _index_heartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
            final int _index_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<HbBloodOxygen> _result = new ArrayList<HbBloodOxygen>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbBloodOxygen _item = new HbBloodOxygen();
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.d_name = _cursor.getString(_index_d_name);
                _item.d_type = _cursor.getString(_index_d_type);
                _item.d_mac = _cursor.getString(_index_d_mac);
                _item.date = _cursor.getString(_index_date);
                _item.bloodOxygen = _cursor.getInt(_index_bloodOxygen);
                _item.heartRate = _cursor.getInt(_index_heartRate);
                _item.type = _cursor.getInt(_index_type);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released even when mapping throws, so callers never release it
            // themselves.
            _statement.release();
        }
    }

  /**
   * The highest and lowest valid heart rate of one device in the range, and the time of its last sample; null when
   * there is no valid sample.
   */
  public HeartRateListBean findHeartRateListByDay(String startDate, String endDate, String mac) {
    // An aggregate with no GROUP BY always returns exactly one row. When no sample matches, all
    // three values in it are NULL. max(date) is the greatest date text among the valid samples
    // only, not among all samples of the device.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select max(heartRate), min(heartRate), max(date) from HbBloodOxygen"
        + " where date >= ? and date <= ? and d_mac = ? and heartRate >= 40 and heartRate <= 220", 3);
    // The array order matches the placeholders: index i binds position i + 1, so startDate,
    // endDate and mac go to 1, 2 and 3.
    String[] args = {startDate, endDate, mac};
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // A NULL maximum marks an empty match. For example, rates 60, 72 and 110 give maxRate 110,
      // minRate 60 and the latest date as updateTime. If every rate is under 40 or over 220, the
      // method returns null.
      if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
        return null;
      }
      HeartRateListBean bean = new HeartRateListBean();
      bean.maxRate = _cursor.getInt(0);
      bean.minRate = _cursor.getInt(1);
      bean.updateTime = _cursor.getString(2);
      return bean;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
