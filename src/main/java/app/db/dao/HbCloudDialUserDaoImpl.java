/*
 * Looks up, inserts, updates and deletes HbCloudDialUser rows in a Room database, keyed by
 * deviceType, fwId and skin_id, with an isUpLoad flag for rows still to send. The constructor
 * builds an insert adapter and an update adapter once, and insertUsers and updateUsers pass whole
 * arrays to them inside one transaction. findUsers, findUser and getAllUnUpload bind arguments
 * into pooled queries, map columns by name onto new objects, then close the cursor and release the
 * query; getAllUnUpload does this through the private query helper. deleteByUUid and
 * deleteByDeviceType compile a fresh statement on each call, run it in a transaction and close it
 * through closeStatement.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hb.devices.po.dial.HbCloudDialUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HbCloudDialUserDaoImpl implements HbCloudDialUserDao {
  /**
   * The database that every statement compiles against and whose transactions the write methods
   * open and end.
   */
  public final RoomDatabase database;

  /**
   * Shared by every insertUsers call. It binds ten columns in the order of its INSERT.
   */
  public final EntityInsertionAdapter<HbCloudDialUser> __insertionAdapterOfHbCloudDialUser;

  /**
   * Used by updateUsers. Rows are matched by id, which is bound both in SET and in WHERE.
   */
  public final EntityDeletionOrUpdateAdapter<HbCloudDialUser> __updateAdapterOfHbCloudDialUser;

  public final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public HbCloudDialUserDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfHbCloudDialUser = new EntityInsertionAdapter<HbCloudDialUser>(database) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT means a constraint conflict throws, and insertUsers then rolls back
        // every row of that call.
        return "INSERT OR ABORT INTO `HbCloudDialUser` (`id`,`dial_skin_id`,`clockType`,`deviceType`,`fwId`,`skin_id`,`localVer`,`installVer`,`status`,`isUpLoad`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HbCloudDialUser value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        // dial_skin_id and clockType, like localVer, installVer, status and isUpLoad below, are
        // bound with no null branch, so they are always written as numbers.
        stmt.bindLong(2, value.dial_skin_id);
        stmt.bindLong(3, value.clockType);
        if (value.deviceType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.deviceType);
        }
        if (value.fwId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fwId);
        }
        if (value.skin_id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.skin_id);
        }
        stmt.bindLong(7, value.localVer);
        stmt.bindLong(8, value.installVer);
        stmt.bindLong(9, value.status);
        stmt.bindLong(10, value.isUpLoad);
      }
    };
    this.__updateAdapterOfHbCloudDialUser = new EntityDeletionOrUpdateAdapter<HbCloudDialUser>(database) {
      @Override
      public String createQuery() {
        // Placeholder 11 is the WHERE id. A null id makes that test NULL, so the object updates no
        // row.
        return "UPDATE OR ABORT `HbCloudDialUser` SET `id` = ?,`dial_skin_id` = ?,`clockType` = ?,`deviceType` = ?,`fwId` = ?,`skin_id` = ?,`localVer` = ?,`installVer` = ?,`status` = ?,`isUpLoad` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HbCloudDialUser value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        stmt.bindLong(2, value.dial_skin_id);
        stmt.bindLong(3, value.clockType);
        if (value.deviceType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.deviceType);
        }
        if (value.fwId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fwId);
        }
        if (value.skin_id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.skin_id);
        }
        stmt.bindLong(7, value.localVer);
        stmt.bindLong(8, value.installVer);
        stmt.bindLong(9, value.status);
        stmt.bindLong(10, value.isUpLoad);
        // The eleventh value repeats id so the UPDATE finds the row it rewrites.
        if (value.id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.id);
        }
      }
    };
    // allocated but never used
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from HbCloudDialUser where  deviceType =? ";
        return _query;
      }
    };
  }

  @Override
  public void insertUsers(HbCloudDialUser... hbUser) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All objects of the call go in one transaction. If the third of five fails, the first two
      // are rolled back as well.
      __insertionAdapterOfHbCloudDialUser.insert(hbUser);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateUsers(HbCloudDialUser... hbUser) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per object. An object whose id matches no row changes
      // nothing and raises no error.
      __updateAdapterOfHbCloudDialUser.handleMultiple(hbUser);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<HbCloudDialUser> findUsers(String deviceType, String fwId) {
    // Rows with status 10 or 2 are left out. Rows whose status is NULL are left out too, because
    // != against NULL is not true. Results come in ascending id order.
    final String _sql = "select * from HbCloudDialUser where deviceType = ? and fwId=? and status !=10 and status !=2 order by id";
    // Two placeholders, deviceType then fwId. A null for either one returns an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    _argIndex = 2;
    if (fwId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fwId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDialSkinId = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_skin_id");
      final int _cursorIndexOfClockType = CursorUtil.getColumnIndexOrThrow(_cursor, "clockType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfFwId = CursorUtil.getColumnIndexOrThrow(_cursor, "fwId");
      final int _cursorIndexOfSkinId = CursorUtil.getColumnIndexOrThrow(_cursor, "skin_id");
      final int _cursorIndexOfLocalVer = CursorUtil.getColumnIndexOrThrow(_cursor, "localVer");
      final int _cursorIndexOfInstallVer = CursorUtil.getColumnIndexOrThrow(_cursor, "installVer");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsUpLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoad");
      // Presized from the row count. An empty cursor gives an empty list, not null.
      final List<HbCloudDialUser> _result = new ArrayList<HbCloudDialUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HbCloudDialUser _item;
        _item = new HbCloudDialUser();
        final Long _tmpId;
        // id is nullable, so a NULL column stays null instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        _item.dial_skin_id = _cursor.getInt(_cursorIndexOfDialSkinId);
        _item.clockType = _cursor.getInt(_cursorIndexOfClockType);
        _item.deviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item.fwId = _cursor.getString(_cursorIndexOfFwId);
        _item.skin_id = _cursor.getString(_cursorIndexOfSkinId);
        _item.localVer = _cursor.getInt(_cursorIndexOfLocalVer);
        _item.installVer = _cursor.getInt(_cursorIndexOfInstallVer);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.isUpLoad = _cursor.getInt(_cursorIndexOfIsUpLoad);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HbCloudDialUser findUser(String deviceType, String skin_id, String fwId) {
    // LIMIT 1 keeps at most one row even if several share the three keys. Which row is kept is not
    // fixed, because the query has no ORDER BY.
    final String _sql = "select * from HbCloudDialUser where  deviceType =? and skin_id = ? and fwId=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    _argIndex = 2;
    if (skin_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, skin_id);
    }
    _argIndex = 3;
    if (fwId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fwId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDialSkinId = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_skin_id");
      final int _cursorIndexOfClockType = CursorUtil.getColumnIndexOrThrow(_cursor, "clockType");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfFwId = CursorUtil.getColumnIndexOrThrow(_cursor, "fwId");
      final int _cursorIndexOfSkinId = CursorUtil.getColumnIndexOrThrow(_cursor, "skin_id");
      final int _cursorIndexOfLocalVer = CursorUtil.getColumnIndexOrThrow(_cursor, "localVer");
      final int _cursorIndexOfInstallVer = CursorUtil.getColumnIndexOrThrow(_cursor, "installVer");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsUpLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoad");
      final HbCloudDialUser _result;
      // No matching row, including the case where any argument is null, gives null.
      if (_cursor.moveToFirst()) {
        _result = new HbCloudDialUser();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.id = _tmpId;
        _result.dial_skin_id = _cursor.getInt(_cursorIndexOfDialSkinId);
        _result.clockType = _cursor.getInt(_cursorIndexOfClockType);
        _result.deviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _result.fwId = _cursor.getString(_cursorIndexOfFwId);
        _result.skin_id = _cursor.getString(_cursorIndexOfSkinId);
        _result.localVer = _cursor.getInt(_cursorIndexOfLocalVer);
        _result.installVer = _cursor.getInt(_cursorIndexOfInstallVer);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.isUpLoad = _cursor.getInt(_cursorIndexOfIsUpLoad);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    /**
     * The dial changes not yet sent to the server.
     */
    @Override
    public List<HbCloudDialUser> getAllUnUpload() {
        final String _sql = "select * from HbCloudDialUser where isUpLoad = 0";
        // There are no placeholders, so the pooled query is acquired with zero arguments. query
        // then releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        int _argIndex = 1;
        // The statement is handed to query, which releases it in its finally block, so it must not
        // be touched afterwards.
        return query(_statement);
    }

    /**
     * Forgets the dials of one device (by its id).
     */
    @Override
    public void deleteByUUid(String fwId) {
        final String _sql = "delete from HbCloudDialUser where fwId = ?";
        database.assertNotSuspendingTransaction();
        // compileStatement builds a new statement on each call rather than a shared one, so it
        // must be closed, and closeStatement does that in the finally block.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (fwId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fwId);
        }
        _argIndex++;
        // Runs in a transaction that rolls back if the delete throws. A null fwId matches no row,
        // so nothing is deleted.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Closing happens after endTransaction, so the statement is freed whether the delete
            // committed or threw.
            closeStatement(_stmt);
        }
    }

    /**
     * Forgets the dials of one device type.
     */
    @Override
    public void deleteByDeviceType(String deviceType) {
        // Follows the same steps as deleteByUUid: a fresh statement with one deviceType bound,
        // closed after the transaction ends.
        final SupportSQLiteStatement _stmt = database.compileStatement("delete from HbCloudDialUser where deviceType = ?");
        if (deviceType == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, deviceType);
        }
        // A null deviceType makes the equality test NULL for every row, so nothing is deleted.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            closeStatement(_stmt);
        }
    }

    /**
     * SupportSQLiteStatement.close is declared to throw IOException. Swallowing it here keeps a
     * failure while closing inside a finally block from replacing the delete's own result or
     * exception.
     */
    private static void closeStatement(SupportSQLiteStatement stmt) {
        try {
            stmt.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Reads every row the query selects into HbCloudDialUser objects; the query is released afterwards.
     */
    private List<HbCloudDialUser> query(RoomSQLiteQuery _statement) {
        // Shares the column mapping of findUsers and findUser. It takes over the statement and
        // releases it in the finally block, so callers must not release it again.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_dial_skin_id = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_skin_id");
            final int _index_clockType = CursorUtil.getColumnIndexOrThrow(_cursor, "clockType");
            final int _index_deviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _index_fwId = CursorUtil.getColumnIndexOrThrow(_cursor, "fwId");
            final int _index_skin_id = CursorUtil.getColumnIndexOrThrow(_cursor, "skin_id");
            final int _index_localVer = CursorUtil.getColumnIndexOrThrow(_cursor, "localVer");
            final int _index_installVer = CursorUtil.getColumnIndexOrThrow(_cursor, "installVer");
            final int _index_status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _index_isUpLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoad");
            // Presized from the row count. With no row marked isUpLoad = 0 the list is empty, not
            // null.
            final List<HbCloudDialUser> _result = new ArrayList<HbCloudDialUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbCloudDialUser _item = new HbCloudDialUser();
                // A NULL id is kept as null rather than read as a number.
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.dial_skin_id = _cursor.getInt(_index_dial_skin_id);
                _item.clockType = _cursor.getInt(_index_clockType);
                _item.deviceType = _cursor.getString(_index_deviceType);
                _item.fwId = _cursor.getString(_index_fwId);
                _item.skin_id = _cursor.getString(_index_skin_id);
                _item.localVer = _cursor.getInt(_index_localVer);
                _item.installVer = _cursor.getInt(_index_installVer);
                _item.status = _cursor.getInt(_index_status);
                _item.isUpLoad = _cursor.getInt(_index_isUpLoad);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
