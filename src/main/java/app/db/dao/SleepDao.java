package app.db.dao;

import com.hb.devices.po.activity.HbHealthSleep;

import java.util.List;

/**
 * Access to the HbHealthSleep table: one row per sleep period (its start, end and minutes of each stage).
 */
public interface SleepDao {
    void insert(HbHealthSleep... items);

    void deleteByDateAndMac(String date, String macAddress);

    void deleteByStartTimeAndMac(String startTime, String macAddress);

    List<HbHealthSleep> getByDateRange(String startDate, String endDate);

    List<HbHealthSleep> getByDateRangeSorted(String startDate, String endDate);

    void insertAll(List<HbHealthSleep> items);

    void update(HbHealthSleep... items);

    /**
     * A sleep period of this day, or null.
     */
    HbHealthSleep getByDate(String date);

    /**
     * The sleep period of this day that a device type recorded with this length, or null.
     */
    HbHealthSleep getByDateAndMacType(String date, String deviceType, int totalMinutes);

    /**
     * Deletes the sleep of one day recorded by devices of this name and type.
     */
    void deleteByDate(String date, String deviceName, String deviceType);

    /**
     * Stores new totals and end time of the sleep period that started at startTime.
     */
    void updateMinutes(int totalMinutes, String endedTime, int awakeMinutes, String startTime, String mac);

    /** Sum of total_sleep_minutes of the sleeps dated in [startDate, endDate] (0 when none). */
    int queryTotalSleepTimeSync(String startDate, String endDate);
}
