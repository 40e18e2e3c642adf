/*
 * Creates, checks and hands out access to a Room SQLite database of nineteen tables holding
 * device, daily activity, sleep, training, blood-oxygen, dial, trend, weekly report and medal
 * rows. createOpenHelper gives the platform helper a RoomOpenHelper delegate that creates or drops
 * these tables at schema version 7, writes an identity hash into room_master_table, and compares
 * each live table with the column layout expected here. Each open stores the connection in
 * mDatabase and starts the invalidation tracker on the same nineteen tables. clearAllTables
 * empties them in one transaction, and each DAO accessor builds its implementation once. The table
 * list must stay identical across create, drop, validate, tracker and clear.
 */
package com.hb.devices.db;

import app.db.dao.DeviceInfoDao;
import app.db.dao.DailyActivityDao;
import app.db.dao.DailyActivityItemDao;
import app.db.dao.SleepDao;
import app.db.dao.SleepItemDao;
import app.db.dao.HealthDownLoadDao;
import app.db.dao.TrainingDao;
import app.db.dao.TrainingItemDao;
import app.db.dao.HeartRateItemDao;
import app.db.dao.GpsItemDao;
import app.db.dao.TrainDownLoadDao;
import app.db.dao.BloodOxygenDao;
import app.db.dao.HbCloudDialDao;
import app.db.dao.HbCloudDialUserDao;
import app.db.dao.HbCloudDialSortDao;
import app.db.dao.sleep.TrendDao;
import app.db.dao.WeeklyReportDao;
import app.db.dao2.DayRecordDao;
import app.db.dao2.MedalRecordDao;
import app.db.dao.DeviceInfoDaoImpl;
import app.db.dao.DailyActivityDaoImpl;
import app.db.dao.DailyActivityItemDaoImpl;
import app.db.dao.SleepDaoImpl;
import app.db.dao.SleepItemDaoImpl;
import app.db.dao.HealthDownLoadDaoImpl;
import app.db.dao.TrainingDaoImpl;
import app.db.dao.TrainingItemDaoImpl;
import app.db.dao.HeartRateItemDaoImpl;
import app.db.dao.GpsItemDaoImpl;
import app.db.dao.TrainDownLoadDaoImpl;
import app.db.dao.BloodOxygenDaoImpl;
import app.db.dao.HbCloudDialDaoImpl;
import app.db.dao.HbCloudDialUserDaoImpl;
import app.db.dao.HbCloudDialSortDaoImpl;
import app.db.dao.sleep.TrendDaoImpl;
import app.db.dao.WeeklyReportDaoImpl;
import app.db.dao2.DayRecordDaoImpl;
import app.db.dao2.MedalRecordDaoImpl;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database behind the abstract accessors of DeviceDbHelp; being final, nothing extends it
 * further. RoomDatabase calls createInvalidationTracker from its constructor and createOpenHelper
 * from init, so both overrides below run before any DAO can reach the file. The schema here and
 * the DAO classes it instantiates must agree: a DAO query naming a column that is not created
 * below fails only at run time.
 */
public final class DeviceDbHelp_Impl extends DeviceDbHelp {


















