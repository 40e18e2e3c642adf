package app.db.dao;

/**
 * Declares no queries, so nothing can be injected or called through this DAO.
 */
public interface DeviceDataDao {
}
