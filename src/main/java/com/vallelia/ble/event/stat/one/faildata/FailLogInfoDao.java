/*
 * Maps FailLogInfo entities to rows of FAIL_LOG_INFO for greenDAO. createTable and dropTable
 * manage the table, bindValues writes an entity into an insert or update statement, and readKey
 * and readEntity rebuild an entity from a cursor row. The Properties ordinals fix the column
 * order, so bind indexes (1-based) and cursor offsets (0-based) must stay in step with the CREATE
 * TABLE columns. After an insert, greenDAO calls updateKeyAfterInsert to put the new row id into
 * the entity.
 */
package com.vallelia.ble.event.stat.one.faildata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.vallelia.ble.data.manage.database.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAIL_LOG_INFO", in the form greenDAO generates.
 */
public class FailLogInfoDao extends AbstractDao<FailLogInfo, Long> {

    public static final String TABLENAME = "FAIL_LOG_INFO";

    /**
     * Properties of entity FailLogInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks Id as the primary key, and ordinal 0 is also its offset in every
         * cursor read below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Detail = new Property(1, String.class, "detail", false, "DETAIL");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
    }

    public FailLogInfoDao(DaoConfig config) {
        super(config);
    }

    public FailLogInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on each start leaves an existing table and its rows
        // untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign the id when an entity is inserted with a null id.
        db.execSQL("CREATE TABLE " + constraint + "\"FAIL_LOG_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DETAIL\" TEXT," + // 1: detail
                "\"TIME\" TEXT);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAIL_LOG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FailLogInfo entity) {
        // Statements are reused, and a null field skips its bind, so clearing first makes that
        // column NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Each bind index is the column ordinal plus one; for example DETAIL, ordinal 1, binds
            // at 2.
            stmt.bindLong(1, id);
        }

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(2, detail);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FailLogInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when this entity's columns start partway into a row, as
        // in joined queries.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FailLogInfo readEntity(Cursor cursor, int offset) {
        return new FailLogInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // detail
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // time
        );
    }

    @Override
    public void readEntity(Cursor cursor, FailLogInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDetail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(FailLogInfo entity, long rowId) {
        // rowId is the id SQLite assigned, written back so the entity can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FailLogInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FailLogInfo entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
