/*
 * Handles the reply to the registration request. A failure resets the register button, restores
 * its label, shows the server message and logs it. A success with a non-null RegisterResult runs
 * RenameDeviceAction on DbExecutor with the new uid, passing along an app.account.RegisterCallback
 * that carries a RegisterSuccessCallback for the final step.
 */
package app.settings.account.listener;

import app.account.AccountManager;
import app.common.CommonUtil;
import app.device6.ToastUtils;
import app.log.AppLogger;
import app.sync.callback.RequestCallback;
import com.hb.devices.db.DeviceDbHelp;
import com.brirenia.common.net.response.RegisterResult;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.RegisterActivity;
import device.db.RenameDeviceAction;
import device.db.executor.DbExecutor;

public class RegisterCallback implements RequestCallback {
    public final RegisterActivity activity;

    public RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        activity.resetRegisterButton();
        activity.registerButton.setText(activity.getString(R.string.register));
        ToastUtils.show(msg);
        AppLogger.logInfo("onFail: ", false);
    }

    @Override
    public void onSuccess(Object o) {
        RegisterResult resultBean = (RegisterResult) o;
        AccountManager accountManager = AccountManager.getInstance();
        // The success callback holds this object so it can reach the activity later.
        RegisterSuccessCallback successCallback = new RegisterSuccessCallback(this);
        // A null result does nothing further, so the button keeps whatever state the activity left
        // it in.
        if (resultBean != null) {
            DeviceDbHelp dbHelp = DeviceDbHelp.getInstance(activity);
            String uid = resultBean.uid;
            app.account.RegisterCallback loginCallback =
                    new app.account.RegisterCallback(accountManager, activity, resultBean, successCallback);
            // Device renaming is handed to runAsyncFlow with DbExecutor, and loginCallback goes
            // into that action instead of being called here.
            CommonUtil.runAsyncFlow(DbExecutor.class, new RenameDeviceAction(dbHelp, uid, activity, loginCallback));
        }
    }
}
