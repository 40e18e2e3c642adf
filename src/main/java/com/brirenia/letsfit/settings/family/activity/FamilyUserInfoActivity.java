/*
 * Collects a new family member's profile (nickname, birthday, gender, height, weight) through
 * popups and wheel pickers, then creates the member account on the server. Every picker writes
 * into one shared AccountBean, re-posts it to the UserInfoViewModel's LiveData, and calls
 * updateSubmitState, which enables the submit button only after all four pickers have been
 * confirmed and a nickname is set. Confirming birthday or gender re-derives default height and
 * weight from age and gender, but only for values the user has not picked yet. Unit settings are
 * read in onResume and decide whether heights and weights are shown and picked in metric or
 * imperial, with storage always converted back to metric. On submit, a generated email tags the
 * request so the created member can be found in the server response and announced over EventBus.
 */
package com.brirenia.letsfit.settings.family.activity;

import app.ui.widget.popup.callback.InputConfirmCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brirenia.common.bean.SetListItem;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.common.net.response.FamilyMemberAccountResult;
import com.brirenia.common.net.response.FamilyMembersResult;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.ListItemView;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.control.customview.xpopupview.impl.InputConfirmPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;
import com.brirenia.letsfit.settings.account.activity.SafeActivity;
import com.brirenia.letsfit.settings.account.activity.SubAccountActivity;
import com.brirenia.letsfit.settings.account.activity.TargetActivity;
import com.brirenia.letsfit.settings.account.activity.UserInfoEmailActivity;
import com.brirenia.letsfit.settings.devices.DeviceUnitActivity;

import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.account.FamilyAccountDaoUtil;
import app.account.AccountManager;
import app.account.HealthDataUploader;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.log.AppLogger;
import app.util.AppUtils;
import app.callback2.ResultCallback;
import app.profile.UserInfoViewModel;
import app.ui.binding.ActivityFamilyUserinfoBinding;
import app.family.health.EmptyResultCallback;
import app.family.health.UserInfoAccountListCallback;
import app.model.weight.WeightingItem;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.listener.OnDateSelectListener;
import app.ui.widget.picker.listener.OnDateChangeListener;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.listener.OptionsSelectListener;
import app.ui.widget.picker.view.TimePickerView;
import app.ui.widget.picker.view.WheelPickerView;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.util.ScreenUtil;
import scale.cache.ScaleCache;
import settings.family.event.FamilyTextEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Screen for adding a family member; its layout calls the public View-taking methods (showDialog,
 * showBirthdayDialog, showSexDialog, showHeightDialog, showWightDialog, submit and the navigation
 * handlers) from click bindings.
 */
public class FamilyUserInfoActivity extends BaseFamilyActivity {
    public UserInfoViewModel userInfoViewModel;
    /**
     * The profile being built; every picker mutates this same instance and submit sends it as is,
     * so it is never replaced after construction.
     */
    public AccountBean accountBean = new AccountBean();
    /**
     * Last date confirmed in the birthday picker, or the parsed default birthday on first open;
     * used to preselect the wheel when it is shown again.
     */
    public Date birthdayDate;
    /**
     * Built lazily on first gender popup and reused, so its order (women first, then men) stays
     * fixed for the index mapping in showSexDialog.
     */
    public List<SetListItem> genderItems;
    public BasePopupView nickNamePopup;
    public TimePickerView birthdayPicker;
    public WheelPickerView heightPicker;
    public WheelPickerView weightPicker;
    /**
     * Unit setting from DeviceFacade; a height or weight field of 0 means metric (cm, kg), any
     * other value means imperial.
     */
    public UnitBean unitBean;
    /**
     * Set in onResume when the height unit differs from the previous resume; forces
     * showHeightDialog to rebuild its picker with the new ranges and labels. Nothing in this class
     * clears it, so once set every later open rebuilds.
     */
    public boolean heightChanged = false;
    /**
     * Weight counterpart of heightChanged, consumed by showWightDialog.
     */
    public boolean weightChanged = false;
    public LoadingPopupView loadingPopup;


