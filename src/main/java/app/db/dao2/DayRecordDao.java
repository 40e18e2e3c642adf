package app.db.dao2;

/**
 * Room DAO contract for HbDayRecord rows, with one row per date string.
 */
public interface DayRecordDao {
}
