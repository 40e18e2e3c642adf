/*
 * Lets a family member leave the family or, in dissolve mode, dissolve it. onResume labels the red
 * action button by the member's role and loads the account's family members from local storage,
 * then submit branches on dissolveMode. Leaving asks for the account password in a popup and
 * checks it locally, or by logging in again if that fails, before sending the exit request.
 * Dissolving first checks the adapter's member list for members that block it or need
 * confirmation. dissolveFamily then sends the delete request, clears the local member records and
 * moves to the create-or-join screen.
 */
package com.brirenia.letsfit.settings.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.common.bean.FamilyMemberAccountBean;
import com.brirenia.common.bean.FamilyMembers;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.ListItemView;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.impl.InputConfirmPopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.family.adapter.FamilyItemAdapter;

import app.account.FamilyAccountDaoUtil;
import app.account.AccountManager;
import app.sync.callback.RequestCallback;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.callback2.ResultCallback;
import app.account2.UserProfile;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.ui.binding.AbstractAccountListBinding;
import app.family.health.EmptyRequestCallback;
import app.family.health.FamilyMemberQuitCallback;
import app.family.health.FamilyMemberStatusCallback;
import app.family.health.MemberCancelListener;
import app.family.health.MemberStatusConfirmListener;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.InputConfirmCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.util.ScreenUtil;
/**
 * 成员关系状态变更（退出、解散）
 */
