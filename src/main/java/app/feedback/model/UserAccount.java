/*
 * Pairs an AccountBean with a token string; both start as null.
 */
package app.feedback.model;

import com.brirenia.common.net.request.AccountBean;

public class UserAccount {
    public AccountBean account;
    public String token;
}
