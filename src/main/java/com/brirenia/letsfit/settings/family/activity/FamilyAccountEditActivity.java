/*
 * Edits one family member's account. onCreate reads the member and the caller's role from the
 * intent and wires three switches, and onResume loads the unit settings before refreshViews lays
 * out the screen for the member's role. The name, sex, height, weight and birthday dialogs write
 * into accountBean, set accountChanged and push the bean into the view model's LiveData. The
 * activity and health switches are saved by syncHealthSwitches, while the chaperone switch is sent
 * at once and rolled back on failure. The btn_next view leaves the family after a password check,
 * restores a logged-off member, or saves and logs into the member's account.
 */
package com.brirenia.letsfit.settings.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brirenia.common.bean.FamilyMemberAccountBean;
import com.brirenia.common.bean.SetListItem;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.AccountStatus;
import com.brirenia.common.net.request.BaseHttp;
import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.ListItemView;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.control.customview.xpopupview.impl.InputConfirmPopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;
import com.brirenia.letsfit.settings.account.activity.SafeActivity;
import com.brirenia.letsfit.settings.account.activity.SubAccountActivity;
import com.brirenia.letsfit.settings.account.activity.TargetActivity;
import com.brirenia.letsfit.settings.account.activity.UserInfoEmailActivity;
import com.brirenia.letsfit.settings.devices.DeviceUnitActivity;