    /**
     * Builds the SupportSQLiteOpenHelper through which Room opens every connection. The schema
     * logic lives in the RoomOpenHelper callback; the helper object itself comes from the
     * configuration's factory, so this method chooses only the file name and callback, not how the
     * file is opened.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the version given here, 7, with the file's stored user version.
        // A new file leads to createAllTables and then onCreate; an older one leads to the
        // configured migrations or, when destructive fallback is allowed, to dropAllTables
        // followed by createAllTables. The two hash strings closing this expression are the
        // expected identity hash and a legacy hash; on each open the value stored in
        // room_master_table must equal one of them or opening throws.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            // Creates all nineteen entity tables plus Room's bookkeeping table. IF NOT EXISTS lets
            // the statements run without error on a file where some tables already exist. Each
            // CREATE statement must agree column by column with the map built for the same table
            // in onValidateSchema, or a freshly created table would fail the next schema check.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Statements run on the underlying SQLiteDatabase.
                final SupportSQLiteDatabase _frameworkDb = _db;
                // Every table here uses an INTEGER PRIMARY KEY AUTOINCREMENT id, so SQLite records
                // the highest id issued in sqlite_sequence and never hands out a lower one again,
                // even after deletes. Columns declared NOT NULL, such as status or deviceId here,
                // reject a null value with a constraint error, while the TEXT columns accept null.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `DeviceInfoEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `d_name` TEXT, `d_type` TEXT, `d_mac` TEXT, `uId` TEXT, `date` TEXT, `status` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, `firmwareVersion` INTEGER NOT NULL, `isCurrentBind` INTEGER NOT NULL, `isUpLoad` INTEGER NOT NULL, `deviceIdComm` TEXT, `firmwareVersionComm` TEXT, `hardwareVersionComm` TEXT)");
                // Eight integer columns here are NOT NULL, the six totals, stand_up_count and
                // configType; silentHeartRate and expandInfo are free TEXT, so their format is
                // whatever the writing code stores.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbHealthDailyActivity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `d_name` TEXT, `d_type` TEXT, `d_mac` TEXT, `total_step_count` INTEGER NOT NULL, `total_distance` INTEGER NOT NULL, `stand_up_count` INTEGER NOT NULL, `total_sleep_time` INTEGER NOT NULL, `total_calory` INTEGER NOT NULL, `total_activity_time` INTEGER NOT NULL, `silentHeartRate` TEXT, `configType` INTEGER NOT NULL, `date` TEXT, `expandInfo` TEXT)");
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbHealthDailyActivityItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `d_name` TEXT, `d_type` TEXT, `d_mac` TEXT, `step_count` INTEGER NOT NULL, `activity_time` INTEGER NOT NULL, `calory` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `date` TEXT, `expandInfo` TEXT)");
                // Stage counts and minutes are separate NOT NULL integers; the schema does not tie
                // them to total_sleep_minutes, so any sum relation between them holds only if
                // writing code keeps it. Start and end times are nullable TEXT.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbHealthSleep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `d_name` TEXT, `d_type` TEXT, `d_mac` TEXT, `sleep_ended_time` TEXT, `sleep_start_time` TEXT, `total_sleep_minutes` INTEGER NOT NULL, `light_sleep_count` INTEGER NOT NULL, `deep_sleep_count` INTEGER NOT NULL, `awake_count` INTEGER NOT NULL, `light_sleep_minutes` INTEGER NOT NULL, `deep_sleep_minutes` INTEGER NOT NULL, `awake_sleep_minutes` INTEGER NOT NULL, `eys_sleep_minutes` INTEGER NOT NULL, `eys_sleep_count` INTEGER NOT NULL, `date` TEXT)");
                // Item rows carry a NOT NULL sleep_status and offsetMinute beside a nullable date;
                // nothing in the schema orders or groups them, so callers must sort and filter in
                // their queries.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbHealthSleepItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `d_name` TEXT, `d_type` TEXT, `d_mac` TEXT, `sleep_status` INTEGER NOT NULL, `offsetMinute` INTEGER NOT NULL, `date` TEXT)");
                // No device columns, only a date and two NOT NULL integer flags; with no UNIQUE
                // constraint on date, the same date can be stored in several rows.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbHealthDownLoad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT, `isUpLoad` INTEGER NOT NULL, `isDownLoad` INTEGER NOT NULL)");
                // Widest table, twenty-one columns. uuid is nullable TEXT without a UNIQUE
                // constraint, so duplicates are not rejected by the database.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbHealthTraining` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `d_name` TEXT, `d_type` TEXT, `d_mac` TEXT, `uuid` TEXT, `avg_hr_value` INTEGER NOT NULL, `max_hr_value` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `durations` INTEGER NOT NULL, `step` INTEGER NOT NULL, `type` INTEGER NOT NULL, `date` TEXT, `endDate` TEXT, `heartRatedInterval` INTEGER NOT NULL, `gpsInterval` INTEGER NOT NULL, `configType` INTEGER NOT NULL, `speedKm` TEXT, `speedMi` TEXT, `heartRateZone` TEXT, `expandField1` TEXT)");
                // tid is plain TEXT with no index and no foreign key: the database neither removes
                // these rows when related rows elsewhere are deleted nor speeds up a filter on
                // tid, which scans the whole table.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbHealthTrainingItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tid` TEXT, `step_count` INTEGER NOT NULL, `active_time` INTEGER NOT NULL, `calory` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `date` TEXT)");
                // rateItems here and gpsItems in the next table are BLOB columns: SQLite stores
                // whatever bytes the DAO binds, and their inner structure is invisible to SQL
                // queries.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbHealthHeartRateItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tid` TEXT, `rateItems` BLOB)");
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbGpsItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tid` TEXT, `gpsItems` BLOB)");
                // The key column is spelled tId here but tid in the item tables; SQLite treats
                // column names case-insensitively, yet the map in onValidateSchema uses this exact
                // spelling.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbTrainDownLoad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tId` TEXT, `isUpLoad` INTEGER NOT NULL, `isDownLoadMain` INTEGER NOT NULL, `isDownLoadItem` INTEGER NOT NULL)");
                // Readings have NOT NULL bloodOxygen, heartRate and type integers plus the same
                // nullable device and date TEXT columns as the activity tables.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbBloodOxygen` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `d_name` TEXT, `d_type` TEXT, `d_mac` TEXT, `date` TEXT, `bloodOxygen` INTEGER NOT NULL, `heartRate` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
                // version, typeId and min_ver are NOT NULL integers; fileUrl, fileSize and md5 are
                // nullable TEXT, so a size stored here is text, not a number.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbCloudDial` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceType` TEXT, `fwId` TEXT, `skin_id` TEXT, `language` TEXT, `name` TEXT, `imgs` TEXT, `version` INTEGER NOT NULL, `fileUrl` TEXT, `fileSize` TEXT, `md5` TEXT, `typeId` INTEGER NOT NULL, `min_ver` INTEGER NOT NULL)");
                // dial_skin_id is an INTEGER NOT NULL while skin_id is nullable TEXT; both exist
                // side by side and the schema does not relate them.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbCloudDialUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `dial_skin_id` INTEGER NOT NULL, `clockType` INTEGER NOT NULL, `deviceType` TEXT, `fwId` TEXT, `skin_id` TEXT, `localVer` INTEGER NOT NULL, `installVer` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isUpLoad` INTEGER NOT NULL)");
                // The upload flag column is spelled isUpload here, with a lower-case l, while
                // other tables use isUpLoad; queries must use the spelling of the table they
                // touch.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbCloudDialSort` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceType` TEXT, `d_mac` TEXT, `sort` TEXT, `isUpload` INTEGER NOT NULL)");
                // Thirteen columns; trendType, useDays, unLockStatus, hasRead and isUpload are NOT
                // NULL integers, and all time values are nullable TEXT.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbTrendMain` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `trendType` INTEGER NOT NULL, `avgValue` TEXT, `currentValue` TEXT, `startTime` TEXT, `updateTime` TEXT, `useDays` INTEGER NOT NULL, `unLockStatus` INTEGER NOT NULL, `weekUnlockTime` TEXT, `monthUnlockTime` TEXT, `hasRead` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL)");
                // date is INTEGER NOT NULL here, unlike the nullable TEXT date of the other dated
                // tables, so inserting null fails and values sort and compare numerically rather
                // than as strings.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbWeeklyReport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER NOT NULL, `totalSteps` INTEGER NOT NULL, `totalActiveHours` INTEGER NOT NULL, `totalTrainMins` INTEGER NOT NULL, `totalTrainingCount` INTEGER NOT NULL, `totalTrainingDuration` INTEGER NOT NULL, `totalTrainingCalories` INTEGER NOT NULL, `totalCalories` INTEGER NOT NULL, `totalDistance` INTEGER NOT NULL, `restingHeart` TEXT, `hasSleep` INTEGER NOT NULL, `avgWeight` INTEGER NOT NULL)");
                // totalFitnessScore is the only REAL column in the schema; every other number is
                // stored as INTEGER.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbDayRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT, `totalSteps` INTEGER NOT NULL, `totalCalories` INTEGER NOT NULL, `totalTrainMinutes` INTEGER NOT NULL, `totalTrainingDuration` INTEGER NOT NULL, `maxRunDistance` INTEGER NOT NULL, `totalFitnessScore` REAL NOT NULL, `trainingCount` INTEGER NOT NULL, `isPerfect` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL)");
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `HbMedalRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firstTime` TEXT, `lastTime` TEXT, `achievementType` INTEGER NOT NULL, `isAchieved` INTEGER NOT NULL, `count` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL)");
                // Room's bookkeeping table; dropAllTables does not drop it and clearAllTables does
                // not empty it, so the stored hash outlives both.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Keeps the identity hash in the single row with id 42; INSERT OR REPLACE
                // overwrites an earlier hash instead of adding a row. The string must equal the
                // first hash passed to RoomOpenHelper at the end of the delegate, or the next open
                // rejects the file.
                _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1130d9b84d12190b1e60c95949a5b509')");
            }

            // Removes all nineteen entity tables with their data when Room falls back to a
            // destructive migration; createAllTables then rebuilds them. Callbacks are told only
            // after the last DROP, so they see a file with no entity tables, while
            // room_master_table stays in place.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                final SupportSQLiteDatabase _frameworkDb = _db;
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `DeviceInfoEntry`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbHealthDailyActivity`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbHealthDailyActivityItem`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbHealthSleep`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbHealthSleepItem`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbHealthDownLoad`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbHealthTraining`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbHealthTrainingItem`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbHealthHeartRateItem`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbGpsItem`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbTrainDownLoad`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbBloodOxygen`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbCloudDial`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbCloudDialUser`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbCloudDialSort`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbTrendMain`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbWeeklyReport`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbDayRecord`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `HbMedalRecord`");
                // mCallbacks holds the RoomDatabase.Callback objects given to the builder and may
                // be null when none were registered, so it is checked before use.
                if (mCallbacks != null) {
                    // Size is read once before looping, so the loop assumes the list does not
                    // change while callbacks run.
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Registered callbacks take no action here; each entry is only required to be non-null.
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once, right after the tables are first created on a new file, so callbacks can
            // insert starting rows; merely opening an existing file does not reach it.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Same null guard as in dropAllTables; without registered callbacks creation ends
                // with the tables alone.
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on each open, after Room has compared the stored identity hash; by then the
            // file matches schema version 7.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the opened connection in the RoomDatabase field, so later work through
                // this instance uses it; it is set before the tracker starts and callbacks run.
                mDatabase = _db;
                // Sets up the tracker on this connection, creating its temporary tracking table
                // and triggers; without it, observers of the nineteen tables would never be told
                // about writes.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // User callbacks run last, after tracking is in place, so writes they make
                        // are already recorded for observers.
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Called before Room runs Migration objects; it removes Room's FTS content-sync
            // triggers so migration SQL can change tables without them firing. This schema
            // declares no FTS tables, as the empty shadow-table map in createInvalidationTracker
            // also shows.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares every entity table in the file with the layout expected here, stopping at
            // the first difference. Each block builds the expected TableInfo from a column map
            // plus empty foreign-key and index sets, reads the real one with TableInfo.read, and
            // returns an invalid result holding both descriptions on mismatch. When Room sees an
            // invalid result it throws IllegalStateException with that message, so a migration
            // that leaves any column wrong fails the open.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity matches the column count, fourteen here; it is only a sizing hint, so
                // adding a column without changing the number still works.
                final HashMap<String, TableInfo.Column> _columnsDeviceInfoEntry = new HashMap<String, TableInfo.Column>(14);
                // Column arguments start with name, declared type, not-null flag, primary-key
                // position and default value. id has position 1 as the only key column, and its
                // flag is false because the CREATE statement declares it without NOT NULL; all
                // other columns use position 0, outside the key.
                _columnsDeviceInfoEntry.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsDeviceInfoEntry.put("d_name", new TableInfo.Column("d_name", "TEXT", false, 0, null, 1));
                _columnsDeviceInfoEntry.put("d_type", new TableInfo.Column("d_type", "TEXT", false, 0, null, 1));
                _columnsDeviceInfoEntry.put("d_mac", new TableInfo.Column("d_mac", "TEXT", false, 0, null, 1));
                _columnsDeviceInfoEntry.put("uId", new TableInfo.Column("uId", "TEXT", false, 0, null, 1));
                _columnsDeviceInfoEntry.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                // The not-null flag true must match INTEGER NOT NULL in createAllTables. If a
                // migration recreated status without NOT NULL, TableInfo.equals would fail and
                // this table would be reported.
                _columnsDeviceInfoEntry.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsDeviceInfoEntry.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, 1));
                _columnsDeviceInfoEntry.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "INTEGER", true, 0, null, 1));
                _columnsDeviceInfoEntry.put("isCurrentBind", new TableInfo.Column("isCurrentBind", "INTEGER", true, 0, null, 1));
                _columnsDeviceInfoEntry.put("isUpLoad", new TableInfo.Column("isUpLoad", "INTEGER", true, 0, null, 1));
                _columnsDeviceInfoEntry.put("deviceIdComm", new TableInfo.Column("deviceIdComm", "TEXT", false, 0, null, 1));
                _columnsDeviceInfoEntry.put("firmwareVersionComm", new TableInfo.Column("firmwareVersionComm", "TEXT", false, 0, null, 1));
                _columnsDeviceInfoEntry.put("hardwareVersionComm", new TableInfo.Column("hardwareVersionComm", "TEXT", false, 0, null, 1));
                // Raw HashSet of foreign keys, empty because the table declares none;
                // TableInfo.equals still compares it with the keys read from the file, so a
                // migration adding one fails validation.
                final HashSet _foreignKeysDeviceInfoEntry = new HashSet<>(0);
                // Index set is empty too; an extra index created on the file by a migration makes
                // the two index sets differ.
                final HashSet<TableInfo.Index> _indicesDeviceInfoEntry = new HashSet<>(0);
                final TableInfo _infoDeviceInfoEntry = new TableInfo("DeviceInfoEntry", _columnsDeviceInfoEntry, _foreignKeysDeviceInfoEntry, _indicesDeviceInfoEntry);
                final TableInfo _existingDeviceInfoEntry = TableInfo.read(_db, "DeviceInfoEntry");
                // The first differing table returns at once, so the message names only that table
                // even when later tables also differ.
                if (! _infoDeviceInfoEntry.equals(_existingDeviceInfoEntry)) {
                    // The message gives the table, the entity class in parentheses, then Expected
                    // and Found from TableInfo.toString, so a reader can spot the differing column
                    // by comparing the two.
                    return new RoomOpenHelper.ValidationResult(false, "DeviceInfoEntry(com.hb.devices.po.DeviceInfoEntry).\n"
                            + " Expected:\n" + _infoDeviceInfoEntry + "\n"
                            + " Found:\n" + _existingDeviceInfoEntry);
                }
                // Same pattern for the daily activity table: fourteen columns, with the eight
                // integer columns NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsHbHealthDailyActivity = new HashMap<String, TableInfo.Column>(14);
                _columnsHbHealthDailyActivity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbHealthDailyActivity.put("d_name", new TableInfo.Column("d_name", "TEXT", false, 0, null, 1));
                _columnsHbHealthDailyActivity.put("d_type", new TableInfo.Column("d_type", "TEXT", false, 0, null, 1));
                _columnsHbHealthDailyActivity.put("d_mac", new TableInfo.Column("d_mac", "TEXT", false, 0, null, 1));
                _columnsHbHealthDailyActivity.put("total_step_count", new TableInfo.Column("total_step_count", "INTEGER", true, 0, null, 1));
                _columnsHbHealthDailyActivity.put("total_distance", new TableInfo.Column("total_distance", "INTEGER", true, 0, null, 1));
                _columnsHbHealthDailyActivity.put("stand_up_count", new TableInfo.Column("stand_up_count", "INTEGER", true, 0, null, 1));
                _columnsHbHealthDailyActivity.put("total_sleep_time", new TableInfo.Column("total_sleep_time", "INTEGER", true, 0, null, 1));
                _columnsHbHealthDailyActivity.put("total_calory", new TableInfo.Column("total_calory", "INTEGER", true, 0, null, 1));
                _columnsHbHealthDailyActivity.put("total_activity_time", new TableInfo.Column("total_activity_time", "INTEGER", true, 0, null, 1));
                _columnsHbHealthDailyActivity.put("silentHeartRate", new TableInfo.Column("silentHeartRate", "TEXT", false, 0, null, 1));
                _columnsHbHealthDailyActivity.put("configType", new TableInfo.Column("configType", "INTEGER", true, 0, null, 1));
                _columnsHbHealthDailyActivity.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsHbHealthDailyActivity.put("expandInfo", new TableInfo.Column("expandInfo", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysHbHealthDailyActivity = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbHealthDailyActivity = new HashSet<>(0);
                final TableInfo _infoHbHealthDailyActivity = new TableInfo("HbHealthDailyActivity", _columnsHbHealthDailyActivity, _foreignKeysHbHealthDailyActivity, _indicesHbHealthDailyActivity);
                final TableInfo _existingHbHealthDailyActivity = TableInfo.read(_db, "HbHealthDailyActivity");
                if (! _infoHbHealthDailyActivity.equals(_existingHbHealthDailyActivity)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbHealthDailyActivity(com.hb.devices.po.activity.HbHealthDailyActivity).\n"
                            + " Expected:\n" + _infoHbHealthDailyActivity + "\n"
                            + " Found:\n" + _existingHbHealthDailyActivity);
                }
                // Ten columns; the four integer measures are NOT NULL, so their flags are true
                // while device, date and expandInfo are false.
                final HashMap<String, TableInfo.Column> _columnsHbHealthDailyActivityItem = new HashMap<String, TableInfo.Column>(10);
                _columnsHbHealthDailyActivityItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbHealthDailyActivityItem.put("d_name", new TableInfo.Column("d_name", "TEXT", false, 0, null, 1));
                _columnsHbHealthDailyActivityItem.put("d_type", new TableInfo.Column("d_type", "TEXT", false, 0, null, 1));
                _columnsHbHealthDailyActivityItem.put("d_mac", new TableInfo.Column("d_mac", "TEXT", false, 0, null, 1));
                _columnsHbHealthDailyActivityItem.put("step_count", new TableInfo.Column("step_count", "INTEGER", true, 0, null, 1));
                _columnsHbHealthDailyActivityItem.put("activity_time", new TableInfo.Column("activity_time", "INTEGER", true, 0, null, 1));
                _columnsHbHealthDailyActivityItem.put("calory", new TableInfo.Column("calory", "INTEGER", true, 0, null, 1));
                _columnsHbHealthDailyActivityItem.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
                _columnsHbHealthDailyActivityItem.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsHbHealthDailyActivityItem.put("expandInfo", new TableInfo.Column("expandInfo", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysHbHealthDailyActivityItem = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbHealthDailyActivityItem = new HashSet<>(0);
                final TableInfo _infoHbHealthDailyActivityItem = new TableInfo("HbHealthDailyActivityItem", _columnsHbHealthDailyActivityItem, _foreignKeysHbHealthDailyActivityItem, _indicesHbHealthDailyActivityItem);
                final TableInfo _existingHbHealthDailyActivityItem = TableInfo.read(_db, "HbHealthDailyActivityItem");
                if (! _infoHbHealthDailyActivityItem.equals(_existingHbHealthDailyActivityItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbHealthDailyActivityItem(com.hb.devices.po.activity.HbHealthDailyActivityItem).\n"
                            + " Expected:\n" + _infoHbHealthDailyActivityItem + "\n"
                            + " Found:\n" + _existingHbHealthDailyActivityItem);
                }
                // Sixteen columns, the nine integer counts and minutes all NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsHbHealthSleep = new HashMap<String, TableInfo.Column>(16);
                _columnsHbHealthSleep.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbHealthSleep.put("d_name", new TableInfo.Column("d_name", "TEXT", false, 0, null, 1));
                _columnsHbHealthSleep.put("d_type", new TableInfo.Column("d_type", "TEXT", false, 0, null, 1));
                _columnsHbHealthSleep.put("d_mac", new TableInfo.Column("d_mac", "TEXT", false, 0, null, 1));
                _columnsHbHealthSleep.put("sleep_ended_time", new TableInfo.Column("sleep_ended_time", "TEXT", false, 0, null, 1));
                _columnsHbHealthSleep.put("sleep_start_time", new TableInfo.Column("sleep_start_time", "TEXT", false, 0, null, 1));
                _columnsHbHealthSleep.put("total_sleep_minutes", new TableInfo.Column("total_sleep_minutes", "INTEGER", true, 0, null, 1));
                _columnsHbHealthSleep.put("light_sleep_count", new TableInfo.Column("light_sleep_count", "INTEGER", true, 0, null, 1));
                _columnsHbHealthSleep.put("deep_sleep_count", new TableInfo.Column("deep_sleep_count", "INTEGER", true, 0, null, 1));
                _columnsHbHealthSleep.put("awake_count", new TableInfo.Column("awake_count", "INTEGER", true, 0, null, 1));
                _columnsHbHealthSleep.put("light_sleep_minutes", new TableInfo.Column("light_sleep_minutes", "INTEGER", true, 0, null, 1));
                _columnsHbHealthSleep.put("deep_sleep_minutes", new TableInfo.Column("deep_sleep_minutes", "INTEGER", true, 0, null, 1));
                _columnsHbHealthSleep.put("awake_sleep_minutes", new TableInfo.Column("awake_sleep_minutes", "INTEGER", true, 0, null, 1));
                _columnsHbHealthSleep.put("eys_sleep_minutes", new TableInfo.Column("eys_sleep_minutes", "INTEGER", true, 0, null, 1));
                _columnsHbHealthSleep.put("eys_sleep_count", new TableInfo.Column("eys_sleep_count", "INTEGER", true, 0, null, 1));
                _columnsHbHealthSleep.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysHbHealthSleep = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbHealthSleep = new HashSet<>(0);
                final TableInfo _infoHbHealthSleep = new TableInfo("HbHealthSleep", _columnsHbHealthSleep, _foreignKeysHbHealthSleep, _indicesHbHealthSleep);
                final TableInfo _existingHbHealthSleep = TableInfo.read(_db, "HbHealthSleep");
                if (! _infoHbHealthSleep.equals(_existingHbHealthSleep)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbHealthSleep(com.hb.devices.po.activity.HbHealthSleep).\n"
                            + " Expected:\n" + _infoHbHealthSleep + "\n"
                            + " Found:\n" + _existingHbHealthSleep);
                }
                // Seven columns; only sleep_status and offsetMinute carry true for not-null.
                final HashMap<String, TableInfo.Column> _columnsHbHealthSleepItem = new HashMap<String, TableInfo.Column>(7);
                _columnsHbHealthSleepItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbHealthSleepItem.put("d_name", new TableInfo.Column("d_name", "TEXT", false, 0, null, 1));
                _columnsHbHealthSleepItem.put("d_type", new TableInfo.Column("d_type", "TEXT", false, 0, null, 1));
                _columnsHbHealthSleepItem.put("d_mac", new TableInfo.Column("d_mac", "TEXT", false, 0, null, 1));
                _columnsHbHealthSleepItem.put("sleep_status", new TableInfo.Column("sleep_status", "INTEGER", true, 0, null, 1));
                _columnsHbHealthSleepItem.put("offsetMinute", new TableInfo.Column("offsetMinute", "INTEGER", true, 0, null, 1));
                _columnsHbHealthSleepItem.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysHbHealthSleepItem = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbHealthSleepItem = new HashSet<>(0);
                final TableInfo _infoHbHealthSleepItem = new TableInfo("HbHealthSleepItem", _columnsHbHealthSleepItem, _foreignKeysHbHealthSleepItem, _indicesHbHealthSleepItem);
                final TableInfo _existingHbHealthSleepItem = TableInfo.read(_db, "HbHealthSleepItem");
                if (! _infoHbHealthSleepItem.equals(_existingHbHealthSleepItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbHealthSleepItem(com.hb.devices.po.activity.HbHealthSleepItem).\n"
                            + " Expected:\n" + _infoHbHealthSleepItem + "\n"
                            + " Found:\n" + _existingHbHealthSleepItem);
                }
                // Four columns, the smallest map with a date; both flags are NOT NULL integers.
                final HashMap<String, TableInfo.Column> _columnsHbHealthDownLoad = new HashMap<String, TableInfo.Column>(4);
                _columnsHbHealthDownLoad.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbHealthDownLoad.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsHbHealthDownLoad.put("isUpLoad", new TableInfo.Column("isUpLoad", "INTEGER", true, 0, null, 1));
                _columnsHbHealthDownLoad.put("isDownLoad", new TableInfo.Column("isDownLoad", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysHbHealthDownLoad = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbHealthDownLoad = new HashSet<>(0);
                final TableInfo _infoHbHealthDownLoad = new TableInfo("HbHealthDownLoad", _columnsHbHealthDownLoad, _foreignKeysHbHealthDownLoad, _indicesHbHealthDownLoad);
                final TableInfo _existingHbHealthDownLoad = TableInfo.read(_db, "HbHealthDownLoad");
                if (! _infoHbHealthDownLoad.equals(_existingHbHealthDownLoad)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbHealthDownLoad(com.hb.devices.po.activity.HbHealthDownLoad).\n"
                            + " Expected:\n" + _infoHbHealthDownLoad + "\n"
                            + " Found:\n" + _existingHbHealthDownLoad);
                }
                // Twenty-one columns, the largest map; its declared capacity must track additions
                // to this entity for the sizing hint to stay accurate.
                final HashMap<String, TableInfo.Column> _columnsHbHealthTraining = new HashMap<String, TableInfo.Column>(21);
                _columnsHbHealthTraining.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbHealthTraining.put("d_name", new TableInfo.Column("d_name", "TEXT", false, 0, null, 1));
                _columnsHbHealthTraining.put("d_type", new TableInfo.Column("d_type", "TEXT", false, 0, null, 1));
                _columnsHbHealthTraining.put("d_mac", new TableInfo.Column("d_mac", "TEXT", false, 0, null, 1));
                _columnsHbHealthTraining.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                _columnsHbHealthTraining.put("avg_hr_value", new TableInfo.Column("avg_hr_value", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTraining.put("max_hr_value", new TableInfo.Column("max_hr_value", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTraining.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTraining.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTraining.put("durations", new TableInfo.Column("durations", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTraining.put("step", new TableInfo.Column("step", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTraining.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTraining.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsHbHealthTraining.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
                _columnsHbHealthTraining.put("heartRatedInterval", new TableInfo.Column("heartRatedInterval", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTraining.put("gpsInterval", new TableInfo.Column("gpsInterval", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTraining.put("configType", new TableInfo.Column("configType", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTraining.put("speedKm", new TableInfo.Column("speedKm", "TEXT", false, 0, null, 1));
                _columnsHbHealthTraining.put("speedMi", new TableInfo.Column("speedMi", "TEXT", false, 0, null, 1));
                _columnsHbHealthTraining.put("heartRateZone", new TableInfo.Column("heartRateZone", "TEXT", false, 0, null, 1));
                _columnsHbHealthTraining.put("expandField1", new TableInfo.Column("expandField1", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysHbHealthTraining = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbHealthTraining = new HashSet<>(0);
                final TableInfo _infoHbHealthTraining = new TableInfo("HbHealthTraining", _columnsHbHealthTraining, _foreignKeysHbHealthTraining, _indicesHbHealthTraining);
                final TableInfo _existingHbHealthTraining = TableInfo.read(_db, "HbHealthTraining");
                if (! _infoHbHealthTraining.equals(_existingHbHealthTraining)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbHealthTraining(com.hb.devices.po.training.HbHealthTraining).\n"
                            + " Expected:\n" + _infoHbHealthTraining + "\n"
                            + " Found:\n" + _existingHbHealthTraining);
                }
                // Seven columns; tid is nullable TEXT, matching its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsHbHealthTrainingItem = new HashMap<String, TableInfo.Column>(7);
                _columnsHbHealthTrainingItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbHealthTrainingItem.put("tid", new TableInfo.Column("tid", "TEXT", false, 0, null, 1));
                _columnsHbHealthTrainingItem.put("step_count", new TableInfo.Column("step_count", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTrainingItem.put("active_time", new TableInfo.Column("active_time", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTrainingItem.put("calory", new TableInfo.Column("calory", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTrainingItem.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
                _columnsHbHealthTrainingItem.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysHbHealthTrainingItem = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbHealthTrainingItem = new HashSet<>(0);
                final TableInfo _infoHbHealthTrainingItem = new TableInfo("HbHealthTrainingItem", _columnsHbHealthTrainingItem, _foreignKeysHbHealthTrainingItem, _indicesHbHealthTrainingItem);
                final TableInfo _existingHbHealthTrainingItem = TableInfo.read(_db, "HbHealthTrainingItem");
                if (! _infoHbHealthTrainingItem.equals(_existingHbHealthTrainingItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbHealthTrainingItem(com.hb.devices.po.training.HbHealthTrainingItem).\n"
                            + " Expected:\n" + _infoHbHealthTrainingItem + "\n"
                            + " Found:\n" + _existingHbHealthTrainingItem);
                }
                // Three columns, one of them the BLOB payload.
                final HashMap<String, TableInfo.Column> _columnsHbHealthHeartRateItem = new HashMap<String, TableInfo.Column>(3);
                _columnsHbHealthHeartRateItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbHealthHeartRateItem.put("tid", new TableInfo.Column("tid", "TEXT", false, 0, null, 1));
                // TableInfo compares column types by SQLite affinity, so if a migration recreated
                // rateItems as TEXT the BLOB expected here would no longer match and validation
                // would fail.
                _columnsHbHealthHeartRateItem.put("rateItems", new TableInfo.Column("rateItems", "BLOB", false, 0, null, 1));
                final HashSet _foreignKeysHbHealthHeartRateItem = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbHealthHeartRateItem = new HashSet<>(0);
                final TableInfo _infoHbHealthHeartRateItem = new TableInfo("HbHealthHeartRateItem", _columnsHbHealthHeartRateItem, _foreignKeysHbHealthHeartRateItem, _indicesHbHealthHeartRateItem);
                final TableInfo _existingHbHealthHeartRateItem = TableInfo.read(_db, "HbHealthHeartRateItem");
                if (! _infoHbHealthHeartRateItem.equals(_existingHbHealthHeartRateItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbHealthHeartRateItem(com.hb.devices.po.training.HbHealthHeartRateItem).\n"
                            + " Expected:\n" + _infoHbHealthHeartRateItem + "\n"
                            + " Found:\n" + _existingHbHealthHeartRateItem);
                }
                // Same three-column layout as the heart-rate table, with gpsItems as the BLOB
                // column.
                final HashMap<String, TableInfo.Column> _columnsHbGpsItem = new HashMap<String, TableInfo.Column>(3);
                _columnsHbGpsItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbGpsItem.put("tid", new TableInfo.Column("tid", "TEXT", false, 0, null, 1));
                _columnsHbGpsItem.put("gpsItems", new TableInfo.Column("gpsItems", "BLOB", false, 0, null, 1));
                final HashSet _foreignKeysHbGpsItem = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbGpsItem = new HashSet<>(0);
                final TableInfo _infoHbGpsItem = new TableInfo("HbGpsItem", _columnsHbGpsItem, _foreignKeysHbGpsItem, _indicesHbGpsItem);
                final TableInfo _existingHbGpsItem = TableInfo.read(_db, "HbGpsItem");
                if (! _infoHbGpsItem.equals(_existingHbGpsItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbGpsItem(com.hb.devices.po.training.HbGpsItem).\n"
                            + " Expected:\n" + _infoHbGpsItem + "\n"
                            + " Found:\n" + _existingHbGpsItem);
                }
                // Five columns; the key string is tId, exactly as created, along with three NOT
                // NULL flag columns.
                final HashMap<String, TableInfo.Column> _columnsHbTrainDownLoad = new HashMap<String, TableInfo.Column>(5);
                _columnsHbTrainDownLoad.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                // This map key and column name use the tId spelling, so a query written with tid
                // still finds the column in SQLite, but map lookups here are case-sensitive.
                _columnsHbTrainDownLoad.put("tId", new TableInfo.Column("tId", "TEXT", false, 0, null, 1));
                _columnsHbTrainDownLoad.put("isUpLoad", new TableInfo.Column("isUpLoad", "INTEGER", true, 0, null, 1));
                _columnsHbTrainDownLoad.put("isDownLoadMain", new TableInfo.Column("isDownLoadMain", "INTEGER", true, 0, null, 1));
                _columnsHbTrainDownLoad.put("isDownLoadItem", new TableInfo.Column("isDownLoadItem", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysHbTrainDownLoad = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbTrainDownLoad = new HashSet<>(0);
                final TableInfo _infoHbTrainDownLoad = new TableInfo("HbTrainDownLoad", _columnsHbTrainDownLoad, _foreignKeysHbTrainDownLoad, _indicesHbTrainDownLoad);
                final TableInfo _existingHbTrainDownLoad = TableInfo.read(_db, "HbTrainDownLoad");
                if (! _infoHbTrainDownLoad.equals(_existingHbTrainDownLoad)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbTrainDownLoad(com.hb.devices.po.training.HbTrainDownLoad).\n"
                            + " Expected:\n" + _infoHbTrainDownLoad + "\n"
                            + " Found:\n" + _existingHbTrainDownLoad);
                }
                // Eight columns; bloodOxygen, heartRate and type are the NOT NULL integers.
                final HashMap<String, TableInfo.Column> _columnsHbBloodOxygen = new HashMap<String, TableInfo.Column>(8);
                _columnsHbBloodOxygen.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbBloodOxygen.put("d_name", new TableInfo.Column("d_name", "TEXT", false, 0, null, 1));
                _columnsHbBloodOxygen.put("d_type", new TableInfo.Column("d_type", "TEXT", false, 0, null, 1));
                _columnsHbBloodOxygen.put("d_mac", new TableInfo.Column("d_mac", "TEXT", false, 0, null, 1));
                _columnsHbBloodOxygen.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsHbBloodOxygen.put("bloodOxygen", new TableInfo.Column("bloodOxygen", "INTEGER", true, 0, null, 1));
                _columnsHbBloodOxygen.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", true, 0, null, 1));
                _columnsHbBloodOxygen.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysHbBloodOxygen = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbBloodOxygen = new HashSet<>(0);
                final TableInfo _infoHbBloodOxygen = new TableInfo("HbBloodOxygen", _columnsHbBloodOxygen, _foreignKeysHbBloodOxygen, _indicesHbBloodOxygen);
                final TableInfo _existingHbBloodOxygen = TableInfo.read(_db, "HbBloodOxygen");
                if (! _infoHbBloodOxygen.equals(_existingHbBloodOxygen)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbBloodOxygen(com.hb.devices.po.activity.HbBloodOxygen).\n"
                            + " Expected:\n" + _infoHbBloodOxygen + "\n"
                            + " Found:\n" + _existingHbBloodOxygen);
                }
                // Thirteen columns, three of them NOT NULL integers.
                final HashMap<String, TableInfo.Column> _columnsHbCloudDial = new HashMap<String, TableInfo.Column>(13);
                _columnsHbCloudDial.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbCloudDial.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, 1));
                _columnsHbCloudDial.put("fwId", new TableInfo.Column("fwId", "TEXT", false, 0, null, 1));
                _columnsHbCloudDial.put("skin_id", new TableInfo.Column("skin_id", "TEXT", false, 0, null, 1));
                _columnsHbCloudDial.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsHbCloudDial.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsHbCloudDial.put("imgs", new TableInfo.Column("imgs", "TEXT", false, 0, null, 1));
                _columnsHbCloudDial.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsHbCloudDial.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, 1));
                _columnsHbCloudDial.put("fileSize", new TableInfo.Column("fileSize", "TEXT", false, 0, null, 1));
                _columnsHbCloudDial.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
                _columnsHbCloudDial.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, 1));
                _columnsHbCloudDial.put("min_ver", new TableInfo.Column("min_ver", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysHbCloudDial = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbCloudDial = new HashSet<>(0);
                final TableInfo _infoHbCloudDial = new TableInfo("HbCloudDial", _columnsHbCloudDial, _foreignKeysHbCloudDial, _indicesHbCloudDial);
                final TableInfo _existingHbCloudDial = TableInfo.read(_db, "HbCloudDial");
                if (! _infoHbCloudDial.equals(_existingHbCloudDial)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbCloudDial(com.hb.devices.po.dial.HbCloudDial).\n"
                            + " Expected:\n" + _infoHbCloudDial + "\n"
                            + " Found:\n" + _existingHbCloudDial);
                }
                // Ten columns; dial_skin_id is INTEGER not-null while skin_id is nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsHbCloudDialUser = new HashMap<String, TableInfo.Column>(10);
                _columnsHbCloudDialUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbCloudDialUser.put("dial_skin_id", new TableInfo.Column("dial_skin_id", "INTEGER", true, 0, null, 1));
                _columnsHbCloudDialUser.put("clockType", new TableInfo.Column("clockType", "INTEGER", true, 0, null, 1));
                _columnsHbCloudDialUser.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, 1));
                _columnsHbCloudDialUser.put("fwId", new TableInfo.Column("fwId", "TEXT", false, 0, null, 1));
                _columnsHbCloudDialUser.put("skin_id", new TableInfo.Column("skin_id", "TEXT", false, 0, null, 1));
                _columnsHbCloudDialUser.put("localVer", new TableInfo.Column("localVer", "INTEGER", true, 0, null, 1));
                _columnsHbCloudDialUser.put("installVer", new TableInfo.Column("installVer", "INTEGER", true, 0, null, 1));
                _columnsHbCloudDialUser.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsHbCloudDialUser.put("isUpLoad", new TableInfo.Column("isUpLoad", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysHbCloudDialUser = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbCloudDialUser = new HashSet<>(0);
                final TableInfo _infoHbCloudDialUser = new TableInfo("HbCloudDialUser", _columnsHbCloudDialUser, _foreignKeysHbCloudDialUser, _indicesHbCloudDialUser);
                final TableInfo _existingHbCloudDialUser = TableInfo.read(_db, "HbCloudDialUser");
                if (! _infoHbCloudDialUser.equals(_existingHbCloudDialUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbCloudDialUser(com.hb.devices.po.dial.HbCloudDialUser).\n"
                            + " Expected:\n" + _infoHbCloudDialUser + "\n"
                            + " Found:\n" + _existingHbCloudDialUser);
                }
                // Five columns; note isUpload is spelled with lower-case l in this map, matching
                // its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsHbCloudDialSort = new HashMap<String, TableInfo.Column>(5);
                _columnsHbCloudDialSort.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbCloudDialSort.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, 1));
                _columnsHbCloudDialSort.put("d_mac", new TableInfo.Column("d_mac", "TEXT", false, 0, null, 1));
                _columnsHbCloudDialSort.put("sort", new TableInfo.Column("sort", "TEXT", false, 0, null, 1));
                _columnsHbCloudDialSort.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysHbCloudDialSort = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbCloudDialSort = new HashSet<>(0);
                final TableInfo _infoHbCloudDialSort = new TableInfo("HbCloudDialSort", _columnsHbCloudDialSort, _foreignKeysHbCloudDialSort, _indicesHbCloudDialSort);
                final TableInfo _existingHbCloudDialSort = TableInfo.read(_db, "HbCloudDialSort");
                if (! _infoHbCloudDialSort.equals(_existingHbCloudDialSort)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbCloudDialSort(com.hb.devices.po.dial.HbCloudDialSort).\n"
                            + " Expected:\n" + _infoHbCloudDialSort + "\n"
                            + " Found:\n" + _existingHbCloudDialSort);
                }
                // Thirteen columns; five of them NOT NULL integers.
                final HashMap<String, TableInfo.Column> _columnsHbTrendMain = new HashMap<String, TableInfo.Column>(13);
                _columnsHbTrendMain.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbTrendMain.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsHbTrendMain.put("trendType", new TableInfo.Column("trendType", "INTEGER", true, 0, null, 1));
                _columnsHbTrendMain.put("avgValue", new TableInfo.Column("avgValue", "TEXT", false, 0, null, 1));
                _columnsHbTrendMain.put("currentValue", new TableInfo.Column("currentValue", "TEXT", false, 0, null, 1));
                _columnsHbTrendMain.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
                _columnsHbTrendMain.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, 1));
                _columnsHbTrendMain.put("useDays", new TableInfo.Column("useDays", "INTEGER", true, 0, null, 1));
                _columnsHbTrendMain.put("unLockStatus", new TableInfo.Column("unLockStatus", "INTEGER", true, 0, null, 1));
                _columnsHbTrendMain.put("weekUnlockTime", new TableInfo.Column("weekUnlockTime", "TEXT", false, 0, null, 1));
                _columnsHbTrendMain.put("monthUnlockTime", new TableInfo.Column("monthUnlockTime", "TEXT", false, 0, null, 1));
                _columnsHbTrendMain.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", true, 0, null, 1));
                _columnsHbTrendMain.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysHbTrendMain = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbTrendMain = new HashSet<>(0);
                final TableInfo _infoHbTrendMain = new TableInfo("HbTrendMain", _columnsHbTrendMain, _foreignKeysHbTrendMain, _indicesHbTrendMain);
                final TableInfo _existingHbTrendMain = TableInfo.read(_db, "HbTrendMain");
                if (! _infoHbTrendMain.equals(_existingHbTrendMain)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbTrendMain(com.hb.devices.po.trend.HbTrendMain).\n"
                            + " Expected:\n" + _infoHbTrendMain + "\n"
                            + " Found:\n" + _existingHbTrendMain);
                }
                // Thirteen columns, every one NOT NULL except id and restingHeart.
                final HashMap<String, TableInfo.Column> _columnsHbWeeklyReport = new HashMap<String, TableInfo.Column>(13);
                _columnsHbWeeklyReport.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                // date is expected as INTEGER with not-null true, unlike the TEXT date of other
                // tables; a migration that stored it as TEXT would fail here.
                _columnsHbWeeklyReport.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsHbWeeklyReport.put("totalSteps", new TableInfo.Column("totalSteps", "INTEGER", true, 0, null, 1));
                _columnsHbWeeklyReport.put("totalActiveHours", new TableInfo.Column("totalActiveHours", "INTEGER", true, 0, null, 1));
                _columnsHbWeeklyReport.put("totalTrainMins", new TableInfo.Column("totalTrainMins", "INTEGER", true, 0, null, 1));
                _columnsHbWeeklyReport.put("totalTrainingCount", new TableInfo.Column("totalTrainingCount", "INTEGER", true, 0, null, 1));
                _columnsHbWeeklyReport.put("totalTrainingDuration", new TableInfo.Column("totalTrainingDuration", "INTEGER", true, 0, null, 1));
                _columnsHbWeeklyReport.put("totalTrainingCalories", new TableInfo.Column("totalTrainingCalories", "INTEGER", true, 0, null, 1));
                _columnsHbWeeklyReport.put("totalCalories", new TableInfo.Column("totalCalories", "INTEGER", true, 0, null, 1));
                _columnsHbWeeklyReport.put("totalDistance", new TableInfo.Column("totalDistance", "INTEGER", true, 0, null, 1));
                _columnsHbWeeklyReport.put("restingHeart", new TableInfo.Column("restingHeart", "TEXT", false, 0, null, 1));
                _columnsHbWeeklyReport.put("hasSleep", new TableInfo.Column("hasSleep", "INTEGER", true, 0, null, 1));
                _columnsHbWeeklyReport.put("avgWeight", new TableInfo.Column("avgWeight", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysHbWeeklyReport = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbWeeklyReport = new HashSet<>(0);
                final TableInfo _infoHbWeeklyReport = new TableInfo("HbWeeklyReport", _columnsHbWeeklyReport, _foreignKeysHbWeeklyReport, _indicesHbWeeklyReport);
                final TableInfo _existingHbWeeklyReport = TableInfo.read(_db, "HbWeeklyReport");
                if (! _infoHbWeeklyReport.equals(_existingHbWeeklyReport)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbWeeklyReport(com.hb.devices.po.weeklyreport.HbWeeklyReport).\n"
                            + " Expected:\n" + _infoHbWeeklyReport + "\n"
                            + " Found:\n" + _existingHbWeeklyReport);
                }
                // Eleven columns, nine of them NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsHbDayRecord = new HashMap<String, TableInfo.Column>(11);
                _columnsHbDayRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbDayRecord.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsHbDayRecord.put("totalSteps", new TableInfo.Column("totalSteps", "INTEGER", true, 0, null, 1));
                _columnsHbDayRecord.put("totalCalories", new TableInfo.Column("totalCalories", "INTEGER", true, 0, null, 1));
                _columnsHbDayRecord.put("totalTrainMinutes", new TableInfo.Column("totalTrainMinutes", "INTEGER", true, 0, null, 1));
                _columnsHbDayRecord.put("totalTrainingDuration", new TableInfo.Column("totalTrainingDuration", "INTEGER", true, 0, null, 1));
                _columnsHbDayRecord.put("maxRunDistance", new TableInfo.Column("maxRunDistance", "INTEGER", true, 0, null, 1));
                // The only REAL expected type; a file holding this column as INTEGER fails the
                // comparison because the affinities differ.
                _columnsHbDayRecord.put("totalFitnessScore", new TableInfo.Column("totalFitnessScore", "REAL", true, 0, null, 1));
                _columnsHbDayRecord.put("trainingCount", new TableInfo.Column("trainingCount", "INTEGER", true, 0, null, 1));
                _columnsHbDayRecord.put("isPerfect", new TableInfo.Column("isPerfect", "INTEGER", true, 0, null, 1));
                _columnsHbDayRecord.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysHbDayRecord = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbDayRecord = new HashSet<>(0);
                final TableInfo _infoHbDayRecord = new TableInfo("HbDayRecord", _columnsHbDayRecord, _foreignKeysHbDayRecord, _indicesHbDayRecord);
                final TableInfo _existingHbDayRecord = TableInfo.read(_db, "HbDayRecord");
                if (! _infoHbDayRecord.equals(_existingHbDayRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbDayRecord(com.hb.devices.po.medal.HbDayRecord).\n"
                            + " Expected:\n" + _infoHbDayRecord + "\n"
                            + " Found:\n" + _existingHbDayRecord);
                }
                // Seven columns; achievementType, isAchieved, count and isUpload are NOT NULL
                // integers.
                final HashMap<String, TableInfo.Column> _columnsHbMedalRecord = new HashMap<String, TableInfo.Column>(7);
                _columnsHbMedalRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHbMedalRecord.put("firstTime", new TableInfo.Column("firstTime", "TEXT", false, 0, null, 1));
                _columnsHbMedalRecord.put("lastTime", new TableInfo.Column("lastTime", "TEXT", false, 0, null, 1));
                _columnsHbMedalRecord.put("achievementType", new TableInfo.Column("achievementType", "INTEGER", true, 0, null, 1));
                _columnsHbMedalRecord.put("isAchieved", new TableInfo.Column("isAchieved", "INTEGER", true, 0, null, 1));
                _columnsHbMedalRecord.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsHbMedalRecord.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysHbMedalRecord = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHbMedalRecord = new HashSet<>(0);
                final TableInfo _infoHbMedalRecord = new TableInfo("HbMedalRecord", _columnsHbMedalRecord, _foreignKeysHbMedalRecord, _indicesHbMedalRecord);
                final TableInfo _existingHbMedalRecord = TableInfo.read(_db, "HbMedalRecord");
                if (! _infoHbMedalRecord.equals(_existingHbMedalRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "HbMedalRecord(com.hb.devices.po.medal.HbMedalRecord).\n"
                            + " Expected:\n" + _infoHbMedalRecord + "\n"
                            + " Found:\n" + _existingHbMedalRecord);
                }
                // Reached only after all nineteen tables matched; a valid result needs no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Left empty, so nothing runs after migrations finish.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {}
        }, "1130d9b84d12190b1e60c95949a5b509", "c764f698a4434b64e6e31e5bc61b8e83");
        // The configuration supplies both the context and the file name used below.
        final Context _context = configuration.context;
        // configuration.name may be null, which the platform helper treats as an in-memory
        // database that disappears when closed.
        final String _name = configuration.name;
        // A null context fails here, before any helper is built, because the helper configuration
        // builder needs one.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Only name and callback are set; since the callback is the RoomOpenHelper above, every
        // create, upgrade, downgrade and open event passes through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(_name)
                .callback(_openCallback)
                .build();
        // The factory chosen in the configuration builds the actual helper, so swapping the
        // factory changes the SQLite implementation without touching this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Tells the tracker which tables to watch. The list repeats the nineteen names from
     * createAllTables; a table left out here could still be written, but observers of it would
     * never hear of changes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Shadow-table map is empty because no table is backed by FTS shadow tables, and the view
        // map is empty because the schema defines no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DeviceInfoEntry","HbHealthDailyActivity","HbHealthDailyActivityItem","HbHealthSleep","HbHealthSleepItem","HbHealthDownLoad","HbHealthTraining","HbHealthTrainingItem","HbHealthHeartRateItem","HbGpsItem","HbTrainDownLoad","HbBloodOxygen","HbCloudDial","HbCloudDialUser","HbCloudDialSort","HbTrendMain","HbWeeklyReport","HbDayRecord","HbMedalRecord");
    }

    /**
     * Deletes every row of every entity table in one transaction, keeping the tables themselves
     * and room_master_table.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // since the deletes and VACUUM below may take long.
        super.assertNotMainThread();
        // Opened outside the try, so if this fails no transaction has begun and the finally block
        // is never entered.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Goes through RoomDatabase rather than the raw connection so the invalidation tracker
            // syncs first and can report the cleared tables once the transaction ends.
            super.beginTransaction();
            final SupportSQLiteDatabase _frameworkDb = _db;
            // No foreign keys link these tables, so the order of the deletes does not matter.
            // DELETE leaves the sqlite_sequence entries of the AUTOINCREMENT ids: if
            // DeviceInfoEntry last issued id 57, the next insert after clearing gets 58, not 1.
            _frameworkDb.execSQL("DELETE FROM `DeviceInfoEntry`");
            _frameworkDb.execSQL("DELETE FROM `HbHealthDailyActivity`");
            _frameworkDb.execSQL("DELETE FROM `HbHealthDailyActivityItem`");
            _frameworkDb.execSQL("DELETE FROM `HbHealthSleep`");
            _frameworkDb.execSQL("DELETE FROM `HbHealthSleepItem`");
            _frameworkDb.execSQL("DELETE FROM `HbHealthDownLoad`");
            _frameworkDb.execSQL("DELETE FROM `HbHealthTraining`");
            _frameworkDb.execSQL("DELETE FROM `HbHealthTrainingItem`");
            _frameworkDb.execSQL("DELETE FROM `HbHealthHeartRateItem`");
            _frameworkDb.execSQL("DELETE FROM `HbGpsItem`");
            _frameworkDb.execSQL("DELETE FROM `HbTrainDownLoad`");
            _frameworkDb.execSQL("DELETE FROM `HbBloodOxygen`");
            _frameworkDb.execSQL("DELETE FROM `HbCloudDial`");
            _frameworkDb.execSQL("DELETE FROM `HbCloudDialUser`");
            _frameworkDb.execSQL("DELETE FROM `HbCloudDialSort`");
            _frameworkDb.execSQL("DELETE FROM `HbTrendMain`");
            _frameworkDb.execSQL("DELETE FROM `HbWeeklyReport`");
            _frameworkDb.execSQL("DELETE FROM `HbDayRecord`");
            _frameworkDb.execSQL("DELETE FROM `HbMedalRecord`");
            // Commit is marked only if every delete succeeded; an exception skips this, and
            // endTransaction then rolls back all the deletes together.
            super.setTransactionSuccessful();
        } finally {
            // Ending in finally releases the transaction even after a failed delete; for the
            // outermost transaction Room then refreshes the invalidation tracker.
            super.endTransaction();
            final SupportSQLiteDatabase _frameworkDb = _db;
            _frameworkDb.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction
            // open, endTransaction above closed only the nested one, so this check skips VACUUM
            // instead of throwing.
            if (!_frameworkDb.inTransaction()) {
                // VACUUM rebuilds the file so the pages freed by the deletes go back to the file
                // system and the file shrinks.
                _frameworkDb.execSQL("VACUUM");
            }
        }
    }
























    /**
     * volatile so a DAO assigned inside the synchronized block is seen fully built by threads that
     * read it on the lock-free path.
     */
    private volatile DeviceInfoDao _deviceInfoDao;

