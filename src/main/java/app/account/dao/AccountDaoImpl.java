package app.account.dao;

import android.database.Cursor;

import com.brirenia.common.net.request.AccountBean;

import d.a0.a.f.FrameworkSQLiteStatement;
import d.y.EntityDeletionOrUpdateAdapter;
import d.y.EntityInsertionAdapter;
import d.y.RoomDatabase;
import d.y.RoomSQLiteQuery;
import d.y.SharedSQLiteStatement;
import d.y.n.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-style DAO for AccountBean; each write runs in its own transaction that is ended in finally.
 */
public final class AccountDaoImpl implements AccountDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AccountBean> __insertionAdapterOfAccountBean;

  public final EntityDeletionOrUpdateAdapter<AccountBean> __deletionAdapterOfAccountBean;

  public final EntityDeletionOrUpdateAdapter<AccountBean> __updateAdapterOfAccountBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByEmail;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByEmailId;

  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdatePassword;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByStatus;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByEmailUid;

  public AccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountBean = new EntityInsertionAdapter<AccountBean>(__db) {
      @Override
      public String b() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns the next row id; any
        // other id is inserted as given. ABORT fails the statement on a constraint conflict.
        return "INSERT OR ABORT INTO `AccountBean` (`id`,`email`,`password`,`nickName`,`weight`,`targe_weight`,`isUpdate`,`height`,`gender`,`country`,`birthday`,`status`,`uid`,`shouldGetActivities`,`shouldGetTrainings`,`subscribe`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(FrameworkSQLiteStatement stmt, AccountBean value) {
        // Binding positions follow the column order in the INSERT text; reordering either one
        // shifts every value into the wrong column.
        stmt.a.bindLong(1, value.id);
        if (value.email == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.email);
        }
        if (value.password == null) {
          stmt.a.bindNull(3);
        } else {
          stmt.a.bindString(3, value.password);
        }
        if (value.nickName == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.nickName);
        }
        stmt.a.bindDouble(5, value.weight);
        stmt.a.bindDouble(6, value.targe_weight);
        stmt.a.bindLong(7, value.isUpdate);
        stmt.a.bindDouble(8, value.height);
        stmt.a.bindLong(9, value.gender);
        if (value.country == null) {
          stmt.a.bindNull(10);
        } else {
          stmt.a.bindString(10, value.country);
        }
        if (value.birthday == null) {
          stmt.a.bindNull(11);
        } else {
          stmt.a.bindString(11, value.birthday);
        }
        stmt.a.bindLong(12, value.status);
        if (value.uid == null) {
          stmt.a.bindNull(13);
        } else {
          stmt.a.bindString(13, value.uid);
        }
        // Booleans are stored as 1 or 0, matching the != 0 test used when rows are read back.
        final int _tmp;
        _tmp = value.shouldGetActivities ? 1 : 0;
        stmt.a.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.shouldGetTrainings ? 1 : 0;
        stmt.a.bindLong(15, _tmp_1);
        stmt.a.bindLong(16, value.subscribe);
      }
    };
    this.__deletionAdapterOfAccountBean = new EntityDeletionOrUpdateAdapter<AccountBean>(__db) {
      @Override
      public String b() {
        return "DELETE FROM `AccountBean` WHERE `id` = ?";
      }

      @Override
      public void d(FrameworkSQLiteStatement stmt, AccountBean value) {
        stmt.a.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAccountBean = new EntityDeletionOrUpdateAdapter<AccountBean>(__db) {
      @Override
      public String b() {
        // ABORT rolls back this statement on a conflict, such as an id already taken by another
        // row.
        return "UPDATE OR ABORT `AccountBean` SET `id` = ?,`email` = ?,`password` = ?,`nickName` = ?,`weight` = ?,`targe_weight` = ?,`isUpdate` = ?,`height` = ?,`gender` = ?,`country` = ?,`birthday` = ?,`status` = ?,`uid` = ?,`shouldGetActivities` = ?,`shouldGetTrainings` = ?,`subscribe` = ? WHERE `id` = ?";
      }

      @Override
      public void d(FrameworkSQLiteStatement stmt, AccountBean value) {
        stmt.a.bindLong(1, value.id);
        if (value.email == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.email);
        }
        if (value.password == null) {
          stmt.a.bindNull(3);
        } else {
          stmt.a.bindString(3, value.password);
        }
        if (value.nickName == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.nickName);
        }
        stmt.a.bindDouble(5, value.weight);
        stmt.a.bindDouble(6, value.targe_weight);
        stmt.a.bindLong(7, value.isUpdate);
        stmt.a.bindDouble(8, value.height);
        stmt.a.bindLong(9, value.gender);
        if (value.country == null) {
          stmt.a.bindNull(10);
        } else {
          stmt.a.bindString(10, value.country);
        }
        if (value.birthday == null) {
          stmt.a.bindNull(11);
        } else {
          stmt.a.bindString(11, value.birthday);
        }
        stmt.a.bindLong(12, value.status);
        if (value.uid == null) {
          stmt.a.bindNull(13);
        } else {
          stmt.a.bindString(13, value.uid);
        }
        final int _tmp;
        _tmp = value.shouldGetActivities ? 1 : 0;
        stmt.a.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.shouldGetTrainings ? 1 : 0;
        stmt.a.bindLong(15, _tmp_1);
        stmt.a.bindLong(16, value.subscribe);
        // Parameter 17 is the WHERE id, so the row is matched by its current id value.
        stmt.a.bindLong(17, value.id);
      }
    };
    this.__preparedStmtOfDeleteByEmail = new SharedSQLiteStatement(__db) {
      @Override
      public String b() {
        final String _query = "delete from accountbean where email =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByEmailId = new SharedSQLiteStatement(__db) {
      @Override
      public String b() {
        final String _query = "delete from accountbean where email =? and id !=?";
        return _query;
      }
    };
    // The AtomicBoolean is created and dropped without being kept.
    new AtomicBoolean(false);
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String b() {
        final String _query = "update AccountBean set status = ? where uid =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePassword = new SharedSQLiteStatement(__db) {
      @Override
      public String b() {
        final String _query = "update AccountBean set password = ? where email =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String b() {
        final String _query = "delete from accountbean where status =? and email =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByEmailUid = new SharedSQLiteStatement(__db) {
      @Override
      public String b() {
        final String _query = "delete from accountbean where email =? and uid =?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  public void insert(final AccountBean... accountBeans) {
    // Each write runs inside c() ... m() ... h(); m() only runs when the write did not throw, so a
    // failure leaves the transaction uncommitted when h() ends it.
    __db.b();
    __db.c();
    try {
      // All beans go into one transaction, so one failing bean rolls back the whole batch.
      __insertionAdapterOfAccountBean.g(accountBeans);
      __db.m();
    } finally {
      __db.h();
    }
  }

  public void update(final AccountBean... accountBeans) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfAccountBean.g(accountBeans);
      __db.m();
    } finally {
      __db.h();
    }
  }

  public AccountBean findByUid(final String uid) {
    // limit 1 returns at most one row even when several accounts share a uid.
    final String _sql = "select * from accountbean where uid =? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL, and uid = NULL never matches, so the result is null.
    if (uid == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, uid);
    }
    __db.b();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      // Each column index is found by name, so the mapping keeps working if the table's column
      // order changes.
      final int _cursorIndexOfId = d.n.p.a.a.Z(_cursor, "id");
      final int _cursorIndexOfEmail = d.n.p.a.a.Z(_cursor, "email");
      final int _cursorIndexOfPassword = d.n.p.a.a.Z(_cursor, "password");
      final int _cursorIndexOfNickName = d.n.p.a.a.Z(_cursor, "nickName");
      final int _cursorIndexOfWeight = d.n.p.a.a.Z(_cursor, "weight");
      final int _cursorIndexOfTargeWeight = d.n.p.a.a.Z(_cursor, "targe_weight");
      final int _cursorIndexOfIsUpdate = d.n.p.a.a.Z(_cursor, "isUpdate");
      final int _cursorIndexOfHeight = d.n.p.a.a.Z(_cursor, "height");
      final int _cursorIndexOfGender = d.n.p.a.a.Z(_cursor, "gender");
      final int _cursorIndexOfCountry = d.n.p.a.a.Z(_cursor, "country");
      final int _cursorIndexOfBirthday = d.n.p.a.a.Z(_cursor, "birthday");
      final int _cursorIndexOfStatus = d.n.p.a.a.Z(_cursor, "status");
      final int _cursorIndexOfUid = d.n.p.a.a.Z(_cursor, "uid");
      final int _cursorIndexOfShouldGetActivities = d.n.p.a.a.Z(_cursor, "shouldGetActivities");
      final int _cursorIndexOfShouldGetTrainings = d.n.p.a.a.Z(_cursor, "shouldGetTrainings");
      final int _cursorIndexOfSubscribe = d.n.p.a.a.Z(_cursor, "subscribe");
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
        // Any non-zero stored value reads back as true.
        _result.shouldGetActivities = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShouldGetTrainings);
        _result.shouldGetTrainings = _tmp_1 != 0;
        _result.subscribe = _cursor.getInt(_cursorIndexOfSubscribe);
      } else {
        // Returns null rather than throwing when nothing matches.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  public AccountBean findActiveByEmail(final String email) {
    // Bit 256 of status marks the row; this query keeps rows where that bit is clear. For example,
    // status 257 has the bit set and is excluded, while status 1 is returned. Only the first match
    // is read, with no ORDER BY.
    final String _sql = "select * from accountbean where status&256!=256 and email = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, email);
    }
    __db.b();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = d.n.p.a.a.Z(_cursor, "id");
      final int _cursorIndexOfEmail = d.n.p.a.a.Z(_cursor, "email");
      final int _cursorIndexOfPassword = d.n.p.a.a.Z(_cursor, "password");
      final int _cursorIndexOfNickName = d.n.p.a.a.Z(_cursor, "nickName");
      final int _cursorIndexOfWeight = d.n.p.a.a.Z(_cursor, "weight");
      final int _cursorIndexOfTargeWeight = d.n.p.a.a.Z(_cursor, "targe_weight");
      final int _cursorIndexOfIsUpdate = d.n.p.a.a.Z(_cursor, "isUpdate");
      final int _cursorIndexOfHeight = d.n.p.a.a.Z(_cursor, "height");
      final int _cursorIndexOfGender = d.n.p.a.a.Z(_cursor, "gender");
      final int _cursorIndexOfCountry = d.n.p.a.a.Z(_cursor, "country");
      final int _cursorIndexOfBirthday = d.n.p.a.a.Z(_cursor, "birthday");
      final int _cursorIndexOfStatus = d.n.p.a.a.Z(_cursor, "status");
      final int _cursorIndexOfUid = d.n.p.a.a.Z(_cursor, "uid");
      final int _cursorIndexOfShouldGetActivities = d.n.p.a.a.Z(_cursor, "shouldGetActivities");
      final int _cursorIndexOfShouldGetTrainings = d.n.p.a.a.Z(_cursor, "shouldGetTrainings");
      final int _cursorIndexOfSubscribe = d.n.p.a.a.Z(_cursor, "subscribe");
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

  public List<AccountBean> findInactiveByEmail(final String email) {
    // Opposite filter: only rows with bit 256 set, all of them returned. Status 256 or 768
    // matches; status 512 does not.
    final String _sql = "select * from accountbean where status&256=256 and email = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.j(_argIndex);
    } else {
      _statement.k(_argIndex, email);
    }
    __db.b();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = d.n.p.a.a.Z(_cursor, "id");
      final int _cursorIndexOfEmail = d.n.p.a.a.Z(_cursor, "email");
      final int _cursorIndexOfPassword = d.n.p.a.a.Z(_cursor, "password");
      final int _cursorIndexOfNickName = d.n.p.a.a.Z(_cursor, "nickName");
      final int _cursorIndexOfWeight = d.n.p.a.a.Z(_cursor, "weight");
      final int _cursorIndexOfTargeWeight = d.n.p.a.a.Z(_cursor, "targe_weight");
      final int _cursorIndexOfIsUpdate = d.n.p.a.a.Z(_cursor, "isUpdate");
      final int _cursorIndexOfHeight = d.n.p.a.a.Z(_cursor, "height");
      final int _cursorIndexOfGender = d.n.p.a.a.Z(_cursor, "gender");
      final int _cursorIndexOfCountry = d.n.p.a.a.Z(_cursor, "country");
      final int _cursorIndexOfBirthday = d.n.p.a.a.Z(_cursor, "birthday");
      final int _cursorIndexOfStatus = d.n.p.a.a.Z(_cursor, "status");
      final int _cursorIndexOfUid = d.n.p.a.a.Z(_cursor, "uid");
      final int _cursorIndexOfShouldGetActivities = d.n.p.a.a.Z(_cursor, "shouldGetActivities");
      final int _cursorIndexOfShouldGetTrainings = d.n.p.a.a.Z(_cursor, "shouldGetTrainings");
      final int _cursorIndexOfSubscribe = d.n.p.a.a.Z(_cursor, "subscribe");
      // Sized to the row count up front; an empty result gives an empty list, never null.
      final List<AccountBean> _result = new ArrayList<AccountBean>(_cursor.getCount());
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

  public void deleteByEmail(final String email) {
    __db.b();
    // The shared statement is taken here and must be handed back with c() in finally so it can be
    // reused.
    final FrameworkSQLiteStatement _stmt = __preparedStmtOfDeleteByEmail.a();
    int _argIndex = 1;
    if (email == null) {
      // A null email binds NULL, which matches no row, so nothing is deleted.
      _stmt.a.bindNull(_argIndex);
    } else {
      _stmt.a.bindString(_argIndex, email);
    }
    __db.c();
    try {
      _stmt.d();
      __db.m();
    } finally {
      __db.h();
      __preparedStmtOfDeleteByEmail.c(_stmt);
    }
  }

  /**
   * Both email and uid must match; a row with the email but a different uid stays.
   */
  public void deleteByEmailAndUid(final String email, final String uid) {
    __db.b();
    final FrameworkSQLiteStatement _stmt = __preparedStmtOfDeleteByEmailUid.a();
    int _argIndex = 1;
    if (email == null) {
      _stmt.a.bindNull(_argIndex);
    } else {
      _stmt.a.bindString(_argIndex, email);
    }
    _argIndex = 2;
    if (uid == null) {
      _stmt.a.bindNull(_argIndex);
    } else {
      _stmt.a.bindString(_argIndex, uid);
    }
    __db.c();
    try {
      _stmt.d();
      __db.m();
    } finally {
      __db.h();
      __preparedStmtOfDeleteByEmailUid.c(_stmt);
    }
  }

  /**
   * Bind order is password then email, matching "set password = ? where email = ?", the reverse of
   * the parameter order.
   */
  public void updatePassword(final String email, final String password) {
    __db.b();
    final FrameworkSQLiteStatement _stmt = __preparedStmtOfUpdatePassword.a();
    int _argIndex = 1;
    if (password == null) {
      _stmt.a.bindNull(_argIndex);
    } else {
      _stmt.a.bindString(_argIndex, password);
    }
    _argIndex = 2;
    if (email == null) {
      _stmt.a.bindNull(_argIndex);
    } else {
      _stmt.a.bindString(_argIndex, email);
    }
    __db.c();
    try {
      // Changes every row with this email, including rows with status bit 256 set.
      _stmt.d();
      __db.m();
    } finally {
      __db.h();
      __preparedStmtOfUpdatePassword.c(_stmt);
    }
  }

  /**
   * status is bound first because it comes before uid in the SQL.
   */
  public void updateStatus(final String uid, final int status) {
    __db.b();
    final FrameworkSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.a();
    int _argIndex = 1;
    // The whole status value is replaced, so bit 256 is set or cleared by whatever the caller
    // passes.
    _stmt.a.bindLong(_argIndex, status);
    _argIndex = 2;
    if (uid == null) {
      _stmt.a.bindNull(_argIndex);
    } else {
      _stmt.a.bindString(_argIndex, uid);
    }
    __db.c();
    try {
      _stmt.d();
      __db.m();
    } finally {
      __db.h();
      __preparedStmtOfUpdateStatus.c(_stmt);
    }
  }
}
