/*
 * Once the target has been saved, asks UserTargetManager to load the target for the logged-in uid
 * and hands the result to TargetSyncCallback. Failures are ignored, and the constructor argument
 * is not kept.
 */
package app.sleep.feel.sync;

import app.account.AccountManager;
import app.sync.callback.RequestCallback;
import app.account.sleep.UserTargetManager;

public class ActivationCheckCallback implements RequestCallback {
    @Override
    public void onFail(int errCode, String message) {
    }

    public ActivationCheckCallback(ServerConfigCallback serverConfigCallback) {
    }

    @Override
    public void onSuccess(Object obj) {
        Boolean b = (Boolean) obj;
        UserTargetManager.getInstance().loadTarget(AccountManager.getInstance().getAccountInfo().uid, new TargetSyncCallback(this));
    }
}
