/*
 * Handles the server reply to a user target update. On success it sets the held target's isUpload
 * to 1 and saves it through UserTargetManager; on failure it only records the error code, so
 * isUpload keeps its previous value.
 */
package app.sleep.feel.sync;

import com.brirenia.common.net.request.AccountTargetBean;

import app.util.AppUtils;
import app.log.AppLogger;
import app.callback2.ResultCallback;
import app.account.sleep.UserTargetManager;

public class UserTargetCallback implements ResultCallback {
    public final AccountTargetBean target;

    public UserTargetCallback(Object owner, AccountTargetBean accountTargetBean) {
        this.target = accountTargetBean;
    }

    @Override
    public void onFail(int code) {
        AppUtils.setFlagWithInt("queryUpdateUserTargets onFail", code, false);
    }

    @Override
    public void onSuccess(Object object) {
        String jsonResult = (String) object;
        AppLogger.logInfo("UserConfigSyncHttp  queryUpdateUserTargets onSuccess" + jsonResult, false);
        target.isUpload = 1;//上传成功
        UserTargetManager.getInstance().saveTarget(target, true, null);
    }
}
