/*
 * Handles the reply to a sub-account update from the account edit screen: success logs the reply
 * and passes the activity's account bean to FamilyAccountDaoUtil.updateAccount with no callback,
 * and failure is ignored.
 */
package app.family.health;

import app.account.FamilyAccountDaoUtil;
import app.callback2.ResultCallback;
import app.log.AppLogger;
import com.brirenia.letsfit.settings.family.activity.FamilyAccountEditActivity;

public class SubAccountUpdateCallback implements ResultCallback {
    public final FamilyAccountEditActivity activity;

    public SubAccountUpdateCallback(FamilyAccountEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        String s = (String) result;
        AppLogger.logInfo("更新子账号信息：" + s, false);
        FamilyAccountDaoUtil.updateAccount(activity.accountBean, null);
    }

    @Override
    public void onFail(int code) {
    }
}
