/*
 * Contract for fine-grained items, of which a device may store many per day. It adds Date-range
 * reads and deletes and batch insert and update to the per-day queries. In
 * BloodPressedItemRepository, listByDateTime and deleteByDateTime cover the whole day, and
 * updateAll writes only when every item has a primary key.
 */
package com.vallelia.ble.storage.health.api.base;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;


/**
 * 一条条小记录的通用操作
 */
public interface EntityItemQueryApi<T> {
    List<T> listByYear(long deviceId, int year);

    List<T> listByMonth(long deviceId, int year, int month);

    List<T> listByDay(long deviceId, int year, int month, int day);

    List<T> listByDateTime(long deviceId, int year, int month, int day, int hour, int minute, int second);

    List<T> listByCondition(long deviceId, WhereCondition cond,  WhereCondition... condMore);

    void insertItem(long deviceId, T t);

    void deleteByDateRange(long deviceId, Date startTime, Date endTime);

    void updateAll(long deviceId, List<T> items);

    List<T> listByYearMonth(long deviceId, int year,int  month);

    List<T> listByDateRange(long deviceId, Date startTime, Date endTime);

    void deleteByDay(long deviceId, int year, int month, int day);

    void deleteByDateTime(long deviceId, int year, int month, int day, int hour, int minute, int second);

    void updateItem(long deviceId, T t);

    void insertAll(long deviceId, List<T> items);
}
