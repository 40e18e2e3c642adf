/*
 * Maps HealthSwimming objects to HEALTH_SWIMMING rows and back for greenDAO's base class, which
 * calls these overrides on insert, update and load. Nineteen columns map to single fields, and a
 * twentieth, ITEMS, holds the whole detail list as JSON text. Property ordinals 0 to 19 are both
 * the column order in createTable and the cursor offsets in readEntity, and bindValues uses
 * ordinal plus one, so adding or moving a column means editing all three together. The dataId key
 * starts null, is filled from SQLite's row id by updateKeyAfterInsert, and then makes hasKey true.
 */
package com.vallelia.ble.data.manage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.common.JsonUtil;
import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HEALTH_SWIMMING", in the form greenDAO generates.
 */
public class HealthSwimmingDao extends AbstractDao<HealthSwimming, Long> {

    public static final String TABLENAME = "HEALTH_SWIMMING";

    /**
     * Properties of entity HealthSwimming.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * dataId is the Java name for the _id column; ordinal 0 means cursor offset+0 and bind
         * index 1.
         */
        public final static Property DataId = new Property(0, Long.class, "dataId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(5, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(6, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(7, int.class, "second", false, "SECOND");
        public final static Property Date = new Property(8, Date.class, "date", false, "DATE");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property Duration = new Property(10, int.class, "duration", false, "DURATION");
        public final static Property Calories = new Property(11, int.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(12, int.class, "distance", false, "DISTANCE");
        public final static Property PoolDistance = new Property(13, int.class, "poolDistance", false, "POOL_DISTANCE");
        public final static Property SwimmingPosture = new Property(14, int.class, "swimmingPosture", false, "SWIMMING_POSTURE");
        public final static Property TotalStrokesNumber = new Property(15, int.class, "totalStrokesNumber", false, "TOTAL_STROKES_NUMBER");
        public final static Property AverageSWOLF = new Property(16, int.class, "averageSWOLF", false, "AVERAGE_SWOLF");
        public final static Property Trips = new Property(17, int.class, "trips", false, "TRIPS");
        public final static Property Avg_speed = new Property(18, int.class, "avg_speed", false, "AVG_SPEED");
        /**
         * Though the entity field is a List, this property is typed String because the column
         * holds the list's JSON text, converted in bindValues and readEntity.
         */
        public final static Property Items = new Property(19, String.class, "items", false, "ITEMS");
    }

    public HealthSwimmingDao(DaoConfig config) {
        super(config);
    }

    public HealthSwimmingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes creation fail if the table exists; "IF NOT EXISTS " makes it a
        // no-op instead.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only DATE and ITEMS accept NULL, matching the two reference fields that may be null;
        // every int field goes into a NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SWIMMING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dataId
                "\"D_ID\" INTEGER NOT NULL," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"HOUR\" INTEGER NOT NULL," + // 5: hour
                "\"MINUTE\" INTEGER NOT NULL," + // 6: minute
                "\"SECOND\" INTEGER NOT NULL," + // 7: second
                "\"DATE\" INTEGER," + // 8: date
                "\"TYPE\" INTEGER NOT NULL," + // 9: type
                "\"DURATION\" INTEGER NOT NULL," + // 10: duration
                "\"CALORIES\" INTEGER NOT NULL," + // 11: calories
                "\"DISTANCE\" INTEGER NOT NULL," + // 12: distance
                "\"POOL_DISTANCE\" INTEGER NOT NULL," + // 13: poolDistance
                "\"SWIMMING_POSTURE\" INTEGER NOT NULL," + // 14: swimmingPosture
                "\"TOTAL_STROKES_NUMBER\" INTEGER NOT NULL," + // 15: totalStrokesNumber
                "\"AVERAGE_SWOLF\" INTEGER NOT NULL," + // 16: averageSWOLF
                "\"TRIPS\" INTEGER NOT NULL," + // 17: trips
                "\"AVG_SPEED\" INTEGER NOT NULL," + // 18: avg_speed
                "\"ITEMS\" TEXT );"); // 19: items
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table raises an SQL error rather than doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SWIMMING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSwimming entity) {
        // Required because the statement is reused: without it a null key, date or items list
        // would keep the previous swim's bound value.
        stmt.clearBindings();

        Long dataId = entity.getDataId();
        // A null key is left unbound, so the insert writes NULL to _id and SQLite assigns the row
        // id.
        if (dataId != null) {
            stmt.bindLong(1, dataId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.year);
        stmt.bindLong(4, entity.month);
        stmt.bindLong(5, entity.day);
        stmt.bindLong(6, entity.hour);
        stmt.bindLong(7, entity.minute);
        stmt.bindLong(8, entity.second);

        Date date = entity.getDate();
        // Bound as epoch milliseconds at index 9; for example a Date one second after the epoch is
        // stored as 1000.
        if (date != null) {
            stmt.bindLong(9, date.getTime());
        }
        // Indices 10 to 19 carry type through avg_speed, in the same order as ordinals 9 to 18.
        stmt.bindLong(10, entity.type);
        stmt.bindLong(11, entity.duration);
        stmt.bindLong(12, entity.calories);
        stmt.bindLong(13, entity.distance);
        stmt.bindLong(14, entity.poolDistance);
        stmt.bindLong(15, entity.swimmingPosture);
        stmt.bindLong(16, entity.totalStrokesNumber);
        stmt.bindLong(17, entity.averageSWOLF);
        stmt.bindLong(18, entity.trips);
        stmt.bindLong(19, entity.avg_speed);

        List<HealthSwimmingDetail> items = entity.getItems();
        // The list is turned into JSON through JsonUtil and bound at index 20; a null list leaves
        // ITEMS NULL, which readEntity turns back into null.
        if (items != null) {
            stmt.bindString(20, JsonUtil.toJson(items));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSwimming entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSwimming readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and lets the three-argument overload fill it, keeping the column
        // mapping in one method.
        HealthSwimming entity = new HealthSwimming();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthSwimming entity, int offset) {
        // Columns are read relative to offset so the same code works when they follow other
        // columns in a cursor; with offset 0, DATE is column 8 and ITEMS column 19.
        entity.setDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.year = cursor.getInt(offset + 2);
        entity.month = cursor.getInt(offset + 3);
        entity.day = cursor.getInt(offset + 4);
        entity.hour = cursor.getInt(offset + 5);
        entity.minute = cursor.getInt(offset + 6);
        entity.second = cursor.getInt(offset + 7);
        // A NULL DATE gives a null Date; any other value is rebuilt from milliseconds.
        entity.setDate(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.type = cursor.getInt(offset + 9);
        entity.duration = cursor.getInt(offset + 10);
        entity.calories = cursor.getInt(offset + 11);
        entity.distance = cursor.getInt(offset + 12);
        entity.poolDistance = cursor.getInt(offset + 13);
        entity.swimmingPosture = cursor.getInt(offset + 14);
        entity.totalStrokesNumber = cursor.getInt(offset + 15);
        entity.averageSWOLF = cursor.getInt(offset + 16);
        entity.trips = cursor.getInt(offset + 17);
        entity.avg_speed = cursor.getInt(offset + 18);
        // The anonymous TypeToken subclass keeps the full List<HealthSwimmingDetail> type at
        // runtime, which a plain List class literal would lose to erasure, so the JSON reader is
        // told the element type.
        entity.setItems(cursor.isNull(offset + 19) ? null : JsonUtil.fromJson(cursor.getString(offset + 19), new TypeToken<List<HealthSwimmingDetail>>() {}.getType()));
    }

    @Override
    protected final Long updateKeyAfterInsert(HealthSwimming entity, long rowId) {
        // Copies the new row id onto the entity so later update or delete calls by key reach this
        // row.
        entity.setDataId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSwimming entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSwimming entity) {
        // Calls getDataId directly, so the entity passed in must not be null.
        return entity.getDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
