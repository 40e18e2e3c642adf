/*
 * Implements AccountDao on a Room database. Every write runs inside its own transaction, and every
 * read runs one SQL query and copies all sixteen columns of the matching rows into new AccountBean
 * objects. The constructor builds the reusable statement objects once. Each public method borrows
 * one, binds its arguments in the order of the SQL placeholders, executes it, and gives it back in
 * a finally block. Bit 256 of the status column splits rows into active (bit clear) and inactive
 * (bit set), and the email lookups filter on it. A null string argument binds SQL NULL, and since
 * a comparison with NULL is never true, such a call matches no row.
 */
package app.account.dao;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.brirenia.common.net.request.AccountBean;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the database handle and nine statement objects, all final and built in the constructor, so
 * repeated calls reuse the same compiled SQL.
 */
public final class AccountDaoImpl implements AccountDao {
  /**
   * Database that every query, transaction and shared statement here runs on.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole beans as new rows; insert is its only user.
   */
  public final EntityInsertionAdapter<AccountBean> __insertionAdapterOfAccountBean;

  /**
   * Deletes the row whose id equals the bean's id, binding nothing else.
   */
  public final EntityDeletionOrUpdateAdapter<AccountBean> __deletionAdapterOfAccountBean;

  /**
   * Overwrites all sixteen columns of the row whose id equals the bean's id; update is its only
   * user.
   */
  public final EntityDeletionOrUpdateAdapter<AccountBean> __updateAdapterOfAccountBean;