    /**
     * Double-checked lazy creation: the first call builds the DAO under this database's monitor
     * and later calls return the same instance without locking. Every accessor below uses the same
     * pattern and the same lock, so two threads asking for different DAOs at the same moment may
     * briefly wait on each other.
     */
    @Override
    public DeviceInfoDao deviceInfoDao() {
        // Once set, the field never returns to null, so a non-null read can be returned directly.
        if (_deviceInfoDao != null) {
            return _deviceInfoDao;
        }
        // Locks on the database object itself, the same monitor every other accessor here uses.
        synchronized (this) {
            // Checked again under the lock because another thread may have created the DAO between
            // the first check and entering the monitor; without it two instances could be built.
            if (_deviceInfoDao == null) {
                // Each DAO implementation is constructed with this database instance.
                _deviceInfoDao = new DeviceInfoDaoImpl(this);
            }
            return _deviceInfoDao;
        }
    }

    /**
     * Same volatile cache field as above, for the daily activity DAO.
     */
    private volatile DailyActivityDao _dailyActivityDao;

    /**
     * Same lazy pattern; because the result is cached, one DAO instance lives as long as this
     * database object.
     */
    @Override
    public DailyActivityDao dailyActivityDao() {
        if (_dailyActivityDao != null) {
            return _dailyActivityDao;
        }
        synchronized (this) {
            if (_dailyActivityDao == null) {
                _dailyActivityDao = new DailyActivityDaoImpl(this);
            }
            return _dailyActivityDao;
        }
    }