    @Override
    public int getLayoutId() {
        return R.layout.activity_family_userinfo;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * onCreate relies on this, casting the inherited dataBinding field to the generated binding
     * type.
     */
    @Override
    public boolean usesDataBinding() {
        return true;
    }
    public ActivityFamilyUserinfoBinding userInfoBinding;
    /**
     * The four view-model flags are set by different pickers: loaded by the birthday picker,
     * changed by the weight picker, saving by the height picker and loading by the gender popup.
     * The button is therefore enabled only once all four have been confirmed at least once and the
     * nickname is non-empty; the default values alone never enable it.
     */
    public final void updateSubmitState() {
        userInfoBinding.nextButton.setEnabled(userInfoViewModel.loaded && userInfoViewModel.changed && userInfoViewModel.saving && userInfoViewModel.loading && !TextUtils.isEmpty(accountBean.nickName));
    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.family_23));

        userInfoBinding = (ActivityFamilyUserinfoBinding) dataBinding;

        userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);

        // Each post of the account rebinds the whole view model and refreshes the height hint, so
        // any picker that calls setValue updates every bound field and the formatted height in one
        // step.
        userInfoViewModel.account.observe(this, new Observer<AccountBean>() {
            @Override
            public void onChanged(AccountBean accountBean) {
                userInfoBinding.setUserInfo(userInfoViewModel);
                userInfoBinding.setHint(formatHeight(FamilyUserInfoActivity.this));
            }
        });
        // The view model receives the activity as its context here; onDestroy clears it again so
        // the view model does not keep the finished activity.
        userInfoViewModel.context = this;

        String nickName = accountBean.nickName;
        // Default profile: a ten-year-old child
        Date birth = new Date();
        // Default birthday is June 15 of the year ten years before now, e.g. 2014-6-15 when the
        // current year is 2024; getYear counts from 1900, hence the addition.
        accountBean.birthday = (birth.getYear() + 1900 - 10) + "-6-15";
        // These defaults match the under-13 branch of the age-based defaults used by the birthday
        // and gender pickers (35 kg, 140 cm), and gender 1 is the value the gender popup maps to
        // its second item.
        accountBean.weight = 35.0f;
        accountBean.height = 140.0f;
        accountBean.gender = 1;
        // When no scale is bound, health data is fetched for the account; the same flag enables or
        // disables the switch in the layout.
        boolean isBtConnected = ScaleCache.isDeviceBound();
        if (!isBtConnected) {
            AccountManager.getInstance().fetchHealthData(false, new UserInfoAccountListCallback(this));
        }
        userInfoBinding.setSwitchEnabled(isBtConnected);
        userInfoBinding.weightItem.setBackground(null);
        userInfoBinding.nextButton.setText(getString(R.string.family_23));
        // Called once with all view-model flags at their initial state so the button starts in the
        // state their combination dictates.
        updateSubmitState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userInfoViewModel != null) {
            userInfoViewModel.context = null;
        }
        // Dropping the pickers means a later showHeightDialog or showWightDialog builds fresh ones
        // instead of reusing views tied to this instance.
        heightPicker = null;
        weightPicker = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume just records the unit; later resumes compare against it so that
        // returning from DeviceUnitActivity with a changed unit marks the matching picker for
        // rebuilding.
        if (unitBean == null) {
            unitBean = DeviceFacade.getUnit();
        } else {
            UnitBean otherUnitBean = DeviceFacade.getUnit();
            if (otherUnitBean != null) {
                if (otherUnitBean.height != unitBean.height) {
                    heightChanged = true;
                }
                if (otherUnitBean.weight != unitBean.weight) {
                    weightChanged = true;
                }
                unitBean = otherUnitBean;
            }
        }
        // Pushes the unit choice into the view model before re-posting the account, so the
        // observer formats values in the current unit.
        userInfoViewModel.setMetric(unitBean.height == 0);
        userInfoViewModel.setWeightMetric(unitBean.weight == 0);
        userInfoViewModel.account.setValue(accountBean);

        userInfoBinding.setUserInfo(userInfoViewModel);
        String nickName = accountBean.nickName;
        userInfoBinding.setSwitchOn(false);


    }

    /**
     * Builds the height text shown in the height row and the hint. Metric: height rounded half-up
     * to one decimal plus the cm label. Imperial: converted to feet and split into feet and inches
     * by getFeetAndInch. Returns an empty string before onResume has read the unit.
     */
    public static String formatHeight(FamilyUserInfoActivity activity) {
        if (activity.unitBean == null) {
           return "";
        }
        if (activity.unitBean.height == 0) {
            StringBuilder builder = new StringBuilder();
            AppUtils.appendFloatFormatted((float) CommonUtil.roundHalfUp(activity.accountBean.height, 1), builder, " ");
            return builder.append(activity.getString(R.string.devices_info_unit_item_hight_CM)).toString();
        }
        return getFeetAndInch(activity, TimeFormatter.cmToFeet(activity.accountBean.height));
    }

    /**
     * Rounds the feet value to five decimals, then turns the fractional part into whole inches.
     * Example: 5.95 feet gives 5 feet and 0.95 × 12 = 11.4, rounded to 11, so "5 ft 11 in" with
     * the resource labels.
     */
    private static String getFeetAndInch(FamilyUserInfoActivity activity, double feetValue) {
        float feet = (float) CommonUtil.roundHalfUp(feetValue, 5);
        int integerFeet = (int) feet;
        float floatFeet = feet - integerFeet;
        // Rolls over when the inches round up to a full foot: 5.97 feet gives 0.97 × 12 = 11.64,
        // which rounds to 12, so the result becomes 6 feet with no inch part instead of "5 ft 12
        // in".
        if (Math.round(floatFeet * 12) == 12) {
            integerFeet++;
            floatFeet = 0;
        }
        // With no inch remainder only the feet part and its label are produced, e.g. 6.0 feet
        // yields just the feet count and the feet label.
        if (floatFeet > 0) {
            return new StringBuilder(StringUtils.formatInt(integerFeet)).append(" ").append(activity.getString(R.string.devices_info_unit_item_hight_FT_lower))
                    .append(" ").append(Math.round(floatFeet * 12))
                    .append(" ").append(activity.getString(R.string.devices_info_unit_item_hight_in))
                    .toString();
        } else {
            StringBuilder builder = new StringBuilder();
            AppUtils.appendIntFormatted(integerFeet, builder, " ");
            return builder.append(activity.getString(R.string.devices_info_unit_item_hight_FT_lower))
                    .toString();
        }

    }
    /**
     * Handles two rows: the nickname row opens an input popup, the stride row opens
     * CheckStrideActivity with the isStride flag set.
     */
    public void showDialog(View view) {
        if (view.getId() == R.id.user_name) {
            // The popup is created once and reused; later opens show the same instance, which
            // keeps whatever text it last held rather than re-reading accountBean.nickName.
            if (nickNamePopup == null) {
                String title = getString(R.string.user_name);
                String hint = getString(R.string.add_text_max_length);
                String inputText = accountBean.nickName;
                InputConfirmCallback onInputConfirmListener = new InputConfirmCallback() {
                    @Override
                    public void onConfirm(String text) {
                        // Empty input is ignored and the popup stays open, since it cannot be
                        // closed by touching outside or pressing back; a non-empty name is written
                        // to both the bean and the view model before the submit state is
                        // re-evaluated.
                        if (!TextUtils.isEmpty(text)) {
                            accountBean.nickName = text;
                            userInfoViewModel.setNickName(text);
                            updateSubmitState();
                            nickNamePopup.dismiss();
                        }
                    }
                };
                CancelCallback cancelListener = new CancelCallback() {
                    @Override
                    public void onCancel() {

                    }
                };
                // Input is capped at 18 characters (both by the filter and by maxLength) and the
                // emoji filter drops emoji characters.
                InputFilter[] inputFilters = {new InputFilter.LengthFilter(18), new ListItemView.EmojiInputFilter()};
                PopupConfig popupConfig = new PopupConfig();
                popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = false;
                // Popup width is the screen width less 24 dp, converted to pixels.
                popupConfig.popupWidth = ScreenUtil.getScreenWidth(this) - TimeFormatter.dpToPx(24.0f);
                InputConfirmPopupView pop = new InputConfirmPopupView(this);
                pop.title = title;
                pop.content = null;
                pop.hint = hint;
                pop.setTitleGravity(Gravity.CENTER);
                pop.inputContent = inputText;
                pop.cancelListener = cancelListener;
                pop.confirmListener = onInputConfirmListener;
                pop.popupConfig = popupConfig;
                pop.maxLength = 18;
                pop.inputFilters = inputFilters;
                pop.inputType = -1;
                nickNamePopup = pop;
                pop.show();
            } else {
                nickNamePopup.show();
            }
        } else if (view.getId() == R.id.user_step_length) {
            Intent intent = new Intent(this, CheckStrideActivity.class);
            intent.putExtra("isStride", true);
            startActivity(intent);
        }
    }

    /**
     * Builds the date picker lazily, preselects the current birthday and shows it. Confirming a
     * date sets the loaded flag that updateSubmitState and the gender popup depend on.
     */
    public void showBirthdayDialog(View view) {
        if (birthdayPicker == null) {
            Calendar startDate = Calendar.getInstance();
            // Selectable range runs from January 1, 1920 (month index 0) up to the current date
            // set as endDate below.
            startDate.set(1920, 0, 1);
            OnDateSelectListener onDateSelectListener = new OnDateSelectListener() {
                @Override
                public void onDateSelect(Date date, View v) {
                    if (accountBean != null) {
                        birthdayDate = date;
                        String dob = DateUtils2.formatDate(date);
                        // The birthday string is replaced only when it differs, but the loaded
                        // flag is set on every confirmation, including re-confirming the same
                        // date.
                        if (!dob.equals(accountBean.birthday)) {
                            accountBean.birthday = dob;
                        }
                        userInfoViewModel.loaded = true;
                    }
                    // Age is computed from the stored birthday string rather than the picked Date,
                    // so it always matches what will be submitted.
                    int age = DateUtils2.getAge(DateUtils2.parseDate(accountBean.birthday));
                    userInfoViewModel.account.setValue(accountBean);
                    userInfoBinding.birthdayItem.setItemDesc(userInfoViewModel.getBirthday());

                    updateSubmitState();

                    // Pick default weight and height by age and gender unless the user set them
                    if (!userInfoViewModel.changed) {
                        if (age >= 13) {
                            accountBean.weight = 75.0f;
                            if (accountBean.gender == 2) {
                                accountBean.weight = 65.0f;
                            }
                        } else {
                            accountBean.weight = 35.0f;
                        }
                    }

                    // Height follows the same rule keyed on the height picker's flag (saving): 175
                    // cm, or 165 cm for gender 2, at 13 and over; 140 cm below 13. These writes
                    // happen after the account was posted above, so the rows show the new defaults
                    // only on the next post.
                    if (!userInfoViewModel.saving) {
                        if (age >= 13) {
                            accountBean.height = 175.0f;
                            if (accountBean.gender == 2) {
                                accountBean.height = 165.0f;
                            }
                        } else {
                            accountBean.height = 140.0f;
                        }
                    }
                }
            };
            PickerConfig pickerConfig = new PickerConfig(2);
            pickerConfig.context = this;
            pickerConfig.timeSelectListener = onDateSelectListener;
            pickerConfig.timeChangeListener = new OnDateChangeListener() {
                @Override
                public void onDateChanged(Date date) {

                }
            };
            pickerConfig.cyclic = true;
            // Only the year, month and day wheels are shown; the three time wheels are off.
            pickerConfig.type = new boolean[]{true, true, true, false, false, false};
            pickerConfig.cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
            pickerConfig.itemsVisibleCount = 3;
            pickerConfig.showLabels = true;
            Calendar endDate = Calendar.getInstance();
            pickerConfig.startDate = startDate;
            pickerConfig.endDate = endDate;
            pickerConfig.textContentTitle = getString(R.string.register_note);
            pickerConfig.textSizeContent = 12;
            birthdayPicker = new TimePickerView(pickerConfig);
        }
        // On first open the default birthday string is parsed; afterwards the last confirmed date
        // is reused.
        if (birthdayDate == null) {
            birthdayDate = DateUtils2.parseDate(accountBean.birthday);
        }
        if (birthdayDate != null) {
            Calendar selectedDate = Calendar.getInstance();
            // The Calendar is built from the deprecated Date getters, adding 1900 to the year;
            // month stays zero-based on both sides.
            selectedDate.set(birthdayDate.getYear() + 1900, birthdayDate.getMonth(), birthdayDate.getDate());
            birthdayPicker.config.selectedDate = selectedDate;
            birthdayPicker.applyDate();
        }
        birthdayPicker.show();
    }


    /**
     * Shows a bottom list with women (value 2) and men (value 1) and stores the chosen value as
     * the gender.
     */
    public void showSexDialog(final View view) {

        if (genderItems == null) {
            genderItems = new ArrayList();
            genderItems.add(new SetListItem(getString(R.string.gender_women), 2));
            genderItems.add(new SetListItem(getString(R.string.gender_man), 1));
        }

        // Index mapping: gender 1 selects index 1, any other non-zero gender selects index 0,
        // gender 0 leaves 2 (past the two-item list), and a null bean selects 1.
        int checkedPosition = 2;
        if (accountBean != null) {
            int gender = accountBean.gender;
            if (gender != 0) {
                checkedPosition = gender != 1 ? 0 : 1;
            }
        } else {
            checkedPosition = 1;
        }
        // Until the gender has been chosen once (loading false), no row is preselected, so the
        // default gender 1 set in onCreate is not shown as checked on first open.
        if (!userInfoViewModel.loading) {
            checkedPosition = -1;
        }
        DeviceDialogUtils.showListPopup(this, getString(R.string.register_note), 12, genderItems, checkedPosition, new DeviceDialogUtils.OnListItemSelectedListener() {
            @Override
            public void onItemSelected(BottomListPopupView dialog, SetListItem selectedItem) {

                if (selectedItem == null) {
                    return;
                }

                // The loading flag counts as one of the four conditions in updateSubmitState.
                if (accountBean != null) {
                    accountBean.gender = selectedItem.realValue;
                    userInfoViewModel.loading = true;
                }
                userInfoViewModel.account.setValue(accountBean);
                userInfoBinding.sexItem.setItemDesc(userInfoViewModel.getGenderText());

                // Defaults are re-derived only after a birthday has been confirmed, because the
                // age comes from it; the rules match the birthday picker, so switching between
                // genders 1 and 2 flips 75/65 kg and 175/165 cm for members aged 13 or more.
                if (userInfoViewModel.loaded) {
                    int age = DateUtils2.getAge(DateUtils2.parseDate(accountBean.birthday));

                    if (!userInfoViewModel.changed) {
                        if (age >= 13) {
                            accountBean.weight = 75.0f;
                            if (accountBean.gender == 2) {
                                accountBean.weight = 65.0f;
                            }
                        } else {
                            accountBean.weight = 35.0f;
                        }
                    }

                    if (!userInfoViewModel.saving) {
                        if (age >= 13) {
                            accountBean.height = 175.0f;
                            if (accountBean.gender == 2) {
                                accountBean.height = 165.0f;
                            }
                        } else {
                            accountBean.height = 140.0f;
                        }
                    }
                }

                updateSubmitState();
            }
        });
    }

    /**
     * Two-wheel height picker. Metric: whole centimetres from 50 to 219 and tenths 0 to 9.
     * Imperial: whole feet from the ceiling of 50 cm in feet to the floor of 219 cm in feet, and
     * inches 0 to 11. The picker is rebuilt when first needed or after the height unit changed.
     */
    public void showHeightDialog(View view) {
        boolean isLengthMetric = unitBean.height == 0;
        if (heightPicker == null || heightChanged) {
            OnTimeSelectListener onTimeSelectListener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int height, int height2, int height3, View v) {
                    if (accountBean != null) {
                        // The unit is read again at confirm time rather than taken from the value
                        // captured when the picker was built.
                        boolean lengthMetric = unitBean.height == 0;
                        // Wheel indices are offsets from the range start. Metric example: indices
                        // 120 and 5 give 50 + 120 + 0.5 = 170.5 cm. Imperial: the first index plus
                        // the lowest foot value, then inches / 12 added as a fraction of a foot.
                        float value = height + (lengthMetric ? 50 : (int) Math.ceil(TimeFormatter.cmToFeet(50)));
                        value += (lengthMetric ? height2 * 0.1f : height2 / 12f);
                        if (!lengthMetric) {
                            // Imperial selections are converted back to centimetres and rounded
                            // half-up to one decimal, so accountBean.height is always stored in
                            // cm.
                            value = (float) CommonUtil.roundHalfUp(TimeFormatter.feetToCm(value), 1);
                        }
                        if (value != accountBean.height) {
                            accountBean.height = value;
                            AppLogger.logInfo("onOptionsSelect accountBean.height:" + accountBean.height, false);
                        }
                        // Marks height as chosen by the user; from here on, birthday and gender
                        // changes stop overwriting it, and the flag counts toward enabling submit.
                        userInfoViewModel.saving = true;
                        userInfoViewModel.account.setValue(accountBean);
                        userInfoBinding.heightItem.setItemDesc(formatHeight(FamilyUserInfoActivity.this));
                        updateSubmitState();
                    }
                }
            };
            PickerConfig pickerConfig = new PickerConfig(1);
            pickerConfig.context = this;
            pickerConfig.optionsSelectListener = onTimeSelectListener;
            pickerConfig.optionsSelectChangeListener = new OptionsSelectListener() {
                @Override
                public void onOptionsSelectChanged(int height, int height2, int height3) {

                }
            };
            pickerConfig.showDivider = true;
            pickerConfig.itemsVisibleCount = 3;
            pickerConfig.cyclic = true;
            String label1 = isLengthMetric ? "" : getString(R.string.devices_info_unit_item_hight_FT_lower);
            String label2 = getString(isLengthMetric ? R.string.devices_info_unit_item_hight_CM : R.string.devices_info_unit_item_hight_in);
            String label3 = "";
            pickerConfig.label1 = label1;
            pickerConfig.label2 = label2;
            pickerConfig.label3 = label3;
            pickerConfig.textContentTitle = getString(R.string.register_note);
            pickerConfig.textSizeContent = 12;
            heightPicker = new WheelPickerView(pickerConfig);
            // The first list uses the same lower bound that the confirm handler and
            // setSelectOptions add and subtract, so index 0 always maps back to the range start.
            List<Integer> intList1 = CommonUtil.rangeList(isLengthMetric ? 50 : (int) Math.ceil(TimeFormatter.cmToFeet(50)), isLengthMetric ? 219 : (int) Math.floor(TimeFormatter.cmToFeet(219)));
            if (isLengthMetric) {
                List<String> decimalList = CommonUtil.getDecimalLabels(0, 9);
                heightPicker.setPicker(intList1, decimalList, null);
            } else {
                List<Integer> inchList = CommonUtil.rangeList(0, 11);
                heightPicker.setPicker(intList1, inchList, null);
            }
        }

        // The view model's height is used to place the wheels. In imperial it is split into feet
        // and a fractional foot; a fraction that rounds to 12 inches is rolled into the next foot
        // first, as in getFeetAndInch.
        float height = userInfoViewModel.getHeight();
        if (!isLengthMetric && Math.round((height - ((int) height)) * 12) == 12) {
            height = (int) height + 1;
        }
        // First wheel index is the whole part minus the range start; second is the truncated tenth
        // in metric (e.g. 170.5 → 120 and 5) or the rounded inches in imperial.
        heightPicker.setSelectOptions((int) Math.floor(height) - (isLengthMetric ? 50 : (int) Math.ceil(TimeFormatter.cmToFeet(50))), isLengthMetric ? (int) (height * 10 - ((int) Math.floor(height) * 10)) : Math.round((height - ((int) height)) * 12));
        heightPicker.show();

    }


    /**
     * Two-wheel weight picker: whole units from 5 kg (or the ceiling of 5 kg in pounds) up to 249
     * kg (or the ceiling of 249 kg in pounds), plus tenths 0 to 9 in either unit. Rebuilt when
     * first needed or after the weight unit changed.
     */
    public void showWightDialog(View view) {
        boolean isWeightMetric = unitBean.weight == 0;
        if (weightPicker == null || weightChanged) {
            OnTimeSelectListener onTimeSelectListener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int weight, int weight2, int weight3, View v) {
                    AppUtils.setFlagWithInt("onOptionsSelect options1:", weight, false);
                    if (accountBean != null) {
                        boolean weightMetric = unitBean.weight == 0;
                        // Example in kg: indices 65 and 3 give 5 + 65 + 0.3 = 70.3 kg. In pounds
                        // the same arithmetic yields pounds, which are then converted to kilograms
                        // rounded half-up to two decimals, so the stored weight is always in kg.
                        float value = weight + (weightMetric ? 5 : (int) Math.ceil(TimeFormatter.kgToLb(5)));
                        value += weight2 * 0.1f;
                        float f = weightMetric ? value : (float) CommonUtil.roundHalfUp(TimeFormatter.lbToKg(value), 2);
                        AppLogger.logInfo("onOptionsSelect weight:" + f, false);
                        if (f != accountBean.weight) {
                            accountBean.weight = f;

                            WeightingItem weightingItem = new WeightingItem();
                            weightingItem.uid = "-1";
                            weightingItem.wId = StringUtils.generateId();
                            weightingItem.date = new Date().getTime() + "";
                            weightingItem.weight = accountBean.weight;
                        }
                        // Marks weight as chosen by the user; birthday and gender changes stop
                        // overwriting it, and the flag counts toward enabling submit. It is set
                        // even when the value is unchanged.
                        userInfoViewModel.changed = true;
                    }

                    userInfoViewModel.account.setValue(accountBean);
                    // The unit label comes from isWeightMetric as captured when this picker was
                    // built, while the value above uses the unit read at confirm time.
                    userInfoBinding.weightItem.setItemDesc(userInfoViewModel.getWeightText() + (isWeightMetric ? getString(R.string.devices_info_unit_item_wight_KG) : getString(R.string.devices_info_unit_item_wight_LB)));

                    updateSubmitState();
                }
            };
            PickerConfig pickerConfig = new PickerConfig(1);
            pickerConfig.context = this;
            pickerConfig.optionsSelectListener = onTimeSelectListener;
            pickerConfig.optionsSelectChangeListener = new OptionsSelectListener() {
                @Override
                public void onOptionsSelectChanged(int height, int height2, int height3) {

                }
            };
            pickerConfig.showDivider = true;
            pickerConfig.cyclic = true;
            pickerConfig.itemsVisibleCount = 3;
            String label1 = isWeightMetric ? "" : "";
            String label2 = getString(isWeightMetric ? R.string.devices_info_unit_item_wight_KG : R.string.devices_info_unit_item_wight_LB);
            String label3 = "";
            pickerConfig.label1 = label1;
            pickerConfig.label2 = label2;
            pickerConfig.label3 = label3;
            pickerConfig.textContentTitle = getString(R.string.register_note);
            pickerConfig.textSizeContent = 12;
            weightPicker = new WheelPickerView(pickerConfig);
            List<Integer> intList1 = CommonUtil.rangeList(isWeightMetric ? 5 : (int) Math.ceil(TimeFormatter.kgToLb(5)), isWeightMetric ? 249 : (int) Math.ceil(TimeFormatter.kgToLb(249)));
            List<String> intList2 = CommonUtil.getDecimalLabels(0, 9);
            weightPicker.setPicker(intList1, intList2, null);
        }
        float weight = userInfoViewModel.getWeight();
        // Preselects the wheels from the view model's weight: whole part minus the range start,
        // and the truncated tenth.
        weightPicker.setSelectOptions((int) Math.floor(weight) - (isWeightMetric ? 5 : (int) Math.ceil(TimeFormatter.kgToLb(5))), (int) (weight * 10 - ((int) Math.floor(weight) * 10)));
        weightPicker.show();
    }

    /**
     * Opens the unit settings screen; on return onResume compares units and flags pickers for
     * rebuilding.
     */
    public void unit(View v) {
        CommonUtil.startActivity(this, DeviceUnitActivity.class);
    }

    public void user_target(View v) {
        CommonUtil.startActivity(this, TargetActivity.class);
    }


    public void subAccount(View v) {
        CommonUtil.startActivity(this, SubAccountActivity.class);
    }

    public void subEmail(View v) {
        CommonUtil.startActivity(this, UserInfoEmailActivity.class);
    }


    public void safe(View v) {
        CommonUtil.startActivity(this, SafeActivity.class);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            data.getExtras();
        }
    }

    /**
     * Creates the member on the server. Requires network; shows a non-dismissible loading popup
     * until the request finishes either way.
     */
    public void submit(View v) {
        if (v.getId() == R.id.btn_next) {
            if (!CommonUtil.isNetworkAvailable(CommonUtil.appContext)) {
                ToastUtils.show(TimeFormatter.getErrorMessage(10000));
                return;
            }
            // An already built popup is dismissed and shown again below; only the first call
            // creates it, with a custom loading layout.
            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }
            if (loadingPopup == null) {
                loadingPopup = (LoadingPopupView) new LoadingPopupView(this) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout._xpopup_impl_loading_net;
                    }
                };
                PopupConfig popupConfig = new PopupConfig();
                popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = false;
                if (((BasePopupView) loadingPopup) instanceof CenterPopupView) {
                    Objects.requireNonNull(popupConfig);
                } else if (((BasePopupView) loadingPopup) instanceof BottomPopupView) {
                    Objects.requireNonNull(popupConfig);
                } else if (((BasePopupView) loadingPopup) instanceof PositionPopupView) {
                    Objects.requireNonNull(popupConfig);
                }
                loadingPopup.popupConfig = popupConfig;
            }
            loadingPopup.show();
            // Family members get a generated placeholder email
            accountBean.email = AppUtils.md5(System.currentTimeMillis() + accountBean.nickName + accountBean.gender + accountBean.birthday + accountBean.height + accountBean.weight).substring(8, 24) + "@family.acc";
            FamilyHttp.getInstance().createFamilyMember(accountBean, "", new ResultCallback() {
                @Override
                public void onFail(int errorCode) {
                    if (loadingPopup != null) {
                        loadingPopup.dismiss();
                    }
                    AppLogger.logInfo("创建账号失败：" + errorCode, false);
                    AppUtils.logAnalyticsEventInt("APP创建成员账户", "errorCode", errorCode);
                    ToastUtils.show(TimeFormatter.getErrorMessage(errorCode));
                }

                @Override
                public void onSuccess(Object result) {
                    FamilyMembersResult familyMembersResult = (FamilyMembersResult) result;
                    // Member extended data upload is triggered before the result is checked, so it
                    // runs even when the result is null.
                    HealthDataUploader.getInstance().updateFamilyMemberExtendData();
                    if (loadingPopup != null) {
                        loadingPopup.dismiss();
                    }
                    AppLogger.logInfo("创建账号：" + familyMembersResult, false);
                    if (familyMembersResult != null) {
                        // The returned member list is stored locally; the callback is given the
                        // anonymous ResultCallback as its argument.
                        FamilyAccountDaoUtil.insertFamilyMembers(familyMembersResult, new EmptyResultCallback(this));
                    }
                    // finish only schedules the activity to close, so the rest of this method
                    // still runs and the event below is still posted.
                    finish();

                    FamilyTextEvent familyEvent = new FamilyTextEvent();
                    familyEvent.title = accountBean.nickName;
                    if (familyMembersResult != null) {
                        // Finds the newly created member by matching the generated email and puts
                        // its uid in the event message; if none matches, or the result is null,
                        // the event carries only the nickname as its title.
                        for (FamilyMemberAccountResult memberAccountResult : familyMembersResult.family_member) {
                            if (memberAccountResult != null &&
                                    memberAccountResult.user_info.email.equals(accountBean.email)) {
                                familyEvent.message = memberAccountResult.user_info.uid;
                                break;
                            }
                        }
                    }
                    EventBus.getDefault().post(familyEvent);
                }
            });
        }
    }
}
