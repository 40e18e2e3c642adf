/*
 * Lets a user join a family by typing a code into one text field. onCreate wires the field so the
 * confirm button is enabled only from four characters on, and onClick sends the text to the family
 * server. While the request runs, a loading popup blocks the screen. Both callbacks dismiss it:
 * failure reports the error code by toast and analytics, and success stores the returned members
 * locally and hands off to a join-result callback bound to this activity.
 */
package com.brirenia.letsfit.settings.family.activity;

import app.util.AppUtils;

public class FamilyJoinActivity extends com.brirenia.letsfit.settings.family.activity.BaseFamilyActivity {
    /**
     * Created on the first tap and reused afterwards; both callbacks null-check it before
     * dismissing.
     */
    public com.brirenia.control.customview.xpopupview.widget.LoadingPopupView loadingPopup;
    /**
     * Set in onCreate from the data-bound layout, and onClick reads the typed text from it, so
     * onCreate must have run first.
     */
    public app.ui.binding.PasswordBinding inputBinding;
    
    @Override
    public int getLayoutId() {
        return com.brirenia.letsfit.settings.R.layout.activity_password_confirm;
    }
    
    public void onClick(android.view.View v) {
        if (v.getId() == com.brirenia.letsfit.settings.R.id.btn_next) {
            // Without a network the request is not attempted, and error code 10000 is turned into
            // a message by the shared error lookup.
            if (!app.common.CommonUtil.isNetworkAvailable(app.common.CommonUtil.application)) {
                app.device6.ToastUtils.show(app.device6.TimeFormatter.getErrorMessage(10000));
                return;
            }
            // Dismisses any popup still shown from an earlier tap before it is shown again below.
            com.brirenia.control.customview.xpopupview.core.BasePopupView base = this.loadingPopup;
            if (base != null) {
                base.dismiss();
            }
            if (this.loadingPopup == null) {
                // The anonymous subclass only swaps in a different loading layout.
                this.loadingPopup = new com.brirenia.control.customview.xpopupview.widget.LoadingPopupView(this) {
                    @Override
                    public int getImplLayoutId() {
                        return com.brirenia.letsfit.settings.R.layout._xpopup_impl_loading_net;
                    }
                };
                app.ui.widget.popup.config.PopupConfig config = new app.ui.widget.popup.config.PopupConfig();
                // One shared false value makes the popup ignore both the back key and outside
                // touches, so the user cannot close it while the join request is pending.
                java.lang.Boolean valueOf = java.lang.Boolean.valueOf(false);
                config.dismissOnBackPressed = valueOf;
                config.dismissOnTouchOutside = valueOf;
                com.brirenia.control.customview.xpopupview.core.BasePopupView it = this.loadingPopup;
                if (it instanceof com.brirenia.control.customview.xpopupview.core.CenterPopupView) {
                    java.util.Objects.requireNonNull(config);
                } else if (it instanceof com.brirenia.control.customview.xpopupview.core.BottomPopupView) {
                    java.util.Objects.requireNonNull(config);
                } else if (it instanceof com.brirenia.control.customview.xpopupview.impl.PositionPopupView) {
                    java.util.Objects.requireNonNull(config);
                }
                it.popupConfig = config;
            }
            this.loadingPopup.show();
            // The entered text is sent as typed, with no trimming.
            com.brirenia.common.net.request.FamilyHttp.getInstance().joinFamily(this.inputBinding.inputField.getText().toString(), new app.callback2.ResultCallback() {
                @Override
                public void onFail(int errorCode) {
                    if (FamilyJoinActivity.this.loadingPopup != null) {
                        FamilyJoinActivity.this.loadingPopup.dismiss();
                    }
                    // The error code is logged as an integer analytics parameter before the toast.
                    app.util.AppUtils.logAnalyticsEventInt("APP\u52a0\u5165\u5bb6\u5ead", "errorCode", errorCode);
                    app.device6.ToastUtils.show(app.device6.TimeFormatter.getErrorMessage(errorCode));
                }
                
                @Override
                public void onSuccess(java.lang.Object obj) {
                    com.brirenia.common.net.response.FamilyMembersResult familyMemberAddResponse = (com.brirenia.common.net.response.FamilyMembersResult) obj;
                    app.log.AppLogger.logInfo("\u52a0\u5165\u5bb6\u5ead\uff1a" + familyMemberAddResponse, false);
                    if (FamilyJoinActivity.this.loadingPopup != null) {
                        FamilyJoinActivity.this.loadingPopup.dismiss();
                    }
                    // A null result still dismisses the popup but skips the local insert and the
                    // follow-up callback.
                    if (familyMemberAddResponse != null) {
                        app.account.FamilyAccountDaoUtil.insertFamilyMembers(familyMemberAddResponse, new app.family.health.JoinFamilyResultCallback(FamilyJoinActivity.this));
                    }
                }
            });
        }
    }
    
    
    @Override
    public java.lang.String getPageName() {
        return null;
    }
    
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(this.getString(com.brirenia.letsfit.settings.R.string.family_35));
        // The cast relies on the base class having set dataBinding for this layout;
        // usesDataBinding returns true below.
        this.inputBinding = ((app.ui.binding.PasswordBinding)this.dataBinding);
        this.inputBinding.inputField.setHint(this.getString(com.brirenia.letsfit.settings.R.string.family_9));
        // Starts disabled because the field is empty; the watcher below enables it.
        this.inputBinding.confirmButton.setEnabled(false);
        this.inputBinding.confirmButton.setText(this.getString(com.brirenia.letsfit.settings.R.string.family_35));
        this.inputBinding.inputField.addTextChangedListener(new android.text.TextWatcher() {
            
            @Override
            public void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Typing 1234 enables the button, and deleting back to three characters disables
                // it again.
                FamilyJoinActivity.this.inputBinding.confirmButton.setEnabled(s.toString().length() >= 4);
            }
        });
    }
    
    @Override
    public boolean usesDataBinding() {
        return true;
    }
}
