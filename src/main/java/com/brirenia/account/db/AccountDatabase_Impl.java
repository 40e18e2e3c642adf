/*
 * Backs a Room database of six tables for accounts, account targets, sleep-feel elements,
 * sleep-feel entries, families and family members. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops and checks these tables at schema version 6, then hands the
 * callback to the configured SQLite helper factory. On open, the delegate stores the database
 * handle in mDatabase and starts the invalidation tracker from createInvalidationTracker, which
 * watches the same six tables. The table list is repeated in createAllTables, dropAllTables,
 * onValidateSchema, clearAllTables and createInvalidationTracker, so adding or renaming a table
 * means changing all five in step. DAO instances are built lazily, once per database object, by
 * the getters at the end.
 */
package com.brirenia.account.db;

import android.content.Context;

import app.account.dao.AccountDao;
import app.account.dao.AccountDaoImpl;
import app.account.dao.AccountQuery;
import app.account.dao.AccountTargetDao;
import app.account.dao.FamilyDaoImpl;
import app.account.dao.SleepFeelDao;
import app.account.dao.SleepFeelDaoImpl;
import app.account.dao.SleepFeelElementDao;
import app.account.dao.SleepFeelElementDaoImpl;
import app.account.dao.SleepRecordDao;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Each DAO getter below uses the instance itself as its lock, so the five lazy DAO creations are
 * serialized against one another and against any other code that synchronizes on this database
 * object.
 */
