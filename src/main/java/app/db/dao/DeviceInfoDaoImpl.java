/*
 * Stores, finds, updates and deletes DeviceInfoEntry rows through one RoomDatabase, each row keyed
 * by user id plus MAC address for most calls. Entity writes go through two adapters built in the
 * constructor, while each query method binds its arguments into a pooled RoomSQLiteQuery and hands
 * it to the private query helper, which maps every row into a DeviceInfoEntry and releases the
 * statement. Each write method compiles its own statement and runs it inside a transaction that
 * commits only if execution returns normally. Methods taking a type list build their SQL at call
 * time, so the placeholder count follows the list size.
 */
package app.db.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.hb.devices.po.DeviceInfoEntry;
import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of DeviceInfoDao over the DeviceInfoEntry table.
 */
public final class DeviceInfoDaoImpl implements DeviceInfoDao {
    /**
     * Shared by every method; all reads, statement compiles and transactions go through this one
     * database.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by each insert call; it binds a whole
     * DeviceInfoEntry into the fourteen-column insert.
     */
    public final EntityInsertionAdapter<DeviceInfoEntry> insertionAdapter;
    /**
     * Built once in the constructor and reused by update and updateAll; it matches rows by the
     * entry's id, not by user and MAC.
     */
    public final EntityDeletionOrUpdateAdapter<DeviceInfoEntry> updateAdapter;

