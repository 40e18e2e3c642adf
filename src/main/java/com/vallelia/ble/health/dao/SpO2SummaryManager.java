/*
 * Keeps daily blood-oxygen summaries per device in greenDAO's HealthSpO2Dao and serves them by
 * day, year, month or caller conditions, with every list sorted by Date. save is an upsert keyed
 * on the device and the entity's year, month and day. getByDay finds any stored row; a miss
 * inserts, and a hit copies the stored id onto the entity and passes it to update. update refuses
 * entities without an id, so it only rewrites existing rows. The class is used as one lazily
 * created instance.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.data.manage.database.HealthSpO2;
import com.vallelia.ble.data.manage.database.HealthSpO2Dao;
import com.vallelia.ble.storage.health.api.base.EntityQueryApi;
import com.vallelia.ble.dao.base.AbstractDataStore;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Date;
import java.util.List;

/**
 * 血氧总结
 */
public class SpO2SummaryManager extends AbstractDataStore implements EntityQueryApi<HealthSpO2> {

    /**
     * Shared instance, built on the first getInstance call.
     */
    private static SpO2SummaryManager instance;

    private SpO2SummaryManager() {
    }

    public static synchronized SpO2SummaryManager getInstance() {
        if (instance == null) {
            instance = new SpO2SummaryManager();
        }
        return instance;
    }

    private HealthSpO2Dao getSpO2Dao() {
        return getDaoSession().getHealthSpO2Dao();
    }

    @Override
    public HealthSpO2 getByDay(long dId, int year, int month, int day) {
        QueryBuilder<HealthSpO2> queryBuilder = getSpO2Dao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2Dao.Properties.DId.eq(dId),
                HealthSpO2Dao.Properties.Year.eq(year),
                HealthSpO2Dao.Properties.Month.eq(month),
                HealthSpO2Dao.Properties.Day.eq(day)));
        // With ascending Date order, limit(1) makes unique() return the earliest matching row, or
        // null when none, instead of throwing when several rows share the day.
        queryBuilder.orderAsc(HealthSpO2Dao.Properties.Date);

        return queryBuilder.limit(1).unique();
    }

    @Override
    public List<HealthSpO2> listByYear(long dId, int year) {
        QueryBuilder<HealthSpO2> queryBuilder = getSpO2Dao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2Dao.Properties.DId.eq(dId),
                HealthSpO2Dao.Properties.Year.eq(year)));
        queryBuilder.orderAsc(HealthSpO2Dao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSpO2> listByMonth(long dId, int year, int month) {
        // The bounds come from the inherited helpers and are compared with Date, inclusive at both
        // ends.
        Date startDate = getMonthStartDate(year, month);
        Date endDate = getMonthEndDate(year, month);

        QueryBuilder<HealthSpO2> queryBuilder = getSpO2Dao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2Dao.Properties.DId.eq(dId),
                HealthSpO2Dao.Properties.Date.ge(startDate),
                HealthSpO2Dao.Properties.Date.le(endDate)));
        queryBuilder.orderAsc(HealthSpO2Dao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSpO2> listByCondition(long dId, WhereCondition first, WhereCondition... more) {
        QueryBuilder<HealthSpO2> queryBuilder = getSpO2Dao().queryBuilder();
        // Extra conditions are ANDed with the device filter, so results stay within one device.
        queryBuilder.where(queryBuilder.and(HealthSpO2Dao.Properties.DId.eq(dId),
                first, more));
        queryBuilder.orderAsc(HealthSpO2Dao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void save(long dId, HealthSpO2 entity) {
        if (entity == null) {
            return;
        }
        int year = entity.getYear();
        int month = entity.getMonth();
        int day = entity.getDay();
        // The day is taken from the entity's year, month and day fields, not from its Date.
        HealthSpO2 oldItem = getByDay(dId, year, month, day);
        boolean isNewItem = oldItem == null ? true : false;
        if (isNewItem) {
            entity.setDId(dId);
            getSpO2Dao().insert(entity);
        } else {
            // Example: the stored row for that day has id 12 and the entity arrives with no id, so
            // it takes 12 and update rewrites row 12. If several rows exist for the day, only the
            // earliest is overwritten.
            entity.setId(oldItem.getId());
            update(dId, entity);
        }
    }

    @Override
    public List<HealthSpO2> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthSpO2> queryBuilder = getSpO2Dao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2Dao.Properties.DId.eq(dId),
                HealthSpO2Dao.Properties.Year.eq(year),
                HealthSpO2Dao.Properties.Month.eq(month)));
        queryBuilder.orderAsc(HealthSpO2Dao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void deleteByDay(long dId, int year, int month, int day) {
        QueryBuilder<HealthSpO2> queryBuilder = getSpO2Dao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2Dao.Properties.DId.eq(dId),
                HealthSpO2Dao.Properties.Year.eq(year),
                HealthSpO2Dao.Properties.Month.eq(month),
                HealthSpO2Dao.Properties.Day.eq(day)));
        // Removes every matching row, including any duplicates for the day; loaded entities are
        // not detached from the session.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthSpO2 entity) {
        // A null id means there is no row to match, so nothing is written.
        if (entity == null || entity.getId() == null) {
            return;
        }
        entity.setDId(dId);
        getSpO2Dao().update(entity);
    }
}
