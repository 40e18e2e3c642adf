/*
 * Stores pressure item rows for each device in a greenDAO table, behind a lazily created singleton
 * that gets its DAO from the base-class session on each call. Every query and delete ANDs a DId
 * match with calendar-column, Date-range or caller conditions, and lists are sorted by ascending
 * Date. listByMonth, listByDateTime and deleteByDateTime compute their bounds, from the base-class
 * month helpers or from TimeUtil, and delegate to the inclusive Date-range methods. Inserts and
 * updates stamp the given device id onto each entity first, and the list variants write in one
 * transaction.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.storage.health.api.base.EntityItemQueryApi;
import com.vallelia.ble.dao.base.AbstractDataStore;
import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthPressureItem;
import com.vallelia.ble.data.manage.database.HealthPressureItemDao;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

public class PressureItemStore extends AbstractDataStore
        implements EntityItemQueryApi<HealthPressureItem> {
    /**
     * The one shared instance: it is created on the first getInstance call and never reassigned.
     */
    private static PressureItemStore instance;

    private PressureItemStore() {
    }

    /**
     * synchronized so that two threads making the first call at once cannot both create an
     * instance.
     */
    public static synchronized PressureItemStore getInstance() {
        if (instance == null) {
            instance = new PressureItemStore();
        }

        return instance;
    }

    /**
     * Taken from the base-class session on each call, not cached.
     */
    private HealthPressureItemDao getDao() {
        return getDaoSession().getHealthPressureItemDao();
    }

    @Override
    public List<HealthPressureItem> listByYear(long deviceId, int year) {
        QueryBuilder<HealthPressureItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthPressureItemDao.Properties.DId.eq(deviceId);
        // Filters on the stored Year column rather than on a Date range.
        WhereCondition yearCondition = HealthPressureItemDao.Properties.Year.eq(year);
        builder.where(builder.and(deviceIdCondition, yearCondition));
        builder.orderAsc(HealthPressureItemDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthPressureItem> listByMonth(long deviceId, int year, int month) {
        // The month bounds come from the base-class helpers and are passed to listByDateRange, so
        // rows on either boundary are included and the list is in Date order.
        Date startDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);
        return listByDateRange(deviceId, startDate, endDate);
    }

    @Override
    public List<HealthPressureItem> listByDay(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthPressureItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthPressureItemDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthPressureItemDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthPressureItemDao.Properties.Month.eq(month);
        WhereCondition dayCondition = HealthPressureItemDao.Properties.Day.eq(day);
        // Requires an exact match on the stored Year, Month and Day columns as well as the device.
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        builder.orderAsc(HealthPressureItemDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthPressureItem> listByDateTime(long deviceId, int year, int month,
                                                   int day, int hour, int minute, int second) {
        // The TimeUtil day bounds go to listByDateRange.
        Date startDate = TimeUtil.getStartDate(year, month, day);
        Date endDate = TimeUtil.getEndDate(year, month, day);
        return listByDateRange(deviceId, startDate, endDate);
    }

    @Override
    public List<HealthPressureItem> listByCondition(long deviceId,
                                                    WhereCondition firstCondition,
                                                    WhereCondition... conditions) {
        QueryBuilder<HealthPressureItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthPressureItemDao.Properties.DId.eq(deviceId);
        // Caller conditions are ANDed after the device filter, so they cannot pull in other
        // devices' rows.
        builder.where(builder.and(deviceIdCondition, firstCondition, conditions));
        builder.orderAsc(HealthPressureItemDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void insertItem(long deviceId, HealthPressureItem item) {
        if (item == null) {
            return;
        }
        // The passed device id replaces any DId the entity already carries.
        item.setDId(deviceId);
        getDao().insert(item);
    }

    @Override
    public void insertAll(long deviceId, List<HealthPressureItem> items) {
        // A null or empty list returns before any DAO call.
        if (items == null ||
                items.size() <= 0) {
            return;
        }

        for (HealthPressureItem item : items) {
            item.setDId(deviceId);
        }
        // insertInTx writes the whole list in a single transaction.
        getDao().insertInTx(items);
    }

    @Override
    public void deleteByDateRange(long deviceId, Date startDate, Date endDate) {
        QueryBuilder<HealthPressureItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthPressureItemDao.Properties.DId.eq(deviceId);
        Property dateProperty = HealthPressureItemDao.Properties.Date;
        builder.where(builder.and(deviceIdCondition, dateProperty.ge(startDate), dateProperty.le(endDate)));
        // Deletes in the database without detaching matching entities from the session's identity
        // scope.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void updateAll(long deviceId, List<HealthPressureItem> items) {
        if (items == null ||
                items.size() <= 0) {
            return;
        }

        // Every item gets the device id, and the whole list is then passed to updateInTx; no
        // item's key is checked here before the write.
        for (HealthPressureItem item : items) {
            item.setDId(deviceId);
        }
        getDao().updateInTx(items);
    }

    @Override
    public List<HealthPressureItem> listByYearMonth(long deviceId, int year, int month) {
        QueryBuilder<HealthPressureItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthPressureItemDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthPressureItemDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthPressureItemDao.Properties.Month.eq(month);
        // Matches the stored Year and Month columns rather than the Date range that listByMonth
        // uses, so the two can differ when the columns disagree with Date.
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition));
        builder.orderAsc(HealthPressureItemDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthPressureItem> listByDateRange(long deviceId, Date startDate, Date endDate) {
        QueryBuilder<HealthPressureItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthPressureItemDao.Properties.DId.eq(deviceId);
        Property dateProperty = HealthPressureItemDao.Properties.Date;
        // Both bounds are inclusive; if startDate is after endDate, nothing matches and the list
        // is empty.
        builder.where(builder.and(deviceIdCondition, dateProperty.ge(startDate), dateProperty.le(endDate)));
        builder.orderAsc(dateProperty);
        return builder.list();
    }

    @Override
    public void deleteByDay(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthPressureItem> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthPressureItemDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthPressureItemDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthPressureItemDao.Properties.Month.eq(month);
        WhereCondition dayCondition = HealthPressureItemDao.Properties.Day.eq(day);
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        // Removes the day's rows in the database without detaching entities already loaded.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteByDateTime(long deviceId, int year, int month, int day,
                                 int hour, int minute, int second) {
        // Deletes everything for the device inside the TimeUtil day bounds, by way of
        // deleteByDateRange.
        Date startDate = TimeUtil.getStartDate(year, month, day);
        Date endDate = TimeUtil.getEndDate(year, month, day);
        deleteByDateRange(deviceId, startDate, endDate);
    }

    @Override
    public void updateItem(long deviceId, HealthPressureItem item) {
        // Only a null entity is rejected here; its key is not checked before update is called.
        if (item == null) {
            return;
        }
        item.setDId(deviceId);
        getDao().update(item);
    }
}
