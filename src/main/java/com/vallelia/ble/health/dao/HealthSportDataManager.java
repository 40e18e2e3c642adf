package com.vallelia.ble.health.dao;

import com.vallelia.ble.dao.base.AbstractDataStore;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportDao;
import com.vallelia.ble.storage.health.api.SportApi;

import java.util.Date;
import java.util.List;

import w.a.b.f_2;
import w.a.b.k.g_2;
import w.a.b.k.i_2;

/**
 * Sport records are keyed by DId plus calendar day. save updates an existing row for that day
 * instead of adding another.
 */
public class HealthSportDataManager extends AbstractDataStore implements SportApi {


    private static HealthSportDataManager sInstance;

    private HealthSportDataManager() { }

    /**
     * Lazy singleton. It is synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized HealthSportDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new HealthSportDataManager();
        }
        return sInstance;
    }

    /**
     * Fetched from DbManager on every call. Nothing is cached here.
     */
    private HealthSportDao getSportDao() {
        return getDaoSession().getHealthSportDao();
    }

    @Override
    public HealthSport queryByDate(long mac, int year, int month, int day) {
        g_2<HealthSport> qb = getSportDao().queryBuilder();
        qb.h(qb.a(HealthSportDao.Properties.DId.a(mac), HealthSportDao.Properties.Year.a(year),
                HealthSportDao.Properties.Month.a(month), HealthSportDao.Properties.Day.a(day)));
        return qb.g();
    }

    @Override
    public List<HealthSport> queryByYear(long mac, int year) {
        g_2<HealthSport> qb = getSportDao().queryBuilder();
        qb.h(qb.a(HealthSportDao.Properties.DId.a(mac), HealthSportDao.Properties.Year.a(year)));
        qb.f(HealthSportDao.Properties.Date);
        return qb.e();
    }

    @Override
    public List<HealthSport> queryByWeek(long d_id, int year, int month) {
        // Both bounds are computed from today's date by the AbstractDataStore week helpers, with
        // year and month passed as their two arguments.
        Date beginDate = getWeekStart(year, month);
        Date endDate = getWeekEnd(year, month);
        g_2<HealthSport> builder = getSportDao().queryBuilder();
        i_2 deviceIdCond = HealthSportDao.Properties.DId.a(d_id);
        f_2 dateProp = HealthSportDao.Properties.Date;
        i_2 startCond = dateProp.b(beginDate);
        i_2 endCond = dateProp.c(endDate);
        builder.h(builder.a(deviceIdCond, startCond, endCond));
        builder.f(dateProp);
        List<HealthSport> list = builder.e();
        return list;
    }

    @Override
    public List<HealthSport> queryByConditions(long mac, i_2 condition, i_2... andCondition) {
        g_2<HealthSport> builder = getSportDao().queryBuilder();
        i_2 macCondition = HealthSportDao.Properties.DId.a(mac);
        // The DId condition is always passed first, ahead of the caller's conditions.
        builder.h(builder.a(macCondition, condition, andCondition));
        builder.f(HealthSportDao.Properties.Date);
        List<HealthSport> list = builder.e();
        return list;
    }

    @Override
    public void save(long mac, HealthSport model) {
        // A null model is ignored without error.
        if (model == null) {
            return;
        }
        // 防止重复插入
        HealthSport oldModel = queryByDate(mac, model.getYear(), model.getMonth(), model.getDay());
        boolean isInsert = oldModel == null;
        if (isInsert) {
            // DId is set from mac so the stored row carries the key it was looked up by.
            model.setDId(mac);
            getSportDao().insert(model);
        } else {
            // Copying the existing id is required, because update writes nothing when the id is
            // null.
            model.setSportDataId(oldModel.getSportDataId());
            update(mac, model);
        }
    }

    @Override
    public List<HealthSport> queryByYearMonth(long mac, int year, int month) {
        g_2<HealthSport> builder = getSportDao().queryBuilder();
        i_2 macCondition = HealthSportDao.Properties.DId.a(mac);
        i_2 dayCondition = HealthSportDao.Properties.Year.a(year);
        i_2 monthCondition = HealthSportDao.Properties.Month.a(month);
        builder.h(builder.a(macCondition, dayCondition, monthCondition));
        builder.f(HealthSportDao.Properties.Date);
        List<HealthSport> list = builder.e();
        return list;
    }

    @Override
    public void deleteByDate(long mac, int year, int month, int day) {
        g_2<HealthSport> builder = getSportDao().queryBuilder();
        i_2 macCondition = HealthSportDao.Properties.DId.a(mac);
        i_2 yearCondition = HealthSportDao.Properties.Year.a(year);
        i_2 monthCondition = HealthSportDao.Properties.Month.a(month);
        i_2 dayCondition = HealthSportDao.Properties.Day.a(day);
        // This uses the same four properties as queryByDate, so it targets the rows that save keys
        // on.
        builder.h(builder.a(macCondition, yearCondition, monthCondition, dayCondition));
        builder.d().c();
    }

    @Override
    public void update(long mac, HealthSport model) {
        if (model == null) {
            return;
        }
        // Without an id nothing is written and no error is raised. DId is overwritten with mac
        // before writing.
        if (model.getSportDataId() != null) {
            model.setDId(mac);
            getSportDao().update(model);
        }
    }

}
