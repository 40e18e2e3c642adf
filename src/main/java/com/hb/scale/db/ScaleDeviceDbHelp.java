/*
 * A Room database for scale devices, scale data and downloaded weights, stored in a file named
 * after the logged-in user. getInstance builds one shared instance the first time it is called and
 * returns it from then on. resetDaoCache clears that instance together with the DeviceDao and
 * WeightRepository singletons, so the next getInstance opens the file of whichever user is logged
 * in at that time.
 */
package com.hb.scale.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.util.AppUtils;
import app.common.CommonUtil;
import app.scale.db.RenameScaleDbAction;
import device.callback.ResultCallback;
import app.log.AppLogger;
import scale.cache.ScaleCache;
import app.db.weighting.ScaleDaoMarker;
import app.db.weighting.ScaleDeviceDaoBase;
import app.db.weighting.WeightDownloadDaoBase;
import app.health.weight.task.DeviceDao;
import app.health.weight.task.WeightRepository;

/**
 * 以当前用户ID命名
 */
public abstract class ScaleDeviceDbHelp extends RoomDatabase {
    public static volatile ScaleDeviceDbHelp instance;

    /**
     * Moving from version 1 to 2 adds three TEXT columns to DeviceInfoEntity. This is the only
     * migration registered, and no fallback is set, so Room has no other way to open a version 1
     * file.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE DeviceInfoEntity ADD COLUMN deviceIdComm TEXT ");
            database.execSQL("ALTER TABLE DeviceInfoEntity ADD COLUMN firmwareVersionComm TEXT ");
            database.execSQL("ALTER TABLE DeviceInfoEntity ADD COLUMN hardwareVersionComm TEXT ");
        }
    };

    public abstract ScaleDeviceDaoBase getDeviceDao();
    public abstract ScaleDaoMarker getScaleDataDao();

    public abstract WeightDownloadDaoBase getWeightDao();

    /**
     * Synchronized so that concurrent first calls build only one database. The instance stays
     * cached, even if the logged-in user changes, until resetDaoCache clears it.
     */
    public static synchronized ScaleDeviceDbHelp getInstance(Context context) {
        if (null == instance) {
            instance = buildDatabase(context);
        }
        return instance;
    }

    public static ScaleDeviceDbHelp buildDatabase(Context context) {
        // The file name is a fixed prefix, then the current login user id, then .db. Example: user
        // id 42 gives a name ending in _42.db.
        final String db_scale_name = AppUtils.newBuilderFromString("letsfit_scale_").append(ScaleCache.getLoginUserId()).append(".db").toString();
        AppLogger.logTagInfo("【Scale】", "........................scale数据库 切换了，名称为： " + db_scale_name, false);
        RoomDatabase.Builder<ScaleDeviceDbHelp> r = Room.databaseBuilder(context, ScaleDeviceDbHelp.class, db_scale_name);
        r.addMigrations(MIGRATION_1_2);
        return r.build();
    }

    /**
     * Before the scale connects for a newly registered user: gives the stored device rows to that
     * user and renames the database file to his name (RenameScaleDbAction), off the main thread.
     */
    public void renameBeforeConnectScale(String userId, Context context, ResultCallback callback) {
        CommonUtil.runAsyncFlow(ScaleDeviceDbHelp.class, new RenameScaleDbAction(this, userId, context, callback));
    }

    /**
     * The next getInstance call, and the next DeviceDao or WeightRepository lookup, starts from
     * null and builds a fresh object for the user logged in at that time.
     */
    public void resetDaoCache(){
        DeviceDao.instance = null;
        WeightRepository.instance = null;
        AppLogger.logTagInfo("【Scale】", "........................ 重置 Dao 层对象 ..........................", false);
        if(null != instance){
            instance = null;
        }
        AppLogger.logTagInfo("【Scale】", "........................ scale数据库对象: 重置为空..........................", false);
    }
}
