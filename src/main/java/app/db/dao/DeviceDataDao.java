/*
 * Declares a data access interface that has no methods.
 */
package app.db.dao;

public interface DeviceDataDao {
}
