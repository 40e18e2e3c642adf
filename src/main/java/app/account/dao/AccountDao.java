package app.account.dao;

/**
 * Marker interface with no methods; callers rely on the concrete AccountDaoImpl.
 */
public interface AccountDao {
}
