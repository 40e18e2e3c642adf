/*
 * Keeps one shared manager that stores and removes FailLogInfo rows through a greenDAO session.
 * The session is fetched from DaoSessionManager when the instance is first created. Saving inserts
 * a row or replaces an existing one. Deleting removes rows by their time string.
 */
package com.vallelia.ble.event.stat.one.faildata;

import com.vallelia.ble.data.manage.database.DaoSession;
import com.vallelia.ble.db.manager.DaoSessionManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FailLogDataManager {


    private static FailLogDataManager instance;

    /**
     * Synchronized, so concurrent first calls create only one instance, and the session is set
     * before any caller gets it.
     */
    public static synchronized FailLogDataManager getInstance() {
        if (instance == null) {
            instance = new FailLogDataManager();
            instance.initDaoSession();
        }
        return instance;
    }

    private FailLogDataManager() {

    }

    private DaoSession daoSession;

    private void initDaoSession() {
        this.daoSession = DaoSessionManager.getInstance().getDaoSession();
    }

    public List<FailLogInfo> getAllFailLogs(){
        return daoSession.getFailLogInfoDao().loadAll();
    }

    public synchronized void saveFailLog(FailLogInfo failLogInfo){
        daoSession.getFailLogInfoDao().insertOrReplace(failLogInfo);
    }

    /**
     * Removes every row whose time equals the argument, so several rows can go at once. Entities
     * already loaded into the session stay attached.
     */
    public synchronized void deleteFailLog(String time){
        final QueryBuilder<FailLogInfo> failLogInfoqueryBuilder = daoSession.getFailLogInfoDao().queryBuilder();
        failLogInfoqueryBuilder.where(FailLogInfoDao.Properties.Time.eq(time));
        failLogInfoqueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }


}
