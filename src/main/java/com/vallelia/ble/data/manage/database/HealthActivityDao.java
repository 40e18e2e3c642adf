/*
 * Maps HealthActivity objects to rows of the HEALTH_ACTIVITY table. A Properties entry's ordinal
 * is both its column position in createTable and its place in the cursor. bindValues writes each
 * field at ordinal plus one, and readEntity reads it at offset plus ordinal. The int array and the
 * item list go through JsonUtil into text columns. After an insert, the generated row id is
 * written back into the entity, and from then on hasKey treats the entity as stored.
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
 * DAO for table "HEALTH_ACTIVITY", in the form greenDAO generates.
 */
public class HealthActivityDao extends AbstractDao<HealthActivity, Long> {

    public static final String TABLENAME = "HEALTH_ACTIVITY";

    /**
     * Properties of entity HealthActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 23 must follow the column order in createTable and the binding and
         * reading order below. Moving one column means changing all three places.
         */
        public final static Property ActivityId = new Property(0, Long.class, "activityId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(5, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(6, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(7, int.class, "second", false, "SECOND");
        public final static Property Date = new Property(8, Date.class, "date", false, "DATE");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property Step = new Property(10, int.class, "step", false, "STEP");
        public final static Property Durations = new Property(11, int.class, "durations", false, "DURATIONS");
        public final static Property Calories = new Property(12, int.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(13, int.class, "distance", false, "DISTANCE");
        public final static Property Avg_hr_value = new Property(14, int.class, "avg_hr_value", false, "AVG_HR_VALUE");
        public final static Property Max_hr_value = new Property(15, int.class, "max_hr_value", false, "MAX_HR_VALUE");
        public final static Property WarmUpMins = new Property(16, int.class, "warmUpMins", false, "WARM_UP_MINS");
        public final static Property Burn_fat_mins = new Property(17, int.class, "burn_fat_mins", false, "BURN_FAT_MINS");
        public final static Property Aerobic_mins = new Property(18, int.class, "aerobic_mins", false, "AEROBIC_MINS");
        public final static Property AnaerobicMins = new Property(19, int.class, "anaerobicMins", false, "ANAEROBIC_MINS");
        public final static Property Limit_mins = new Property(20, int.class, "limit_mins", false, "LIMIT_MINS");
        public final static Property Hr_data_interval_minute = new Property(21, int.class, "hr_data_interval_minute", false, "HR_DATA_INTERVAL_MINUTE");
        /**
         * Typed String because the int array is kept as JSON text in the column.
         */
        public final static Property Hr_data_vlaue = new Property(22, String.class, "hr_data_vlaue", false, "HR_DATA_VLAUE");
        /**
         * Typed String because the item list is kept as a JSON array of objects.
         */
        public final static Property Items = new Property(23, String.class, "items", false, "ITEMS");
    }

    public HealthActivityDao(DaoConfig config) {
        super(config);
    }

    public HealthActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the statement text changes with ifNotExists. The column list is the same in both
        // cases.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted without a key gets a new id.
        // DATE and the two JSON columns allow NULL, and every other column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_ACTIVITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: activityId
                "\"D_ID\" INTEGER NOT NULL," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"HOUR\" INTEGER NOT NULL," + // 5: hour
                "\"MINUTE\" INTEGER NOT NULL," + // 6: minute
                "\"SECOND\" INTEGER NOT NULL," + // 7: second
                "\"DATE\" INTEGER," + // 8: date
                "\"TYPE\" INTEGER NOT NULL," + // 9: type
                "\"STEP\" INTEGER NOT NULL," + // 10: step
                "\"DURATIONS\" INTEGER NOT NULL," + // 11: durations
                "\"CALORIES\" INTEGER NOT NULL," + // 12: calories
                "\"DISTANCE\" INTEGER NOT NULL," + // 13: distance
                "\"AVG_HR_VALUE\" INTEGER NOT NULL," + // 14: avg_hr_value
                "\"MAX_HR_VALUE\" INTEGER NOT NULL," + // 15: max_hr_value
                "\"WARM_UP_MINS\" INTEGER NOT NULL," + // 16: warmUpMins
                "\"BURN_FAT_MINS\" INTEGER NOT NULL," + // 17: burn_fat_mins
                "\"AEROBIC_MINS\" INTEGER NOT NULL," + // 18: aerobic_mins
                "\"ANAEROBIC_MINS\" INTEGER NOT NULL," + // 19: anaerobicMins
                "\"LIMIT_MINS\" INTEGER NOT NULL," + // 20: limit_mins
                "\"HR_DATA_INTERVAL_MINUTE\" INTEGER NOT NULL," + // 21: hr_data_interval_minute
                "\"HR_DATA_VLAUE\" TEXT," + // 22: hr_data_vlaue
                "\"ITEMS\" TEXT );"); // 23: items
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deleting the table removes every training row. DaoMaster calls this on upgrade with
        // ifExists true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthActivity entity) {
        // The statement is reused for many inserts. Without clearing it, a null date or list would
        // keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();

