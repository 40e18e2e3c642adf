/*
 * Handles the reply to an account edit on the family account screen: success casts the result to
 * String and passes the activity's account bean to FamilyAccountDaoUtil.updateAccount with no
 * callback, and failure is ignored.
 */
package app.family.health;

import app.account.FamilyAccountDaoUtil;
import app.callback2.ResultCallback;
import com.brirenia.letsfit.settings.family.activity.FamilyAccountEditActivity;

public class AccountEditCallback implements ResultCallback {
    public final FamilyAccountEditActivity activity;

    public AccountEditCallback(FamilyAccountEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        String s = (String) result;
        FamilyAccountDaoUtil.updateAccount(activity.accountBean, null);
    }

    @Override
    public void onFail(int code) {
    }
}
