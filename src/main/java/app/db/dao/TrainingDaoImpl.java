/*
 * Maps HbHealthTraining objects to and from the HbHealthTraining table on a Room database. Writes
 * go through the three adapters built in the constructor (insert, then update and delete keyed by
 * id), or through statements compiled per call for the uuid deletes and the gpsInterval update.
 * Each write is wrapped in a transaction, so a failure rolls back that call's changes. Most reads
 * build their SQL with StringUtil, one ? per list element, and acquire a pooled RoomSQLiteQuery
 * sized to the total placeholder count. They bind values in the exact order the ? appear, then
 * pass the query to the private query method, which maps every column by name and releases it.
 * Reads that return uuids, types, device types or a count walk the cursor themselves and read
 * column 0.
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
import com.hb.devices.po.training.HbHealthTraining;
import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of TrainingDao over the HbHealthTraining table.
 */
public final class TrainingDaoImpl implements TrainingDao {
    /**
     * Every method runs its SQL through this database, and each adapter compiles its statement on
     * it.
     */
    public final RoomDatabase database;
    /**
     * Only insertAll uses this adapter.
     */
    public final EntityInsertionAdapter<HbHealthTraining> insertionAdapter;
    /**
     * Only update uses this adapter; it matches rows by id.
     */
    public final EntityDeletionOrUpdateAdapter<HbHealthTraining> updateAdapter;
    /**
     * Only delete uses this adapter; it matches rows by id.
     */
    public final EntityDeletionOrUpdateAdapter<HbHealthTraining> deletionAdapter;

