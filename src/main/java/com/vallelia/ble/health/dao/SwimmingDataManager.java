package com.vallelia.ble.health.dao;

import com.vallelia.ble.dao.base.AbstractDataStore;
import com.vallelia.ble.data.manage.database.HealthSwimming;
import com.vallelia.ble.data.manage.database.HealthSwimmingDao;
import com.vallelia.ble.storage.health.api.RecordApi;

import java.util.Date;
import java.util.List;

import w.a.b.f_2;
import w.a.b.k.g_2;
import w.a.b.k.i_2;

/**
 * Swimming records are keyed by DId plus a timestamp to the second, so one day can hold several
 * records, unlike the per-day key for sport.
 */
public class SwimmingDataManager extends AbstractDataStore implements RecordApi<HealthSwimming> {

    private static SwimmingDataManager sInstance;

    private SwimmingDataManager() { }

    /**
     * Lazy singleton. It is synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized SwimmingDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new SwimmingDataManager();
        }
        return sInstance;
    }

    private HealthSwimmingDao getSwimmingDao() {
        return getDaoSession().getHealthSwimmingDao();
    }

    @Override
    public HealthSwimming getByDateTime(long mac, int year, int month, int day, int hour, int minute, int second) {
        g_2<HealthSwimming> qb = getSwimmingDao().queryBuilder();
        // These seven properties are the key that save uses, and deleteByDateTime uses the same
        // set.
        qb.h(qb.a(HealthSwimmingDao.Properties.DId.a(mac), HealthSwimmingDao.Properties.Year.a(year)
                ,HealthSwimmingDao.Properties.Month.a(month), HealthSwimmingDao.Properties.Day.a(day)
                ,HealthSwimmingDao.Properties.Hour.a(hour), HealthSwimmingDao.Properties.Minute.a(minute)
                ,HealthSwimmingDao.Properties.Second.a(second)));
        return qb.g();
    }

    @Override
    public List<HealthSwimming> listByYear(long mac, int year) {
        g_2<HealthSwimming> qb = getSwimmingDao().queryBuilder();
        qb.h(qb.a(HealthSwimmingDao.Properties.DId.a(mac), HealthSwimmingDao.Properties.Year.a(year)));
        qb.f(HealthSwimmingDao.Properties.Date);
        return qb.e();
    }

    @Override
    public List<HealthSwimming> listByMonth(long mac, int year, int month) {
        // Both bounds come from the week helpers, computed from today's date, with year and month
        // as their two arguments.
        Date beginDate = getWeekStart(year, month);
        Date endDate = getWeekEnd(year, month);
        g_2<HealthSwimming> builder = getSwimmingDao().queryBuilder();
        i_2 deviceIdCond = HealthSwimmingDao.Properties.DId.a(mac);
        f_2 dateProp = HealthSwimmingDao.Properties.Date;
        i_2 startCond = dateProp.b(beginDate);
        i_2 endCond = dateProp.c(endDate);
        builder.h(builder.a(deviceIdCond, startCond, endCond));
        builder.f(dateProp);
        List<HealthSwimming> list = builder.e();
        return list;
    }

    @Override
    public List<HealthSwimming> listByDay(long mac, int year, int month, int day) {
        g_2<HealthSwimming> qb = getSwimmingDao().queryBuilder();
        // Only the day properties are used, so every record of that day on this device is
        // included.
        qb.h(qb.a(HealthSwimmingDao.Properties.DId.a(mac), HealthSwimmingDao.Properties.Year.a(year),
                HealthSwimmingDao.Properties.Month.a(month), HealthSwimmingDao.Properties.Day.a(day)));
        return qb.e();
    }

    @Override
    public List<HealthSwimming> listByCondition(long mac, i_2 cond, i_2... condMore) {
        g_2<HealthSwimming> builder = getSwimmingDao().queryBuilder();
        i_2 macCondition = HealthSwimmingDao.Properties.DId.a(mac);
        // The DId condition is always passed first, ahead of the caller's conditions.
        builder.h(builder.a(macCondition, cond, condMore));
        List<HealthSwimming> list = builder.e();
        return list;
    }

    @Override
    public void save(long mac, HealthSwimming model) {
        // A null model is ignored without error.
        if (model == null) {
            return;
        }
        //防止重复插入
        HealthSwimming oldModel = getByDateTime(mac, model.getYear(), model.getMonth(), model.getDay(), model.getHour(), model.getMinute(), model.getSecond());
        boolean isInsert = oldModel == null;
        if (isInsert) {
            // DId is set from mac so the row carries the key it was looked up by.
            model.setDId(mac);
            getSwimmingDao().insert(model);
        } else {
            // Copying the existing id is required, because update writes nothing when the id is
            // null.
            model.setDataId(oldModel.getDataId());
            update(mac, model);
        }
    }

    @Override
    public List<HealthSwimming> listByYearMonth(long mac, int year, int month) {
        g_2<HealthSwimming> builder = getSwimmingDao().queryBuilder();
        i_2 macCondition = HealthSwimmingDao.Properties.DId.a(mac);
        i_2 dayCondition = HealthSwimmingDao.Properties.Year.a(year);
        i_2 monthCondition = HealthSwimmingDao.Properties.Month.a(month);
        builder.h(builder.a(macCondition, dayCondition, monthCondition));
        builder.f(HealthSwimmingDao.Properties.Date);
        List<HealthSwimming> list = builder.e();
        return list;
    }

    @Override
    public void deleteByDay(long mac, int year, int month, int day) {
        g_2<HealthSwimming> builder = getSwimmingDao().queryBuilder();
        i_2 macCondition = HealthSwimmingDao.Properties.DId.a(mac);
        i_2 yearCondition = HealthSwimmingDao.Properties.Year.a(year);
        i_2 monthCondition = HealthSwimmingDao.Properties.Month.a(month);
        i_2 dayCondition = HealthSwimmingDao.Properties.Day.a(day);
        // This is a day-level key, so it targets every session of that day for this device, not
        // just one.
        builder.h(builder.a(macCondition, yearCondition, monthCondition, dayCondition));
        builder.d().c();
    }

    @Override
    public void deleteByDateTime(long mac, int year, int month, int day, int hour, int minute, int second) {
        g_2<HealthSwimming> builder = getSwimmingDao().queryBuilder();
        i_2 macCondition = HealthSwimmingDao.Properties.DId.a(mac);
        i_2 yearCondition = HealthSwimmingDao.Properties.Year.a(year);
        i_2 monthCondition = HealthSwimmingDao.Properties.Month.a(month);
        i_2 dayCondition = HealthSwimmingDao.Properties.Day.a(day);
        i_2 hourCondition = HealthSwimmingDao.Properties.Hour.a(hour);
        i_2 minuteCondition = HealthSwimmingDao.Properties.Minute.a(minute);
        i_2 secondCondition = HealthSwimmingDao.Properties.Second.a(second);
        // This is a second-level key matching getByDateTime, so it targets the single session that
        // save would overwrite.
        builder.h(builder.a(macCondition, yearCondition, monthCondition, dayCondition,
                hourCondition, minuteCondition, secondCondition));
        builder.d().c();
    }

    @Override
    public void update(long mac, HealthSwimming model) {
        if (model == null) {
            return;
        }
        // Without an id nothing is written and no error is raised. DId is overwritten with mac
        // before writing.
        if (model.getDataId() != null) {
            model.setDId(mac);
            getSwimmingDao().update(model);
        }
    }
}
