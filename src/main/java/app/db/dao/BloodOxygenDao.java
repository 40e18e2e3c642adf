package app.db.dao;

/**
 * Declares the blood oxygen queries.
 */
public interface BloodOxygenDao {
}
