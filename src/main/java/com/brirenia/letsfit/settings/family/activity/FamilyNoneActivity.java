/*
 * Offers to create a family or to move to the join screen. The create button is enabled only when
 * the profile age is 18 or more, decided once in onCreate. Creating shows a loading indicator and
 * sends the create request. On success it refreshes the family extended data and switches to the
 * family screen with a slide animation; error 1703 also opens the family screen, and other errors
 * are shown as a toast.
 */
package com.brirenia.letsfit.settings.family.activity;

import android.os.Bundle;
import android.view.View;

import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.letsfit.settings.R;

import app.account.HealthDataUploader;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.callback2.ResultCallback;
import app.account2.UserProfile;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.ui.binding.CreateJoinBinding;
import app.ui.widget.popup.config.PopupConfig;
import app.util.AppUtils;

/**
 * 创建或加入家庭
 */
public class FamilyNoneActivity extends BaseFamilyActivity {
    /**
     * Binding from the base class, cast to reach the create button.
     */
    public CreateJoinBinding noneBinding;
    public LoadingPopupView loadingPopup;
    @Override
    public int getLayoutId() {
        return R.layout.activity_family_none;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.family_37));
        noneBinding = (CreateJoinBinding) dataBinding;

        int age = UserProfile.getAge();
        // Age 17 disables creating and 18 enables it; the join button is left as it is.
        if (age<18){
            noneBinding.createButton.setEnabled(false);
        }else{
            noneBinding.createButton.setEnabled(true);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Dispatches by view id; any view other than create and join does nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_create) {
            // Without a network the code-10000 message is shown and neither the indicator nor the
            // request starts.
            if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
                ToastUtils.show(TimeFormatter.getErrorMessage(10000));
                return;
            }
            // The indicator is created once and reused, and an open one is dismissed before it is
            // shown again.
            if (null != this.loadingPopup) {
                this.loadingPopup.dismiss();
            }
            if (this.loadingPopup == null) {
                this.loadingPopup = new LoadingPopupView(this) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout._xpopup_impl_loading_net;
                    }
                };
                PopupConfig config = new PopupConfig();
                config.dismissOnTouchOutside = false;
                config.hasShadowBg = false;
                this.loadingPopup.popupConfig = config;
            }
            this.loadingPopup.show();
            FamilyHttp.getInstance().createFamily(new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    if (null != FamilyNoneActivity.this.loadingPopup) {
                        FamilyNoneActivity.this.loadingPopup.dismiss();
                    }

                    AppLogger.logInfo("创建家庭返回结果："+o,false);
                    // Extended member data is updated before leaving; then the family screen opens
                    // and this one closes.
                    HealthDataUploader.getInstance().updateFamilyMemberExtendData();
                    CommonUtil.startActivity(FamilyNoneActivity.this, FamilyActivity.class);
                    finishWithAnimation(false);
                    // Must follow the finish call to replace the default transition with the
                    // slide-in and slide-out pair.
                    overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
                }

                @Override
                public void onFail(int errorCode) {
                    if (null != loadingPopup) {
                        loadingPopup.dismiss();
                    }
                    // The error code is logged and sent as an analytics event before the reaction
                    // is chosen.
                    AppUtils.logAnalyticsEventInt("APP创建家庭","errorCode",errorCode);
                    AppLogger.logInfo("创建家庭errorCode："+errorCode,false);
                    // Code 1703 navigates like a success, opening the family screen and closing
                    // this one, but without the data update or the slide animation.
                    if (errorCode== 1703){
                        CommonUtil.startActivity(FamilyNoneActivity.this, FamilyActivity.class);
                        finish();
                    }else{
                        ToastUtils.show(TimeFormatter.getErrorMessage(errorCode));
                    }


                }
            });
        } else if (v.getId() == R.id.btn_join) {
            CommonUtil.startActivity(FamilyNoneActivity.this, FamilyJoinActivity.class);
        }
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }
}
