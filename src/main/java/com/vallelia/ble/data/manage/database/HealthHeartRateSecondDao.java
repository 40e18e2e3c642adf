/*
 * Maps HealthHeartRateSecond objects to rows of HEALTH_HEART_RATE_SECOND through the overrides
 * greenDAO's AbstractDao calls on insert, update and load. Scalar fields go to INTEGER columns.
 * The items and intervals lists are flattened to TEXT by two converter objects in bindValues and
 * rebuilt by the same converters in readEntity, so the two directions have to stay compatible for
 * stored rows to load. Properties, createTable, bindValues and readEntity share the order _id,
 * D_ID, YEAR, MONTH, DAY, DATE, START_TIME, SILENT_HR, ITEMS, INTERVALS. A column change has to
 * touch all four, and the table must be created before use.
 */
package com.vallelia.ble.data.manage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HEALTH_HEART_RATE_SECOND", in the form greenDAO generates.
 */
public class HealthHeartRateSecondDao extends AbstractDao<HealthHeartRateSecond, Long> {

    public static final String TABLENAME = "HEALTH_HEART_RATE_SECOND";

    /**
     * Properties of entity HealthHeartRateSecond.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The single key property, whose _id column is filled by SQLite's AUTOINCREMENT when the
         * key is null.
         */
        public final static Property DataId = new Property(0, Long.class, "dataId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        /**
         * Typed as Date, but the column holds INTEGER milliseconds.
         */
        public final static Property Date = new Property(5, Date.class, "date", false, "DATE");
        public final static Property StartTime = new Property(6, int.class, "startTime", false, "START_TIME");
        public final static Property SilentHR = new Property(7, int.class, "silentHR", false, "SILENT_HR");
        /**
         * Described as String because the column holds the converter's text, not the list itself.
         * Queries on it therefore match that text.
         */
        public final static Property Items = new Property(8, String.class, "items", false, "ITEMS");
        public final static Property Intervals = new Property(9, String.class, "intervals", false, "INTERVALS");
    }

    /**
     * Created once per DAO instance and used for both writing and reading ITEMS, so one converter
     * handles both directions.
     */
    private final HealthHeartRateSecondItem.HealthHeartRateSecondItemConvert itemsConverter = new HealthHeartRateSecondItem.HealthHeartRateSecondItemConvert();
    /**
     * Does the same job for INTERVALS with its own converter.
     */
    private final HealthHeartRateSecond_Interval.HealthHeartRateSecondIntervalConvert intervalsConverter = new HealthHeartRateSecond_Interval.HealthHeartRateSecondIntervalConvert();

    public HealthHeartRateSecondDao(DaoConfig config) {
        super(config);
    }

    public HealthHeartRateSecondDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When true, calling this on an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_HEART_RATE_SECOND\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dataId
                "\"D_ID\" INTEGER NOT NULL," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"DATE\" INTEGER," + // 5: date
                "\"START_TIME\" INTEGER NOT NULL," + // 6: startTime
                "\"SILENT_HR\" INTEGER NOT NULL," + // 7: silentHR
                "\"ITEMS\" TEXT," + // 8: items
                "\"INTERVALS\" TEXT );"); // 9: intervals
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_HEART_RATE_SECOND\"";
        db.execSQL(sql);
    }

    /**
     * Binds the ten parameters in column order. The bindings are cleared first because greenDAO
     * reuses prepared statements. After the clear, a null key, Date or list stays unbound and is
     * stored as NULL instead of keeping the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthHeartRateSecond entity) {
        stmt.clearBindings();

        Long dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindLong(1, dataId);
        }
        // The NOT NULL scalar columns are always bound, and an int never set goes in as 0.
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.year);
        stmt.bindLong(4, entity.month);
        stmt.bindLong(5, entity.day);

        Date date = entity.getDate();
        if (date != null) {
            // Milliseconds since the epoch; a Date two seconds after it is stored as 2000.
            stmt.bindLong(6, date.getTime());
        }
        stmt.bindLong(7, entity.startTime);
        stmt.bindLong(8, entity.silentHR);

        // A null list leaves ITEMS NULL. A non-null list, even an empty one, is bound with
        // whatever string the converter returns.
        List<HealthHeartRateSecondItem> items = entity.items;
        if (items != null) {
            stmt.bindString(9, itemsConverter.convertToDatabaseValue(items));
        }

        List<HealthHeartRateSecond_Interval> intervals = entity.intervals;
        if (intervals != null) {
            // Bind index 10 matches INTERVALS, the tenth column, just as index 9 matches ITEMS.
            stmt.bindString(10, intervalsConverter.convertToDatabaseValue(intervals));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthHeartRateSecond entity) {
        // Lets the Android statement use the shared DatabaseStatement binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key; the offset locates this entity's columns within a wider
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthHeartRateSecond readEntity(Cursor cursor, int offset) {
        HealthHeartRateSecond entity = new HealthHeartRateSecond();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Column offset+k fills Property k. With offset 0, for example, ITEMS is column 8 and
     * INTERVALS column 9. _id, DATE and both list columns are null-checked, while the NOT NULL int
     * columns are read directly.
     */
    @Override
    public void readEntity(Cursor cursor, HealthHeartRateSecond entity, int offset) {
        entity.setDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.year = cursor.getInt(offset + 2);
        entity.month = cursor.getInt(offset + 3);
        entity.day = cursor.getInt(offset + 4);
        entity.setDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.startTime = cursor.getInt(offset + 6);
        entity.silentHR = cursor.getInt(offset + 7);
        // The converter runs only for a non-NULL column, so it always receives a string; a NULL
        // column gives a null list without calling it.
        entity.items = cursor.isNull(offset + 8) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 8));
        entity.intervals = cursor.isNull(offset + 9) ? null : intervalsConverter.convertToEntityProperty(cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(HealthHeartRateSecond entity, long rowId) {
        // Stores the generated row id in the entity so it can later be updated or deleted by key.
        entity.setDataId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthHeartRateSecond entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthHeartRateSecond entity) {
        // Needs a non-null entity; a null key means the row has not been inserted yet.
        return entity.getDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows greenDAO to assign the generated key to the entity after inserts.
        return true;
    }
}
