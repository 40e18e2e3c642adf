/*
 * Stores detailed blood pressure items for a device through greenDAO, where many items may share a
 * day and nothing is upserted. Items are added with insertItem or insertAll and changed only
 * through updateItem or updateAll, which need primary keys already set. Every read and delete is
 * ANDed with the device id, and every list method sorts by Date ascending. Time-of-day reads and
 * deletes are widened to the whole day by passing TimeUtil's start and end for that year, month
 * and day to Date-range queries.
 */
package com.vallelia.ble.health.dao;

import com.vallelia.ble.dao.base.AbstractDataStore;
import com.vallelia.ble.storage.health.api.BloodPressedItemApi;
import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItemDao;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;


/**
 * 详细血压数据存储
 */
public class BloodPressedItemRepository extends AbstractDataStore implements BloodPressedItemApi {

    private static BloodPressedItemRepository instance;

    private BloodPressedItemRepository() {

    }

    /**
     * Lazily created shared instance, guarded by synchronized so that only one is built.
     */
    public static synchronized BloodPressedItemRepository getInstance() {
        if (instance == null) {
            instance = new BloodPressedItemRepository();
        }
        return instance;
    }

    /**
     * get {@link HealthBloodPressedItemDao} instance
     */
    private HealthBloodPressedItemDao getBloodPressedItemDao() {
        return getDaoSession().getHealthBloodPressedItemDao();
    }

