/*
 * Refreshes the stored family role whenever a result arrives, ignoring both the task and the
 * result value.
 */
package app.account;

import device.callback.ResultCallback;

public class FamilyResetCallback implements ResultCallback<String> {

    public FamilyResetCallback(Object task) {

    }

    @Override
    public void onResult(String result) {
        FamilyAccountDaoUtil.refreshFamilyRole();
    }
}
