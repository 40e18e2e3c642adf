/*
 * Keeps one blood pressure summary per device and day through greenDAO. getByDay finds that row by
 * the Year, Month and Day columns, and save uses it to upsert. save inserts when no row exists;
 * otherwise it copies the stored primary key onto the incoming entity and calls update. Every
 * query and delete is ANDed with the device id, and the list methods sort by Date ascending.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.dao.base.AbstractDataStore;
import com.vallelia.ble.storage.health.api.BloodPressedApi;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedDao;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;


/**
 * 血压
 */
public class BloodPressedRepository extends AbstractDataStore implements BloodPressedApi {

    private static BloodPressedRepository instance;

    private BloodPressedRepository() {

    }

    /**
     * Lazily created shared instance, synchronized so that concurrent first calls build only one.
     */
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
        QueryBuilder<HealthBloodPressed> builder = getBloodPressedDao().queryBuilder();
        builder.where(builder.and(HealthBloodPressedDao.Properties.DId.eq(deviceId),
                HealthBloodPressedDao.Properties.Year.eq(year),
                HealthBloodPressedDao.Properties.Month.eq(month),
                HealthBloodPressedDao.Properties.Day.eq(day)));
        // unique() returns null when the day has no row and throws if more than one matches, which
        // is why save never inserts a second row for a day.
        return builder.unique();
    }

    @Override
    public List<HealthBloodPressed> listByYear(long deviceId, int year) {
        QueryBuilder<HealthBloodPressed> builder = getBloodPressedDao().queryBuilder();
        builder.where(builder.and(
                HealthBloodPressedDao.Properties.DId.eq(deviceId),
                HealthBloodPressedDao.Properties.Year.eq(year)));
        builder.orderAsc(HealthBloodPressedDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthBloodPressed> listByMonth(long deviceId, int year, int month) {
        // Date-range filter with both month bounds inclusive, as opposed to the Year and Month
        // column match in listByYearMonth.
        Date start = getMonthStartDate(year, month);
        Date end = getMonthEndDate(year, month);
        QueryBuilder<HealthBloodPressed> builder = getBloodPressedDao().queryBuilder();
        builder.where(builder.and(HealthBloodPressedDao.Properties.DId.eq(deviceId)
                , HealthBloodPressedDao.Properties.Date.ge(start)
                , HealthBloodPressedDao.Properties.Date.le(end)));
        builder.orderAsc(HealthBloodPressedDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthBloodPressed> listByCondition(long deviceId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthBloodPressed> builder = getBloodPressedDao().queryBuilder();
        // The device condition is always prepended, so callers cannot query other devices; cond is
        // required and condMore may be empty.
        builder.where(builder.and(HealthBloodPressedDao.Properties.DId.eq(deviceId)
                , cond
                , condMore));
        builder.orderAsc(HealthBloodPressedDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void save(long deviceId, HealthBloodPressed healthBloodPressed) {
        // A null entity is ignored.
        if (healthBloodPressed == null) {
            return;
        }
        HealthBloodPressed db = getByDay(deviceId, healthBloodPressed.getYear(), healthBloodPressed.getMonth(),
                healthBloodPressed.getDay());
        if (db == null) {
            healthBloodPressed.setDId(deviceId);
            getBloodPressedDao().insert(healthBloodPressed);
        } else {
            // Example: if the stored row has id 5, the incoming entity takes id 5 and update
            // overwrites that row. The day columns still match, because the lookup used them.
            healthBloodPressed.setBloodPressedId(db.getBloodPressedId());
            update(deviceId, healthBloodPressed);
        }
    }

    @Override
    public List<HealthBloodPressed> listByYearMonth(long deviceId, int year, int month) {
        QueryBuilder<HealthBloodPressed> builder = getBloodPressedDao().queryBuilder();
        // Matches the Year and Month columns rather than the Date column.
        builder.where(builder.and(
                HealthBloodPressedDao.Properties.DId.eq(deviceId),
                HealthBloodPressedDao.Properties.Year.eq(year),
                HealthBloodPressedDao.Properties.Month.eq(month)));
        builder.orderAsc(HealthBloodPressedDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void deleteByDay(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthBloodPressed> builder = getBloodPressedDao().queryBuilder();
        builder.where(builder.and(
                HealthBloodPressedDao.Properties.DId.eq(deviceId),
                HealthBloodPressedDao.Properties.Year.eq(year),
                HealthBloodPressedDao.Properties.Month.eq(month),
                HealthBloodPressedDao.Properties.Day.eq(day)));
        // SQL delete; entities already loaded in the session's identity scope are left attached.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long deviceId, HealthBloodPressed t) {
        // Without a primary key there is no row to target, so the call returns without writing.
        if (t == null || t.getBloodPressedId() == null) {
            return;
        }
        // DId is reset to the given device before the write.
        t.setDId(deviceId);
        getBloodPressedDao().update(t);
    }
}
