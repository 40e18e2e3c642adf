package com.vallelia.ble.health.dao;

import com.vallelia.ble.storage.health.api.base.EntityQueryApi;
import com.vallelia.ble.health.storage.dao.base.AbstractDataStore;
import com.vallelia.ble.data.manage.database.HealthPressure;
import com.vallelia.ble.data.manage.database.HealthPressureDao;

import java.util.Date;
import java.util.List;

/**
 * Stores daily pressure summaries, at most one per device and day when written through save.
 */
public class PressureStore extends AbstractDataStore
        implements EntityQueryApi<HealthPressure> {
    private static PressureStore instance;

    private PressureStore() {
    }

    /**
     * Synchronized so only one instance is ever created.
     */
    public static synchronized PressureStore getInstance() {
        if (instance == null) {
            instance = new PressureStore();
        }

        return instance;
    }

    private HealthPressureDao getDao() {
        return getDaoSession().getHealthPressureDao();
    }

    /**
     * Returns the first row by Date for that day, or null if there is none.
     */
    @Override
    public HealthPressure getByDay(long deviceId, int year, int month, int day) {
        w.a.b.k.g_2<HealthPressure> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthPressureDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthPressureDao.Properties.Year.a(year);
        w.a.b.k.i_2 monthCondition = HealthPressureDao.Properties.Month.a(month);
        w.a.b.k.i_2 dayCondition = HealthPressureDao.Properties.Day.a(day);
        builder.h(builder.a(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        builder.f(HealthPressureDao.Properties.Date);
        return builder.g();
    }

    @Override
    public List<HealthPressure> listByYear(long deviceId, int year) {
        w.a.b.k.g_2<HealthPressure> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthPressureDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthPressureDao.Properties.Year.a(year);
        builder.h(builder.a(deviceIdCondition, yearCondition));
        builder.f(HealthPressureDao.Properties.Date);
        return builder.e();
    }

    /**
     * Filters by the Date range between the month bounds.
     */
    @Override
    public List<HealthPressure> listByMonth(long deviceId, int year, int month) {
        Date startDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);
        w.a.b.k.g_2<HealthPressure> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthPressureDao.Properties.DId.a(deviceId);
        w.a.b.f_2 dateProperty = HealthPressureDao.Properties.Date;
        builder.h(builder.a(deviceIdCondition, dateProperty.b(startDate), dateProperty.c(endDate)));
        builder.f(dateProperty);
        return builder.e();
    }

    /**
     * The device condition is always added first and ANDed with the rest.
     */
    @Override
    public List<HealthPressure> listByCondition(long deviceId,
                                                w.a.b.k.i_2 firstCondition,
                                                w.a.b.k.i_2... conditions) {
        w.a.b.k.g_2<HealthPressure> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthPressureDao.Properties.DId.a(deviceId);
        builder.h(builder.a(deviceIdCondition, firstCondition, conditions));
        builder.f(HealthPressureDao.Properties.Date);
        return builder.e();
    }

    /**
     * A null argument is ignored.
     */
    @Override
    public void save(long deviceId, HealthPressure pressure) {
        if (pressure == null) {
            return;
        }
        // One record per day: update the existing one if present
        HealthPressure existData = getByDay(deviceId, pressure.getYear(), pressure.getMonth(), pressure.getDay());
        if (existData == null) {
            pressure.setDId(deviceId);
            getDao().insert(pressure);
        } else {
            // Reuses the stored id so update modifies the existing day row and passes its null-id
            // check.
            pressure.setId(existData.getId());
            update(deviceId, pressure);
        }
    }

    @Override
    public List<HealthPressure> listByYearMonth(long deviceId, int year, int month) {
        w.a.b.k.g_2<HealthPressure> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthPressureDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthPressureDao.Properties.Year.a(year);
        w.a.b.k.i_2 monthCondition = HealthPressureDao.Properties.Month.a(month);
        builder.h(builder.a(deviceIdCondition, yearCondition, monthCondition));
        builder.f(HealthPressureDao.Properties.Date);
        return builder.e();
    }

    /**
     * Deletes every pressure summary row for that device and day.
     */
    @Override
    public void deleteByDay(long deviceId, int year, int month, int day) {
        w.a.b.k.g_2<HealthPressure> builder = getDao().queryBuilder();
        w.a.b.k.i_2 deviceIdCondition = HealthPressureDao.Properties.DId.a(deviceId);
        w.a.b.k.i_2 yearCondition = HealthPressureDao.Properties.Year.a(year);
        w.a.b.k.i_2 monthCondition = HealthPressureDao.Properties.Month.a(month);
        w.a.b.k.i_2 dayCondition = HealthPressureDao.Properties.Day.a(day);
        builder.h(builder.a(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        builder.d().c();
    }

    /**
     * Skipped when the id is null, since no row could be matched.
     */
    @Override
    public void update(long deviceId, HealthPressure pressure) {
        if (pressure == null ||
                pressure.getId() == null) {
            return;
        }
        pressure.setDId(deviceId);
        getDao().update(pressure);
    }
}
