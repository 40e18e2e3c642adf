package app.db.dao;

import android.database.Cursor;

import com.hb.devices.po.activity.HbHealthSleep;

import d.a0.a.f.f_2;
import d.y.b;
import d.y.c_2;
import d.y.h_2;
import d.y.j_2;
import d.y.l_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for HbHealthSleep summary rows. It covers inserts and deletes keyed by date or by
 * session start time, plus date-range reads.
 */
public final class SleepDaoImpl implements BatchParser {
    public final h_2 database;
    public final c_2<HbHealthSleep> insertionAdapter;
    public final b<HbHealthSleep> updateAdapter;
    public final l_2 updateMinutesStatement;
    public final l_2 deleteByDateStatement;
    public final l_2 deleteByNameTypeStatement;
    public final l_2 deleteByStartTimeStatement;

    public SleepDaoImpl(h_2 database) {
        super();
        this.database = database;
        this.insertionAdapter = new c_2<HbHealthSleep>(database) {
            @Override
            public void d(f_2 statement, HbHealthSleep value) {
                if (value.id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindLong(1, value.id.longValue());
                }
                if (value.d_name == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.d_name);
                }
                if (value.d_type == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, value.d_type);
                }
                if (value.d_mac == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, value.d_mac);
                }
                if (value.sleep_ended_time == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, value.sleep_ended_time);
                }
                if (value.sleep_start_time == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, value.sleep_start_time);
                }
                // From index 7 to 15 the counts and minutes are primitive ints widened to long.
                // They can never be bound as NULL.
                statement.a.bindLong(7, (long) value.total_sleep_minutes);
                statement.a.bindLong(8, (long) value.light_sleep_count);
                statement.a.bindLong(9, (long) value.deep_sleep_count);
                statement.a.bindLong(10, (long) value.awake_count);
                statement.a.bindLong(11, (long) value.light_sleep_minutes);
                statement.a.bindLong(12, (long) value.deep_sleep_minutes);
                statement.a.bindLong(13, (long) value.awake_sleep_minutes);
                statement.a.bindLong(14, (long) value.eys_sleep_minutes);
                statement.a.bindLong(15, (long) value.eys_sleep_count);
                if (value.date == null) {
                    statement.a.bindNull(16);
                } else {
                    statement.a.bindString(16, value.date);
                }
            }

            @Override
            public String b() {
                return "INSERT OR ABORT INTO `HbHealthSleep` (`id`,`d_name`,`d_type`,`d_mac`,`sleep_ended_time`,`sleep_start_time`,`total_sleep_minutes`,`light_sleep_count`,`deep_sleep_count`,`awake_count`,`light_sleep_minutes`,`deep_sleep_minutes`,`awake_sleep_minutes`,`eys_sleep_minutes`,`eys_sleep_count`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new b<HbHealthSleep>(database) {
            @Override
            public void d(f_2 statement, HbHealthSleep value) {
                if (value.id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindLong(1, value.id.longValue());
                }
                if (value.d_name == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.d_name);
                }
                if (value.d_type == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, value.d_type);
                }
                if (value.d_mac == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, value.d_mac);
                }
                if (value.sleep_ended_time == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, value.sleep_ended_time);
                }
                if (value.sleep_start_time == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, value.sleep_start_time);
                }
                statement.a.bindLong(7, (long) value.total_sleep_minutes);
                statement.a.bindLong(8, (long) value.light_sleep_count);
                statement.a.bindLong(9, (long) value.deep_sleep_count);
                statement.a.bindLong(10, (long) value.awake_count);
                statement.a.bindLong(11, (long) value.light_sleep_minutes);
                statement.a.bindLong(12, (long) value.deep_sleep_minutes);
                statement.a.bindLong(13, (long) value.awake_sleep_minutes);
                statement.a.bindLong(14, (long) value.eys_sleep_minutes);
                statement.a.bindLong(15, (long) value.eys_sleep_count);
                if (value.date == null) {
                    statement.a.bindNull(16);
                } else {
                    statement.a.bindString(16, value.date);
                }
                // Parameter 17 is the WHERE `id` = ? and must carry the same id bound at index 1.
                if (value.id == null) {
                    statement.a.bindNull(17);
                } else {
                    statement.a.bindLong(17, value.id.longValue());
                }
            }

            @Override
            public String b() {
                // The id is both set and matched. Bind 17 repeats the id for the WHERE clause, so
                // an item with a null id matches no row.
                return "UPDATE OR ABORT `HbHealthSleep` SET `id` = ?,`d_name` = ?,`d_type` = ?,`d_mac` = ?,`sleep_ended_time` = ?,`sleep_start_time` = ?,`total_sleep_minutes` = ?,`light_sleep_count` = ?,`deep_sleep_count` = ?,`awake_count` = ?,`light_sleep_minutes` = ?,`deep_sleep_minutes` = ?,`awake_sleep_minutes` = ?,`eys_sleep_minutes` = ?,`eys_sleep_count` = ?,`date` = ? WHERE `id` = ?";
            }
        };
        this.updateMinutesStatement = new l_2(database) {
            @Override
            public String b() {
                // The session is identified by sleep_start_time plus d_mac. Every row sharing that
                // pair gets the new totals, end time and awake minutes.
                return "update HbHealthSleep set total_sleep_minutes = ?, sleep_ended_time = ? , awake_sleep_minutes= ? where sleep_start_time = ? and d_mac = ?";
            }
        };
        this.deleteByDateStatement = new l_2(database) {
            @Override
            public String b() {
                return "delete from HbHealthSleep where date = ? and d_mac = ? ";
            }
        };
        this.deleteByNameTypeStatement = new l_2(database) {
            @Override
            public String b() {
                // This one matches the device by d_name and d_type instead of d_mac, so records
                // from devices of the same name and type are deleted together.
                return "delete from HbHealthSleep where date = ? and d_name = ? and d_type = ? ";
            }
        };
        this.deleteByStartTimeStatement = new l_2(database) {
            @Override
            public String b() {
                return "delete from HbHealthSleep where sleep_start_time = ? and d_mac = ? ";
            }
        };
    }

    /**
     * All items are written in one transaction. If any one of them aborts, for example on a
     * duplicate id, none of the batch is kept.
     */
    public void insert(com.hb.devices.po.activity.HbHealthSleep... items) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.g(items);
            this.database.m();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void deleteByDateAndMac(String date, String macAddress) {
        // The statement is bound before c() opens the transaction. If execution fails, it is
        // released through c() and the transaction ends without m().
        this.database.b();
        f_2 acquire = this.deleteByDateStatement.a();
        if (date == null) {
            acquire.a.bindNull(1);
        } else {
            acquire.a.bindString(1, date);
        }
        if (macAddress == null) {
            acquire.a.bindNull(2);
        } else {
            acquire.a.bindString(2, macAddress);
        }
        this.database.c();
        try {
            acquire.d();
            this.database.m();
        } catch (Throwable e) {
            this.database.h();
            this.deleteByDateStatement.c(acquire);
            throw e;
        }
        this.database.h();
        // Mark the cached statement as free again
        l_2 statement = this.deleteByDateStatement;
        // The cached delete statement is reusable only after its in-use flag is cleared here, on
        // the success path.
        if (acquire == statement.c) {
            statement.a.set(false);
        }
    }

    @Override
    public void deleteByStartTimeAndMac(String startTime, String macAddress) {
        // Same flow as deleteByDateAndMac, keyed by the session start time. A null start time or
        // MAC binds NULL and deletes nothing.
        this.database.b();
        f_2 acquire = this.deleteByStartTimeStatement.a();
        if (startTime == null) {
            acquire.a.bindNull(1);
        } else {
            acquire.a.bindString(1, startTime);
        }
        if (macAddress == null) {
            acquire.a.bindNull(2);
        } else {
            acquire.a.bindString(2, macAddress);
        }
        this.database.c();
        try {
            acquire.d();
            this.database.m();
        } catch (Throwable e) {
            this.database.h();
            this.deleteByStartTimeStatement.c(acquire);
            throw e;
        }
        this.database.h();
        // Mark the cached statement as free again
        l_2 statement = this.deleteByStartTimeStatement;
        if (acquire == statement.c) {
            statement.a.set(false);
        }
    }

    @Override
    public List<HbHealthSleep> getByDateRange(String startDate, String endDate) {
        // This query has no device filter, so rows from all devices in the inclusive range are
        // returned together, ordered only by date text. The order within one date is not fixed.
        j_2 acquire = j_2.e("select * from HbHealthSleep where date >= ? and date <= ? order by date ", 2);
        if (startDate == null) {
            acquire.j(1);
        } else {
            acquire.k(1, startDate);
        }
        if (endDate == null) {
            acquire.j(2);
        } else {
            acquire.k(2, endDate);
        }
        this.database.b();
        Cursor query = d.y.n.b.b(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = d.n.p.a.a.Z(query, "id");
            int columnIndexOrThrow2 = d.n.p.a.a.Z(query, "d_name");
            int columnIndexOrThrow3 = d.n.p.a.a.Z(query, "d_type");
            int columnIndexOrThrow4 = d.n.p.a.a.Z(query, "d_mac");
            int columnIndexOrThrow5 = d.n.p.a.a.Z(query, "sleep_ended_time");
            int columnIndexOrThrow6 = d.n.p.a.a.Z(query, "sleep_start_time");
            int columnIndexOrThrow7 = d.n.p.a.a.Z(query, "total_sleep_minutes");
            int columnIndexOrThrow8 = d.n.p.a.a.Z(query, "light_sleep_count");
            int columnIndexOrThrow9 = d.n.p.a.a.Z(query, "deep_sleep_count");
            int columnIndexOrThrow10 = d.n.p.a.a.Z(query, "awake_count");
            int columnIndexOrThrow11 = d.n.p.a.a.Z(query, "light_sleep_minutes");
            int columnIndexOrThrow12 = d.n.p.a.a.Z(query, "deep_sleep_minutes");
            int columnIndexOrThrow13 = d.n.p.a.a.Z(query, "awake_sleep_minutes");
            int columnIndexOrThrow14 = d.n.p.a.a.Z(query, "eys_sleep_minutes");
            int columnIndexOrThrow15 = d.n.p.a.a.Z(query, "eys_sleep_count");
            int columnIndexOrThrow16 = d.n.p.a.a.Z(query, "date");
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
        j_2 acquire = j_2.e("select * from HbHealthSleep where date >= ? and date <= ? order by date, sleep_start_time", 2);
        if (startDate == null) {
            acquire.j(1);
        } else {
            acquire.k(1, startDate);
        }
        if (endDate == null) {
            acquire.j(2);
        } else {
            acquire.k(2, endDate);
        }
        this.database.b();
        Cursor query = d.y.n.b.b(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = d.n.p.a.a.Z(query, "id");
            int columnIndexOrThrow2 = d.n.p.a.a.Z(query, "d_name");
            int columnIndexOrThrow3 = d.n.p.a.a.Z(query, "d_type");
            int columnIndexOrThrow4 = d.n.p.a.a.Z(query, "d_mac");
            int columnIndexOrThrow5 = d.n.p.a.a.Z(query, "sleep_ended_time");
            int columnIndexOrThrow6 = d.n.p.a.a.Z(query, "sleep_start_time");
            int columnIndexOrThrow7 = d.n.p.a.a.Z(query, "total_sleep_minutes");
            int columnIndexOrThrow8 = d.n.p.a.a.Z(query, "light_sleep_count");
            int columnIndexOrThrow9 = d.n.p.a.a.Z(query, "deep_sleep_count");
            int columnIndexOrThrow10 = d.n.p.a.a.Z(query, "awake_count");
            int columnIndexOrThrow11 = d.n.p.a.a.Z(query, "light_sleep_minutes");
            int columnIndexOrThrow12 = d.n.p.a.a.Z(query, "deep_sleep_minutes");
            int columnIndexOrThrow13 = d.n.p.a.a.Z(query, "awake_sleep_minutes");
            int columnIndexOrThrow14 = d.n.p.a.a.Z(query, "eys_sleep_minutes");
            int columnIndexOrThrow15 = d.n.p.a.a.Z(query, "eys_sleep_count");
            int columnIndexOrThrow16 = d.n.p.a.a.Z(query, "date");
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
