/*
 * Base for third-party sync sessions that stores the binding kind and exposes the app's current
 * account.
 */
package app.branodor;

import com.brirenia.common.net.request.AccountBean;

import app.account.AccountManager;
import app.account2.UserProfile;

import java.util.Objects;

/**
 * 基础的同步Base
 */
abstract public class SyncBase {
    //绑定的第三方键值类型
    public int kind;

    public SyncBase(int kind) {
        this.kind = kind;
    }

    public AccountBean getAccount() {
        // Throws NullPointerException when AccountManager.getInstance() returns null; otherwise
        // returns the static UserProfile.accountInfo, which may itself be null.
        Objects.requireNonNull(AccountManager.getInstance());
        return UserProfile.accountInfo;
    }
}
