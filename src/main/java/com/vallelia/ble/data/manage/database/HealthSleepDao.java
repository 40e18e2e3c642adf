/*
 * Maps HealthSleep objects to rows of the fourteen-column HEALTH_SLEEP table for greenDAO's
 * AbstractDao, which calls these methods on insert, update, load and delete. Property ordinals 0
 * to 13, the column order in createTable, bind slots 1 to 14 and cursor reads at offset + 0 to
 * offset + 13 must stay in step; adding or moving a field means changing all four. The key is
 * named sleepDataId in the entity but lives in _id, and after an insert the new row id is copied
 * into it. Only DATE may be NULL, so every other field saves as 0 when unset.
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
 * DAO for table "HEALTH_SLEEP", in the form greenDAO generates.
 */
public class HealthSleepDao extends AbstractDao<HealthSleep, Long> {

    public static final String TABLENAME = "HEALTH_SLEEP";

    /**
     * Properties of entity HealthSleep.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the sleepDataId key mapped to _id.
         */
        public final static Property SleepDataId = new Property(0, Long.class, "sleepDataId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        /**
         * Stored as epoch milliseconds in an INTEGER column, so queries on it compare long values.
         */
        public final static Property Date = new Property(5, Date.class, "date", false, "DATE");
        /**
         * Ordinals 6 to 13 cover the sleep figures; each must match its position in CREATE TABLE
         * and its bind slot, which is the ordinal plus one.
         */
        public final static Property SleepEndedTimeH = new Property(6, int.class, "sleepEndedTimeH", false, "SLEEP_ENDED_TIME_H");
        public final static Property SleepEndedTimeM = new Property(7, int.class, "sleepEndedTimeM", false, "SLEEP_ENDED_TIME_M");
        public final static Property TotalSleepMinutes = new Property(8, int.class, "totalSleepMinutes", false, "TOTAL_SLEEP_MINUTES");
        public final static Property LightSleepCount = new Property(9, int.class, "lightSleepCount", false, "LIGHT_SLEEP_COUNT");
        public final static Property LightSleepMinutes = new Property(10, int.class, "lightSleepMinutes", false, "LIGHT_SLEEP_MINUTES");
        public final static Property DeepSleepCount = new Property(11, int.class, "deepSleepCount", false, "DEEP_SLEEP_COUNT");
        public final static Property DeepSleepMinutes = new Property(12, int.class, "deepSleepMinutes", false, "DEEP_SLEEP_MINUTES");
        public final static Property AwakeCount = new Property(13, int.class, "awakeCount", false, "AWAKE_COUNT");
    }

    public HealthSleepDao(DaoConfig config) {
        super(config);
    }

    /**
     * With this constructor the DAO belongs to a DaoSession; the config describes the table to the
     * base class.
     */
    public HealthSleepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false SQLite raises an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT prevents reuse of deleted row ids. DATE is the only column that may be
        // NULL, so an entity with no date still inserts.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SLEEP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sleepDataId
                "\"D_ID\" INTEGER NOT NULL," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"DATE\" INTEGER," + // 5: date
                "\"SLEEP_ENDED_TIME_H\" INTEGER NOT NULL," + // 6: sleepEndedTimeH
                "\"SLEEP_ENDED_TIME_M\" INTEGER NOT NULL," + // 7: sleepEndedTimeM
                "\"TOTAL_SLEEP_MINUTES\" INTEGER NOT NULL," + // 8: totalSleepMinutes
                "\"LIGHT_SLEEP_COUNT\" INTEGER NOT NULL," + // 9: lightSleepCount
                "\"LIGHT_SLEEP_MINUTES\" INTEGER NOT NULL," + // 10: lightSleepMinutes
                "\"DEEP_SLEEP_COUNT\" INTEGER NOT NULL," + // 11: deepSleepCount
                "\"DEEP_SLEEP_MINUTES\" INTEGER NOT NULL," + // 12: deepSleepMinutes
                "\"AWAKE_COUNT\" INTEGER NOT NULL );"); // 13: awakeCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes all stored sleep rows; when ifExists is false a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SLEEP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSleep entity) {
        // The statement is reused, so slots are cleared first; the key or date slot left unbound
        // then reads as NULL, not a value from the last entity.
        stmt.clearBindings();

        Long sleepDataId = entity.getSleepDataId();
        // A null key leaves slot 1 NULL so SQLite assigns the row id.
        if (sleepDataId != null) {
            stmt.bindLong(1, sleepDataId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.year);
        stmt.bindLong(4, entity.month);
        stmt.bindLong(5, entity.day);

        Date date = entity.getDate();
        // A Date whose getTime() is 3000 is bound as 3000; a null Date leaves slot 6 NULL.
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
        // The sleep figures are bound from public fields at slots 7 to 14, one past their ordinals
        // 6 to 13. Example: awakeCount, ordinal 13, goes to slot 14.
        stmt.bindLong(7, entity.sleepEndedTimeH);
        stmt.bindLong(8, entity.sleepEndedTimeM);
        stmt.bindLong(9, entity.totalSleepMinutes);
        stmt.bindLong(10, entity.lightSleepCount);
        stmt.bindLong(11, entity.lightSleepMinutes);
        stmt.bindLong(12, entity.deepSleepCount);
        stmt.bindLong(13, entity.deepSleepMinutes);
        stmt.bindLong(14, entity.awakeCount);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSleep entity) {
        // Wraps the Android statement so both overloads use the single binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id instead of the 0 that getLong returns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSleep readEntity(Cursor cursor, int offset) {
        HealthSleep entity = new HealthSleep();
        // Uses the filling overload, so new and reused objects are read the same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthSleep entity, int offset) {
        // Columns are read from offset so that this row can follow another table's columns in a
        // joined cursor. With offset 0 the key is column 0; with offset 4 it is column 4 and
        // AWAKE_COUNT is column 17.
        entity.setSleepDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.year = cursor.getInt(offset + 2);
        entity.month = cursor.getInt(offset + 3);
        entity.day = cursor.getInt(offset + 4);
        // A NULL DATE gives a null Date; otherwise the stored milliseconds become a new Date.
        entity.setDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        // The NOT NULL sleep columns are read as ints with no null check.
        entity.sleepEndedTimeH = cursor.getInt(offset + 6);
        entity.sleepEndedTimeM = cursor.getInt(offset + 7);
        entity.totalSleepMinutes = cursor.getInt(offset + 8);
        entity.lightSleepCount = cursor.getInt(offset + 9);
        entity.lightSleepMinutes = cursor.getInt(offset + 10);
        entity.deepSleepCount = cursor.getInt(offset + 11);
        entity.deepSleepMinutes = cursor.getInt(offset + 12);
        entity.awakeCount = cursor.getInt(offset + 13);
    }

    @Override
    protected final Long updateKeyAfterInsert(HealthSleep entity, long rowId) {
        // The insert's row id becomes sleepDataId, so hasKey turns true and later updates and
        // deletes reach this row.
        entity.setSleepDataId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSleep entity) {
        // A null entity produces a null key instead of an exception.
        if (entity != null) {
            return entity.getSleepDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSleep entity) {
        return entity.getSleepDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update these rows in place.
        return true;
    }
}
