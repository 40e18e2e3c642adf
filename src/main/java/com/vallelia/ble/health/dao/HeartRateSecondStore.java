package com.vallelia.ble.health.dao;

import com.vallelia.ble.storage.health.api.base.EntityQueryApi;
import com.vallelia.ble.health.storage.dao.base.AbstractDataStore;
import com.vallelia.ble.data.manage.database.HealthHeartRateSecond;
import com.vallelia.ble.data.manage.database.HealthHeartRateSecondDao;

import java.util.Date;
import java.util.List;

/**
 * Stores per-second heart rate data, kept as one record per device and day when written through
 * save.
 */
public class HeartRateSecondStore extends AbstractDataStore
        implements EntityQueryApi<HealthHeartRateSecond> {
    private static HeartRateSecondStore instance;

    private HeartRateSecondStore() {
    }

    /**
     * Synchronized lazy singleton.
     */
    public static synchronized HeartRateSecondStore getInstance() {
        if (instance == null) {
            instance = new HeartRateSecondStore();
        }

        return instance;
    }

    private HealthHeartRateSecondDao getDao() {
        return getDaoSession().getHealthHeartRateSecondDao();
    }

    /**
     * Null when the day has no record; if several exist, the one with the earliest Date is
     * returned.
     */
    @Override
    public HealthHeartRateSecond getByDay(long deviceId, int year, int month, int day) {
        w.a.b.k.g_2<HealthHeartRateSecond> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthHeartRateSecondDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthHeartRateSecondDao.Properties.Year.a(year);
        w.a.b.k.i_2 monthCondition = HealthHeartRateSecondDao.Properties.Month.a(month);
        w.a.b.k.i_2 dayCondition = HealthHeartRateSecondDao.Properties.Day.a(day);
        builder.h(builder.a(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        builder.f(HealthHeartRateSecondDao.Properties.Date);
        return builder.g();
    }

    @Override
    public List<HealthHeartRateSecond> listByYear(long deviceId, int year) {
        w.a.b.k.g_2<HealthHeartRateSecond> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthHeartRateSecondDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthHeartRateSecondDao.Properties.Year.a(year);
        builder.h(builder.a(deviceIdCondition, yearCondition));
        builder.f(HealthHeartRateSecondDao.Properties.Date);
        return builder.e();
    }

    /**
     * Filters on the Date range, not on the Year and Month fields.
     */
    @Override
    public List<HealthHeartRateSecond> listByMonth(long deviceId, int year, int month) {
        Date startDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);
        w.a.b.k.g_2<HealthHeartRateSecond> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthHeartRateSecondDao.Properties.DId.a(deviceId);
        w.a.b.f_2 dateProperty = HealthHeartRateSecondDao.Properties.Date;
        builder.h(builder.a(deviceIdCondition, dateProperty.b(startDate), dateProperty.c(endDate)));
        builder.f(dateProperty);
        return builder.e();
    }

    /**
     * The device filter is always the first condition, ANDed with the others.
     */
    @Override
    public List<HealthHeartRateSecond> listByCondition(long deviceId,
                                                       w.a.b.k.i_2 firstCondition,
                                                       w.a.b.k.i_2... conditions) {
        w.a.b.k.g_2<HealthHeartRateSecond> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthHeartRateSecondDao.Properties.DId.a(deviceId);
        builder.h(builder.a(deviceIdCondition, firstCondition, conditions));
        builder.f(HealthHeartRateSecondDao.Properties.Date);
        return builder.e();
    }

    /**
     * A null argument is ignored.
     */
    @Override
    public void save(long deviceId, HealthHeartRateSecond second) {
        if (second == null) {
            return;
        }
        // One record per day: update the existing one if present
        HealthHeartRateSecond existData = getByDay(deviceId, second.getYear(), second.getMonth(), second.getDay());
        if (existData == null) {
            second.setDId(deviceId);
            getDao().insert(second);
        } else {
            // Copies the existing row's id so update overwrites that row instead of failing its id
            // check.
            second.setDataId(existData.getDataId());
            update(deviceId, second);
        }
    }

    @Override
    public List<HealthHeartRateSecond> listByYearMonth(long deviceId, int year, int month) {
        w.a.b.k.g_2<HealthHeartRateSecond> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthHeartRateSecondDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthHeartRateSecondDao.Properties.Year.a(year);
        w.a.b.k.i_2 monthCondition = HealthHeartRateSecondDao.Properties.Month.a(month);
        builder.h(builder.a(deviceIdCondition, yearCondition, monthCondition));
        builder.f(HealthHeartRateSecondDao.Properties.Date);
        return builder.e();
    }

    /**
     * Deletes all rows of that device and day.
     */
    @Override
    public void deleteByDay(long deviceId, int year, int month, int day) {
        w.a.b.k.g_2<HealthHeartRateSecond> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthHeartRateSecondDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthHeartRateSecondDao.Properties.Year.a(year);
        w.a.b.k.i_2 monthCondition = HealthHeartRateSecondDao.Properties.Month.a(month);
        w.a.b.k.i_2 dayCondition = HealthHeartRateSecondDao.Properties.Day.a(day);
        builder.h(builder.a(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        builder.d().c();
    }

    /**
     * Skipped when dataId is null, since there is no stored row to target.
     */
    @Override
    public void update(long deviceId, HealthHeartRateSecond second) {
        if (second == null ||
                second.getDataId() == null) {
            return;
        }
        second.setDId(deviceId);
        getDao().update(second);
    }
}
