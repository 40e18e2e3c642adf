/*
 * Shows the support email address taken from UrlConfig and wires the button under it to a
 * CopyEmailClickListener. The views come from the data binding that the base activity supplies,
 * because usesDataBinding returns true.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.bootstrap.UrlConfig;
import app.settings.account.listener.CopyEmailClickListener;
import app.ui.binding.ButtonTextBinding;

public class FeedbackCopyEmailActivity extends BaseActivity {

    public ButtonTextBinding copyEmailBinding;
    public String email = UrlConfig.supportEmail;

    @Override
    public int getLayoutId() {
        return R.layout.feedback_copy_email_address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            // The cast assumes the base activity built this layout's binding as a
            // ButtonTextBinding; the setup below uses this field.
            this.copyEmailBinding = (ButtonTextBinding) dataBinding;
        }
        setTitle(getString(R.string.user_email));
        copyEmailBinding.tvCopyEmailAddressTips.setText(email);
        copyEmailBinding.btCopyEmailAddressTips.setOnClickListener(new CopyEmailClickListener(this));
    }

    @Override
    public String getPageName() {
        return null;
    }


    @Override
    public boolean usesDataBinding() {
        return true;
    }
}