        Long activityId = entity.getActivityId();
        if (activityId != null) {
            // When the key is null, index 1 stays unbound and is inserted as NULL, so SQLite
            // assigns the next id.
            stmt.bindLong(1, activityId);
        }
        // Bind indexes start at 1, so each one is the property ordinal plus one. For example, dId
        // has ordinal 1 and is bound at 2.
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.year);
        stmt.bindLong(4, entity.month);
        stmt.bindLong(5, entity.day);
        stmt.bindLong(6, entity.hour);
        stmt.bindLong(7, entity.minute);
        stmt.bindLong(8, entity.second);

        Date date = entity.getDate();
        if (date != null) {
            // Stored as epoch milliseconds, and read back with new Date(long).
            stmt.bindLong(9, date.getTime());
        }
        stmt.bindLong(10, entity.type);
        stmt.bindLong(11, entity.step);
        stmt.bindLong(12, entity.durations);
        stmt.bindLong(13, entity.calories);
        stmt.bindLong(14, entity.distance);
        stmt.bindLong(15, entity.avg_hr_value);
        stmt.bindLong(16, entity.max_hr_value);
        stmt.bindLong(17, entity.warmUpMins);
        stmt.bindLong(18, entity.burn_fat_mins);
        stmt.bindLong(19, entity.aerobic_mins);
        stmt.bindLong(20, entity.anaerobicMins);
        stmt.bindLong(21, entity.limit_mins);
        stmt.bindLong(22, entity.hr_data_interval_minute);

        int[] hr_data_vlaue = entity.getHr_data_vlaue();
        if (hr_data_vlaue != null) {
            // For example, the array {72, 80} is stored as "[72,80]" in column 23 (ordinal 22).
            stmt.bindString(23, JsonUtil.toJson(hr_data_vlaue));
        }

        List<HealthActivity.Item> items = entity.getItems();
        if (items != null) {
            // For example, one item with 10 steps, 2 calories and 8 distance is stored as
            // [{"steps":10,"calories":2,"distance":8}].
            stmt.bindString(24, JsonUtil.toJson(items));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthActivity entity) {
        // Wraps the plain Android statement so both binding paths use the same code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the cursor position the caller gives. A NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthActivity readEntity(Cursor cursor, int offset) {
        HealthActivity entity = new HealthActivity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthActivity entity, int offset) {
        // Every read is offset plus the ordinal, so the same code works when this table's columns
        // start partway through a joined row.
        entity.setActivityId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.year = cursor.getInt(offset + 2);
        entity.month = cursor.getInt(offset + 3);
        entity.day = cursor.getInt(offset + 4);
        entity.hour = cursor.getInt(offset + 5);
        entity.minute = cursor.getInt(offset + 6);
        entity.second = cursor.getInt(offset + 7);
        // A NULL column gives a null Date rather than the epoch start.
        entity.setDate(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.type = cursor.getInt(offset + 9);
        entity.step = cursor.getInt(offset + 10);
        entity.durations = cursor.getInt(offset + 11);
        entity.calories = cursor.getInt(offset + 12);
        entity.distance = cursor.getInt(offset + 13);
        entity.avg_hr_value = cursor.getInt(offset + 14);
        entity.max_hr_value = cursor.getInt(offset + 15);
        entity.warmUpMins = cursor.getInt(offset + 16);
        entity.burn_fat_mins = cursor.getInt(offset + 17);
        entity.aerobic_mins = cursor.getInt(offset + 18);
        entity.anaerobicMins = cursor.getInt(offset + 19);
        entity.limit_mins = cursor.getInt(offset + 20);
        entity.hr_data_interval_minute = cursor.getInt(offset + 21);
        // Parses the stored text back into an int array. For example, "[72,80]" gives {72, 80}.
        entity.setHr_data_vlaue(cursor.isNull(offset + 22) ? null : JsonUtil.fromJson(cursor.getString(offset + 22), int[].class));
        // A TypeToken keeps the element type Item. With a plain List class, Gson would build
        // generic maps instead of Item objects.
        entity.setItems(cursor.isNull(offset + 23) ? null : JsonUtil.fromJson(cursor.getString(offset + 23), new TypeToken<List<HealthActivity.Item>>() {}.getType()));
    }

    @Override
    protected final Long updateKeyAfterInsert(HealthActivity entity, long rowId) {
        // Writes the new row id into the entity, so a later update or delete on the same object
        // reaches this row.
        entity.setActivityId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthActivity entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getActivityId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthActivity entity) {
        // Save uses this to choose between update (key present) and insert (key null).
        return entity.getActivityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls, and allows reading a row into an entity that already exists.
        return true;
    }
}