import app.device.dial.DeviceFacade;
import app.account.AccountDaoUtil;
import app.account.AccountManager;
import app.account.FamilyAccountDaoUtil;
import app.account.FamilyChaperoneCounter;
import app.sync.callback.AccountBeanCallback;
import app.sync.callback.RequestCallback;
import app.log.AppLogger;
import app.account2.UserProfile;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.listener.OptionsSelectListener;
import app.ui.widget.picker.listener.OnDateChangeListener;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.listener.OnDateSelectListener;
import app.ui.widget.picker.view.WheelPickerView;
import app.ui.widget.picker.view.TimePickerView;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.InputConfirmCallback;
import app.ui.widget.popup.util.ScreenUtil;
import app.ui.binding.UserInfoBaseBinding;
import app.family.health.AccountEditCallback;
import app.family.health.SubAccountUpdateCallback;
import app.family.health.FamilyAccountQuitCallback;
import app.family.health.AccountListCallback;
import app.profile.UserInfoViewModel;
import app.model.weight.WeightingItem;
import scale.cache.ScaleCache;
import device.callback.ResultListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FamilyAccountEditActivity extends BaseFamilyActivity {

    /**
     * Data-binding view of the layout, taken from the base class's dataBinding in onCreate; every
     * view update in this class goes through it.
     */
    public UserInfoBaseBinding binding;
    /**
     * The account being edited. It starts as the member's user_info and is replaced by the stored
     * copy when AccountDaoUtil.getAccount answers. The dialogs and pickers write straight into it.
     */
    public AccountBean accountBean;
    /**
     * Birthday last chosen, or parsed from accountBean.birthday on the first showBirthdayDialog
     * call; used to preselect the date picker.
     */
    public Date birthdayDate;
    public TimePickerView birthdayPicker;
    /**
     * Holds the account LiveData and the four loaded flags. The pickers preselect from its
     * getHeight and getWeight, and updateSubmitButton reads its flags.
     */
    public UserInfoViewModel editViewModel;
    /**
     * Two sex options built lazily by showSexDialog: index 0 is the women entry with value 2, and
     * index 1 is the man entry with value 1.
     */
    public List<SetListItem> genderItems;
    /**
     * Set by onResume when the height unit differs from the last one seen, so showHeightDialog
     * rebuilds its picker with the new ranges and labels.
     */
    public boolean heightUnitChanged = false;
    public WheelPickerView heightPicker;
    public boolean editMode = false;
    /**
     * Marks accountBean as edited. submit and onPause write the bean to the database and the
     * server only when this is set.
     */
    public boolean accountChanged = false;
    /**
     * Together with memberChanged, this gates syncHealthSwitches. Only the activity and health
     * switches set it, so a chaperone change alone does not trigger that sync.
     */
    public boolean healthSwitchChanged = false;
    /**
     * True when accountBean.uid equals the logged-in user's uid. It selects the own-account layout
     * and the title suffix, and it makes saves use AccountHttp instead of FamilyHttp.
     */
    public boolean isSelf = false;
    /**
     * Caller's role from the "role" extra, or 3 when that extra is absent. Role 1 gets a save
     * button that is enabled when its checks pass, role 3 on the own account gets the exitFamily
     * button, and every other case hides it.
     */
    public int role = 3;

    /**
     * Created once by showLoading and reused; the restore and sub-account login callbacks dismiss
     * it.
     */
    public LoadingPopupView loadingView;
    /**
     * Name dialog, built on first use and shown again on later taps.
     */
    public BasePopupView nickNameDialog;
    /**
     * Password dialog used before leaving the family; showEditDialog dismisses and replaces it on
     * each call.
     */
    public BasePopupView passwordDialog;
    public WheelPickerView weightPicker;
    public UnitBean unitBean;
    public boolean weightUnitChanged = false;
    /**
     * Member record from the "member" extra. Its family_member part holds the switch states and
     * the member's role, and its user_info is the account to edit.
     */
    public FamilyMemberAccountBean memberAccount = new FamilyMemberAccountBean();
    /**
     * Set by any of the three switches; syncHealthSwitches also needs healthSwitchChanged.
     */
    public boolean memberChanged = false;
    /**
     * Value reported by FamilyChaperoneCounter for the family. It stays 1 until that asynchronous
     * count arrives, and the chaperone switch refuses to turn on while it is above 3.
     */
    public int familyLevel = 1;

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_edit_account;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.account));
        editMode = true;
        Bundle bundle = null;
        Intent intent = getIntent();
        if (intent != null) {
            bundle = intent.getExtras();
        }
        // Both extras are optional. Without "member", accountBean stays null and the activity
        // finishes below; without "role", the default 3 stays.
        if (bundle != null) {
            if (intent.getExtras().containsKey("member")) {
                memberAccount = (FamilyMemberAccountBean) intent.getExtras().get("member");
                accountBean = memberAccount.user_info;
            }
            if (intent.getExtras().containsKey("role")) {
                role = intent.getExtras().getInt("role");
            }
        }
        // With no account there is nothing to edit, so the screen closes before any binding or
        // view work.
        if (accountBean == null) {
            finish();
            return;
        }
        else if (this.memberAccount == null && this.editMode) {
            finish();
            return;
        }
        // The comparison reads UserProfile.accountInfo, so a logged-in profile is expected. The
        // result decides the title, the layout and which server API saves edits.
        this.isSelf = this.accountBean.uid.equals(UserProfile.accountInfo.uid);
        // The title suffix is the own-account label for the user, or the member's nickname in
        // parentheses for anyone else.
        setTitle(getString(R.string.account) + (this.isSelf ? "(" + getString(R.string.family_17) + ")" : "(" + this.accountBean.nickName + ")"));
        // The cast requires the layout from getLayoutId to produce a UserInfoBaseBinding.
        this.binding = (UserInfoBaseBinding) this.dataBinding;
        this.editViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        // Every value pushed into account rebinds the view model and refreshes the description
        // line with the formatted height. This is how picker changes reach the layout.
        this.editViewModel.account.observe(this, new Observer<AccountBean>() {
            @Override
            public void onChanged(AccountBean accountBean) {
                FamilyAccountEditActivity familyAccountEditActivity = FamilyAccountEditActivity.this;
                familyAccountEditActivity.binding.setUserInfo(familyAccountEditActivity.editViewModel);
                FamilyAccountEditActivity familyAccountEditActivity2 = FamilyAccountEditActivity.this;
                familyAccountEditActivity2.binding.setUserDesc(familyAccountEditActivity2.formatHeight());
            }
        });
        // All four loaded flags start true because an existing account is being edited. With these
        // values, the age-based default weight and height in showBirthdayDialog are skipped.
        UserInfoViewModel userInfoViewModel = this.editViewModel;
        userInfoViewModel.context = this;
        userInfoViewModel.sexLoaded = true;
        userInfoViewModel.heightLoaded = true;
        userInfoViewModel.weightLoaded = true;
        userInfoViewModel.birthdayLoaded = true;
        String str = this.accountBean.nickName;
        if (!this.editMode) {
            this.accountBean.birthday = ((new Date()).getYear() + 1900 - 10) + "-6-15";
            AccountBean defaultAccount = this.accountBean;
            defaultAccount.weight = 35.0f;
            defaultAccount.height = 140.0f;
            defaultAccount.gender = 1;
        }
        // Health data is fetched only when no scale is bound, and the health rows are enabled only
        // when one is.
        boolean isBindScale = ScaleCache.isDeviceBound();
        if (!isBindScale) {
            AccountManager.getInstance().fetchHealthData(false, new AccountListCallback(this));
        }
        this.binding.setHealthEnabled(isBindScale);
        this.binding.userWeight.setBackground(null);
        // Called here so the button matches role and isSelf before the stored account arrives.
        updateSubmitButton();
        // Each switch starts from the member's stored value, where 1 means on.
        this.binding.activityStatus.setSwitchStatus(this.memberAccount.family_member.active_status == 1);
        // The activity and health toggles only change the member model and two flags. Their values
        // reach the database and the server later, through syncHealthSwitches in submit or
        // onPause.
        this.binding.activityStatus.setSwitchListener(new com.brirenia.letsfit.settings.customview.ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean checked) {
                FamilyAccountEditActivity.this.memberAccount.family_member.active_status = checked ? 1 : 0;
                FamilyAccountEditActivity familyAccountEditActivity = FamilyAccountEditActivity.this;
                familyAccountEditActivity.memberChanged = true;
                familyAccountEditActivity.healthSwitchChanged = true;
            }
        });
        this.binding.healthStatus.setSwitchStatus(this.memberAccount.family_member.health_status == 1);
        this.binding.healthStatus.setSwitchListener(new com.brirenia.letsfit.settings.customview.ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean checked) {
                FamilyAccountEditActivity.this.memberAccount.family_member.health_status = checked ? 1 : 0;
                FamilyAccountEditActivity familyAccountEditActivity = FamilyAccountEditActivity.this;
                familyAccountEditActivity.memberChanged = true;
                familyAccountEditActivity.healthSwitchChanged = true;
            }
        });
        this.binding.chaperoneStatus.setSwitchStatus(this.memberAccount.family_member.chaperone == 1);
        // Unlike the other two, the chaperone toggle saves at once. It writes the new flag locally
        // and sends it to the server; on failure it restores the previous value in the database,
        // the model and the switch.
        this.binding.chaperoneStatus.setSwitchListener(new com.brirenia.letsfit.settings.customview.ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean checked) {
                // previous is captured before any change so that the failure callback can roll
                // back to it.
                final int previous = FamilyAccountEditActivity.this.memberAccount.family_member.chaperone;
                // Only an off-to-on change is checked against familyLevel. With a count of 4, for
                // example, the switch is forced back off and nothing is saved.
                if (checked && previous == 0) {
                    FamilyAccountEditActivity familyAccountEditActivity = FamilyAccountEditActivity.this;
                    if (familyAccountEditActivity.familyLevel > 3) {
                        ToastUtils.show(familyAccountEditActivity.getString(R.string.family_51));
                        FamilyAccountEditActivity.this.binding.chaperoneStatus.setSwitchStatus(false);
                        return;
                    }
                }
                FamilyAccountEditActivity.this.memberAccount.family_member.chaperone = checked ? 1 : 0;
                FamilyAccountEditActivity familyAccountEditActivity2 = FamilyAccountEditActivity.this;
                familyAccountEditActivity2.memberChanged = true;
                // The local flag is written before the request so the database matches the switch
                // at once; onSuccess writes it again.
                FamilyAccountDaoUtil.updateAccountFlag("" + FamilyAccountEditActivity.this.memberAccount.family_member.uid, FamilyAccountEditActivity.this.memberAccount.family_member.chaperone, null);
                FamilyHttp.getInstance().updateChaperone("" + FamilyAccountEditActivity.this.memberAccount.family_member.uid, FamilyAccountEditActivity.this.memberAccount.family_member.chaperone, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        AppLogger.logInfo("更新监护人状态：" + result, false);
                        FamilyAccountDaoUtil.updateAccountFlag("" + FamilyAccountEditActivity.this.memberAccount.family_member.uid, FamilyAccountEditActivity.this.memberAccount.family_member.chaperone, null);
                    }

                    @Override
                    public void onFail(int errorCode) {
                        FamilyAccountDaoUtil.updateAccountFlag("" + FamilyAccountEditActivity.this.memberAccount.family_member.uid, previous, null);
                        FamilyAccountEditActivity.this.memberAccount.family_member.chaperone = previous;
                        FamilyAccountEditActivity.this.binding.chaperoneStatus.setSwitchStatus(previous == 1);
                        // Error 1718 while turning the flag off rolls back silently. While turning
                        // it on, it falls through to the generic error toast.
                        if (errorCode == 1718) {
                            if (!checked) {
                                return;
                            }
                        } else if (errorCode == 1721) {
                            ToastUtils.show(FamilyAccountEditActivity.this.getString(R.string.family_46, new Object[]{FamilyAccountEditActivity.this.memberAccount.user_info.nickName}));
                            FamilyAccountDaoUtil.deleteFamilyMember("" + FamilyAccountEditActivity.this.memberAccount.family_member.familyId, "" + FamilyAccountEditActivity.this.memberAccount.family_member.uid, new RequestCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    FamilyAccountEditActivity.this.finish();
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    FamilyAccountEditActivity.this.finish();
                                }
                            });
                            return;
                        }
                        // Any other code, and 1718 while turning on, gets its text from
                        // TimeFormatter.errorMessage.
                        ToastUtils.show(TimeFormatter.errorMessage(errorCode));
                    }
                });
            }
        });
        // Loads the stored account by email; its answer replaces accountBean and redraws the
        // screen. memberAccount.user_info keeps the bean from the extra.
        AccountDaoUtil.getAccount(this.accountBean.email, new AccountBeanCallback() {
            @Override
            public void onAccountLoaded(AccountBean accountBean) {
                FamilyAccountEditActivity.this.accountBean = accountBean;
                FamilyAccountEditActivity.this.refreshViews();
            }
        });
        // familyLevel is filled in asynchronously by FamilyChaperoneCounter through countListener.
        // Until the result arrives, the chaperone switch sees the default 1.
        String familyId = "" + this.memberAccount.family_member.familyId;
        ResultListener countListener = new ResultListener() {
            @Override
            public void onResult(Object result) {
                // Unboxing expects the flow to deliver a non-null Integer, as requested through
                // runAsyncFlow(Integer.class, ...).
                FamilyAccountEditActivity.this.familyLevel = (Integer) result;
            }
        };
        if (!TextUtils.isEmpty(familyId)) {
            CommonUtil.runAsyncFlow(Integer.class, new FamilyChaperoneCounter(familyId, countListener));
        }
    }

    /**
     * Builds the height text from accountBean.height, which is kept in centimetres.
     * unitBean.height 0 gives one decimal plus the cm label, and any other value gives feet and
     * inches. It returns "" until onResume has loaded unitBean.
     */
    public final String formatHeight() {
        String text;
        if (this.unitBean == null) {
            return "";
        }
        if (this.unitBean.height == 0) {
            StringBuilder sb = new StringBuilder();
            // Metric example: 170.04 rounds half-up to 170.0, giving "170.0 " followed by the cm
            // label.
            sb.append((float) CommonUtil.roundHalfUp(this.accountBean.height, 1)).append(" ");
            return sb.append(getString(R.string.devices_info_unit_item_hight_CM)).toString();
        }
        // The feet value is rounded to five decimals and split into whole feet and a fraction. The
        // fraction times 12 is rounded to the nearest inch, so 5.58 ft gives 5 ft and round(6.96)
        // = 7 in.
        float height_ft = (float) CommonUtil.roundHalfUp(TimeFormatter.cmToFeet(this.accountBean.height), 5);
        int height_ft_int = (int) height_ft;
        float height_ft_float = height_ft - ((float) height_ft_int);
        int height_in = Math.round(height_ft_float * 12.0f);
        // A fraction of 0.97 ft gives round(11.64) = 12 in, which carries into the next foot, so
        // 5.97 ft shows as 6 ft with no inches.
        if (height_in == 12) {
            height_ft_int++;
            height_in = 0;
        }
        // Zero inches drop the inch part, leaving only the foot count and its label.
        if (height_in > 0) {
            text = new StringBuilder().append(height_ft_int).append(" ")
                    .append(getString(R.string.devices_info_unit_item_hight_FT_lower))
                    .append(" ").append(height_in)
                    .append(" ")
                    .append(getString(R.string.devices_info_unit_item_hight_in))
                    .toString();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(height_ft_int).append(" ");
            text = sb.append(getString(R.string.devices_info_unit_item_hight_FT_lower)).toString();
        }
        return text;
    }

    /**
     * Role 1 enables the button only when all four loaded flags are set and the nickname is
     * non-empty. Role 3 on the own account restyles it with the family_33 text in red, and submit
     * turns that into the exitFamily flow. Every other case hides the button. refreshViews calls
     * this last, so these choices override the button settings made there.
     */
    public final void updateSubmitButton() {
        if (this.role == 1) {
            this.binding.nextButton.setEnabled(this.editViewModel.birthdayLoaded && this.editViewModel.weightLoaded && this.editViewModel.heightLoaded && this.editViewModel.sexLoaded && !TextUtils.isEmpty(this.accountBean.nickName));
        } else if (this.role == 3 && this.isSelf) {
            this.binding.nextButton.setVisibility(View.VISIBLE);
            this.binding.nextButton.setEnabled(true);
            this.binding.nextButton.setText(getString(R.string.family_33));
            this.binding.nextButton.setTextColor(getColor(R.color.color_FF3E0D));
            this.binding.nextButton.setBackground(getDrawable(R.drawable.shape_button_pressed_24));
        } else {
            this.binding.nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the screen from memberAccount, accountBean and unitBean. It needs unitBean, which
     * onResume loads before its own call.
     */
    public final void refreshViews() {
        if (this.memberAccount != null) {
            // Member role 2 shows the profile content and the title texts and hides both switch
            // blocks; the button is shown only to a caller of role 1.
            if (this.memberAccount.family_member.role == 2) {
                this.binding.contentLayout.setVisibility(View.VISIBLE);
                this.binding.activityTitleText.setVisibility(View.VISIBLE);
                this.binding.chaperoneText.setVisibility(View.VISIBLE);
                this.binding.switchLayout.setVisibility(View.GONE);
                this.binding.chaperoneLayout.setVisibility(View.GONE);
                if (this.role == 1) {
                    this.binding.nextButton.setVisibility(View.VISIBLE);
                } else {
                    this.binding.nextButton.setVisibility(View.GONE);
                }
            } else if (this.isSelf) {
                this.binding.contentLayout.setVisibility(View.VISIBLE);
                this.binding.userDesc.setVisibility(View.VISIBLE);
                this.binding.userSex.setVisibility(View.GONE);
                this.binding.userWeight.setVisibility(View.GONE);
                this.binding.userHeight.setVisibility(View.GONE);
                this.binding.userBirthday.setVisibility(View.GONE);
                this.binding.activityTitleText.setVisibility(View.VISIBLE);
                this.binding.chaperoneText.setVisibility(View.VISIBLE);
                this.binding.nextButton.setVisibility(View.GONE);
            } else {
                this.binding.contentLayout.setVisibility(View.GONE);
                this.binding.activityTitleText.setVisibility(View.GONE);
                this.binding.chaperoneText.setVisibility(View.GONE);
                this.binding.switchLayout.setVisibility(View.VISIBLE);
                this.binding.chaperoneLayout.setVisibility(View.VISIBLE);
                this.binding.nextButton.setVisibility(View.GONE);
            }
        }
        // A logged-off account, as AccountStatus.isLogoff judges its status, disables all five
        // profile rows and removes their next arrows.
        boolean isLogoff = AccountStatus.isLogoff(this.accountBean.status);
        this.binding.userDesc.setEnabled(!isLogoff);
        this.binding.userWeight.setEnabled(!isLogoff);
        this.binding.userHeight.setEnabled(!isLogoff);
        this.binding.userSex.setEnabled(!isLogoff);
        this.binding.userBirthday.setEnabled(!isLogoff);
        this.binding.userDesc.setItemHasNext(!isLogoff);
        this.binding.userWeight.setItemHasNext(!isLogoff);
        this.binding.userHeight.setItemHasNext(!isLogoff);
        this.binding.userSex.setItemHasNext(!isLogoff);
        this.binding.userBirthday.setItemHasNext(!isLogoff);
        // For a logged-off account, the button is enabled with the family_12 text. For a caller
        // whose role is not 3, submit turns it into a restore request. Otherwise the button
        // carries family_15.
        if (isLogoff) {
            this.binding.nextButton.setEnabled(true);
            this.binding.nextButton.setText(getString(R.string.family_12));
            this.binding.activityTitleText.setVisibility(View.GONE);
            this.binding.chaperoneText.setVisibility(View.GONE);
        } else {
            this.binding.nextButton.setText(getString(R.string.family_15));
        }
        // Unit 0 means metric for both height and weight, matching formatHeight and the pickers.
        this.editViewModel.setMetric(this.unitBean.height == 0);
        this.editViewModel.setWeightMetric(this.unitBean.weight == 0);
        // Setting the LiveData triggers the observer from onCreate, which also rebinds and sets
        // the description line.
        this.editViewModel.account.setValue(this.accountBean);
        this.binding.setUserInfo(this.editViewModel);
        String str = this.accountBean.nickName;
        this.binding.setChaperoneEnabled(false);
        // The weight text from the view model is followed directly by the kg label for unit 0 and
        // by the lb label otherwise.
        this.binding.userWeight.setItemDesc(this.editViewModel.getWeightText() + getString(this.unitBean.weight == 0 ?
                R.string.devices_info_unit_item_wight_KG : R.string.devices_info_unit_item_wight_LB));
        this.binding.userHeight.setItemDesc(formatHeight());
        this.binding.userBirthday.setItemDesc(this.editViewModel.getBirthday());
        this.binding.userSex.setItemDesc(this.editViewModel.getGenderText());
        updateSubmitButton();
    }

    /**
     * Handles two views. The name row opens an input dialog that edits accountBean.nickName, the
     * step-length row opens CheckStrideActivity with isStride set, and other ids do nothing.
     */
    public void showDialog(View view) {
        if (view.getId() == R.id.user_name) {
            // The dialog is built on first use and kept; later taps only show it again.
            if (this.nickNameDialog == null) {
                String title = getString(R.string.user_name);
                String hint = getString(R.string.add_text_max_length);
                String nickName = this.accountBean.nickName;
                InputConfirmCallback confirmCallback = new InputConfirmCallback() {
                    @Override
                    public void onConfirm(String input) {
                        // Empty input is ignored and the dialog stays open. Non-empty input
                        // updates the nickname, marks the account changed and redraws the screen
                        // before the dialog is dismissed.
                        if (!TextUtils.isEmpty(input)) {
                            FamilyAccountEditActivity.this.accountBean.nickName = input;
                            FamilyAccountEditActivity.this.accountChanged = true;
                            FamilyAccountEditActivity.this.updateSubmitButton();
                            FamilyAccountEditActivity.this.refreshViews();
                            FamilyAccountEditActivity.this.nickNameDialog.dismiss();
                        }
                    }
                };
                CancelCallback cancelCallback = new CancelCallback() {
                    @Override
                    public void onCancel() {
                    }
                };
                // Input is capped at 18 characters by both the LengthFilter and maxLength, and it
                // also passes through ListItemView.EmojiInputFilter.
                InputFilter[] filters = {new InputFilter.LengthFilter(18), new ListItemView.EmojiInputFilter()};
                PopupConfig popupConfig = new PopupConfig();
                // Touching outside does not dismiss the dialog, and the keyboard is not opened
                // automatically.
                popupConfig.dismissOnTouchOutside = popupConfig.autoOpenSoftInput = Boolean.FALSE;
                popupConfig.maxWidth = ScreenUtil.getScreenWidth(this) - TimeFormatter.dpToPx(24.0F);
                InputConfirmPopupView dialog = new InputConfirmPopupView(this);
                dialog.title = title;
                dialog.content = null;
                dialog.hint = hint;
                dialog.setTitleGravity(17);
                dialog.inputContent = nickName;
                dialog.cancelListener = cancelCallback;
                dialog.confirmListener = confirmCallback;
                dialog.popupConfig = popupConfig;
                dialog.maxLength = 18;
                dialog.inputFilters = filters;
                dialog.inputType = -1;
                dialog.show();
                this.nickNameDialog = dialog;
                return;
            }
            this.nickNameDialog.show();
        } else if (view.getId() == R.id.user_step_length) {
            Intent intent = new Intent(this, CheckStrideActivity.class);
            intent.putExtra("isStride", true);
            startActivity(intent);
        }
    }

    /**
     * Shows the two-entry sex list with one index preselected, and writes the chosen entry's
     * realValue into accountBean.gender.
     */
    public void showSexDialog(View view) {
        int i = 2;
        if (this.genderItems == null) {
            this.genderItems = new ArrayList();
            this.genderItems.add(new SetListItem(getString(R.string.gender_women), 2));
            this.genderItems.add(new SetListItem(getString(R.string.gender_man), 1));
        }
        // Preselection maps gender 1 to index 1 and any other non-zero gender, such as 2, to index
        // 0. Gender 0 keeps the starting value 2, and a missing account uses 1.
        if (this.accountBean != null) {
            int gender = this.accountBean.gender;
            if (gender != 0) {
                i = gender == 1 ? 1 : 0;
            }
        } else {
            i = 1;
        }
        DeviceDialogUtils.showListPopup(this, getString(R.string.register_note), 12.0F, this.genderItems, i, new DeviceDialogUtils.OnListItemSelectedListener() {
            @Override
            public void onItemSelected(BottomListPopupView bottomListPopupView, SetListItem setListItem) {
                // With no account or no chosen item nothing is stored, but the LiveData, the row
                // text and the button are still refreshed.
                if (!(FamilyAccountEditActivity.this.accountBean == null || setListItem == null)) {
                    FamilyAccountEditActivity.this.accountBean.gender = setListItem.realValue;
                    FamilyAccountEditActivity.this.editViewModel.sexLoaded = true;
                    FamilyAccountEditActivity.this.accountChanged = true;
                }
                FamilyAccountEditActivity.this.editViewModel.account.setValue(FamilyAccountEditActivity.this.accountBean);
                FamilyAccountEditActivity familyAccountEditActivity = FamilyAccountEditActivity.this;
                familyAccountEditActivity.binding.userSex.setItemDesc(familyAccountEditActivity.editViewModel.getGenderText());
                FamilyAccountEditActivity.this.updateSubmitButton();
            }
        });
    }

    /**
     * Opens the height wheel picker in the current unit and preselects it from the view model's
     * height. metric is 1 when unitBean.height is 0, meaning centimetres, and 0 for feet and
     * inches.
     */
    public void showHeightDialog(View view) {
        int metric;
        if (this.unitBean.height == 0) {
            metric = 1;
        } else {
            metric = 0;
        }
        // The picker is rebuilt when none exists yet or when onResume saw a height unit change, so
        // its wheel ranges and labels follow the unit.
        if (this.heightPicker == null || this.heightUnitChanged) {
            OnTimeSelectListener selectListener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int firstIndex, int secondIndex, int thirdIndex, View view) {
                    if (FamilyAccountEditActivity.this.accountBean != null) {
                        int metric;
                        // The unit is read again at selection time instead of being captured when
                        // the picker is built.
                        if (FamilyAccountEditActivity.this.unitBean.height == 0) {
                            metric = 1;
                        } else {
                            metric = 0;
                        }
                        // Wheel index firstIndex counts whole units up from the picker's lowest value: 50
                        // in cm mode, else ceil(cmToFeet(50)) feet. Index firstIndex=120 in cm mode gives
                        // 170 cm.
                        float wholeUnits = ((float) firstIndex) + ((metric != 0) ? 50.0f : (float) ((int) Math.ceil(TimeFormatter.cmToFeet(50.0d))));
                        // The second wheel adds tenths of a centimetre in metric mode, or inches
                        // as twelfths of a foot in imperial mode. For example, 5 ft with secondIndex=6
                        // gives 5.5 ft.
                        float height = wholeUnits + ((metric != 0) ? ((float) secondIndex) * 0.1f : ((float) secondIndex) / 12.0f);
                        // In imperial mode the feet value is converted to centimetres rounded
                        // half-up to one decimal, because accountBean.height is kept in cm.
                        if (metric == 0) {
                            height = (float) CommonUtil.roundHalfUp(TimeFormatter.feetToCm(height), 1);
                        }
                        // The height is stored only when it differs. The loaded flag and
                        // accountChanged are set on every confirm, so confirming an unchanged
                        // value still leads to a save.
                        if (height != FamilyAccountEditActivity.this.accountBean.height) {
                            FamilyAccountEditActivity.this.accountBean.height = height;
                            AppLogger.logInfo("onOptionsSelect accountBean.height:" + FamilyAccountEditActivity.this.accountBean.height, false);
                        }
                        FamilyAccountEditActivity.this.editViewModel.heightLoaded = true;
                        FamilyAccountEditActivity.this.accountChanged = true;
                    }
                    FamilyAccountEditActivity.this.editViewModel.account.setValue(FamilyAccountEditActivity.this.accountBean);
                    FamilyAccountEditActivity familyAccountEditActivity = FamilyAccountEditActivity.this;
                    familyAccountEditActivity.binding.userHeight.setItemDesc(familyAccountEditActivity.formatHeight());
                    FamilyAccountEditActivity.this.updateSubmitButton();
                }
            };
            PickerConfig pickerConfig = new PickerConfig(1);
            pickerConfig.context = this;
            pickerConfig.optionsSelectListener = selectListener;
            pickerConfig.pickerType = 1;
            pickerConfig.optionsSelectChangeListener = new OptionsSelectListener() {
                @Override
                public void onOptionsSelectChanged(int firstIndex, int secondIndex, int thirdIndex) {
                }
            };
            pickerConfig.cancelable = true;
            // In cm mode the first wheel has no label and the second carries the cm label; in
            // imperial mode they carry the ft and in labels.
            String firstLabel = metric != 0 ? "" : getString(R.string.devices_info_unit_item_hight_FT_lower);
            String secondLabel = getString(metric != 0 ? R.string.devices_info_unit_item_hight_CM : R.string.devices_info_unit_item_hight_in);
            pickerConfig.label1 = firstLabel;
            pickerConfig.label2 = secondLabel;
            pickerConfig.label3 = "";
            pickerConfig.textContentTitle = getString(R.string.register_note);
            pickerConfig.textSizeTitle = 12;
            this.heightPicker = new WheelPickerView<>(pickerConfig);
            // The first wheel holds whole centimetres from 50 to 219, or whole feet from
            // ceil(cmToFeet(50)) to floor(cmToFeet(219)). The second wheel holds tenths 0 to 9 in
            // cm mode, or inches 0 to 11 in imperial mode.
            List<Integer> firstWheel = CommonUtil.rangeList(metric != 0 ? 50 : (int) Math.ceil(TimeFormatter.cmToFeet(50.0)), metric != 0 ? 219 : (int) Math.floor(TimeFormatter.cmToFeet(219.0)));
            if (metric != 0) {
                this.heightPicker.setPicker(firstWheel, CommonUtil.getDecimalLabels(0, 9), null);
            } else {
                this.heightPicker.setPicker(firstWheel, CommonUtil.rangeList(0, 11), null);
            }
        }
        // Preselection reverses the selection arithmetic. In cm mode, 170.5 gives firstIndex 170 -
        // 50 = 120 and secondIndex 1705 - 1700 = 5. In feet, 5.58 gives firstIndex 5 minus the
        // lowest foot value and secondIndex round(0.58 × 12) = 7.
        float height = this.editViewModel.getHeight();
        WheelPickerView wheelPickerView = this.heightPicker;
        int firstIndex = ((int) Math.floor((double) height)) - (metric == 0 ? (int) Math.ceil(TimeFormatter.cmToFeet(50.0)) : 50);
        int secondIndex;
        if (metric != 0) {
            secondIndex = (int) (height * 10.0f - ((int) Math.floor((double) height)) * 10);
        } else {
            secondIndex = Math.round((height - ((int) height)) * 12.0f);
            // An inch count that rounds to 12 carries into the next foot. For 5.97 ft,
            // round(11.64) = 12, so the wheels select the next foot and 0 in.
            if (secondIndex == 12) {
                secondIndex = 0;
                firstIndex++;
            }
        }
        wheelPickerView.setSelectOptions(firstIndex, secondIndex);
        this.heightPicker.show();
    }

    /**
     * Shows the shared loading popup, creating it on first use with touch-outside and back-press
     * dismissal turned off, so it stays up until a callback dismisses it. An existing instance is
     * dismissed before it is shown again.
     */
    public final void showLoading() {
        if (this.loadingView != null) {
            this.loadingView.dismiss();
        }
        if (this.loadingView == null) {
            this.loadingView = new LoadingPopupView(this) {
                @Override
                public int getImplLayoutId() {
                    return R.layout._xpopup_impl_loading_net;
                }
            };
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = Boolean.FALSE;
            this.loadingView.popupConfig = popupConfig;
        }
        this.loadingView.show();
    }

    /**
     * Opens the date picker, built once, with a range from 1 January of the year 100 years ago up
     * to today, and preselects the current birthday.
     */
    public void showBirthdayDialog(View view) {
        if (this.birthdayPicker == null) {
            Calendar instance = Calendar.getInstance();
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(new Date());
            // Field 1 is Calendar.YEAR, so instance2 moves back 100 years and instance is set to 1
            // January of that year. Date.getYear() counts from 1900, hence the added 1900.
            instance2.add(1, -100);
            instance.set(instance2.getTime().getYear() + 1900, 0, 1);
            OnDateSelectListener dateSelectListener = new OnDateSelectListener() {
                @Override
                public void onDateSelect(Date date, View view) {
                    if (FamilyAccountEditActivity.this.accountBean != null) {
                        FamilyAccountEditActivity.this.birthdayDate = date;
                        String birthday = DateUtils2.formatDate(date);
                        // The formatted date replaces accountBean.birthday only when it differs,
                        // yet the loaded flag and accountChanged are set on every confirm.
                        if (!birthday.equals(FamilyAccountEditActivity.this.accountBean.birthday)) {
                            FamilyAccountEditActivity.this.accountBean.birthday = birthday;
                        }
                        FamilyAccountEditActivity.this.editViewModel.birthdayLoaded = true;
                        FamilyAccountEditActivity.this.accountChanged = true;
                    }
                    // Age is computed from the stored birthday string so it can choose the default
                    // weight and height below.
                    int age = DateUtils2.getAge(DateUtils2.parseDate(FamilyAccountEditActivity.this.accountBean.birthday));
                    FamilyAccountEditActivity.this.editViewModel.account.setValue(FamilyAccountEditActivity.this.accountBean);
                    FamilyAccountEditActivity familyAccountEditActivity = FamilyAccountEditActivity.this;
                    familyAccountEditActivity.binding.userBirthday.setItemDesc(familyAccountEditActivity.editViewModel.getBirthday());
                    FamilyAccountEditActivity.this.updateSubmitButton();
                    FamilyAccountEditActivity familyAccountEditActivity2 = FamilyAccountEditActivity.this;
                    // When weight or height has not been loaded, a default is picked by age. Ages
                    // 13 and up get 75 kg and 175 cm, and younger ages get 35 kg and 140 cm.
                    if (!familyAccountEditActivity2.editViewModel.weightLoaded) {
                        if (age >= 13) {
                            familyAccountEditActivity2.accountBean.weight = 75.0f;
                        } else {
                            familyAccountEditActivity2.accountBean.weight = 35.0f;
                        }
                    }
                    if (!familyAccountEditActivity2.editViewModel.heightLoaded) {
                        if (age >= 13) {
                            familyAccountEditActivity2.accountBean.height = 175.0f;
                        } else {
                            familyAccountEditActivity2.accountBean.height = 140.0f;
                        }
                    }
                }
            };
            PickerConfig pickerConfig = new PickerConfig(2);
            pickerConfig.context = this;
            pickerConfig.timeSelectListener = dateSelectListener;
            pickerConfig.cancelable = true;
            pickerConfig.timeChangeListener = new OnDateChangeListener() {
                @Override
                public void onDateChanged(Date date) {
                }
            };
            // Only the first three of the six picker fields are enabled.
            pickerConfig.type = new boolean[]{true, true, true, false, false, false};
            pickerConfig.cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            pickerConfig.showLabels = true;
            Calendar endDate = Calendar.getInstance();
            pickerConfig.startDate = instance;
            pickerConfig.endDate = endDate;
            pickerConfig.textContentTitle = getString(R.string.register_note);
            pickerConfig.textSizeTitle = 12;
            this.birthdayPicker = new TimePickerView(pickerConfig);
        }
        // Once a selection has set birthdayDate, it takes precedence over the stored string; the
        // first open parses accountBean.birthday instead.
        if (this.birthdayDate == null) {
            this.birthdayDate = DateUtils2.parseDate(this.accountBean.birthday);
        }
        if (this.birthdayDate != null) {
            Calendar instance3 = Calendar.getInstance();
            // Date.getMonth() is zero-based like Calendar's month field, so it passes straight
            // through, while getYear() needs 1900 added.
            instance3.set(this.birthdayDate.getYear() + 1900, this.birthdayDate.getMonth(), this.birthdayDate.getDate());
            this.birthdayPicker.config.selectedDate = instance3;
            this.birthdayPicker.applyDate();
        }
        this.birthdayPicker.show();
    }

    /**
     * Opens the weight wheel picker in kg when unitBean.weight is 0 and in lb otherwise. It
     * rebuilds the picker when none exists or when onResume saw a weight unit change, then
     * preselects from the view model's weight.
     */
    public void showWightDialog(View view) {
        boolean kilograms;
        if (this.unitBean.weight == 0) {
            kilograms = true;
        } else {
            kilograms = false;
        }
        if (this.weightPicker == null || this.weightUnitChanged) {
            // kgUnit is captured at build time for the row label. Rebuilding on a unit change
            // keeps it in step with the unit read inside the listener.
            final boolean kgUnit = kilograms;
            OnTimeSelectListener selectListener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int firstIndex, int secondIndex, int thirdIndex, View view) {
                    AppLogger.logInfo("onOptionsSelect options1:" + firstIndex, false);
                    if (FamilyAccountEditActivity.this.accountBean != null) {
                        float base = 0.0f;
                        // The base is the picker's lowest value: 5 kg, or ceil(kgToLb(5)) lb.
                        int kg = FamilyAccountEditActivity.this.unitBean.weight == 0 ? 1 : 0;
                        if (kg != 0) {
                            base = 5.0f;
                        } else {
                            base = (float) ((int) Math.ceil(TimeFormatter.kgToLb(5.0)));
                        }
                        // Wheel index firstIndex is added to the lowest value of 5 kg, or ceil(kgToLb(5))
                        // lb, and secondIndex adds tenths. In kg mode, firstIndex=65 and secondIndex=3 give 70.3.
                        float weight = ((float) firstIndex) + base + (((float) secondIndex) * 0.1f);
                        // Pounds are converted back to kilograms rounded half-up to two decimals,
                        // because accountBean.weight is kept in kg.
                        if (kg == 0) {
                            weight = (float) CommonUtil.roundHalfUp(TimeFormatter.lbToKg(weight), 2);
                        }
                        AppLogger.logInfo("onOptionsSelect weight:" + weight, false);
                        if (weight != FamilyAccountEditActivity.this.accountBean.weight) {
                            FamilyAccountEditActivity.this.accountBean.weight = weight;
                            WeightingItem weightingItem = new WeightingItem();
                            weightingItem.uid = "-1";
                            weightingItem.wId = StringUtils.randomId();
                            weightingItem.date = "" + new Date().getTime();
                            weightingItem.weight = weight;
                        }
                        FamilyAccountEditActivity.this.editViewModel.weightLoaded = true;
                        FamilyAccountEditActivity.this.accountChanged = true;
                    }
                    FamilyAccountEditActivity.this.editViewModel.account.setValue(FamilyAccountEditActivity.this.accountBean);
                    com.brirenia.letsfit.settings.customview.ListItemView listItemView = FamilyAccountEditActivity.this.binding.userWeight;
                    StringBuilder sb = new StringBuilder();
                    sb.append(FamilyAccountEditActivity.this.editViewModel.getWeightText());
                    sb.append(FamilyAccountEditActivity.this.getString(kgUnit ? R.string.devices_info_unit_item_wight_KG : R.string.devices_info_unit_item_wight_LB));
                    listItemView.setItemDesc(sb.toString());
                    FamilyAccountEditActivity.this.updateSubmitButton();
                }
            };
            PickerConfig pickerConfig = new PickerConfig(1);
            pickerConfig.context = this;
            pickerConfig.optionsSelectListener = selectListener;
            pickerConfig.pickerType = 1;
            pickerConfig.optionsSelectChangeListener = new OptionsSelectListener() {
                @Override
                public void onOptionsSelectChanged(int firstIndex, int secondIndex, int thirdIndex) {
                }
            };
            pickerConfig.cancelable = true;
            String unitLabel = getString(kilograms ? R.string.devices_info_unit_item_wight_KG : R.string.devices_info_unit_item_wight_LB);
            pickerConfig.label1 = "";
            pickerConfig.label2 = unitLabel;
            pickerConfig.label3 = "";
            pickerConfig.textContentTitle = getString(R.string.register_note);
            pickerConfig.textSizeTitle = 12;
            this.weightPicker = new WheelPickerView<>(pickerConfig);
            // The first wheel holds whole kg from 5 to 249, or whole lb from ceil(kgToLb(5)) to
            // ceil(kgToLb(249)). The second wheel holds tenths 0 to 9 in both units.
            this.weightPicker.setPicker(CommonUtil.rangeList(kilograms ? 5 : (int) Math.ceil(TimeFormatter.kgToLb(5.0)), kilograms ? 249 : (int) Math.ceil(TimeFormatter.kgToLb(249.0))), CommonUtil.getDecimalLabels(0, 9), null);
        }
        float weight = this.editViewModel.getWeight();
        WheelPickerView wheelPickerView = this.weightPicker;
        // Preselection reverses the selection arithmetic: 70.5 kg gives firstIndex 70 - 5 = 65 and
        // secondIndex 705 - 700 = 5.
        int firstIndex = ((int) Math.floor((double) weight)) - (!kilograms ? (int) Math.ceil(TimeFormatter.kgToLb(5.0)) : 5);
        wheelPickerView.setSelectOptions(firstIndex, (int) (weight * 10.0f - ((int) Math.floor((double) weight)) * 10));
        this.weightPicker.show();
    }

    /**
     * Accepts a new nickname from a result with request code 100 and a "name" extra. An empty or
     * unchanged name is ignored, and a change marks the account for saving.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 100 && data.getExtras() != null) {
            String nickName = data.getExtras().getString("name");
            if (!TextUtils.isEmpty(nickName) && !nickName.equals(this.accountBean.nickName)) {
                this.accountBean.nickName = nickName;
                this.accountChanged = true;
                updateSubmitButton();
            }
        }
    }

    /**
     * Runs only for the btn_next view and first requires a network connection, otherwise it shows
     * the message for error 10000. Role 3 then goes through the password dialog to leave the
     * family, and a logged-off account is restored. Any other case saves pending changes and logs
     * into the member's account, unless ScaleCache.isSyncingWithHint(true) returns true.
     */
    public void submit(View view) {
        if (view.getId() == R.id.btn_next) {
            if (!CommonUtil.isNetworkAvailable(CommonUtil.appContext)) {
                ToastUtils.show(TimeFormatter.errorMessage(10000));
            } else if (this.role == 3) {
                showEditDialog(new InputConfirmCallback() {
                    @Override
                    public void onConfirm(String input) {
                        String typedPassword = input.toString();
                        String trimmedPassword = typedPassword.trim();
                        // The trimmed input is first checked locally. A match dismisses the
                        // dialog, shows loading and calls exitFamily with a
                        // FamilyAccountQuitCallback.
                        if (AccountManager.getInstance().checkPassword(trimmedPassword)) {
                            if (FamilyAccountEditActivity.this.passwordDialog != null) {
                                FamilyAccountEditActivity.this.passwordDialog.dismiss();
                            }
                            FamilyAccountEditActivity.this.showLoading();
                            FamilyHttp.getInstance().exitFamily(new FamilyAccountQuitCallback(FamilyAccountEditActivity.this));
                            return;
                        }
                        // Without a local match, the untrimmed input is placed into the logged-in
                        // account and a login is attempted with it. The old password is kept so
                        // that a failed login can put it back; on success the typed password stays
                        // in the account.
                        AccountBean currentAccount = UserProfile.accountInfo;
                        final String previousPassword = currentAccount.password;
                        currentAccount.password = typedPassword;
                        AccountManager.getInstance().loginInternal(0, currentAccount, false, true, new RequestCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                LoginResult loginResult = (LoginResult) result;
                                if (FamilyAccountEditActivity.this.passwordDialog != null) {
                                    FamilyAccountEditActivity.this.passwordDialog.dismiss();
                                }
                                FamilyAccountEditActivity.this.showLoading();
                                FamilyHttp.getInstance().exitFamily(new FamilyAccountQuitCallback(FamilyAccountEditActivity.this));
                            }

                            @Override
                            public void onFail(int code, String message) {
                                currentAccount.password = previousPassword;
                                // Code 1307 is shown as the password_wrong text; any other failure
                                // shows the server's message.
                                if (code == 1307) {
                                    message = FamilyAccountEditActivity.this.getString(R.string.password_wrong);
                                }
                                ToastUtils.show(message);
                            }
                        });
                    }
                });
            } else if (AccountStatus.isLogoff(this.accountBean.status)) {
                showLoading();
                // Restore uses the member's user_info uid. On success, status becomes 1 in memory
                // and in the database, and the redraw re-enables the rows and sets the normal
                // button text.
                FamilyHttp.getInstance().restoreFamilyMember(this.memberAccount.user_info.uid, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        if (FamilyAccountEditActivity.this.loadingView != null) {
                            FamilyAccountEditActivity.this.loadingView.dismiss();
                        }
                        AppLogger.logInfo("恢复子账号：" + result, false);
                        FamilyAccountEditActivity.this.accountBean.status = 1;
                        FamilyAccountDaoUtil.updateAccountStatus("" + FamilyAccountEditActivity.this.memberAccount.user_info.uid, 1);
                        FamilyAccountEditActivity.this.refreshViews();
                    }

                    @Override
                    public void onFail(int errorCode) {
                        if (FamilyAccountEditActivity.this.loadingView != null) {
                            FamilyAccountEditActivity.this.loadingView.dismiss();
                        }
                        ToastUtils.show(TimeFormatter.errorMessage(errorCode));
                    }
                });
            } else if (!ScaleCache.isSyncingWithHint(true)) {
                showLoading();
                // Switch changes are synced first, then the account is written locally before the
                // server update. Success and failure of the update both continue to
                // loginSubAccount, and success writes the local copy again.
                syncHealthSwitches();
                if (this.accountChanged) {
                    FamilyAccountDaoUtil.updateAccount(this.accountBean, null);
                    if (this.isSelf) {
                        AccountHttp.getInstance().updateAccount(this.accountBean, new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                FamilyAccountDaoUtil.updateAccount(FamilyAccountEditActivity.this.accountBean, null);
                                FamilyAccountEditActivity.this.loginSubAccount();
                            }

                            @Override
                            public void onFail(int errorCode) {
                                FamilyAccountEditActivity.this.loginSubAccount();
                            }
                        });
                    } else {
                        FamilyHttp.getInstance().updateAccount(this.accountBean, new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                AppLogger.logInfo("更新子账号信息：" + result, false);
                                FamilyAccountDaoUtil.updateAccount(FamilyAccountEditActivity.this.accountBean, null);
                                FamilyAccountEditActivity.this.loginSubAccount();
                            }

                            @Override
                            public void onFail(int errorCode) {
                                FamilyAccountEditActivity.this.loginSubAccount();
                            }
                        });
                    }
                } else {
                    loginSubAccount();
                }
            }
        }
    }

    /**
     * Builds a fresh password dialog on each call and dismisses any earlier one. The dialog has
     * empty input, no length limit (-1) and only the emoji filter. Confirmation goes to the given
     * callback, which decides when to dismiss.
     */
    private void showEditDialog(InputConfirmCallback callback) {
        if (this.passwordDialog != null) {
            this.passwordDialog.dismiss();
        }
        String title = getString(R.string.family_33);
        String hint = getString(R.string.hint_mail_password);
        CancelCallback cancelCallback = new CancelCallback() {
            @Override
            public void onCancel() {
            }
        };
        InputFilter[] filters = {new ListItemView.EmojiInputFilter()};
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.dismissOnTouchOutside = popupConfig.autoOpenSoftInput = Boolean.FALSE;
        popupConfig.maxWidth = ScreenUtil.getScreenWidth(this) - TimeFormatter.dpToPx(24.0F);
        InputConfirmPopupView dialog = new InputConfirmPopupView(this);
        dialog.title = title;
        dialog.content = null;
        dialog.hint = hint;
        dialog.setTitleGravity(17);
        dialog.inputContent = null;
        dialog.cancelListener = cancelCallback;
        dialog.confirmListener = callback;
        dialog.popupConfig = popupConfig;
        dialog.maxLength = -1;
        dialog.inputFilters = filters;
        // 129: password input type
        dialog.inputType = 129;
        dialog.show();
        this.passwordDialog = dialog;
    }

    /**
     * This handler and the four after it each open one settings screen through
     * CommonUtil.startActivity, with no extras.
     */
    public void user_target(View view) {
        CommonUtil.startActivity(this, TargetActivity.class);
    }

    public void safe(View view) {
        CommonUtil.startActivity(this, SafeActivity.class);
    }

    public void unit(View view) {
        CommonUtil.startActivity(this, DeviceUnitActivity.class);
    }

    public void subEmail(View view) {
        CommonUtil.startActivity(this, UserInfoEmailActivity.class);
    }

    public void subAccount(View view) {
        CommonUtil.startActivity(this, SubAccountActivity.class);
    }

    /**
     * The first resume loads the unit settings. Later resumes compare new and old settings, flag a
     * height or weight unit change for the pickers to rebuild, and keep the old settings if
     * DeviceFacade.getUnit returns null. refreshViews then redraws in the current units.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.unitBean == null) {
            this.unitBean = DeviceFacade.getUnit();
        } else {
            UnitBean unitBean2 = DeviceFacade.getUnit();
            if (unitBean2 != null) {
                if (unitBean2.height != this.unitBean.height) {
                    this.heightUnitChanged = true;
                }
                if (unitBean2.weight != this.unitBean.weight) {
                    this.weightUnitChanged = true;
                }
                this.unitBean = unitBean2;
            }
        }
        refreshViews();
    }

    /**
     * Saves on every pause. Pending switch changes go through syncHealthSwitches, and when
     * accountChanged is set the account goes to the database and then the server. The own account
     * also updates the logged-in profile's nickname and uses AccountHttp with AccountEditCallback;
     * a member uses FamilyHttp with SubAccountUpdateCallback.
     */
    @Override
    public void onPause() {
        super.onPause();
        syncHealthSwitches();
        if (this.accountChanged) {
            FamilyAccountDaoUtil.updateAccount(this.accountBean, null);
            if (this.isSelf) {
                UserProfile.accountInfo.nickName = this.accountBean.nickName;
                AccountHttp.getInstance().updateAccount(this.accountBean, new AccountEditCallback(this));
                return;
            }
            FamilyHttp.getInstance().updateAccount(this.accountBean, new SubAccountUpdateCallback(this));
        }
    }

    /**
     * Clears the view model's context because a ViewModel can outlive its activity, and drops both
     * pickers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UserInfoViewModel userInfoViewModel = this.editViewModel;
        if (userInfoViewModel != null) {
            userInfoViewModel.context = null;
        }
        this.heightPicker = null;
        this.weightPicker = null;
    }

    /**
     * Logs into the edited account by uid through FamilyHttp. On success it passes the password
     * from BaseHttp.getPassword and the login result to AccountManager.onLoginSuccess and closes
     * the screen. Without a network it only shows the message for error 10000; on failure it
     * dismisses the loading popup and shows the error text.
     */
    public final void loginSubAccount() {
        if (!CommonUtil.isNetworkAvailable(CommonUtil.appContext)) {
            ToastUtils.show(TimeFormatter.errorMessage(10000));
            return;
        }
        // The password is read before the request, so the callback uses the value current at call
        // time.
        String decryptedPassword = BaseHttp.getPassword();
        FamilyHttp.getInstance().loginFamilyAccount(this.accountBean.uid, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LoginResult loginResult = (LoginResult) result;
                AppLogger.logInfo("登录子账号：" + loginResult, false);
                if (FamilyAccountEditActivity.this.loadingView != null) {
                    FamilyAccountEditActivity.this.loadingView.dismiss();
                }
                AccountManager.getInstance().onLoginSuccess(decryptedPassword, loginResult, null);
                FamilyAccountEditActivity.this.finish();
            }

            @Override
            public void onFail(int errorCode) {
                if (FamilyAccountEditActivity.this.loadingView != null) {
                    FamilyAccountEditActivity.this.loadingView.dismiss();
                }
                ToastUtils.show(TimeFormatter.errorMessage(errorCode));
            }
        });
    }

    /**
     * Sends the activity and health switch values only when memberChanged and healthSwitchChanged
     * are both set and a member is present. The database is written before the request and again
     * on success. A failed request is ignored, and the local values stay as set.
     */
    public final void syncHealthSwitches() {
        if (this.memberChanged && this.memberAccount != null && this.healthSwitchChanged) {
            FamilyAccountDaoUtil.updateHealthSwitch("" + this.memberAccount.family_member.uid, this.memberAccount.family_member.active_status, this.memberAccount.family_member.health_status, null);
            FamilyHttp.getInstance().updateHealthSwitch("" + this.memberAccount.family_member.uid, this.memberAccount.family_member.active_status, this.memberAccount.family_member.health_status, new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    AppLogger.logInfo("更新活动数据开关状态：" + result, false);
                    FamilyAccountDaoUtil.updateHealthSwitch("" + FamilyAccountEditActivity.this.memberAccount.family_member.uid, FamilyAccountEditActivity.this.memberAccount.family_member.active_status, FamilyAccountEditActivity.this.memberAccount.family_member.health_status, null);
                }

                @Override
                public void onFail(int errorCode) {
                }
            });
        }
    }
}
