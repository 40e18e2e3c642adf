/*
 * Gets a family invitation code and then shares it. The first tap on the next button requests a
 * code behind a loading popup; on success it shows the code and relabels the button to share.
 * Later taps share text that contains the code. codeGenerated and invitationCode carry this state
 * between taps.
 */
package com.brirenia.letsfit.settings.family.activity;

import android.os.Bundle;
import android.view.View;

import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.log.AppLogger;
import app.ui.binding.BaseInvitationBinding;
import app.ui.widget.popup.config.PopupConfig;
import app.util.AppUtils;

import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.common.net.response.FamilyResult;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.letsfit.settings.R;

public class FamilyInvitationActivity extends BaseFamilyActivity {

    /**
     * Becomes true after the first successful request and is never reset, so this instance
     * requests a code at most once after a success.
     */
    public boolean codeGenerated = false;
    /**
     * Empty until a request succeeds; after that it holds the code that is shown and shared.
     */
    public String invitationCode = "";

    public LoadingPopupView loadingPopup;
    public BaseInvitationBinding invitationBinding;

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_invitation;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.family_27));
        invitationBinding = (BaseInvitationBinding) dataBinding;
    }

    public void onClick(View view) {
        // Only the next button is handled; clicks from any other view are ignored.
        if (view.getId() == R.id.btn_next) {
            if (!codeGenerated) {
                // Offline, it shows the error message for code 10000 and stops before any popup
                // appears.
                if (!CommonUtil.isNetworkAvailable(CommonUtil.application)) {
                    ToastUtils.show(TimeFormatter.getErrorMessage(10000));
                    return;
                }

                // Dismisses any loading popup already showing, then creates one lazily that
                // neither back nor an outside touch can close.
                BasePopupView popup = loadingPopup;
                if (popup != null) {
                    popup.dismiss();
                }
                if (loadingPopup == null) {
                    loadingPopup = new LoadingPopupView(this) {
                        @Override
                        public int getImplLayoutId() {
                            return R.layout._xpopup_impl_loading_net;
                        }
                    };

                    PopupConfig config = new PopupConfig();
                    config.dismissOnTouchOutside = config.dismissOnBackPressed = Boolean.FALSE;
                    loadingPopup.popupConfig = config;
                }
                loadingPopup.show();

                FamilyHttp.getInstance().getInvitationCode(new ResultCallback() {
                    @Override
                    public void onFail(int errCode) {
                        // Failure dismisses the popup, logs an analytics event carrying the error
                        // code and shows its message. codeGenerated stays false, so the next tap
                        // tries again.
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                        }
                        AppUtils.logAnalyticsEventInt("APP生成邀请码", "errorCode", errCode);
                        ToastUtils.show(TimeFormatter.getErrorMessage(errCode));
                    }

                    @Override
                    public void onSuccess(Object r) {
                        FamilyResult res = (FamilyResult) r;
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                        }
                        AppLogger.logInfo("获取邀请码：" + res, false);
                        // Turns invit_code into a string through the builder, then shows it and
                        // relabels the button before setting the flag.
                        invitationCode = AppUtils.newBuilderFromString("").append(res.invit_code).toString();

                        invitationBinding.button.setText(getString(R.string.share));
                        invitationBinding.noticeText.setText(invitationCode);
                        codeGenerated = true;
                    }
                });
            } else {
                // After a code exists, a tap shares the family_10 text with the code filled in.
                AppHelper.shareText(this, getString(R.string.family_10, invitationCode));
            }
        }
    }
}