    private volatile DailyActivityItemDao _dailyActivityItemDao;

    @Override
    public DailyActivityItemDao dailyActivityItemDao() {
        if (_dailyActivityItemDao != null) {
            return _dailyActivityItemDao;
        }
        synchronized (this) {
            if (_dailyActivityItemDao == null) {
                _dailyActivityItemDao = new DailyActivityItemDaoImpl(this);
            }
            return _dailyActivityItemDao;
        }
    }

    /**
     * Cache field for the sleep DAO; null until the first call to its accessor.
     */
    private volatile SleepDao _sleepDao;

    @Override
    public SleepDao sleepDao() {
        if (_sleepDao != null) {
            return _sleepDao;
        }
        synchronized (this) {
            if (_sleepDao == null) {
                _sleepDao = new SleepDaoImpl(this);
            }
            return _sleepDao;
        }
    }

    private volatile SleepItemDao _sleepItemDao;

    @Override
    public SleepItemDao sleepItemDao() {
        if (_sleepItemDao != null) {
            return _sleepItemDao;
        }
        synchronized (this) {
            if (_sleepItemDao == null) {
                _sleepItemDao = new SleepItemDaoImpl(this);
            }
            return _sleepItemDao;
        }
    }

    private volatile HealthDownLoadDao _healthDownLoadDao;

