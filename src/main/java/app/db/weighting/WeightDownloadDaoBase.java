package app.db.weighting;

/**
 * Type marker for the weight download DAO. It declares no methods.
 */
public interface WeightDownloadDaoBase {
}
