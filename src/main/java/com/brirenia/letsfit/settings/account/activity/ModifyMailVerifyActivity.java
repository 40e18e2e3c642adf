/*
 * Asks for the account password before allowing an email change. It reuses the modify-mail layout
 * and turns the email row into a password field. onCreate loads the stored value under MMKV key
 * "hb_password"; logoff transforms the typed text the same way and opens ModifyMailActivity only
 * on a match.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import app.util.AppUtils;
import app.device6.StringUtils;
import app.device6.ToastUtils;
import app.ui.widget.popup.util.KeyboardUtils;
import app.ui.binding.ActivityModifyMailBinding;

public class ModifyMailVerifyActivity extends AccountBaseActivity {

    public ActivityModifyMailBinding verifyBinding;
    /**
     * Taken as a snapshot at the end of onCreate; later changes to the stored value are not seen
     * by this screen.
     */
    public String savedPassword = "";
    public boolean validPassword = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_mail;
    }

    public void logoff(View view) {
        KeyboardUtils.hideKeyboard(view);
        // The typed text is not trimmed. It is passed through md5 and then encrypt, so it can be
        // compared with the stored value.
        String localPwd = AppUtils.encrypt(AppUtils.md5(verifyBinding.emailItem.getEditor().getText().toString()));
        validPassword = savedPassword.equals(localPwd);
        // An empty stored value always fails, whatever was typed.
        if (StringUtils.isEmpty(savedPassword) || !validPassword) {
            ToastUtils.show(getString(R.string.password_wrong));
        } else {
            CommonUtil.startActivity(ModifyMailVerifyActivity.this, ModifyMailActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.modify_mail));
        verifyBinding = (ActivityModifyMailBinding) dataBinding;
        verifyBinding.setAccountInfo(account);
        verifyBinding.subscribeText.setVisibility(View.GONE);
        verifyBinding.emailItem.setBackground(getResources().getDrawable(R.drawable.health_card_shape, null));
        verifyBinding.emailItem.setInputType(129);
        // Limits the password to 32 characters, as on the modify-password screen.
        verifyBinding.emailItem.setEditTextMaxLength(32);
        ListItemView emailItem = verifyBinding.emailItem;
        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled for any non-empty text, including spaces only, unlike the trimmed checks
                // on the other account screens.
                verifyBinding.submitButton.setEnabled(s.toString().length() > 0);
            }
        };
        EditText editTextView = emailItem.editText;
        if (editTextView != null) {
            editTextView.addTextChangedListener(passwordWatcher);
        }
        savedPassword =  MMKV.defaultMMKV().getString("hb_password", "");
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }


    @Override
    public void onStop() {
        super.onStop();
    }
}