    @Override
    public HealthDownLoadDao healthDownLoadDao() {
        if (_healthDownLoadDao != null) {
            return _healthDownLoadDao;
        }
        synchronized (this) {
            if (_healthDownLoadDao == null) {
                _healthDownLoadDao = new HealthDownLoadDaoImpl(this);
            }
            return _healthDownLoadDao;
        }
    }

    /**
     * Cache field for the training DAO, filled once under the shared monitor.
     */
    private volatile TrainingDao _trainingDao;

    @Override
    public TrainingDao trainingDao() {
        if (_trainingDao != null) {
            return _trainingDao;
        }
        synchronized (this) {
            if (_trainingDao == null) {
                _trainingDao = new TrainingDaoImpl(this);
            }
            return _trainingDao;
        }
    }

    private volatile TrainingItemDao _trainingItemDao;

    @Override
    public TrainingItemDao trainingItemDao() {
        if (_trainingItemDao != null) {
            return _trainingItemDao;
        }
        synchronized (this) {
            if (_trainingItemDao == null) {
                _trainingItemDao = new TrainingItemDaoImpl(this);
            }
            return _trainingItemDao;
        }
    }

    /**
     * Cache field for the heart-rate item DAO.
     */
    private volatile HeartRateItemDao _heartRateItemDao;

