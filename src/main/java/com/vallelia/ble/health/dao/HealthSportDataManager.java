/*
 * Stores one HealthSport row per device and calendar day through a lazily created singleton over
 * the greenDAO session. Every query filters on DId, the device id passed as mac or d_id, and each
 * list result comes back in ascending Date order. save is an upsert: it looks up the day with
 * getByDay and inserts when nothing is found. Otherwise it copies the stored primary key onto the
 * model and goes through update.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.dao.base.AbstractDataStore;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportDao;
import com.vallelia.ble.storage.health.api.SportApi;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;


public class HealthSportDataManager extends AbstractDataStore implements SportApi {


    private static HealthSportDataManager sInstance;

    private HealthSportDataManager() { }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized HealthSportDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new HealthSportDataManager();
        }
        return sInstance;
    }

    /**
     * Re-read from the session on each call, so nothing is cached here.
     */
    private HealthSportDao getSportDao() {
        return getDaoSession().getHealthSportDao();
    }

    @Override
    public HealthSport getByDay(long mac, int year, int month, int day) {
        QueryBuilder<HealthSport> qb = getSportDao().queryBuilder();
        qb.where(qb.and(HealthSportDao.Properties.DId.eq(mac), HealthSportDao.Properties.Year.eq(year),
                HealthSportDao.Properties.Month.eq(month), HealthSportDao.Properties.Day.eq(day)));
        // greenDAO's unique() returns null when nothing matches and throws if more than one row
        // matches, so save depends on at most one row per device and day.
        return qb.unique();
    }

    @Override
    public List<HealthSport> listByYear(long mac, int year) {
        QueryBuilder<HealthSport> qb = getSportDao().queryBuilder();
        qb.where(qb.and(HealthSportDao.Properties.DId.eq(mac), HealthSportDao.Properties.Year.eq(year)));
        qb.orderAsc(HealthSportDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthSport> listByMonth(long d_id, int year, int month) {
        // Both bounds come from the month helpers: the first day's start and the last day's end.
        Date beginDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);
        QueryBuilder<HealthSport> builder = getSportDao().queryBuilder();
        // Filters on the stored Date column with inclusive bounds; e.g. month 2 of a leap year
        // spans the 1st at 00:00:00 to the 29th at 23:59:59. listByYearMonth filters on the Year
        // and Month columns instead.
        WhereCondition deviceIdCond = HealthSportDao.Properties.DId.eq(d_id);
        Property dateProp = HealthSportDao.Properties.Date;
        WhereCondition startCond = dateProp.ge(beginDate);
        WhereCondition endCond = dateProp.le(endDate);
        builder.where(builder.and(deviceIdCond, startCond, endCond));
        builder.orderAsc(dateProp);
        return builder.list();
    }

    @Override
    public List<HealthSport> listByCondition(long mac, WhereCondition condition, WhereCondition... andCondition) {
        QueryBuilder<HealthSport> builder = getSportDao().queryBuilder();
        WhereCondition macCondition = HealthSportDao.Properties.DId.eq(mac);
        // The caller's conditions are ANDed after the device filter; andCondition may be empty,
        // leaving just condition.
        builder.where(builder.and(macCondition, condition, andCondition));
        builder.orderAsc(HealthSportDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void save(long mac, HealthSport model) {
        if (model == null) {
            return;
        }
        // 防止重复插入
        HealthSport oldModel = getByDay(mac, model.getYear(), model.getMonth(), model.getDay());
        boolean isInsert = oldModel == null;
        if (isInsert) {
            // The device id is stamped before insert so that later device-filtered queries find
            // the new row.
            model.setDId(mac);
            getSportDao().insert(model);
        } else {
            // Copying the stored key makes update overwrite that row rather than add a second one
            // for the same day.
            model.setSportDataId(oldModel.getSportDataId());
            update(mac, model);
        }
    }

    @Override
    public List<HealthSport> listByYearMonth(long mac, int year, int month) {
        QueryBuilder<HealthSport> builder = getSportDao().queryBuilder();
        WhereCondition macCondition = HealthSportDao.Properties.DId.eq(mac);
        WhereCondition dayCondition = HealthSportDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthSportDao.Properties.Month.eq(month);
        builder.where(builder.and(macCondition, dayCondition, monthCondition));
        builder.orderAsc(HealthSportDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void deleteByDay(long mac, int year, int month, int day) {
        QueryBuilder<HealthSport> builder = getSportDao().queryBuilder();
        WhereCondition macCondition = HealthSportDao.Properties.DId.eq(mac);
        WhereCondition yearCondition = HealthSportDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthSportDao.Properties.Month.eq(month);
        WhereCondition dayCondition = HealthSportDao.Properties.Day.eq(day);
        builder.where(builder.and(macCondition, yearCondition, monthCondition, dayCondition));
        // Rows are deleted in SQL without detaching entities already held in the DAO's identity
        // scope, so cached objects for those rows can still be returned.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long mac, HealthSport model) {
        if (model == null) {
            return;
        }
        // A model without a key is skipped silently; otherwise DId is rewritten to mac before the
        // update.
        if (model.getSportDataId() != null) {
            model.setDId(mac);
            getSportDao().update(model);
        }
    }

}
