/*
 * Changes the account password using three password fields. The activity is its own TextWatcher on
 * all three and enables the title bar's submit text only while each field has non-blank content.
 * Submit checks the old password locally, validates the new one, requires the confirmation to
 * match and the new password to differ from the old. It then takes the idle lock and sends MD5
 * hashes of both, with a ModifyPasswordCallback wrapped in PasswordSaveSuccess. Back presses are
 * ignored, so the cancel text is the way out.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.account.AccountManager;
import app.account.PasswordSaveSuccess;
import app.util.AppUtils;
import app.device6.ThrottledClickListener;
import app.device6.ToastUtils;
import app.ui.widget.popup.util.KeyboardUtils;
import app.settings.account.listener.ModifyPasswordCallback;

public class ModifyPasswordActivity extends AccountBaseActivity implements TextWatcher {

    public ListItemView oldPasswordInput;
    public ListItemView newPasswordInput;
    public ListItemView confirmPasswordInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oldPasswordInput = findViewById(R.id.edt_old_pwd);
        newPasswordInput = findViewById(R.id.edt_new_pwd);
        confirmPasswordInput = findViewById(R.id.edt_new_pwd_confirm);
        oldPasswordInput.setInputType(129);
        newPasswordInput.setInputType(129);
        confirmPasswordInput.setInputType(129);
        // Each field accepts at most 32 characters.
        oldPasswordInput.setEditTextMaxLength(32);
        newPasswordInput.setEditTextMaxLength(32);
        confirmPasswordInput.setEditTextMaxLength(32);
        setTitle(R.string.modify_password);
        setLeftText(getString(R.string.cancel));
        // Hides the back arrow and shows the cancel text in its place; clicking it finishes the
        // screen.
        setLeftBackVisible(View.GONE);
        setLeftTextVisible(View.VISIBLE);
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setLeftTextColor(getResources().getColor(R.color.color_e4e4e4));
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setText(R.string.submit);
        getTitleLayout().requestLayout();
        getRightTextView().setTextColor(getResources().getColorStateList(R.color.selector_confirm_text));
        // Starts disabled; afterTextChanged enables it once all three fields have non-blank text.
        getRightTextView().setEnabled(false);
        EditText oldEditText = oldPasswordInput.editText;
        if (oldEditText != null) {
            oldEditText.addTextChangedListener(this);
        }
        EditText newEditText = newPasswordInput.editText;
        if (newEditText != null) {
            newEditText.addTextChangedListener(this);
        }
        EditText confirmEditText = confirmPasswordInput.editText;
        if (confirmEditText != null) {
            confirmEditText.addTextChangedListener(this);
        }
        ThrottledClickListener rightTextClick = new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                // The keyboard is hidden whether or not the checks below pass.
                KeyboardUtils.hideKeyboard(oldPasswordInput);
                // Compared after trimming. A wrong old password skips every other check and shows
                // the old-password error.
                if (AccountManager.getInstance().checkPassword(oldPasswordInput.getEditText().trim())) {
                    // The new password reaches validatePassword untrimmed, while the later
                    // comparisons trim it. When it returns false, this method shows nothing
                    // further.
                    if (!AppUtils.validatePassword(ModifyPasswordActivity.this, newPasswordInput.getEditText(), true)) {
                        return;
                    }
                    if (!newPasswordInput.getEditText().trim().equals(confirmPasswordInput.getEditText().trim())) {
                        ToastUtils.show(getString(R.string.new_password_not_equal));
                        return;
                    }

                    // Example: old "abc", new "abc " and confirm "abc" pass the confirmation check
                    // after trimming, then match the old password here and are rejected.
                    if (newPasswordInput.getEditText().trim().equals(oldPasswordInput.getEditText().trim())) {
                        ToastUtils.show(getString(R.string.password_new_old_same));
                        return;
                    }
                    // Every check above returns before this point, so a rejected attempt never
                    // holds the idle lock.
                    setIdleLock(true);
                    AccountManager manager = AccountManager.getInstance();
                    // Both values are trimmed before hashing, matching the comparisons above.
                    String oldPassword = AppUtils.md5(oldPasswordInput.getEditText().trim());
                    String newPassword = AppUtils.md5(newPasswordInput.getEditText().trim());
                    ModifyPasswordCallback callback = new ModifyPasswordCallback(ModifyPasswordActivity.this);
                    if (!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword)) {
                        AccountHttp accountHttp = manager.accountHttp;
                        if (accountHttp != null) {
                            // PasswordSaveSuccess receives the new hash along with the manager and
                            // the callback.
                            accountHttp.changePassword(oldPassword, newPassword,
                                    new PasswordSaveSuccess(manager, newPassword, callback));
                        }
                    }
                } else {
                    ToastUtils.show(getString(R.string.old_password_error));
                }
            }
        };
        if (titleLayout != null) {
            titleLayout.setRightTextClickListener(rightTextClick);
        }
    }

    /**
     * Left empty so the back key does nothing; the cancel text is the exit.
     */
    @Override
    public void onBackPressed() {
        // forbid
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shared by all three fields, so any edit recomputes the enabled state from all of them.
     */
    @Override
    public void afterTextChanged(Editable s) {
        getRightTextView().setEnabled(!TextUtils.isEmpty(oldPasswordInput.getEditText().trim())
                && !TextUtils.isEmpty(newPasswordInput.getEditText().trim())
                && !TextUtils.isEmpty(confirmPasswordInput.getEditText().trim()));
    }

}
