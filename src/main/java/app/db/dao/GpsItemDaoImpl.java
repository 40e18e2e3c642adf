package app.db.dao;

import android.database.Cursor;

import com.hb.devices.po.training.HbGpsItem;

import d.a0.a.f.f_2;
import d.y.c_2;
import d.y.h_2;
import d.y.j_2;
import d.y.l_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for HbGpsItem rows keyed by tid; every write runs inside its own transaction and
 * every read closes its cursor and releases its statement.
 */
public final class GpsItemDaoImpl implements GpsItemDao {
  public final h_2 __db;

  public final c_2<HbGpsItem> __insertionAdapterOfHbGpsItem;

  public final l_2 __preparedStmtOfDeleteByTid;

  public GpsItemDaoImpl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHbGpsItem = new c_2<HbGpsItem>(__db) {
      @Override
      public String b() {
        // With OR ABORT, a row whose id already exists fails the insert instead of replacing it; a
        // null id is bound as NULL so the database assigns one.
        return "INSERT OR ABORT INTO `HbGpsItem` (`id`,`tid`,`gpsItems`) VALUES (?,?,?)";
      }

      @Override
      public void d(f_2 stmt, HbGpsItem value) {
        if (value.id == null) {
          stmt.a.bindNull(1);
        } else {
          stmt.a.bindLong(1, value.id);
        }
        if (value.tid == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.tid);
        }
        if (value.gpsItems == null) {
          stmt.a.bindNull(3);
        } else {
          // The gpsItems byte array is stored as a blob unchanged; nothing here encodes or splits
          // it.
          stmt.a.bindBlob(3, value.gpsItems);
        }
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteByTid = new l_2(__db) {
      @Override
      public String b() {
        final String _query = "delete from HbGpsItem where tid = ? ";
        return _query;
      }
    };
  }

  public void insert(HbGpsItem... gpsItems) {
    // Each write checks the database state first, then opens a transaction; the finally block ends
    // it, so an exception thrown before the success mark leaves no partial insert.
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfHbGpsItem.g(gpsItems);
      __db.m();
    } finally {
      __db.h();
    }
  }

  public void deleteByTid(String tid) {
    __db.b();
    // The delete statement is acquired here and handed back in the finally block, so a failure
    // while binding or running it still returns it.
    final f_2 _stmt = __preparedStmtOfDeleteByTid.a();
    // A null tid is bound as NULL, and "tid = NULL" matches no row in SQL, so passing null deletes
    // nothing.
    if (tid == null) {
      _stmt.a.bindNull(1);
    } else {
      _stmt.a.bindString(1, tid);
    }
    __db.c();
    try {
      _stmt.d();
      __db.m();
    } finally {
      __db.h();
      __preparedStmtOfDeleteByTid.c(_stmt);
    }
  }

  public void deleteByTids(List<String> tids) {
    __db.b();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("delete from HbGpsItem where tid in (");
    // One placeholder is appended per list entry, so the SQL text and the bind loop below must see
    // the same size; an empty list yields "in ()" with no arguments bound.
    d.y.n.c_2.a(_stringBuilder, tids.size());
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final f_2 _stmt = __db.e(_sql);
    int _argIndex = 1;
    for (String _item : tids) {
      if (_item == null) {
        _stmt.a.bindNull(_argIndex);
      } else {
        _stmt.a.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.c();
    try {
      _stmt.d();
      __db.m();
    } finally {
      __db.h();
    }
  }

  public HbGpsItem getByTid(String tid) {
    final String _sql = "select * from HbGpsItem where tid = ?";
    // The read statement takes one argument and is released in the finally block.
    final j_2 _statement = j_2.e(_sql, 1);
    int _argIndex = 1;
    if (tid == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, tid);
    }
    __db.b();
    final Cursor _cursor = d.y.n.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = d.n.p.a.a.Z(_cursor, "id");
      final int _cursorIndexOfTid = d.n.p.a.a.Z(_cursor, "tid");
      final int _cursorIndexOfGpsItems = d.n.p.a.a.Z(_cursor, "gpsItems");
      final HbGpsItem _result;
      // Only the first row is read; if several rows share a tid, the rest are ignored, and no
      // match returns null.
      if (_cursor.moveToFirst()) {
        _result = new HbGpsItem();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.tid = _cursor.getString(_cursorIndexOfTid);
        _result.gpsItems = _cursor.getBlob(_cursorIndexOfGpsItems);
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
