/*
 * Room-style data access for AccountTargetBean rows, implementing the SleepRecordDao contract. The
 * constructor builds three reusable statements against one RoomDatabase: an insert adapter, an
 * update adapter keyed by id, and a shared delete-by-uid statement. Reads take a pooled
 * RoomSQLiteQuery, copy every column of each cursor row onto a new bean, and release the cursor
 * and query in finally. Writes run inside a database transaction, so a failure rolls back the
 * whole call. Every public method asserts it is not inside a suspending transaction, so they are
 * meant for blocking callers.
 */
package app.account.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.brirenia.common.net.request.AccountTargetBean;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AccountTargetDao implements SleepRecordDao {
    /**
     * Compiled once for this DAO and reused; each acquire must be paired with a release, which
     * deleteAccountTarget does in its finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;
    public final RoomDatabase __db;
    /**
     * The bind order below must match the column list in the INSERT text one to one, so adding a
     * bean column means changing both.
     */
    public final EntityInsertionAdapter<AccountTargetBean> __insertionAdapterOfAccountTargetBean;
    /**
     * Used only for updates here, matched on id.
     */
    public final EntityDeletionOrUpdateAdapter<AccountTargetBean> __updateAdapterOfAccountTargetBean;

    /**
     * All three statements are built here against the one database passed in, and every method
     * below uses that same instance.
     */
    public AccountTargetDao(RoomDatabase __db) {
        this.__db = __db;

        this.__insertionAdapterOfAccountTargetBean = new EntityInsertionAdapter<AccountTargetBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. When id is an integer primary key, this
                // lets SQLite assign the key for a new bean, while a nonzero id is inserted as
                // given. OR ABORT makes a conflict, such as a duplicate id, throw instead of
                // replacing the row.
                return "INSERT OR ABORT INTO `AccountTargetBean` (`id`,`uid`,`exercise`,`exerciseweek`,`standing`,`stepCount`,`they_count`,`activity`,`t_weight`,`isUpload`,`expand`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AccountTargetBean value) {
                statement.bindLong(1, value.id);
                // Nullable text columns bind NULL explicitly, because bindString does not accept a
                // null value.
                if (value.uid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.uid);
                }
                statement.bindLong(3, value.exercise);
                statement.bindLong(4, value.exerciseweek);
                statement.bindLong(5, value.standing);
                statement.bindLong(6, value.stepCount);
                statement.bindLong(7, value.they_count);
                statement.bindLong(8, value.activity);
                // t_weight is the only column bound as REAL. isUpload goes into slot 10 as an
                // integer, and findNeedUpload filters on that value.
                statement.bindDouble(9, value.t_weight);
                statement.bindLong(10, value.isUpload);
                if (value.expand == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.expand);
                }
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfAccountTargetBean = new EntityDeletionOrUpdateAdapter<AccountTargetBean>(__db) {
            @Override
            public String createQuery() {
                // Every column, id included, is rewritten, and the WHERE uses the id. A bean whose
                // id matches no row therefore changes nothing and raises no error.
                return "UPDATE OR ABORT `AccountTargetBean` SET `id` = ?,`uid` = ?,`exercise` = ?,`exerciseweek` = ?,`standing` = ?,`stepCount` = ?,`they_count` = ?,`activity` = ?,`t_weight` = ?,`isUpload` = ?,`expand` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AccountTargetBean value) {
                statement.bindLong(1, value.id);
                if (value.uid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.uid);
                }
                statement.bindLong(3, value.exercise);
                statement.bindLong(4, value.exerciseweek);
                statement.bindLong(5, value.standing);
                statement.bindLong(6, value.stepCount);
                statement.bindLong(7, value.they_count);
                statement.bindLong(8, value.activity);
                statement.bindDouble(9, value.t_weight);
                statement.bindLong(10, value.isUpload);
                if (value.expand == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.expand);
                }
                // Slot 12 feeds the WHERE clause. It carries the same id as slot 1, so the row
                // keeps its key.
                statement.bindLong(12, value.id);
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row with this uid, not only one.
                final String _query = "delete from accounttargetbean where uid =?";
                return _query;
            }
        };
    }

    @Override
    public List<AccountTargetBean> findByUid(String uid) {
        // A null uid binds NULL. Since uid = NULL is never true in SQL, a null uid gives an empty
        // list rather than the rows whose uid is null.
        final String _sql = "select * from AccountTargetBean where uid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        // Throws if called from inside a suspending transaction, so this blocking read must not
        // run there.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first; null means no cancellation
        // signal is used.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name. A missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
            final int _cursorIndexOfExerciseweek = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseweek");
            final int _cursorIndexOfStanding = CursorUtil.getColumnIndexOrThrow(_cursor, "standing");
            final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
            final int _cursorIndexOfTheyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "they_count");
            final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
            final int _cursorIndexOfTWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "t_weight");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
            // The row count only presizes the list. No match yields an empty list, never null.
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
            // Closing the cursor and releasing the pooled query in finally returns the query to
            // Room's pool even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AccountTargetBean> findNeedUpload() {
        // Not limited to one uid, so pending rows of every account are returned. Rows whose
        // isUpload is anything but 0, such as 1, are left out.
        final String _sql = "select * from AccountTargetBean where isUpload = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
            final int _cursorIndexOfExerciseweek = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseweek");
            final int _cursorIndexOfStanding = CursorUtil.getColumnIndexOrThrow(_cursor, "standing");
            final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
            final int _cursorIndexOfTheyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "they_count");
            final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
            final int _cursorIndexOfTWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "t_weight");
            final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
            final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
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

    /**
     * The first target row of this uid, or null when it has none.
     */
    @Override
    public AccountTargetBean findAccountTargetByUid(String uid) {
        // The query has no ORDER BY, so the first row is whichever match SQLite returns first. Any
        // other rows for the same uid are ignored.
        List<AccountTargetBean> targets = findByUid(uid);
        return targets.isEmpty() ? null : targets.get(0);
    }

    @Override
    public void deleteAccountTarget(String uid) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is bound fresh on each call. A null uid binds NULL, which matches
        // no row, so nothing is deleted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        if (uid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, uid);
        }
        // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // delete back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void insert(AccountTargetBean... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAccountTargetBean.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(AccountTargetBean... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfAccountTargetBean.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
