/*
 * Converts HealthBloodPressedItem objects to and from rows of HEALTH_BLOOD_PRESSED_ITEM for
 * greenDAO's AbstractDao, which calls these overrides on insert, update, load and query. The
 * Properties ordinals, the createTable column list, the bind indexes in bindValues and the cursor
 * offsets in readEntity all follow the same order: _id, D_ID, YEAR, MONTH, DAY, DATE. Bind index
 * is always ordinal plus one, cursor offset is ordinal plus the given offset. The table must be
 * created before the DAO is used, and a schema change has to touch all four places together.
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
 * DAO for table "HEALTH_BLOOD_PRESSED_ITEM", in the form greenDAO generates.
 */
public class HealthBloodPressedItemDao extends AbstractDao<HealthBloodPressedItem, Long> {

    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED_ITEM";

    /**
     * Properties of entity HealthBloodPressedItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as primary key; its column is INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL key on
         * insert yields a new, increasing id.
         */
        public final static Property BloodPressedItemId = new Property(0, Long.class, "bloodPressedItemId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        /**
         * The Java type is Date, but the column is INTEGER holding milliseconds, which is what
         * QueryBuilder conditions on it compare.
         */
        public final static Property Date = new Property(5, Date.class, "date", false, "DATE");
    }

    public HealthBloodPressedItemDao(DaoConfig config) {
        super(config);
    }

    public HealthBloodPressedItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS form makes repeated creation harmless; without it a second call raises
        // an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bloodPressedItemId
                "\"D_ID\" INTEGER NOT NULL," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"DATE\" INTEGER );"); // 5: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Binds the six columns in order after clearing old bindings; the clear matters because
     * greenDAO reuses prepared statements. A null key or Date is simply not bound, so it goes in
     * as NULL instead of carrying over the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthBloodPressedItem entity) {
        stmt.clearBindings();

        Long bloodPressedItemId = entity.getBloodPressedItemId();
        if (bloodPressedItemId != null) {
            stmt.bindLong(1, bloodPressedItemId);
        }
        // dId and the three day fields are NOT NULL columns and are always bound.
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.year);
        stmt.bindLong(4, entity.month);
        stmt.bindLong(5, entity.day);

        Date date = entity.getDate();
        if (date != null) {
            // Date.getTime gives milliseconds since the epoch; a Date of 2.5 seconds after the
            // epoch is stored as 2500.
            stmt.bindLong(6, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthBloodPressedItem entity) {
        // Adapts the Android statement to greenDAO's interface so the binding code lives in one
        // overload.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthBloodPressedItem readEntity(Cursor cursor, int offset) {
        HealthBloodPressedItem entity = new HealthBloodPressedItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads column offset+k into Property k; at offset 0, columns 0 to 5 map to key, dId, year,
     * month, day and date. _id and DATE are null-checked, the NOT NULL columns are not.
     */
    @Override
    public void readEntity(Cursor cursor, HealthBloodPressedItem entity, int offset) {
        entity.setBloodPressedItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.year = cursor.getInt(offset + 2);
        entity.month = cursor.getInt(offset + 3);
        entity.day = cursor.getInt(offset + 4);
        entity.setDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
    }

    @Override
    protected final Long updateKeyAfterInsert(HealthBloodPressedItem entity, long rowId) {
        // Stores the new row id in the entity so later updates and deletes by key reach the
        // inserted row.
        entity.setBloodPressedItemId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthBloodPressedItem entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getBloodPressedItemId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthBloodPressedItem entity) {
        // Requires a non-null entity; a null key means the entity has not been stored yet.
        return entity.getBloodPressedItemId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells greenDAO the entity can take its generated key after inserts.
        return true;
    }
}
