package app.db.dao;

import android.database.Cursor;

import com.hb.devices.po.activity.HbHealthSleepItem;

import d.a0.a.f.f_2;
import d.y.c_2;
import d.y.h_2;
import d.y.j_2;
import d.y.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for HbHealthSleepItem rows. Every query filters on date and d_mac, so rows from
 * different devices on the same date are kept apart.
 */
public final class EncryptedParser implements FallbackParser {
    public final h_2 database;
    public final c_2<HbHealthSleepItem> insertionAdapter;
    public final l_2 deleteRangeStatement;
    public final l_2 deleteStatement;

    public EncryptedParser(h_2 database) {
        super();
        this.database = database;
        this.insertionAdapter = new c_2<HbHealthSleepItem>(database) {
            @Override
            public void d(f_2 statement, HbHealthSleepItem value) {
                // The bind indexes 1 to 7 must follow the column order of the INSERT text in b().
                // Reordering either side without the other writes values into the wrong columns.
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
                // sleep_status and offsetMinute are primitives and are always bound as numbers.
                // Only the object fields can be stored as NULL.
                statement.a.bindLong(5, (long) value.sleep_status);
                statement.a.bindLong(6, (long) value.offsetMinute);
                if (value.date == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, value.date);
                }
            }

            @Override
            public String b() {
                // With INSERT OR ABORT, a row whose id already exists fails the statement rather
                // than replacing the stored row. A null id is bound as NULL.
                return "INSERT OR ABORT INTO `HbHealthSleepItem` (`id`,`d_name`,`d_type`,`d_mac`,`sleep_status`,`offsetMinute`,`date`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteRangeStatement = new l_2(database) {
            @Override
            public String b() {
                // Both bounds are inclusive and compare date as text. The range only holds if
                // dates are stored in a format whose string order matches time order.
                return "delete from HbHealthSleepItem where date >=? and date <=? and d_mac = ? ";
            }
        };
        this.deleteStatement = new l_2(database) {
            @Override
            public String b() {
                return "delete from HbHealthSleepItem where date =? and d_mac = ? ";
            }
        };
    }

