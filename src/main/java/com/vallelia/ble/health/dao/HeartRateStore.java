package com.vallelia.ble.health.dao;

import com.vallelia.ble.storage.health.api.HeartRateApi;
import com.vallelia.ble.health.storage.dao.base.AbstractDataStore;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateDao;

import java.util.Date;
import java.util.List;

/**
 * Stores the daily heart rate summary, at most one per device and day when written through
 * saveRate.
 */
public class HeartRateStore extends AbstractDataStore
        implements HeartRateApi {
    private static HeartRateStore instance;

    private HeartRateStore() {
    }

    /**
     * Synchronized lazy creation, so all callers share a single instance.
     */
    public static synchronized HeartRateStore getInstance() {
        if (instance == null) {
            instance = new HeartRateStore();
        }

        return instance;
    }

    private HealthHeartRateDao getDao() {
        return getDaoSession().getHealthHeartRateDao();
    }

    /**
     * Returns the earliest row by Date for that day, or null when none exists.
     */
    @Override
    public HealthHeartRate getByDay(long deviceId, int year, int month, int day) {
        w.a.b.k.g_2<HealthHeartRate> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthHeartRateDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthHeartRateDao.Properties.Year.a(year);
        w.a.b.k.i_2 monthCondition = HealthHeartRateDao.Properties.Month.a(month);
        w.a.b.k.i_2 dayCondition = HealthHeartRateDao.Properties.Day.a(day);
        builder.h(builder.a(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        builder.f(HealthHeartRateDao.Properties.Date);
        return builder.g();
    }

    @Override
    public List<HealthHeartRate> listByYear(long deviceId, int year) {
        w.a.b.k.g_2<HealthHeartRate> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthHeartRateDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthHeartRateDao.Properties.Year.a(year);
        builder.h(builder.a(deviceIdCondition, yearCondition));
        builder.f(HealthHeartRateDao.Properties.Date);
        return builder.e();
    }

    /**
     * Bounds come from the Date column, so rows whose Year and Month fields disagree with Date are
     * treated differently here than in listByYearMonth.
     */
    @Override
    public List<HealthHeartRate> listByMonth(long deviceId, int year, int month) {
        Date startDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);
        w.a.b.k.g_2<HealthHeartRate> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthHeartRateDao.Properties.DId.a(deviceId);
        w.a.b.f_2 dateProperty = HealthHeartRateDao.Properties.Date;
        builder.h(builder.a(deviceIdCondition, dateProperty.b(startDate), dateProperty.c(endDate)));
        builder.f(dateProperty);
        return builder.e();
    }

    /**
     * deviceId is always ANDed in front of the caller's conditions.
     */
    @Override
    public List<HealthHeartRate> listByCondition(long deviceId,
                                                 w.a.b.k.i_2 firstCondition,
                                                 w.a.b.k.i_2... conditions) {
        w.a.b.k.g_2<HealthHeartRate> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthHeartRateDao.Properties.DId.a(deviceId);
        builder.h(builder.a(deviceIdCondition, firstCondition, conditions));
        builder.f(HealthHeartRateDao.Properties.Date);
        return builder.e();
    }

    /**
     * A null rate is ignored.
     */
    @Override
    public void saveRate(long deviceId, HealthHeartRate rate) {
        if (rate == null) {
            return;
        }
        // One record per day: update the existing one if present
        HealthHeartRate existRate = getByDay(deviceId, rate.getYear(), rate.getMonth(), rate.getDay());
        if (existRate == null) {
            rate.setDId(deviceId);
            getDao().insert(rate);
        } else {
            // Takes over the stored id so the update replaces the existing day row and no second
            // row is inserted.
            rate.setRateDataId(existRate.getRateDataId());
            updateRate(deviceId, rate);
        }
    }

    @Override
    public List<HealthHeartRate> listByYearMonth(long deviceId, int year, int month) {
        w.a.b.k.g_2<HealthHeartRate> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthHeartRateDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthHeartRateDao.Properties.Year.a(year);
        w.a.b.k.i_2 monthCondition = HealthHeartRateDao.Properties.Month.a(month);
        builder.h(builder.a(deviceIdCondition, yearCondition, monthCondition));
        builder.f(HealthHeartRateDao.Properties.Date);
        return builder.e();
    }

    /**
     * Removes every summary row for that device and day.
     */
    @Override
    public void deleteByDay(long deviceId, int year, int month, int day) {
        w.a.b.k.g_2<HealthHeartRate> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthHeartRateDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthHeartRateDao.Properties.Year.a(year);
        w.a.b.k.i_2 monthCondition = HealthHeartRateDao.Properties.Month.a(month);
        w.a.b.k.i_2 dayCondition = HealthHeartRateDao.Properties.Day.a(day);
        builder.h(builder.a(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        builder.d().c();
    }

    @Override
    public void updateRate(long deviceId, HealthHeartRate rate) {
        // Does nothing when the id is missing, because the update needs a key to find the row.
        if (rate == null ||
                rate.getRateDataId() == null) {
            return;
        }
        rate.setDId(deviceId);
        getDao().update(rate);
    }
}
