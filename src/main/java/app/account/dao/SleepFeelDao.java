package app.account.dao;

/**
 * Marker interface for the sleep-feel data access.
 */
public interface SleepFeelDao {
}
