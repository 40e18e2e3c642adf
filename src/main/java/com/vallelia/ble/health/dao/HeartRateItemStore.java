/*
 * Stores heart-rate item rows for each device in a greenDAO table, behind a lazily created
 * singleton that gets its DAO from the base class's session on every call. Each query and delete
 * ANDs a DId match with calendar-column, Date-range or caller-supplied conditions, and reads come
 * back sorted by ascending Date. Writes stamp the given device id onto each entity before
 * inserting or updating it. The date-time variants take their bounds from TimeUtil and delegate to
 * the Date-range methods, so both paths share one inclusive range query.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.storage.health.api.HeartRateItemApi;
import com.vallelia.ble.dao.base.AbstractDataStore;
import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthHeartRateItemDao;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

public class HeartRateItemStore extends AbstractDataStore
        implements HeartRateItemApi {
    /**
     * The one shared instance: it is created on the first getInstance call and never reassigned
     * after that.
     */
    private static HeartRateItemStore instance;

    private HeartRateItemStore() {
    }

    /**
     * synchronized so that two threads making the first call at once cannot each build an
     * instance; every later call returns the same object.
     */
    public static synchronized HeartRateItemStore getInstance() {
        if (instance == null) {
            instance = new HeartRateItemStore();
        }

        return instance;
    }


    /**
     * Fetched through getDaoSession on each call rather than cached in a field, so every method
     * works against whatever session the base class returns at that moment.
     */
    private HealthHeartRateItemDao getDao() {
        return getDaoSession().getHealthHeartRateItemDao();
    }

    @Override
    public List<HealthHeartRateItem> listByYear(long deviceId, int year) {
        // Selects on the stored Year column, not on a Date range; a year with no rows gives an
        // empty list, not null.
        QueryBuilder<HealthHeartRateItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateItemDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthHeartRateItemDao.Properties.Year.eq(year);
        builder.where(builder.and(deviceIdCondition, yearCondition));
        builder.orderAsc(HealthHeartRateItemDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthHeartRateItem> listByMonth(long deviceId, int year, int month) {
        // The bounds come from the base-class helpers and are applied with ge and le, so a row
        // whose Date equals either bound is included. Unlike listByYearMonth, this filters on Date
        // rather than the Year and Month columns, so the two can return different rows when those
        // columns disagree with Date.
        Date startDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);
        QueryBuilder<HealthHeartRateItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateItemDao.Properties.DId.eq(deviceId);
        Property dateProperty = HealthHeartRateItemDao.Properties.Date;
        builder.where(builder.and(deviceIdCondition, dateProperty.ge(startDate), dateProperty.le(endDate)));
        builder.orderAsc(dateProperty);
        return builder.list();
    }

    @Override
    public List<HealthHeartRateItem> listByDay(long deviceId, int year, int month, int day) {
        // Requires an exact match on all three stored calendar columns as well as the device.
        QueryBuilder<HealthHeartRateItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateItemDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthHeartRateItemDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthHeartRateItemDao.Properties.Month.eq(month);
        WhereCondition dayCondition = HealthHeartRateItemDao.Properties.Day.eq(day);
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        builder.orderAsc(HealthHeartRateItemDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthHeartRateItem> listByDateTime(long deviceId, int year,
                                                    int month, int day, int hour, int minute, int second) {
        // The day bounds from TimeUtil go to listByDateRange, so the result has the same inclusive
        // bounds and Date ordering as that method.
        Date startDate = TimeUtil.getStartDate(year, month, day);
        Date endDate = TimeUtil.getEndDate(year, month, day);
        return listByDateRange(deviceId, startDate, endDate);
    }

    @Override
    public List<HealthHeartRateItem> listByCondition(long deviceId,
                                                     WhereCondition firstCondition,
                                                     WhereCondition... conditions) {
        QueryBuilder<HealthHeartRateItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateItemDao.Properties.DId.eq(deviceId);
        // Caller conditions are ANDed after the device filter, so they can only narrow the result
        // within this device. The varargs array is forwarded as given; with none supplied, the
        // filter is just DId AND firstCondition.
        builder.where(builder.and(deviceIdCondition, firstCondition, conditions));
        builder.orderAsc(HealthHeartRateItemDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void insertItem(long deviceId, HealthHeartRateItem item) {
        if (item == null) {
            return;
        }
        // Any DId already on the entity is overwritten by the passed device id before the row is
        // written.
        item.setDId(deviceId);
        getDao().insert(item);
    }

    @Override
    public void insertAll(long deviceId, List<HealthHeartRateItem> items) {
        // A null or empty list returns at once, so insertInTx is never reached with nothing to
        // write.
        if (items == null ||
                items.size() <= 0) {
            return;
        }

        for (HealthHeartRateItem item : items) {
            item.setDId(deviceId);
        }
        // insertInTx writes the whole list in one transaction.
        getDao().insertInTx(items);
    }

    @Override
    public void deleteByDateRange(long deviceId, Date startDate, Date endDate) {
        QueryBuilder<HealthHeartRateItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateItemDao.Properties.DId.eq(deviceId);
        Property dateProperty = HealthHeartRateItemDao.Properties.Date;
        builder.where(builder.and(deviceIdCondition, dateProperty.ge(startDate), dateProperty.le(endDate)));
        // Deletes in the database without detaching matching entities from the session's identity
        // scope, so objects loaded earlier stay in memory unchanged.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void updateAll(long deviceId, List<HealthHeartRateItem> items) {
        if (items == null ||
                items.size() <= 0) {
            return;
        }

        // Nothing is updated unless every item already has a stored id
        boolean isItemValid = true;
        // If an id-less item turns up partway through, the items before it have already had their
        // DId changed in memory, even though nothing is written.
        for (HealthHeartRateItem item : items) {
            if (item.getHeartRateDataId() == null) {
                isItemValid = false;
                break;
            }
            item.setDId(deviceId);
        }

        if (isItemValid) {
            // updateInTx writes the whole list in one transaction and matches each row by its key.
            getDao().updateInTx(items);
        }
    }

    @Override
    public List<HealthHeartRateItem> listByYearMonth(long deviceId, int year, int month) {
        QueryBuilder<HealthHeartRateItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateItemDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthHeartRateItemDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthHeartRateItemDao.Properties.Month.eq(month);
        // This is the calendar-column counterpart to listByMonth: it matches the stored Year and
        // Month values instead of a Date range.
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition));
        builder.orderAsc(HealthHeartRateItemDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthHeartRateItem> listByDateRange(long deviceId, Date startDate, Date endDate) {
        QueryBuilder<HealthHeartRateItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateItemDao.Properties.DId.eq(deviceId);
        Property dateProperty = HealthHeartRateItemDao.Properties.Date;
        // Both ends are inclusive; if startDate is later than endDate, no row can satisfy both
        // conditions and the list is empty.
        builder.where(builder.and(deviceIdCondition, dateProperty.ge(startDate), dateProperty.le(endDate)));
        builder.orderAsc(dateProperty);
        return builder.list();
    }

    @Override
    public void deleteByDay(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthHeartRateItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateItemDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthHeartRateItemDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthHeartRateItemDao.Properties.Month.eq(month);
        WhereCondition dayCondition = HealthHeartRateItemDao.Properties.Day.eq(day);
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        // As in deleteByDateRange, rows are removed without detaching entities already loaded into
        // the session.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteByDateTime(long deviceId, int year, int month, int day, int hour, int minute, int second) {
        // Removes every row of this device inside the TimeUtil day bounds, by way of
        // deleteByDateRange.
        Date startDate = TimeUtil.getStartDate(year, month, day);
        Date endDate = TimeUtil.getEndDate(year, month, day);
        deleteByDateRange(deviceId, startDate, endDate);
    }

    @Override
    public void updateItem(long deviceId, HealthHeartRateItem item) {
        // Without a HeartRateDataId there is no row to target, so the method returns silently and
        // never falls back to inserting.
        if (item == null ||
                item.getHeartRateDataId() == null) {
            return;
        }
        item.setDId(deviceId);
        getDao().update(item);
    }
}
