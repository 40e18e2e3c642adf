package app.db.dao.sleep;

import android.database.Cursor;

import com.hb.devices.po.trend.HbTrendMain;

import d.a0.a.f.f_2;
import d.y.c_2;
import d.y.h_2;
import d.y.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hand-written binding for the HbTrendMain table. Every query maps the same 13 columns, so a
 * schema change has to be made in the SQL strings, both binders and both readers together.
 */
public final class TrendDaoImpl implements TrendDao {
  public final h_2 __db;

  public final c_2<HbTrendMain> __insertionAdapterOfHbTrendMain;

  public final d.y.b<HbTrendMain> __updateAdapterOfHbTrendMain;

  public TrendDaoImpl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHbTrendMain = new c_2<HbTrendMain>(__db) {
      @Override
      public String b() {
        // Placeholder order fixes the bind indexes used in d below: id is 1 and isUpload is 13. OR
        // ABORT makes a constraint clash fail this statement instead of replacing the existing
        // row.
        return "INSERT OR ABORT INTO `HbTrendMain` (`id`,`userId`,`trendType`,`avgValue`,`currentValue`,`startTime`,`updateTime`,`useDays`,`unLockStatus`,`weekUnlockTime`,`monthUnlockTime`,`hasRead`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f_2 stmt, HbTrendMain value) {
        // A null id is bound as NULL, which lets the database assign the key on insert.
        if (value.id == null) {
          stmt.a.bindNull(1);
        } else {
          stmt.a.bindLong(1, value.id);
        }
        if (value.userId == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.userId);
        }
        // trendType, useDays, unLockStatus, hasRead and isUpload are always bound as numbers and
        // never as NULL, so they need no null check.
        stmt.a.bindLong(3, value.trendType);
        if (value.avgValue == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.avgValue);
        }
        if (value.currentValue == null) {
          stmt.a.bindNull(5);
        } else {
          stmt.a.bindString(5, value.currentValue);
        }
        if (value.startTime == null) {
          stmt.a.bindNull(6);
        } else {
          stmt.a.bindString(6, value.startTime);
        }
        if (value.updateTime == null) {
          stmt.a.bindNull(7);
        } else {
          stmt.a.bindString(7, value.updateTime);
        }
        stmt.a.bindLong(8, value.useDays);
        stmt.a.bindLong(9, value.unLockStatus);
        if (value.weekUnlockTime == null) {
          stmt.a.bindNull(10);
        } else {
          stmt.a.bindString(10, value.weekUnlockTime);
        }
        if (value.monthUnlockTime == null) {
          stmt.a.bindNull(11);
        } else {
          stmt.a.bindString(11, value.monthUnlockTime);
        }
        stmt.a.bindLong(12, value.hasRead);
        stmt.a.bindLong(13, value.isUpload);
      }
    };
    this.__updateAdapterOfHbTrendMain = new d.y.b<HbTrendMain>(__db) {
      @Override
      public String b() {
        // The row is matched on its current id. The fourteenth placeholder is the WHERE id, bound
        // after the 13 SET values.
        return "UPDATE OR ABORT `HbTrendMain` SET `id` = ?,`userId` = ?,`trendType` = ?,`avgValue` = ?,`currentValue` = ?,`startTime` = ?,`updateTime` = ?,`useDays` = ?,`unLockStatus` = ?,`weekUnlockTime` = ?,`monthUnlockTime` = ?,`hasRead` = ?,`isUpload` = ? WHERE `id` = ?";
      }

      @Override
      public void d(f_2 stmt, HbTrendMain value) {
        if (value.id == null) {
          stmt.a.bindNull(1);
        } else {
          stmt.a.bindLong(1, value.id);
        }
        if (value.userId == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.userId);
        }
        stmt.a.bindLong(3, value.trendType);
        if (value.avgValue == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.avgValue);
        }
        if (value.currentValue == null) {
          stmt.a.bindNull(5);
        } else {
          stmt.a.bindString(5, value.currentValue);
        }
        if (value.startTime == null) {
          stmt.a.bindNull(6);
        } else {
          stmt.a.bindString(6, value.startTime);
        }
        if (value.updateTime == null) {
          stmt.a.bindNull(7);
        } else {
          stmt.a.bindString(7, value.updateTime);
        }
        stmt.a.bindLong(8, value.useDays);
        stmt.a.bindLong(9, value.unLockStatus);
        if (value.weekUnlockTime == null) {
          stmt.a.bindNull(10);
        } else {
          stmt.a.bindString(10, value.weekUnlockTime);
        }
        if (value.monthUnlockTime == null) {
          stmt.a.bindNull(11);
        } else {
          stmt.a.bindString(11, value.monthUnlockTime);
        }
        stmt.a.bindLong(12, value.hasRead);
        stmt.a.bindLong(13, value.isUpload);
        // With a null id the WHERE clause compares against NULL, which matches no row, so the
        // update changes nothing.
        if (value.id == null) {
          stmt.a.bindNull(14);
        } else {
          stmt.a.bindLong(14, value.id);
        }
      }
    };
    // The result is discarded and has no effect.
    new AtomicBoolean(false);
  }

  /**
   * Returns the first row with this trendType, or null when there is none. If several rows share
   * the type, which one comes first is not defined, because the query has no ORDER BY.
   */
  public HbTrendMain findByTrendType(int type) {
    final String _sql = "select * from HbTrendMain where trendType = ? ";
    final j_2 _statement = j_2.e(_sql, 1);
    int _argIndex = 1;
    _statement.h(_argIndex, type);
    // __db.b() is called before every query and write in this class.
    this.__db.b();
    final Cursor _cursor = d.y.n.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = d.n.p.a.a.Z(_cursor, "id");
      final int _cursorIndexOfUserId = d.n.p.a.a.Z(_cursor, "userId");
      final int _cursorIndexOfTrendType = d.n.p.a.a.Z(_cursor, "trendType");
      final int _cursorIndexOfAvgValue = d.n.p.a.a.Z(_cursor, "avgValue");
      final int _cursorIndexOfCurrentValue = d.n.p.a.a.Z(_cursor, "currentValue");
      final int _cursorIndexOfStartTime = d.n.p.a.a.Z(_cursor, "startTime");
      final int _cursorIndexOfUpdateTime = d.n.p.a.a.Z(_cursor, "updateTime");
      final int _cursorIndexOfUseDays = d.n.p.a.a.Z(_cursor, "useDays");
      final int _cursorIndexOfUnLockStatus = d.n.p.a.a.Z(_cursor, "unLockStatus");
      final int _cursorIndexOfWeekUnlockTime = d.n.p.a.a.Z(_cursor, "weekUnlockTime");
      final int _cursorIndexOfMonthUnlockTime = d.n.p.a.a.Z(_cursor, "monthUnlockTime");
      final int _cursorIndexOfHasRead = d.n.p.a.a.Z(_cursor, "hasRead");
      final int _cursorIndexOfIsUpload = d.n.p.a.a.Z(_cursor, "isUpload");
      final HbTrendMain _result;
      if(_cursor.moveToFirst()) {
        _result = new HbTrendMain();
        // id is boxed, so a NULL column stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.trendType = _cursor.getInt(_cursorIndexOfTrendType);
        _result.avgValue = _cursor.getString(_cursorIndexOfAvgValue);
        _result.currentValue = _cursor.getString(_cursorIndexOfCurrentValue);
        _result.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.useDays = _cursor.getInt(_cursorIndexOfUseDays);
        _result.unLockStatus = _cursor.getInt(_cursorIndexOfUnLockStatus);
        _result.weekUnlockTime = _cursor.getString(_cursorIndexOfWeekUnlockTime);
        _result.monthUnlockTime = _cursor.getString(_cursorIndexOfMonthUnlockTime);
        _result.hasRead = _cursor.getInt(_cursorIndexOfHasRead);
        _result.isUpload = _cursor.getInt(_cursorIndexOfIsUpload);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one placeholder per element of types. With an empty list the clause becomes "in ()". A
   * null element is bound as NULL, and that never equals any trendType, so it matches no row.
   */
  public List<HbTrendMain> findByTypes(List<Integer> types) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from HbTrendMain where trendType in (");
    final int _inputSize = types.size();
    d.y.n.c_2.a(_stringBuilder, _inputSize);
    // With two arguments, SQLite max() is a scalar function that returns the larger of the two
    // unlock times, compared as text. If either of them is NULL, it returns NULL.
    _stringBuilder.append(") order by trendType, max(weekUnlockTime, monthUnlockTime)");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final j_2 _statement = j_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.j(_argIndex);
      } else {
        _statement.h(_argIndex, _item);
      }
      _argIndex++;
    }
    this.__db.b();
    final Cursor _cursor = d.y.n.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = d.n.p.a.a.Z(_cursor, "id");
      final int _cursorIndexOfUserId = d.n.p.a.a.Z(_cursor, "userId");
      final int _cursorIndexOfTrendType = d.n.p.a.a.Z(_cursor, "trendType");
      final int _cursorIndexOfAvgValue = d.n.p.a.a.Z(_cursor, "avgValue");
      final int _cursorIndexOfCurrentValue = d.n.p.a.a.Z(_cursor, "currentValue");
      final int _cursorIndexOfStartTime = d.n.p.a.a.Z(_cursor, "startTime");
      final int _cursorIndexOfUpdateTime = d.n.p.a.a.Z(_cursor, "updateTime");
      final int _cursorIndexOfUseDays = d.n.p.a.a.Z(_cursor, "useDays");
      final int _cursorIndexOfUnLockStatus = d.n.p.a.a.Z(_cursor, "unLockStatus");
      final int _cursorIndexOfWeekUnlockTime = d.n.p.a.a.Z(_cursor, "weekUnlockTime");
      final int _cursorIndexOfMonthUnlockTime = d.n.p.a.a.Z(_cursor, "monthUnlockTime");
      final int _cursorIndexOfHasRead = d.n.p.a.a.Z(_cursor, "hasRead");
      final int _cursorIndexOfIsUpload = d.n.p.a.a.Z(_cursor, "isUpload");
      // The list is pre-sized to the row count. Rows come back grouped by trendType.
      final List<HbTrendMain> _result = new ArrayList<HbTrendMain>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HbTrendMain _item_1;
        _item_1 = new HbTrendMain();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.userId = _cursor.getString(_cursorIndexOfUserId);
        _item_1.trendType = _cursor.getInt(_cursorIndexOfTrendType);
        _item_1.avgValue = _cursor.getString(_cursorIndexOfAvgValue);
        _item_1.currentValue = _cursor.getString(_cursorIndexOfCurrentValue);
        _item_1.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _item_1.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item_1.useDays = _cursor.getInt(_cursorIndexOfUseDays);
        _item_1.unLockStatus = _cursor.getInt(_cursorIndexOfUnLockStatus);
        _item_1.weekUnlockTime = _cursor.getString(_cursorIndexOfWeekUnlockTime);
        _item_1.monthUnlockTime = _cursor.getString(_cursorIndexOfMonthUnlockTime);
        _item_1.hasRead = _cursor.getInt(_cursorIndexOfHasRead);
        _item_1.isUpload = _cursor.getInt(_cursorIndexOfIsUpload);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs every update in one transaction. __db.m() marks it successful, and __db.h() always ends
   * it, so if any item throws, none of the changes are kept.
   */
  public void update(HbTrendMain... items) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfHbTrendMain.g(items);
      __db.m();
    } finally {
      __db.h();
    }
  }
}