    @Override
    public HeartRateItemDao heartRateItemDao() {
        if (_heartRateItemDao != null) {
            return _heartRateItemDao;
        }
        synchronized (this) {
            if (_heartRateItemDao == null) {
                _heartRateItemDao = new HeartRateItemDaoImpl(this);
            }
            return _heartRateItemDao;
        }
    }

    /**
     * Cache field for the GPS item DAO.
     */
    private volatile GpsItemDao _gpsItemDao;

    @Override
    public GpsItemDao gpsItemDao() {
        if (_gpsItemDao != null) {
            return _gpsItemDao;
        }
        synchronized (this) {
            if (_gpsItemDao == null) {
                _gpsItemDao = new GpsItemDaoImpl(this);
            }
            return _gpsItemDao;
        }
    }

    private volatile TrainDownLoadDao _trainDownLoadDao;

    @Override
    public TrainDownLoadDao trainDownLoadDao() {
        if (_trainDownLoadDao != null) {
            return _trainDownLoadDao;
        }
        synchronized (this) {
            if (_trainDownLoadDao == null) {
                _trainDownLoadDao = new TrainDownLoadDaoImpl(this);
            }
            return _trainDownLoadDao;
        }
    }

    private volatile BloodOxygenDao _bloodOxygenDao;

    @Override
    public BloodOxygenDao bloodOxygenDao() {
        if (_bloodOxygenDao != null) {
            return _bloodOxygenDao;
        }
        synchronized (this) {
            if (_bloodOxygenDao == null) {
                _bloodOxygenDao = new BloodOxygenDaoImpl(this);
            }
            return _bloodOxygenDao;
        }
    }

