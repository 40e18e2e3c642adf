/*
 * Stores and queries per-device sport detail rows via greenDAO's HealthSportItemDao. Every
 * operation is limited to the given dId, writes stamp that dId onto the entities, and reads are
 * sorted by Date. Month and date-time reads go through listByDateRange, and date-time deletes go
 * through deleteByDateRange. Unlike inserts, updates require a sportDataId on each entity:
 * updateItem skips an entity without one, and updateAll writes nothing if any item lacks one. One
 * lazily created instance serves all callers.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.data.manage.database.HealthSportItemDao;
import com.vallelia.ble.storage.health.api.SportItemApi;
import com.vallelia.ble.dao.base.AbstractDataStore;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Date;
import java.util.List;

/**
 * 运动详情表
 */
public class SportItemManager
        extends AbstractDataStore
        implements SportItemApi {

    /**
     * Single instance, created lazily by getInstance.
     */
    private static SportItemManager instance;

    private SportItemManager() {
    }

    /**
     * Synchronized to keep concurrent first calls from creating two instances.
     */
    public static synchronized SportItemManager getInstance() {
        if (instance == null) {
            instance = new SportItemManager();
        }

        return instance;
    }

    /**
     * Taken from the inherited session on each call.
     */
    private HealthSportItemDao getItemDao() {
        return getDaoSession().getHealthSportItemDao();
    }

    @Override
    public List<HealthSportItem> listByYear(long dId, int year) {
        QueryBuilder<HealthSportItem> queryBuilder = getItemDao().queryBuilder();
        // Filters by the Year column only.
        queryBuilder.where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId),
                HealthSportItemDao.Properties.Year.eq(year)));
        queryBuilder.orderAsc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSportItem> listByMonth(long dId, int year, int month) {
        // The inherited helpers give the month's bounds, matched on Date; listByYearMonth instead
        // matches the Year and Month columns.
        Date startDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);
        return listByDateRange(dId, startDate, endDate);
    }

    @Override
    public List<HealthSportItem> listByDay(long dId, int year, int month, int day) {
        QueryBuilder<HealthSportItem> queryBuilder = getItemDao().queryBuilder();
        // Rows must match the device, year, month and day columns; Date only orders them.
        queryBuilder.where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId),
                HealthSportItemDao.Properties.Year.eq(year),
                HealthSportItemDao.Properties.Month.eq(month),
                HealthSportItemDao.Properties.Day.eq(day)));
        queryBuilder.orderAsc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSportItem> listByDateTime(long dId, int year, int month, int day,
                                                int hour, int minute, int second) {
        // The bounds depend only on year, month and day; hour, minute and second are unused.
        Date startTime = TimeUtil.getStartDate(year, month, day);
        Date endTime = TimeUtil.getEndDate(year, month, day);
        return listByDateRange(dId, startTime, endTime);
    }

    @Override
    public List<HealthSportItem> listByCondition(long dId, WhereCondition first, WhereCondition... more) {
        QueryBuilder<HealthSportItem> queryBuilder = getItemDao().queryBuilder();
        // Caller conditions are ANDed with the device filter.
        queryBuilder.where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId),
                first, more));
        queryBuilder.orderAsc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void insertItem(long dId, HealthSportItem entity) {
        if (entity == null) {
            return;
        }

        // The given dId replaces whatever device id the entity held.
        entity.setDId(dId);
        getItemDao().insert(entity);
    }

    @Override
    public void deleteByDateRange(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSportItem> queryBuilder = getItemDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId),
                HealthSportItemDao.Properties.Date.ge(startDate),
                HealthSportItemDao.Properties.Date.le(endDate)));
        // Both bounds are inclusive. The delete runs in SQL, and loaded entities stay attached to
        // the session.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void updateAll(long dId, List<HealthSportItem> entityList) {
        if (entityList == null || entityList.size() <= 0) {
            return;
        }
        // Only update when every item already has a database id
        boolean isAllOK = true;
        // Example: with three items where the second has no sportDataId, the first gets its dId
        // set and the loop stops at the second. Nothing is written, but the first item keeps the
        // new dId in memory.
        for (HealthSportItem item : entityList) {
            if (item.getSportDataId() == null) {
                isAllOK = false;
                break;
            }

            item.setDId(dId);
        }

        // True only when no id was missing, in which case every item has been stamped.
        if (isAllOK) {
            // All updates share one transaction, so they all land or none do.
            getItemDao().updateInTx(entityList);
        }
    }

    @Override
    public List<HealthSportItem> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthSportItem> queryBuilder = getItemDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId),
                HealthSportItemDao.Properties.Year.eq(year),
                HealthSportItemDao.Properties.Month.eq(month)));
        queryBuilder.orderAsc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSportItem> listByDateRange(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSportItem> queryBuilder = getItemDao().queryBuilder();
        // ge and le keep both ends of the range inclusive.
        queryBuilder.where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId),
                HealthSportItemDao.Properties.Date.ge(startDate),
                HealthSportItemDao.Properties.Date.le(endDate)));
        queryBuilder.orderAsc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void deleteByDay(long dId, int year, int month, int day) {
        QueryBuilder<HealthSportItem> queryBuilder = getItemDao().queryBuilder();
        // Matches the Year, Month and Day columns rather than a Date range.
        queryBuilder.where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId),
                HealthSportItemDao.Properties.Year.eq(year),
                HealthSportItemDao.Properties.Month.eq(month),
                HealthSportItemDao.Properties.Day.eq(day)));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteByDateTime(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date startTime = TimeUtil.getStartDate(year, month, day);
        Date endTime = TimeUtil.getEndDate(year, month, day);

        deleteByDateRange(dId, startTime, endTime);
    }

    @Override
    public void updateItem(long dId, HealthSportItem entity) {
        // An entity without a database id cannot be matched to a row, so it is skipped without
        // notice.
        if (entity == null || entity.getSportDataId() == null) {
            return;
        }

        entity.setDId(dId);
        getItemDao().update(entity);
    }

    @Override
    public void insertAll(long dId, List<HealthSportItem> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        for (HealthSportItem item : list) {
            item.setDId(dId);
        }

        // Items need no id here; they are inserted in one transaction.
        getItemDao().insertInTx(list);
    }
}
