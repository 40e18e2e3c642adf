/*
 * Room database holding one user's device data (activity, sleep, training, heart rate, GPS, blood
 * oxygen, dials, trends, reports, records), stored in one file per user id. Opened databases are
 * kept in dbCache by user id, while the static fields instance, dbName, dbUserId and
 * isCurrentUserDb describe the database most recently chosen. getInstance and getOrCreateForUser
 * route through the cache, and openDb or openCurrentUserDb build a new handle when none is cached.
 * resetForUser clears the sync managers' static singletons and points instance at the requested
 * user's database. Every build applies the same migration chain from version 1 to 7.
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

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hb.devices.cache.DeviceCache;

import app.activity.sync.DailyActivityRepository;
import app.activity.sync.GpsDataManager;
import app.activity.sync.TrainingPaceCalculator;
import app.activity.sync.ActivityDataManager;
import app.activity.sync.HeartRateManager;
import app.activity.sync.SleepDataManager;
import app.activity.sync.HeartRateQuery;
import app.activity.sync.SyncRepository;
import app.devices.health.db.activity.DailyActivityManager;
import app.activity.sync.TrainingRepository;
import app.activity.sync.DeviceInfoManager;
import app.log.AppLogger;
import app.device6.StringUtils;
import app.common.CommonUtil;

import java.util.HashMap;

public abstract class DeviceDbHelp extends RoomDatabase {
    /**
     * File name of the database last opened or selected, built as prefix + user id + ".db"; it
     * stays empty until the first open or reset.
     */
    public static String dbName = "";
    /**
     * Database last chosen by getInstanceForUser or resetForUser; it may belong to a user other
     * than the logged-in one.
     */
    public volatile static DeviceDbHelp instance;
    /**
     * True when instance belongs to DeviceCache's user id; set by openCurrentUserDb and
     * resetForUser, and left unchanged by openDb.
     */
    public static boolean isCurrentUserDb = true;

    /**
     * User id that dbName was built from, compared in getInstanceForUser to decide whether to
     * switch databases.
     */
    public static String dbUserId = "";
    /**
     * Open databases keyed by user id, so repeated requests for a user return the same handle
     * instead of building another.
     */
    public static volatile HashMap<String, DeviceDbHelp> dbCache = new HashMap<>();


    /**
     * Shortcut that resolves the database of the user currently held in DeviceCache.
     */
    public static synchronized DeviceDbHelp getInstance(Context context) {
        return getInstanceForUser(context, DeviceCache.getUserId());
    }

    /**
     * A cached handle for a non-empty id returns at once. Otherwise a missing user id is reset in
     * from DeviceCache, the current user's database is opened if there is none, and a different
     * requested id replaces instance before it is cached.
     */
    public static synchronized DeviceDbHelp getInstanceForUser(Context context, String userId) {
        if (!TextUtils.isEmpty(userId) && dbCache.containsKey(userId) && dbCache.get(userId) != null) {
            return dbCache.get(userId);
        }

        if (StringUtils.isEmpty(DeviceCache.getUserId())) {
            AppLogger.logError("====================设备层【警告】userId为空---------", true);
        }

        // "letsfit_device_" + ".db" alone is 18 chars, so a shorter or equal name carries no user id
        if (StringUtils.isEmpty(dbName) || dbName.length() <= 18) {
            AppLogger.logError("====================设备层【提醒】数据库重新初始化---------", true);
            if (StringUtils.isNotEmpty(DeviceCache.getUserId())) {
                resetForCurrentUser();
            }
        }

        if (instance == null) {
            instance = openCurrentUserDb(context);
        }

        // The old handle is closed only when no cache entry holds it, because cached handles may
        // still be in use by other callers.
        if (!TextUtils.isEmpty(userId) && !userId.equals(dbUserId)) {
            if (!dbCache.containsValue(instance)) {
                instance.close();
            }
            instance = openDb(context, userId);
        }

        // The handle is stored even under an empty id, although the lookup at the top never reads
        // an empty key.
        dbCache.put(userId, instance);
        return instance;
    }

    /**
     * An empty id falls back to the logged-in user. Otherwise the cached handle is returned or a
     * new one is built and cached, which leaves instance unchanged but rewrites dbName and
     * dbUserId through openDb.
     */
    public synchronized static DeviceDbHelp getOrCreateForUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return getInstance(CommonUtil.application);
        } else {
            if (dbCache.containsKey(userId)) {
                return dbCache.get(userId);
            } else {
                DeviceDbHelp dbHelp = openDb(CommonUtil.application, userId);
                dbCache.put(userId, dbHelp);
                return dbHelp;
            }
        }
    }

    public static void resetForCurrentUser() {
        resetForUser(DeviceCache.getUserId());
    }

    /**
     * Clears the managers' static singletons before switching, then points instance at the given
     * user's cached or newly opened database. With an empty id, instance stays null, so the next
     * getInstanceForUser opens the current user's database.
     */
    public synchronized static void resetForUser(String userId) {
        DeviceInfoManager.instance = null;
        GpsDataManager.instance = null;
        ActivityDataManager.instance = null;
        SyncRepository.instance = null;
        DailyActivityManager.instance = null;
        DailyActivityRepository.instance = null;
        HeartRateManager.instance = null;
        SleepDataManager.instance = null;
        TrainingRepository.instance = null;
        TrainingPaceCalculator.instance = null;
        HeartRateQuery.instance = null;
        AppLogger.logError("====================设备层重置 Dao 层对象 ..........................", true);

        if (instance != null) {
            instance = null;
        }
        // A cached handle skips openDb, so dbUserId and dbName are set here to keep them matching
        // the selected database.
        if (!TextUtils.isEmpty(userId)) {
            instance = dbCache.get(userId);
            if (instance == null) {
                instance = openDb(CommonUtil.application, userId);
                dbCache.put(userId, instance);
            } else {
                dbUserId = userId;
                dbName = "letsfit_device_" + userId + ".db";
            }
            if (userId.equals(DeviceCache.getUserId())) {
                isCurrentUserDb = true;
            } else {
                isCurrentUserDb = false;
            }
        }
        AppLogger.logError("====================设备层数据库对象: 重置为空..........................", true);
    }

    /**
     * Builds the database for DeviceCache's user and records its name and id. The caller must
     * store the returned handle, because neither instance nor dbCache is touched here.
     */
    public static DeviceDbHelp openCurrentUserDb(Context context) {
        String userId = DeviceCache.getUserId();
        dbUserId = userId;
        dbName = "letsfit_device_" + dbUserId + ".db";
        AppLogger.logError("====================设备层数据库 切换了，名称为： " + dbName, true);
        isCurrentUserDb = true;
        // This migration list must match the one in openDb. A new schema version needs its
        // Migration added to both, or Room cannot upgrade an existing file.
        return Room.databaseBuilder(context, DeviceDbHelp.class, dbName).
                        addMigrations(DeviceDbHelp.migration1To2,DeviceDbHelp.migration2To3,DeviceDbHelp.migration3To4,DeviceDbHelp.migration4To5,DeviceDbHelp.migration5To6,DeviceDbHelp.migration6To7).
                        build();
    }

    /**
     * Same as openCurrentUserDb for any user id, except that isCurrentUserDb is left as it was.
     */
    public static DeviceDbHelp openDb(Context context, String uId) {
        dbUserId = uId;
        dbName = "letsfit_device_" + dbUserId + ".db";
        AppLogger.logError("====================设备层数据库 切换了，名称为： " + dbName, true);
        return Room.databaseBuilder(context, DeviceDbHelp.class, dbName).
                addMigrations(DeviceDbHelp.migration1To2,DeviceDbHelp.migration2To3,DeviceDbHelp.migration3To4,DeviceDbHelp.migration4To5,DeviceDbHelp.migration5To6,DeviceDbHelp.migration6To7).
                build();
    }





    /**
     * Room generates these DAO accessors, and each works on the same per-user file this instance
     * was built for.
     */
    public abstract DeviceInfoDao deviceInfoDao();
    public abstract DailyActivityDao dailyActivityDao();
    public abstract DailyActivityItemDao dailyActivityItemDao();
    public abstract SleepDao sleepDao();
    public abstract SleepItemDao sleepItemDao();
    public abstract HealthDownLoadDao healthDownLoadDao();
    public abstract TrainingDao trainingDao();
    public abstract TrainingItemDao trainingItemDao();
    public abstract HeartRateItemDao heartRateItemDao();
    public abstract GpsItemDao gpsItemDao();
    public abstract TrainDownLoadDao trainDownLoadDao();
    public abstract BloodOxygenDao bloodOxygenDao();
    public abstract HbCloudDialDao cloudDialDao();
    public abstract HbCloudDialUserDao cloudDialUserDao();
    public abstract HbCloudDialSortDao cloudDialSortDao();
    public abstract TrendDao trendDao();
    public abstract WeeklyReportDao weeklyReportDao();
    public abstract DayRecordDao dayRecordDao();
    public abstract MedalRecordDao medalRecordDao();

    /**
     * Adds the blood oxygen table and extra columns to the sleep, training, device info and daily
     * activity tables.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //        血氧表
            database.execSQL("CREATE TABLE HbBloodOxygen( id INTEGER ," +
                "d_name TEXT , d_type TEXT, " +
                "d_mac TEXT,  date TEXT , bloodOxygen " +
                "INTEGER not Null , heartRate INTEGER not Null, type INTEGER not Null, " +
                "PRIMARY KEY(id))");

            // SQLite refuses to add a NOT NULL column without a default, so existing rows get 0
            // here.
            database.execSQL("ALTER TABLE HbHealthSleep ADD COLUMN eys_sleep_minutes INTEGER not Null DEFAULT 0");


            database.execSQL("ALTER TABLE HbHealthSleep ADD COLUMN eys_sleep_count INTEGER not Null DEFAULT 0");

            database.execSQL("ALTER TABLE HbHealthTraining ADD COLUMN speedKm TEXT ");

            database.execSQL("ALTER TABLE HbHealthTraining ADD COLUMN speedMi TEXT ");
            database.execSQL("ALTER TABLE HbHealthTraining ADD COLUMN heartRateZone TEXT ");

            database.execSQL("ALTER TABLE DeviceInfoEntry ADD COLUMN deviceIdComm TEXT ");

            database.execSQL("ALTER TABLE DeviceInfoEntry ADD COLUMN firmwareVersionComm TEXT ");

            database.execSQL("ALTER TABLE DeviceInfoEntry ADD COLUMN hardwareVersionComm TEXT ");

            database.execSQL("ALTER TABLE HbHealthDailyActivity ADD COLUMN silentHeartRate TEXT ");

        }
    };

    /**
     * Adds two nullable text columns to the training table, so existing rows need no default.
     */
    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL("ALTER TABLE HbHealthTraining ADD COLUMN expandField1 TEXT ");
            database.execSQL("ALTER TABLE HbHealthTraining ADD COLUMN endDate TEXT ");
        }
    };

    /**
     * Creates the three dial tables. Room checks migrated tables against the entity schema, so
     * names, types and NOT NULL flags must match the entities.
     */
    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            /*
            常规表盘表
             */
            database.execSQL("CREATE TABLE HbCloudDial " +
                "(id INTEGER," +
                "deviceType TEXT," +
                "fwId TEXT," +
                "skin_id TEXT," +
                "language TEXT," +
                "name TEXT," +
                "imgs TEXT," +
                "typeId INTEGER not null," +
                "version INTEGER not Null," +
                "min_ver INTEGER not Null," +
                "fileUrl TEXT," +
                "fileSize TEXT," +
                "md5 TEXT," +
                "PRIMARY KEY(id))");

            /*
            表盘排序表
             */
            database.execSQL("CREATE TABLE HbCloudDialSort " +
                "(id INTEGER ," +
                "deviceType TEXT," +
                "d_mac TEXT," +
                "sort TEXT," +
                "isUpload INTEGER not Null," +
                "PRIMARY KEY(id))");

            /*
            用户表盘表
             */
            database.execSQL("CREATE TABLE HbCloudDialUser " +
                "(id INTEGER ," +
                "clockType INTEGER not Null," +
                "deviceType TEXT," +
                "fwId TEXT," +
                "skin_id TEXT," +
                "dial_skin_id INTEGER not Null," +
                "localVer INTEGER not Null," +
                "status INTEGER not Null," +
                "installVer INTEGER not Null," +
                "isUpLoad INTEGER not Null," +
                "PRIMARY KEY(id))");
        }
    };

    /**
     * Adds expandInfo columns to both daily activity tables and creates the trend table.
     */
    public static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL("ALTER TABLE HbHealthDailyActivity ADD COLUMN expandInfo TEXT ");
            database.execSQL("ALTER TABLE HbHealthDailyActivityItem ADD COLUMN expandInfo TEXT ");

            /*
            趋势分析
             */
            database.execSQL("CREATE TABLE HbTrendMain ( id INTEGER " +
                ", userId TEXT" +
                ", trendType INTEGER not Null" +
                ", avgValue TEXT" +
                ", currentValue TEXT" +
                ",startTime TEXT" +
                ", updateTime TEXT" +
                ", useDays INTEGER not Null" +
                ", unLockStatus INTEGER not Null" +
                ",weekUnlockTime TEXT" +
                ", monthUnlockTime TEXT" +
                ", hasRead INTEGER not Null" +
                ", isUpload INTEGER not Null" +
                ",PRIMARY KEY(id) ) ");
        }
    };
    /**
     * Creates the weekly report table; its NOT NULL columns must agree with the entity's primitive
     * fields.
     */
    public static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            /*
            周报表
             */
            database.execSQL("CREATE TABLE HbWeeklyReport ( id INTEGER " +
                ", date INTEGER not Null" +
                ", totalSteps INTEGER not Null" +
                ", totalActiveHours INTEGER not Null" +
                ", totalTrainMins INTEGER not Null" +

                ",totalTrainingCount INTEGER not Null" +
                ", totalTrainingDuration INTEGER not Null" +
                ", totalTrainingCalories INTEGER not Null" +
                ", totalCalories INTEGER not Null" +
                ", totalDistance INTEGER not Null" +

                ",trainingCount INTEGER not NULL" +
                ",restingHeart TEXT" +
                ", hasSleep INTEGER not Null" +
                ", avgWeight INTEGER not Null" +
                ", PRIMARY KEY(id) ) ");
        }
    };

    /**
     * Creates the day record and medal tables; totalFitnessScore is stored as REAL.
     */
    public static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            /*
            日记录表
             */
            database.execSQL("CREATE TABLE HbDayRecord ( id INTEGER " +
                ", date TEXT" +
                ", totalSteps INTEGER not Null" +
                ", totalCalories INTEGER not Null" +
                ", totalTrainMinutes INTEGER not Null" +

                ",totalTrainingDuration INTEGER not Null" +
                ", maxRunDistance INTEGER not Null" +
                ", isPerfect INTEGER not Null" +
                ", isUpload INTEGER not Null" +
                ", trainingCount INTEGER not Null" +
                ",totalFitnessScore REAL not NULL" +
                ", PRIMARY KEY(id) ) ");

            /*
            奖牌表
             */
            database.execSQL("CREATE TABLE HbMedalRecord ( id INTEGER " +
                ", firstTime TEXT" +
                ", lastTime TEXT" +
                ", achievementType INTEGER not Null" +
                ", count INTEGER not Null" +
                ",isAchieved INTEGER not Null" +

                ",isUpload INTEGER not Null" +
                ", PRIMARY KEY(id) ) ");
        }
    };
}
