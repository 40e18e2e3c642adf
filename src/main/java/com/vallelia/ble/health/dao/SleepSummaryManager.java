/*
 * Keeps one sleep summary row per device and day in greenDAO's HealthSleepDao and reads it by day,
 * year, month or caller conditions. save is an upsert. It looks the day up with getByDay and
 * inserts when nothing is found. Otherwise it copies the stored sleepDataId onto the incoming
 * entity and routes it through update. The list queries here set no ordering. getInstance shares
 * one lazily created instance.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepDao;
import com.vallelia.ble.storage.health.api.SleepApi;
import com.vallelia.ble.dao.base.AbstractDataStore;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Date;
import java.util.List;

/**
 * 睡眠总结
 */
public class SleepSummaryManager extends AbstractDataStore implements SleepApi {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static SleepSummaryManager instance;

    private SleepSummaryManager() {
    }

    public static synchronized SleepSummaryManager getInstance() {
        if (instance == null) {
            instance = new SleepSummaryManager();
        }
        return instance;
    }

    private HealthSleepDao getSleepDao() {
        return getDaoSession().getHealthSleepDao();
    }

    @Override
    public HealthSleep getByDay(long dId, int year, int month, int day) {
        QueryBuilder<HealthSleep> queryBuilder = getSleepDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepDao.Properties.DId.eq(dId),
                HealthSleepDao.Properties.Year.eq(year),
                HealthSleepDao.Properties.Month.eq(month),
                HealthSleepDao.Properties.Day.eq(day)));
        // unique() returns null when no row matches and throws if more than one does, so this
        // relies on at most one summary per device and day. save keeps that by updating an
        // existing row instead of inserting another.
        return queryBuilder.unique();
    }

    @Override
    public List<HealthSleep> listByYear(long dId, int year) {
        QueryBuilder<HealthSleep> queryBuilder = getSleepDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepDao.Properties.DId.eq(dId),
                HealthSleepDao.Properties.Year.eq(year)));
        // There is no orderAsc, so row order is whatever the database returns.
        return queryBuilder.list();
    }

    @Override
    public List<HealthSleep> listByMonth(long dId, int year, int month) {
        Date startDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);

        QueryBuilder<HealthSleep> queryBuilder = getSleepDao().queryBuilder();
        // The month bounds come from the inherited helpers and are compared with the Date column,
        // inclusive at both ends.
        queryBuilder.where(queryBuilder.and(HealthSleepDao.Properties.DId.eq(dId),
                HealthSleepDao.Properties.Date.ge(startDate),
                HealthSleepDao.Properties.Date.le(endDate)));
        return queryBuilder.list();
    }

    @Override
    public List<HealthSleep> listByCondition(long dId, WhereCondition first, WhereCondition... more) {
        QueryBuilder<HealthSleep> queryBuilder = getSleepDao().queryBuilder();
        // Extra conditions are ANDed with the device filter, so results stay within one device.
        queryBuilder.where(queryBuilder.and(HealthSleepDao.Properties.DId.eq(dId),
                first, more));
        return queryBuilder.list();
    }

    @Override
    public void save(long dId, HealthSleep entity) {
        if (entity == null) {
            return;
        }

        int year = entity.getYear();
        int month = entity.getMonth();
        int day = entity.getDay();
        // The lookup uses the entity's own year, month and day fields, not its Date.
        HealthSleep oldEntity = getByDay(dId, year, month, day);
        boolean isNewTime = oldEntity == null ? true : false;
        if (isNewTime) {
            entity.setDId(dId);
            getSleepDao().insert(entity);
        } else {
            // Example: the stored row for that day has sleepDataId 7, so the new entity takes 7
            // and update overwrites row 7 instead of adding a second row for the day.
            entity.setSleepDataId(oldEntity.getSleepDataId());
            update(dId, entity);
        }
    }

    @Override
    public List<HealthSleep> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthSleep> queryBuilder = getSleepDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepDao.Properties.DId.eq(dId),
                HealthSleepDao.Properties.Year.eq(year),
                HealthSleepDao.Properties.Month.eq(month)));
        return queryBuilder.list();
    }

    @Override
    public void deleteByDay(long dId, int year, int month, int day) {
        QueryBuilder<HealthSleep> queryBuilder = getSleepDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepDao.Properties.DId.eq(dId),
                HealthSleepDao.Properties.Year.eq(year),
                HealthSleepDao.Properties.Month.eq(month),
                HealthSleepDao.Properties.Day.eq(day)));
        // Deletes in SQL without detaching already-loaded entities from the session.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthSleep entity) {
        // Without a key there is no row to match, so nothing is written; save sets the key from
        // the stored row before calling here.
        if (entity == null || entity.getSleepDataId() == null) {
            return;
        }
        entity.setDId(dId);
        getSleepDao().update(entity);
    }
}
