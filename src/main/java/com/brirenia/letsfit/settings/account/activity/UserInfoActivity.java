/*
 * Shows and edits the signed-in user's profile: nickname, birthday, gender, height, weight, units,
 * the subscription switch and logout. Each edit changes the shared account object in place, sets
 * needUpload, and pushes a new value into viewModel.account so the bound layout refreshes. onPause
 * reads needUpload and, when it is set, syncs the profile to the connected device and sends the
 * account to the family or regular account service. onResume reloads the unit settings and flags a
 * unit change so the height or weight picker is rebuilt with new ranges and labels. The birthday,
 * height, weight and nickname pickers are built lazily and reused on later openings.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.StepTools;
import com.brirenia.common.bean.SetListItem;
import com.brirenia.common.bean.StrideCheckEntity;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountStatus;
import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.ListItemView;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.control.customview.xpopupview.impl.InputConfirmPopupView;
import com.brirenia.letsfit.HbApplication;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DeviceUnitActivity;
import com.tencent.mmkv.MMKV;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import device.callback.ResultCallback;
import scale.cache.ScaleCache;
import app.model.weight.WeightingItem;
import app.device.dial.DeviceFacade;
import app.account.FamilyAccountDaoUtil;
import app.account.AccountManager;
import app.account.HealthDataUploader;
import app.common.CommonUtil;
import app.feedback.model.ActiveFlag;
import app.feedback.model.ReplyState;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.listener.OnDateSelectListener;
import app.ui.widget.picker.listener.OnDateChangeListener;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.listener.OptionsSelectListener;
import app.ui.widget.picker.view.TimePickerView;
import app.health.weight.task.WeightRepository;
import app.ui.widget.picker.view.WheelPickerView;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.callback.InputConfirmCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.util.ScreenUtil;
import app.util.AppUtils;
import app.settings.account.listener.AccountListCallback;
import app.settings.account.listener.SubscribeChangeListener;
import app.ui.binding.ActivityUserinfoBinding;
import app.profile.UserInfoViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserInfoActivity extends AccountBaseActivity {

    /**
     * Last date picked in the birthday picker. showBirthdayDialog fills it from account.birthday
     * when it is still null, and uses it to preselect the wheels.
     */
    public Date birthday;

    /**
     * The height and weight pickers are cached after their first build. They are rebuilt when
     * heightChanged or weightChanged is set, because their ranges and labels depend on the unit.
     */
    public WheelPickerView heightPicker;
    public WheelPickerView weightPicker;
    public TimePickerView birthdayPicker;
    /**
     * Built once on the first nickname tap in showDialog and shown again on later taps.
     */
    public BasePopupView nickNamePopup;
    public UserInfoViewModel viewModel;

    /**
     * Marks unsaved profile edits. The edit handlers set it, and onPause clears it after starting
     * the device sync and the account update. onCreate restores it from MMKV.
     */
    public boolean needUpload = false;
    public boolean heightChanged = false;
    public boolean weightChanged = false;
    /**
     * Unit settings from DeviceFacade, read in onResume. height == 0 means centimetres and weight
     * == 0 means kilograms; any other value selects feet/inches or pounds.
     */
    public UnitBean unitInfo;
    /**
     * Snapshot of account.nickName. onResume compares the current nickname with it to spot a
     * rename made while this screen was in the background.
     */
    public String lastNickName="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Typed view of the inherited dataBinding, assigned in onCreate. It is null before onCreate
     * runs.
     */
    public ActivityUserinfoBinding binding52;

    /**
     * Built on the first gender dialog: index 0 is women (value 2) and index 1 is man (value 1).
     * The value, not the index, is stored in account.gender.
     */
    public List<SetListItem> genderItems;

    public void logout(View view) {
        // While the scale is syncing, the confirmation dialog is not shown at all.
        if (ScaleCache.isSyncingWithHint(true)) {
            return;
        }

        DeviceDialogUtils.showPopup(UserInfoActivity.this, "", getString(R.string.logout_confirm),
                getString(R.string.cancel), new CancelCallback() {
                    @Override
                    public void onCancel() {

                    }
                }, getString(R.string.submit), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Cleared first, so the onPause that runs as this activity finishes does
                        // not upload this account's pending edits after logout.
                        needUpload = false;
                        AccountManager.getInstance().logout();
                        AppUtils.clearLogs(account.uid);
                        HbApplication.loginRequired = true;
                        // Opens LogoActivity and finishes this screen, so the profile page is not
                        // left on the back stack behind the login flow.
                        CommonUtil.startActivityWithBundle(UserInfoActivity.this, LogoActivity.class, true, null);
                        UserInfoActivity.this.finish();
                        AccountManager.getInstance().regenerateUuid();
                    }
                });

    }

    /**
     * Opens UserInfoEmailActivity with isEmail set to false. When this screen resumes, onResume
     * compares account.nickName with lastNickName and flags a changed name for upload.
     */
    public void modifyNickName(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEmail", false);
        CommonUtil.startActivityWithBundle(this, UserInfoEmailActivity.class, false, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result carries the new name in the "name" extra. An empty name or the current name
        // is ignored; any other name replaces the nickname and marks the profile for upload.
        if (requestCode == 100) {
            if (data != null && data.getExtras() != null) {
                String name = data.getExtras().getString("name");
                if (TextUtils.isEmpty(name) || name.equals(account.nickName)) {
                    return;
                }
                account.nickName = name;
                needUpload = true;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Offline accounts get the profile title; all other accounts get the account title.
        setTitle(getString(AccountStatus.isOfflineAccount(account.status) ? R.string.profile : R.string.account));
        binding52 = (ActivityUserinfoBinding) dataBinding;
        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        // Runs each time viewModel.account gets a new value: it rebinds the layout and rebuilds
        // the height text in the current unit.
        viewModel.account.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                AccountBean accountBean = (AccountBean) obj;
                binding52.setUserInfo(viewModel);
                String heightText;
                // unitInfo is first loaded in onResume, so the height text stays blank until then.
                if (unitInfo == null) {
                    heightText = "";
                } else if (unitInfo.height == 0) {
                    heightText = (float) CommonUtil.roundHalfUp(account.height, 1) + " "
                            + getString(R.string.devices_info_unit_item_hight_CM);
                } else {
                    // The feet value is rounded to 5 places and then split into whole feet and a
                    // fraction. For example, 5.5 shows as 5 ft 6 in, while 5.99 rounds to 12
                    // inches and carries over to 6 ft with no inch part.
                    float feet = (float) CommonUtil.roundHalfUp(TimeFormatter.metersToFeet(account.height), 5);
                    int wholeFeet = (int) feet;
                    float fraction = feet - wholeFeet;
                    if (Math.round(fraction * 12.0F) == 12) { wholeFeet++; fraction = 0.0F; }
                    if (fraction > 0.0F) {
                        heightText = wholeFeet + " " + getString(R.string.devices_info_unit_item_hight_FT_lower)
                                + " " + Math.round(fraction * 12.0F) + " "
                                + getString(R.string.devices_info_unit_item_hight_in);
                    } else {
                        heightText = wholeFeet + " " + getString(R.string.devices_info_unit_item_hight_FT_lower);
                    }
                }
                binding52.setItemDescription(heightText);
            }
        });
        // Setting all four flags makes the gender, birthday, height and weight pickers preselect
        // from the account's own values instead of their fallback defaults.
        viewModel.context = this;
        viewModel.loading = true;
        viewModel.loaded = true;
        viewModel.saving = true;
        viewModel.changed = true;
        lastNickName=account.nickName;

        // A pending upload flag saved under the email-keyed MMKV entry carries over into this
        // screen; when no entry exists, the flag starts as false.
        needUpload = MMKV.defaultMMKV().getBoolean(account.email + "_hb_update", false);
        boolean option1Checked = false;
        // When no scale is bound, the health data is fetched, and option1 stays unchecked until
        // the callback acts on the result.
        if (ScaleCache.isDeviceBound()) {
            option1Checked = true;
        } else {
            AccountManager.getInstance().fetchHealthData(false, new AccountListCallback(this));
        }
        binding52.setOption1Checked(option1Checked);
        // The subscribe switch is on only when account.subscribe equals 1.
        binding52.targetItem.setSwitchStatus(account.subscribe == 1);
        boolean isOfflineAccount = AccountStatus.isOfflineAccount(account.status);
        // option3 stays true for offline accounts and family accounts, and becomes false only for
        // regular online accounts.
        boolean option3Checked = true;
        binding52.logoutButton.setVisibility(View.VISIBLE);
        binding52.upgradeButton.setVisibility(View.GONE);
        binding52.weightItem.setVisibility(View.VISIBLE);
        if (!isOfflineAccount) {
            // Family accounts cannot edit weight, account or gender, and cannot log out. The rows
            // are disabled and the logout button is hidden.
            if (FamilyAccountDaoUtil.isFamilyAccount()) {
                binding52.weightItem.setItemHasNext(false);
                binding52.weightItem.setEnabled(false);
                binding52.accountItem.setItemHasNext(false);
                binding52.accountItem.setEnabled(false);
                binding52.genderItem.setItemHasNext(false);
                binding52.genderItem.setEnabled(false);

                binding52.logoutButton.setVisibility(View.GONE);
                // The age comes from the birthday in AccountManager's account info. From 13
                // upward, the upgrade button is shown; 13 is the same threshold the birthday
                // picker enforces.
                if (DateUtils2.getAge(DateUtils2.parseDate(AccountManager.getInstance().getAccountInfo().birthday)) >= 13) {
                    binding52.upgradeButton.setVisibility(View.VISIBLE);
                    binding52.upgradeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.startActivity(UserInfoActivity.this, UpgradeAccountLawActivity.class);
                        }
                    });
                }
            } else {
                option3Checked = false;
            }
        } else {
            // Offline accounts do not show the weight row.
            binding52.weightItem.setVisibility(View.GONE);
        }
        binding52.setOption3Checked(option3Checked);

        // Toggling the subscribe switch is handled by SubscribeChangeListener, which receives this
        // activity.
        binding52.targetItem.setSwitchListener(new SubscribeChangeListener(this));
        binding52.birthdayItem.setBackground(null);
        binding52.passwordItem.setBackground(null);
        binding52.aboutItem.setBackground(null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ViewModel can outlive this activity, so its reference back to the activity is
        // dropped here.
        if (viewModel != null) {
            viewModel.context = null;
        }
        // Dropping the cached pickers lets them be released along with the activity.
        heightPicker = null;
        weightPicker = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLogger.logInfo(new StringBuilder()
                .append("isGotoUpdateNickName:").append(false)
                .append(",uploadInfo:").append(needUpload)
                .toString(), false);

        // Upload order: sync the profile to the device, save the target user info, then push the
        // device unit while the device is connected and not syncing. After that the flag is
        // cleared and the account is sent to the service that matches its type.
        if (needUpload) {
            DeviceFacade.syncUserInfo();

            AppUtils.saveTargetUserInfo(true);

            if (ConnectCache.isConnected() && !ScaleCache.isSyncingWithHint(false)) {
                // This local variable shadows the unitInfo field; the value read here is sent to
                // AccountManager only.
                UnitBean unitInfo = DeviceFacade.getUnit();
                AccountManager.getInstance().setUnit(unitInfo, null);
            }
            // Cleared before the account update, so a later pause with no new edits sends nothing.
            needUpload = false;
            if (FamilyAccountDaoUtil.isFamilyAccount()) {
                FamilyHttp.getInstance().updateAccount(account, null);
            } else {
                AccountManager.getInstance().updateAccount(account, null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only loads the unit. Later resumes compare each unit with the stored
        // one, so a change made in DeviceUnitActivity triggers a picker rebuild. When getUnit
        // returns null, the stored unit is kept.
        if (unitInfo == null) {
            unitInfo = DeviceFacade.getUnit();
        } else {
            UnitBean temp = DeviceFacade.getUnit();
            if (null != temp) {
                if (temp.height != unitInfo.height) {
                    heightChanged = true;
                }
                if (temp.weight != unitInfo.weight) {
                    weightChanged = true;
                }
                unitInfo = temp;
            }
        }
        // Tells the ViewModel whether to use metric height and metric weight.
        viewModel.setMetric(unitInfo.height == 0 ? true : false);
        viewModel.setWeightMetric(unitInfo.weight == 0 ? true : false);
        //刷新界面
        viewModel.account.setValue(account);
        binding52.setUserInfo(viewModel);

        // A nickname that differs from the last snapshot is treated as an unsaved edit; the
        // snapshot then moves to the current name.
        if (lastNickName!=null&&!lastNickName.equals(account.nickName)){
            needUpload=true;
        }
        lastNickName=account.nickName;

        binding52.setOption2Checked(false);
    }

    public void safe(View view) {
        CommonUtil.startActivity(UserInfoActivity.this, SafeActivity.class);
    }


    public void showBirthdayDialog(View view) {
        // While the scale is syncing, the birthday picker does not open.
        if (ScaleCache.isSyncingWithHint(true)) {
            return;
        }
        if (birthdayPicker == null) {
            // Only the date fields are set, so the time of day comes from the current clock. The
            // selectable range runs from 1920-01-01 to now.
            Calendar startDate = Calendar.getInstance();
            //设置最低日期 1920-1-1
            startDate.set(Calendar.YEAR, 1920);
            startDate.set(Calendar.MONTH, 0);
            startDate.set(Calendar.DAY_OF_MONTH, 1);

            OnDateSelectListener listener = new OnDateSelectListener() {
                @Override
                public void onDateSelect(Date date, View v) {
                    // A date that makes the user younger than 13 is rejected. A notice is shown
                    // and its confirm button reopens this picker, and the account is not changed.
                    if (DateUtils2.getAge(date) < 13) {
                        PopupConfig popupConfig = new PopupConfig();
                        popupConfig.destroyOnDismiss = true;
                        String content = getString(R.string.register_notice_young);
                        String confirmText = getString(R.string.get_it);
                        ConfirmCallback confirmCallback = new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                showBirthdayDialog(null);
                            }
                        };
                        BottomConfirmPopupView bottomConfirmPopupView = new BottomConfirmPopupView(UserInfoActivity.this);
                        bottomConfirmPopupView.title = "";
                        bottomConfirmPopupView.content = content;
                        bottomConfirmPopupView.cancelText = "";
                        bottomConfirmPopupView.confirmText = confirmText;
                        bottomConfirmPopupView.cancelListener = null;
                        bottomConfirmPopupView.confirmListener = confirmCallback;
                        bottomConfirmPopupView.isHideCancel = true;
                        bottomConfirmPopupView.popupConfig = popupConfig;
                        bottomConfirmPopupView.show();
                        return;
                    }
                    if (null != account) {
                        birthday = date;
                        String newBirthday = DateUtils2.formatDate(date);

                        // The picked date is compared as a formatted string, so picking the stored
                        // birthday again does not mark the profile for upload.
                        if (!newBirthday.equals(account.birthday)) {
                            //生日发生变化
                            needUpload = true;
                            account.birthday = newBirthday;
                        }
                        // Marks the birthday as set, so the next opening preselects it instead of
                        // the 1990-01-01 default.
                        viewModel.loaded = true;
                    }
                    // 刷新数据
                    viewModel.account.setValue(account);
                    AppLogger.logInfo(account.birthday, false);

                    // Every accepted date posts a ReplyState with closed set to true on the
                    // default EventBus, whether or not the birthday changed.
                    org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                    ReplyState replyState = new ReplyState();
                    replyState.closed = true;
                    eventBus.post(replyState);

                }
            };

            PickerConfig c = new PickerConfig(2);
            c.context = this;
            c.timeSelectListener = listener;
            c.timeChangeListener = new OnDateChangeListener() {
                @Override
                public void onDateChanged(Date date) {

                }
            };
            // Only the year, month and day wheels are shown; the three time wheels are hidden.
            c.type = new boolean[]{true, true, true, false, false, false};
            c.cyclic = true;
            c.cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
            c.showLabels = true;

            Calendar endDate = Calendar.getInstance();
            c.startDate = startDate;
            c.endDate = endDate;
            c.textContentTitle = getString(R.string.register_note);
            c.textSizeContent = 12;
            birthdayPicker = new TimePickerView(c);
        }

        // When no birthday has been set yet, the wheels start at 1990-01-01.
        if (!viewModel.loaded) {
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.YEAR, 1990);
            selectedDate.set(Calendar.MONTH, 0);
            selectedDate.set(Calendar.DAY_OF_MONTH, 1);
            birthdayPicker.config.selectedDate = selectedDate;
            birthdayPicker.applyDate();
        } else {
            // When account.birthday cannot be parsed, birthday stays null and the wheels keep
            // their last position.
            if (birthday == null) {
                birthday = DateUtils2.parseDate(account.birthday);
            }

            if (birthday != null) {
                Calendar selectedDate = Calendar.getInstance();
                // Date.getYear counts years from 1900, so 1900 is added back. getMonth is already
                // zero-based, as Calendar.MONTH expects, and getDate is the day of the month.
                selectedDate.set(Calendar.YEAR, birthday.getYear() + 1900);
                selectedDate.set(Calendar.MONTH, birthday.getMonth());
                selectedDate.set(Calendar.DAY_OF_MONTH, birthday.getDate());
                birthdayPicker.config.selectedDate = selectedDate;
                birthdayPicker.applyDate();
            }
        }

        birthdayPicker.show();
    }

    /**
     * The unit screen is blocked during a scale sync. Changes made there are picked up by onResume
     * when this screen returns.
     */
    public void unit(View view) {
        if (ScaleCache.isSyncingWithHint(true)) {
            return;
        }
        CommonUtil.startActivity(UserInfoActivity.this, DeviceUnitActivity.class);
    }

    public void showDialog(View view) {
        //用户名
        if (view.getId() == R.id.user_name) {
            if (nickNamePopup == null) {
                final String title = getString(R.string.user_name);
                // The popup is prefilled with the nickname as it was when the popup was first
                // built, because later openings reuse the same popup.
                final String inputText = account.nickName;
                final InputConfirmCallback inputConfirmCallback = new InputConfirmCallback() {
                    @Override
                    public void onConfirm(String input) {
                        // An empty input returns before dismiss, so the popup stays open until a
                        // non-empty name is confirmed.
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }

                        // Only a name that differs from the current one is pushed to the ViewModel
                        // and marked for upload.
                        if (!account.nickName.equals(input)) {
                            viewModel.setNickName(input);
                            needUpload = true;
                            account.nickName = input;
                        }

                        nickNamePopup.dismiss();
                    }
                };
                final CancelCallback cancelCallback = new CancelCallback() {
                    @Override
                    public void onCancel() {

                    }
                };
                int maxLength = -1;
                int inputType = -1;
                // The emoji filter keeps emoji out of the typed name.
                InputFilter[] inputFilters = {
                    new ListItemView.EmojiInputFilter()
                };
                String hint = "";
                PopupConfig f = new PopupConfig();
                // Neither the back key nor a touch outside closes the popup, so it closes only
                // through its own buttons.
                f.dismissOnBackPressed = f.dismissOnTouchOutside = false;
                // The popup is the screen width minus 24dp wide.
                f.maxWidth = ScreenUtil.getScreenWidth(this) - TimeFormatter.dpToPx(24.0F);

                InputConfirmPopupView inputConfirmPopupView1 = new InputConfirmPopupView(this);
                inputConfirmPopupView1.title = title;
                inputConfirmPopupView1.content = null;
                inputConfirmPopupView1.hint = hint;
                inputConfirmPopupView1.setTitleGravity(Gravity.CENTER);
                inputConfirmPopupView1.inputContent = inputText;
                inputConfirmPopupView1.cancelListener = cancelCallback;
                inputConfirmPopupView1.confirmListener = inputConfirmCallback;
                inputConfirmPopupView1.popupConfig = f;
                inputConfirmPopupView1.inputType = inputType;
                inputConfirmPopupView1.inputFilters = inputFilters;
                inputConfirmPopupView1.maxLength = maxLength;
                inputConfirmPopupView1.show();

                nickNamePopup = inputConfirmPopupView1;
            }
            nickNamePopup.show();
        } else if (view.getId() == R.id.user_step_length) {
            // Opens the stride screen with isStride set to true.
            Intent intent = new Intent(this, CheckStrideActivity.class);
            intent.putExtra("isStride", true);
            startActivity(intent);
        }
    }

    public void user_target(View view) {
        CommonUtil.startActivity(UserInfoActivity.this, TargetActivity.class);
    }

    public void showSexDialog(View view) {
        if (genderItems == null) {
            genderItems = new ArrayList<>();
            genderItems.add(new SetListItem(getString(R.string.gender_women), 2));
            genderItems.add(new SetListItem(getString(R.string.gender_man), 1));
        }

        // Maps the stored gender to a list row: 1 selects row 1 (man), and any value other than 0
        // or 1, such as 2, selects row 0 (women). When loading is false, the man row is
        // preselected.
        int index = 1;
        if (viewModel.loading) {
            if (account != null) {
                int gender = account.gender;

                if (gender == 0) {
                    index = 2;
                } else if (gender == 1) {
                    index = 1;
                } else {
                    index = 0;
                }
            }
        } else {
            index = 1;
        }
        DeviceDialogUtils.showListPopup(UserInfoActivity.this, getString(R.string.register_note), 12,
                genderItems, index, new DeviceDialogUtils.OnListItemSelectedListener() {
                    @Override
                    public void onItemSelected(BottomListPopupView bottomListPopupView, SetListItem setListItem) {
                        if (account != null && setListItem != null) {
                            // The stored gender is the item's value (2 or 1). Step lengths are
                            // recomputed because their ratios depend on gender.
                            needUpload = true;
                            int gender = setListItem.realValue;
                            account.gender = gender;
                            viewModel.loading = true;
                            updateStepLength(UserInfoActivity.this);
                        }

                        // Pushed even when nothing was chosen, which refreshes the bound views.
                        viewModel.account.setValue(account);
                    }
                });
    }

    public void showWightDialog(View view) {
        if (ScaleCache.isSyncingWithHint(true)) {
            return;
        }
        // Read here for the wheel labels and ranges; the selection listener reads it again, so it
        // uses the unit in force when the choice is confirmed.
        boolean metric = unitInfo.weight == 0 ? true : false;

        if (weightPicker == null || weightChanged) {
            OnTimeSelectListener listener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int options1, int options2, int options3, View v) {
                    AppLogger.logInfo("onOptionsSelect options1:" + options1, false);

                    if (null != account) {
                        // The left wheel starts at 5 kg, or at the rounded-up pound equivalent of
                        // 5 kg. For example, in metric, options1 = 60 and options2 = 3 give 60 + 5
                        // + 0.3 = 65.3 kg. A pound value is converted to kg and rounded to two
                        // decimals before it is stored.
                        int minKg = 5;
                        int minL = 0;
                        boolean metric = unitInfo.weight == 0 ? true : false;
                        minL = !metric ? (int) Math.ceil(TimeFormatter.kgToPounds(minKg)) : minKg;
                        float weight;

                        weight = options1 + minL + options2 * 0.1f;
                        if (!metric) {
                            weight = (float) CommonUtil.roundHalfUp(TimeFormatter.poundsToKg(weight), 2);
                        }
                        AppLogger.logInfo("onOptionsSelect weight:" + weight, false);

                        // Only a changed weight is stored. It is also saved as a new weighing
                        // record stamped with the current time in milliseconds, and once the save
                        // reports back, an ActiveFlag is posted and the health-data upload starts.
                        if (weight != account.weight) {
                            //体重发生变化
                            needUpload = true;
                            account.weight = weight;

                            WeightingItem item = new WeightingItem();
                            item.uid = "-1";
                            item.wId = StringUtils.generateId();
                            item.date = "" + new Date().getTime();
                            item.weight = weight;
                            WeightRepository.getInstance().saveWeightItem(item, new ResultCallback() {
                                @Override
                                public void onResult(Object data) {

                                    Boolean status = (Boolean) data;

                                    AppLogger.logInfo("更新体重成功", false);
                                    ActiveFlag activeFlag = new ActiveFlag();
                                    org.greenrobot.eventbus.EventBus.getDefault().post(activeFlag);

                                    //上传数据
                                    HealthDataUploader.getInstance().startUpload();
                                }
                            });
                        }
                        // Marks the weight as set, so the next opening preselects the account
                        // weight instead of the gender default.
                        viewModel.changed = true;
                    }

                    viewModel.account.setValue(account);
                }
            };

            PickerConfig c = new PickerConfig(1);
            c.context = this;
            c.optionsSelectListener = listener;
            c.cyclic = true;

            c.optionsSelectChangeListener = new OptionsSelectListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {

                }
            };

            String unit1 = "";
            String unit2 = metric ? getString(R.string.devices_info_unit_item_wight_KG) : getString(R.string.devices_info_unit_item_wight_LB);
            String unit3 = "";
            c.label1 = unit1;
            c.label2 = unit2;
            c.label3 = unit3;

            c.textContentTitle = getString(R.string.register_note);
            c.textSizeContent = 12;
            weightPicker = new WheelPickerView<>(c);

            int startWight = 5;

            int minL = 0;
            int maxL = 0;

            // The left wheel lists whole values from 5 to 249 kg, or the rounded-up pound
            // equivalents of both ends. The right wheel lists tenths from 0 to 9.
            maxL = 249;
            minL = metric ? startWight : (int) Math.ceil(TimeFormatter.kgToPounds(startWight));
            maxL = metric ? maxL : (int) Math.ceil(TimeFormatter.kgToPounds(maxL));

            List<Integer> leftArray = CommonUtil.rangeList(minL, maxL);
            List<String> rightArray = CommonUtil.getDecimalLabels(0, 9);
            weightPicker.setPicker(leftArray, rightArray, null);
        }

        if (viewModel.changed) {
            float num = viewModel.getWeight();
            int minKg = 5;
            int minL = metric ? minKg : (int) Math.ceil(TimeFormatter.kgToPounds(minKg));
            // The ViewModel weight is split into a row index and a tenth. For example, in metric,
            // 65.5 gives row 65 - 5 = 60 and tenth 655 - 650 = 5.
            weightPicker.setSelectOptions((int) Math.floor(num) - minL, (int) (num * 10 - (int) Math.floor(num) * 10));

        } else if (viewModel.loading) {
            int currentIndex = 0;
            int currentDotIndex = 0;
            boolean isMan = true;

            int gender = account.gender;
            if (gender == 2) {
                isMan = false;
            }
            // The fallback is 72 for men or 62 for women. It is used directly as the left-wheel
            // row index, or converted to pounds and rounded up in imperial, with the tenth at 0.
            currentIndex = isMan ? 72 : 62;
            currentIndex = metric ? currentIndex : (int) Math.ceil(TimeFormatter.kgToPounds(currentIndex));
            weightPicker.setSelectOptions(currentIndex, currentDotIndex);
        }
        weightPicker.show();
    }

    public void showHeightDialog(View view) {
        if (ScaleCache.isSyncingWithHint(true)) {
            return;
        }

        // Height uses its own unit flag, independent of the weight unit.
        boolean metric = unitInfo.height == 0 ? true : false;

        if (heightPicker == null || heightChanged) {
            OnTimeSelectListener listener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int options1, int options2, int options3, View v) {
                    if (null != account) {

                        // Any confirmed selection marks the profile for upload, even when the
                        // height comes out unchanged.
                        needUpload = true;

                        int minCm = 50;
                        int minL = 0;
                        boolean metric = unitInfo.height == 0 ? true : false;
                        // In metric, options1 = 120 and options2 = 5 give 120 + 50 + 0.5 = 170.5
                        // cm. In imperial, the feet row plus options2 / 12 inches is converted to
                        // cm and rounded to one decimal.
                        minL = metric ? minCm : (int) Math.ceil(TimeFormatter.metersToFeet(minCm));
                        float height;
                        if (metric) {
                            height = options1 + minL + options2 * 0.1f;
                        } else {
                            height = options1 + minL + options2 / 12.0f;
                            height = (float) CommonUtil.roundHalfUp(TimeFormatter.feetToCm(height), 1);
                        }
                        // Only a changed height is stored, and it triggers a step-length
                        // recompute, since stride is derived from height.
                        if (height != account.height) {
                            //身高发送变化 上报并更新步长
                            needUpload = true;
                            account.height = height;
                            AppLogger.logInfo("onOptionsSelect accountBean.height:" + account.height, false);
                            updateStepLength(UserInfoActivity.this);
                        }
                        // Marks the height as set, so the next opening preselects it instead of
                        // the gender default.
                        viewModel.saving = true;

                    }
                    viewModel.account.setValue(account);
                }
            };

            PickerConfig c = new PickerConfig(1);
            c.context = this;
            c.optionsSelectListener = listener;
            c.cyclic = true;

            c.optionsSelectChangeListener = new OptionsSelectListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {

                }
            };

            String unit1 = metric ? "" : getString(R.string.devices_info_unit_item_hight_FT_lower);
            String unit2 = metric ? getString(R.string.devices_info_unit_item_hight_CM) : getString(R.string.devices_info_unit_item_hight_in);
            String unit3 = "";
            c.label1 = unit1;
            c.label2 = unit2;
            c.label3 = unit3;

            c.textContentTitle = getString(R.string.register_note);
            c.textSizeContent = 12;

            heightPicker = new WheelPickerView<>(c);

            // Metric rows run from 50 to 219 cm with a tenths wheel. Imperial rows run from the
            // rounded-up feet of 50 to the rounded-down feet of 219, with an inch wheel from 0 to
            // 11.
            int startHeight = 50;
            int endHeight = 219;
            int minL = 0;
            int maxL = 0;

            minL = metric ? startHeight : (int) Math.ceil(TimeFormatter.metersToFeet(startHeight));
            maxL = metric ? endHeight : (int) Math.floor(TimeFormatter.metersToFeet(endHeight));
            List<Integer> leftArray = CommonUtil.rangeList(minL, maxL);
            if (metric) {
                List<String> rightArray = CommonUtil.getDecimalLabels(0, 9);
                heightPicker.setPicker(leftArray, rightArray, null);

            } else {
                List<Integer> rightArray = CommonUtil.rangeList(0, 11);
                heightPicker.setPicker(leftArray, rightArray, null);
            }
        }

        if (viewModel.saving) {
            // In imperial, the height is snapped to the nearest twelfth of a foot before it is
            // split. For example, 5.49 becomes 66 / 12 = 5.5, which selects the 5 ft row and 6
            // inches.
            float num = metric ? viewModel.getHeight() : Math.round(viewModel.getHeight() * 12) / 12f;
            int minCm = 50;
            int minL = 0;
            minL = metric ? minCm : (int) Math.ceil(TimeFormatter.metersToFeet(minCm));
            heightPicker.setSelectOptions((int) Math.floor(num) - minL, metric ? (int) (num * 10 - (int) Math.floor(num) * 10) : Math.round((num - (int) num) * 12));

        } else if (viewModel.loading) {
            int currentIndex = 0;
            int currentDotIndex = 0;

            boolean isMan = true;

            int gender = account.gender;
            if (gender == 2) {
                isMan = false;
            }
            // The fallback is 145 for men or 135 for women. It is used directly as the left-wheel
            // row index, or converted to feet and rounded up in imperial, with the right wheel at
            // 0.
            currentIndex = isMan ? 145 : 135;
            currentIndex = metric ? currentIndex : (int) Math.ceil(TimeFormatter.metersToFeet(currentIndex));
            heightPicker.setSelectOptions(currentIndex, 0);

        }

        heightPicker.show();
    }

    /**
     * Opens the sub-account screen.
     */
    public void subAccount(View view) {
        CommonUtil.startActivity(UserInfoActivity.this, SubAccountActivity.class);
    }

    public void subEmail(View view) {
        // Unlike modifyNickName, this opens UserInfoEmailActivity with no extras.
        CommonUtil.startActivity(UserInfoActivity.this, UserInfoEmailActivity.class);
    }

    // Recomputes both stored step lengths from height and gender when they are in automatic mode (action 3).
    public static void updateStepLength(UserInfoActivity activity) {
        // Slot 1 uses 0.413 of the height for gender 2 and 0.415 otherwise, whatever the variable
        // name says. For example, 170 × 0.415 = 70.55 rounds to 71, and for gender 2, 160 × 0.413
        // = 66.08 rounds to 66.
        double ratioFemale = 0.413;
        double ratioMale = 0.415;

        long female1kmSteps = Math.round(activity.account.height * (activity.account.gender == 2 ? ratioFemale : ratioMale));
        StrideCheckEntity strideCheckEntity1 = StepTools.getStepLength(activity.account.uid, 1);

        // A slot that is missing or holds any other action is left as it is; the rewrite keeps
        // action 3.
        if (strideCheckEntity1 != null
                && strideCheckEntity1.getAction() == 3) {
            StepTools.setStepLength(activity.account.uid, female1kmSteps, 1, 3);
        }

        // Slot 2 uses 0.51625 for gender 2 and about 0.51875 otherwise. For example, 170 × 0.51875
        // ≈ 88.19 rounds to 88, and 160 × 0.51625 = 82.6 rounds to 83.
        double ratioFemale2km = 0.51625;
        double ratioMale2km = 0.5187499999999999;

        long male2kmSteps = Math.round(activity.account.height * (activity.account.gender == 2 ? ratioFemale2km : ratioMale2km));
        StrideCheckEntity strideCheckEntity2 = StepTools.getStepLength(activity.account.uid, 2);
        // Slot 2 is checked separately, so one slot can be recomputed while the other keeps a
        // value the user set.
        if (strideCheckEntity2 != null
                && strideCheckEntity2.getAction() == 3) {
            StepTools.setStepLength(activity.account.uid, male2kmSteps, 2, 3);
        }
    }
}
