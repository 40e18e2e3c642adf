/*
 * Stores and reads HbCloudDial rows in a Room database. It offers one lookup by skin, language and
 * device, one list of every language stored for a skin and device, transactional inserts and a
 * transactional delete. The constructor prepares the insert adapter and a shared delete statement
 * once, and the write methods reuse them against the same database. Reads bind their arguments
 * into a pooled query, run it, map columns by name onto new HbCloudDial objects, then close the
 * cursor and release the query in a finally block. Writes run inside a transaction that commits
 * only once setTransactionSuccessful is reached, so a thrown error rolls the write back.
 */
package app.db.dao;

import java.util.List;
import java.util.ArrayList;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hb.devices.po.dial.HbCloudDial;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HbCloudDialDaoImpl implements HbCloudDialDao {
  /**
   * The database that every statement and query here is compiled against, and whose transactions
   * the write methods open and end.
   */
  public final RoomDatabase database;

  /**
   * Built once in the constructor and shared by insertDial and insertDials. It binds all 13
   * columns of one HbCloudDial for each row it writes.
   */
  public final EntityInsertionAdapter<HbCloudDial> __insertionAdapterOfHbCloudDial;

  /**
   * One compiled delete that is reused across deletaDial calls. acquire hands it out and release
   * must give it back, which deletaDial does in its finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteDial;

  public HbCloudDialDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfHbCloudDial = new EntityInsertionAdapter<HbCloudDial>(database) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT means a row that breaks a table constraint makes SQLite abort the
        // statement and throw. The calling method then never reaches setTransactionSuccessful, so
        // the whole batch of that call is rolled back.
        return "INSERT OR ABORT INTO `HbCloudDial` (`id`,`deviceType`,`fwId`,`skin_id`,`language`,`name`,`imgs`,`version`,`fileUrl`,`fileSize`,`md5`,`typeId`,`min_ver`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HbCloudDial value) {
        // Placeholders are filled in the column order of the query above, from 1 for id through 13
        // for min_ver. A null id is bound as SQL NULL rather than as a number.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.deviceType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceType);
        }
        if (value.fwId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fwId);
        }
        if (value.skin_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.skin_id);
        }
        if (value.language == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.language);
        }
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        if (value.imgs == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.imgs);
        }
        // version, typeId and min_ver are bound with no null branch, unlike the text columns, so
        // each written row gets a number in these three columns.
        stmt.bindLong(8, value.version);
        if (value.fileUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.fileUrl);
        }
        if (value.fileSize == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.fileSize);
        }
        if (value.md5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.md5);
        }
        stmt.bindLong(12, value.typeId);
        stmt.bindLong(13, value.min_ver);
      }
    };
    this.__preparedStmtOfDeleteDial = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The placeholder order is skin_id, fwId, language, and deletaDial binds its arguments in
        // that same order.
        final String _query = "delete  from HbCloudDial where skin_id =? and fwId =?  and language =?";
        return _query;
      }
    };
    // allocated but never used
    new AtomicBoolean(false);
  }

  @Override
  public HbCloudDial findDial(String skin_id, String language, String fwId) {
    // A null argument makes its equality test NULL in SQL, so no row matches and the method
    // returns null. For example, findDial("s1", null, "f1") finds nothing, even when a row was
    // stored with a null language.
    final String _sql = "select * from HbCloudDial where skin_id = ? and language = ? and fwId =?";
    // The pooled query must hold exactly three arguments, one per placeholder. It is returned to
    // the pool by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (skin_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, skin_id);
    }
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 3;
    if (fwId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fwId);
    }
    // Room's guard throws if this blocking read is called from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor is closed in the finally block
    // whether mapping succeeds or throws.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, so their order in the table does not matter. A missing column
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfFwId = CursorUtil.getColumnIndexOrThrow(_cursor, "fwId");
      final int _cursorIndexOfSkinId = CursorUtil.getColumnIndexOrThrow(_cursor, "skin_id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfMinVer = CursorUtil.getColumnIndexOrThrow(_cursor, "min_ver");
      final HbCloudDial _result;
      // Only the first matching row is read. If several rows share the three keys, which one comes
      // first is left to SQLite because the query has no ORDER BY. No matching row gives null.
      if (_cursor.moveToFirst()) {
        _result = new HbCloudDial();
        final Long _tmpId;
        // id is nullable, so a NULL column is kept as null instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.id = _tmpId;
        _result.deviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _result.fwId = _cursor.getString(_cursorIndexOfFwId);
        _result.skin_id = _cursor.getString(_cursorIndexOfSkinId);
        _result.language = _cursor.getString(_cursorIndexOfLanguage);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.imgs = _cursor.getString(_cursorIndexOfImgs);
        _result.version = _cursor.getInt(_cursorIndexOfVersion);
        _result.fileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        _result.fileSize = _cursor.getString(_cursorIndexOfFileSize);
        _result.md5 = _cursor.getString(_cursorIndexOfMd5);
        _result.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _result.min_ver = _cursor.getInt(_cursorIndexOfMinVer);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public void insertDial(HbCloudDial... items) {
        // All items go in one transaction. With three items where the second breaks a constraint,
        // the exception skips setTransactionSuccessful and endTransaction rolls back the first
        // item as well.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            __insertionAdapterOfHbCloudDial.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertDials(List<HbCloudDial> items) {
        // Works the same way as insertDial but takes a List. An empty list opens and commits a
        // transaction that writes nothing.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            __insertionAdapterOfHbCloudDial.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The dial in every language it was stored in for this device.
     */
    @Override
    public List<HbCloudDial> getLocalDades(String skinId, String fwId) {
        // Unlike findDial there is no language filter, so one row comes back for each stored
        // language. With no match the list is empty, not null.
        final String _sql = "select * from HbCloudDial where skin_id = ? and fwId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (skinId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, skinId);
        }
        // _argIndex counts up from 1 so that each bind lands on the next placeholder in SQL order:
        // skinId first, then fwId.
        _argIndex++;
        if (fwId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fwId);
        }
        _argIndex++;
        // The statement is handed to query, which releases it, so it must not be used after this
        // call.
        return query(_statement);
    }

    @Override
    public void deletaDial(String skinId, String fwId, String language) {
        database.assertNotSuspendingTransaction();
        // Takes the shared delete statement and binds skinId, fwId and language in its placeholder
        // order, which matches this method's parameter order.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDial.acquire();
        int _argIndex = 1;
        if (skinId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, skinId);
        }
        _argIndex++;
        if (fwId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fwId);
        }
        _argIndex++;
        if (language == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, language);
        }
        _argIndex++;
        // The delete runs in its own transaction, or joins an outer one the caller already opened.
        // A null argument matches no row, so such a call deletes nothing.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to the shared holder only after the transaction ends, even
            // when the delete throws, so later calls can reuse it.
            __preparedStmtOfDeleteDial.release(_stmt);
        }
    }

    /**
     * Reads every row the query selects into HbCloudDial objects; the query is released afterwards.
     */
    private List<HbCloudDial> query(RoomSQLiteQuery _statement) {
        // Maps every selected row with the same column layout as findDial. The list is presized
        // from the row count and stays empty when nothing matches.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_deviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _index_fwId = CursorUtil.getColumnIndexOrThrow(_cursor, "fwId");
            final int _index_skin_id = CursorUtil.getColumnIndexOrThrow(_cursor, "skin_id");
            final int _index_language = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _index_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _index_imgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
            final int _index_version = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _index_fileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
            final int _index_fileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _index_md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _index_typeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
            final int _index_min_ver = CursorUtil.getColumnIndexOrThrow(_cursor, "min_ver");
            final List<HbCloudDial> _result = new ArrayList<HbCloudDial>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbCloudDial _item = new HbCloudDial();
                // A NULL id becomes null rather than a number.
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.deviceType = _cursor.getString(_index_deviceType);
                _item.fwId = _cursor.getString(_index_fwId);
                _item.skin_id = _cursor.getString(_index_skin_id);
                _item.language = _cursor.getString(_index_language);
                _item.name = _cursor.getString(_index_name);
                _item.imgs = _cursor.getString(_index_imgs);
                _item.version = _cursor.getInt(_index_version);
                _item.fileUrl = _cursor.getString(_index_fileUrl);
                _item.fileSize = _cursor.getString(_index_fileSize);
                _item.md5 = _cursor.getString(_index_md5);
                _item.typeId = _cursor.getInt(_index_typeId);
                _item.min_ver = _cursor.getInt(_index_min_ver);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
