package app.db.dao;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.hb.devices.po.activity.HbHealthSleep;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for HbHealthSleep summary rows. It covers inserts and deletes keyed by date or by
 * session start time, plus date-range reads.
 */
public final class SleepDaoImpl implements BatchParser {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<HbHealthSleep> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<HbHealthSleep> updateAdapter;
    public final SharedSQLiteStatement updateMinutesStatement;
    public final SharedSQLiteStatement deleteByDateStatement;
    public final SharedSQLiteStatement deleteByNameTypeStatement;
    public final SharedSQLiteStatement deleteByStartTimeStatement;

    public SleepDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HbHealthSleep>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthSleep value) {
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
                if (value.sleep_ended_time == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.sleep_ended_time);
                }
                if (value.sleep_start_time == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.sleep_start_time);
                }
                // From index 7 to 15 the counts and minutes are primitive ints widened to long.
                // They can never be bound as NULL.
                statement.bindLong(7, (long) value.total_sleep_minutes);
                statement.bindLong(8, (long) value.light_sleep_count);
                statement.bindLong(9, (long) value.deep_sleep_count);
                statement.bindLong(10, (long) value.awake_count);
                statement.bindLong(11, (long) value.light_sleep_minutes);
                statement.bindLong(12, (long) value.deep_sleep_minutes);
                statement.bindLong(13, (long) value.awake_sleep_minutes);
                statement.bindLong(14, (long) value.eys_sleep_minutes);
                statement.bindLong(15, (long) value.eys_sleep_count);
                if (value.date == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.date);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `HbHealthSleep` (`id`,`d_name`,`d_type`,`d_mac`,`sleep_ended_time`,`sleep_start_time`,`total_sleep_minutes`,`light_sleep_count`,`deep_sleep_count`,`awake_count`,`light_sleep_minutes`,`deep_sleep_minutes`,`awake_sleep_minutes`,`eys_sleep_minutes`,`eys_sleep_count`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HbHealthSleep>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, HbHealthSleep value) {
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
                if (value.sleep_ended_time == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.sleep_ended_time);
                }
                if (value.sleep_start_time == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.sleep_start_time);
                }
                statement.bindLong(7, (long) value.total_sleep_minutes);
                statement.bindLong(8, (long) value.light_sleep_count);
                statement.bindLong(9, (long) value.deep_sleep_count);
                statement.bindLong(10, (long) value.awake_count);
                statement.bindLong(11, (long) value.light_sleep_minutes);
                statement.bindLong(12, (long) value.deep_sleep_minutes);
                statement.bindLong(13, (long) value.awake_sleep_minutes);
                statement.bindLong(14, (long) value.eys_sleep_minutes);
                statement.bindLong(15, (long) value.eys_sleep_count);
                if (value.date == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.date);
                }
                // Parameter 17 is the WHERE `id` = ? and must carry the same id bound at index 1.
                if (value.id == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, value.id.longValue());
                }
            }

            @Override
            public String createQuery() {
                // The id is both set and matched. Bind 17 repeats the id for the WHERE clause, so
                // an item with a null id matches no row.
                return "UPDATE OR ABORT `HbHealthSleep` SET `id` = ?,`d_name` = ?,`d_type` = ?,`d_mac` = ?,`sleep_ended_time` = ?,`sleep_start_time` = ?,`total_sleep_minutes` = ?,`light_sleep_count` = ?,`deep_sleep_count` = ?,`awake_count` = ?,`light_sleep_minutes` = ?,`deep_sleep_minutes` = ?,`awake_sleep_minutes` = ?,`eys_sleep_minutes` = ?,`eys_sleep_count` = ?,`date` = ? WHERE `id` = ?";
            }
        };
        this.updateMinutesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The session is identified by sleep_start_time plus d_mac. Every row sharing that
                // pair gets the new totals, end time and awake minutes.
                return "update HbHealthSleep set total_sleep_minutes = ?, sleep_ended_time = ? , awake_sleep_minutes= ? where sleep_start_time = ? and d_mac = ?";
            }
        };
        this.deleteByDateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from HbHealthSleep where date = ? and d_mac = ? ";
            }
        };
        this.deleteByNameTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This one matches the device by d_name and d_type instead of d_mac, so records
                // from devices of the same name and type are deleted together.
                return "delete from HbHealthSleep where date = ? and d_name = ? and d_type = ? ";
            }
        };
        this.deleteByStartTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from HbHealthSleep where sleep_start_time = ? and d_mac = ? ";
            }
        };
    }

    /**
     * All items are written in one transaction. If any one of them aborts, for example on a
     * duplicate id, none of the batch is kept.
     */
    public void insert(com.hb.devices.po.activity.HbHealthSleep... items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByDateAndMac(String date, String macAddress) {
        // The statement is bound before c() opens the transaction. If execution fails, it is
        // released through c() and the transaction ends without m().
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByDateStatement.acquire();
        if (date == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, date);
        }
        if (macAddress == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, macAddress);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.deleteByDateStatement.release(acquire);
            throw e;
        }
        this.database.endTransaction();
        // Mark the cached statement as free again
        this.deleteByDateStatement.release(acquire);
    }

    @Override
    public void deleteByStartTimeAndMac(String startTime, String macAddress) {
        // Same flow as deleteByDateAndMac, keyed by the session start time. A null start time or
        // MAC binds NULL and deletes nothing.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByStartTimeStatement.acquire();
        if (startTime == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, startTime);
        }
        if (macAddress == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, macAddress);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.deleteByStartTimeStatement.release(acquire);
            throw e;
        }
        this.database.endTransaction();
        // Mark the cached statement as free again
        this.deleteByStartTimeStatement.release(acquire);
    }

    @Override
    public List<HbHealthSleep> getByDateRange(String startDate, String endDate) {
        // This query has no device filter, so rows from all devices in the inclusive range are
        // returned together, ordered only by date text. The order within one date is not fixed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from HbHealthSleep where date >= ? and date <= ? order by date ", 2);
        if (startDate == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, startDate);
        }
        if (endDate == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, endDate);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "d_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "d_type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "d_mac");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sleep_ended_time");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "sleep_start_time");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "total_sleep_minutes");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "light_sleep_count");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "deep_sleep_count");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "awake_count");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "light_sleep_minutes");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "deep_sleep_minutes");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "awake_sleep_minutes");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "eys_sleep_minutes");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "eys_sleep_count");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "date");
            // Each row is mapped by column name. Only id keeps NULL as null; a NULL integer column
            // reads as 0 through getInt.
            ArrayList<HbHealthSleep> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                HbHealthSleep sleep = new HbHealthSleep();
                if (query.isNull(columnIndexOrThrow)) {
                    sleep.id = null;
                } else {
                    sleep.id = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                sleep.d_name = query.getString(columnIndexOrThrow2);
                sleep.d_type = query.getString(columnIndexOrThrow3);
                sleep.d_mac = query.getString(columnIndexOrThrow4);
                sleep.sleep_ended_time = query.getString(columnIndexOrThrow5);
                sleep.sleep_start_time = query.getString(columnIndexOrThrow6);
                sleep.total_sleep_minutes = query.getInt(columnIndexOrThrow7);
                sleep.light_sleep_count = query.getInt(columnIndexOrThrow8);
                sleep.deep_sleep_count = query.getInt(columnIndexOrThrow9);
                sleep.awake_count = query.getInt(columnIndexOrThrow10);
                sleep.light_sleep_minutes = query.getInt(columnIndexOrThrow11);
                sleep.deep_sleep_minutes = query.getInt(columnIndexOrThrow12);
                sleep.awake_sleep_minutes = query.getInt(columnIndexOrThrow13);
                sleep.eys_sleep_minutes = query.getInt(columnIndexOrThrow14);
                sleep.eys_sleep_count = query.getInt(columnIndexOrThrow15);
                sleep.date = query.getString(columnIndexOrThrow16);
                arrayList.add(sleep);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<HbHealthSleep> getByDateRangeSorted(String startDate, String endDate) {
        // This is the same range as getByDateRange, but sorted by sleep_start_time within each
        // date, so several sessions on one day come back in start order.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from HbHealthSleep where date >= ? and date <= ? order by date, sleep_start_time", 2);
        if (startDate == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, startDate);
        }
        if (endDate == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, endDate);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "d_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "d_type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "d_mac");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sleep_ended_time");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "sleep_start_time");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "total_sleep_minutes");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "light_sleep_count");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "deep_sleep_count");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "awake_count");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "light_sleep_minutes");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "deep_sleep_minutes");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "awake_sleep_minutes");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "eys_sleep_minutes");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "eys_sleep_count");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "date");
            ArrayList<HbHealthSleep> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                HbHealthSleep sleep = new HbHealthSleep();
                if (query.isNull(columnIndexOrThrow)) {
                    sleep.id = null;
                } else {
                    sleep.id = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                sleep.d_name = query.getString(columnIndexOrThrow2);
                sleep.d_type = query.getString(columnIndexOrThrow3);
                sleep.d_mac = query.getString(columnIndexOrThrow4);
                sleep.sleep_ended_time = query.getString(columnIndexOrThrow5);
                sleep.sleep_start_time = query.getString(columnIndexOrThrow6);
                sleep.total_sleep_minutes = query.getInt(columnIndexOrThrow7);
                sleep.light_sleep_count = query.getInt(columnIndexOrThrow8);
                sleep.deep_sleep_count = query.getInt(columnIndexOrThrow9);
                sleep.awake_count = query.getInt(columnIndexOrThrow10);
                sleep.light_sleep_minutes = query.getInt(columnIndexOrThrow11);
                sleep.deep_sleep_minutes = query.getInt(columnIndexOrThrow12);
                sleep.awake_sleep_minutes = query.getInt(columnIndexOrThrow13);
                sleep.eys_sleep_minutes = query.getInt(columnIndexOrThrow14);
                sleep.eys_sleep_count = query.getInt(columnIndexOrThrow15);
                sleep.date = query.getString(columnIndexOrThrow16);
                arrayList.add(sleep);
            }
            return arrayList;
        } finally {
            // The cursor and the query object are always released, including when the result is
            // empty or mapping throws.
            query.close();
            acquire.release();
        }
    }
}
