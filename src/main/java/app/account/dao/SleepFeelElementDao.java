package app.account.dao;

/**
 * Marker interface for the sleep-feel element data access.
 */
public interface SleepFeelElementDao {
}
