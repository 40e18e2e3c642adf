/*
 * Stores and reads families and their members in two Room tables, FamilyBean and FamilyMemberBean,
 * through the RoomDatabase passed to the constructor. The constructor builds two insertion
 * adapters and nine reusable statements. Each later write acquires one of them, binds its
 * arguments, runs it inside its own transaction and releases it; most writes do this through the
 * private execute helper. Reads build a RoomSQLiteQuery, map the cursor columns by name onto new
 * beans, then close the cursor and release the query in finally. Several reads and deletes reach a
 * family through a subquery that looks up a member's familyId by uid, so their result depends on
 * that member row still existing.
 */
package app.account.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirenia.common.bean.FamilyBean;
import com.brirenia.common.bean.FamilyMemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method except the constructor calls assertNotMainThread before touching the database, so
 * each must be called off the main thread or Room throws.
 */
public final class FamilyDaoImpl implements AccountQuery {

    /**
     * The database that every adapter and statement below is bound to; it also supplies the
     * transaction that each write runs in.
     */
    public final RoomDatabase database;

    /**
     * Built once and reused by every addFamilyMembers call.
     */
    public final EntityInsertionAdapter<FamilyMemberBean>
            memberInsertionAdapter;

    public final EntityInsertionAdapter<FamilyBean>
            familyInsertionAdapter;

    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands out the same statement from
     * acquire while no other caller holds it, so every acquire needs a matching release.
     */
    public final SharedSQLiteStatement deleteFamilyStatement;

    public final SharedSQLiteStatement deleteMembersStatement;

    /**
     * Deletes the family row whose familyId equals the family of the given member uid.
     */
    public final SharedSQLiteStatement deleteFamilyByUidStatement;

    /**
     * Deletes every member of the uid's family, including the uid's own row.
     */
    public final SharedSQLiteStatement deleteMembersByUidStatement;

    /**
     * Placeholders are uid first and familyId second; deleteFamilyMember passes its arguments to
     * execute in that order.
     */
    public final SharedSQLiteStatement deleteMemberByUidAndFamilyStatement;

    /**
     * Sets both status columns in one statement; the placeholders are active_status,
     * health_status, then uid.
     */
    public final SharedSQLiteStatement updateActiveAndHealthStatement;

    /**
     * Writes the chaperone column; updateAccountFlag is its only caller.
     */
    public final SharedSQLiteStatement updateChaperoneStatement;

    public final SharedSQLiteStatement updateExtendDataStatement;

    public final SharedSQLiteStatement updateStatusStatement;

