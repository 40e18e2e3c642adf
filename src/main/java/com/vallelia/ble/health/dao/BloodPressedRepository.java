package com.vallelia.ble.health.dao;

import com.vallelia.ble.storage.health.dao.base.AbstractDataStore;
import com.vallelia.ble.storage.health.api.BloodPressedApi;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedDao;

import java.util.Date;
import java.util.List;

import w.a.b.k.g_2;
import w.a.b.k.i_2;

/**
 * 血压
 */
public class BloodPressedRepository extends AbstractDataStore implements BloodPressedApi {

    /**
     * Lazily created singleton; the synchronized getInstance makes sure only one instance exists.
     */
    private static BloodPressedRepository instance;

    private BloodPressedRepository() {

    }

    public static synchronized BloodPressedRepository getInstance() {
        if (instance == null) {
            instance = new BloodPressedRepository();
        }
        return instance;
    }

    /**
     * get {@link HealthBloodPressedDao} instance
     */
    private HealthBloodPressedDao getBloodPressedDao() {
        return getDaoSession().getHealthBloodPressedDao();
    }

    @Override
    public HealthBloodPressed getByDay(long deviceId, int year, int month, int day) {
        g_2<HealthBloodPressed> builder = getBloodPressedDao().queryBuilder();
        // Device plus year, month and day pick out the single daily blood pressure record.
        builder.h(builder.a(HealthBloodPressedDao.Properties.DId.a(deviceId),
                HealthBloodPressedDao.Properties.Year.a(year),
                HealthBloodPressedDao.Properties.Month.a(month),
                HealthBloodPressedDao.Properties.Day.a(day)));
        // Returns the unique match or null.
        return builder.g();
    }

    @Override
    public List<HealthBloodPressed> listByYear(long deviceId, int year) {
        g_2<HealthBloodPressed> builder = getBloodPressedDao().queryBuilder();
        builder.h(builder.a(
                HealthBloodPressedDao.Properties.DId.a(deviceId),
                HealthBloodPressedDao.Properties.Year.a(year)));
        builder.f(HealthBloodPressedDao.Properties.Date);
        return builder.e();
    }

    @Override
    public List<HealthBloodPressed> listByMonth(long deviceId, int year, int month) {
        // Month bounds come from the shared start and end helpers and are applied to Date
        // inclusively.
        Date start = getMonthStartDate(year, month);
        Date end = getMonthEndDate(year, month);
        g_2<HealthBloodPressed> builder = getBloodPressedDao().queryBuilder();
        builder.h(builder.a(HealthBloodPressedDao.Properties.DId.a(deviceId)
                , HealthBloodPressedDao.Properties.Date.b(start)
                , HealthBloodPressedDao.Properties.Date.c(end)));
        builder.f(HealthBloodPressedDao.Properties.Date);
        return builder.e();
    }

    @Override
    public List<HealthBloodPressed> listByCondition(long deviceId, i_2 cond, i_2... condMore) {
        g_2<HealthBloodPressed> builder = getBloodPressedDao().queryBuilder();
        // The device condition is prepended, so callers never need to pass it.
        builder.h(builder.a(HealthBloodPressedDao.Properties.DId.a(deviceId)
                , cond
                , condMore));
        builder.f(HealthBloodPressedDao.Properties.Date);
        return builder.e();
    }

    @Override
    public void save(long deviceId, HealthBloodPressed healthBloodPressed) {
        if (healthBloodPressed == null) {
            return;
        }
        // Upsert by day: an existing record for that device and date is overwritten rather than
        // duplicated.
        HealthBloodPressed db = getByDay(deviceId, healthBloodPressed.getYear(), healthBloodPressed.getMonth(),
                healthBloodPressed.getDay());
        if (db == null) {
            healthBloodPressed.setDId(deviceId);
            getBloodPressedDao().insert(healthBloodPressed);
        } else {
            // The stored id is copied over, otherwise update would skip an entity whose id is
            // null.
            healthBloodPressed.setBloodPressedId(db.getBloodPressedId());
            update(deviceId, healthBloodPressed);
        }
    }

    @Override
    public List<HealthBloodPressed> listByYearMonth(long deviceId, int year, int month) {
        g_2<HealthBloodPressed> builder = getBloodPressedDao().queryBuilder();
        builder.h(builder.a(
                HealthBloodPressedDao.Properties.DId.a(deviceId),
                HealthBloodPressedDao.Properties.Year.a(year),
                HealthBloodPressedDao.Properties.Month.a(month)));
        builder.f(HealthBloodPressedDao.Properties.Date);
        return builder.e();
    }

    @Override
    public void deleteByDay(long deviceId, int year, int month, int day) {
        g_2<HealthBloodPressed> builder = getBloodPressedDao().queryBuilder();
        builder.h(builder.a(
                HealthBloodPressedDao.Properties.DId.a(deviceId),
                HealthBloodPressedDao.Properties.Year.a(year),
                HealthBloodPressedDao.Properties.Month.a(month),
                HealthBloodPressedDao.Properties.Day.a(day)));
        // Deletes the matching rows straight from the query without loading them first.
        builder.d().c();
    }

    @Override
    public void update(long deviceId, HealthBloodPressed t) {
        // An entity without an id cannot be updated and is ignored without error.
        if (t == null || t.getBloodPressedId() == null) {
            return;
        }
        t.setDId(deviceId);
        getBloodPressedDao().update(t);
    }
}
