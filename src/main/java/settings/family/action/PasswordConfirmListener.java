/*
 * Confirms a family member deletion once a password is entered. Input accepted by
 * AccountManager.checkPassword leads straight to the delete request. Otherwise a login is tried
 * with the typed password, and the delete is sent only if that login succeeds. Either way the
 * dialog closes, a loading popup shows, and DeleteAccountCallback handles the reply.
 */
package settings.family.action;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.family.adapter.FamilyItemAdapter;

import app.account.AccountManager;
import app.sync.callback.RequestCallback;
import app.account2.UserProfile;
import app.device6.ToastUtils;
import app.ui.widget.popup.callback.InputConfirmCallback;

public class PasswordConfirmListener implements InputConfirmCallback {
    public final FamilyItemAdapter adapter;

    public PasswordConfirmListener(FamilyItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConfirm(String inputText) {
        String passwordInput = inputText.toString();
        // checkPassword receives the trimmed input, while the login below uses the input exactly
        // as typed.
        if (!AccountManager.getInstance().checkPassword(passwordInput.trim())) {
            AccountBean account = UserProfile.accountInfo;
            String previousPassword = account.password;
            // The shared account bean is changed in place for the login; onFail restores the
            // previous password, and on success the typed one stays.
            account.password = passwordInput;
            AccountManager.getInstance().loginInternal(0, account, false, true, new RequestCallback() {
                @Override
                public void onFail(int errorCode, String errorMessage) {
                    account.password = previousPassword;
                    String message = errorMessage;
                    // For error 1307 the localized wrong-password text replaces the message from
                    // the server.
                    if (errorCode == 1307) {
                        message = adapter.context.getString(R.string.password_wrong);
                    }
                    ToastUtils.show(message);
                }

                @Override
                public void onSuccess(Object result) {
                    LoginResult loginResult = (LoginResult) result;
                    adapter.popupView.dismiss();
                    adapter.showLoading();
                    FamilyHttp.getInstance().deleteFamilyMember(adapter.selectedMember.user_info.uid, new DeleteAccountCallback(adapter));
                }
            });
        } else {
            adapter.popupView.dismiss();
            adapter.showLoading();
            FamilyHttp.getInstance().deleteFamilyMember(adapter.selectedMember.user_info.uid, new DeleteAccountCallback(adapter));
        }
    }
}