    /**
     * The insert runs inside its own transaction. m() marks it successful before h() ends it, so
     * if f() throws, h() runs without m() and nothing is kept.
     */
    public void insert(com.hb.devices.po.activity.HbHealthSleepItem item) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.f(item);
            this.database.m();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void deleteByDateAndMac(String date, String macAddress) {
        this.database.b();
        // The cached delete statement is acquired first and bound before the transaction opens. A
        // null argument binds NULL, and "= NULL" matches no row, so nothing is deleted.
        f_2 acquire = this.deleteStatement.a();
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
            this.deleteStatement.c(acquire);
            throw e;
        }
        this.database.h();
        // Mark the cached statement as free again
        l_2 statement = this.deleteStatement;
        // Only the shared cached statement clears its in-use flag. A separately created statement
        // is left alone.
        if (acquire == statement.c) {
            statement.a.set(false);
        }
    }

    @Override
    public void deleteByDateRangeAndMac(String startDate, String endDate, String macAddress) {
        this.database.b();
        // This uses the same acquire, bind, transaction and release order as deleteByDateAndMac,
        // with three parameters for the inclusive date range and the device.
        f_2 acquire = this.deleteRangeStatement.a();
        if (startDate == null) {
            acquire.a.bindNull(1);
        } else {
            acquire.a.bindString(1, startDate);
        }
        if (endDate == null) {
            acquire.a.bindNull(2);
        } else {
            acquire.a.bindString(2, endDate);
        }
        if (macAddress == null) {
            acquire.a.bindNull(3);
        } else {
            acquire.a.bindString(3, macAddress);
        }
        this.database.c();
        try {
            acquire.d();
            this.database.m();
        } catch (Throwable e) {
            this.database.h();
            this.deleteRangeStatement.c(acquire);
            throw e;
        }
        this.database.h();
        // Mark the cached statement as free again
        l_2 statement = this.deleteRangeStatement;
        if (acquire == statement.c) {
            statement.a.set(false);
        }
    }

    @Override
    public List<com.hb.devices.po.activity.HbHealthSleepItem> getByDateRangeAndMac(String startDate, String endDate, String macAddress) {
        // The 3 is the number of placeholders in the SQL and must match the bind calls below. The
        // rows come back ordered by date as text.
        j_2 acquire = j_2.e("select * from HbHealthSleepItem where date >=? and date <=? and d_mac = ? order by date", 3);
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
        if (macAddress == null) {
            acquire.j(3);
        } else {
            acquire.k(3, macAddress);
        }
        this.database.b();
        Cursor query = d.y.n.b.b(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = d.n.p.a.a.Z(query, "id");
            int columnIndexOrThrow2 = d.n.p.a.a.Z(query, "d_name");
            int columnIndexOrThrow3 = d.n.p.a.a.Z(query, "d_type");
            int columnIndexOrThrow4 = d.n.p.a.a.Z(query, "d_mac");
            int columnIndexOrThrow5 = d.n.p.a.a.Z(query, "sleep_status");
            int columnIndexOrThrow6 = d.n.p.a.a.Z(query, "offsetMinute");
            int columnIndexOrThrow7 = d.n.p.a.a.Z(query, "date");
            // Columns are looked up by name, so a change to the column order in the table does not
            // break the mapping. An empty result gives an empty list, never null.
            ArrayList<HbHealthSleepItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                com.hb.devices.po.activity.HbHealthSleepItem sleepItem = new com.hb.devices.po.activity.HbHealthSleepItem();
                if (query.isNull(columnIndexOrThrow)) {
                    sleepItem.id = null;
                } else {
                    sleepItem.id = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                sleepItem.d_name = query.getString(columnIndexOrThrow2);
                sleepItem.d_type = query.getString(columnIndexOrThrow3);
                sleepItem.d_mac = query.getString(columnIndexOrThrow4);
                sleepItem.sleep_status = query.getInt(columnIndexOrThrow5);
                sleepItem.offsetMinute = query.getInt(columnIndexOrThrow6);
                sleepItem.date = query.getString(columnIndexOrThrow7);
                arrayList.add(sleepItem);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query object released even when mapping throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public com.hb.devices.po.activity.HbHealthSleepItem getLatestBefore(String date, String macAddress) {
        // This returns the single row with the greatest date strictly before the given one for the
        // device, or null if there is none. An entry for the given date itself is excluded.
        j_2 acquire = j_2.e("select * from HbHealthSleepItem where date <? and d_mac = ? order by date desc limit 1", 2);
        if (date == null) {
            acquire.j(1);
        } else {
            acquire.k(1, date);
        }
        if (macAddress == null) {
            acquire.j(2);
        } else {
            acquire.k(2, macAddress);
        }
        this.database.b();
        com.hb.devices.po.activity.HbHealthSleepItem sleepItem = null;
        Cursor query = d.y.n.b.b(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = d.n.p.a.a.Z(query, "id");
            int columnIndexOrThrow2 = d.n.p.a.a.Z(query, "d_name");
            int columnIndexOrThrow3 = d.n.p.a.a.Z(query, "d_type");
            int columnIndexOrThrow4 = d.n.p.a.a.Z(query, "d_mac");
            int columnIndexOrThrow5 = d.n.p.a.a.Z(query, "sleep_status");
            int columnIndexOrThrow6 = d.n.p.a.a.Z(query, "offsetMinute");
            int columnIndexOrThrow7 = d.n.p.a.a.Z(query, "date");
            // Only the first row is read. The LIMIT 1 and the descending order make it the latest
            // earlier date.
            if (query.moveToFirst()) {
                com.hb.devices.po.activity.HbHealthSleepItem sleepItem2 = new com.hb.devices.po.activity.HbHealthSleepItem();
                if (query.isNull(columnIndexOrThrow)) {
                    sleepItem2.id = null;
                } else {
                    sleepItem2.id = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                sleepItem2.d_name = query.getString(columnIndexOrThrow2);
                sleepItem2.d_type = query.getString(columnIndexOrThrow3);
                sleepItem2.d_mac = query.getString(columnIndexOrThrow4);
                sleepItem2.sleep_status = query.getInt(columnIndexOrThrow5);
                sleepItem2.offsetMinute = query.getInt(columnIndexOrThrow6);
                sleepItem2.date = query.getString(columnIndexOrThrow7);
                sleepItem = sleepItem2;
            }
            return sleepItem;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
