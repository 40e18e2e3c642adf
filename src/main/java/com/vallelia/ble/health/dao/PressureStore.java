/*
 * Keeps per-day pressure summaries for each device in a greenDAO table, behind a lazily created
 * singleton. save calls getByDay for the entity's Year, Month and Day; if a row exists, it copies
 * that row's Id onto the entity and writes it through update, which requires that key, and
 * otherwise it inserts the entity. Reads combine a DId match with calendar columns, an inclusive
 * Date range or caller conditions, and are ordered by ascending Date. deleteByDay removes rows in
 * the database without detaching loaded entities.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.storage.health.api.base.EntityQueryApi;
import com.vallelia.ble.dao.base.AbstractDataStore;
import com.vallelia.ble.data.manage.database.HealthPressure;
import com.vallelia.ble.data.manage.database.HealthPressureDao;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

public class PressureStore extends AbstractDataStore
        implements EntityQueryApi<HealthPressure> {
    /**
     * The one shared instance: it is set on the first getInstance call and never reassigned.
     */
    private static PressureStore instance;

    private PressureStore() {
    }

    /**
     * synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized PressureStore getInstance() {
        if (instance == null) {
            instance = new PressureStore();
        }

        return instance;
    }

    /**
     * Retrieved from the base-class session on every call rather than kept in a field.
     */
    private HealthPressureDao getDao() {
        return getDaoSession().getHealthPressureDao();
    }

    @Override
    public HealthPressure getByDay(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthPressure> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthPressureDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthPressureDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthPressureDao.Properties.Month.eq(month);
        WhereCondition dayCondition = HealthPressureDao.Properties.Day.eq(day);
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        builder.orderAsc(HealthPressureDao.Properties.Date);
        // Capping the query at one row keeps unique() from failing when a day has several rows:
        // the one with the earliest Date is returned, or null if there is none.
        builder.limit(1);
        return builder.unique();
    }

    @Override
    public List<HealthPressure> listByYear(long deviceId, int year) {
        QueryBuilder<HealthPressure> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthPressureDao.Properties.DId.eq(deviceId);
        // Selects by the stored Year column, not by a Date range.
        WhereCondition yearCondition = HealthPressureDao.Properties.Year.eq(year);
        builder.where(builder.and(deviceIdCondition, yearCondition));
        builder.orderAsc(HealthPressureDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthPressure> listByMonth(long deviceId, int year, int month) {
        // The base-class month bounds are applied inclusively with ge and le on Date, unlike
        // listByYearMonth, which compares the Year and Month columns.
        Date startDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);
        QueryBuilder<HealthPressure> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthPressureDao.Properties.DId.eq(deviceId);
        Property dateProperty = HealthPressureDao.Properties.Date;
        builder.where(builder.and(deviceIdCondition, dateProperty.ge(startDate), dateProperty.le(endDate)));
        builder.orderAsc(dateProperty);
        return builder.list();
    }

    @Override
    public List<HealthPressure> listByCondition(long deviceId,
                                                WhereCondition firstCondition,
                                                WhereCondition... conditions) {
        QueryBuilder<HealthPressure> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthPressureDao.Properties.DId.eq(deviceId);
        // The extra conditions are ANDed with the device match, so they only narrow this device's
        // rows.
        builder.where(builder.and(deviceIdCondition, firstCondition, conditions));
        builder.orderAsc(HealthPressureDao.Properties.Date);
        return builder.list();
    }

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
            // Copying the stored Id makes update overwrite that row instead of adding a second one
            // for the day; any Id the caller had set is replaced.
            pressure.setId(existData.getId());
            update(deviceId, pressure);
        }
    }

    @Override
    public List<HealthPressure> listByYearMonth(long deviceId, int year, int month) {
        QueryBuilder<HealthPressure> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthPressureDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthPressureDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthPressureDao.Properties.Month.eq(month);
        // Compares the stored Year and Month columns exactly, together with the device.
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition));
        builder.orderAsc(HealthPressureDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void deleteByDay(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthPressure> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthPressureDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthPressureDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthPressureDao.Properties.Month.eq(month);
        WhereCondition dayCondition = HealthPressureDao.Properties.Day.eq(day);
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        // Removes the matching rows in the database without detaching entities already loaded into
        // the session.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long deviceId, HealthPressure pressure) {
        // Without an Id the method returns silently, so update never inserts a new row.
        if (pressure == null ||
                pressure.getId() == null) {
            return;
        }
        pressure.setDId(deviceId);
        getDao().update(pressure);
    }
}
