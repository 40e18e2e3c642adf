package app.db.dao;

/**
 * Declares the weekly report queries.
 */
public interface WeeklyReportDao {
}
