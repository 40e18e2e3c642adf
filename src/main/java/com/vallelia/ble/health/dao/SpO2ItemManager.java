/*
 * Stores and queries per-device blood-oxygen detail rows via greenDAO's HealthSpO2ItemDao, through
 * the generic EntityItemQueryApi typed to HealthSpO2Item. All reads, updates and deletes are
 * limited to one dId, and writes first stamp that dId onto each entity. Every read is sorted
 * ascending by Date. listByMonth and listByDateTime delegate to listByDateRange, and
 * deleteByDateTime delegates to deleteByDateRange, so a change to the range methods changes all of
 * them. getInstance hands out one lazily built instance.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthSpO2Item;
import com.vallelia.ble.data.manage.database.HealthSpO2ItemDao;
import com.vallelia.ble.storage.health.api.base.EntityItemQueryApi;
import com.vallelia.ble.dao.base.AbstractDataStore;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Date;
import java.util.List;

/**
 * 血氧详情
 */
public class SpO2ItemManager extends AbstractDataStore implements EntityItemQueryApi<HealthSpO2Item> {

    /**
     * Created on first use by getInstance; the private constructor blocks any other instance.
     */
    private static SpO2ItemManager instance;

    private SpO2ItemManager() {
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances.
     */
    public static synchronized SpO2ItemManager getInstance() {
        if (instance == null) {
            instance = new SpO2ItemManager();
        }

        return instance;
    }

    /**
     * Looked up from the inherited session on each call, not cached.
     */
    private HealthSpO2ItemDao getItemDao() {
        return getDaoSession().getHealthSpO2ItemDao();
    }

    @Override
    public List<HealthSpO2Item> listByYear(long dId, int year) {
        QueryBuilder<HealthSpO2Item> queryBuilder = getItemDao().queryBuilder();
        // Uses the stored Year column; Date plays no part in the filter.
        queryBuilder.where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId),
                HealthSpO2ItemDao.Properties.Year.eq(year)));
        queryBuilder.orderAsc(HealthSpO2ItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSpO2Item> listByMonth(long dId, int year, int month) {
        // The month bounds come from the inherited helpers and are matched on Date, unlike
        // listByYearMonth, which matches the Year and Month columns.
        Date startDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);
        return listByDateRange(dId, startDate, endDate);
    }

    @Override
    public List<HealthSpO2Item> listByDay(long dId, int year, int month, int day) {
        QueryBuilder<HealthSpO2Item> queryBuilder = getItemDao().queryBuilder();
        // All four conditions must hold; Date is used only for ordering.
        queryBuilder.where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId),
                HealthSpO2ItemDao.Properties.Year.eq(year),
                HealthSpO2ItemDao.Properties.Month.eq(month),
                HealthSpO2ItemDao.Properties.Day.eq(day)));
        queryBuilder.orderAsc(HealthSpO2ItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSpO2Item> listByDateTime(long dId, int year, int month, int day,
                                               int hour, int minute, int second) {
        // Only year, month and day reach TimeUtil; hour, minute and second are ignored.
        Date startTime = TimeUtil.getStartDate(year, month, day);
        Date endTime = TimeUtil.getEndDate(year, month, day);
        return listByDateRange(dId, startTime, endTime);
    }

    @Override
    public List<HealthSpO2Item> listByCondition(long dId, WhereCondition first, WhereCondition... more) {
        QueryBuilder<HealthSpO2Item> queryBuilder = getItemDao().queryBuilder();
        // Caller conditions are combined by AND with the device filter, so no query can span
        // devices.
        queryBuilder.where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId),
                first, more));
        queryBuilder.orderAsc(HealthSpO2ItemDao.Properties.Date);

        return queryBuilder.list();
    }

    @Override
    public void insertItem(long dId, HealthSpO2Item entity) {
        if (entity == null) {
            return;
        }

        // Replaces any device id the entity already had, changing the caller's object.
        entity.setDId(dId);
        getItemDao().insert(entity);
    }

    @Override
    public void deleteByDateRange(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSpO2Item> queryBuilder = getItemDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId),
                HealthSpO2ItemDao.Properties.Date.ge(startDate),
                HealthSpO2ItemDao.Properties.Date.le(endDate)));
        // Deletes straight in SQL; entities already loaded into the session are not detached from
        // its identity scope.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void updateAll(long dId, List<HealthSpO2Item> entityList) {
        // Null or empty lists return without touching the database.
        if (entityList == null || entityList.size() <= 0) {
            return;
        }

        for (HealthSpO2Item item : entityList) {
            item.setDId(dId);
        }

        // All updates share one transaction, so one failure rolls back the batch. Items are
        // matched by primary key, and none is checked for a key first.
        getItemDao().updateInTx(entityList);
    }

    @Override
    public List<HealthSpO2Item> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthSpO2Item> queryBuilder = getItemDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId),
                HealthSpO2ItemDao.Properties.Year.eq(year),
                HealthSpO2ItemDao.Properties.Month.eq(month)));
        queryBuilder.orderAsc(HealthSpO2ItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSpO2Item> listByDateRange(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSpO2Item> queryBuilder = getItemDao().queryBuilder();
        // ge and le make both bounds inclusive.
        queryBuilder.where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId),
                HealthSpO2ItemDao.Properties.Date.ge(startDate),
                HealthSpO2ItemDao.Properties.Date.le(endDate)));
        queryBuilder.orderAsc(HealthSpO2ItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void deleteByDay(long dId, int year, int month, int day) {
        QueryBuilder<HealthSpO2Item> queryBuilder = getItemDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId),
                HealthSpO2ItemDao.Properties.Year.eq(year),
                HealthSpO2ItemDao.Properties.Month.eq(month),
                HealthSpO2ItemDao.Properties.Day.eq(day)));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteByDateTime(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date startTime = TimeUtil.getStartDate(year, month, day);
        Date endTime = TimeUtil.getEndDate(year, month, day);
        deleteByDateRange(dId, startTime, endTime);
    }

    @Override
    public void updateItem(long dId, HealthSpO2Item entity) {
        if (entity == null) {
            return;
        }
        entity.setDId(dId);
        // There is no key check here; the row is found by the entity's primary key.
        getItemDao().update(entity);
    }

    @Override
    public void insertAll(long dId, List<HealthSpO2Item> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        for (HealthSpO2Item item : list) {
            item.setDId(dId);
        }

        // All inserts share one transaction, so they all land or none do.
        getItemDao().insertInTx(list);
    }
}
