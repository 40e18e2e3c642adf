/*
 * Contract for records addressed to the second: getByDateTime and deleteByDateTime take a full
 * year-to-second time, and update expects the primary key to be set already. ActivityRepository
 * keys rows on the device id plus those six columns, so its save acts as an upsert.
 */
package com.vallelia.ble.storage.health.api;

import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;


/**
 * 具有跟活动数据一样记录的数据通用接口
 */
public interface RecordApi<T> {

    T getByDateTime(long deviceId, int year, int month, int day, int hour, int minute, int second);

    List<T> listByYear(long deviceId, int year);

    List<T> listByMonth(long deviceId, int year, int month);

    List<T> listByDay(long deviceId, int year, int month, int day);

    List<T> listByCondition(long deviceId, WhereCondition cond, WhereCondition... condMore);

    void save(long deviceId, T t);

    List<T> listByYearMonth(long deviceId, int year, int month);

    void deleteByDay(long deviceId, int year, int month, int day);

    void deleteByDateTime(long deviceId, int year, int month, int day, int hour, int minute, int second);

    void update(long deviceId, T t);
}
