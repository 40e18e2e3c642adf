/*
 * Contract for one summary record per device and day, found with getByDay;
 * BloodPressedRepository's save uses that lookup to decide between insert and update.
 */
package com.vallelia.ble.storage.health.api.base;

import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;


public interface EntityQueryApi<T> {
    T getByDay(long deviceId, int year, int month, int day);

    List<T> listByYear(long deviceId, int year);

    List<T> listByMonth(long deviceId, int year, int month);

    List<T> listByCondition(long deviceId, WhereCondition cond, WhereCondition... condMore);

    void save(long deviceId, T t);

    List<T> listByYearMonth(long deviceId, int year, int month);

    void deleteByDay(long deviceId, int year, int month, int day);

    void update(long deviceId, T t);
}
