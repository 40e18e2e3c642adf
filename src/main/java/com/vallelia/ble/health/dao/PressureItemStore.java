package com.vallelia.ble.health.dao;

import com.vallelia.ble.storage.health.api.base.EntityItemQueryApi;
import com.vallelia.ble.health.storage.dao.base.AbstractDataStore;
import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthPressureItem;
import com.vallelia.ble.data.manage.database.HealthPressureItemDao;

import java.util.Date;
import java.util.List;

/**
 * Stores pressure item rows, each filtered by device through DId.
 */
public class PressureItemStore extends AbstractDataStore
        implements EntityItemQueryApi<HealthPressureItem> {
    private static PressureItemStore instance;

    private PressureItemStore() {
    }

    /**
     * Synchronized lazy singleton; there is only one store per process.
     */
    public static synchronized PressureItemStore getInstance() {
        if (instance == null) {
            instance = new PressureItemStore();
        }

        return instance;
    }

    private HealthPressureItemDao getDao() {
        return getDaoSession().getHealthPressureItemDao();
    }

    @Override
    public List<HealthPressureItem> listByYear(long deviceId, int year) {
        w.a.b.k.g_2<HealthPressureItem> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthPressureItemDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthPressureItemDao.Properties.Year.a(year);
        builder.h(builder.a(deviceIdCondition, yearCondition));
        builder.f(HealthPressureItemDao.Properties.Date);
        return builder.e();
    }

    /**
     * Delegates to listByDateRange, so the result uses Date bounds and is ordered by Date.
     */
    @Override
    public List<HealthPressureItem> listByMonth(long deviceId, int year, int month) {
        Date startDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);
        return listByDateRange(deviceId, startDate, endDate);
    }

    /**
     * Matches on the stored Year, Month and Day columns, not on Date.
     */
    @Override
    public List<HealthPressureItem> listByDay(long deviceId, int year, int month, int day) {
        w.a.b.k.g_2<HealthPressureItem> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthPressureItemDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthPressureItemDao.Properties.Year.a(year);
        w.a.b.k.i_2 monthCondition = HealthPressureItemDao.Properties.Month.a(month);
        w.a.b.k.i_2 dayCondition = HealthPressureItemDao.Properties.Day.a(day);
        builder.h(builder.a(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        builder.f(HealthPressureItemDao.Properties.Date);
        return builder.e();
    }

    /**
     * The hour, minute and second arguments are unused; the whole day's range is queried.
     */
    @Override
    public List<HealthPressureItem> listByDateTime(long deviceId, int year, int month,
                                                   int day, int hour, int minute, int second) {
        Date startDate = TimeUtil.getStartDate(year, month, day);
        Date endDate = TimeUtil.getEndDate(year, month, day);
        return listByDateRange(deviceId, startDate, endDate);
    }

    /**
     * deviceId is always prepended and ANDed, so other devices are excluded.
     */
    @Override
    public List<HealthPressureItem> listByCondition(long deviceId,
                                                    w.a.b.k.i_2 firstCondition,
                                                    w.a.b.k.i_2... conditions) {
        w.a.b.k.g_2<HealthPressureItem> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthPressureItemDao.Properties.DId.a(deviceId);
        builder.h(builder.a(deviceIdCondition, firstCondition, conditions));
        builder.f(HealthPressureItemDao.Properties.Date);
        return builder.e();
    }

    /**
     * A null item is a no-op.
     */
    @Override
    public void insertItem(long deviceId, HealthPressureItem item) {
        if (item == null) {
            return;
        }
        item.setDId(deviceId);
        getDao().insert(item);
    }

    /**
     * A null or empty list is ignored; otherwise every item gets deviceId before the batch insert.
     */
    @Override
    public void insertAll(long deviceId, List<HealthPressureItem> items) {
        if (items == null ||
                items.size() <= 0) {
            return;
        }

        for (HealthPressureItem item : items) {
            item.setDId(deviceId);
        }
        getDao().insertInTx(items);
    }

    @Override
    public void deleteByDateRange(long deviceId, Date startDate, Date endDate) {
        w.a.b.k.g_2<HealthPressureItem> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthPressureItemDao.Properties.DId.a(deviceId);
        w.a.b.f_2 dateProperty = HealthPressureItemDao.Properties.Date;
        builder.h(builder.a(deviceIdCondition, dateProperty.b(startDate), dateProperty.c(endDate)));
        builder.d().c();
    }

    /**
     * Unlike the heart rate item store, ids are not checked before the batch update.
     */
    @Override
    public void updateAll(long deviceId, List<HealthPressureItem> items) {
        if (items == null ||
                items.size() <= 0) {
            return;
        }

        for (HealthPressureItem item : items) {
            item.setDId(deviceId);
        }
        getDao().updateInTx(items);
    }

    /**
     * Uses the Year and Month columns, which can differ from listByMonth's Date range.
     */
    @Override
    public List<HealthPressureItem> listByYearMonth(long deviceId, int year, int month) {
        w.a.b.k.g_2<HealthPressureItem> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthPressureItemDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthPressureItemDao.Properties.Year.a(year);
        w.a.b.k.i_2 monthCondition = HealthPressureItemDao.Properties.Month.a(month);
        builder.h(builder.a(deviceIdCondition, yearCondition, monthCondition));
        builder.f(HealthPressureItemDao.Properties.Date);
        return builder.e();
    }

    /**
     * Both bounds are passed straight to the query; the result is ordered by Date in ascending
     * order.
     */
    @Override
    public List<HealthPressureItem> listByDateRange(long deviceId, Date startDate, Date endDate) {
        w.a.b.k.g_2<HealthPressureItem> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthPressureItemDao.Properties.DId.a(deviceId);
        w.a.b.f_2 dateProperty = HealthPressureItemDao.Properties.Date;
        builder.h(builder.a(deviceIdCondition, dateProperty.b(startDate), dateProperty.c(endDate)));
        builder.f(dateProperty);
        return builder.e();
    }

    @Override
    public void deleteByDay(long deviceId, int year, int month, int day) {
        w.a.b.k.g_2<HealthPressureItem> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthPressureItemDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthPressureItemDao.Properties.Year.a(year);
        w.a.b.k.i_2 monthCondition = HealthPressureItemDao.Properties.Month.a(month);
        w.a.b.k.i_2 dayCondition = HealthPressureItemDao.Properties.Day.a(day);
        builder.h(builder.a(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        builder.d().c();
    }

    /**
     * The time arguments are ignored, so the whole calendar day is deleted.
     */
    @Override
    public void deleteByDateTime(long deviceId, int year, int month, int day,
                                 int hour, int minute, int second) {
        Date startDate = TimeUtil.getStartDate(year, month, day);
        Date endDate = TimeUtil.getEndDate(year, month, day);
        deleteByDateRange(deviceId, startDate, endDate);
    }

    /**
     * Only a null item is rejected; a missing id is not checked here.
     */
    @Override
    public void updateItem(long deviceId, HealthPressureItem item) {
        if (item == null) {
            return;
        }
        item.setDId(deviceId);
        getDao().update(item);
    }
}
