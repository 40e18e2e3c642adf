package app.account.dao;

/**
 * Empty interface, shown with no members or implementations.
 */
public interface AccountQuery {
}
