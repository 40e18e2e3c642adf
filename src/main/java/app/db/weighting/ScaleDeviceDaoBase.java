package app.db.weighting;

/**
 * Type marker for the device info DAO. It declares no methods.
 */
public interface ScaleDeviceDaoBase {
}
