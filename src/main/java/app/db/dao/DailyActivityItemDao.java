package app.db.dao;

import com.hb.devices.po.activity.HbHealthDailyActivityItem;

import java.util.List;

/**
 * Access to the HbHealthDailyActivityItem table: the steps, calories and distance of each hour per device.
 */
public interface DailyActivityItemDao {
    void insert(HbHealthDailyActivityItem item);

    void update(HbHealthDailyActivityItem... items);

    void deleteByDateAndMac(String date, String mac);

    List<HbHealthDailyActivityItem> loadItemsBetweenDates(String startDate, String endDate);

    List<HbHealthDailyActivityItem> getItemsBetweenDates(String startDate, String endDate);

    List<HbHealthDailyActivityItem> getItemsBetweenDatesForMac(String startDate, String endDate, String mac);

    HbHealthDailyActivityItem getByDateAndMac(String date, String mac);
}