    private volatile HbCloudDialDao _cloudDialDao;

    /**
     * cloudDialDao returns HbCloudDialDao; the two neighbouring dial accessors follow the same
     * naming.
     */
    @Override
    public HbCloudDialDao cloudDialDao() {
        if (_cloudDialDao != null) {
            return _cloudDialDao;
        }
        synchronized (this) {
            if (_cloudDialDao == null) {
                _cloudDialDao = new HbCloudDialDaoImpl(this);
            }
            return _cloudDialDao;
        }
    }

    private volatile HbCloudDialUserDao _cloudDialUserDao;

    @Override
    public HbCloudDialUserDao cloudDialUserDao() {
        if (_cloudDialUserDao != null) {
            return _cloudDialUserDao;
        }
        synchronized (this) {
            if (_cloudDialUserDao == null) {
                _cloudDialUserDao = new HbCloudDialUserDaoImpl(this);
            }
            return _cloudDialUserDao;
        }
    }

    private volatile HbCloudDialSortDao _cloudDialSortDao;

    @Override
    public HbCloudDialSortDao cloudDialSortDao() {
        if (_cloudDialSortDao != null) {
            return _cloudDialSortDao;
        }
        synchronized (this) {
            if (_cloudDialSortDao == null) {
                _cloudDialSortDao = new HbCloudDialSortDaoImpl(this);
            }
            return _cloudDialSortDao;
        }
    }

