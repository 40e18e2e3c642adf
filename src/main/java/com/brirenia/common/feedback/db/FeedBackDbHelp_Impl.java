/*
 * Concrete Room database for FeedBackDbHelp: it builds the SQLite open helper at schema version 1
 * with two tables, FeedBackBean and FeedbackTypeBean. RoomOpenHelper drives the delegate:
 * createAllTables runs when the file is first created, onValidateSchema checks an existing file
 * against the expected columns, and onOpen keeps the database and starts change tracking. Both
 * DAOs are created lazily, at most once per database instance, using double-checked locking over
 * volatile fields. clearAllTables empties both tables in one transaction off the main thread.
 */
package com.brirenia.common.feedback.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.feedback.dao.FeedbackBeanDao;
import app.feedback.dao.FeedbackBeanDaoImpl;
import app.feedback.dao.FeedbackTypeDao;
import app.feedback.dao.FeedbackTypeDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class FeedBackDbHelp_Impl extends FeedBackDbHelp {
    /**
     * Volatile so that a thread taking the unlocked fast path in feedBackDao sees a fully built
     * instance.
     */
    public volatile FeedbackBeanDao feedBackDao;

    public volatile FeedbackTypeDao feedbackTypeDao;

    @Override
    public void clearAllTables() {
        // Room throws IllegalStateException here when called on the main thread, unless the
        // builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so both tables are emptied or neither is. If
            // setTransactionSuccessful is not reached, endTransaction in finally rolls the work
            // back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FeedBackBean`");
            _db.execSQL("DELETE FROM `FeedbackTypeBean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Observers registered on these two table names are told when rows change. There are no
        // shadow tables or views, hence the empty maps.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FeedBackBean","FeedbackTypeBean");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version. A file stored with another version goes through Room's
        // migration path before validation.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The Java fields feedbackId and feedbackCateId are stored in the columns id and
                // feedback_cate_id. These definitions must match onValidateSchema exactly, or the
                // next open fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FeedBackBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedback_cate_id` TEXT, `content` TEXT, `imgUrls` TEXT, `email` TEXT, `logFile` TEXT, `deviceType` TEXT, `isUpLoad` INTEGER NOT NULL, `extend` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `FeedbackTypeBean` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `language` TEXT, `channel` TEXT, `order_sort` INTEGER NOT NULL)");
                // room_master_table keeps the schema identity hash in the row with id 42.
                // RoomOpenHelper compares that stored hash with the two hash strings passed to it
                // below when it opens the file.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '012b26af932dd28898ce91456d31b3f1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `FeedBackBean`");
                db.execSQL("DROP TABLE IF EXISTS `FeedbackTypeBean`");
                // Each registered RoomDatabase.Callback is only null-checked here. requireNonNull
                // throws NullPointerException if the list holds a null entry.
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        RoomDatabase.Callback callback = mCallbacks.get(i);
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        RoomDatabase.Callback callback = mCallbacks.get(i);
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the invalidation tracker is initialised so the
                // tracker works on this open connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        RoomDatabase.Callback callback = mCallbacks.get(i);
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's full-text-search sync triggers before a migration runs. Neither
                // table here is a full-text table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsFeedBackBean = new HashMap<>(9);
                // Column arguments are the name, the SQL type, whether it is NOT NULL, the primary
                // key position (1 for id, 0 elsewhere) and the default value.
                _columnsFeedBackBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFeedBackBean.put("feedback_cate_id", new TableInfo.Column("feedback_cate_id", "TEXT", false, 0, null, 1));
                _columnsFeedBackBean.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsFeedBackBean.put("imgUrls", new TableInfo.Column("imgUrls", "TEXT", false, 0, null, 1));
                _columnsFeedBackBean.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsFeedBackBean.put("logFile", new TableInfo.Column("logFile", "TEXT", false, 0, null, 1));
                _columnsFeedBackBean.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, 1));
                _columnsFeedBackBean.put("isUpLoad", new TableInfo.Column("isUpLoad", "INTEGER", true, 0, null, 1));
                _columnsFeedBackBean.put("extend", new TableInfo.Column("extend", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeedBackBean = new HashSet<>(0);
                final TableInfo _infoFeedBackBean = new TableInfo("FeedBackBean", _columnsFeedBackBean, _foreignKeysFeedBackBean, new HashSet<TableInfo.Index>(0));
                // TableInfo.read loads the schema actually on disk. equals compares columns,
                // foreign keys and indices. On a mismatch the false result carries both
                // descriptions, and RoomOpenHelper turns it into an IllegalStateException.
                final TableInfo _existingFeedBackBean = TableInfo.read(db, "FeedBackBean");
                if (!_infoFeedBackBean.equals(_existingFeedBackBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "FeedBackBean(com.brirenia.common.feedback.db.FeedBackBean).\n"
                            + " Expected:\n" + _infoFeedBackBean + "\n"
                            + " Found:\n" + _existingFeedBackBean);
                }
                // In this table uid is the autoincrement key, while id is an ordinary NOT NULL
                // integer, so duplicate id values are allowed.
                final HashMap<String, TableInfo.Column> _columnsFeedbackTypeBean = new HashMap<>(8);
                _columnsFeedbackTypeBean.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsFeedbackTypeBean.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsFeedbackTypeBean.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsFeedbackTypeBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsFeedbackTypeBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsFeedbackTypeBean.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsFeedbackTypeBean.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
                _columnsFeedbackTypeBean.put("order_sort", new TableInfo.Column("order_sort", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeedbackTypeBean = new HashSet<>(0);
                final TableInfo _infoFeedbackTypeBean = new TableInfo("FeedbackTypeBean", _columnsFeedbackTypeBean, _foreignKeysFeedbackTypeBean, new HashSet<TableInfo.Index>(0));
                final TableInfo _existingFeedbackTypeBean = TableInfo.read(db, "FeedbackTypeBean");
                if (!_infoFeedbackTypeBean.equals(_existingFeedbackTypeBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "FeedbackTypeBean(com.brirenia.common.net.response.FeedbackTypeBean).\n"
                            + " Expected:\n" + _infoFeedbackTypeBean + "\n"
                            + " Found:\n" + _existingFeedbackTypeBean);
                }
                // Reached only when both tables match their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "012b26af932dd28898ce91456d31b3f1", "412432e27606336fc67b0b20df0a7188");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context is rejected before any helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The factory from the configuration decides which SQLite helper implementation actually
        // opens the file.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public FeedbackBeanDao feedBackDao() {
        // Fast path without locking once the DAO exists.
        if (feedBackDao != null) {
            return feedBackDao;
        } else {
            synchronized(this) {
                // Checked again inside the lock, so two threads racing past the first check still
                // create only one FeedbackBeanDaoImpl.
                if(feedBackDao == null) {
                    feedBackDao = new FeedbackBeanDaoImpl(this);
                }
                return feedBackDao;
            }
        }
    }

    @Override
    public FeedbackTypeDao feedbackTypeDao() {
        // Same double-checked pattern as feedBackDao, for the type DAO.
        if (feedbackTypeDao != null) {
            return feedbackTypeDao;
        } else {
            synchronized(this) {
                if(feedbackTypeDao == null) {
                    feedbackTypeDao = new FeedbackTypeDaoImpl(this);
                }
                return feedbackTypeDao;
            }
        }
    }
}
