/*
 * Converts HealthSpO2Item objects to HEALTH_SP_O2_ITEM rows and back for greenDAO's base class,
 * which drives insert, update and load through these overrides. The column order in createTable,
 * the Property ordinals and the cursor offsets in readEntity are the same numbers, and bindValues
 * binds each at ordinal plus one because SQLite parameters count from 1. Keys start null, are
 * filled from the row id after insert, and from then on mark the entity as stored.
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
 * DAO for table "HEALTH_SP_O2_ITEM", in the form greenDAO generates.
 */
public class HealthSpO2ItemDao extends AbstractDao<HealthSpO2Item, Long> {

    public static final String TABLENAME = "HEALTH_SP_O2_ITEM";

    /**
     * Properties of entity HealthSpO2Item.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means dId is read at cursor offset+1 and bound at parameter index 2.
         */
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, Date.class, "date", false, "DATE");
    }

    public HealthSpO2ItemDao(DaoConfig config) {
        super(config);
    }

    public HealthSpO2ItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes the statement fail on an existing table, while "IF NOT EXISTS "
        // turns that case into a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is the only nullable column; the int fields all go into NOT NULL columns and are
        // always written.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SP_O2_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"D_ID\" INTEGER NOT NULL," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"DATE\" INTEGER );"); // 5: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SP_O2_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSpO2Item entity) {
        // Clearing first matters because the statement is reused; a null id or date would
        // otherwise inherit the last entity's bound value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving the key unbound inserts NULL into the autoincrement column, so SQLite picks the
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.year);
        stmt.bindLong(4, entity.month);
        stmt.bindLong(5, entity.day);

        Date date = entity.getDate();
        // A Date is stored as its millisecond count from the epoch; null leaves index 6 unbound
        // and the column NULL.
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSpO2Item entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0, so an unsaved row is not mistaken for key
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSpO2Item readEntity(Cursor cursor, int offset) {
        HealthSpO2Item entity = new HealthSpO2Item();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthSpO2Item entity, int offset) {
        // Reads relative to offset so the same code works when these columns follow other columns
        // in a cursor; with offset 0 the date is column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.year = cursor.getInt(offset + 2);
        entity.month = cursor.getInt(offset + 3);
        entity.day = cursor.getInt(offset + 4);
        // A NULL DATE becomes a null Date; any other value is turned back from milliseconds.
        entity.setDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
    }

    @Override
    protected final Long updateKeyAfterInsert(HealthSpO2Item entity, long rowId) {
        // Stores the new row id on the entity so later key-based calls address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSpO2Item entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSpO2Item entity) {
        // Calls getId on the entity directly, so a null entity is not accepted here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
