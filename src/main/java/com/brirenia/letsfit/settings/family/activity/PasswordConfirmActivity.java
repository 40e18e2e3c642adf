/*
 * Checks the typed password against the current account before letting the caller continue. A
 * match sets result 1 and closes the screen; a mismatch shows the wrong-password message and keeps
 * the screen open.
 */
package com.brirenia.letsfit.settings.family.activity;

import android.os.Bundle;
import android.view.View;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.account.AccountManager;
import app.device6.ToastUtils;
import app.ui.binding.HbButtonInputBinding;

/**
 * 校验当前账号密码
 */
public class PasswordConfirmActivity extends BaseActivity {
    public HbButtonInputBinding confirmBinding;
    @Override
    public int getLayoutId() {
        return R.layout.activity_password_confirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.family_26));
        confirmBinding = (HbButtonInputBinding) dataBinding;
    }

    @Override
    public String getPageName() {
        return null;
    }


    public void onClick(View view){
        // Only the next button is handled, and the input is trimmed so surrounding spaces never
        // cause a mismatch.
        if (view.getId() == R.id.btn_next) {
            String password = confirmBinding.inputField.getText().toString();
            boolean old = AccountManager.getInstance().checkPassword(password.trim());
            if (!old) {
                //密码错误
                ToastUtils.show(getString(R.string.password_wrong));
                return;
            } else {
                // Result 1 tells the calling screen that the password matched.
                setResult(1);
                finish();
            }
        }
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }
}
