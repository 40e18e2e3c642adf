package app.settings.account.listener;

import app.account.AccountManager;
import app.common.CommonUtil;
import app.settings.account.store.AccountStore;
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
        // Logout is begun before user data is cleared and finished only after the activity is
        // closed, so the whole sequence sits between those two calls.
        AccountManager.getInstance().beginLogout();
        // Clears the stored data for the current uid; this needs activity.account to be set.
        AccountStore.clearUserData(activity.account.uid);
        LetsfitInfo.isLogout = true;
        // Opens the logo screen before this activity finishes.
        CommonUtil.startActivity(activity, LogoActivity.class, true, null);
        activity.finish();
        AccountManager.getInstance().finishLogout();
    }
}
