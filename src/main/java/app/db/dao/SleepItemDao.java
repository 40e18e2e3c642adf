package app.db.dao;

import com.hb.devices.po.activity.HbHealthSleepItem;

import java.util.List;

/**
 * Access to the HbHealthSleepItem table: the sleep stage changes inside each sleep period.
 */
public interface SleepItemDao {
    void insert(HbHealthSleepItem item);

    void deleteByDateAndMac(String date, String macAddress);

    void deleteByDateRangeAndMac(String startDate, String endDate, String macAddress);

    List<HbHealthSleepItem> getByDateRangeAndMac(String startDate, String endDate, String macAddress);

    HbHealthSleepItem getLatestBefore(String date, String macAddress);
}
