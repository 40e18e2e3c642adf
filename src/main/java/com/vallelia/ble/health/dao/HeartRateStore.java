/*
 * Keeps per-day heart-rate summaries for each device in a greenDAO table, behind a lazily created
 * singleton. save uses getByDay to look for an existing row for the entity's Year, Month and Day;
 * if it finds one, it copies that row's RateDataId onto the entity and writes it through update,
 * and otherwise it inserts the entity. Reads filter by DId combined with calendar columns, an
 * inclusive Date range or caller conditions, and are ordered by ascending Date. Deletes run in the
 * database without detaching loaded entities.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.storage.health.api.HeartRateApi;
import com.vallelia.ble.dao.base.AbstractDataStore;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateDao;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

public class HeartRateStore extends AbstractDataStore
        implements HeartRateApi {
    /**
     * The one shared instance: it is set on the first getInstance call and never reassigned.
     */
    private static HeartRateStore instance;

    private HeartRateStore() {
    }

    /**
     * synchronized so that concurrent first calls cannot build two instances.
     */
    public static synchronized HeartRateStore getInstance() {
        if (instance == null) {
            instance = new HeartRateStore();
        }

        return instance;
    }

    /**
     * Obtained from the base-class session on every call rather than stored.
     */
    private HealthHeartRateDao getDao() {
        return getDaoSession().getHealthHeartRateDao();
    }

    @Override
    public HealthHeartRate getByDay(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthHeartRate> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthHeartRateDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthHeartRateDao.Properties.Month.eq(month);
        WhereCondition dayCondition = HealthHeartRateDao.Properties.Day.eq(day);
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        builder.orderAsc(HealthHeartRateDao.Properties.Date);
        // limit(1) lets unique() succeed even if several rows share a day, returning the one with
        // the earliest Date, or null when there is none.
        return builder.limit(1).unique();
    }

    @Override
    public List<HealthHeartRate> listByYear(long deviceId, int year) {
        QueryBuilder<HealthHeartRate> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateDao.Properties.DId.eq(deviceId);
        // Selects on the stored Year column, not on a Date range.
        WhereCondition yearCondition = HealthHeartRateDao.Properties.Year.eq(year);
        builder.where(builder.and(deviceIdCondition, yearCondition));
        builder.orderAsc(HealthHeartRateDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthHeartRate> listByMonth(long deviceId, int year, int month) {
        Date startDate = getMonthStartDate(year, month);
        // The base-class month bounds are applied with inclusive ge and le on Date, while
        // listByYearMonth compares the Year and Month columns instead.
        Date endDate = getMonthEndDate(year, month);
        QueryBuilder<HealthHeartRate> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateDao.Properties.DId.eq(deviceId);
        Property dateProperty = HealthHeartRateDao.Properties.Date;
        builder.where(builder.and(deviceIdCondition, dateProperty.ge(startDate), dateProperty.le(endDate)));
        builder.orderAsc(dateProperty);
        return builder.list();
    }

    @Override
    public List<HealthHeartRate> listByCondition(long deviceId,
                                                 WhereCondition firstCondition,
                                                 WhereCondition... conditions) {
        QueryBuilder<HealthHeartRate> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateDao.Properties.DId.eq(deviceId);
        // Caller conditions are ANDed after the device match, so they only narrow rows for this
        // device.
        builder.where(builder.and(deviceIdCondition, firstCondition, conditions));
        builder.orderAsc(HealthHeartRateDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void save(long deviceId, HealthHeartRate rate) {
        if (rate == null) {
            return;
        }
        // One record per day: update the existing one if present
        HealthHeartRate existRate = getByDay(deviceId, rate.getYear(), rate.getMonth(), rate.getDay());
        if (existRate == null) {
            rate.setDId(deviceId);
            getDao().insert(rate);
        } else {
            // Reusing the stored key makes update overwrite the existing row rather than add a
            // second row for that day; any RateDataId the caller had set is replaced.
            rate.setRateDataId(existRate.getRateDataId());
            update(deviceId, rate);
        }
    }

    @Override
    public List<HealthHeartRate> listByYearMonth(long deviceId, int year, int month) {
        QueryBuilder<HealthHeartRate> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthHeartRateDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthHeartRateDao.Properties.Month.eq(month);
        // Compares the stored Year and Month columns exactly, together with the device.
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition));
        builder.orderAsc(HealthHeartRateDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void deleteByDay(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthHeartRate> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthHeartRateDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthHeartRateDao.Properties.Month.eq(month);
        WhereCondition dayCondition = HealthHeartRateDao.Properties.Day.eq(day);
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        // Removes the day's rows in the database; entities already loaded into the session are not
        // detached.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long deviceId, HealthHeartRate rate) {
        // Without a RateDataId the method returns silently, so update never creates a row.
        if (rate == null ||
                rate.getRateDataId() == null) {
            return;
        }
        rate.setDId(deviceId);
        getDao().update(rate);
    }
}
