/*
 * Maps HealthSport objects to HEALTH_SPORT rows and back for greenDAO's base class, which calls
 * these overrides on insert, update and load. Twelve columns line up with twelve Property
 * ordinals: ordinal n is column n in createTable, cursor offset+n in readEntity and bind index n+1
 * in bindValues, so adding or moving a field means editing all three in step. The sportDataId key
 * starts null, is filled from SQLite's row id after insert, and then makes hasKey true.
 */
package com.vallelia.ble.data.manage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.Date;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HEALTH_SPORT", in the form greenDAO generates.
 */
public class HealthSportDao extends AbstractDao<HealthSport, Long> {

    public static final String TABLENAME = "HEALTH_SPORT";

    /**
     * Properties of entity HealthSport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java name sportDataId maps to the _id column; ordinal 0 is its cursor offset and,
         * plus one, its bind index.
         */
        public final static Property SportDataId = new Property(0, Long.class, "sportDataId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, Date.class, "date", false, "DATE");
        public final static Property StartTime = new Property(6, int.class, "startTime", false, "START_TIME");
        public final static Property TimeSpace = new Property(7, int.class, "timeSpace", false, "TIME_SPACE");
        public final static Property TotalStepCount = new Property(8, int.class, "totalStepCount", false, "TOTAL_STEP_COUNT");
        public final static Property TotalCalory = new Property(9, int.class, "totalCalory", false, "TOTAL_CALORY");
        public final static Property TotalDistance = new Property(10, int.class, "totalDistance", false, "TOTAL_DISTANCE");
        /**
         * Last ordinal, 11: read at cursor offset+11 and bound at index 12 in bindValues.
         */
        public final static Property TotalActiveTime = new Property(11, int.class, "totalActiveTime", false, "TOTAL_ACTIVE_TIME");
    }

    public HealthSportDao(DaoConfig config) {
        super(config);
    }

    public HealthSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail on an existing table; "IF NOT EXISTS " makes
        // that case do nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is the only nullable column; START_TIME, TIME_SPACE and the four totals are NOT
        // NULL and are always written.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sportDataId
                "\"D_ID\" INTEGER NOT NULL," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"DATE\" INTEGER," + // 5: date
                "\"START_TIME\" INTEGER NOT NULL," + // 6: startTime
                "\"TIME_SPACE\" INTEGER NOT NULL," + // 7: timeSpace
                "\"TOTAL_STEP_COUNT\" INTEGER NOT NULL," + // 8: totalStepCount
                "\"TOTAL_CALORY\" INTEGER NOT NULL," + // 9: totalCalory
                "\"TOTAL_DISTANCE\" INTEGER NOT NULL," + // 10: totalDistance
                "\"TOTAL_ACTIVE_TIME\" INTEGER NOT NULL );"); // 11: totalActiveTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SPORT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSport entity) {
        // The statement is reused, so its old bindings are cleared; skipping this would let a null
        // key or date keep the previous entity's value.
        stmt.clearBindings();

        Long sportDataId = entity.getSportDataId();
        // A null key stays unbound, so the insert puts NULL in _id and SQLite assigns the next row
        // id.
        if (sportDataId != null) {
            stmt.bindLong(1, sportDataId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.year);
        stmt.bindLong(4, entity.month);
        stmt.bindLong(5, entity.day);

        Date date = entity.getDate();
        // The Date becomes epoch milliseconds at index 6; a null Date leaves the column NULL.
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
        // startTime and timeSpace are private and go through getters, while the totals at indices
        // 9 to 12 are read from public fields.
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getTimeSpace());
        stmt.bindLong(9, entity.totalStepCount);
        stmt.bindLong(10, entity.totalCalory);
        stmt.bindLong(11, entity.totalDistance);
        stmt.bindLong(12, entity.totalActiveTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSport entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column so an unsaved row is not read as key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSport readEntity(Cursor cursor, int offset) {
        // Makes a fresh entity and lets the three-argument overload fill it, so the column mapping
        // lives in one place.
        HealthSport entity = new HealthSport();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthSport entity, int offset) {
        // Columns are read relative to offset; with offset 0, START_TIME is column 6 and
        // TOTAL_ACTIVE_TIME column 11.
        entity.setSportDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.year = cursor.getInt(offset + 2);
        entity.month = cursor.getInt(offset + 3);
        entity.day = cursor.getInt(offset + 4);
        // A NULL DATE gives a null Date; anything else is rebuilt from milliseconds.
        entity.setDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setStartTime(cursor.getInt(offset + 6));
        entity.setTimeSpace(cursor.getInt(offset + 7));
        entity.totalStepCount = cursor.getInt(offset + 8);
        entity.totalCalory = cursor.getInt(offset + 9);
        entity.totalDistance = cursor.getInt(offset + 10);
        entity.totalActiveTime = cursor.getInt(offset + 11);
    }

    @Override
    protected final Long updateKeyAfterInsert(HealthSport entity, long rowId) {
        // The row id SQLite assigned becomes the entity's key, so later update or delete calls
        // find this row.
        entity.setSportDataId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSport entity) {
        if (entity != null) {
            // Returns null for a null entity instead of failing, unlike hasKey.
            return entity.getSportDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSport entity) {
        // Dereferences the entity directly, so it must not be null.
        return entity.getSportDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