    /**
     * Cache field for TrendDao, whose interface lives in the sleep subpackage of the DAO imports.
     */
    private volatile TrendDao _trendDao;

    @Override
    public TrendDao trendDao() {
        if (_trendDao != null) {
            return _trendDao;
        }
        synchronized (this) {
            if (_trendDao == null) {
                _trendDao = new TrendDaoImpl(this);
            }
            return _trendDao;
        }
    }

    private volatile WeeklyReportDao _weeklyReportDao;

    @Override
    public WeeklyReportDao weeklyReportDao() {
        if (_weeklyReportDao != null) {
            return _weeklyReportDao;
        }
        synchronized (this) {
            if (_weeklyReportDao == null) {
                _weeklyReportDao = new WeeklyReportDaoImpl(this);
            }
            return _weeklyReportDao;
        }
    }

    /**
     * DayRecordDao and MedalRecordDao come from the dao2 package; their accessors use the same
     * lazy pattern.
     */
    private volatile DayRecordDao _dayRecordDao;

    @Override
    public DayRecordDao dayRecordDao() {
        if (_dayRecordDao != null) {
            return _dayRecordDao;
        }
        synchronized (this) {
            if (_dayRecordDao == null) {
                _dayRecordDao = new DayRecordDaoImpl(this);
            }
            return _dayRecordDao;
        }
    }

    /**
     * Last cached DAO field; each of the nineteen accessors owns exactly one such field.
     */
    private volatile MedalRecordDao _medalRecordDao;

    @Override
    public MedalRecordDao medalRecordDao() {
        if (_medalRecordDao != null) {
            return _medalRecordDao;
        }
        synchronized (this) {
            if (_medalRecordDao == null) {
                _medalRecordDao = new MedalRecordDaoImpl(this);
            }
            // Returned while still holding the lock, so the caller gets either the instance just
            // created or the one another thread stored before.
            return _medalRecordDao;
        }
    }
}
