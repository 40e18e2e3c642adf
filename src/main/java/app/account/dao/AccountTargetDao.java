package app.account.dao;

import android.database.Cursor;

import com.brirenia.common.net.request.AccountTargetBean;

import d.a0.a.f.f_2;
import d.y.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-style DAO for AccountTargetBean rows: insert and update run in a transaction, lookups read
 * columns by name, and a prepared delete matches rows by uid.
 */
public final class AccountTargetDao implements SleepRecordDao {
    public final l_2 __preparedStmtOfDelete;
    public final d.y.h_2 __db;
    public final d.y.c_2<AccountTargetBean> __insertionAdapterOfAccountTargetBean;
    public final d.y.b<AccountTargetBean> __updateAdapterOfAccountTargetBean;

    public AccountTargetDao(d.y.h_2 __db) {
        this.__db = __db;

        // Inserts every column; a row whose id is 0 gets a new key, and a duplicate key aborts the
        // statement.
        this.__insertionAdapterOfAccountTargetBean = new d.y.c_2<AccountTargetBean>(__db) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid
                // instead of storing 0.
                return "INSERT OR ABORT INTO `AccountTargetBean` (`id`,`uid`,`exercise`,`exerciseweek`,`standing`,`stepCount`,`they_count`,`activity`,`t_weight`,`isUpload`,`expand`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, AccountTargetBean value) {
                // Bind positions 1 to 11 must follow the column order in the SQL above; a column
                // added to one place and not the other shifts every later value.
                statement.a.bindLong(1, value.id);
                if (value.uid == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.uid);
                }
                statement.a.bindLong(3, value.exercise);
                statement.a.bindLong(4, value.exerciseweek);
                statement.a.bindLong(5, value.standing);
                statement.a.bindLong(6, value.stepCount);
                statement.a.bindLong(7, value.they_count);
                statement.a.bindLong(8, value.activity);
                // t_weight is bound as a double here but read back with getFloat, so values lose
                // precision beyond float range.
                statement.a.bindDouble(9, value.t_weight);
                statement.a.bindLong(10, value.isUpload);
                if (value.expand == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, value.expand);
                }
            }
        };
        new AtomicBoolean(false);
        // Updates every column of the row whose key matches value.id; a bean whose id has no row
        // changes nothing.
        this.__updateAdapterOfAccountTargetBean = new d.y.b<AccountTargetBean>(__db) {
            @Override
            public String b() {
                return "UPDATE OR ABORT `AccountTargetBean` SET `id` = ?,`uid` = ?,`exercise` = ?,`exerciseweek` = ?,`standing` = ?,`stepCount` = ?,`they_count` = ?,`activity` = ?,`t_weight` = ?,`isUpload` = ?,`expand` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 statement, AccountTargetBean value) {
                statement.a.bindLong(1, value.id);
                if (value.uid == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.uid);
                }
                statement.a.bindLong(3, value.exercise);
                statement.a.bindLong(4, value.exerciseweek);
                statement.a.bindLong(5, value.standing);
                statement.a.bindLong(6, value.stepCount);
                statement.a.bindLong(7, value.they_count);
                statement.a.bindLong(8, value.activity);
                statement.a.bindDouble(9, value.t_weight);
                statement.a.bindLong(10, value.isUpload);
                if (value.expand == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, value.expand);
                }
                // Position 12 feeds the WHERE clause, so the row is located by the same id that is
                // rewritten in position 1.
                statement.a.bindLong(12, value.id);
            }
        };
        // Deletes every target row for one uid; a null uid bound here would match no rows, since
        // "= NULL" is never true in SQL.
        this.__preparedStmtOfDelete = new l_2(__db) {
            @Override
            public String b() {
                final String _query = "delete from accounttargetbean where uid =?";
                return _query;
            }
        };
    }

    @Override
    public List<AccountTargetBean> findByUid(String uid) {
        final String _sql = "select * from AccountTargetBean where uid = ?";
        final d.y.j_2 _statement = d.y.j_2.e(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.j(_argIndex);
        } else {
            _statement.k(_argIndex, uid);
        }
        // Checks database access is allowed on this thread before the query runs.
        __db.b();
        Cursor _cursor = d.y.n.b.b(__db, _statement, false, null);
        try {
            // Columns are located by name, so the query can keep using select * even if the
            // table's column order changes.
            final int _cursorIndexOfId = d.n.p.a.a.Z(_cursor, "id");
            final int _cursorIndexOfUid = d.n.p.a.a.Z(_cursor, "uid");
            final int _cursorIndexOfExercise = d.n.p.a.a.Z(_cursor, "exercise");
            final int _cursorIndexOfExerciseweek = d.n.p.a.a.Z(_cursor, "exerciseweek");
            final int _cursorIndexOfStanding = d.n.p.a.a.Z(_cursor, "standing");
            final int _cursorIndexOfStepCount = d.n.p.a.a.Z(_cursor, "stepCount");
            final int _cursorIndexOfTheyCount = d.n.p.a.a.Z(_cursor, "they_count");
            final int _cursorIndexOfActivity = d.n.p.a.a.Z(_cursor, "activity");
            final int _cursorIndexOfTWeight = d.n.p.a.a.Z(_cursor, "t_weight");
            final int _cursorIndexOfIsUpload = d.n.p.a.a.Z(_cursor, "isUpload");
            final int _cursorIndexOfExpand = d.n.p.a.a.Z(_cursor, "expand");
            // Presizes the list to the row count so it does not grow while rows are copied.
            final List<AccountTargetBean> _result = new ArrayList<AccountTargetBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AccountTargetBean _item;
                _item = new AccountTargetBean();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.id = _tmpId;
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.uid = _tmpUid;
                _item.exercise = _cursor.getInt(_cursorIndexOfExercise);
                _item.exerciseweek = _cursor.getInt(_cursorIndexOfExerciseweek);
                _item.standing = _cursor.getInt(_cursorIndexOfStanding);
                _item.stepCount = _cursor.getInt(_cursorIndexOfStepCount);
                _item.they_count = _cursor.getInt(_cursorIndexOfTheyCount);
                _item.activity = _cursor.getInt(_cursorIndexOfActivity);
                _item.t_weight = _cursor.getFloat(_cursorIndexOfTWeight);
                _item.isUpload = _cursor.getInt(_cursorIndexOfIsUpload);
                final String _tmpExpand;
                _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
                _item.expand = _tmpExpand;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(AccountTargetBean... items) {
        // Runs all items in one transaction: m() marks it successful and h() ends it, so a failing
        // item rolls back the whole batch.
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfAccountTargetBean.g(items);
            __db.m();
        } finally {
            __db.h();
        }
    }

    @Override
    public void update(AccountTargetBean... items) {
        __db.b();
        __db.c();
        try {
            __updateAdapterOfAccountTargetBean.g(items);
            __db.m();
        } finally {
            __db.h();
        }
    }
}
