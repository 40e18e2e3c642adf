/*
 * Writes the parent string task's uid data, converted with toString, as the extended data of the
 * current user's row, using the database held by that parent task. Reset does nothing.
 */
package app.account;

import app.account2.UserProfile;
import app.action.ActionSource;
import app.action.ResettableAction;

public class SaveUidStringAction implements ResettableAction {
    public final HealthDataUploader.UidSaveString parentAction;

    public SaveUidStringAction(HealthDataUploader.UidSaveString callback) {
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
