package app.db.dao;

import android.database.Cursor;

import com.hb.devices.po.training.HbTrainDownLoad;

/**
 * Room-style DAO for HbTrainDownLoad rows, one per tId, with separate main and item download
 * flags.
 */
public final class HbTrainDownLoadDao implements app.db.dao.DownLoadDao {
  public final d.y.h_2 __db;

  public final d.y.c_2<com.hb.devices.po.training.HbTrainDownLoad> __insertionAdapterOfHbTrainDownLoad;

  public final d.y.b<com.hb.devices.po.training.HbTrainDownLoad> __updateAdapterOfHbTrainDownLoad;

  public final d.y.l_2 __preparedStmtOfDeleteByTId;

  public HbTrainDownLoadDao(d.y.h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHbTrainDownLoad = new d.y.c_2<com.hb.devices.po.training.HbTrainDownLoad>(__db) {
      @Override
      public String b() {
        // OR ABORT makes a duplicate id fail the insert instead of replacing the row.
        return "INSERT OR ABORT INTO `HbTrainDownLoad` (`id`,`tId`,`isUpLoad`,`isDownLoadMain`,`isDownLoadItem`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void d(d.a0.a.f.f_2 stmt,
          com.hb.devices.po.training.HbTrainDownLoad value) {
        if (value.id == null) {
          stmt.a.bindNull(1);
        } else {
          stmt.a.bindLong(1, value.id);
        }
        if (value.tId == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.tId);
        }
        stmt.a.bindLong(3, value.isUpLoad);
        stmt.a.bindLong(4, value.isDownLoadMain);
        stmt.a.bindLong(5, value.isDownLoadItem);
      }
    };
    this.__updateAdapterOfHbTrainDownLoad = new d.y.b<com.hb.devices.po.training.HbTrainDownLoad>(__db) {
      @Override
      public String b() {
        // The id is bound as both SET value and WHERE key; a null id updates no row.
        return "UPDATE OR ABORT `HbTrainDownLoad` SET `id` = ?,`tId` = ?,`isUpLoad` = ?,`isDownLoadMain` = ?,`isDownLoadItem` = ? WHERE `id` = ?";
      }

      @Override
      public void d(d.a0.a.f.f_2 stmt,
          com.hb.devices.po.training.HbTrainDownLoad value) {
        if (value.id == null) {
          stmt.a.bindNull(1);
        } else {
          stmt.a.bindLong(1, value.id);
        }
        if (value.tId == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.tId);
        }
        stmt.a.bindLong(3, value.isUpLoad);
        stmt.a.bindLong(4, value.isDownLoadMain);
        stmt.a.bindLong(5, value.isDownLoadItem);
        // Slot 6 is the WHERE id and must stay in step with slot 1.
        if (value.id == null) {
          stmt.a.bindNull(6);
        } else {
          stmt.a.bindLong(6, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteByTId = new d.y.l_2(__db) {
      @Override
      public String b() {
        final String _query = "delete from HbTrainDownLoad where tId = ? ";
        return _query;
      }
    };
  }

  /**
   * A null trainId binds NULL, which "tId = ?" never matches, so nothing is deleted.
   */
  public void deleteByTId(final String trainId) {
    __db.b();
    final d.a0.a.f.f_2 _stmt = __preparedStmtOfDeleteByTId.a();
    int _argIndex = 1;
    if (trainId == null) {
      _stmt.a.bindNull(_argIndex);
    } else {
      _stmt.a.bindString(_argIndex, trainId);
    }
    __db.c();
    try {
      _stmt.d();
      // Marks success so the end call commits; the statement goes back for reuse only after that.
      __db.m();
    } finally {
      __db.h();
      __preparedStmtOfDeleteByTId.c(_stmt);
    }
  }

  /**
   * Returns null when no row has this tId; a null tId always gives null. Only the first match is
   * read.
   */
  public HbTrainDownLoad getByTId(final String tId) {
    final String _sql = "select * from HbTrainDownLoad where tId = ?";
    final d.y.j_2 _statement = d.y.j_2.e(_sql, 1);
    int _argIndex = 1;
    if (tId == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, tId);
    }
    __db.b();
    final Cursor _cursor = d.y.n.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = d.n.p.a.a.Z(_cursor, "id");
      final int _cursorIndexOfTId = d.n.p.a.a.Z(_cursor, "tId");
      final int _cursorIndexOfIsUpLoad = d.n.p.a.a.Z(_cursor, "isUpLoad");
      final int _cursorIndexOfIsDownLoadMain = d.n.p.a.a.Z(_cursor, "isDownLoadMain");
      final int _cursorIndexOfIsDownLoadItem = d.n.p.a.a.Z(_cursor, "isDownLoadItem");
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
