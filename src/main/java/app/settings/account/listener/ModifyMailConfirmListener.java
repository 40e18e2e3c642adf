package app.settings.account.listener;

import com.brirenia.letsfit.HbApplication;

import app.account.AccountManager;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.ui.widget.popup.callback.ConfirmCallback;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.account.activity.ModifyMailActivity;

/**
 * 确认登出
 *
 */
public class ModifyMailConfirmListener implements ConfirmCallback {
    public final ModifyMailActivity activity;
    public ModifyMailConfirmListener(ModifyMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Logout comes before the logs are cleared; a new uuid is made only after the activity is
        // closed, so the whole sequence sits between those two calls.
        AccountManager.getInstance().logout();
        // Clears the logs of the current uid; this needs activity.account to be set.
        AppUtils.clearLogs(activity.account.uid);
        HbApplication.loginRequired = true;
        // Opens the logo screen before this activity finishes.
        CommonUtil.startActivityWithBundle(activity, LogoActivity.class, true, null);
        activity.finish();
        AccountManager.getInstance().regenerateUuid();
    }
}
