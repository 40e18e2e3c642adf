/*
 * Copies the account target fetched by a request into the shared UserProfile.accountTarget;
 * failures are ignored and the given LoginCallback is not kept.
 */
package app.login.auth;

import com.brirenia.common.net.request.AccountTargetBean;

import app.account2.UserProfile;
import app.sync.callback.RequestCallback;

public class AccountTargetCallback implements RequestCallback {
    public AccountTargetCallback(LoginCallback loginCallback) {
    }

    @Override
    public void onFail(int i, String str) {
    }

    @Override
    public void onSuccess(Object obj) {
        AccountTargetBean accountTargetBean = (AccountTargetBean) obj;
        // A null result leaves the existing shared target unchanged.
        if (accountTargetBean != null) {
            UserProfile.accountTarget.clone(accountTargetBean);
        }
    }
}
