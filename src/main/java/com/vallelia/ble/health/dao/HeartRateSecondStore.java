/*
 * Keeps per-day heart-rate-second records for each device in a greenDAO table, behind a lazily
 * created singleton. save looks up the entity's day through getByDay, then either inserts the
 * entity or copies the found row's DataId onto it and passes it to update, which stamps the device
 * id and writes by key. Lists filter by DId plus the stored Year or Month columns, an inclusive
 * Date range, or caller conditions, always in ascending Date order, and deleteByDay removes a
 * day's rows directly in the database.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.storage.health.api.base.EntityQueryApi;
import com.vallelia.ble.dao.base.AbstractDataStore;
import com.vallelia.ble.data.manage.database.HealthHeartRateSecond;
import com.vallelia.ble.data.manage.database.HealthHeartRateSecondDao;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

public class HeartRateSecondStore extends AbstractDataStore
        implements EntityQueryApi<HealthHeartRateSecond> {
    /**
     * The one shared instance: it is created on the first getInstance call and never reassigned
     * after that.
     */
    private static HeartRateSecondStore instance;

    private HeartRateSecondStore() {
    }

    /**
     * synchronized so that concurrent first calls cannot each create an instance.
     */
    public static synchronized HeartRateSecondStore getInstance() {
        if (instance == null) {
            instance = new HeartRateSecondStore();
        }

        return instance;
    }

    /**
     * Looked up from the base-class session on each call instead of being held in a field.
     */
    private HealthHeartRateSecondDao getDao() {
        return getDaoSession().getHealthHeartRateSecondDao();
    }

    @Override
    public HealthHeartRateSecond getByDay(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthHeartRateSecond> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateSecondDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthHeartRateSecondDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthHeartRateSecondDao.Properties.Month.eq(month);
        WhereCondition dayCondition = HealthHeartRateSecondDao.Properties.Day.eq(day);
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        builder.orderAsc(HealthHeartRateSecondDao.Properties.Date);
        // limit(1) stops unique() from failing when several rows share a day: the row with the
        // earliest Date is returned, or null if the day has none.
        return builder.limit(1).unique();
    }

    @Override
    public List<HealthHeartRateSecond> listByYear(long deviceId, int year) {
        QueryBuilder<HealthHeartRateSecond> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateSecondDao.Properties.DId.eq(deviceId);
        // Filters on the stored Year column rather than on a Date range.
        WhereCondition yearCondition = HealthHeartRateSecondDao.Properties.Year.eq(year);
        builder.where(builder.and(deviceIdCondition, yearCondition));
        builder.orderAsc(HealthHeartRateSecondDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthHeartRateSecond> listByMonth(long deviceId, int year, int month) {
        // The base-class month bounds are applied inclusively with ge and le, unlike
        // listByYearMonth, which compares the Year and Month columns.
        Date startDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);
        QueryBuilder<HealthHeartRateSecond> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateSecondDao.Properties.DId.eq(deviceId);
        Property dateProperty = HealthHeartRateSecondDao.Properties.Date;
        builder.where(builder.and(deviceIdCondition, dateProperty.ge(startDate), dateProperty.le(endDate)));
        builder.orderAsc(dateProperty);
        return builder.list();
    }

    @Override
    public List<HealthHeartRateSecond> listByCondition(long deviceId,
                                                       WhereCondition firstCondition,
                                                       WhereCondition... conditions) {
        QueryBuilder<HealthHeartRateSecond> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateSecondDao.Properties.DId.eq(deviceId);
        // The extra conditions are ANDed with the device match, so results never include other
        // devices.
        builder.where(builder.and(deviceIdCondition, firstCondition, conditions));
        builder.orderAsc(HealthHeartRateSecondDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void save(long deviceId, HealthHeartRateSecond second) {
        if (second == null) {
            return;
        }
        // One record per day: update the existing one if present
        HealthHeartRateSecond existData = getByDay(deviceId, second.getYear(), second.getMonth(), second.getDay());
        if (existData == null) {
            second.setDId(deviceId);
            getDao().insert(second);
        } else {
            // Copying the found key makes update overwrite that row, replacing any DataId the
            // caller had set. For example, saving twice for the same device and day inserts on the
            // first call; on the second, getByDay finds that row and it is updated in place.
            second.setDataId(existData.getDataId());
            update(deviceId, second);
        }
    }

    @Override
    public List<HealthHeartRateSecond> listByYearMonth(long deviceId, int year, int month) {
        QueryBuilder<HealthHeartRateSecond> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateSecondDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthHeartRateSecondDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthHeartRateSecondDao.Properties.Month.eq(month);
        // Matches the stored Year and Month columns exactly, together with the device.
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition));
        builder.orderAsc(HealthHeartRateSecondDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void deleteByDay(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthHeartRateSecond> builder = getDao().queryBuilder();
        WhereCondition deviceIdCondition = HealthHeartRateSecondDao.Properties.DId.eq(deviceId);
        WhereCondition yearCondition = HealthHeartRateSecondDao.Properties.Year.eq(year);
        WhereCondition monthCondition = HealthHeartRateSecondDao.Properties.Month.eq(month);
        WhereCondition dayCondition = HealthHeartRateSecondDao.Properties.Day.eq(day);
        builder.where(builder.and(deviceIdCondition, yearCondition, monthCondition, dayCondition));
        // Deletes in the database without detaching entities already loaded into the session.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long deviceId, HealthHeartRateSecond second) {
        // Without a DataId the method returns without writing, so update never inserts a row; save
        // relies on getting that key from getByDay.
        if (second == null ||
                second.getDataId() == null) {
            return;
        }
        second.setDId(deviceId);
        getDao().update(second);
    }
}
