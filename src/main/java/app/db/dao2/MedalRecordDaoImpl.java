package app.db.dao2;

import android.database.Cursor;

import com.hb.devices.po.medal.HbMedalRecord;

import d.a0.a.f.FrameworkSQLiteStatement;
import d.y.EntityDeletionOrUpdateAdapter;
import d.y.EntityInsertionAdapter;
import d.y.RoomDatabase;
import d.y.RoomSQLiteQuery;
import d.y.SharedSQLiteStatement;
import d.y.n.DBUtil;
import d.y.n.StringUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room DAO for HbMedalRecord; isAchieved is stored as 1 or 0 and read back as any nonzero value
 * being true.
 */
public final class MedalRecordDaoImpl implements MedalRecordDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<HbMedalRecord> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<HbMedalRecord> updateAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement deleteByTypeStatement;

    public MedalRecordDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HbMedalRecord>(database) {
            @Override
            public String b() {
                // OR ABORT makes a duplicate id fail the insert rather than replace the existing
                // row.
                return "INSERT OR ABORT INTO `HbMedalRecord` (`id`,`firstTime`,`lastTime`,`achievementType`,`isAchieved`,`count`,`isUpload`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void d(FrameworkSQLiteStatement statement, HbMedalRecord entity) {
                if (entity.id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindLong(1, entity.id);
                }
                if (entity.firstTime == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, entity.firstTime);
                }
                if (entity.lastTime == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, entity.lastTime);
                }
                statement.a.bindLong(4, entity.achievementType);
                statement.a.bindLong(5, entity.isAchieved ? 1L : 0L);
                statement.a.bindLong(6, entity.count);
                statement.a.bindLong(7, entity.isUpload);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HbMedalRecord>(database) {
            @Override
            public String b() {
                // Placeholder 8 repeats the id as the WHERE key.
                return "UPDATE OR ABORT `HbMedalRecord` SET `id` = ?,`firstTime` = ?,`lastTime` = ?,`achievementType` = ?,`isAchieved` = ?,`count` = ?,`isUpload` = ? WHERE `id` = ?";
            }

            @Override
            public void d(FrameworkSQLiteStatement statement, HbMedalRecord entity) {
                if (entity.id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindLong(1, entity.id);
                }
                if (entity.firstTime == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, entity.firstTime);
                }
                if (entity.lastTime == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, entity.lastTime);
                }
                statement.a.bindLong(4, entity.achievementType);
                statement.a.bindLong(5, entity.isAchieved ? 1L : 0L);
                statement.a.bindLong(6, entity.count);
                statement.a.bindLong(7, entity.isUpload);
                if (entity.id == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindLong(8, entity.id);
                }
            }
        };
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                return "delete from HbMedalRecord";
            }
        };
        this.deleteByTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // Removes only rows of one type whose lastTime sorts before the given text.
                return "delete from HbMedalRecord where achievementType =? and lastTime < ?";
            }
        };
        new AtomicBoolean(false);
    }

    public void insert(HbMedalRecord... hbMedalRecordArr) {
        database.b();
        database.c();
        try {
            this.insertionAdapter.g(hbMedalRecordArr);
            this.database.m();
        } finally {
            this.database.h();
        }
    }

    /**
     * Builds "in (?,?,…)" with one placeholder per type; for types 3 and 5 that is "in (?,?)" with
     * 2 arguments. Returns the row with the greatest lastTime text, or null.
     */
    public HbMedalRecord getLatestByTypes(int... achievementTypes) {

        StringBuilder sb = i.c.b.a.a.h("select ", "*", " from HbMedalRecord where achievementType in (");
        int i = achievementTypes.length;
        // Placeholders are added to match the argument count so each type is bound, not pasted
        // into the SQL.
        StringUtil.appendPlaceholders(sb, i);
        sb.append(") order by lastTime desc limit 1");
        int i2 = 0;
        int i3 = i + 0;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), i3);
        for (int i4 : achievementTypes) {
            // SQLite bind indexes start at 1, hence the i2 + 1.
            acquire.bindLong(i2 + 1, i4);
            i2++;
        }
        this.database.b();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = d.n.p.a.a.Z(query, "id");
            int columnIndexOrThrow2 = d.n.p.a.a.Z(query, "firstTime");
            int columnIndexOrThrow3 = d.n.p.a.a.Z(query, "lastTime");
            int columnIndexOrThrow4 = d.n.p.a.a.Z(query, "achievementType");
            int columnIndexOrThrow5 = d.n.p.a.a.Z(query, "isAchieved");
            int columnIndexOrThrow6 = d.n.p.a.a.Z(query, "count");
            int columnIndexOrThrow7 = d.n.p.a.a.Z(query, "isUpload");

            HbMedalRecord hbMedalRecord;
            if (query.moveToFirst()) {
                hbMedalRecord = new HbMedalRecord();

                if (query.isNull(columnIndexOrThrow)) {
                    hbMedalRecord.id = null;
                } else {
                    hbMedalRecord.id = query.getLong(columnIndexOrThrow);
                }
                hbMedalRecord.firstTime = query.getString(columnIndexOrThrow2);
                hbMedalRecord.lastTime = query.getString(columnIndexOrThrow3);
                hbMedalRecord.achievementType = query.getInt(columnIndexOrThrow4);
                hbMedalRecord.isAchieved = query.getInt(columnIndexOrThrow5) != 0;
                hbMedalRecord.count = query.getInt(columnIndexOrThrow6);
                hbMedalRecord.isUpload = query.getInt(columnIndexOrThrow7);
            } else {
                hbMedalRecord = null;

            }
            return hbMedalRecord;
        } finally {
            query.close();
            acquire.release();
        }
    }

    public void update(HbMedalRecord... hbMedalRecordArr) {
        database.b();
        database.c();
        try {
            this.updateAdapter.g(hbMedalRecordArr);
            this.database.m();
        } finally {
            this.database.h();
        }
    }


    /**
     * Deletes rows of the given type older than lastTime inside a transaction; a null lastTime
     * deletes nothing.
     */
    public void deleteByTypeBefore(String lastTime, int achievementType) {
        this.database.b();
        // Takes the shared compiled statement; it must be handed back in finally, or the next
        // caller cannot reuse it.
        FrameworkSQLiteStatement acquire = this.deleteByTypeStatement.a();
        acquire.a.bindLong(1, achievementType);

        if (lastTime == null) {
            acquire.a.bindNull(2);
        } else {
            acquire.a.bindString(2, lastTime);
        }
        this.database.c();
        try {
            acquire.d();
            this.database.m();
        } finally {
            this.database.h();
            SharedSQLiteStatement statement = this.deleteByTypeStatement;
            // hand the shared statement back so it can be reused
            if (acquire == statement.c) {
                statement.a.set(false);
            }
        }
    }
}
