/*
 * Collects a new email address and sends a change-email request for the current account. onCreate
 * binds the layout, clears the email field, attaches an EmailWatcher and builds a loading popup
 * once. logoff validates the address, sets the submitting flag and shows the popup. It then hands
 * the request to the account HTTP client, with a ModifyMailCallback wrapped in TokenSuccess.
 * onStop destroys the popup.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.tencent.mmkv.MMKV;

import app.account.AccountManager;
import app.account.TokenSuccess;
import app.account2.UserProfile;
import app.device6.StringUtils;
import app.device6.ToastUtils;
import app.ui.widget.popup.config.PopupConfig;
import app.settings.account.listener.EmailWatcher;
import app.settings.account.listener.ModifyMailCallback;
import app.ui.binding.ActivityModifyMailBinding;

public class ModifyMailActivity extends AccountBaseActivity {

    public ActivityModifyMailBinding mailBinding;

    public LoadingPopupView loadingPopup;
    /**
     * Blocks a second submission. It is set only after the address passes validation and is not
     * cleared anywhere in this class.
     */
    public boolean submitting = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_mail;
    }

    public void logoff(View view) {

        if (submitting) {
            return;
        }

        // Read once here; the validation call below reads the editor text again.
        String newEmail = mailBinding.emailItem.getEditor().getText().toString();

        // An invalid address shows a toast and returns before submitting is set, so the user can
        // correct it and retry.
        if (!StringUtils.isValidEmail(mailBinding.emailItem.getEditor().getText().toString())) {
            ToastUtils.show(getString(R.string.email_error));
            return;
        }

        submitting = true;

        BasePopupView popupView = loadingPopup;
        // Skips show() when the popup is missing or already on screen.
        if (popupView != null && !popupView.isShowing()) {
            loadingPopup.show();
        }

        AccountManager manager = AccountManager.getInstance();
        ModifyMailCallback callback = new ModifyMailCallback(this);
        if (!TextUtils.isEmpty(newEmail)) {
            AccountHttp accountHttp = manager.accountHttp;
            if (accountHttp != null) {
                // The request account is built from UserProfile.accountInfo with an empty string
                // as its second argument, plus the manager's current token and UUID. TokenSuccess
                // receives the manager along with the callback.
                accountHttp.changeEmail(
                        AccountManager.buildRequestAccount(UserProfile.accountInfo, "", manager.token, manager.uuid),
                        newEmail, new TokenSuccess(manager, callback));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.modify_mail));
        // The inherited dataBinding is cast here on the assumption that it holds this layout's
        // ActivityModifyMailBinding.
        mailBinding = (ActivityModifyMailBinding) dataBinding;
        mailBinding.setAccountInfo(account);
        mailBinding.emailItem.setBackground(getResources().getDrawable(R.drawable.health_card_shape, null));
        MMKV.defaultMMKV().getString("hb_password", "");
        // The new address always starts empty, with a hint, rather than prefilled.
        mailBinding.emailItem.setEditText("");
        mailBinding.emailItem.getEditor().setHint(getString(R.string.hint_mail_new_mail));
        ListItemView emailItem = mailBinding.emailItem;
        EmailWatcher emailWatcher = new EmailWatcher(this);
        EditText editTextView = emailItem.editText;
        if (editTextView != null) {
            editTextView.addTextChangedListener(emailWatcher);
        }
        mailBinding.subscribeText.setVisibility(View.VISIBLE);
        // Two messages are joined by a newline into one label.
        mailBinding.subscribeText.setText(getString(R.string.send_mail_message) + "\n" + getString(R.string.email_notice_spam));
        // Built only when this instance has no popup yet.
        if (loadingPopup == null) {
            LoadingPopupView popup = new LoadingPopupView(this) {
                @Override
                public int getImplLayoutId() {
                    return R.layout._xpopup_impl_loading;
                }
            };
            loadingPopup = popup;
            // A single space rather than an empty string, so the loading popup shows no visible
            // title text.
            popup.title = " ";
            PopupConfig popupInfo = new PopupConfig();
            // Both dismiss paths are disabled, so only code can close the popup.
            popupInfo.dismissOnBackPressed = popupInfo.dismissOnTouchOutside = Boolean.FALSE;
            BasePopupView popupView = loadingPopup;
            if (popupView instanceof CenterPopupView
                    || popupView instanceof BottomPopupView
                    || popupView instanceof PositionPopupView) {
            }
            // The config is attached whatever the popup's subclass.
            popupView.popupConfig = popupInfo;
        }
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Runs on every stop. The field is not cleared, so it still refers to the destroyed popup.
     */
    @Override
    public void onStop() {
        super.onStop();
        BasePopupView popupView = loadingPopup;
        if (popupView != null) {
            popupView.destroy();
        }
    }
}
