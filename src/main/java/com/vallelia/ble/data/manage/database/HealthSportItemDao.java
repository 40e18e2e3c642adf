/*
 * Converts HealthSportItem objects to HEALTH_SPORT_ITEM rows and back for greenDAO's base class
 * during insert, update and load. Ten columns correspond to ten Property ordinals, and each
 * ordinal serves as the column position in createTable, the cursor offset in readEntity and, plus
 * one, the parameter index in bindValues. The key begins null, takes the SQLite row id after
 * insert and from then on marks the entity as saved.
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
 * DAO for table "HEALTH_SPORT_ITEM", in the form greenDAO generates.
 */
public class HealthSportItemDao extends AbstractDao<HealthSportItem, Long> {

    public static final String TABLENAME = "HEALTH_SPORT_ITEM";

    /**
     * Properties of entity HealthSportItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * sportDataId is the Java name of the _id column; ordinal 0 gives cursor offset+0 and bind
         * index 1.
         */
        public final static Property SportDataId = new Property(0, Long.class, "sportDataId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, Date.class, "date", false, "DATE");
        public final static Property StepCount = new Property(6, int.class, "stepCount", false, "STEP_COUNT");
        public final static Property Calory = new Property(7, int.class, "calory", false, "CALORY");
        public final static Property Distance = new Property(8, int.class, "distance", false, "DISTANCE");
        /**
         * Ordinal 9, the last: read at cursor offset+9 and bound at index 10.
         */
        public final static Property ActiveTime = new Property(9, int.class, "activeTime", false, "ACTIVE_TIME");
    }

    public HealthSportItemDao(DaoConfig config) {
        super(config);
    }

    public HealthSportItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating an existing table is an error; true adds "IF NOT EXISTS
        // " so the call becomes a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Apart from the key, only DATE may be NULL; the four interval counters always receive a
        // value.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SPORT_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sportDataId
                "\"D_ID\" INTEGER NOT NULL," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"DATE\" INTEGER," + // 5: date
                "\"STEP_COUNT\" INTEGER NOT NULL," + // 6: stepCount
                "\"CALORY\" INTEGER NOT NULL," + // 7: calory
                "\"DISTANCE\" INTEGER NOT NULL," + // 8: distance
                "\"ACTIVE_TIME\" INTEGER NOT NULL );"); // 9: activeTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing ifExists false makes a missing table an SQL error rather than a silent no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SPORT_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSportItem entity) {
        // The statement is reused, so earlier bindings are wiped; otherwise a null key or date
        // would keep the last entity's value.
        stmt.clearBindings();

        Long sportDataId = entity.getSportDataId();
        // An unbound key is inserted as NULL, letting SQLite give the row its next id.
        if (sportDataId != null) {
            stmt.bindLong(1, sportDataId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.year);
        stmt.bindLong(4, entity.month);
        stmt.bindLong(5, entity.day);

        Date date = entity.getDate();
        // Stored as milliseconds since the epoch; a null date leaves index 6 unbound and DATE
        // NULL.
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
        // Indices 7 to 10 carry the public interval fields in ordinal order 6 to 9.
        stmt.bindLong(7, entity.stepCount);
        stmt.bindLong(8, entity.calory);
        stmt.bindLong(9, entity.distance);
        stmt.bindLong(10, entity.activeTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSportItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null rather than 0 for a NULL key column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSportItem readEntity(Cursor cursor, int offset) {
        HealthSportItem entity = new HealthSportItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthSportItem entity, int offset) {
        // Reads relative to offset so these columns may sit after other columns in the cursor;
        // with offset 0, STEP_COUNT is column 6.
        entity.setSportDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.year = cursor.getInt(offset + 2);
        entity.month = cursor.getInt(offset + 3);
        entity.day = cursor.getInt(offset + 4);
        // A NULL DATE is turned into a null Date; any other value is read as milliseconds.
        entity.setDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.stepCount = cursor.getInt(offset + 6);
        entity.calory = cursor.getInt(offset + 7);
        entity.distance = cursor.getInt(offset + 8);
        entity.activeTime = cursor.getInt(offset + 9);
    }

    @Override
    protected final Long updateKeyAfterInsert(HealthSportItem entity, long rowId) {
        // Copies the row id SQLite assigned onto the entity, so it now counts as having a key.
        entity.setSportDataId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSportItem entity) {
        if (entity != null) {
            // Tolerates a null entity by returning null.
            return entity.getSportDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSportItem entity) {
        // Needs a non-null entity, since it calls getSportDataId directly.
        return entity.getSportDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