  /**
   * Each SharedSQLiteStatement field wraps one fixed SQL string. acquire hands out its compiled
   * statement and release returns it, so every use must end with release, as each method does in
   * its finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByEmail;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByEmailId;

  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdatePassword;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByStatus;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByEmailUid;

  public AccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a bean's sixteen fields to the placeholders in the exact order of the column list in
    // createQuery, so a new column means changing the SQL and the bind indexes together.
    this.__insertionAdapterOfAccountBean = new EntityInsertionAdapter<AccountBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a bean with id 0 is inserted without an
        // explicit key and SQLite assigns one when id is the integer primary key. OR ABORT makes a
        // constraint failure, such as a duplicate id, throw instead of replacing the row.
        return "INSERT OR ABORT INTO `AccountBean` (`id`,`email`,`password`,`nickName`,`weight`,`targe_weight`,`isUpdate`,`height`,`gender`,`country`,`birthday`,`status`,`uid`,`shouldGetActivities`,`shouldGetTrainings`,`subscribe`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountBean value) {
        stmt.bindLong(1, value.id);
        // Nullable strings are bound as SQL NULL rather than an empty string, and the readers
        // below get them back as null.
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.password == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.password);
        }
        if (value.nickName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.nickName);
        }
        // Weights and height are bound as doubles, but the readers use getFloat, so the values
        // come back at float precision.
        stmt.bindDouble(5, value.weight);
        stmt.bindDouble(6, value.targe_weight);
        // The int fields isUpdate, gender, status and subscribe are stored unchanged, so any
        // status bits that callers set, such as 256, reach the database as they are.
        stmt.bindLong(7, value.isUpdate);
        stmt.bindDouble(8, value.height);
        stmt.bindLong(9, value.gender);
        if (value.country == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.country);
        }
        if (value.birthday == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.birthday);
        }
        stmt.bindLong(12, value.status);
        if (value.uid == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.uid);
        }
        // Booleans are stored as 1 or 0, and the readers map any non-zero value back to true.
        final int _tmp;
        _tmp = value.shouldGetActivities ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.shouldGetTrainings ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        stmt.bindLong(16, value.subscribe);
      }
    };
    // Binds only the id, so a delete through this adapter depends on no other field of the bean.
    this.__deletionAdapterOfAccountBean = new EntityDeletionOrUpdateAdapter<AccountBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AccountBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Uses the same sixteen bindings as the insertion adapter, plus the id once more for the WHERE
    // clause.
    this.__updateAdapterOfAccountBean = new EntityDeletionOrUpdateAdapter<AccountBean>(__db) {
      @Override
      public String createQuery() {
        // SET id = ? receives the bean's own id, so the key stays the same. A bean whose id
        // matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `AccountBean` SET `id` = ?,`email` = ?,`password` = ?,`nickName` = ?,`weight` = ?,`targe_weight` = ?,`isUpdate` = ?,`height` = ?,`gender` = ?,`country` = ?,`birthday` = ?,`status` = ?,`uid` = ?,`shouldGetActivities` = ?,`shouldGetTrainings` = ?,`subscribe` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountBean value) {
        stmt.bindLong(1, value.id);
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.password == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.password);
        }
        if (value.nickName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.nickName);
        }
        stmt.bindDouble(5, value.weight);
        stmt.bindDouble(6, value.targe_weight);
        stmt.bindLong(7, value.isUpdate);
        stmt.bindDouble(8, value.height);
        stmt.bindLong(9, value.gender);
        if (value.country == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.country);
        }
        if (value.birthday == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.birthday);
        }
        stmt.bindLong(12, value.status);
        if (value.uid == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.uid);
        }
        final int _tmp;
        _tmp = value.shouldGetActivities ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.shouldGetTrainings ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        stmt.bindLong(16, value.subscribe);
        // Placeholder 17 is the WHERE id. Binding the same value as placeholder 1 keeps the row's
        // key in place: a bean with id 7 rewrites row 7, which stays row 7.
        stmt.bindLong(17, value.id);
      }
    };
    // Removes every row of the email, active and inactive alike.
    this.__preparedStmtOfDeleteByEmail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from accountbean where email =?";
        return _query;
      }
    };
    // With rows 3, 5 and 9 under one email and id 5 bound, rows 3 and 9 are deleted and row 5
    // stays.
    this.__preparedStmtOfDeleteByEmailId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from accountbean where email =? and id !=?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    // Keyed by uid, not id, so every row carrying that uid gets the new status. The value replaces
    // the whole column, so setting bit 256 this way also clears any other bits the caller does not
    // include.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update AccountBean set status = ? where uid =?";
        return _query;
      }
    };
    // Keyed by email, so every row of that email, active or inactive, receives the same password.
    this.__preparedStmtOfUpdatePassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update AccountBean set password = ? where email =?";
        return _query;
      }
    };
    // Compares status for exact equality, not by bit. Binding 257 deletes rows whose status is 257
    // but keeps a row with status 256, even though bit 256 is set in both.
    this.__preparedStmtOfDeleteByStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from accountbean where status =? and email =?";
        return _query;
      }
    };
    // Both conditions must hold, so a row is deleted only when its email and its uid both match.
    this.__preparedStmtOfDeleteByEmailUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from accountbean where email =? and uid =?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * Inserts the beans as one batch. If any insert throws, endTransaction runs without
   * setTransactionSuccessful and the whole batch is rolled back, so either every bean is stored or
   * none is.
   */
  public void insert(final AccountBean... accountBeans) {
    // Room throws here when the call comes from inside a suspending transaction. Each method runs
    // this check before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountBean.insert(accountBeans);
      // Reached only when every bean was inserted; endTransaction in the finally block then
      // commits, and otherwise rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update statement once per bean inside one transaction, so a failure on
   * any bean also rolls back the earlier ones. Beans with no matching id are skipped without
   * error.
   */
  public void update(final AccountBean... accountBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAccountBean.handleMultiple(accountBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row with this uid, or null when none exists. A null uid binds NULL and so
   * always yields null.
   */
  public AccountBean findByUid(final String uid) {
    final String _sql = "select * from accountbean where uid =? limit 1";
    // acquire takes a pooled query object sized for one argument; the finally block releases it
    // back to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    // Queries on the calling thread without copying the cursor and without a cancellation signal,
    // so the rows are read directly from the open cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws IllegalArgumentException rather than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTargeWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "targe_weight");
      final int _cursorIndexOfIsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdate");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShouldGetActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldGetActivities");
      final int _cursorIndexOfShouldGetTrainings = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldGetTrainings");
      final int _cursorIndexOfSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe");
      final AccountBean _result;
      // moveToFirst returns false on an empty result, which is how the method ends up returning
      // null.
      if(_cursor.moveToFirst()) {
        _result = new AccountBean();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.password = _cursor.getString(_cursorIndexOfPassword);
        _result.nickName = _cursor.getString(_cursorIndexOfNickName);
        _result.weight = _cursor.getFloat(_cursorIndexOfWeight);
        _result.targe_weight = _cursor.getFloat(_cursorIndexOfTargeWeight);
        _result.isUpdate = _cursor.getInt(_cursorIndexOfIsUpdate);
        _result.height = _cursor.getFloat(_cursorIndexOfHeight);
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.uid = _cursor.getString(_cursorIndexOfUid);
        // The boolean columns come back as ints: a stored 1 or 2 gives true, and 0 gives false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShouldGetActivities);
        _result.shouldGetActivities = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShouldGetTrainings);
        _result.shouldGetTrainings = _tmp_1 != 0;
        _result.subscribe = _cursor.getInt(_cursorIndexOfSubscribe);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, even when reading throws, so
      // neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row of the email whose status bit 256 is clear, or null. With rows of status 1 and
   * 257 under the email, 1&256 is 0, so the first qualifies, while 257&256 is 256, so the second
   * is skipped.
   */
  public AccountBean findActiveByEmail(final String email) {
    final String _sql = "select * from accountbean where status&256!=256 and email = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTargeWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "targe_weight");
      final int _cursorIndexOfIsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdate");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShouldGetActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldGetActivities");
      final int _cursorIndexOfShouldGetTrainings = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldGetTrainings");
      final int _cursorIndexOfSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe");
      final AccountBean _result;
      // The SQL has no LIMIT and no ORDER BY, but only the first row is read. If several active
      // rows share the email, SQLite decides which one comes back.
      if(_cursor.moveToFirst()) {
        _result = new AccountBean();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.password = _cursor.getString(_cursorIndexOfPassword);
        _result.nickName = _cursor.getString(_cursorIndexOfNickName);
        _result.weight = _cursor.getFloat(_cursorIndexOfWeight);
        _result.targe_weight = _cursor.getFloat(_cursorIndexOfTargeWeight);
        _result.isUpdate = _cursor.getInt(_cursorIndexOfIsUpdate);
        _result.height = _cursor.getFloat(_cursorIndexOfHeight);
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.uid = _cursor.getString(_cursorIndexOfUid);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShouldGetActivities);
        _result.shouldGetActivities = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShouldGetTrainings);
        _result.shouldGetTrainings = _tmp_1 != 0;
        _result.subscribe = _cursor.getInt(_cursorIndexOfSubscribe);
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
   * Used when no email is known: the account that is still active on this phone.
   */
  public AccountBean getDBAccountBean() {
    // The first stored account whose status bit 256 is clear, whatever its email.
    final String _sql = "select * from accountbean where status&256!=256 limit 1";
    // Zero arguments are bound because the SQL has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTargeWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "targe_weight");
      final int _cursorIndexOfIsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdate");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShouldGetActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldGetActivities");
      final int _cursorIndexOfShouldGetTrainings = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldGetTrainings");
      final int _cursorIndexOfSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe");
      final AccountBean _result;
      if(_cursor.moveToFirst()) {
        _result = new AccountBean();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.password = _cursor.getString(_cursorIndexOfPassword);
        _result.nickName = _cursor.getString(_cursorIndexOfNickName);
        _result.weight = _cursor.getFloat(_cursorIndexOfWeight);
        _result.targe_weight = _cursor.getFloat(_cursorIndexOfTargeWeight);
        _result.isUpdate = _cursor.getInt(_cursorIndexOfIsUpdate);
        _result.height = _cursor.getFloat(_cursorIndexOfHeight);
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.uid = _cursor.getString(_cursorIndexOfUid);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShouldGetActivities);
        _result.shouldGetActivities = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShouldGetTrainings);
        _result.shouldGetTrainings = _tmp_1 != 0;
        _result.subscribe = _cursor.getInt(_cursorIndexOfSubscribe);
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
   * Deletes the other rows of this email, keeping the row with the given id.
   */
  public void deleteByEmailId(final String email, final long id) {
    // If no row of the email has the given id, the != test matches them all and every row of the
    // email is deleted.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEmailId.acquire();
    if (email == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, email);
    }
    // The id goes to placeholder 2, matching the order in the SQL text.
    _stmt.bindLong(2, id);
    // The statement is bound before the transaction starts; only the execution sits inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement returns for reuse whether the delete
      // succeeded or threw.
      __preparedStmtOfDeleteByEmailId.release(_stmt);
    }
  }

  /**
   * Deletes the rows of this email whose status equals the given one.
   */
  public void deleteByStatus(final int status, final String email) {
    // Status is bound first because the SQL lists status before email, which matches the parameter
    // order here.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStatus.acquire();
    _stmt.bindLong(1, status);
    if (email == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, email);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByStatus.release(_stmt);
    }
  }

  /**
   * Returns all rows of the email with status bit 256 set, as a list that is empty, not null, when
   * none match. Statuses 256 and 257 both qualify; 1 does not.
   */
  public List<AccountBean> findInactiveByEmail(final String email) {
    final String _sql = "select * from accountbean where status&256=256 and email = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTargeWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "targe_weight");
      final int _cursorIndexOfIsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdate");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShouldGetActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldGetActivities");
      final int _cursorIndexOfShouldGetTrainings = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldGetTrainings");
      final int _cursorIndexOfSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe");
      // Sized from the cursor's row count so that adding items does not grow the list.
      final List<AccountBean> _result = new ArrayList<AccountBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in the order
      // SQLite returns them.
      while(_cursor.moveToNext()) {
        final AccountBean _item;
        _item = new AccountBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.password = _cursor.getString(_cursorIndexOfPassword);
        _item.nickName = _cursor.getString(_cursorIndexOfNickName);
        _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
        _item.targe_weight = _cursor.getFloat(_cursorIndexOfTargeWeight);
        _item.isUpdate = _cursor.getInt(_cursorIndexOfIsUpdate);
        _item.height = _cursor.getFloat(_cursorIndexOfHeight);
        _item.gender = _cursor.getInt(_cursorIndexOfGender);
        _item.country = _cursor.getString(_cursorIndexOfCountry);
        _item.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.uid = _cursor.getString(_cursorIndexOfUid);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShouldGetActivities);
        _item.shouldGetActivities = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShouldGetTrainings);
        _item.shouldGetTrainings = _tmp_1 != 0;
        _item.subscribe = _cursor.getInt(_cursorIndexOfSubscribe);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row of the email in one transaction; a null email deletes nothing.
   */
  public void deleteByEmail(final String email) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEmail.acquire();
    int _argIndex = 1;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByEmail.release(_stmt);
    }
  }

  /**
   * Removes rows matching both email and uid; a row with the right uid under another email stays.
   */
  public void deleteByEmailAndUid(final String email, final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEmailUid.acquire();
    int _argIndex = 1;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByEmailUid.release(_stmt);
    }
  }

  /**
   * Sets the password on every row of the email and leaves rows under other emails untouched.
   */
  public void updatePassword(final String email, final String password) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePassword.acquire();
    int _argIndex = 1;
    // The password is bound to placeholder 1, although it is the second parameter, because the SQL
    // names the new value before the WHERE email.
    if (password == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, password);
    }
    _argIndex = 2;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePassword.release(_stmt);
    }
  }

  /**
   * Writes the status to every row carrying this uid; no row matches a null uid.
   */
  public void updateStatus(final String uid, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // status fills placeholder 1 and uid fills placeholder 2, the reverse of the parameter order,
    // following the SQL text.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }
}