public final class AccountDatabase_Impl extends AccountDatabase {
    /**
     * The five DAO fields are volatile so that the unlocked null check in each getter sees a fully
     * constructed DAO once another thread has published it. Each field holds the type its getter
     * constructs, which is not always the type its name suggests.
     */
    public volatile AccountDao accountDao;
    public volatile AccountQuery accountTargetDao;
    public volatile SleepFeelDao sleepFeelElementDao;
    public volatile SleepFeelElementDao familyDao;
    public volatile SleepRecordDao familyMemberDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 6 passed to the delegate is the schema version; RoomOpenHelper compares it with the
        // stored database version to choose between onCreate, a migration, or a plain open. The
        // two trailing strings are handed to the helper to compare against the hash stored in
        // room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags here must match the TableInfo.Column entries in
                // onValidateSchema exactly. For example, making `weight` nullable here without
                // also changing its notNull flag there makes validation fail on the next open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT, `password` TEXT, `nickName` TEXT, `weight` REAL NOT NULL, `targe_weight` REAL NOT NULL, `isUpdate` INTEGER NOT NULL, `height` REAL NOT NULL, `gender` INTEGER NOT NULL, `country` TEXT, `birthday` TEXT, `status` INTEGER NOT NULL, `uid` TEXT, `shouldGetActivities` INTEGER NOT NULL, `shouldGetTrainings` INTEGER NOT NULL, `subscribe` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountTargetBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `exercise` INTEGER NOT NULL, `exerciseweek` INTEGER NOT NULL, `standing` INTEGER NOT NULL, `stepCount` INTEGER NOT NULL, `they_count` INTEGER NOT NULL, `activity` INTEGER NOT NULL, `t_weight` REAL NOT NULL, `isUpload` INTEGER NOT NULL, `expand` TEXT)");
                // Unlike the other tables, SleepFeelElement's autoincrement key is `uid`; `id` is
                // an ordinary NOT NULL integer, so values in `id` may repeat.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SleepFeelElement` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `elementId` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `desc` TEXT, `language` TEXT, `iconUrl` TEXT, `addtime` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SleepFeel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `elements` TEXT, `feeling` TEXT, `date` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL)");
                // Here `uid` is INTEGER NOT NULL, while AccountBean, AccountTargetBean and
                // SleepFeel declare `uid` as nullable TEXT, so the same column name holds
                // different types across tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FamilyBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `familyId` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `create_time` TEXT, `invit_code` INTEGER NOT NULL, `invit_expire_time` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FamilyMemberBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `memberId` INTEGER NOT NULL, `familyId` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `role` INTEGER NOT NULL, `chaperone` INTEGER NOT NULL, `active_status` INTEGER NOT NULL, `health_status` INTEGER NOT NULL, `join_time` TEXT, `status` INTEGER NOT NULL, `extend_data` TEXT)");
                // room_master_table holds the identity hash that RoomOpenHelper reads on later
                // opens to confirm the file matches this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id makes this an overwrite of a single row, so running
                // createAllTables again never adds a second hash row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fe5a967cef27257a57326563e5d31ca')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops use IF EXISTS, so a partly created or already cleared database does not
                // make this step throw.
                _db.execSQL("DROP TABLE IF EXISTS `AccountBean`");
                _db.execSQL("DROP TABLE IF EXISTS `AccountTargetBean`");
                _db.execSQL("DROP TABLE IF EXISTS `SleepFeelElement`");
                _db.execSQL("DROP TABLE IF EXISTS `SleepFeel`");
                _db.execSQL("DROP TABLE IF EXISTS `FamilyBean`");
                _db.execSQL("DROP TABLE IF EXISTS `FamilyMemberBean`");
                // The loop only requires each registered callback entry to be non-null; a null
                // entry throws NullPointerException and nothing else is done with the entries. The
                // same pattern appears in onCreate and onOpen.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Tables already exist by this point, because RoomOpenHelper runs createAllTables
                // before calling onCreate.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the tracker is initialised, since the tracker
                // set-up works on the database that is being opened.
                mDatabase = _db;
                // Sets up change tracking for the six tables named in createInvalidationTracker;
                // without it, observers of those tables are not notified of writes.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration so that FTS sync triggers left by an older schema are
                // removed; createInvalidationTracker declares no FTS shadow tables for this
                // schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table follows the same steps: build the expected columns, wrap them with
                // empty foreign-key and index sets in a TableInfo, read the live table, and
                // compare. The map capacity equals the column count, 16 for AccountBean.
                final HashMap<String, TableInfo.Column> _columnsAccountBean = new HashMap<String, TableInfo.Column>(16);
                // Column arguments are name, type, notNull, primary-key position, default value
                // and origin. Position 1 marks `id` as the first and only key column; every other
                // column passes 0, meaning it is not part of the key.
                _columnsAccountBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("targe_weight", new TableInfo.Column("targe_weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("isUpdate", new TableInfo.Column("isUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("shouldGetActivities", new TableInfo.Column("shouldGetActivities", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("shouldGetTrainings", new TableInfo.Column("shouldGetTrainings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountBean.put("subscribe", new TableInfo.Column("subscribe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAccountBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAccountBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAccountBean = new TableInfo("AccountBean", _columnsAccountBean, _foreignKeysAccountBean, _indicesAccountBean);
                // TableInfo.read inspects the table as it exists in the opened file, so a table
                // missing a column or with a changed type yields a TableInfo that differs from the
                // expected one.
                final TableInfo _existingAccountBean = TableInfo.read(_db, "AccountBean");
                // Checks stop at the first mismatch. If AccountBean lacked `subscribe`, the read
                // info would have 15 columns, equals would fail, and the later five tables would
                // not be examined at all.
                if (!_infoAccountBean.equals(_existingAccountBean)) {
                    // The message lists the expected and found table descriptions one after the
                    // other, which lets a failed open show which column or flag differs.
                    return new RoomOpenHelper.ValidationResult(false, "AccountBean(com.brirenia.common.net.request.AccountBean).\n"
                            + " Expected:\n" + _infoAccountBean + "\n"
                            + " Found:\n" + _existingAccountBean);
                }
                final HashMap<String, TableInfo.Column> _columnsAccountTargetBean = new HashMap<String, TableInfo.Column>(11);
                _columnsAccountTargetBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountTargetBean.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountTargetBean.put("exercise", new TableInfo.Column("exercise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountTargetBean.put("exerciseweek", new TableInfo.Column("exerciseweek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountTargetBean.put("standing", new TableInfo.Column("standing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountTargetBean.put("stepCount", new TableInfo.Column("stepCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountTargetBean.put("they_count", new TableInfo.Column("they_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountTargetBean.put("activity", new TableInfo.Column("activity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountTargetBean.put("t_weight", new TableInfo.Column("t_weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountTargetBean.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountTargetBean.put("expand", new TableInfo.Column("expand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAccountTargetBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAccountTargetBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAccountTargetBean = new TableInfo("AccountTargetBean", _columnsAccountTargetBean, _foreignKeysAccountTargetBean, _indicesAccountTargetBean);
                final TableInfo _existingAccountTargetBean = TableInfo.read(_db, "AccountTargetBean");
                if (!_infoAccountTargetBean.equals(_existingAccountTargetBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "AccountTargetBean(com.brirenia.common.net.request.AccountTargetBean).\n"
                            + " Expected:\n" + _infoAccountTargetBean + "\n"
                            + " Found:\n" + _existingAccountTargetBean);
                }
                // The expected key position 1 sits on `uid` here, matching the CREATE statement;
                // moving the key to `id` in only one of the two places makes validation fail.
                final HashMap<String, TableInfo.Column> _columnsSleepFeelElement = new HashMap<String, TableInfo.Column>(9);
                _columnsSleepFeelElement.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepFeelElement.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepFeelElement.put("elementId", new TableInfo.Column("elementId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepFeelElement.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepFeelElement.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepFeelElement.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepFeelElement.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepFeelElement.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepFeelElement.put("addtime", new TableInfo.Column("addtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSleepFeelElement = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSleepFeelElement = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSleepFeelElement = new TableInfo("SleepFeelElement", _columnsSleepFeelElement, _foreignKeysSleepFeelElement, _indicesSleepFeelElement);
                final TableInfo _existingSleepFeelElement = TableInfo.read(_db, "SleepFeelElement");
                if (!_infoSleepFeelElement.equals(_existingSleepFeelElement)) {
                    return new RoomOpenHelper.ValidationResult(false, "SleepFeelElement(com.brirenia.common.net.response.SleepFeelElement).\n"
                            + " Expected:\n" + _infoSleepFeelElement + "\n"
                            + " Found:\n" + _existingSleepFeelElement);
                }
                // SleepFeel keeps `elements` and `feeling` as nullable TEXT, while `date` and
                // `isUpload` are NOT NULL integers, matching the CREATE statement for this table.
                final HashMap<String, TableInfo.Column> _columnsSleepFeel = new HashMap<String, TableInfo.Column>(6);
                _columnsSleepFeel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepFeel.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepFeel.put("elements", new TableInfo.Column("elements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepFeel.put("feeling", new TableInfo.Column("feeling", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepFeel.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleepFeel.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSleepFeel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSleepFeel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSleepFeel = new TableInfo("SleepFeel", _columnsSleepFeel, _foreignKeysSleepFeel, _indicesSleepFeel);
                final TableInfo _existingSleepFeel = TableInfo.read(_db, "SleepFeel");
                if (!_infoSleepFeel.equals(_existingSleepFeel)) {
                    return new RoomOpenHelper.ValidationResult(false, "SleepFeel(com.brirenia.account.po.SleepFeel).\n"
                            + " Expected:\n" + _infoSleepFeel + "\n"
                            + " Found:\n" + _existingSleepFeel);
                }
                // FamilyBean's `uid` and `invit_code` are expected as NOT NULL INTEGER, so a file
                // where they were created as TEXT or nullable fails here.
                final HashMap<String, TableInfo.Column> _columnsFamilyBean = new HashMap<String, TableInfo.Column>(6);
                _columnsFamilyBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyBean.put("familyId", new TableInfo.Column("familyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyBean.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyBean.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyBean.put("invit_code", new TableInfo.Column("invit_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyBean.put("invit_expire_time", new TableInfo.Column("invit_expire_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFamilyBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFamilyBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFamilyBean = new TableInfo("FamilyBean", _columnsFamilyBean, _foreignKeysFamilyBean, _indicesFamilyBean);
                final TableInfo _existingFamilyBean = TableInfo.read(_db, "FamilyBean");
                if (!_infoFamilyBean.equals(_existingFamilyBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "FamilyBean(com.brirenia.common.bean.FamilyBean).\n"
                            + " Expected:\n" + _infoFamilyBean + "\n"
                            + " Found:\n" + _existingFamilyBean);
                }
                // Eleven columns are expected; only `join_time` and `extend_data` may be null.
                final HashMap<String, TableInfo.Column> _columnsFamilyMemberBean = new HashMap<String, TableInfo.Column>(11);
                _columnsFamilyMemberBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMemberBean.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMemberBean.put("familyId", new TableInfo.Column("familyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMemberBean.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMemberBean.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMemberBean.put("chaperone", new TableInfo.Column("chaperone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMemberBean.put("active_status", new TableInfo.Column("active_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMemberBean.put("health_status", new TableInfo.Column("health_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMemberBean.put("join_time", new TableInfo.Column("join_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMemberBean.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyMemberBean.put("extend_data", new TableInfo.Column("extend_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFamilyMemberBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFamilyMemberBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFamilyMemberBean = new TableInfo("FamilyMemberBean", _columnsFamilyMemberBean, _foreignKeysFamilyMemberBean, _indicesFamilyMemberBean);
                final TableInfo _existingFamilyMemberBean = TableInfo.read(_db, "FamilyMemberBean");
                if (!_infoFamilyMemberBean.equals(_existingFamilyMemberBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "FamilyMemberBean(com.brirenia.common.bean.FamilyMemberBean).\n"
                            + " Expected:\n" + _infoFamilyMemberBean + "\n"
                            + " Found:\n" + _existingFamilyMemberBean);
                }
                // Reached only when all six tables matched; a null message accompanies a
                // successful result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5fe5a967cef27257a57326563e5d31ca", "c3f7cd360208f8f37ddd119e03f8eace");
        // The database name may be null; SupportSQLiteOpenHelper treats a null name as an
        // in-memory database with no file on disk.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // The context is checked before the builder is called, so a configuration without a
        // context fails with this message rather than somewhere inside the helper factory.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The callback built above is what links the SQLite helper back to createAllTables, onOpen
        // and onValidateSchema; a helper built without it would never create or check the tables.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The factory in the configuration decides which helper is created. The cast in
        // createAllTables requires that helper to hand out SupportSQLiteDatabase instances.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Clearing on the main thread throws here, before any database work starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls back every delete in the batch, leaving no table half cleared.
        try {
            super.beginTransaction();
            // DELETE removes rows but leaves the tables and their AUTOINCREMENT counters in place,
            // so keys issued after clearing continue from the old highest value instead of
            // restarting at 1.
            _db.execSQL("DELETE FROM `AccountBean`");
            _db.execSQL("DELETE FROM `AccountTargetBean`");
            _db.execSQL("DELETE FROM `SleepFeelElement`");
            _db.execSQL("DELETE FROM `SleepFeel`");
            _db.execSQL("DELETE FROM `FamilyBean`");
            _db.execSQL("DELETE FROM `FamilyMemberBean`");
            // Marking success must come after the last DELETE; marking it earlier would commit a
            // partial clear if a later statement failed.
            super.setTransactionSuccessful();
        } finally {
            // Always ends the transaction started above, on both the success path and the
            // exception path.
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views, so only
        // the six plain tables below are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the created table names exactly; a table left out of this list
        // never triggers change notifications for its observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AccountBean","AccountTargetBean","SleepFeelElement","SleepFeel","FamilyBean","FamilyMemberBean");
    }

    @Override
    public AccountDao getAccountDao() {
        // Fast path without locking; once the field is set, later calls return the same instance
        // without contention.
        if (accountDao != null) {
            return accountDao;
        } else {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance; only the first thread to enter builds it.
            synchronized(this) {
                if(accountDao == null) {
                    accountDao = new AccountDaoImpl(this);
                }
                return accountDao;
            }
        }
    }

    @Override
    public AccountQuery getAccountTargetDao() {
        if (accountTargetDao != null) {
            return accountTargetDao;
        } else {
            synchronized(this) {
                if(accountTargetDao == null) {
                    // This getter builds a FamilyDaoImpl, stores it in accountTargetDao and
                    // returns it as the AccountQuery type.
                    accountTargetDao = new FamilyDaoImpl(this);
                }
                return accountTargetDao;
            }
        }
    }

    @Override
    public SleepFeelDao getSleepFeelElementDao() {
        if (sleepFeelElementDao != null) {
            return sleepFeelElementDao;
        } else {
            synchronized(this) {
                if(sleepFeelElementDao == null) {
                    // This getter builds a SleepFeelDaoImpl and caches it in sleepFeelElementDao,
                    // returning it as the SleepFeelDao type.
                    sleepFeelElementDao = new SleepFeelDaoImpl(this);
                }
                return sleepFeelElementDao;
            }
        }
    }

    @Override
    public SleepFeelElementDao getSleepFeelDao() {
        if (familyDao != null) {
            return familyDao;
        } else {
            synchronized(this) {
                if(familyDao == null) {
                    // This getter builds a SleepFeelElementDaoImpl and caches it in familyDao,
                    // returning it as the SleepFeelElementDao type.
                    familyDao = new SleepFeelElementDaoImpl(this);
                }
                return familyDao;
            }
        }
    }

    @Override
    public SleepRecordDao getFamilyDao() {
        if (familyMemberDao != null) {
            return familyMemberDao;
        } else {
            synchronized(this) {
                if(familyMemberDao == null) {
                    // This getter constructs an AccountTargetDao with this database and caches it
                    // in familyMemberDao, returning it as the SleepRecordDao type.
                    familyMemberDao = new AccountTargetDao(this);
                }
                return familyMemberDao;
            }
        }
    }
}
