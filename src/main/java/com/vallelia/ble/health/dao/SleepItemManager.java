/*
 * Stores and queries per-device sleep detail rows through greenDAO's HealthSleepItemDao, taken
 * from the inherited session. Every query and delete is limited to one dId. Every write first
 * stamps that dId onto the entities, so the id passed in replaces any value the entity carried.
 * Reads are sorted ascending by Date. Month and date-time reads go through listByDateRange, and
 * date-time deletes go through deleteByDateRange. getInstance hands out a single lazily created
 * instance.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSleepItemDao;
import com.vallelia.ble.storage.health.api.SleepItemApi;
import com.vallelia.ble.dao.base.AbstractDataStore;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Date;
import java.util.List;

/**
 * 睡眠详情
 */
public class SleepItemManager extends AbstractDataStore implements SleepItemApi {

    /**
     * Set on the first getInstance call and kept afterwards; the private constructor means this is
     * the only instance.
     */
    private static SleepItemManager instance;

    private SleepItemManager() {
    }

    /**
     * Synchronized so that two threads calling for the first time cannot each create an instance.
     */
    public static synchronized SleepItemManager getInstance() {
        if (instance == null) {
            instance = new SleepItemManager();
        }
        return instance;
    }

    /**
     * Fetched from the inherited session on every call rather than cached.
     */
    private HealthSleepItemDao getItemDao() {
        return getDaoSession().getHealthSleepItemDao();
    }

    @Override
    public List<HealthSleepItem> listByYear(long dId, int year) {
        QueryBuilder<HealthSleepItem> queryBuilder = getItemDao().queryBuilder();
        // Filters on the stored Year column, not on a Date range.
        queryBuilder.where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId),
                HealthSleepItemDao.Properties.Year.eq(year)));
        queryBuilder.orderAsc(HealthSleepItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSleepItem> listByMonth(long dId, int year, int month) {
        // The month bounds come from the inherited helpers and are matched on Date.
        // listByYearMonth instead matches the Year and Month columns, so the two can differ for
        // rows whose columns and Date disagree.
        Date startDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);
        return listByDateRange(dId, startDate, endDate);
    }

    @Override
    public List<HealthSleepItem> listByDay(long dId, int year, int month, int day) {
        QueryBuilder<HealthSleepItem> queryBuilder = getItemDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId),
                HealthSleepItemDao.Properties.Year.eq(year),
                HealthSleepItemDao.Properties.Month.eq(month),
                HealthSleepItemDao.Properties.Day.eq(day)));
        queryBuilder.orderAsc(HealthSleepItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSleepItem> listByDateTime(long dId, int year, int month, int day, int hour, int minute, int second) {
        // Only year, month and day shape the range; hour, minute and second are not read.
        Date startTime = TimeUtil.getStartDate(year, month, day);
        Date endTime = TimeUtil.getEndDate(year, month, day);
        return listByDateRange(dId, startTime, endTime);
    }

    @Override
    public List<HealthSleepItem> listByCondition(long dId, WhereCondition first, WhereCondition... more) {
        QueryBuilder<HealthSleepItem> queryBuilder = getItemDao().queryBuilder();
        // The caller's conditions are ANDed with the device filter, so they can narrow the result
        // but never reach another device's rows.
        queryBuilder.where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId),
                first, more));
        queryBuilder.orderAsc(HealthSleepItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void insertItem(long dId, HealthSleepItem entity) {
        if (entity == null) {
            return;
        }
        // Overwrites the entity's own device id, changing the caller's object before the insert.
        entity.setDId(dId);
        getItemDao().insert(entity);
    }

    @Override
    public void deleteByDateRange(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSleepItem> queryBuilder = getItemDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId),
                HealthSleepItemDao.Properties.Date.ge(startDate),
                HealthSleepItemDao.Properties.Date.le(endDate)));
        // Runs the delete as SQL directly; entities already loaded stay in the session's identity
        // scope and are not detached from it.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void updateAll(long dId, List<HealthSleepItem> entityList) {
        // Null or empty lists are ignored, and no item is checked for a primary key before
        // updating.
        if (entityList != null && entityList.size() > 0) {
            for (HealthSleepItem item : entityList) {
                item.setDId(dId);
            }
            // All updates share one transaction, so a failure rolls back every update in the list.
            getItemDao().updateInTx(entityList);
        }
    }

    @Override
    public List<HealthSleepItem> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthSleepItem> queryBuilder = getItemDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId),
                HealthSleepItemDao.Properties.Year.eq(year),
                HealthSleepItemDao.Properties.Month.eq(month)));
        queryBuilder.orderAsc(HealthSleepItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSleepItem> listByDateRange(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSleepItem> queryBuilder = getItemDao().queryBuilder();
        // ge and le make both bounds inclusive, so a row stamped exactly at endDate is returned.
        queryBuilder.where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId),
                HealthSleepItemDao.Properties.Date.ge(startDate),
                HealthSleepItemDao.Properties.Date.le(endDate)));
        queryBuilder.orderAsc(HealthSleepItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void deleteByDay(long dId, int year, int month, int day) {
        QueryBuilder<HealthSleepItem> queryBuilder = getItemDao().queryBuilder();
        // Deletes by the Year, Month and Day columns, whereas deleteByDateTime deletes by a Date
        // range.
        queryBuilder.where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId),
                HealthSleepItemDao.Properties.Year.eq(year),
                HealthSleepItemDao.Properties.Month.eq(month),
                HealthSleepItemDao.Properties.Day.eq(day)));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteByDateTime(long dId, int year, int month, int day,
                                 int hour, int minute, int second) {
        Date startTime = TimeUtil.getStartDate(year, month, day);
        Date endTime = TimeUtil.getEndDate(year, month, day);

        deleteByDateRange(dId, startTime, endTime);
    }

    @Override
    public void updateItem(long dId, HealthSleepItem entity) {
        if (entity == null) {
            return;
        }
        entity.setDId(dId);
        // The row to overwrite is found by the entity's primary key.
        getItemDao().update(entity);
    }

    @Override
    public void insertAll(long dId, List<HealthSleepItem> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        for (HealthSleepItem item : list) {
            item.setDId(dId);
        }

        // All inserts share one transaction, so one failure rolls back the whole batch.
        getItemDao().insertInTx(list);
    }
}
