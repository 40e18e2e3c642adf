/*
 * Stores and reads activity records for one device at a time through greenDAO, and every query and
 * delete is ANDed with the device id column. A record is identified by its year, month, day, hour,
 * minute and second columns. save looks up a stored row by that timestamp and either inserts the
 * entity or copies the stored primary key onto it and updates, so repeated saves of the same
 * second overwrite one row. The DAO is fetched from the inherited session on each call.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.dao.base.AbstractDataStore;
import com.vallelia.ble.storage.health.api.RecordApi;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthActivityDao;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;


/**
 * 活动数据存储
 */
public class ActivityRepository extends AbstractDataStore implements RecordApi<HealthActivity> {

    private static ActivityRepository instance;

    private ActivityRepository() {

    }

    /**
     * Lazily created shared instance; synchronized so that concurrent first calls still build only
     * one repository.
     */
    public static synchronized ActivityRepository getInstance() {
        if (instance == null) {
            instance = new ActivityRepository();
        }
        return instance;
    }

    /**
     * get {@link HealthActivityDao} instance
     */
    private HealthActivityDao getActivityDao() {
        // Resolved on every call from whatever session AbstractDataStore currently returns.
        return getDaoSession().getHealthActivityDao();
    }

    /**
     * 根据具体的时间获取活动记录
     */
    @Override
    public HealthActivity getByDateTime(long deviceId, int year, int month, int day, int hour, int minute, int second) {
        // Matches the device and all six time fields. greenDAO's unique() returns null when no row
        // matches and throws if more than one does, so the table is expected to hold at most one
        // row per device and second.
        QueryBuilder<HealthActivity> builder = getActivityDao().queryBuilder();
        builder.where(builder.and(
                HealthActivityDao.Properties.DId.eq(deviceId),
                HealthActivityDao.Properties.Year.eq(year),
                HealthActivityDao.Properties.Month.eq(month),
                HealthActivityDao.Properties.Day.eq(day),
                HealthActivityDao.Properties.Hour.eq(hour),
                HealthActivityDao.Properties.Minute.eq(minute),
                HealthActivityDao.Properties.Second.eq(second)
        ));
        return builder.unique();
    }

    @Override
    public List<HealthActivity> listByYear(long deviceId, int year) {
        QueryBuilder<HealthActivity> builder = getActivityDao().queryBuilder();
        // This query filters by device and year, so only this device's records are returned, sorted
        // by Date.
        builder.where(HealthActivityDao.Properties.DId.eq(deviceId),
                HealthActivityDao.Properties.Year.eq(year));
        builder.orderAsc(HealthActivityDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthActivity> listByMonth(long deviceId, int year, int month) {
        // Unlike listByYearMonth, this filters on the Date column between the bounds from the
        // inherited month helpers, with both ends inclusive (ge and le), not on the Year and Month
        // columns.
        Date start = getMonthStartDate(year, month);
        Date end = getMonthEndDate(year, month);
        QueryBuilder<HealthActivity> builder = getActivityDao().queryBuilder();
        builder.where(builder.and(HealthActivityDao.Properties.DId.eq(deviceId)
                , HealthActivityDao.Properties.Date.ge(start)
                , HealthActivityDao.Properties.Date.le(end)));
        builder.orderAsc(HealthActivityDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthActivity> listByDay(long deviceId, int year, int month, int day) {
        // No orderAsc is applied here, so rows come back in whatever order the database returns
        // them.
        QueryBuilder<HealthActivity> builder = getActivityDao().queryBuilder();
        builder.where(builder.and(HealthActivityDao.Properties.DId.eq(deviceId)
                , HealthActivityDao.Properties.Year.eq(year)
                , HealthActivityDao.Properties.Month.eq(month)
                , HealthActivityDao.Properties.Day.eq(day)));
        return builder.list();
    }

    @Override
    public List<HealthActivity> listByCondition(long deviceId, WhereCondition cond, WhereCondition... condMore) {
        // The device condition is always placed first and ANDed with the caller's conditions, so
        // callers cannot reach another device's rows. cond is required and condMore may be empty;
        // the result is unordered.
        QueryBuilder<HealthActivity> builder = getActivityDao().queryBuilder();
        builder.where(builder.and(HealthActivityDao.Properties.DId.eq(deviceId)
                , cond
                , condMore));
        return builder.list();
    }

    @Override
    public void save(long deviceId, HealthActivity healthSport) {
        // A null entity is ignored without error.
        if (healthSport == null) {
            return;
        }
        // This is an upsert: it first looks for the stored row with the same device and
        // second-level timestamp.
        HealthActivity db = getByDateTime(deviceId, healthSport.getYear(), healthSport.getMonth(),
                healthSport.getDay(), healthSport.getHour(), healthSport.getMinute(), healthSport.getSecond());
        if (db == null) {
            // The device id is written onto the entity before insert so that later device-scoped
            // queries find it.
            healthSport.setDId(deviceId);
            getActivityDao().insert(healthSport);
        } else {
            // Example: if the stored row has ActivityId 42, the incoming entity takes id 42 and
            // update overwrites that row with all of its columns. The caller's object is changed
            // in either branch.
            healthSport.setActivityId(db.getActivityId());
            update(deviceId, healthSport);
        }
    }

    @Override
    public List<HealthActivity> listByYearMonth(long deviceId, int year, int month) {
        QueryBuilder<HealthActivity> builder = getActivityDao().queryBuilder();
        // This query has a device condition, so results are limited to this device.
        builder.where(builder.and(
                HealthActivityDao.Properties.DId.eq(deviceId),
                HealthActivityDao.Properties.Year.eq(year),
                HealthActivityDao.Properties.Month.eq(month)));
        builder.orderAsc(HealthActivityDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void deleteByDay(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthActivity> builder = getActivityDao().queryBuilder();
        builder.where(builder.and(
                HealthActivityDao.Properties.DId.eq(deviceId),
                HealthActivityDao.Properties.Year.eq(year),
                HealthActivityDao.Properties.Month.eq(month),
                HealthActivityDao.Properties.Day.eq(day)));
        // Deletes directly in SQL; entities already loaded into the session's identity scope are
        // not detached and stay in memory.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteByDateTime(long deviceId, int year, int month, int day, int hour, int minute, int second) {
        QueryBuilder<HealthActivity> builder = getActivityDao().queryBuilder();
        builder.where(builder.and(HealthActivityDao.Properties.DId.eq(deviceId),
                HealthActivityDao.Properties.Year.eq(year),
                HealthActivityDao.Properties.Month.eq(month),
                HealthActivityDao.Properties.Day.eq(day),
                HealthActivityDao.Properties.Hour.eq(hour),
                HealthActivityDao.Properties.Minute.eq(minute),
                HealthActivityDao.Properties.Second.eq(second)
        ));
        // Same direct delete as deleteByDay, narrowed to a single second.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long deviceId, HealthActivity t) {
        // Without a primary key there is no row to target, so such entities are skipped rather
        // than inserted; save fills the id before it calls here.
        if (t == null || t.getActivityId() == null) {
            return;
        }
        // DId is reset to the given device before writing, so the stored row ends up belonging to
        // deviceId.
        t.setDId(deviceId);
        getActivityDao().update(t);
    }
}