public class FamilyMemberStatusEditActivity extends BaseFamilyActivity{
    /**
     * Password dialog currently shown; kept so a new dialog replaces the old one and the confirm
     * path can dismiss it.
     */
    public BasePopupView popupView;
    /**
     * Loading indicator for the dissolve request, created on first use and reused afterwards.
     */
    public LoadingPopupView loadingPopup;
    /**
     * Selects the branch in submit: false asks for the password and exits the family, true runs
     * the dissolve checks.
     */
    public boolean dissolveMode = false;
    /**
     * Passed as the first argument of loginInternal when the password is re-verified by logging
     * in.
     */
    public static final int  DEFAULT_STATE = 0;
    public AbstractAccountListBinding listBinding;
    public RecyclerView recyclerView;
    public FamilyItemAdapter adapter;
    /**
     * Member list copied from the adapter in submit's dissolve branch; dissolveFamily reads the
     * family id from its first entry.
     */
    public FamilyMembers familyMembers;
    /**
     * Member passed in by the launching intent under the key "member"; onResume reads its role, so
     * the extra must be present.
     */
    public FamilyMemberAccountBean member;

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_edit_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.family_37));
        listBinding = (AbstractAccountListBinding) dataBinding;
        Intent intent = getIntent();
        // Each level is checked, so a missing intent, extras bundle or key leaves member null here
        // instead of throwing.
        if(intent != null){
            if(intent.getExtras() != null){
                if(intent.getExtras().containsKey("member")){
                    member =  (FamilyMemberAccountBean)intent.getExtras().get("member");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Role 1 gets the family_34 label and every other role gets family_33; this runs on each
        // resume, after onCreate has read member.
        if(member.family_member.role == 1){
            listBinding.nextButton.setText(getString(R.string.family_34));
        }else{
            listBinding.nextButton.setText(getString(R.string.family_33));
        }

        listBinding.nextButton.setTextColor(getColor(R.color.color_FF3E0D));
        listBinding.nextButton.setBackground(getDrawable(R.drawable.shape_button_pressed_24));
        listBinding.accountList.setVisibility(View.VISIBLE);
        // Members are looked up for the logged-in account's uid and handed to
        // FamilyMemberStatusCallback, so the list is reloaded each time the screen returns to the
        // foreground.
        FamilyAccountDaoUtil.getFamilyMembers(UserProfile.accountInfo.uid,new FamilyMemberStatusCallback(this));
    }

    private void  showEditDialog(InputConfirmCallback  confirmCallback){
        // Only one dialog is kept open: an earlier one is dismissed before the new one is built.
        if (null != this.popupView) {
            this.popupView.dismiss();
        }

        String title = getString(R.string.family_33);
        String hint = getString(R.string.hint_mail_password);
        CancelCallback cancelCallback = new CancelCallback() {
            @Override
            public void onCancel() {

            }
        };
        InputFilter[] filters = new InputFilter[]{new ListItemView.EmojiInputFilter()};
        PopupConfig config = new PopupConfig();
        // The dialog can't be closed by tapping outside it or by dragging, so it ends only through
        // its own buttons.
        config.dismissOnTouchOutside = false;
        config.enableDrag = false;
        // Leaves 24dp of margin in total; for example, on a 1080px-wide screen where 24dp equals
        // 72px, the dialog is at most 1008px wide.
        config.maxWidth = ScreenUtil.getScreenWidth(this) - TimeFormatter.dpToPx(24.0F);
        InputConfirmPopupView inputConfirmPopupView = new InputConfirmPopupView(this);
        inputConfirmPopupView.title = title;
        inputConfirmPopupView.content = null;
        inputConfirmPopupView.hint = hint;
        inputConfirmPopupView.setTitleGravity(Gravity.CENTER);
        inputConfirmPopupView.cancelText = null;
        inputConfirmPopupView.cancelListener = cancelCallback;
        inputConfirmPopupView.confirmListener = confirmCallback;
        inputConfirmPopupView.popupConfig = config;
        inputConfirmPopupView.maxLength = -1;
        inputConfirmPopupView.inputFilters = filters;
        // Input is masked as a password and passes through the emoji filter set above.
        inputConfirmPopupView.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;

        inputConfirmPopupView.show();
        // Stored after show so the confirm callback and the next call can dismiss this instance.
        popupView = inputConfirmPopupView;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }


    /**
     * Click handler for the action button. Each branch returns early without a request when its
     * precondition fails: no network for leaving, blocking members for dissolving.
     */
    public void submit(View view) {
        if (!dissolveMode) {
            // Checked before the dialog opens, so an offline user gets the message for code 10000
            // and no dialog.
            boolean network = CommonUtil.isNetworkAvailable(CommonUtil.application);
            if (!network) {
                ToastUtils.show(TimeFormatter.getErrorMessage(10000));
                return;
            }
            InputConfirmCallback confirmCallback = new InputConfirmCallback() {
                @Override
                public void onConfirm(String input) {
                    String password = input.toString();
                    // 本地校验失败时，用输入的密码重新登录进行校验
                    if (!AccountManager.getInstance().checkPassword(password.trim())) {
                        AccountBean account = UserProfile.accountInfo;
                        String previousPassword = account.password;
                        // The typed password is put on the stored account so loginInternal logs in
                        // with it; the old value is saved first so a failed login can put it back.
                        account.password = password;
                        AccountManager.getInstance().loginInternal(DEFAULT_STATE, account, false,
                                true, new RequestCallback<LoginResult>() {

                                    @Override
                                    public void onSuccess(LoginResult r) {
                                        // A successful login counts as proof of the password, so
                                        // the dialog closes and the exit request goes out as in
                                        // the local-match branch.
                                        if (null != popupView) {
                                            popupView.dismiss();
                                        }
                                        FamilyHttp.getInstance().exitFamily(new FamilyMemberQuitCallback(FamilyMemberStatusEditActivity.this));
                                    }

                                    @Override
                                    public void onFail(int errorCode, String message) {
                                        // Restores the password the account held before this
                                        // attempt, so a wrong entry doesn't replace it; the dialog
                                        // stays open for another try.
                                        account.password = previousPassword;
                                        // Error code 1307 is shown as the localized wrong-password
                                        // text; any other code shows the returned message
                                        // unchanged.
                                        if (errorCode == 1307) {
                                            message = getString(R.string.password_wrong);
                                        }
                                        ToastUtils.show(message);
                                    }
                                });
                    } else {
                        // The local check passed, so the exit request goes out without a login
                        // round trip.
                        if (null != popupView) {
                            popupView.dismiss();
                        }
                        FamilyHttp.getInstance().exitFamily(new FamilyMemberQuitCallback(FamilyMemberStatusEditActivity.this));
                    }
                }
            };
            showEditDialog(confirmCallback);
        } else {
            boolean showWarning = false;
            boolean existMembersWithoutRemove = false;
            if (dissolveMode) {
                // Snapshot of the adapter's list, which dissolveFamily also reads later when it
                // clears local records.
                familyMembers = adapter.members;
                int size = 0;
                if (null != familyMembers && null != familyMembers&& null != familyMembers.members) {
                    size = familyMembers.members.size();
                }

                // With one member or none, neither flag is set and the family is dissolved right
                // away.
                if (size > 1) {
                    for (FamilyMemberAccountBean member : familyMembers.members) {
                        // The first member with a role other than 1 and status 1 sets the warning
                        // and stops the scan, while status-2 members seen before it set the second
                        // flag. For example, role/status pairs (1,1),(0,2) give the confirmation
                        // popup, and (1,1),(0,1) give the warning.
                        if (member.family_member.role != 1 && member.family_member.status == 1) {
                            showWarning = true;
                            break;
                        }

                        if (member.family_member.status == 2) {//待移除
                            existMembersWithoutRemove = true;
                        }
                    }
                }
            }

            // The warning takes precedence over the confirmation popup and stops the dissolve.
            if (showWarning) {
                ToastUtils.show(getString(R.string.family_32));
                return;
            }

            // Members with status 2 need an explicit answer, and the no and yes buttons go to
            // MemberCancelListener and MemberStatusConfirmListener instead of dissolving here.
            if (existMembersWithoutRemove) {
                DeviceDialogUtils.showPopup(FamilyMemberStatusEditActivity.this, "", getString(R.string.family_52),
                        getString(R.string.no),
                        new MemberCancelListener(FamilyMemberStatusEditActivity.this),
                        getString(R.string.yes), new MemberStatusConfirmListener(FamilyMemberStatusEditActivity.this));
                return;
            }

            dissolveFamily();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Sends the delete request behind a loading indicator; when offline it shows the code-10000
     * message and sends nothing.
     */
    public final void dissolveFamily() {
        boolean network = CommonUtil.isNetworkAvailable(CommonUtil.application);
        if (!network) {
            ToastUtils.show(TimeFormatter.getErrorMessage(10000));
            return;
        }

        // An already open indicator is dismissed so the reused instance is shown afresh on a
        // repeated call.
        if (null != loadingPopup) {
            loadingPopup.dismiss();
        }

        // Built once with the network-loading layout, no outside-touch dismissal and no shadow
        // background.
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
            loadingPopup.popupConfig = config;
        }

        loadingPopup.show();

        // Both outcomes dismiss the indicator, and only success leaves this screen.
        FamilyHttp.getInstance().deleteFamily(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (null != loadingPopup) {
                    loadingPopup.dismiss();
                }
                AppLogger.logInfo("删除家庭：" + result, false);
                // familyMembers is the list submit last copied from the adapter; it stays null if
                // submit's dissolve branch never ran.
                if (null != familyMembers && null != familyMembers.members && !familyMembers.members.isEmpty()) {
                    // The family id is read from index 0, so an empty list is skipped.
                    FamilyAccountDaoUtil.clearFamilyMembers("" + familyMembers.members.get(0).family_member.familyId, new EmptyRequestCallback(this));
                }
                // After a successful dissolve this screen closes and the create-or-join screen
                // opens.
                finish();
                CommonUtil.startActivity(FamilyMemberStatusEditActivity.this, FamilyNoneActivity.class);
            }

            @Override
            public void onFail(int errorCode) {
                if (null != loadingPopup) {
                    loadingPopup.dismiss();
                }
                // On failure the screen stays open and shows the message for the returned error
                // code.
                ToastUtils.show(TimeFormatter.getErrorMessage(errorCode));
            }
        });
    }
}