    public FamilyDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.memberInsertionAdapter = new EntityInsertionAdapter<FamilyMemberBean>(database) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a constraint conflict throw and undo the statement.
                // nullif(?, 0) stores NULL in id when the bean's id is 0, and stores any nonzero
                // id as given.
                return "INSERT OR ABORT INTO `FamilyMemberBean` (`id`,`memberId`,`familyId`,`uid`,`role`,`chaperone`,`active_status`,`health_status`,`join_time`,`status`,`extend_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             FamilyMemberBean value) {
                // Positions follow the column list in createQuery, from 1 for id to 11 for
                // extend_data; reordering either side shifts values into the wrong columns.
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.memberId);
                statement.bindLong(3, value.familyId);
                statement.bindLong(4, value.uid);
                statement.bindLong(5, value.role);
                statement.bindLong(6, value.chaperone);
                statement.bindLong(7, value.active_status);
                statement.bindLong(8, value.health_status);
                // Only the two text fields are tested for null, and a null one is bound as SQL
                // NULL.
                if (value.join_time == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.join_time);
                }
                statement.bindLong(10, value.status);
                if (value.extend_data == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.extend_data);
                }
            }
        };
        this.familyInsertionAdapter = new EntityInsertionAdapter<FamilyBean>(database) {
            @Override
            public String createQuery() {
                // Same nullif rule as the member insert: a FamilyBean whose id is 0 gets NULL in
                // the id column.
                return "INSERT OR ABORT INTO `FamilyBean` (`id`,`familyId`,`uid`,`create_time`,`invit_code`,`invit_expire_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             FamilyBean value) {
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.familyId);
                statement.bindLong(3, value.uid);
                // create_time and invit_expire_time are the nullable text columns; invit_code is
                // bound as a number.
                if (value.create_time == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.create_time);
                }
                statement.bindLong(5, value.invit_code);
                if (value.invit_expire_time == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.invit_expire_time);
                }
            }
        };
        this.deleteFamilyStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        final String query = "delete from familybean where familyId =?";
                        return query;
                    }
                };
        this.deleteMembersStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        final String query = "delete from familymemberbean where familyId =?";
                        return query;
                    }
                };
        this.deleteFamilyByUidStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        // The subquery finds the uid's familyId. If the uid has no member row, it
                        // yields NULL, familyId = NULL matches nothing, and no row is deleted. If
                        // the uid has several member rows, SQLite compares against the first one
                        // the subquery returns.
                        final String query = "delete from familybean where familyId = " +
                                "(select familyId from FamilyMemberBean where uid =?)";
                        return query;
                    }
                };
        this.deleteMembersByUidStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        // The subquery reads the same table this deletes from, so once this runs
                        // the uid's row is gone and a second call with the same uid deletes
                        // nothing.
                        final String query = "delete from familymemberbean where familyId = " +
                                "(select familyId from FamilyMemberBean where uid =?)";
                        return query;
                    }
                };
        this.deleteMemberByUidAndFamilyStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        final String query = "delete from familymemberbean where uid =? and familyId =?";
                        return query;
                    }
                };
        this.updateActiveAndHealthStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        // Updates every member row carrying this uid, in every family it appears
                        // in.
                        final String query = "update familymemberbean set active_status =? , health_status =? where uid =?";
                        return query;
                    }
                };
        this.updateChaperoneStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        final String query = "update familymemberbean set chaperone =? where uid =?";
                        return query;
                    }
                };
        this.updateExtendDataStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        final String query = "update familymemberbean set extend_data =? where uid =?";
                        return query;
                    }
                };
        this.updateStatusStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        final String query = "update familymemberbean set status =? where uid =?";
                        return query;
                    }
                };
    }

    /**
     * Removes the family row only; its member rows stay until deleteMembersByFamilyId is called
     * with the same id.
     */
    public void deleteFamilyById(int familyId) {
        // Throws on the main thread before any statement is acquired.
        this.database.assertNotMainThread();
        final SupportSQLiteStatement
                stmt = this.deleteFamilyStatement.acquire();
        stmt.bindLong(1, familyId);
        // Without setTransactionSuccessful, endTransaction rolls the delete back, so a failing
        // delete leaves the table unchanged.
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing in finally returns the shared statement even when the delete throws;
            // otherwise it stays held and later acquires each compile a new one.
            this.deleteFamilyStatement.release(stmt);
        }
    }

    /**
     * Deletes all member rows of the family; a familyId with no members changes nothing.
     */
    public void deleteMembersByFamilyId(int familyId) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement
                stmt = this.deleteMembersStatement.acquire();
        stmt.bindLong(1, familyId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteMembersStatement.release(stmt);
        }
    }

    /**
     * Finds the family that the uid is a member of. Returns null when the uid has no member row or
     * its family row is gone.
     */
    public FamilyBean getFamilyByUid(String uid) {
        final String _sql = "select * from familybean where familyId = (select familyId from FamilyMemberBean where uid =?)";
        // The 1 is the number of placeholders; acquire takes a pooled query object that release
        // returns to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uid binds NULL, and uid = NULL matches no row, so the result is then null.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        this.database.assertNotMainThread();
        // false asks for no copy of the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up once by name before the rows are read; a missing column
            // throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "familyId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfInvitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "invit_code");
            final int _cursorIndexOfInvitExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invit_expire_time");
            final FamilyBean _result;
            // Only the first row is mapped; any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new FamilyBean();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.familyId = _cursor.getInt(_cursorIndexOfFamilyId);
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                _result.create_time = _cursor.getString(_cursorIndexOfCreateTime);
                _result.invit_code = _cursor.getInt(_cursorIndexOfInvitCode);
                _result.invit_expire_time = _cursor.getString(_cursorIndexOfInvitExpireTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even if mapping throws, so the cursor is always closed and the query returned
            // to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first member row for this uid, or null; if the uid is in several families, this
     * is whichever row the database returns first.
     */
    public FamilyMemberBean getMemberByUid(String uid) {
        final String _sql = "select * from FamilyMemberBean where uid =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "familyId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfChaperone = CursorUtil.getColumnIndexOrThrow(_cursor, "chaperone");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfHealthStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "health_status");
            final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "join_time");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfExtendData = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_data");
            final FamilyMemberBean _result;
            if (_cursor.moveToFirst()) {
                _result = new FamilyMemberBean();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.memberId = _cursor.getInt(_cursorIndexOfMemberId);
                _result.familyId = _cursor.getInt(_cursorIndexOfFamilyId);
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                _result.role = _cursor.getInt(_cursorIndexOfRole);
                _result.chaperone = _cursor.getInt(_cursorIndexOfChaperone);
                _result.active_status = _cursor.getInt(_cursorIndexOfActiveStatus);
                _result.health_status = _cursor.getInt(_cursorIndexOfHealthStatus);
                _result.join_time = _cursor.getString(_cursorIndexOfJoinTime);
                _result.status = _cursor.getInt(_cursorIndexOfStatus);
                _result.extend_data = _cursor.getString(_cursorIndexOfExtendData);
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
     * familyId arrives as a String and is bound as text; the list is empty, never null, when
     * nothing matches.
     */
    public List<FamilyMemberBean> getMembersByFamilyId(String familyId) {
        final String _sql = "select * from FamilyMemberBean where familyId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (familyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, familyId);
        }
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "familyId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfChaperone = CursorUtil.getColumnIndexOrThrow(_cursor, "chaperone");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfHealthStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "health_status");
            final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "join_time");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfExtendData = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_data");
            // Presized to the row count so that adding the rows never has to grow the list.
            final List<FamilyMemberBean> _result = new ArrayList<FamilyMemberBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FamilyMemberBean _item;
                _item = new FamilyMemberBean();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.memberId = _cursor.getInt(_cursorIndexOfMemberId);
                _item.familyId = _cursor.getInt(_cursorIndexOfFamilyId);
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.role = _cursor.getInt(_cursorIndexOfRole);
                _item.chaperone = _cursor.getInt(_cursorIndexOfChaperone);
                _item.active_status = _cursor.getInt(_cursorIndexOfActiveStatus);
                _item.health_status = _cursor.getInt(_cursorIndexOfHealthStatus);
                _item.join_time = _cursor.getString(_cursorIndexOfJoinTime);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.extend_data = _cursor.getString(_cursorIndexOfExtendData);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Every member of the uid's family, including the uid itself. An unknown or null uid gives an
     * empty list, because the subquery yields NULL.
     */
    public List<FamilyMemberBean> getMembersByFamilyOfUid(String uid) {
        final String _sql = "select * from FamilyMemberBean where familyId = (select familyId from FamilyMemberBean where uid =?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
            final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "familyId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfChaperone = CursorUtil.getColumnIndexOrThrow(_cursor, "chaperone");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfHealthStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "health_status");
            final int _cursorIndexOfJoinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "join_time");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfExtendData = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_data");
            final List<FamilyMemberBean> _result = new ArrayList<FamilyMemberBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FamilyMemberBean _item;
                _item = new FamilyMemberBean();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.memberId = _cursor.getInt(_cursorIndexOfMemberId);
                _item.familyId = _cursor.getInt(_cursorIndexOfFamilyId);
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.role = _cursor.getInt(_cursorIndexOfRole);
                _item.chaperone = _cursor.getInt(_cursorIndexOfChaperone);
                _item.active_status = _cursor.getInt(_cursorIndexOfActiveStatus);
                _item.health_status = _cursor.getInt(_cursorIndexOfHealthStatus);
                _item.join_time = _cursor.getString(_cursorIndexOfJoinTime);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.extend_data = _cursor.getString(_cursorIndexOfExtendData);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets extend_data on every member row with this uid; a null data stores NULL in the column.
     */
    public void updateExtendDataByUid(String uid, String data) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.updateExtendDataStatement.acquire();
        // data fills the first placeholder and uid the second, the reverse of the parameter order,
        // to match the SQL's set-then-where order.
        int _argIndex = 1;
        if (data == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, data);
        }
        _argIndex = 2;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateExtendDataStatement.release(_stmt);
        }
    }

    /**
     * Inserts all the given families in one transaction; if one insert aborts, endTransaction also
     * rolls back the inserts before it.
     */
    public void addFamilyGroup(FamilyBean... families) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.familyInsertionAdapter.insert(families);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same pattern as addFamilyGroup: an empty array inserts nothing and commits an empty
     * transaction.
     */
    public void addFamilyMembers(FamilyMemberBean... members) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.memberInsertionAdapter.insert(members);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the family of the member with this uid. Call it before deleteMembersByUid, whose
     * delete empties the subquery this one needs.
     */
    public void deleteFamilyByUid(String uid) {
        execute(this.deleteFamilyByUidStatement, uid);
    }

    /**
     * Deletes every member of the uid's family, not only the uid's own row.
     */
    public void deleteMembersByUid(String uid) {
        execute(this.deleteMembersByUidStatement, uid);
    }

    /**
     * Arguments are swapped to match the SQL: deleteFamilyMember("7", "42") binds "42" to uid and
     * "7" to familyId.
     */
    public void deleteFamilyMember(String familyId, String uid) {
        execute(this.deleteMemberByUidAndFamilyStatement, uid, familyId);
    }

    public void updateActiveAndHealth(String uid, int activeStatus, int healthStatus) {
        // For updateActiveAndHealth("42", 1, 3), execute binds the boxed 1 and 3 as longs to
        // active_status and health_status, and "42" as text to uid.
        execute(this.updateActiveAndHealthStatement, activeStatus, healthStatus, uid);
    }

    public void updateAccountFlag(String uid, int chaperone) {
        // The chaperone value is written to every member row with this uid.
        execute(this.updateChaperoneStatement, chaperone, uid);
    }

    public void updateStatus(String uid, int status) {
        // Sets status on every member row with this uid.
        execute(this.updateStatusStatement, status, uid);
    }

    /**
     * Binds the arguments in order (numbers as longs, text as strings, null as NULL) and runs the
     * shared statement in its own transaction.
     */
    private void execute(SharedSQLiteStatement statement, Object... args) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = statement.acquire();
        // Placeholders are 1-based, so argument i goes to position i + 1; callers must pass
        // arguments in the order the placeholders appear in the SQL.
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                _stmt.bindNull(i + 1);
            } else if (args[i] instanceof Number) {
                // Integer and Long arguments both bind through longValue.
                _stmt.bindLong(i + 1, ((Number) args[i]).longValue());
            } else {
                // Any other type, such as String, binds as its toString text.
                _stmt.bindString(i + 1, args[i].toString());
            }
        }
        // Transaction and release follow the same pattern as the hand-written writes above, so a
        // failing update is rolled back and the statement is still returned.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            statement.release(_stmt);
        }
    }
}