    @Override
    public List<HealthBloodPressedItem> listByYear(long deviceId, int year) {
        QueryBuilder<HealthBloodPressedItem> builder = getBloodPressedItemDao().queryBuilder();
        builder.where(builder.and(HealthBloodPressedItemDao.Properties.DId.eq(deviceId)
                , HealthBloodPressedItemDao.Properties.Year.eq(year)));
        builder.orderAsc(HealthBloodPressedItemDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthBloodPressedItem> listByMonth(long deviceId, int year, int month) {
        // Filters on the Date column between the inherited month bounds, both inclusive, whereas
        // listByYearMonth uses the Year and Month columns.
        Date start = getMonthStartDate(year, month);
        Date end = getMonthEndDate(year, month);
        QueryBuilder<HealthBloodPressedItem> builder = getBloodPressedItemDao().queryBuilder();
        builder.where(builder.and(HealthBloodPressedItemDao.Properties.DId.eq(deviceId)
                , HealthBloodPressedItemDao.Properties.Date.ge(start)
                , HealthBloodPressedItemDao.Properties.Date.le(end)));
        builder.orderAsc(HealthBloodPressedItemDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthBloodPressedItem> listByDay(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthBloodPressedItem> builder = getBloodPressedItemDao().queryBuilder();
        // Uses the Year, Month and Day columns rather than a Date range, so it does not depend on
        // TimeUtil's bounds.
        builder.where(builder.and(
                HealthBloodPressedItemDao.Properties.DId.eq(deviceId),
                HealthBloodPressedItemDao.Properties.Year.eq(year),
                HealthBloodPressedItemDao.Properties.Month.eq(month),
                HealthBloodPressedItemDao.Properties.Day.eq(day)));
        builder.orderAsc(HealthBloodPressedItemDao.Properties.Date);
        return builder.list();
    }

    /**
     * 只按年月日取当天的时间段
     */
    @Override
    public List<HealthBloodPressedItem> listByDateTime(long deviceId, int year, int month, int day, int hour, int minute, int second) {
        // The hour, minute and second arguments are not used. The call returns every item of that
        // day between the TimeUtil bounds, inclusive, in Date order.
        return listByDateRange(deviceId, TimeUtil.getStartDate(year, month, day), TimeUtil.getEndDate(year, month, day));
    }

    @Override
    public List<HealthBloodPressedItem> listByCondition(long deviceId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthBloodPressedItem> builder = getBloodPressedItemDao().queryBuilder();
        // The device condition is always prepended, so caller conditions can only narrow this
        // device's items. cond is required and condMore may be empty.
        builder.where(builder.and(HealthBloodPressedItemDao.Properties.DId.eq(deviceId)
                , cond
                , condMore));
        builder.orderAsc(HealthBloodPressedItemDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void insertItem(long deviceId, HealthBloodPressedItem healthBloodPressedItem) {
        if (healthBloodPressedItem == null) {
            return;
        }
        // There is no duplicate check, so inserting equal items twice stores two rows.
        healthBloodPressedItem.setDId(deviceId);
        getBloodPressedItemDao().insert(healthBloodPressedItem);
    }

    /**
     * 根据时间段进行删除
     */
    @Override
    public void deleteByDateRange(long deviceId, Date startTime, Date endTime) {
        QueryBuilder<HealthBloodPressedItem> builder = getBloodPressedItemDao().queryBuilder();
        builder.where(builder.and(HealthBloodPressedItemDao.Properties.DId.eq(deviceId),
                HealthBloodPressedItemDao.Properties.Date.ge(startTime),
                HealthBloodPressedItemDao.Properties.Date.le(endTime)));
        // Both bounds are inclusive. The SQL delete leaves any entities already in the session's
        // identity scope attached.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void updateAll(long deviceId, List<HealthBloodPressedItem> items) {
        // A null or empty list does nothing.
        if (items == null || items.size() <= 0) {
            return;
        }
        // The batch is written only if every item has a primary key. Example: with three items
        // where the second has no id, the first gets its DId set, the loop stops at the second,
        // and nothing is written, though the first object has already been changed.
        boolean isAllHasId = true;
        for (HealthBloodPressedItem h : items) {
            if (h.getBloodPressedItemId() == null) {
                isAllHasId = false;
                break;
            } else {
                h.setDId(deviceId);
            }
        }
        if (isAllHasId) {
            // updateInTx writes the whole list in one transaction.
            getBloodPressedItemDao().updateInTx(items);
        }
    }

    @Override
    public List<HealthBloodPressedItem> listByYearMonth(long deviceId, int year, int month) {
        QueryBuilder<HealthBloodPressedItem> builder = getBloodPressedItemDao().queryBuilder();
        builder.where(builder.and(
                HealthBloodPressedItemDao.Properties.DId.eq(deviceId),
                HealthBloodPressedItemDao.Properties.Year.eq(year),
                HealthBloodPressedItemDao.Properties.Month.eq(month)));
        // Year and Month columns here, unlike the Date-range filter in listByMonth.
        builder.orderAsc(HealthBloodPressedItemDao.Properties.Date);
        return builder.list();
    }

    @Override
    public List<HealthBloodPressedItem> listByDateRange(long deviceId, Date startTime, Date endTime) {
        QueryBuilder<HealthBloodPressedItem> builder = getBloodPressedItemDao().queryBuilder();
        // Inclusive on both ends, so an item stamped exactly at endTime is returned;
        // listByDateTime relies on this for the last moment of the day.
        builder.where(builder.and(
                HealthBloodPressedItemDao.Properties.DId.eq(deviceId),
                HealthBloodPressedItemDao.Properties.Date.ge(startTime),
                HealthBloodPressedItemDao.Properties.Date.le(endTime)));
        builder.orderAsc(HealthBloodPressedItemDao.Properties.Date);
        return builder.list();
    }

    @Override
    public void deleteByDay(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthBloodPressedItem> builder = getBloodPressedItemDao().queryBuilder();
        builder.where(builder.and(
                HealthBloodPressedItemDao.Properties.DId.eq(deviceId),
                HealthBloodPressedItemDao.Properties.Year.eq(year),
                HealthBloodPressedItemDao.Properties.Month.eq(month),
                HealthBloodPressedItemDao.Properties.Day.eq(day)));
        // Deletes by the Year, Month and Day columns, while deleteByDateTime removes the same day
        // by Date range.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteByDateTime(long deviceId, int year, int month, int day, int hour, int minute, int second) {
        // Like listByDateTime, the time-of-day arguments are dropped and the whole day between the
        // TimeUtil bounds is deleted.
        deleteByDateRange(deviceId, TimeUtil.getStartDate(year, month, day), TimeUtil.getEndDate(year, month, day));
    }

    @Override
    public void updateItem(long deviceId, HealthBloodPressedItem t) {
        // Items without a primary key are skipped silently instead of being inserted.
        if (t == null || t.getBloodPressedItemId() == null) {
            return;
        }
        t.setDId(deviceId);
        getBloodPressedItemDao().update(t);
    }

    @Override
    public void insertAll(long deviceId, List<HealthBloodPressedItem> items) {
        // DId is set on every item, then all are inserted in one transaction. There is no check
        // for existing rows, and a null or empty list does nothing.
        if (items != null && items.size() > 0) {
            for (HealthBloodPressedItem t : items) {
                t.setDId(deviceId);
            }
            getBloodPressedItemDao().insertInTx(items);
        }
    }
}