    public DeviceInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DeviceInfoEntry>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict abort the statement with an exception;
                // inside insert this ends the transaction without success, so none of the batch is
                // kept.
                return "INSERT OR ABORT INTO `DeviceInfoEntry` (`id`,`d_name`,`d_type`,`d_mac`,`uId`,`date`,`status`,`deviceId`,`firmwareVersion`,`isCurrentBind`,`isUpLoad`,`deviceIdComm`,`firmwareVersionComm`,`hardwareVersionComm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoEntry value) {
                // The id is boxed, so an entry without an id is bound as SQL NULL rather than
                // failing on unboxing.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id.longValue());
                }
                if (value.d_name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.d_name);
                }
                if (value.d_type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.d_type);
                }
                if (value.d_mac == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.d_mac);
                }
                if (value.uId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.uId);
                }
                if (value.date == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.date);
                }
                // Primitive int fields have no null case and are always bound as numbers, so an
                // unset field is written as 0.
                statement.bindLong(7, value.status);
                statement.bindLong(8, value.deviceId);
                statement.bindLong(9, value.firmwareVersion);
                statement.bindLong(10, value.isCurrentBind);
                statement.bindLong(11, value.isUpLoad);
                if (value.deviceIdComm == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.deviceIdComm);
                }
                if (value.firmwareVersionComm == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.firmwareVersionComm);
                }
                if (value.hardwareVersionComm == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.hardwareVersionComm);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DeviceInfoEntry>(database) {
            @Override
            public String createQuery() {
                // The fourteen SET values come first and the id is bound again as the fifteenth
                // argument for the WHERE clause, so an entry's id is written back unchanged.
                return "UPDATE OR ABORT `DeviceInfoEntry` SET `id` = ?,`d_name` = ?,`d_type` = ?,`d_mac` = ?,`uId` = ?,`date` = ?,`status` = ?,`deviceId` = ?,`firmwareVersion` = ?,`isCurrentBind` = ?,`isUpLoad` = ?,`deviceIdComm` = ?,`firmwareVersionComm` = ?,`hardwareVersionComm` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoEntry value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id.longValue());
                }
                if (value.d_name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.d_name);
                }
                if (value.d_type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.d_type);
                }
                if (value.d_mac == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.d_mac);
                }
                if (value.uId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.uId);
                }
                if (value.date == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.date);
                }
                statement.bindLong(7, value.status);
                statement.bindLong(8, value.deviceId);
                statement.bindLong(9, value.firmwareVersion);
                statement.bindLong(10, value.isCurrentBind);
                statement.bindLong(11, value.isUpLoad);
                if (value.deviceIdComm == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.deviceIdComm);
                }
                if (value.firmwareVersionComm == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.firmwareVersionComm);
                }
                if (value.hardwareVersionComm == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.hardwareVersionComm);
                }
                // With a null id the WHERE clause becomes id = NULL, which SQL never treats as
                // true, so such an entry updates no row.
                if (value.id == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.id.longValue());
                }
            }
        };
    }

    @Override
    public void insert(DeviceInfoEntry... items) {
        // Room throws here if the call is made while a suspending transaction is running, before
        // any work starts.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All items are inserted inside one transaction; if any row fails, the exception skips
            // setTransactionSuccessful and the whole batch is rolled back.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            // Runs even when the insert throws, so the transaction is always closed; without the
            // success mark it rolls back.
            database.endTransaction();
        }
    }

    @Override
    public void update(DeviceInfoEntry... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each item is matched by its id; items whose id matches no row are skipped without
            // error, and the affected-row count this returns is not used.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<DeviceInfoEntry> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Same as update, only taking a List; an empty list runs an empty transaction and
            // changes nothing.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The device with this MAC address of this user, or null.
     */
    @Override
    public DeviceInfoEntry findByUidAndMac(String uId, String mac) {
        // limit 1 keeps at most one row even if the same user and MAC were stored twice. A null
        // uId or mac is bound as NULL, and = NULL never matches, so the result is then null.
        final String _sql = "select * from DeviceInfoEntry where uId = ? and d_mac = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (uId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uId);
        }
        _argIndex++;
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        _argIndex++;
        // The helper releases the statement, so it must not be used after this call.
        final List<DeviceInfoEntry> _list = query(_statement);
        return _list.isEmpty() ? null : _list.get(0);
    }

    /**
     * The devices the user has bound now.
     */
    @Override
    public List<DeviceInfoEntry> getCurrentBindDevices(String uId) {
        // Only rows whose isCurrentBind is exactly 1 are returned; an empty list, never null,
        // means nothing is bound.
        final String _sql = "select * from DeviceInfoEntry where uId = ? and isCurrentBind = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uId);
        }
        _argIndex++;
        return query(_statement);
    }

    /**
     * All devices of the user, the bound one and the earlier ones.
     */
    @Override
    public List<DeviceInfoEntry> getDevices(String uId) {
        // No filter on isCurrentBind, so rows marked unbound by the unbind methods are returned
        // too.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from DeviceInfoEntry where uId = ?", 1);
        if (uId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uId);
        }
        return query(_statement);
    }

    /**
     * The user's devices of the given (jump rope) types.
     */
    @Override
    public List<DeviceInfoEntry> getJumpDeviceList(String uId, List<String> types) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("select * from DeviceInfoEntry where uId = ? and d_type in (");
        // One placeholder per list entry: for two types the SQL ends in d_type in (?,?). With an
        // empty list SQLite accepts in () and matches no row.
        StringUtil.appendPlaceholders(_sb, types.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        // Argument count is the types plus one for uId; it must equal the placeholders, with uId
        // at index 1 and types from index 2 on.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, types.size() + 1);
        int _argIndex = 1;
        if (uId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uId);
        }
        _argIndex++;
        // Types are bound in list order; a null entry is bound as NULL and matches no row.
        for (String _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return query(_statement);
    }

    /**
     * How many devices are not of the given (non-watch) types, that is watches and bands.
     */
    @Override
    public int queryWatchDeviceCountSync(List<String> types) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // Rows whose d_type is NULL never pass not in, so they are not counted.
        _sb.append("select count(1) from DeviceInfoEntry where d_type not in (");
        StringUtil.appendPlaceholders(_sb, types.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        // Only the type placeholders are bound here, since the where clause has no other argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, types.size());
        int _argIndex = 1;
        for (String _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // count(1) yields one row, so the 0 branch only covers a cursor with no rows at all.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            // Closing the cursor before releasing returns the pooled query only once it is no
            // longer being read.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteDevice(String uId, String mac) {
        // Every row with this user and MAC is removed, whether bound or not; a null argument
        // matches nothing.
        final String _sql = "delete from DeviceInfoEntry where uId = ? and d_mac = ?";
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (uId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uId);
        }
        _argIndex++;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
        }
        _argIndex++;
        // Arguments are bound before the transaction opens; only execution and commit sit inside
        // it, so a failure rolls the delete back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Marks the user's other devices unbound, except those of the given types (jump ropes stay bound beside a band).
     */
    @Override
    public void unbindOtherDevices(String uId, String mac, List<String> types) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // Only isCurrentBind is reset; status and the other columns stay. Example: user with band
        // A of type X, watch B of type Y, rope C of type R, called with mac A and types [R]: B
        // becomes 0, A is skipped by d_mac != ?, C is skipped by not in.
        _sb.append("update DeviceInfoEntry set isCurrentBind = 0 where uId = ? and d_mac != ? and d_type not in (");
        StringUtil.appendPlaceholders(_sb, types.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        database.assertNotSuspendingTransaction();
        // Arguments bind in SQL order: uId at 1, mac at 2, then the types from 3 on; changing the
        // where clause means changing this order too.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (uId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uId);
        }
        _argIndex++;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
        }
        _argIndex++;
        // A null entry in types makes not in yield NULL for rows that differ from every listed
        // type, so those rows are then not unbound.
        for (String _item : types) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Marks the user's other devices of the given types unbound.
     */
    @Override
    public void unbindTypesIn(String uId, String mac, List<String> types) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // Mirror of unbindOtherDevices: only rows whose type is in the list are reset. With types
        // [R] and mac C in the example above, only other R devices of that user go to 0; with an
        // empty list nothing changes.
        _sb.append("update DeviceInfoEntry set isCurrentBind = 0 where uId = ? and d_mac != ? and d_type in (");
        StringUtil.appendPlaceholders(_sb, types.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (uId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uId);
        }
        _argIndex++;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
        }
        _argIndex++;
        for (String _item : types) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateDate(String uId, String mac, String date) {
        // Only the date column changes; date binds first because its placeholder comes first in
        // the SQL.
        final String _sql = "update DeviceInfoEntry set date = ? where uId = ? and d_mac = ?";
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (date == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, date);
        }
        _argIndex++;
        if (uId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uId);
        }
        _argIndex++;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
        }
        _argIndex++;
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateStatus(String uId, String mac, int status) {
        // Besides the status, this marks the device bound again, so calling it on a device reset
        // by the unbind methods makes it current once more.
        final String _sql = "update DeviceInfoEntry set status = ?, isCurrentBind = 1 where uId = ? and d_mac = ?";
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex++;
        if (uId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uId);
        }
        _argIndex++;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
        }
        _argIndex++;
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateBind(String uId, String mac, int isCurrentBind, int status) {
        // Sets both flags at once, unlike updateStatus, which always forces isCurrentBind to 1.
        final String _sql = "update DeviceInfoEntry set isCurrentBind = ?, status = ? where uId = ? and d_mac = ?";
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isCurrentBind);
        _argIndex++;
        _stmt.bindLong(_argIndex, status);
        _argIndex++;
        if (uId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uId);
        }
        _argIndex++;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
        }
        _argIndex++;
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateJumpDeviceStatus(String uId, int status, List<String> types) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // Changes the status of all the user's devices of the listed types at once, with no MAC
        // filter; an empty list updates no row.
        _sb.append("update DeviceInfoEntry set status = ? where uId = ? and d_type in (");
        StringUtil.appendPlaceholders(_sb, types.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // status binds at 1 and uId at 2, so the type placeholders begin at index 3.
        _stmt.bindLong(_argIndex, status);
        _argIndex++;
        if (uId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uId);
        }
        _argIndex++;
        for (String _item : types) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Stores the versions a device reported.
     */
    @Override
    public void updateDeviceInfo(String uId, String mac, int firmwareVersion, String firmwareVersionComm, String hardwareVersionComm, int deviceId) {
        // The device is found by user and MAC; the columns isUpLoad, deviceIdComm and the binding
        // flags are left as they are.
        final String _sql = "update DeviceInfoEntry set firmwareVersion = ?, firmwareVersionComm = ?, hardwareVersionComm = ?, deviceId = ? where uId = ? and d_mac = ?";
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // The int arguments are always bound as numbers, while the two text versions may be NULL
        // and then clear the stored value.
        _stmt.bindLong(_argIndex, firmwareVersion);
        _argIndex++;
        if (firmwareVersionComm == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, firmwareVersionComm);
        }
        _argIndex++;
        if (hardwareVersionComm == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, hardwareVersionComm);
        }
        _argIndex++;
        // deviceId is the fourth placeholder, after the two text versions, so it binds here before
        // uId and mac.
        _stmt.bindLong(_argIndex, deviceId);
        _argIndex++;
        if (uId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uId);
        }
        _argIndex++;
        if (mac == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mac);
        }
        _argIndex++;
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads every row the query selects into DeviceInfoEntry objects; the query is released afterwards.
     */
    private List<DeviceInfoEntry> query(RoomSQLiteQuery _statement) {
        // Every read method funnels through here, so this check applies to all of them.
        database.assertNotSuspendingTransaction();
        // The cursor holds all selected columns of select *; the indexes below are looked up by
        // name, so column order in the table does not matter.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each lookup throws if the column is absent from the result, which stops the mapping
            // before any row is read.
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_d_name = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
            final int _index_d_type = CursorUtil.getColumnIndexOrThrow(_cursor, "d_type");
            final int _index_d_mac = CursorUtil.getColumnIndexOrThrow(_cursor, "d_mac");
            final int _index_uId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
            final int _index_date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _index_status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _index_deviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _index_firmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
            final int _index_isCurrentBind = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentBind");
            final int _index_isUpLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpLoad");
            final int _index_deviceIdComm = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIdComm");
            final int _index_firmwareVersionComm = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersionComm");
            final int _index_hardwareVersionComm = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersionComm");
            // getCount sizes the list to the row count, so it is not regrown while filling.
            final List<DeviceInfoEntry> _result = new ArrayList<DeviceInfoEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceInfoEntry _item = new DeviceInfoEntry();
                // Only id is boxed, so a NULL id stays null instead of turning into a number.
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                _item.d_name = _cursor.getString(_index_d_name);
                _item.d_type = _cursor.getString(_index_d_type);
                _item.d_mac = _cursor.getString(_index_d_mac);
                _item.uId = _cursor.getString(_index_uId);
                _item.date = _cursor.getString(_index_date);
                _item.status = _cursor.getInt(_index_status);
                _item.deviceId = _cursor.getInt(_index_deviceId);
                _item.firmwareVersion = _cursor.getInt(_index_firmwareVersion);
                _item.isCurrentBind = _cursor.getInt(_index_isCurrentBind);
                _item.isUpLoad = _cursor.getInt(_index_isUpLoad);
                _item.deviceIdComm = _cursor.getString(_index_deviceIdComm);
                _item.firmwareVersionComm = _cursor.getString(_index_firmwareVersionComm);
                _item.hardwareVersionComm = _cursor.getString(_index_hardwareVersionComm);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every path, including a lookup that throws, so the cursor is closed and the
            // pooled query released even on failure.
            _cursor.close();
            _statement.release();
        }
    }
}
