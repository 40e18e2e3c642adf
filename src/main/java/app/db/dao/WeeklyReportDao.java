package app.db.dao;

import com.hb.devices.po.weeklyreport.HbWeeklyReport;

import java.util.List;

/**
 * Access to the HbWeeklyReport table: the totals of each day that the weekly report shows.
 */
public interface WeeklyReportDao {
    List<HbWeeklyReport> queryByTime(long startMillis, long endMillis);

    void insert(HbWeeklyReport... items);

    HbWeeklyReport findByDate(long date);

    void deleteAll();

    void deleteByDate(long date);
}
