/*
 * Stores HealthSwimming records per device down to the second, through a lazily created singleton
 * over the greenDAO session, so one day can hold several records. Every query filters on DId,
 * passed as mac. Year and month listings come back in ascending Date order, while day and
 * condition listings set no order. save is an upsert keyed on the full year-to-second timestamp: a
 * match found by getByDateTime lends its DataId to the model, which then goes through update;
 * otherwise the model is inserted.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.dao.base.AbstractDataStore;
import com.vallelia.ble.data.manage.database.HealthSwimming;
import com.vallelia.ble.data.manage.database.HealthSwimmingDao;
import com.vallelia.ble.storage.health.api.RecordApi;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;


public class SwimmingDataManager extends AbstractDataStore implements RecordApi<HealthSwimming> {

    private static SwimmingDataManager sInstance;

    private SwimmingDataManager() { }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized SwimmingDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new SwimmingDataManager();
        }
        return sInstance;
    }

    /**
     * Re-read from the session on each call; nothing is cached here.
     */
    private HealthSwimmingDao getSwimmingDao() {
        return getDaoSession().getHealthSwimmingDao();
    }

    @Override
    public HealthSwimming getByDateTime(long mac, int year, int month, int day, int hour, int minute, int second) {
        QueryBuilder<HealthSwimming> qb = getSwimmingDao().queryBuilder();
        qb.where(qb.and(HealthSwimmingDao.Properties.DId.eq(mac), HealthSwimmingDao.Properties.Year.eq(year)
                ,HealthSwimmingDao.Properties.Month.eq(month), HealthSwimmingDao.Properties.Day.eq(day)
                ,HealthSwimmingDao.Properties.Hour.eq(hour), HealthSwimmingDao.Properties.Minute.eq(minute)
                ,HealthSwimmingDao.Properties.Second.eq(second)));
        // unique() returns null when nothing matches and throws if two rows share the same device
        // and timestamp, so save depends on at most one row per device and second.
        return qb.unique();
    }

    @Override
    public List<HealthSwimming> listByYear(long mac, int year) {
        QueryBuilder<HealthSwimming> qb = getSwimmingDao().queryBuilder();
        qb.where(qb.and(HealthSwimmingDao.Properties.DId.eq(mac), HealthSwimmingDao.Properties.Year.eq(year)));
        qb.orderAsc(HealthSwimmingDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthSwimming> listByMonth(long mac, int year, int month) {
        // Both bounds come from the month helpers: the first day's start and the last day's end.
        Date beginDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);
        // The bounds are inclusive on the Date column, so a record stamped 23:59:59 on the last
        // day of the month is included.
        QueryBuilder<HealthSwimming> builder = getSwimmingDao().queryBuilder();
        WhereCondition deviceIdCond = HealthSwimmingDao.Properties.DId.eq(mac);
        Property dateProp = HealthSwimmingDao.Properties.Date;
        WhereCondition startCond = dateProp.ge(beginDate);
        WhereCondition endCond = dateProp.le(endDate);
        builder.where(builder.and(deviceIdCond, startCond, endCond));
        builder.orderAsc(dateProp);
        return builder.list();
    }

    @Override
    public List<HealthSwimming> listByDay(long mac, int year, int month, int day) {
        QueryBuilder<HealthSwimming> qb = getSwimmingDao().queryBuilder();
        qb.where(qb.and(HealthSwimmingDao.Properties.DId.eq(mac), HealthSwimmingDao.Properties.Year.eq(year),
                HealthSwimmingDao.Properties.Month.eq(month), HealthSwimmingDao.Properties.Day.eq(day)));
        // Unlike the year and month listings, no order is set, so rows come back in whatever order
        // the database returns.
        return qb.list();
    }

    @Override
    public List<HealthSwimming> listByCondition(long mac, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthSwimming> builder = getSwimmingDao().queryBuilder();
        WhereCondition macCondition = HealthSwimmingDao.Properties.DId.eq(mac);
        // Caller conditions are ANDed after the device filter, and condMore may be empty. No order
        // is set here, unlike the year and month listings.
        builder.where(builder.and(macCondition, cond, condMore));
        return builder.list();
    }

    @Override
    public void save(long mac, HealthSwimming model) {
        if (model == null) {
            return;
        }
        //防止重复插入
        HealthSwimming oldModel = getByDateTime(mac, model.getYear(), model.getMonth(), model.getDay(), model.getHour(), model.getMinute(), model.getSecond());
        // Matching needs every field equal: a record at 7:05:30 only matches an existing row with
        // hour 7, minute 5 and second 30 on that day for this device; one second off counts as a
        // new record.
        boolean isInsert = oldModel == null;
        if (isInsert) {
            // The device id is stamped before insert so that device-filtered queries find the new
            // row.
            model.setDId(mac);
            getSwimmingDao().insert(model);
        } else {
            // Borrowing the stored key makes update overwrite the existing row instead of
            // inserting a duplicate.
            model.setDataId(oldModel.getDataId());
            update(mac, model);
        }
    }

    @Override
    public List<HealthSwimming> listByYearMonth(long mac, int year, int month) {
        QueryBuilder<HealthSwimming> builder = getSwimmingDao().queryBuilder();
        WhereCondition macCondition = HealthSwimmingDao.Properties.DId.eq(mac);
        WhereCondition dayCondition = HealthSwimmingDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthSwimmingDao.Properties.Month.eq(month);
        builder.where(builder.and(macCondition, dayCondition, monthCondition));
        builder.orderAsc(HealthSwimmingDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void deleteByDay(long mac, int year, int month, int day) {
        QueryBuilder<HealthSwimming> builder = getSwimmingDao().queryBuilder();
        WhereCondition macCondition = HealthSwimmingDao.Properties.DId.eq(mac);
        WhereCondition yearCondition = HealthSwimmingDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthSwimmingDao.Properties.Month.eq(month);
        WhereCondition dayCondition = HealthSwimmingDao.Properties.Day.eq(day);
        builder.where(builder.and(macCondition, yearCondition, monthCondition, dayCondition));
        // Deletes every record of that day for the device in SQL, leaving any cached entities in
        // the identity scope attached.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteByDateTime(long mac, int year, int month, int day, int hour, int minute, int second) {
        QueryBuilder<HealthSwimming> builder = getSwimmingDao().queryBuilder();
        WhereCondition macCondition = HealthSwimmingDao.Properties.DId.eq(mac);
        WhereCondition yearCondition = HealthSwimmingDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthSwimmingDao.Properties.Month.eq(month);
        WhereCondition dayCondition = HealthSwimmingDao.Properties.Day.eq(day);
        WhereCondition hourCondition = HealthSwimmingDao.Properties.Hour.eq(hour);
        WhereCondition minuteCondition = HealthSwimmingDao.Properties.Minute.eq(minute);
        WhereCondition secondCondition = HealthSwimmingDao.Properties.Second.eq(second);
        builder.where(builder.and(macCondition, yearCondition, monthCondition, dayCondition,
                hourCondition, minuteCondition, secondCondition));
        // Removes only the record at that exact second for the device; like deleteByDay, it does
        // not detach cached entities.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long mac, HealthSwimming model) {
        if (model == null) {
            return;
        }
        // Without a DataId nothing is written and no error is raised; otherwise DId is reset to
        // mac before the update.
        if (model.getDataId() != null) {
            model.setDId(mac);
            getSwimmingDao().update(model);
        }
    }
}