    public TrainingDaoImpl(RoomDatabase database) {
        this.database = database;
        // The INSERT lists 21 columns. The slot numbers in bind must follow that column list
        // exactly, or values land in the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<HbHealthTraining>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `HbHealthTraining` (`id`,`d_name`,`d_type`,`d_mac`,`uuid`,`avg_hr_value`,`max_hr_value`,`calories`,`distance`,`durations`,`step`,`type`,`date`,`endDate`,`heartRatedInterval`,`gpsInterval`,`configType`,`speedKm`,`speedMi`,`heartRateZone`,`expandField1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthTraining value) {
                // Fields that can be null get a NULL branch. Numeric fields are bound directly
                // with bindLong.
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
                if (value.uuid == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.uuid);
                }
                // Slots 6 to 12 carry the numeric measures and the type, in the same order as the
                // column list.
                statement.bindLong(6, value.avg_hr_value);
                statement.bindLong(7, value.max_hr_value);
                statement.bindLong(8, value.calories);
                statement.bindLong(9, value.distance);
                statement.bindLong(10, value.durations);
                statement.bindLong(11, value.step);
                statement.bindLong(12, value.type);
                if (value.date == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.date);
                }
                if (value.endDate == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.endDate);
                }
                // Slots 15 to 17 are the interval and config fields. Slots 18 to 21 that follow
                // may be NULL.
                statement.bindLong(15, value.heartRatedInterval);
                statement.bindLong(16, value.gpsInterval);
                statement.bindLong(17, value.configType);
                if (value.speedKm == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.speedKm);
                }
                if (value.speedMi == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.speedMi);
                }
                if (value.heartRateZone == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.heartRateZone);
                }
                if (value.expandField1 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.expandField1);
                }
            }
        };
        // This adapter fills 22 slots. The first 21 mirror the INSERT, and the last repeats id for
        // the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HbHealthTraining>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `HbHealthTraining` SET `id` = ?,`d_name` = ?,`d_type` = ?,`d_mac` = ?,`uuid` = ?,`avg_hr_value` = ?,`max_hr_value` = ?,`calories` = ?,`distance` = ?,`durations` = ?,`step` = ?,`type` = ?,`date` = ?,`endDate` = ?,`heartRatedInterval` = ?,`gpsInterval` = ?,`configType` = ?,`speedKm` = ?,`speedMi` = ?,`heartRateZone` = ?,`expandField1` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthTraining value) {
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
                if (value.uuid == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.uuid);
                }
                statement.bindLong(6, value.avg_hr_value);
                statement.bindLong(7, value.max_hr_value);
                statement.bindLong(8, value.calories);
                statement.bindLong(9, value.distance);
                statement.bindLong(10, value.durations);
                statement.bindLong(11, value.step);
                statement.bindLong(12, value.type);
                if (value.date == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.date);
                }
                if (value.endDate == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.endDate);
                }
                statement.bindLong(15, value.heartRatedInterval);
                statement.bindLong(16, value.gpsInterval);
                statement.bindLong(17, value.configType);
                if (value.speedKm == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.speedKm);
                }
                if (value.speedMi == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.speedMi);
                }
                if (value.heartRateZone == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.heartRateZone);
                }
                if (value.expandField1 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.expandField1);
                }
                // Slot 22 must carry the same id as slot 1. When id is null, WHERE id = NULL is
                // never true and the item changes nothing.
                if (value.id == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, value.id.longValue());
                }
            }
        };
        // A row is matched by id alone; an item with a null id deletes nothing.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<HbHealthTraining>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `HbHealthTraining` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthTraining value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id.longValue());
                }
            }
        };
    }

    /**
     * Adds the trainings as new rows (an id of null lets SQLite assign one).
     */
    @Override
    public void insertAll(HbHealthTraining... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If any item aborts, setTransactionSuccessful is skipped and endTransaction rolls
            // back the items this call already inserted.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(HbHealthTraining... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per item. Its changed-row count is discarded.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(HbHealthTraining... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An item whose id matches no row is passed over without error.
            deletionAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The training with this id, or null.
     */
    @Override
    public HbHealthTraining getByUuid(String uuid) {
        // limit 1 returns at most one row even if several share a uuid. Without an order by, which
        // row is returned is not fixed.
        final String _sql = "select * from HbHealthTraining where uuid = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        _argIndex++;
        // query releases _statement, so the statement must not be used after this call.
        final List<HbHealthTraining> _list = query(_statement);
        return _list.isEmpty() ? null : _list.get(0);
    }

    /**
     * The training a device recorded at this start time, or null.
     */
    @Override
    public HbHealthTraining getByDateAndMac(String date, String mac) {
        // date and mac must both match exactly. A null argument binds NULL, which never compares
        // equal, so the method then returns null.
        final String _sql = "select * from HbHealthTraining where date = ? and d_mac = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex++;
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        _argIndex++;
        final List<HbHealthTraining> _list = query(_statement);
        return _list.isEmpty() ? null : _list.get(0);
    }

    /**
     * The trainings that start in the range (times in ms), except those of the given device types.
     */
    @Override
    public List<HbHealthTraining> getByDateRangeExcludingDeviceTypes(List<String> dTypes, String startDate, String endDate) {
        // Builds the same SQL and bindings as getTotalTypes. For dTypes [a, b], the text ends in
        // not in (?,?) order by date and is acquired for 4 arguments: start in slot 1, end in slot
        // 2, and a and b in slots 3 and 4.
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // Both range bounds are inclusive.
        _sb.append("select * from HbHealthTraining where date >= ? and date <= ? and d_type not in (");
        // A null dTypes throws NullPointerException here. An empty list gives d_type not in (),
        // which SQLite accepts and treats as true for every row.
        StringUtil.appendPlaceholders(_sb, dTypes.size());
        _sb.append(") order by date");
        final String _sql = _sb.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, dTypes.size() + 2);
        int _argIndex = 1;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex++;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex++;
        // Under SQL three-valued logic, a null element makes NOT IN true for no row, so the result
        // is then empty. Rows whose d_type is NULL are likewise left out whenever the list is
        // non-empty.
        for (String _item : dTypes) {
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
     * All trainings in the range, of every type, except those of the given device types.
     */
    @Override
    public List<HbHealthTraining> getTotalTypes(String startDate, String endDate, List<String> dTypes) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("select * from HbHealthTraining where date >= ? and date <= ? and d_type not in (");
        StringUtil.appendPlaceholders(_sb, dTypes.size());
        // The results come back oldest first, sorted ascending by date.
        _sb.append(") order by date");
        final String _sql = _sb.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, dTypes.size() + 2);
        int _argIndex = 1;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex++;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex++;
        for (String _item : dTypes) {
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
     * As getTotalTypes, without the trainings imported from other apps (types -1000 and -2000).
     */
    @Override
    public List<HbHealthTraining> getTotalExceptExternal(String startDate, String endDate, List<String> dTypes) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // The two literal types are written into the SQL and not bound. Only the two bounds and
        // the device-type list take slots, which gives size plus 2.
        _sb.append("select * from HbHealthTraining where date >= ? and date <= ? and type not in (-1000, -2000) and d_type not in (");
        StringUtil.appendPlaceholders(_sb, dTypes.size());
        _sb.append(") order by date");
        final String _sql = _sb.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, dTypes.size() + 2);
        int _argIndex = 1;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex++;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex++;
        for (String _item : dTypes) {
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
     * The trainings of the given types in the range.
     */
    @Override
    public List<HbHealthTraining> getByTypesInDateRange(String startDate, String endDate, List<Integer> types) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // An empty types list gives type in (), which matches no row, so the result is empty.
        _sb.append("select * from HbHealthTraining where date >= ? and date <= ? and type in (");
        StringUtil.appendPlaceholders(_sb, types.size());
        _sb.append(") order by date");
        final String _sql = _sb.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, types.size() + 2);
        int _argIndex = 1;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex++;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex++;
        for (Integer _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                // Each Integer is unboxed and bound as a long.
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return query(_statement);
    }

    /**
     * The trainings of the given types in the range, oldest first.
     */
    @Override
    public List<HbHealthTraining> queryTrainings(String startDate, String endDate, List<Integer> types) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // The SQL and binding are identical to getByTypesInDateRange, and both sort oldest first.
        _sb.append("select * from HbHealthTraining where date >= ? and date <= ? and type in (");
        StringUtil.appendPlaceholders(_sb, types.size());
        _sb.append(") order by date");
        final String _sql = _sb.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, types.size() + 2);
        int _argIndex = 1;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex++;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex++;
        for (Integer _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return query(_statement);
    }

    /**
     * The trainings of the given types in the range, newest first.
     */
    @Override
    public List<HbHealthTraining> getByDateRangeAndTypes(String startDate, String endDate, List<Integer> types) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("select * from HbHealthTraining where date >= ? and date <= ? and type in (");
        StringUtil.appendPlaceholders(_sb, types.size());
        // DESC is the only difference from queryTrainings, giving newest first.
        _sb.append(") order by date DESC");
        final String _sql = _sb.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, types.size() + 2);
        int _argIndex = 1;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex++;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex++;
        for (Integer _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return query(_statement);
    }

    /**
     * The ids of the trainings in the range that the server already has (marked uploaded in HbTrainDownLoad).
     */
    @Override
    public List<String> getAllIdUpLoadedByDate(String startDate, String endDate) {
        // A uuid is returned only when a HbTrainDownLoad row with that tId has isUpLoad exactly 1.
        // Trainings with no such row, or with a NULL uuid, never match the subquery.
        final String _sql = "select uuid from HbHealthTraining where date >= ? and date <= ? and uuid in (select tId from HbTrainDownLoad where isUpLoad = 1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex++;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex++;
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The single selected column is uuid, so it is read by position 0.
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The training types recorded, except by the given device types.
     */
    @Override
    public List<Integer> queryTypeInDay(List<String> dTypes) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // No date condition is applied. The distinct types span the whole table, minus the
        // excluded device types.
        _sb.append("select distinct type from HbHealthTraining where d_type not in (");
        StringUtil.appendPlaceholders(_sb, dTypes.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        // There are no range bounds here, so the argument count is just dTypes.size().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, dTypes.size());
        int _argIndex = 1;
        for (String _item : dTypes) {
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
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // type is the only selected column. Each distinct value appears once.
                _result.add(_cursor.getInt(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByUuid(String uuid) {
        final String _sql = "delete from HbHealthTraining where uuid = ?";
        database.assertNotSuspendingTransaction();
        // This statement is compiled anew on every call rather than reused.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (uuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uuid);
        }
        _argIndex++;
        // Binding happens before the transaction opens, so a binding error leaves no transaction
        // to close.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByUuids(List<String> uuids) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("delete from HbHealthTraining where uuid in (");
        // An empty list gives uuid in (), which deletes nothing. Each uuid takes one host
        // parameter, so a list longer than SQLite's parameter limit fails when the SQL is
        // compiled.
        StringUtil.appendPlaceholders(_sb, uuids.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : uuids) {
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
    public void updateGpsInterval(String uuid, int gpsInterval) {
        final String _sql = "update HbHealthTraining set gpsInterval = ? where uuid = ?";
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // gpsInterval fills slot 1 and uuid slot 2, matching their order in the SQL. Every row
        // with that uuid gets the new value.
        _stmt.bindLong(_argIndex, gpsInterval);
        _argIndex++;
        if (uuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uuid);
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
     * One page of the trainings of negative (other) types, newest first.
     */
    @Override
    public List<HbHealthTraining> getNegativeTypePage(List<String> dTypes, int offset, int limit) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // Only negative types are kept, minus the two listed literals. The device-type list is the
        // only bound list.
        _sb.append("select * from HbHealthTraining where type < 0 and type not in (-1000, -2000) and d_type not in (");
        StringUtil.appendPlaceholders(_sb, dTypes.size());
        _sb.append(") order by date DESC limit ? offset ?");
        final String _sql = _sb.toString();
        // The 2 extra slots are limit and offset.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, dTypes.size() + 2);
        int _argIndex = 1;
        for (String _item : dTypes) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The SQL takes limit before offset, the reverse of the parameter order, so limit is bound
        // first. For example, with 2 device types, offset 10 and limit 5: slots 1 and 2 hold the
        // device types, slot 3 holds 5 and slot 4 holds 10. The result is the 11th to 15th newest
        // rows.
        _statement.bindLong(_argIndex, limit);
        _argIndex++;
        _statement.bindLong(_argIndex, offset);
        _argIndex++;
        return query(_statement);
    }

    /**
     * One page of the trainings of the given types, newest first.
     */
    @Override
    public List<HbHealthTraining> getTrainingsPageBeforeDate(List<String> dTypes, List<Integer> types, int offset, int limit) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // Filters only by type and device type; no date bound appears in the SQL. Paging is by
        // offset alone.
        _sb.append("select * from HbHealthTraining where type in (");
        StringUtil.appendPlaceholders(_sb, types.size());
        _sb.append(") and d_type not in (");
        StringUtil.appendPlaceholders(_sb, dTypes.size());
        _sb.append(") order by date DESC limit ? offset ?");
        final String _sql = _sb.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, dTypes.size() + types.size() + 2);
        int _argIndex = 1;
        // Types are bound first because their placeholders come first in the SQL. For types [1, 2]
        // and dTypes [x]: slots 1 and 2 hold the types, slot 3 holds x, slot 4 holds limit and
        // slot 5 holds offset.
        for (Integer _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        for (String _item : dTypes) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _statement.bindLong(_argIndex, limit);
        _argIndex++;
        _statement.bindLong(_argIndex, offset);
        _argIndex++;
        return query(_statement);
    }

    /**
     * Up to limit trainings of the given types that started before cutoffTime (ms), newest first.
     */
    @Override
    public List<HbHealthTraining> getTrainingsBeforeDate(List<String> dTypes, List<Integer> types, long cutoffTime, int limit) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // date < ? is strict, so a training starting exactly at cutoffTime is excluded. There is
        // no offset: each call returns up to limit of the newest rows older than cutoffTime.
        _sb.append("select * from HbHealthTraining where date < ? and type in (");
        StringUtil.appendPlaceholders(_sb, types.size());
        _sb.append(") and d_type not in (");
        StringUtil.appendPlaceholders(_sb, dTypes.size());
        _sb.append(") order by date DESC limit ?");
        final String _sql = _sb.toString();
        // The 2 extra slots are cutoffTime and limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, dTypes.size() + types.size() + 2);
        int _argIndex = 1;
        // cutoffTime takes slot 1 because date < ? is the first placeholder. Types come next, then
        // device types, and limit goes last.
        _statement.bindLong(_argIndex, cutoffTime);
        _argIndex++;
        for (Integer _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        for (String _item : dTypes) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _statement.bindLong(_argIndex, limit);
        _argIndex++;
        return query(_statement);
    }

    @Override
    public int countByTypes(List<Integer> types) {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // Counts across all device types and dates, with no exclusion list.
        _sb.append("select count(1) from HbHealthTraining where type in (");
        StringUtil.appendPlaceholders(_sb, types.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, types.size());
        int _argIndex = 1;
        for (Integer _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // count always yields one row; the 0 applies only if the cursor is empty.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every row the query selects into HbHealthTraining objects; the query is released afterwards.
     */
    private List<HbHealthTraining> query(RoomSQLiteQuery _statement) {
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // All 21 indexes are resolved by name before the loop. A missing column throws
            // IllegalArgumentException even when no row matches.
            final int _index_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _index_d_name = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
            final int _index_d_type = CursorUtil.getColumnIndexOrThrow(_cursor, "d_type");
            final int _index_d_mac = CursorUtil.getColumnIndexOrThrow(_cursor, "d_mac");
            final int _index_uuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _index_avg_hr_value = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_hr_value");
            final int _index_max_hr_value = CursorUtil.getColumnIndexOrThrow(_cursor, "max_hr_value");
            final int _index_calories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _index_distance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _index_durations = CursorUtil.getColumnIndexOrThrow(_cursor, "durations");
            final int _index_step = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _index_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _index_date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _index_endDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _index_heartRatedInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRatedInterval");
            final int _index_gpsInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsInterval");
            final int _index_configType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
            final int _index_speedKm = CursorUtil.getColumnIndexOrThrow(_cursor, "speedKm");
            final int _index_speedMi = CursorUtil.getColumnIndexOrThrow(_cursor, "speedMi");
            final int _index_heartRateZone = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateZone");
            final int _index_expandField1 = CursorUtil.getColumnIndexOrThrow(_cursor, "expandField1");
            // The row count presizes the list.
            final List<HbHealthTraining> _result = new ArrayList<HbHealthTraining>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HbHealthTraining _item = new HbHealthTraining();
                // id is a nullable Long, so a NULL column stays null instead of becoming 0.
                _item.id = _cursor.isNull(_index_id) ? null : _cursor.getLong(_index_id);
                // getString gives null for a NULL column, so nullable text fields come back as
                // null.
                _item.d_name = _cursor.getString(_index_d_name);
                _item.d_type = _cursor.getString(_index_d_type);
                _item.d_mac = _cursor.getString(_index_d_mac);
                _item.uuid = _cursor.getString(_index_uuid);
                _item.avg_hr_value = _cursor.getInt(_index_avg_hr_value);
                _item.max_hr_value = _cursor.getInt(_index_max_hr_value);
                _item.calories = _cursor.getInt(_index_calories);
                _item.distance = _cursor.getInt(_index_distance);
                _item.durations = _cursor.getInt(_index_durations);
                _item.step = _cursor.getInt(_index_step);
                _item.type = _cursor.getInt(_index_type);
                _item.date = _cursor.getString(_index_date);
                _item.endDate = _cursor.getString(_index_endDate);
                _item.heartRatedInterval = _cursor.getInt(_index_heartRatedInterval);
                _item.gpsInterval = _cursor.getInt(_index_gpsInterval);
                _item.configType = _cursor.getInt(_index_configType);
                _item.speedKm = _cursor.getString(_index_speedKm);
                _item.speedMi = _cursor.getString(_index_speedMi);
                _item.heartRateZone = _cursor.getString(_index_heartRateZone);
                _item.expandField1 = _cursor.getString(_index_expandField1);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, and this happens on both the
            // normal and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The types of the devices that recorded trainings.
     */
    @Override
    public List<String> queryTrainingDeviceTypes() {
        // DISTINCT treats NULLs as equal, so rows with no d_type add one null entry to the list.
        final String _sql = "select distinct d_type from HbHealthTraining";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        int _argIndex = 1;
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
