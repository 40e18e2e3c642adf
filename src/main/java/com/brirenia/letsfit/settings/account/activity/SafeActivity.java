/*
 * Shows the account security menu and acts on each tapped row through clickItem, which takes the
 * clicked view and compares its id. Password, email and log-off rows open other activities. Before
 * log-off opens, the account's family is looked up through a callback. Clearing cloud data first
 * asks for confirmation in a popup. Confirming shows a wait dialog and calls AccountHttp, and both
 * the success and failure callbacks close it and show a toast.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.view.View;

import com.brirenia.common.bean.FamilyBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.letsfit.settings.R;

import app.account.FamilyAccountDaoUtil;
import app.sync.callback.FamilyBeanCallback;
import app.callback2.ResultCallback;
import app.account2.UserProfile;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
public class SafeActivity extends AccountBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.user_safe));
    }

    /**
     * Chosen by view id; an id that matches none of the four rows does nothing.
     */
    public void clickItem(View view){
        int id = view.getId();
        if(id == R.id.user_modify_pwd){
            CommonUtil.startActivity(this, ModifyPasswordActivity.class);
        }else if(id == R.id.user_logoff){
            // The lookup is asynchronous, so the toast or the log-off page appears only when
            // onFamilyLoaded runs, keyed by the current UserProfile uid.
            FamilyAccountDaoUtil.getFamily(UserProfile.accountInfo.uid, new FamilyBeanCallback() {
                @Override
                public void onFamilyLoaded(FamilyBean familyBean) {
                    // an account that belongs to a family cannot be deleted
                    if(familyBean != null){
                        ToastUtils.show(getString(R.string.family_39));
                    }else {
                        CommonUtil.startActivity(SafeActivity.this, LogoffActivity.class);
                    }
                }
            });
        }else if(id == R.id.user_modify_mail){
            CommonUtil.startActivity(this, ModifyMailVerifyActivity.class);
        } else if(id==R.id.user_clear_cloud_data){
            // Empty title, description text, then cancel and submit labels, each paired with its
            // callback.
            DeviceDialogUtils.showPopup(
                    this,
                    "",
                    getString(R.string.clear_cloud_data_desc),
                    getString(R.string.cancel),
                    new CancelCallback() {
                        @Override
                        public void onCancel() {
                        }
                    },
                    getString(R.string.submit),
                    new ConfirmCallback() {
                        @Override
                        public void onConfirm(){
                            // The wait dialog stays up until one of the two callbacks below hides
                            // it.
                            showWaitDialog();
                            AccountHttp.getInstance().clearCloudData(new ResultCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    // The success result is cast to String and used only for the
                                    // log line, so a non-String result would throw here.
                                    String message = (String) result;
                                    hideWaitDialog();
                                    AppLogger.logInfo("revokeagree onSuccess" + message, false);
                                    ToastUtils.show(getString(R.string.operation_succeded));
                                }

                                @Override
                                public void onFail(int code) {
                                    hideWaitDialog();
                                    AppLogger.logInfo("revokeagree onFail " + code, false);
                                    // The numeric failure code is turned into user-facing text by
                                    // TimeFormatter.getErrorMessage.
                                    ToastUtils.show(TimeFormatter.getErrorMessage(code));
                                }
                            });

                        }

                    }
            );
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
