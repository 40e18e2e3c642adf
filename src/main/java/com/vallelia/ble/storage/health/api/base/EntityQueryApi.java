package com.vallelia.ble.storage.health.api.base;

import java.util.List;

import w.a.b.k.i_2;

/**
 * Day-level records: at most one per device and calendar day, so getByDay returns one entity.
 */
public interface EntityQueryApi<T> {
    T getByDay(long deviceId, int year, int month, int day);

    List<T> listByYear(long deviceId, int year);

    List<T> listByMonth(long deviceId, int year, int month);

    List<T> listByCondition(long deviceId, i_2 cond, i_2... condMore);

    /**
     * Save is an upsert keyed on device and day.
     */
    void save(long deviceId, T t);

    List<T> listByYearMonth(long deviceId, int year, int month);

    void deleteByDay(long deviceId, int year, int month, int day);

    void update(long deviceId, T t);
}
