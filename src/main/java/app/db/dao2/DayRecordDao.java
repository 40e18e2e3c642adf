package app.db.dao2;

import com.hb.devices.po.medal.HbDayRecord;

import java.util.List;

/**
 * Access to the HbDayRecord table: the totals of each day that the medals are computed from.
 */
public interface DayRecordDao {
    void insert(HbDayRecord... hbDayRecordArr);

    HbDayRecord getByDate(String date);

    List<HbDayRecord> getRecordsBetween(String startDate, String endDate);

    void update(HbDayRecord... hbDayRecordArr);

    /**
     * Clears the fitness score of the days up to date (their score was uploaded).
     */
    void resetTotalFitnessScoreAfterDate(String date);
}
