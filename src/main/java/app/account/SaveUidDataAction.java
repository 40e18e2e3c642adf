/*
 * Writes the parent task's uid data, converted with toString, as the extended data of the current
 * user's row, using the database held by that parent task. Reset does nothing.
 */
package app.account;

import app.account2.UserProfile;
import app.action.ActionSource;
import app.action.ResettableAction;

public class SaveUidDataAction implements ResettableAction {
    public final HealthDataUploader.UidSaveTask parentAction;

    public SaveUidDataAction(HealthDataUploader.UidSaveTask callback) {
        this.parentAction = callback;
    }

    @Override
    public void reset() {
    }

    @Override
    public void doAction(ActionSource source) {
        this.parentAction.database.getAccountTargetDao().updateExtendDataByUid(UserProfile.accountInfo.uid, this.parentAction.uidData.toString());
    }
}
