/*
 * Mutable holder carrying a single AccountBean in its public account field.
 */
package app.data.holder;

import com.brirenia.common.net.request.AccountBean;

public class AccountHolder {
    public AccountBean account;
}
