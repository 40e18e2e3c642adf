/*
 * Checks the password typed into the family screen's edit dialog before opening the family policy
 * screen for a result with request code 101. If AccountManager.checkPassword accepts the trimmed
 * input, the dialog closes and the policy screen opens at once. Otherwise the raw input is tried
 * through loginInternal with the current account bean: a successful login leads to the same dialog
 * close and policy screen, while a failure restores the old password and toasts the error, using
 * the wrong-password text for EMAIL_PASSWORD_ERROR.
 */
package app.family.health;

import android.content.Intent;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device6.ToastUtils;
import app.sync.callback.RequestCallback;
import app.ui.widget.popup.callback.InputConfirmCallback;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.net.response.HttpErrorCode;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.family.activity.FamilyActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyPolicyActivity;

public class PasswordConfirmListener implements InputConfirmCallback {
    public final FamilyMenuItemListener parent;

    public PasswordConfirmListener(FamilyMenuItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(String inputString) {
        // Calling toString on a String gives the same text, and a null inputString throws here.
        String pwd = inputString.toString();
        // Trimming applies only to this local check: for input "abc " the check sees "abc", while
        // the login below receives "abc " with the space.
        if (!AccountManager.getInstance().checkPassword(pwd.trim())) {
            AccountBean accountBean = UserProfile.accountInfo;
            String previousPassword = accountBean.password;
            // The untrimmed input is stored on the shared profile before login, and put back if the
            // login fails.
            accountBean.password = pwd;
            AccountManager.getInstance().loginInternal(0, accountBean,
                    false, true, new RequestCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            LoginResult resp = (LoginResult) result;

                            // editPopup may be null, so it is checked before dismissing.
                            if (parent.activity.editPopup != null) {
                                parent.activity.editPopup.dismiss();
                            }
                            Intent intent = new Intent();
                            intent.setClass(parent.activity, FamilyPolicyActivity.class);
                            // Request code 101 tags the policy screen's result when it comes back
                            // to the family screen.
                            CommonUtil.startActivityForResultWithAnim(parent.activity, intent, 101);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // The earlier password is restored before any other handling, so the
                            // profile keeps it whatever the error code.
                            accountBean.password = previousPassword;
                            if (errorCode == HttpErrorCode.EMAIL_PASSWORD_ERROR) {
                                errorMsg = parent.activity.getString(R.string.password_wrong);
                            }
                            FamilyActivity activity = parent.activity;
                            ToastUtils.show(errorMsg);
                        }
                    });
        } else {
            if (parent.activity.editPopup != null) {
                parent.activity.editPopup.dismiss();
            }
            Intent intent = new Intent();
            intent.setClass(parent.activity, FamilyPolicyActivity.class);
            CommonUtil.startActivityForResultWithAnim(parent.activity, intent, 101);
        }
    }
}
