/*
 * Runs after the scale rename step in the chain started by RegisterCallback. It asks
 * UserTargetManager to update the user target for the registered uid, and passes itself and the
 * reported Boolean on to a new ProtocolConstants object as the next step.
 */
package app.account;

import device.callback.ResultCallback;

import app.account.sleep.UserTargetManager;

public class AccountSyncCallback implements ResultCallback {

    public final RegisterCallback parent;
    public final Boolean flag;

    public AccountSyncCallback(RegisterCallback parent, Boolean flag) {
        this.parent = parent;
        this.flag = flag;
    }

    @Override
    public void onResult(Object value) {
        Boolean flag = (Boolean) value;

        UserTargetManager.getInstance().updateUserTargetUid(parent.result.uid,
                new ProtocolConstants(this, flag));


    }


}
