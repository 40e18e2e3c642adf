package app.db.dao;

import com.hb.devices.po.activity.HbHealthDailyActivity;

import com.hb.devices.bo.query.SilentHeartRateValueBean;

import java.util.List;

/**
 * Access to the HbHealthDailyActivity table: the totals of each day (steps, distance, calories, sleep, resting heart rate) per device.
 */
public interface DailyActivityDao {
    void insert(HbHealthDailyActivity... items);

    void update(HbHealthDailyActivity... items);

    /**
     * The days from startDate to endDate (day starts in ms, inclusive), oldest first.
     */
    List<HbHealthDailyActivity> queryActivities(String startDate, String endDate);

    /**
     * The rows of one day, one per device.
     */
    List<HbHealthDailyActivity> getByDate(String date);

    /**
     * The day row of one device, or null.
     */
    HbHealthDailyActivity getByDateAndMac(String date, String mac);

    void deleteByDateAndMac(String date, String mac);

    /**
     * Stores the minutes slept on one day of one device.
     */
    void updateSleepTime(String mac, String date, int sleepTime);

    /**
     * Stores the active minutes of one day of one device.
     */
    void updateActivityTime(int activityTime, String mac, String date);

    /**
     * The lowest resting heart rate of each day in the range (days without one are left out).
     */
    List<SilentHeartRateValueBean> getMinSilentHeartRates(String startDate, String endDate);

    /**
     * How many day rows came from devices not of the given (non-watch) types.
     */
    int queryWatchDailyActivityCountSync(List<String> types);

    /** Number of devices (distinct d_mac) with a day row for this date. */
    int getQueryDailyActivityDeviceCountSync(String date);

    /** The positive resting heart rates of the day rows in [startDate, endDate], ascending. */
    List<Integer> getRecentSilentHeartRates(String startDate, String endDate);
}
