/*
 * Maps HealthHeartRate objects to rows of HEALTH_HEART_RATE through the hooks greenDAO's
 * AbstractDao calls on insert, update and load. Every layer follows one column order: _id, D_ID,
 * YEAR, MONTH, DAY, DATE, START_TIME, SILENT_HEART. The Property ordinal equals the cursor offset
 * and is one less than the bind index, so a reordered or added column has to change Properties,
 * createTable, bindValues and readEntity together. createTable has to run before the DAO reads or
 * writes.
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
 * DAO for table "HEALTH_HEART_RATE", in the form greenDAO generates.
 */
public class HealthHeartRateDao extends AbstractDao<HealthHeartRate, Long> {

    public static final String TABLENAME = "HEALTH_HEART_RATE";

    /**
     * Properties of entity HealthHeartRate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The single key property; SQLite fills the AUTOINCREMENT _id when the entity's key is
         * null.
         */
        public final static Property RateDataId = new Property(0, Long.class, "rateDataId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        /**
         * Kept as INTEGER milliseconds in the table even though the property type is Date.
         */
        public final static Property Date = new Property(5, Date.class, "date", false, "DATE");
        /**
         * An int column, read and written directly through the public field.
         */
        public final static Property StartTime = new Property(6, int.class, "startTime", false, "START_TIME");
        public final static Property SilentHeart = new Property(7, int.class, "silentHeart", false, "SILENT_HEART");
    }

    public HealthHeartRateDao(DaoConfig config) {
        super(config);
    }

    public HealthHeartRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes a repeated create a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_HEART_RATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rateDataId
                "\"D_ID\" INTEGER NOT NULL," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"DATE\" INTEGER," + // 5: date
                "\"START_TIME\" INTEGER NOT NULL," + // 6: startTime
                "\"SILENT_HEART\" INTEGER NOT NULL );"); // 7: silentHeart
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing ifExists false makes the drop fail when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_HEART_RATE\"";
        db.execSQL(sql);
    }

    /**
     * Binds the eight parameters in column order. The bindings are cleared first because greenDAO
     * reuses prepared statements. After the clear, a null key or null Date stays unbound and is
     * stored as NULL instead of keeping the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthHeartRate entity) {
        stmt.clearBindings();

        Long rateDataId = entity.getRateDataId();
        if (rateDataId != null) {
            stmt.bindLong(1, rateDataId);
        }
        // dId, the day fields, startTime and silentHeart are NOT NULL columns and are always
        // bound; an unset int is stored as 0.
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.year);
        stmt.bindLong(4, entity.month);
        stmt.bindLong(5, entity.day);

        Date date = entity.getDate();
        if (date != null) {
            // Stores epoch milliseconds; a Date one minute after the epoch becomes 60000.
            stmt.bindLong(6, date.getTime());
        }
        // Bind index 7 matches START_TIME, the seventh column; shifting it would write the value
        // into the wrong column.
        stmt.bindLong(7, entity.startTime);
        stmt.bindLong(8, entity.silentHeart);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthHeartRate entity) {
        // Routes the Android statement through the shared DatabaseStatement overload.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id; the offset lets the key sit after other columns in a joined
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthHeartRate readEntity(Cursor cursor, int offset) {
        HealthHeartRate entity = new HealthHeartRate();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads column offset+k into Property k. With offset 2, for example, START_TIME comes from
     * column 8 and SILENT_HEART from column 9. Only _id and DATE are null-checked, because every
     * other column is NOT NULL.
     */
    @Override
    public void readEntity(Cursor cursor, HealthHeartRate entity, int offset) {
        entity.setRateDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.year = cursor.getInt(offset + 2);
        entity.month = cursor.getInt(offset + 3);
        entity.day = cursor.getInt(offset + 4);
        entity.setDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.startTime = cursor.getInt(offset + 6);
        entity.silentHeart = cursor.getInt(offset + 7);
    }

    @Override
    protected final Long updateKeyAfterInsert(HealthHeartRate entity, long rowId) {
        // Puts the generated row id into the entity right after insert, so the next update or
        // delete matches this row.
        entity.setRateDataId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthHeartRate entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getRateDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthHeartRate entity) {
        // Needs a non-null entity; false means the row has not been inserted yet.
        return entity.getRateDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to write the key back into the entity.
        return true;
    }
}
